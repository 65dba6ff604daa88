/*
 * Fills one appointment-card row from either an Offer or a DefaultAppointment, picking the model
 * from the HomeFragment.AppointmentType given to setAppointment. setAppointment keeps the raw
 * object and redraws only when a different instance arrives. renderViews then casts it to the
 * model that the type implies and hands it to setupNewOffer or setupNewAppointment. Each of those
 * looks up the card's child views by id and sets their text and visibility. Most views get an
 * explicit visible and gone branch, so a row given a new item does not keep what an earlier item
 * showed.
 */
package com.evlania.soothe_android_therapist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.offers_and_appointments.StaggeredClientLabelsAdapter
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.B2BAppointments
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.UpcomingAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.utility.Util
import java.util.Locale

class AppointmentRow : ConstraintLayout  {

    /**
     * The constructor context, used for string formatting and for the layout managers built on
     * each render.
     */
    private val mContext: Context
    /**
     * The last object passed to setAppointment. It is null until the first call and is compared by
     * reference identity to skip redundant renders.
     */
    private var appointmentRaw: Any? = null

    /**
     * These are the three standard View constructors, so the row can be built in code or inflated
     * from XML.
     */
    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    fun setAppointment(rawAppointmentData: Any, type: HomeFragment.AppointmentType) {
        // Uses reference inequality, so an equal but distinct object still redraws. The same
        // instance passed again is ignored, even with a different type or changed fields.
        if(appointmentRaw !== rawAppointmentData) {
            appointmentRaw = rawAppointmentData
            renderViews(type)
        }
    }

    private fun renderViews(type: HomeFragment.AppointmentType) {
        when(type) {
            // The cast throws ClassCastException if the stored object is not an Offer, so the
            // caller must pair these three types with Offer data.
            HomeFragment.AppointmentType.OFFERS, HomeFragment.AppointmentType.NEARBY, HomeFragment.AppointmentType.SPECIAL_REQUESTS -> setupNewOffer(appointmentRaw as Offer?)
            // Objects later checked as UpcomingAppointment or B2BAppointments reach
            // setupNewAppointment through this cast, so they must pass as DefaultAppointment.
            HomeFragment.AppointmentType.UPCOMING, HomeFragment.AppointmentType.PAST -> setupNewAppointment(appointmentRaw as DefaultAppointment?, type)
            else -> {
                // Any other type only clears and hides the neighbourhood text and leaves the rest
                // of the card as it was.
                findViewById<TextView>(R.id.textview_appointmentcard_neighbourhood).text = ""
                findViewById<TextView>(R.id.textview_appointmentcard_neighbourhood).visibility = View.GONE
            }
        }
    }

