/*
 * Renders the offers held by a GenericProduct as cards, one per list position, and hands taps back
 * to a ProductDetailsTriggerCallback. onCreateViewHolder captures the context and resolves a theme
 * colour resource, and every later bind relies on both, so holders must be created before any bind
 * runs. Each bind fills one card from the offer at its position: supplies chips, client labels,
 * consideration icons, titles, avatar, map image, client stats, date text, backup time ranges and
 * payout. A touch listener and a click listener on the card container decide between declining the
 * offer and opening its details.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.databinding.EntryCartProductCardBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.ProductDetailsTriggerCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimePreviewComposable
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.invisible
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Locale

/**
 * Adapter for the offer cards; the product and callback are fixed per instance, so every bind
 * reads the same offer list.
 */
class DynamicHorizontalProductAdapter(private val genericProduct: GenericProduct, private val productDetailsTriggerCallback: ProductDetailsTriggerCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by every bind step that needs resources or layout
     * managers.
     */
    private lateinit var mContext: Context
    private var mProductType = genericProduct.productType

    /**
     * Reused buffer for theme attribute lookups, overwritten on each holder creation.
     */
    val typedValue = TypedValue()
    /**
     * Resource id of the theme colour passed to HeaderAndSubtitleAdapter; stays 0 until the first
     * holder is created.
     */
    var contentPrimaryDarkPrimary = 0


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = viewGroup.context
        mContext.theme.resolveAttribute(
            R.attr.contentPrimary_DarkPrimary,
            typedValue,
            true
        )
        // With reference resolution enabled, resourceId holds the resource the attribute points
        // to; it is 0 when the attribute holds a direct value instead.
        contentPrimaryDarkPrimary = typedValue.resourceId
        val binding = EntryCartProductCardBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return OtherOffersHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OtherOffersHolder) {
            setupOtherOffers(holder, position)
        }
    }

    /**
     * A null offer or appointment list reports zero items, so no binds happen.
     */
    override fun getItemCount(): Int {
        return if (genericProduct is GenericProduct.OfferProduct) {
            genericProduct.offerList?.size ?: 0
        } else {
            (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size ?: 0
        }
    }

    private fun setupOtherOffers(holder: OtherOffersHolder, position: Int) {
        val offer = (genericProduct as GenericProduct.OfferProduct).offerList?.get(position)
        val outerMostView = holder.binding.cartProductContainer
        // Only with more than one offer is the card width set to 90 percent of the screen, e.g.
        // 1080 px wide gives 972 px; with one offer the card keeps its inflated layout width.
        if ((genericProduct.offerList?.size ?: 0) > 1) {
            val setItemWidthTo90 = ConstraintLayout.LayoutParams(((Resources.getSystem().displayMetrics.widthPixels * 0.90).toInt()), ConstraintLayout.LayoutParams.MATCH_PARENT)
            outerMostView.layoutParams = setItemWidthTo90
        }

        // The label shows only when all three checks pass; a null offer or null flags fall to the
        // else branch, and invisible keeps the label's space in the layout.
        if (offer?.isRebookForYou == true && offer?.isPartnerOffer == false
            && offer?.statusDetails == "pending_client_response") {
            holder.binding.productPendingClientLabel.text = mContext.getString(R.string.new_cart_product_pending_client_label)
            holder.binding.productPendingClientLabel.visible()
        } else {
            holder.binding.productPendingClientLabel.invisible()
        }

        setupSuppliesSection(offer, holder, holder.binding.productSuppliesSectionContainer)
        // MARK - Bottom Sheet Data Setup
        val clientLabels = mutableListOf<String>()
        // Labels are joined with a bullet, e.g. "Regular" and "Quiet" become "Regular • Quiet".
        offer?.client?.clientLabels?.forEach {
            clientLabels.add(it.text)
        }

        holder.binding.productCardClientlabel.text = clientLabels.joinToString(" \u2022 ")

        val considerations = ProductHelper.getListOfConsiderationIcons(offer?.offerCartProduct?.address, offer?.offerCartProduct?.address?.addressType)

        // Columns are capped at four, e.g. six icons give four columns over two rows, three icons
        // give three columns.
        val calculatedSpanCount = if (considerations.size <= 4) considerations.size else 4

        if (calculatedSpanCount > 0) {
            // Right-to-left grid so the icons line up from the end of the card
            val considerationsLayoutManager = object : GridLayoutManager(mContext, calculatedSpanCount) {
                override fun isLayoutRTL(): Boolean {
                    return true
                }
            }
            holder.binding.productConsiderationsList.layoutManager = considerationsLayoutManager
            holder.binding.productConsiderationsList.adapter = StaggeredProductConsiderationsAdapter(considerations)
        } else {
            // With no icons the adapter is cleared so a recycled card does not keep a previous
            // offer's icons.
            holder.binding.productConsiderationsList.adapter = null
        }

        holder.binding.productCardClientlabel.text = clientLabels.joinToString(" \u2022 ")

        holder.binding.productCardTitleAndSubtitleList.layoutManager = LinearLayoutManager(mContext)
        // A missing titles list falls back to an empty list so the nested adapter always gets a
        // non-null list.
        holder.binding.productCardTitleAndSubtitleList.adapter = HeaderAndSubtitleAdapter(offer?.offerCartProduct?.titles ?: ArrayList(), contentPrimaryDarkPrimary)

        holder.binding.productCardAvatar.setAvatarPicture(
            uri = offer?.client?.clientAvatar,
            name = offer?.client?.name
        )

        // The placeholder shows until the image loads; onlyScaleDown shrinks large images to fit
        // 400 by 400 but never enlarges small ones.
        Picasso.get().load(Uri.parse(offer?.locationImageUrl ?: ""))
            .resize(400, 400)
            .onlyScaleDown()
            .placeholder(R.drawable.no_map_image)
            .into(holder.binding.productCardMapview)

        // MARK - Setup Client Stats
        holder.binding.productCardClientratingValue.visible()
        holder.binding.productCardClientratingStar.visible()
        // These assignments override the visible() calls above: rating and star appear only for a
        // non-null, non-zero rating, bookings only for a non-null, non-zero count.
        holder.binding.productCardClientratingValue.visibility = if (offer?.client?.clientRating != null && offer?.client?.clientRating != 0.0) View.VISIBLE else View.GONE
        holder.binding.productCardClientratingStar.visibility = if (offer?.client?.clientRating != null && offer?.client?.clientRating != 0.0) View.VISIBLE else View.GONE
        holder.binding.productCardClientbookings.visibility = if (offer?.client?.bookings != null && offer?.client?.bookings != 0) View.VISIBLE else View.GONE
        // A rating of 4.8 shows "4.8"; a null rating shows "0.0".
        holder.binding.productCardClientratingValue.text = offer?.client?.clientRating?.toString()?.takeIf { it.isNotEmpty() } ?: "0.0"
        // Bookings appear in parentheses, e.g. 12 becomes "(12)".
        holder.binding.productCardClientbookings.text = "(${offer?.client?.bookings?.toString() ?: "0"})"

        // Offers with an event type use the format that also includes the end time; otherwise only
        // the start time is shown. The month is lowercased then title-cased, e.g. "MARCH" becomes
        // "March".
        holder.binding.productCardDate.text =
            if (offer?.eventType != null) {
                mContext.getString(
                    R.string.new_cart_product_event_date,
                    "${offer?.dayOfWeek}",
                    "${offer?.month?.lowercase(Locale.US)?.replaceFirstChar { it.titlecase(Locale.US) }}",
                    offer?.day?.toInt(),
                    Util.convertTimeToLocal(offer?.requestStartTimeFull)?.lowercase(Locale.US),
                    Util.convertTimeToLocal(offer?.requestEndTimeFull)?.lowercase(Locale.US)
                )
            } else {
                mContext.getString(
                    R.string.new_cart_product_date,
                    "${offer?.dayOfWeek}",
                    "${offer?.month?.lowercase(Locale.US)?.replaceFirstChar { it.titlecase(Locale.US) }}",
                    offer?.day?.toInt(),
                    Util.convertTimeToLocal(offer?.requestStartTimeFull)?.lowercase(Locale.US)
                )
            }
        // MARK - Backup Ranges
        if (offer?.backupRangesEnabled == true) {
            holder.binding.productAlternativeTimesOverviewContainer.visible()
            // Each of the three range strings falls back to an empty string when the offer cannot
            // produce it.
            holder.binding.productAlternativeTimesOverview.setContent {
                AlternativeTimePreviewComposable(
                    offer.getLocalRangePreferredTime(context = mContext) ?: String(),
                    offer.getLocalRangeStartBy(context = mContext) ?: String(),
                    offer.getLocalRangeEndBy(context = mContext) ?: String()
                )
            }
        } else {
            holder.binding.productAlternativeTimesOverviewContainer.gone()
        }

        // The payout is formatted with two decimals in US locale, e.g. 85.5 becomes "Earn $85.50".
        holder.binding.productCardCardTotalamountAction.text = "Earn $${String.format(Locale.US,"%.2f", offer?.payoutSubtotal)}"

        // A tap released on the decline label declines the offer instead of opening it
        holder.binding.cartProductContainerListener.setOnTouchListener(View.OnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {}

                // The release point is in the container's coordinates and is tested against the
                // decline label's hit rectangle, which is expressed in the label's parent
                // coordinates.
                MotionEvent.ACTION_UP -> {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    val rect = Rect()
                    holder.binding.productCardDeclineLabel.getHitRect(rect)
                    if (rect.contains(x, y)) {
                        productDetailsTriggerCallback.declineDirectOffer(offer, "OTHER_OFFERS")
                        // Returning true consumes the release, so the click listener below does
                        // not fire and only the decline path runs.
                        return@OnTouchListener true
                    }
                    return@OnTouchListener false
                }
            }
            // Returning false lets the view's own touch handling continue, which produces the
            // click that opens the offer details.
            false
        })
        // Opening details passes a different source tag than declining does.
        holder.binding.cartProductContainerListener.setOnClickListener { productDetailsTriggerCallback.openOfferDetailsById(offer, "FOR_YOU") }
    }

    /**
     * A null equipment list hides the section; an empty list shows a single "None" chip; more than
     * three supplies show the first three plus "& more", e.g. five supplies become four chips.
     */
    private fun setupSuppliesSection(offer: Offer?, holder: OtherOffersHolder, suppliesView: View) {
        val cartProductSupplies = mutableListOf<CartProductSupply>()
        if (offer?.equipments == null) {
            suppliesView.gone()
            return
        } else {
            suppliesView.visible()
            offer.equipments?.forEach {
                cartProductSupplies.add(it)
            }
            if (cartProductSupplies.isEmpty()) {
                cartProductSupplies.add(CartProductSupply("None", false))
            }
        }

        // Null means no trimming is needed and the full list is shown.
        val supplies: MutableList<CartProductSupply>? = if (cartProductSupplies.isNotEmpty() && cartProductSupplies.size > 3) {
            val tempSupplies = mutableListOf<CartProductSupply>()
            cartProductSupplies.take(3).forEach { tempSupplies.add(it) }
            tempSupplies.add(CartProductSupply("& more", false))
            tempSupplies
        } else null

        // Chips are laid out in a row starting from the leading edge.
        val flexBoxLayoutManager = FlexboxLayoutManager(mContext).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        holder.binding.productSuppliesRequiredList.layoutManager = flexBoxLayoutManager
        // The chosen list is copied into a new ArrayList before it is given to the chips adapter.
        holder.binding.productSuppliesRequiredList.adapter = SuppliesFlexboxAdapter(ArrayList(supplies ?: cartProductSupplies))
    }

    /**
     * Inner holder that keeps the card binding so each bind reaches the card's views directly.
     */
    inner class OtherOffersHolder(val binding: EntryCartProductCardBinding) : RecyclerView.ViewHolder(binding.root)

}
