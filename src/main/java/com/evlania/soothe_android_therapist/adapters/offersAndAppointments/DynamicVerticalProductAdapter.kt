/*
 * Binds one RecyclerView list of offer or appointment cards from a single GenericProduct model.
 * The list can show offer cards, reduced upcoming-appointment cards, simple past-appointment cards
 * and a pagination footer. getItemViewType picks the card kind from the product type captured at
 * construction, and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * dispatches on the holder class to a setup method that fills the views and sends taps to
 * ProductDetailsTriggerCallback. While NewAppointmentsFragment.mIsLastPage is false, past lists
 * reserve one footer row whose Load more button requests the next page; updatePaginatedItems
 * appends that page or marks paging as ended, and refreshData swaps the whole model.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.EntryCartProductCardBinding
import com.evlania.soothe_android_therapist.databinding.EntryCartProductCardReducedBinding
import com.evlania.soothe_android_therapist.databinding.EntryCartProductSimpleBinding
import com.evlania.soothe_android_therapist.databinding.EntryPaginationProgressBarBinding
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.ProductDetailsTriggerCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimePreviewComposable
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.invisible
import com.evlania.soothe_android_therapist.utility.extensions.isVisible
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * Holds the model in a mutable field so refreshData can replace it. The callback receives every
 * navigation, decline and pagination request raised by the cards, so the adapter itself never
 * opens screens or loads data.
 */
