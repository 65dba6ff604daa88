/*
 * Builds a sectioned home list in which each row is one GenericProduct section of offers or
 * appointments. Each row is shown as a header with a nested list, an empty-state panel or a
 * loading placeholder. getItemViewType picks a layout from the product's subclass, its productType
 * and whether its list is empty, and onCreateViewHolder inflates the matching binding.
 * onCreateViewHolder also stores the parent's context in mContext, which every setup method reads,
 * so binding relies on a holder having been created first. onBindViewHolder dispatches on the
 * holder class to a setup method that fills the text and attaches a fresh child adapter, while the
 * refreshData overloads replace one section or the whole list.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.EntryDynamicHorizontalCardContainerBinding
import com.evlania.soothe_android_therapist.databinding.EntryDynamicLoadingContainerBinding
import com.evlania.soothe_android_therapist.databinding.EntryDynamicNoProductsContainerBinding
import com.evlania.soothe_android_therapist.databinding.EntryDynamicVerticalCardContainerBinding
import com.evlania.soothe_android_therapist.databinding.EntryDynamicVerticalSimpleContainerBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.ProductDetailsTriggerCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment.ProductType
import com.evlania.soothe_android_therapist.utility.extensions.enforceSingleScrollDirection
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Outer adapter with one row per entry of mListOfProducts; productDetailsTriggerCallback is handed
 * to every child adapter and used by the empty-state actions.
 */