    /**
     * Offers have no avatar, so the picture is hidden. The date comes from the offer's day, month
     * and local request time, for example "Mon", "March", 4 and a lowercased local time. The month
     * is lowercased and then capitalized, so "MARCH" becomes "March".
     */
    private fun setupNewOffer(mAppointmentOffer: Offer?) {

        //PICTURE
        findViewById<SimpleDraweeView>(R.id.view_product_picture).visibility = View.GONE
        //START DATE
        findViewById<TextView>(R.id.textview_product_date).text = mContext.getString(R.string.view_product_date_placeholder,
            mAppointmentOffer?.dayOfWeek,
            mAppointmentOffer?.month?.lowercase(Locale.US)?.capitalize(Locale.US),
            mAppointmentOffer?.day?.toInt(),
            Util.convertTimeToLocal(mAppointmentOffer?.requestTime.toString())?.lowercase(Locale.US))


        //PAYOUT
        if (mAppointmentOffer?.payout != null) {
            // The payout text is shown exactly as the offer provides it, with no formatting.
            findViewById<TextView>(R.id.textview_product_amount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_product_amount).text = mAppointmentOffer?.payout
        } else {
            findViewById<TextView>(R.id.textview_product_amount).visibility = View.GONE
        }


        //SHOW TIP
        if (mAppointmentOffer?.tipAmount != null) {
            findViewById<TextView>(R.id.textview_product_tip).visibility = View.VISIBLE
            // The tip is formatted to two decimals, for example 5.0 becomes "+$5.00 pre-tip".
            findViewById<TextView>(R.id.textview_product_tip).text = "+$" + String.format("%.2f" , mAppointmentOffer?.tipAmount) + " pre-tip"
        } else {
            findViewById<TextView>(R.id.textview_product_tip).visibility = View.GONE
        }

        //TAGS
        var layoutManagerStaggerSpanCount = 0
        // Sets the row count of the horizontal staggered grid: fewer than 3 labels use one row, 3
        // or more use two. For example, 2 labels give span 1 and 5 give span 2. An empty list
        // still gives span 1. A null list leaves the count at 0, and the labels recycler is
        // hidden.
        if (mAppointmentOffer?.client?.clientLabels != null) {
            layoutManagerStaggerSpanCount =
                if (mAppointmentOffer?.client?.clientLabels?.size!! < 3) {
                    1
                } else {
                    2
                }
        }

        // A count of 0 happens only when the label list is null, and in that case the labels
        // recycler is hidden instead of configured.
        if (layoutManagerStaggerSpanCount > 0) {
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).visibility = View.VISIBLE
            // With HORIZONTAL orientation the span count is the number of rows, and the labels
            // flow sideways across those rows.
            val layoutManager = StaggeredGridLayoutManager(layoutManagerStaggerSpanCount, StaggeredGridLayoutManager.HORIZONTAL)
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).layoutManager = layoutManager
            // A fresh adapter is attached on every render, so the labels always match the current
            // offer.
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).adapter = StaggeredClientLabelsAdapter(mAppointmentOffer?.client?.clientLabels)
        } else {
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).visibility = View.GONE
        }

        //TITLES AND SUBTITLES
        val layoutManager = LinearLayoutManager(mContext)
        // A new layout manager and adapter are created on every render. A null titles list becomes
        // an empty list, so the adapter always receives a list.
        findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).adapter = HeaderAndSubtitleAdapter(mContext, mAppointmentOffer?.offerCartProduct?.titles
        ?: ArrayList())
        findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).visibility = View.VISIBLE
        // The corporate views are hidden because an earlier B2B appointment in setupNewAppointment
        // may have made them visible.
        findViewById<TextView>(R.id.textview_corporate_label).visibility = View.GONE
        findViewById<TextView>(R.id.textview_corporate_sessiontype).visibility = View.GONE
        findViewById<TextView>(R.id.textview_corporate_room).visibility = View.GONE


        //ADDRESS
        findViewById<TextView>(R.id.textview_product_address).text = mAppointmentOffer?.addressInShortForm
        //DISTANCE
        findViewById<TextView>(R.id.textview_product_miles).text = SootheApplication.getAppContext().resources.getString(R.string.appointmentdetails__milesaway, mAppointmentOffer?.distance)
        // The miles text and booking divider are forced visible here because setupNewAppointment
        // hides them for anything that is not an UpcomingAppointment.
        findViewById<TextView>(R.id.textview_product_miles).visibility = View.VISIBLE
        findViewById<View>(R.id.view_product_booking_divider).visibility = View.VISIBLE


        //RATING, DIVIDER, COUNT
        if (mAppointmentOffer?.client?.clientRating != null) {
            // The rating text and its divider are always shown or hidden together.
            findViewById<TextView>(R.id.textview_product_rating).visibility = View.VISIBLE
            findViewById<View>(R.id.view_product_rating_divider).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_product_rating).text = mAppointmentOffer.client?.clientRating.toString()
        } else {
            findViewById<TextView>(R.id.textview_product_rating).visibility = View.GONE
            findViewById<View>(R.id.view_product_rating_divider).visibility = View.GONE
        }



        // A null bookings count is passed straight into the placeholder string's format arguments.
        findViewById<TextView>(R.id.textview_product_bookings).text = mContext.getString(R.string.view_product_bookings_placeholder, mAppointmentOffer?.client?.bookings)
    }

    /**
     * Shows the client avatar, the payout without tip, the date, the labels, the tip, the titles,
     * the address and the rating in turn. It then applies overrides: distance appears only for
     * UpcomingAppointment, and the final B2B block can hide the rating, titles and bookings set
     * earlier. The B2B block must therefore stay last.
     */
    private fun setupNewAppointment(mAppointment: DefaultAppointment?, type: HomeFragment.AppointmentType) {

        //PROFILE
        findViewById<SimpleDraweeView>(R.id.view_product_picture).visibility = View.VISIBLE
        findViewById<SimpleDraweeView>(R.id.view_product_picture).setImageURI(mAppointment?.client?.clientAvatar)

        //PAYOUT
        findViewById<TextView>(R.id.textview_product_amount).text = mAppointment?.payoutNoTip

        //START DATE
        findViewById<TextView>(R.id.textview_product_date).text = mContext.getString(R.string.view_product_date_placeholder,
            mAppointment?.date?.dayOfWeekAbbrev,
            mAppointment?.date?.month()?.lowercase(Locale.US)?.capitalize(Locale.US),
            mAppointment?.date?.day,
            mAppointment?.date?.time?.let {
                // The time is converted only when present. Otherwise null reaches the date
                // placeholder.
                Util.convertTimeToLocal(it)?.lowercase(
                    Locale.US)
            }
        )


        //TAGS
        var layoutManagerStaggerSpanCount = 0
        // Uses the same one-or-two-row rule as the offer branch, based on the appointment's client
        // labels.
        if (mAppointment?.client?.clientLabels != null) {
            layoutManagerStaggerSpanCount =
                if (mAppointment.client?.clientLabels?.size!! < 3) {
                    1
                } else {
                    2
                }
        }

        if (layoutManagerStaggerSpanCount > 0) {
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).visibility = View.VISIBLE
            val layoutManager = StaggeredGridLayoutManager(layoutManagerStaggerSpanCount, StaggeredGridLayoutManager.HORIZONTAL)
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).adapter = StaggeredClientLabelsAdapter(mAppointment?.client?.clientLabels)
        } else {
            findViewById<RecyclerView>(R.id.recyclerview_product_labels_container).visibility = View.GONE
        }

        //SHOW TIP
        if (mAppointment?.appointmentTip != null) {
            findViewById<TextView>(R.id.textview_product_tip).visibility = View.VISIBLE
            // UPCOMING appends "pre-tip" and PAST appends "tip". The tip is inserted as its string
            // form with no "$" or decimal formatting, unlike the offer branch.
            findViewById<TextView>(R.id.textview_product_tip).text = if(type == HomeFragment.AppointmentType.UPCOMING) {
                "+" + mAppointment.appointmentTip + " pre-tip"
            } else {
                "+" + mAppointment.appointmentTip + " tip"
            }
        } else {
            findViewById<TextView>(R.id.textview_product_tip).visibility = View.GONE
        }


        //TITLES AND SUBTITLES
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).layoutManager = layoutManager
        // A null titles list becomes an empty list. The visibility of this recycler is decided
        // further down by the B2B check.
        findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).adapter = HeaderAndSubtitleAdapter(mContext, mAppointment?.titles ?: ArrayList())


        //ADDRESS
        findViewById<TextView>(R.id.textview_product_address).text = mAppointment?.addressLine


        //RATING
        if (mAppointment?.client?.clientRating != null) {
            // This rating visibility is provisional, because the B2B and non-B2B blocks below set
            // it again.
            findViewById<TextView>(R.id.textview_product_rating).visibility = View.VISIBLE
            findViewById<View>(R.id.view_product_rating_divider).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_product_rating).text = mAppointment.client?.clientRating.toString()
        } else {
            findViewById<TextView>(R.id.textview_product_rating).visibility = View.GONE
            findViewById<View>(R.id.view_product_rating_divider).visibility = View.GONE
        }

        findViewById<TextView>(R.id.textview_product_bookings).text = mContext.getString(R.string.view_product_bookings_placeholder, mAppointment?.client?.bookings)

        if(mAppointment is UpcomingAppointment) {
            // The smart cast gives access to distance, which is shown as text as it stands. Other
            // appointments hide the miles text and its divider.
            findViewById<TextView>(R.id.textview_product_miles).text = mAppointment.distance
            findViewById<TextView>(R.id.textview_product_miles).visibility = View.VISIBLE
            findViewById<View>(R.id.view_product_booking_divider).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textview_product_miles).visibility = View.GONE
            findViewById<View>(R.id.view_product_booking_divider).visibility = View.GONE
        }

        // Runs after all the shared fields, so its visibility choices override the earlier rating
        // and titles settings.
        if(mAppointment != null && mAppointment.isB2BAppointment()) {
            findViewById<TextView>(R.id.textview_corporate_label).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).visibility = View.GONE
            findViewById<TextView>(R.id.textview_product_rating).visibility = View.GONE
            findViewById<View>(R.id.view_product_rating_divider).visibility = View.GONE
            findViewById<TextView>(R.id.textview_product_bookings).visibility = View.GONE
            // Assumes that isB2BAppointment() returning true means the object is a
            // B2BAppointments. Any other class throws ClassCastException here.
            val b2bAppointment = mAppointment as B2BAppointments
            // The session type and room are each set and shown only when non-null. The session
            // type's first letter is uppercased, so "group" becomes "Group".
            b2bAppointment.b2bSessionAppointmentType?.let { b2BSessionAppointmentType ->
                findViewById<TextView>(R.id.textview_corporate_sessiontype).text = b2BSessionAppointmentType.capitalize(Locale.US)
                findViewById<TextView>(R.id.textview_corporate_sessiontype).visibility = View.VISIBLE
            }
            b2bAppointment.room?.let { room ->
                findViewById<TextView>(R.id.textview_corporate_room).text = room
                findViewById<TextView>(R.id.textview_corporate_room).visibility = View.VISIBLE
            }
            // For B2B rows the client name fills the corporate description view.
            mAppointment.clientName?.let { clientName ->
                findViewById<TextView>(R.id.textview_corporate_description).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textview_corporate_description).text = clientName
            }
        } else {
            findViewById<TextView>(R.id.textview_corporate_label).visibility = View.GONE
            findViewById<TextView>(R.id.textview_corporate_sessiontype).visibility = View.GONE
            findViewById<TextView>(R.id.textview_corporate_room).visibility = View.GONE
            // Recomputes the rating visibility from the same null check as above, which restores a
            // rating and divider that an earlier B2B item in this row had hidden.
            val ratingVisibility = if (mAppointment?.client?.clientRating != null) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.textview_product_rating).visibility = ratingVisibility
            findViewById<View>(R.id.view_product_rating_divider).visibility = ratingVisibility
            findViewById<RecyclerView>(R.id.recyclerview_product_title_and_subtitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_product_bookings).visibility = View.VISIBLE
            // The corporate description is used only by B2B appointments, so it is hidden here.
            findViewById<TextView>(R.id.textview_corporate_description).visibility = View.GONE
        }
    }
}