class DynamicVerticalProductAdapter(
    private var genericProduct: GenericProduct,
    private val productDetailsTriggerCallback: ProductDetailsTriggerCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; each id
     * maps to exactly one holder class.
     */
    companion object {
        /**
         * Zero is the footer row that appears after the last past appointment while more pages may
         * exist.
         */
        const val TYPE_LOADING_FOOTER = 0
        const val TYPE_PREFERRED_OFFERS = 1
        const val TYPE_PAST_APPOINTMENTS = 2
        const val TYPE_UPCOMING_APPOINTMENTS = 3
    }

    /**
     * Set to true by updatePaginatedItems once a page comes back null or empty. After that,
     * setupPaginationProgressBar keeps the Load more button hidden. Nothing in this adapter resets
     * it, so a refreshData call leaves it as it was.
     */
    private var mPaginationEnded = false
    /**
     * Assigned in onCreateViewHolder from the parent view. Every setup method resolves theme
     * attributes and strings through it, so binding relies on at least one holder having been
     * created first, which RecyclerView does before any bind.
     */
    private lateinit var mContext: Context
    /**
     * Captured once from the constructor's model. refreshData replaces genericProduct but not this
     * value, so view types and item counts keep following the original product type.
     */
    private var mProductType = genericProduct.productType

    /**
     * Stores the context before inflating so the later bind calls can use it. Each layout is
     * inflated with attachToRoot false, as RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        mContext = viewGroup.context

        // The id comes from getItemViewType; each branch pairs a layout binding with the holder
        // class that onBindViewHolder later recognises.
        return when (viewType) {
            TYPE_PREFERRED_OFFERS -> {
                val binding = EntryCartProductCardBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                PreferredOfferHolder(binding)
            }
            TYPE_PAST_APPOINTMENTS -> {
                val binding = EntryCartProductSimpleBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                PastAppointmentsHolder(binding)
            }
            TYPE_UPCOMING_APPOINTMENTS -> {
                val binding = EntryCartProductCardReducedBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                UpcomingAppointmentsHolder(binding)
            }
            TYPE_LOADING_FOOTER -> {
                val binding = EntryPaginationProgressBarBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                LoadingFooter(binding)
            }
            else -> {
                // An unrecognised view type falls back to the footer layout rather than throwing.
                val binding = EntryPaginationProgressBarBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                LoadingFooter(binding)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each setup method receives
     * its typed binding. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PreferredOfferHolder -> {
                setupPreferredOffers(holder, position)
            }
            is UpcomingAppointmentsHolder -> {
                setupUpcomingAppointments(holder, position)
            }
            is PastAppointmentsHolder -> {
                setupPastAppointments(holder, position)
            }
            is LoadingFooter -> {
                setupPaginationProgressBar(holder, position)
            }
        }
    }

    /**
     * The count depends on both the model class and mProductType. Offer products and upcoming
     * appointments report their list size, and a null list counts as 0.
     */
    override fun getItemCount(): Int {
        return if (genericProduct is GenericProduct.OfferProduct) {
            (genericProduct as GenericProduct.OfferProduct).offerList?.size ?: 0
        } else if (genericProduct is GenericProduct.AppointmentProduct && mProductType == HomeFragment.ProductType.UPCOMING) {
            (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size ?: 0
        } else {
            // Any other case is treated as past appointments, and the model is cast to
            // AppointmentProduct. Example: 20 loaded past appointments with mIsLastPage false
            // gives 21 rows, and the row at position 20 becomes the footer.
            if (NewAppointmentsFragment.mIsLastPage) {
                (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size ?: 0
            } else {
                // Add 1 to allow room for the paginating progress bar or 'load more' text/button
                (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size?.plus(1) ?: 0
            }
        }
    }

    /**
     * The three offer product types share the offer card layout. Upcoming appointments always use
     * the reduced card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mProductType == HomeFragment.ProductType.FOR_YOU_OFFERS
            || mProductType == HomeFragment.ProductType.SPECIAL_REQUESTS
            || mProductType == HomeFragment.ProductType.B2B_OFFERS) {
            TYPE_PREFERRED_OFFERS
        } else if (mProductType == HomeFragment.ProductType.UPCOMING) {
            TYPE_UPCOMING_APPOINTMENTS
        } else if (mProductType == HomeFragment.ProductType.PAST && position == (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size && !NewAppointmentsFragment.mIsLastPage) {
            TYPE_LOADING_FOOTER
        } else {
            // Past rows, plus any product type not matched above, use the simple card layout.
            TYPE_PAST_APPOINTMENTS
        }
    }

    /**
     * Resets the parts of the recycled card that the branches below change only sometimes, then
     * picks one of three card flows and returns after it.
     */
    private fun setupUpcomingAppointments(holder: UpcomingAppointmentsHolder, position: Int) {
        // The model must be an AppointmentProduct here, and the element is cast to
        // AppointmentDetails; any other element type at a bound position throws.
        val apptProduct = genericProduct as GenericProduct.AppointmentProduct
        val upcomingAppt = apptProduct.appointmentList?.get(position) as AppointmentDetails
        // The new-changes banner, the tint, the date colour and the status label are restored
        // first. This stops a reschedule tint or banner set on a previous item from carrying over
        // to this one.
        holder.binding.productCardNewChangesContainer.gone()
        // The default tint and date colours were captured by the holder when it was inflated.
        holder.binding.productCardReducedContainer.backgroundTintList = holder.defaultContainerTint
        holder.binding.productCardReducedDate.setTextColor(holder.defaultDateColors)
        holder.binding.productCardStatusLabel.gone()

        // B2B Employee Wellness appt card flow
        if (upcomingAppt.isEmployeeWellness) {
            // Employee-wellness appointments are checked before kind, so an appointment that
            // matches both uses the B2B flow.
            setupB2BAppointment(upcomingAppt, holder)
            return
        }
        // Corporate appt card flow
        if (upcomingAppt.kind == "B2bSession") {
            setupCorporateAppointment(upcomingAppt, holder)
            return
        }
        // Normal upcoming appointments logic
        setupUpcomingAppointment(upcomingAppt, holder)
    }

    /**
     * Fills the reduced card for corporate sessions. The click hands the whole AppointmentDetails
     * to the callback through the appointmentDetails argument instead of passing an id.
     */
    private fun setupCorporateAppointment(
        b2bAppointment: AppointmentDetails,
        holder: UpcomingAppointmentsHolder
    ) {
        // resolveAttribute writes into typedValue. Only its resourceId is kept, and that resource
        // id is passed on to HeaderAndSubtitleAdapter as the text colour.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Opens the appt details page for B2B appointments
        holder.binding.productCardReducedContainerListener.setOnClickListener {
            productDetailsTriggerCallback.openAppointmentDetailsById(
                appointmentDetails = b2bAppointment
            )
        }

        // Distance label is not used for B2B appts. Hide this label.
        holder.binding.productCardReducedDistanceLabel.setVisibility(View.GONE)

        // Top right of card, displays therapy treatment types, ie: Deep Tissue, Chair Massages, et
        val labels: MutableList<String?> = ArrayList()
        // Collects each client label's text in order; with no client or no labels, the list stays
        // empty and the joined text is empty.
        if (b2bAppointment.client?.clientLabels != null) {
            for (label in b2bAppointment.client?.clientLabels!!) {
                labels.add(label.text)
            }
        }
        // B2B appointments show a fixed corporate label string. Other appointments show the labels
        // joined with a bullet, for example Deep Tissue • Chair.
        holder.binding.productCardReducedClientlabel.text = if (b2bAppointment.isB2BAppointment()) {
            mContext.getString(R.string.type_corporateappointment)
        } else {
            TextUtils.join(
                " • ",
                labels
            )
        }

        // 'Manicure for Joe Doe at 123 Main Street'
        //
        // The address is appended to the last element of the titles list
        val titles: ArrayList<AppointmentDetails.Titles> = if (b2bAppointment.isB2BAppointment()) {
            // B2B appointments get a single title built from the client name, with an empty
            // subtitle. Otherwise the model's own titles list is used as is.
            arrayListOf(AppointmentDetails.Titles(b2bAppointment.clientName ?: "", ""))
        } else b2bAppointment.titles ?: arrayListOf()
        // The suffix is added to the title object in place. When titles came from the model, the
        // model's entry is changed too. If address or line1 is null, string concatenation makes
        // the suffix read " at null".
        if (titles.isNotEmpty()) {
            titles[titles.size - 1].title =
                titles[titles.size - 1].title + " at " + b2bAppointment.address?.line1
        }
        // Each bind sets a fresh LinearLayoutManager and adapter on the nested title list.
        holder.binding.productCardReducedTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)
        // The nested list shows the titles in the resolved primary content colour.
        holder.binding.productCardReducedTitleAndSubtitleList.adapter =
            HeaderAndSubtitleAdapter(
                titles,
                contentPrimary
            )

        // Avatar photo of client/company
        holder.binding.productCardReducedAvatar.setAvatarPicture(
            null,
            b2bAppointment.clientName
        )

        // Client rating and booking count views are unnecessary in B2B appts. Hide them
        holder.binding.productCardReducedClientratingValue.setVisibility(View.GONE)
        // These views are hidden once one by one and again as a group just below; both calls end
        // in View.GONE.
        holder.binding.productCardReducedClientratingStar.setVisibility(View.GONE)
        holder.binding.productCardReducedClientbookings.setVisibility(View.GONE)
        // setVisibility on a list is the project's extension, applied here to the three
        // client-metric views.
        listOf(
                holder.binding.productCardReducedClientbookings,
                holder.binding.productCardReducedClientratingValue,
                holder.binding.productCardReducedClientratingStar
            ).setVisibility(View.GONE)

        // Date and time
        holder.binding.productCardReducedDate.text = mContext.getString(
            R.string.new_cart_product_date,
            b2bAppointment.date?.dayOfWeekAbbrev,
            b2bAppointment.date?.getMonth()?.lowercase(Locale.US)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
            b2bAppointment.date?.day,
            b2bAppointment.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
        )
    }

    /**
     * Fills the reduced card for employee-wellness appointments. It matches the corporate flow but
     * passes only the appointment id on click, checks for a suffix it has already added, and shows
     * the new-changes banner.
     */
    private fun setupB2BAppointment(
        b2bAppointment: AppointmentDetails,
        holder: UpcomingAppointmentsHolder
    ) {
        // Resolves the primary content colour as a resource id for the title adapter.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Opens the appt details page for B2B appointments
        holder.binding.productCardReducedContainerListener.setOnClickListener {
            // Opens details by id alone, unlike the corporate flow, which passes the whole object.
            productDetailsTriggerCallback.openAppointmentDetailsById(
                b2bAppointment.id
            )
        }

        // Distance label is not used for B2B appts. Hide this label.
        holder.binding.productCardReducedDistanceLabel.setVisibility(View.GONE)

        // Top right of card, displays therapy treatment types, ie: Deep Tissue, Chair Massages, et
        val labels: MutableList<String?> = ArrayList()
        // Client label texts are gathered in order for the bullet-joined label.
        if (b2bAppointment.client?.clientLabels != null) {
            for (label in b2bAppointment.client?.clientLabels!!) {
                labels.add(label.text)
            }
        }
        // isB2BAppointment switches between the fixed corporate string and the joined client
        // labels.
        holder.binding.productCardReducedClientlabel.text = if (b2bAppointment.isB2BAppointment()) {
            mContext.getString(R.string.type_corporateappointment)
        } else {
            TextUtils.join(
                " • ",
                labels
            )
        }

        // 'Manicure for Joe Doe at 123 Main Street'
        //
        // The address is appended to the last element of the titles list
        val titles: ArrayList<AppointmentDetails.Titles> = if (b2bAppointment.isB2BAppointment()) {
            // B2B titles are rebuilt on each bind as one entry holding the client name. Otherwise
            // the model's list is used directly.
            arrayListOf(AppointmentDetails.Titles(b2bAppointment.clientName ?: "", ""))
        } else b2bAppointment.titles ?: arrayListOf()
        if (titles.isNotEmpty()) {
            // The suffix is built from address line1. A null line1 becomes the text null through
            // concatenation.
            val suffix = " at " + b2bAppointment.address?.line1
            // Because model titles are changed in place, rebinding the same item would otherwise
            // add " at" plus the address again on every scroll. endsWith skips the append when it
            // is already there, and the != true test also appends when the title is null.
            if (titles[titles.size - 1].title?.endsWith(suffix) != true) {
                titles[titles.size - 1].title =
                    titles[titles.size - 1].title + suffix
            }
        }
        // A new layout manager and adapter are set on every bind, so the nested list always
        // reflects the current item.
        holder.binding.productCardReducedTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)
        holder.binding.productCardReducedTitleAndSubtitleList.adapter =
            HeaderAndSubtitleAdapter(
                titles,
                contentPrimary
            )

        // Avatar photo of client/company
        holder.binding.productCardReducedAvatar.setAvatarPicture(
            null,
            b2bAppointment.clientName
        )

        // Client rating and booking count views are unnecessary in B2B appts. Hide them
        holder.binding.productCardReducedClientratingValue.setVisibility(View.GONE)
        // The rating, star and bookings views are hidden individually and then again through the
        // list extension.
        holder.binding.productCardReducedClientratingStar.setVisibility(View.GONE)
        holder.binding.productCardReducedClientbookings.setVisibility(View.GONE)
        // The three client-metric views end up GONE for every wellness card.
        listOf(
                holder.binding.productCardReducedClientbookings,
                holder.binding.productCardReducedClientratingValue,
                holder.binding.productCardReducedClientratingStar
            ).setVisibility(View.GONE)

        // Shows the new changes banner if the appt has new changes
        holder.binding.productCardNewChangesContainer.isVisible(b2bAppointment.newChanges)

        // Date and time
        holder.binding.productCardReducedDate.text = mContext.getString(
            R.string.new_cart_product_date,
            b2bAppointment.date?.dayOfWeekAbbrev,
            b2bAppointment.date?.getMonth()?.lowercase(Locale.US)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
            b2bAppointment.date?.day,
            b2bAppointment.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
        )
    }

    /**
     * Fills the standard upcoming card. It covers the arrival estimate, titles with address, a
     * status label with matching colours, a tracked click to details, partner handling, avatar,
     * rating, bookings and date.
     */
    private fun setupUpcomingAppointment(
        upcomingAppt: AppointmentDetails,
        holder: UpcomingAppointmentsHolder
    ) {
        // A single TypedValue is reused: each resolveAttribute call overwrites it, so every
        // resourceId is copied out before the next lookup.
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.backgroundLightNegative, typedValue, true)
        val backgroundLightNegative = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundNegative, typedValue, true)
        val backgroundNegative = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.backgroundWarning, typedValue, true)
        val backgroundWarning = typedValue.resourceId

        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Estimated arrival time. Hides this view if there is no driving time
        if (upcomingAppt.drivingTime != null) {
            holder.binding.productCardReducedDistanceLabel.setText(
                mContext.getString(
                    R.string.new_cart_product_estimated_arrival,
                    upcomingAppt.drivingTime
                )
            )
            holder.binding.productCardReducedDistanceLabel.visible()
        } else {
            holder.binding.productCardReducedDistanceLabel.gone()
        }

        // 'Manicure for Joe Doe at 123 Main Street'
        //
        // The address is appended to the last element of the titles list
        val titles: ArrayList<AppointmentDetails.Titles> = if (upcomingAppt.isB2BAppointment()) {
            arrayListOf(AppointmentDetails.Titles(upcomingAppt.clientName ?: "", ""))
        } else upcomingAppt.titles ?: arrayListOf()
        if (titles.isNotEmpty()) {
            // The address suffix is appended only if the last title does not already end with it,
            // so repeated binds of the same model leave one suffix.
            val suffix = " at " + upcomingAppt.address?.line1
            if (titles[titles.size - 1].title?.endsWith(suffix) != true) {
                titles[titles.size - 1].title =
                    titles[titles.size - 1].title + suffix
            }
        }
        // The nested title adapter is set later by the status branch, because the title colour
        // depends on the status.
        holder.binding.productCardReducedTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)

        // Shows an appointment status label in the top left of the card. Adjusts the titles color
        // depending on the appointments status
        if (upcomingAppt.tracker?.cartProductTrackerStatus
            == "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase()
        ) {
            // Status label
            holder.binding.productCardStatusLabel.visible()
            holder.binding.productCardStatusLabel.setText(
                mContext.getString(
                    R.string.reschedule_appointments_client_label
                )
            )
            // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used as the label text on the
            // negative background.
            holder.binding.productCardStatusLabel.setTextColor(-0x1)
            // The label and container tints come from resource ids resolved from the theme. The
            // container tint stays until the next bind resets it from the holder default.
            holder.binding.productCardStatusLabel.backgroundTintList =
                ContextCompat.getColorStateList(mContext, backgroundNegative)

            // Container
            holder.binding.productCardReducedContainer.backgroundTintList =
                ContextCompat.getColorStateList(mContext, backgroundLightNegative)

            // Title and subtitle
            holder.binding.productCardReducedDate.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.black
                )
            )
            // On the light negative container, the date and titles use the fixed black colour
            // resource instead of the theme's primary content colour.
            holder.binding.productCardReducedTitleAndSubtitleList.adapter =
                HeaderAndSubtitleAdapter(titles, R.color.black)
        }
        // Pending changes that need client approval
        else if (upcomingAppt.tracker?.cartProductTrackerStatus
            == "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase()
        ) {
            // Status label
            holder.binding.productCardStatusLabel.visible()
            // Shows the pending-reschedule label while the client must answer a change.
            holder.binding.productCardStatusLabel.setText(
                mContext.getString(R.string.pro_reschedule_pending_label)
            )
            // -0x1000000 is the ARGB int 0xFF000000, opaque black, used on the warning background.
            holder.binding.productCardStatusLabel.setTextColor(-0x1000000)
            holder.binding.productCardStatusLabel.backgroundTintList =
                ContextCompat.getColorStateList(mContext, backgroundWarning)
            // Title and subtitle
            holder.binding.productCardReducedTitleAndSubtitleList.adapter =
                HeaderAndSubtitleAdapter(
                    titles,
                    contentPrimary
                )
        }
        // Normal upcoming appt
        else {
            // Without a known status, the label is hidden and the titles use the theme's primary
            // content colour.
            holder.binding.productCardStatusLabel.gone()
            holder.binding.productCardReducedTitleAndSubtitleList.adapter =
                HeaderAndSubtitleAdapter(
                    titles,
                    contentPrimary
                )
        }

        // Opens the appt details page.
        holder.binding.productCardReducedContainerListener.setOnClickListener {
            // Tracker
            AppTracking.Appointments.appointmentUpcomingView(
                originVCName = "fragment_new_appointments_container",
                appointmentID = upcomingAppt.id,
                serviceNBPeople = upcomingAppt.titles?.size ?: 0,
                isSpecialRequest = upcomingAppt.isSpecial(),
                offerPayout = upcomingAppt.appointmentPayout?.let { it.replace("$", "").replace("£", "").toDouble() } ?: 0.0,
                isPartner = upcomingAppt.isPartnerB2B,
                eventType = upcomingAppt.event?.eventType ?: upcomingAppt.eventType
            )

            // The tracking event is sent first; only the appointment id is then handed to the
            // callback.
            productDetailsTriggerCallback.openAppointmentDetailsById(
                upcomingAppt.id
            )
        }

        // Partner Appointments
        //
        // Shows a 'Partner offer' label, hides client labels, and not display client rating or
        // booking count.
        if (upcomingAppt.isPartnerB2B) {
            // INVISIBLE keeps the label's space in the layout, while the metric views are removed
            // with GONE.
            holder.binding.productCardReducedClientlabel.invisible()
            listOf(
                    holder.binding.productCardReducedClientbookings,
                    holder.binding.productCardReducedClientratingValue,
                    holder.binding.productCardReducedClientratingStar
                ).setVisibility(View.GONE)
            holder.binding.productCartReducedPartnerOfferLabel.visible()
        }
        // Non partner appointments
        //
        // Displays client labels, their ratings, and bookings count
        else {
            // Non-partner cards show the client label and the metrics. They hide the partner label
            // with INVISIBLE, which keeps its space.
            holder.binding.productCardReducedClientlabel.visible()
            listOf(
                    holder.binding.productCardReducedClientbookings,
                    holder.binding.productCardReducedClientratingValue,
                    holder.binding.productCardReducedClientratingStar
                ).setVisibility(View.VISIBLE)
            holder.binding.productCartReducedPartnerOfferLabel.invisible()


            // Top right of card, displays therapy treatment types, ie: Deep Tissue, Chair Massages, et
            val labels: MutableList<String?> = ArrayList()
            // Client label texts are gathered the same way as in the B2B flows.
            if (upcomingAppt.client?.clientLabels != null) {
                for (label in upcomingAppt.client?.clientLabels!!) {
                    labels.add(label.text)
                }
            }
            // Even within this flow, B2B appointments show the fixed corporate string instead of
            // the labels.
            holder.binding.productCardReducedClientlabel.text =
                if (upcomingAppt.isB2BAppointment()) {
                    mContext.getString(R.string.type_corporateappointment)
                } else {
                    TextUtils.join(
                        " • ",
                        labels
                    )
                }
        }

        // Avatar photo
        holder.binding.productCardReducedAvatar.setAvatarPicture(
            upcomingAppt.client?.clientAvatar,
            upcomingAppt.client?.name
        )

        // Client rating is displayed only if there is a value, and a 'star' icon representing it
        holder.binding.productCardReducedClientratingValue.setVisibility(View.VISIBLE)
        // Rating and star visibility are set to VISIBLE and then recomputed from the rating. This
        // runs after the partner branch, so the final visibility of rating, star and bookings
        // depends only on those values.
        holder.binding.productCardReducedClientratingStar.setVisibility(View.VISIBLE)
        // A missing rating or a rating of exactly 0.0 hides both the value and the star.
        holder.binding.productCardReducedClientratingValue.setVisibility(
            if (upcomingAppt.client?.clientRating == null || upcomingAppt.client?.clientRating == 0.0) View.GONE else View.VISIBLE
        )
        holder.binding.productCardReducedClientratingStar.setVisibility(
            if (upcomingAppt.client?.clientRating == null || upcomingAppt.client?.clientRating == 0.0) View.GONE else View.VISIBLE
        )

        // Client booking count
        holder.binding.productCardReducedClientbookings.setVisibility(
            if (upcomingAppt.client?.bookings == null || upcomingAppt.client?.bookings == 0) View.GONE else View.VISIBLE
        )
        // With no rating the text falls back to 0.0; that case is already hidden by the check
        // above.
        holder.binding.productCardReducedClientratingValue.text =
            upcomingAppt.client?.clientRating?.toString() ?: 0.0.toString()
        // Bookings appear in parentheses, so 12 gives (12). Null or 0 bookings hide the view
        // above.
        holder.binding.productCardReducedClientbookings.text =
            "(" + (upcomingAppt.client?.bookings ?: 0) + ")"

        // Date and time, with an end time for events
        holder.binding.productCardReducedDate.text =
            if (upcomingAppt.event?.eventType == null && upcomingAppt.eventType == null) {
                // Appointments with no event type on either the event or the appointment use the
                // start-only format. Others use the event format, which adds the local end time
                // from dateTimeEnd.
                mContext.getString(
                    R.string.new_cart_product_date,
                    upcomingAppt.date?.dayOfWeekAbbrev,
                    upcomingAppt.date?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    upcomingAppt.date?.day,
                    upcomingAppt.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
                )
            } else {
                mContext.getString(
                    R.string.new_cart_product_event_date,
                    upcomingAppt.date?.dayOfWeekAbbrev,
                    upcomingAppt.date?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    upcomingAppt.date?.day,
                    upcomingAppt.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
                    upcomingAppt.dateTimeEnd?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
                )
            }
    }

    /**
     * Fills an offer card. It covers the partner and pending labels, alternative times, supplies,
     * the consideration icon grid, avatar, map image, titles, rating, bookings, date, payout, and
     * two tap targets on one listener view.
     */
    private fun setupPreferredOffers(holder: PreferredOfferHolder, position: Int) {
        // offer is nullable here, and each use below guards it with safe calls or == true checks.
        val offer = (genericProduct as GenericProduct.OfferProduct).offerList?.get(position)
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Show or hide views depending on partner offer or not
        if (offer?.isPartnerOffer == true) {
            holder.binding.productCardMetricsContainer.invisible()
            holder.binding.productCardClientlabel.invisible()
            holder.binding.productPartnerOfferLabel.visible()
        } else {
            holder.binding.productCardMetricsContainer.visible()
            holder.binding.productCardClientlabel.visible()
            holder.binding.productPartnerOfferLabel.invisible()
        }

        // Pending client response label
        if(offer?.isRebookForYou == true && !offer.isPartnerOffer
            && offer.statusDetails == "pending_client_response") {
            holder.binding.productPendingClientLabel.text =
                mContext.getString(R.string.new_cart_product_pending_client_label)
            holder.binding.productPendingClientLabel.visibility = View.VISIBLE
        } else {
            holder.binding.productPendingClientLabel.visibility = View.INVISIBLE
        }

        // Labels - Top right of card, displays therapy treatment types, ie: Deep Tissue, Chair Massages, et
        val labels: MutableList<String?> = ArrayList()
        // Client label texts are collected in order and later joined with a bullet into the client
        // label.
        if (offer?.client?.clientLabels != null) {
            for (label in offer.client?.clientLabels!!) {
                labels.add(label.text)
            }
        }

        // Display the alternative times view if backup ranges are enabled
        if (offer?.backupRangesEnabled == true) {
            holder.binding.productAlternativeTimesOverviewContainer.visible()
            holder.binding.productAlternativeTimesOverview.setContent {
                val preferred = offer.getLocalRangePreferredTime(mContext) ?: ""
                val start = offer.getLocalRangeStartBy(mContext) ?: ""
                val end = offer.getLocalRangeEndBy(mContext) ?: ""
                AlternativeTimePreviewComposable(
                    preferred,
                    start,
                    end
                )
            }
        } else {
            holder.binding.productAlternativeTimesOverviewContainer.gone()
        }

        // Equipment supply list
        setupSuppliesSection(offer, holder, holder.binding.productSuppliesSectionContainer)

        // # of icons to show in the grid list and pass them to the list adapter
        val considerationIcons = ProductHelper.getListOfConsiderationIcons(offer?.offerCartProduct?.address, offer?.offerCartProduct?.address?.addressType)
        // The grid has at most 4 columns. Example: 6 icons give 4 columns and two rows, and 2
        // icons give 2 columns.
        val listSize = if (considerationIcons.size <= 4) considerationIcons.size else 4
        if (listSize > 0) {
            // Turning off vertical scrolling lets the nested grid lay out all its rows inside the
            // card instead of scrolling on its own.
            val gridLayoutManager = object : GridLayoutManager(mContext, listSize) {
                override fun canScrollVertically(): Boolean = false
            }
            holder.binding.productConsiderationsList.layoutManager = gridLayoutManager
            holder.binding.productConsiderationsList.adapter = StaggeredProductConsiderationsAdapter(considerationIcons)
        } else {
            // With no icons, the adapter is cleared so a recycled card drops the previous offer's
            // icons.
            holder.binding.productConsiderationsList.adapter = null
        }

        // Avatar photo
        holder.binding.productCardAvatar.setAvatarPicture(
            offer?.client?.clientAvatar,
            offer?.client?.name
        )

        // Map view
        Picasso.get().load(Uri.parse(offer?.locationImageUrl ?: ""))
            .resize(400, 400)
            .onlyScaleDown()
            .placeholder(R.drawable.no_map_image)
            .into(holder.binding.productCardMapview)
        // The labels are joined as in the appointment cards, for example Deep Tissue • Chair.
        holder.binding.productCardClientlabel.text =
            TextUtils.join(
                " • ",
                labels
            )

        // Product card title
        holder.binding.productCardTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)
        // Offer titles come from the offer's cart product, or an empty list when missing, and use
        // the theme's primary content colour.
        holder.binding.productCardTitleAndSubtitleList.adapter =
            HeaderAndSubtitleAdapter(
                offer?.offerCartProduct?.titles ?: arrayListOf(),
                contentPrimary
            )

        // Client rating is displayed only if there is a value, and a 'star' icon representing it
        holder.binding.productCardClientratingValue.visibility =
            if (offer?.client?.clientRating == null || offer.client?.clientRating == 0.0) View.GONE else View.VISIBLE
        // Null or zero bookings hide the count; other values show it in parentheses.
        holder.binding.productCardClientbookings.visibility =
            if (offer?.client?.bookings == null) View.GONE else if (offer.client?.bookings == 0) View.GONE else View.VISIBLE

        // Client rating value
        holder.binding.productCardClientratingValue.text = offer?.client?.clientRating?.toString() ?: 0.0.toString()
        // The star follows the same rule as the rating value: hidden for null or exactly 0.0.
        holder.binding.productCardClientratingStar.visibility = if (offer?.client?.clientRating == null || offer.client?.clientRating == 0.0) View.GONE else View.VISIBLE
        holder.binding.productCardClientbookings.text = "(" + (offer?.client?.bookings ?: 0) + ")"

        // Date and time, with an end time for events
        holder.binding.productCardDate.text = if (offer?.eventType != null) {
            (mContext.getString(R.string.new_cart_product_event_date,
                offer.dayOfWeek,
                offer.month.lowercase(Locale.US)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                (Integer.parseInt(offer.day)),
                Util.convertTimeToLocal(offer.requestStartTimeFull)?.lowercase(Locale.US),
                Util.convertTimeToLocal(offer.requestEndTimeFull)?.lowercase(Locale.US)))
        } else {
            (mContext.getString(R.string.new_cart_product_date,
                offer?.dayOfWeek,
                offer?.month?.lowercase(Locale.US)
                    ?.replaceFirstChar {
                        // Title-cases the first letter of the lowercased month, so APRIL becomes
                        // April.
                        if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                    },
                offer?.day?.toInt(),
                Util.convertTimeToLocal(offer?.requestStartTimeFull)?.lowercase(Locale.US)))
        }

        // The pro's payout (Their pay)
        holder.binding.productCardCardTotalamountAction.setText(
            "Earn $" + String.format(
                Locale.US, "%.2f",
                offer?.payoutSubtotal
            )
        )

        // Hit detection for the decline offer reject label
        //
        // The layout itself consists of a full screen event listener and two layers.
        //      Level 1 - The main card content. Opens the offer details page onclick
        //      Level 2 - The decline offer label. Declines the offer when clicked.
        //
        // The touch coordinates are matched against the decline label's hit rect to decide
        // whether the offer is declined.
        holder.binding.cartProductContainerListener.setOnTouchListener { _, event ->
            when (event.action) {
                // Only the finger-up event is checked. Down and move events return false and go on
                // to the normal click handling.
                MotionEvent.ACTION_UP -> {
                    // MotionEvent x and y are relative to the view that owns this touch listener,
                    // here cartProductContainerListener.
                    val touchX = event.x.toInt()
                    val touchY = event.y.toInt()

                    val touchArea = Rect()
                    // getHitRect gives the decline label's bounds in its parent's coordinates.
                    // Those bounds are compared directly with the touch point.
                    holder.binding.productCardDeclineLabel.getHitRect(touchArea) // Get hit rect in parent coordinates

                    if (touchArea.contains(touchX, touchY)) {
                        // Returning true consumes the up event, so the click listener below does
                        // not also open the offer details.
                        productDetailsTriggerCallback.declineDirectOffer(offer, "FOR_YOU")
                        return@setOnTouchListener true
                    }
                }
            }
            // Returning false lets the view run its own click handling, which calls the click
            // listener below on a tap outside the decline label.
            false
        }

        // The main card content. Opens the offer details page onclick
        holder.binding.cartProductContainerListener.setOnClickListener {
            // Any tap not consumed by the touch listener opens the offer details with the FOR_YOU
            // origin.
            productDetailsTriggerCallback.openOfferDetailsById(offer, "FOR_YOU")
        }
    }

    /**
     * Sets up the footer row. The loading spinner starts hidden. Load more shows only when some
     * appointments are already loaded and paging has not ended.
     */
    private fun setupPaginationProgressBar(holder: LoadingFooter, position: Int) {
        // The number of past appointments loaded so far
        val pagingTotalRecords = (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size ?: 0

        // Hiding the spinner first means a rebound footer returns to the Load more state, even if
        // an earlier tap had shown the spinner.
        holder.binding.dynamicVerticalSimpleLoadingindicator.visibility = View.GONE
        // If there are more appointments to load, show the 'Load more' text/button.
        //
        // The 'Load more' button allows pro's to manually trigger pagination
        if (pagingTotalRecords > 0) {
            // Once updatePaginatedItems has seen an empty page, both the button and the spinner
            // stay hidden.
            if (mPaginationEnded) {
                holder.binding.dynamicVerticalSimpleLoadmore.visibility = View.GONE
                holder.binding.dynamicVerticalSimpleLoadingindicator.visibility = View.GONE
            }
            else {
                holder.binding.dynamicVerticalSimpleLoadmore.visibility = View.VISIBLE
            }
        } else {
            // With no loaded appointments the button is hidden, so an empty list offers no Load
            // more.
            holder.binding.dynamicVerticalSimpleLoadmore.visibility = View.GONE
        }

        // Visually 'triggers' the pagination widget when pro's manually select 'Load more'
        holder.binding.dynamicVerticalSimpleLoadmore.setOnClickListener {
            // On tap, the button becomes INVISIBLE, keeping its space, and the spinner shows. The
            // callback then requests the next page, whose result comes back through
            // updatePaginatedItems.
            holder.binding.dynamicVerticalSimpleLoadmore.visibility = View.INVISIBLE
            holder.binding.dynamicVerticalSimpleLoadingindicator.visibility = View.VISIBLE
            productDetailsTriggerCallback.loadNextPastAppointmentsPage()
        }
    }

    /**
     * Binds one past row. Employee-wellness appointments get the B2B card; all others get the
     * normal card.
     */
    private fun setupPastAppointments(holder: PastAppointmentsHolder, position: Int) {
        // Ignore positions beyond the loaded appointments
        val totalSize = (genericProduct as GenericProduct.AppointmentProduct).appointmentList!!.size
        // A row of this type can get a position equal to or beyond the list size, for example the
        // extra counted slot when getItemViewType did not pick the footer. Returning leaves the
        // holder as it was, without calling get out of range.
        if (position >= totalSize) {
            return
        }

        val pastAppt = (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.get(position)

        // B2B Employee Wellness appt card flow
        if (pastAppt?.isEmployeeWellness == true) {
            // The element is cast to AppointmentDetails before use; any other element type throws.
            setupB2BPastApptCard(pastAppt as AppointmentDetails, holder)
            return
        }

        // Normal past appointments logic
        setupNormalPastApptCard(pastAppt as AppointmentDetails, holder)
    }

    /**
     * Fills a past card with avatar, payout with tip, titles and date. Its tap sends a tracking
     * event and opens details.
     */
    private fun setupNormalPastApptCard(pastAppt: AppointmentDetails, holder: PastAppointmentsHolder) {
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Avatar photo
        holder.binding.entryCartProductSimpleAvatar
            .setAvatarPicture(
                pastAppt.client?.clientAvatar,
                pastAppt.client?.name ?: pastAppt.clientName
            )

        // The appointment amount
        holder.binding.entryCartProductSimpleAmount.text = pastAppt.payoutWithTip
        // The amount is made visible again, because a recycled holder may last have shown a
        // wellness card, which hides it.
        holder.binding.entryCartProductSimpleAmount.visible()

        // Appointment title / steps
        holder.binding.entryCartProductSimpleTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)
        holder.binding.entryCartProductSimpleTitleAndSubtitleList.adapter =
            HeaderAndSubtitleAdapter(
                pastAppt.titles ?: arrayListOf(),
                contentPrimary
            )

        // The description is not shown for regular past appointments
        holder.binding.entryCartProductSimpleDesc.setVisibility(View.GONE)

        // Date and time, with an end time for events
        holder.binding.entryCartProductSimpleDate.text =
            if (pastAppt.event?.eventType == null && pastAppt.eventType == null) {
                mContext.getString(
                    R.string.new_cart_product_date,
                    pastAppt.date?.dayOfWeekAbbrev,
                    pastAppt.date?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    pastAppt.date?.day,
                    pastAppt.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
                )
            } else {
                mContext.getString(
                    R.string.new_cart_product_event_date,
                    pastAppt.date?.dayOfWeekAbbrev,
                    pastAppt.date?.getMonth()?.lowercase(Locale.US)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
                    pastAppt.date?.day,
                    pastAppt.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
                    pastAppt.dateTimeEnd?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
                )
            }

        // Opens the appt details page.
        holder.binding.cartProductSimpleListener.setOnClickListener {
            // Tracker
            AppTracking.Appointments.appointmentPastView(
                originVCName = "fragment_new_appointments_container",
                appointmentID = pastAppt.id,
                serviceNBPeople = pastAppt.titles?.size ?: 0,
                isSpecialRequest = pastAppt.isSpecial(),
                offerPayout = pastAppt.appointmentPayout?.let { it.replace("$", "").replace("£", "").toDouble() } ?: 0.0,
                isPartner = pastAppt.isPartnerB2B,
            )

            // The full appointment object is passed only for B2B appointments; otherwise the
            // callback gets null with the id.
            productDetailsTriggerCallback.openAppointmentDetailsById(
                pastAppt.id,
                if (pastAppt.isB2BAppointment()) pastAppt else null
            )
        }
    }

    /**
     * Fills a past card for employee wellness. It hides the amount, shows the client name as the
     * single title, shows the appointment title as the description, and uses the start-only date.
     */
    private fun setupB2BPastApptCard(pastAppt: AppointmentDetails, holder: PastAppointmentsHolder) {
        val typedValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        val contentPrimary = typedValue.resourceId

        // Avatar photo
        holder.binding.entryCartProductSimpleAvatar
            .setAvatarPicture(
                pastAppt.client?.clientAvatar,
                pastAppt.client?.name
            )

        // Employee/Customer name, and hide the appt amount
        holder.binding.entryCartProductSimpleAmount.setVisibility(View.GONE)
        // The title list is rebuilt on each bind from clientName. A null name becomes an empty
        // title.
        holder.binding.entryCartProductSimpleTitleAndSubtitleList.layoutManager =
            LinearLayoutManager(mContext)
        holder.binding.entryCartProductSimpleTitleAndSubtitleList.adapter =
            HeaderAndSubtitleAdapter(
                arrayListOf(AppointmentDetails.Titles(pastAppt.clientName ?: "", "")),
                contentPrimary
            )

        // Shows the appt title as the description, or hides it if there is none
        if (pastAppt.title != null) {
            holder.binding.entryCartProductSimpleDesc.setText(pastAppt.title)
            holder.binding.entryCartProductSimpleDesc.visible()
        } else {
            holder.binding.entryCartProductSimpleDesc.setVisibility(View.GONE)
        }

        // Date and time
        holder.binding.entryCartProductSimpleDate.text = mContext.getString(
            R.string.new_cart_product_date,
            pastAppt.date?.dayOfWeekAbbrev,
            pastAppt.date?.getMonth()?.lowercase(Locale.US)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() },
            pastAppt.date?.day,
            pastAppt.date?.getDateTime()?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
        )

        // Opens the appt details page.
        holder.binding.cartProductSimpleListener.setOnClickListener {
            // Tracker
            AppTracking.Appointments.appointmentPastView(
                originVCName = "fragment_new_appointments_container",
                appointmentID = pastAppt.id,
                serviceNBPeople = pastAppt.titles?.size ?: 0,
                isSpecialRequest = pastAppt.isSpecial(),
                offerPayout = pastAppt.appointmentPayout?.let { it.replace("$", "").replace("£", "").toDouble() } ?: 0.0,
                isPartner = pastAppt.isPartnerB2B,
            )

            // The same B2B check applies: the object is passed only when isB2BAppointment is true.
            productDetailsTriggerCallback.openAppointmentDetailsById(
                pastAppt.id,
                if (pastAppt.isB2BAppointment()) pastAppt else null
            )
        }
    }

    /*
     * Paged appointments must be appended to the adapter
     */
    fun updatePaginatedItems(pastAppointments: List<DefaultAppointment>?) {
        // The size is read before appending, so on an empty page it is the footer's position. For
        // example, with 20 items the footer sits at position 20.
        val curSize = (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.size

        // A non-empty page is appended to the model's list and every row is rebound. That requires
        // the model to be an AppointmentProduct with a non-null list, or the addAll is skipped.
        if (pastAppointments != null && pastAppointments.isNotEmpty()) {
            (genericProduct as GenericProduct.AppointmentProduct).appointmentList?.addAll(pastAppointments)
            notifyDataSetChanged()
        } else {
            // A null or empty page marks paging ended and signals removal of the footer row at the
            // old size. If the list itself is null, nothing happens.
            curSize?.let {
                mPaginationEnded = true
                notifyItemRemoved(it)
            }
        }
    }

    /**
     * Replaces the whole model and rebinds every row. mProductType and mPaginationEnded keep their
     * current values.
     */
    fun refreshData(data: GenericProduct) {
        genericProduct = data
        notifyDataSetChanged()
    }

    /**
     * Fills the supplies chip list. A null equipment list hides the section, an empty list shows a
     * single None chip, and more than three items are cut to three plus an & more chip.
     */
    private fun setupSuppliesSection(
        offer: Offer?,
        holder: PreferredOfferHolder,
        suppliesView: View
    ) {
        val list: ArrayList<CartProductSupply> = arrayListOf()

        // Hide the supplies section if the offer has no equipment list
        if (offer?.equipments == null) {
            // Returning early leaves the nested list's old adapter in place, but the whole section
            // is hidden.
            suppliesView.gone()
            return
        } else {
            suppliesView.visible()
        }

        // The supplies being requested for this appt
        offer?.equipments?.let{ list.addAll(it) }

        // If there are no supplies, set a 'none' value.
        if (list.isEmpty()) {
            // An equipment list that is present but empty shows a single None entry instead of
            // hiding the section.
            list.add(CartProductSupply("None", false))
        }

        // Takes the first 3 menu items and adds a "and more label"
        var nestedList: ArrayList<CartProductSupply>? = null
        // Example: 5 supplies give the first 3 plus an & more chip, so 4 chips in total. A list of
        // exactly 3 is shown in full.
        if (list.isNotEmpty() && list.size > 3) {
            // Copy the first 3 items from parent list
            nestedList = ArrayList(list.take(3))

            // Add the '& more' visual label after the 3rd item
            nestedList.add(CartProductSupply("& more", false))
        }

        // Suppliers flex box list configuration
        val layoutManager = FlexboxLayoutManager(mContext)
        // A row-direction Flexbox starting at the left lets the chips wrap onto new lines as
        // needed.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        holder.binding.productSuppliesRequiredList.layoutManager = layoutManager
        // The shortened list is used when it was built; otherwise the full list, with at most 3
        // items or None, is used.
        holder.binding.productSuppliesRequiredList.adapter =
            SuppliesFlexboxAdapter(nestedList ?: list)
    }

    /**
     * Holds the full offer card binding; all of its state is set in setupPreferredOffers.
     */
    inner class PreferredOfferHolder(val binding: EntryCartProductCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the reduced card binding plus the colours it had when inflated, so each bind can undo
     * status-driven colour changes.
     */
    inner class UpcomingAppointmentsHolder(val binding: EntryCartProductCardReducedBinding) : RecyclerView.ViewHolder(binding.root) {
        // Colors as inflated, restored before each bind
        val defaultContainerTint: ColorStateList? = binding.productCardReducedContainer.backgroundTintList
        /**
         * Captured once from the freshly inflated layout, before any bind changes the date colour.
         */
        val defaultDateColors: ColorStateList = binding.productCardReducedDate.textColors
    }

    /**
     * Holds the simple card binding shared by normal and wellness past appointments. Each setup
     * method resets the amount and description visibility.
     */
    inner class PastAppointmentsHolder(val binding: EntryCartProductSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    // Pagination progress bar footer
    inner class LoadingFooter(val binding: EntryPaginationProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
}