class DynamicProductAdapter(
    private var mListOfProducts: ArrayList<GenericProduct>,
    private val productDetailsTriggerCallback: ProductDetailsTriggerCallback
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder from the parent view; because it is lateinit, a setup
     * call made before any holder exists would throw.
     */
    private lateinit var mContext: Context
    /**
     * Refers to the child adapter of the most recently bound past appointments row; reading it
     * before such a row has been bound throws UninitializedPropertyAccessException.
     */
    lateinit var mDynamicVerticalSimpleAdapter: DynamicVerticalProductAdapter

    companion object {

        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder, so
         * each value must stay distinct.
         */
        const val TYPE_NO_PRODUCTS = 0
        const val TYPE_HORIZONTAL_CARD_COMPLEX_TITLE = 1
        const val TYPE_VERTICAL_CARD_COMPLEX_TITLE = 2
        const val TYPE_VERTICAL_SIMPLE_TITLE = 3
        const val TYPE_LOADING_SECTION = 4
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        mContext = viewGroup.context

        // TYPE_LOADING_SECTION has no branch of its own: it, and any other unlisted code, falls to
        // the loading layout in the else branch.
        return when (viewType) {
            TYPE_HORIZONTAL_CARD_COMPLEX_TITLE -> {
                val binding = EntryDynamicHorizontalCardContainerBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )

                DynamicHorizontalCardGroupHolder(binding)
            }
            TYPE_VERTICAL_CARD_COMPLEX_TITLE -> {
                val binding = EntryDynamicVerticalCardContainerBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )

                DynamicVerticalCardGroupHolder(binding)
            }
            TYPE_NO_PRODUCTS -> {
                val binding = EntryDynamicNoProductsContainerBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )

                DynamicNoProductsGroupHolder(binding)
            }
            TYPE_VERTICAL_SIMPLE_TITLE -> {
                val binding = EntryDynamicVerticalSimpleContainerBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )

                DynamicVerticalSimpleGroupHolder(binding)
            }
            else -> {
                val binding = EntryDynamicLoadingContainerBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )

                DynamicLoadingGroupHolder(binding)
            }

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatch goes by holder class rather than by view type, and a holder matching none of
        // these checks is left unbound.
        if (holder is DynamicHorizontalCardGroupHolder)
            setupDynamicHorizontalCardGroup(holder, position)
        else if (holder is DynamicVerticalCardGroupHolder)
            setupDynamicVerticalCardGroup(holder, position)
        else if (holder is DynamicNoProductsGroupHolder)
            setupDynamicNoProductsGroup(holder, position)
        else if (holder is DynamicVerticalSimpleGroupHolder)
            setupDynamicVerticalSimpleGroup(holder, position)
        else if (holder is DynamicLoadingGroupHolder)
            setupDynamicLoadingGroup(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A recycled row stops listening until it is bound again.
        if (holder is DynamicVerticalCardGroupHolder) holder.hidePartnerOffersDesc?.dispose()
    }

    override fun getItemCount() = mListOfProducts.size

    /**
     * Tests run in order and the first match wins. Because && binds tighter than ||, the first
     * test reads as (appointment product with LOADING_UPCOMING) or (any product with
     * LOADING_PAST). Example: an OfferProduct of type FOR_YOU_OFFERS with an empty offerList fails
     * the loading and appointment-empty tests, then matches the offer-empty test and gets
     * TYPE_NO_PRODUCTS instead of the vertical card layout.
     */
    override fun getItemViewType(position: Int): Int {


        //*appointment section loading
        return if (mListOfProducts[position] is GenericProduct.AppointmentProduct
            && mListOfProducts[position].productType == ProductType.LOADING_UPCOMING
            || mListOfProducts[position].productType == ProductType.LOADING_PAST) {

            TYPE_LOADING_SECTION
        }
        //*empty container if model list is empty
      else if (mListOfProducts[position] is GenericProduct.AppointmentProduct
            && (mListOfProducts[position] as GenericProduct.AppointmentProduct).appointmentList?.isEmpty() == true) {

            // A null list makes isEmpty() == true false, so only a non-null empty list selects the
            // empty panel; a null list drops through to the later tests.
            TYPE_NO_PRODUCTS
        }
        else if (mListOfProducts[position] is GenericProduct.OfferProduct
            && (mListOfProducts[position] as GenericProduct.OfferProduct).offerList?.isEmpty() == true) {

            TYPE_NO_PRODUCTS
        }

        //*for you offers / upcoming appointments
        else if (mListOfProducts[position] is GenericProduct.OfferProduct && (mListOfProducts[position].productType == ProductType.FOR_YOU_OFFERS
                    || mListOfProducts[position].productType == ProductType.B2B_OFFERS)
            || mListOfProducts[position] is GenericProduct.AppointmentProduct && mListOfProducts[position].productType == ProductType.UPCOMING) {
            // For-you and partner offers share the vertical card layout with upcoming
            // appointments; only an AppointmentProduct typed UPCOMING reaches it from the
            // appointment side.
            TYPE_VERTICAL_CARD_COMPLEX_TITLE
        }

        //*other offers
        else if (mListOfProducts[position] is GenericProduct.OfferProduct
            && mListOfProducts[position].productType == ProductType.OTHER_OFFERS) {
            TYPE_HORIZONTAL_CARD_COMPLEX_TITLE
        }

        //*past appointments
        else {
            // Anything unmatched lands here, so past appointments and any section with a type not
            // tested above use the simple layout.
            TYPE_VERTICAL_SIMPLE_TITLE
        }
    }

    private fun setupDynamicLoadingGroup(holder: DynamicLoadingGroupHolder, position: Int) {

        // Only LOADING_UPCOMING gets the upcoming title; LOADING_PAST and every other type show
        // the past title.
        holder.binding.dynamicLoadingTitle.text = when (mListOfProducts[position].productType) {

            ProductType.LOADING_UPCOMING -> mContext.getString(R.string.new_cart_product_upcoming_appt_title)

            else -> mContext.getString(R.string.new_cart_product_past_appt_title)
        }
    }


    private fun setupDynamicVerticalCardGroup(holder: DynamicVerticalCardGroupHolder, position: Int) {

        // A new child adapter is built on every bind, so a row rebound after refreshData shows
        // that section's current items.
        val dynadapter = DynamicVerticalProductAdapter(mListOfProducts[position], productDetailsTriggerCallback)
        val productType = mListOfProducts[position].productType

        // Hides a partner offers row's title and description whenever HidePartnerOffersDesc is
        // posted. Each bind replaces the holder's previous subscription.
        holder.hidePartnerOffersDesc?.dispose()
        // The filter closes over the productType captured at this bind, so only rows bound as
        // B2B_OFFERS react to the event.
        holder.hidePartnerOffersDesc = RxBus.listen(RxBusEventType.HidePartnerOffersDesc::class.java)
            .filter { productType == ProductType.B2B_OFFERS }
            .subscribe {
                holder.binding.dynamicVerticalCardTitle.visibility = View.GONE
                holder.binding.dynamicVerticalCardDesc.visibility = View.GONE
            }

        with(holder.binding.dynamicVerticalCardList) {
            // The layout manager is replaced on every bind along with the adapter.
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
        holder.binding.dynamicVerticalCardList.adapter = dynadapter
        holder.binding.dynamicVerticalCardList.isNestedScrollingEnabled = false
        // Holders are recycled, and a partner offers row may have hidden the title. It is shown
        // again here; the B2B_OFFERS branch hides it once more when the stored flag says so.
        holder.binding.dynamicVerticalCardTitle.visibility = View.VISIBLE

        // Each branch sets the description's visibility itself, because a recycled holder may
        // carry GONE from an earlier row.
        when (productType) {

            ProductType.FOR_YOU_OFFERS -> {
                holder.binding.dynamicVerticalCardTitle.text = mContext.getString(R.string.new_cart_product_for_you_offers_title)

                holder.binding.dynamicVerticalCardDesc.visibility = View.VISIBLE
                holder.binding.dynamicVerticalCardDesc.text = mContext.getString(R.string.new_cart_product_for_you_offers_desc)
            }
            ProductType.B2B_OFFERS -> {
                holder.binding.dynamicVerticalCardTitle.text = mContext.getString(R.string.b2b_offers_list_title)
                holder.binding.dynamicVerticalCardDesc.text = mContext.getString(R.string.b2b_offers_list_desc)
                holder.binding.dynamicVerticalCardDesc.visibility = View.VISIBLE

                // Reads a stored flag by key; when it is true the header is hidden at bind time,
                // the same state the bus event produces.
                if(SootheApplication.getBoolean("partner_offer_description")) {
                    holder.binding.dynamicVerticalCardTitle.visibility = View.GONE
                    holder.binding.dynamicVerticalCardDesc.visibility = View.GONE
                }
            }
            else -> {
                // The cast holds because getItemViewType sends an AppointmentProduct here only
                // when its type is UPCOMING, and offer rows only come with FOR_YOU_OFFERS or
                // B2B_OFFERS.
                val listSize = (mListOfProducts[position] as GenericProduct.AppointmentProduct).appointmentList?.size

                // Example: a list of three appointments gives "3 " followed by the upcoming
                // appointments title.
                holder.binding.dynamicVerticalCardTitle.text = "$listSize ${mContext.getString(R.string.new_cart_product_upcoming_appt_title)}"
                holder.binding.dynamicVerticalCardDesc.visibility = View.GONE
            }
        }
    }

    private fun setupDynamicVerticalSimpleGroup(holder: DynamicVerticalSimpleGroupHolder, position: Int) {

        val dynadapter = DynamicVerticalProductAdapter(mListOfProducts[position], productDetailsTriggerCallback)
        // Overwritten each time a past appointments row binds, so with several such rows it tracks
        // only the last one bound.
        mDynamicVerticalSimpleAdapter = dynadapter

        with(holder.binding.dynamicVerticalSimpleList) {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
        holder.binding.dynamicVerticalSimpleList.adapter = dynadapter

        holder.binding.dynamicVerticalSimpleTitle.text = mContext.getString(R.string.new_cart_product_past_appt_title)
        holder.binding.dynamicVerticalSimpleList.isNestedScrollingEnabled = false
    }

    private fun setupDynamicNoProductsGroup(holder: DynamicNoProductsGroupHolder, position: Int) {

        val productType = mListOfProducts[position].productType
        // Holders are recycled, and the appointments branches hide the description. It is shown
        // again here; those branches hide it once more.
        holder.binding.dynamicNoProductDesc.visibility = View.VISIBLE

        // Each branch sets the section header, then passes empty-state texts and an optional
        // button action to displayEmptySection.
        when (productType) {

            ProductType.FOR_YOU_OFFERS -> {
                holder.binding.dynamicNoProductTitle.text = mContext.getString(R.string.new_cart_product_for_you_offers_title)
                holder.binding.dynamicNoProductDesc.text = mContext.getString(R.string.new_cart_product_for_you_offers_desc)

                val sectionTitle = mContext.getString(R.string.new_cart_product_no_foryou_title)
                val sectionDesc = mContext.getString(R.string.new_cart_product_no_foryou_desc)
                val actionDesc = mContext.getString(R.string.new_cart_product_no_for_you_action_desc)

                displayEmptySection(sectionTitle, sectionDesc, actionDesc, holder) {
                    // The button on the empty for-you panel asks the callback to open offer
                    // preferences.
                    productDetailsTriggerCallback.loadOfferPreferences()
                }
            }
            ProductType.OTHER_OFFERS -> {
                holder.binding.dynamicNoProductTitle.text = mContext.getString(R.string.new_cart_product_other_offers_title)
                holder.binding.dynamicNoProductDesc.text = mContext.getString(R.string.new_cart_product_other_offers_desc)

                val sectionTitle = mContext.getString(R.string.new_cart_product_no_other_title)
                val sectionDesc = mContext.getString(R.string.new_cart_product_no_other_desc)
                val actionDesc = null

                displayEmptySection(sectionTitle, sectionDesc, actionDesc, holder, null)
            }

            ProductType.UPCOMING -> {
                holder.binding.dynamicNoProductTitle.text = mContext.getString(R.string.new_cart_product_upcoming_appt_title)
                holder.binding.dynamicNoProductDesc.visibility = View.GONE

                // An action exists only when the current user's instantAvailabilityQualified is
                // true; a null user or a false value leaves it null.
                val action = when (User.getUser()?.instantAvailabilityQualified) {
                    true ->  { -> productDetailsTriggerCallback.openSetupICSection() }
                    else -> null
                }

                val sectionTitle = mContext.getString(R.string.new_cart_product_no_upcoming_title)
                val sectionDesc = mContext.getString(R.string.new_cart_product_no_upcoming_desc)
                // Derived from the same condition as action, so the label and the click action are
                // either both set or both null, and a null label hides the button.
                val actionDesc = when (User.getUser()?.instantAvailabilityQualified) {
                    true ->  "Add Instant Confirm"
                    else -> null
                }

                displayEmptySection(sectionTitle, sectionDesc, actionDesc, holder, action)
            }

            else -> {
                holder.binding.dynamicNoProductTitle.text = mContext.getString(R.string.new_cart_product_past_appt_title)
                holder.binding.dynamicNoProductDesc.visibility = View.GONE

                val sectionTitle = mContext.getString(R.string.new_cart_product_no_past_title)
                val sectionDesc = mContext.getString(R.string.new_cart_product_no_past_desc)
                val actionDesc = null

                displayEmptySection(sectionTitle, sectionDesc, actionDesc, holder, null)
            }
        }
    }

    private fun setupDynamicHorizontalCardGroup(holder: DynamicHorizontalCardGroupHolder, position: Int) {

        // Each bind creates a fresh horizontal child adapter holding this row's product.
        val dynAdapter = DynamicHorizontalProductAdapter(mListOfProducts[position], productDetailsTriggerCallback)

        with(holder.binding.dynamicHorizontalCardList) {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
        holder.binding.dynamicHorizontalCardList.adapter = dynAdapter
        holder.binding.dynamicHorizontalCardList.isNestedScrollingEnabled = false

        holder.binding.dynamicHorizontalCardList.enforceSingleScrollDirection()

        holder.binding.dynamicHorizontalCardTitle.text = mContext.getString(R.string.new_cart_product_other_offers_title)
        holder.binding.dynamicHorizontalCardDesc.text = mContext.getString(R.string.new_cart_product_other_offers_desc)
    }

    /**
     * Fills the empty-state panel. The let block returns the button from apply, which is never
     * null, so the run branch runs only when actionName is null and then hides the button. The
     * click listener is replaced on each bind; a label given with a null action yields a visible
     * button that does nothing when tapped.
     */
    private fun displayEmptySection(
        sectionTitle: String,
        sectionDesc: String,
        actionName: String?,
        holder: DynamicNoProductsGroupHolder,
        action:(() -> Unit)?
    ) {

        with (holder) {
            binding.dynamicNoProductsComplexHeader.text = sectionTitle
            binding.dynamicNoProductsComplexDesc.text = sectionDesc

            actionName?.let {
                binding.dynamicNoProductsComplexAction.apply {
                    visibility = View.VISIBLE
                    text = it
                    setOnClickListener {
                        action?.invoke()
                    }
                }

            } ?: run {
                binding.dynamicNoProductsComplexAction.visibility = View.GONE
            }
        }
    }

    /**
     * Uses only productList[0], so an empty productList throws IndexOutOfBoundsException. With
     * exactly one row present, the new section is inserted at index 1 whatever position is;
     * otherwise it replaces the row at position. Example: for a list holding only the upcoming
     * section, a call with position 1 inserts at 1, then marks row 1 changed.
     * notifyItemChanged(position) runs in both cases.
     */
    fun refreshData(productList: ArrayList<GenericProduct>, position: Int) {

        if (mListOfProducts.size == 1) {
            mListOfProducts.add(1, productList[0])
            notifyItemInserted(1)
        }
        else {
            mListOfProducts[position] = productList[0]
        }

        notifyItemChanged(position)
    }

    fun refreshData(productList: ArrayList<GenericProduct>) {

        // Keeps the caller's list object itself and rebinds every row, so later changes the caller
        // makes to that list are seen on the next bind.
        mListOfProducts = productList
        notifyDataSetChanged()
    }

    inner class DynamicHorizontalCardGroupHolder(val binding: EntryDynamicHorizontalCardContainerBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the bus subscription made in setupDynamicVerticalCardGroup; it is disposed on rebind
     * and in onViewRecycled so that only one listener per holder stays live.
     */
    inner class DynamicVerticalCardGroupHolder(val binding: EntryDynamicVerticalCardContainerBinding): RecyclerView.ViewHolder(binding.root) {
        var hidePartnerOffersDesc: Disposable? = null
    }
    inner class DynamicVerticalSimpleGroupHolder(val binding: EntryDynamicVerticalSimpleContainerBinding): RecyclerView.ViewHolder(binding.root)
    inner class DynamicNoProductsGroupHolder(val binding: EntryDynamicNoProductsContainerBinding): RecyclerView.ViewHolder(binding.root)
    inner class DynamicLoadingGroupHolder(val binding: EntryDynamicLoadingContainerBinding): RecyclerView.ViewHolder(binding.root)
}
