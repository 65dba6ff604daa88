/*
 * Binds one appointment or offer object into a product card shown by a RecyclerView. The
 * constructor wraps the passed object in a one-element list. onBindViewHolder checks the runtime
 * type of that element and sends it to one of two setters. The setters fill the views cached by
 * ViewHolder, nesting a HeaderAndSubtitleAdapter for titles and a StaggeredClientLabelsAdapter for
 * client labels. mType changes only the appointment path: it picks the tip wording and hides the
 * distance for past items.
 */
package com.evlania.soothe_android_therapist.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offers_and_appointments.StaggeredClientLabelsAdapter
import com.evlania.soothe_android_therapist.databinding.ViewProductCardBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferDetailCart
import com.evlania.soothe_android_therapist.utility.Util
import java.util.ArrayList
import java.util.Locale

/**
 * mData is expected to be an AppointmentDetails or an OfferDetailCart. Any other value, including
 * null, still becomes the single list element, but it binds nothing.
 */
class AppointmentCardAdapter(var mContext: Context, var mData: Any?, var mType: AppointmentType, var mActivity: Activity) : RecyclerView.Adapter<AppointmentCardAdapter.ViewHolder>() {

    private var clickable: Boolean = false


    /**
     * Filled only by the init block, which runs after this initializer because it is declared
     * later in the class. The list therefore holds exactly one element once construction finishes.
     */
    private var mAppointments = ArrayList<Any?>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ViewProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (mAppointments.isEmpty()) {
            return
        }

        val appointment = mAppointments[position]
        // Dispatches on the runtime type. A null element or an unrelated type matches neither
        // branch, so the card keeps its inflated defaults.
        when (appointment) {
            is AppointmentDetails -> {
                setDataWithAppointment(holder, appointment)

            }
            is OfferDetailCart -> {
                setDataWithAppointmentOffer(holder, appointment)
            }
        }

    }

    override fun getItemCount(): Int {

        // Always 1 after construction, because init adds mData even when it is null.
        return mAppointments.size
    }

    /**
     * The values read with !! must be non-null: offerCartProduct, its dateTime.time and its
     * titles. A null in any of them throws while binding.
     */
    private fun setDataWithAppointmentOffer(holder: ViewHolder, mAppointment : OfferDetailCart) {
        val lAppointment = mAppointment.mOffer
        // Offer cards never show an avatar.
        holder.mAvatar.visibility = View.GONE
        // Day and month names are lowercased and then capitalized in the US locale, so "MONDAY"
        // becomes "Monday". The day string is parsed with toInt before it is passed to the date
        // placeholder.
        holder.mAppointmentDate.text = mContext.getString(R.string.view_product_date_placeholder, lAppointment?.dayOfWeek?.toLowerCase(Locale.US)?.capitalize(Locale.US), lAppointment?.month?.toLowerCase(Locale.US)?.capitalize(Locale.US), lAppointment?.day?.toInt(), Util.convertTimeToLocal(lAppointment?.offerCartProduct?.dateTime?.time!!))
        holder.mTitleAndSubtitles.layoutManager = LinearLayoutManager(mContext)
        holder.mTitleAndSubtitles.adapter = HeaderAndSubtitleAdapter(mContext, lAppointment!!.offerCartProduct!!.titles!!)

        // One row of labels for fewer than three, two rows otherwise
        var spanCount : Int = 0
        // A null labels list leaves spanCount at 0, and the tag list then gets no layout manager
        // or adapter. A list of 0 to 2 labels uses one row, and 3 or more use two.
        if(lAppointment.client?.clientLabels != null && lAppointment.client.clientLabels!!.size <3){
            spanCount = 1
        } else if(lAppointment.client?.clientLabels != null && lAppointment.client.clientLabels!!.size >= 3){
            spanCount = 2
        }


        if (spanCount > 0){
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL)
            holder.mClientTagsList.layoutManager = staggeredGridLayoutManager
            holder.mClientTagsList.adapter = StaggeredClientLabelsAdapter(lAppointment.client?.clientLabels)
        }

        if (mAppointment.mOffer?.tipAmount != null) {
            holder.tipAmount.visibility = View.VISIBLE
            // Formats the tip to two decimals in the default locale, so 5.0 becomes "+$5.00
            // pre-tip".
            holder.tipAmount.text = "+$" + String.format("%.2f", mAppointment.mOffer?.tipAmount) + " pre-tip"
        } else {
            holder.tipAmount.visibility = View.GONE
        }

        holder.mAddress.text = lAppointment?.offerCartProduct?.address?.line
        holder.mDistance.text = lAppointment?.distance
        
        // The rating and its divider are always shown or hidden together.
        if (lAppointment.client?.clientRating != null) {
            holder.mRating.visibility = View.VISIBLE
            holder.mRatingDividerLine.visibility = View.VISIBLE
            holder.mRating.text = lAppointment.client?.clientRating.toString()
        } else {
            holder.mRatingDividerLine.visibility = View.GONE
            holder.mRating.visibility = View.GONE
        }
        
        holder.mPayoutNoTip.text = lAppointment.payout
        holder.mBookings.text =  mContext.getString(R.string.view_product_bookings_placeholder, lAppointment.client?.bookings)
    }

    /**
     * Unlike the offer path, a null date time is passed through the let as null instead of
     * throwing. Titles must still be non-null.
     */
    fun setDataWithAppointment(holder: ViewHolder, mAppointment : AppointmentDetails) {
        holder.mAvatar.setImageURI(mAppointment.client?.clientAvatar)
        holder.mAppointmentDate.text = mContext.getString(R.string.view_product_date_placeholder, mAppointment.date?.dayOfWeekAbbrev?.toLowerCase(Locale.US)?.capitalize(Locale.US), mAppointment?.date?.month()?.toLowerCase(Locale.US)?.capitalize(Locale.US), mAppointment?.date?.day, mAppointment?.date?.time?.let {
            Util.convertTimeToLocal(
                it
            )
        })

        holder.mTitleAndSubtitles.layoutManager = LinearLayoutManager(mContext)
        // A new nested adapter is created on every bind.
        holder.mTitleAndSubtitles.adapter = HeaderAndSubtitleAdapter(mContext, mAppointment.titles!!)


        // One row of labels for fewer than three, two rows otherwise
        var spanCount = 0
        if(mAppointment.client?.clientLabels != null && mAppointment.client.clientLabels.size <3){
            spanCount = 1
        } else if(mAppointment.client?.clientLabels != null &&  mAppointment.client.clientLabels.size >= 3){
            spanCount = 2
        }

        if (spanCount > 0){
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL)
            holder.mClientTagsList.layoutManager = staggeredGridLayoutManager
            holder.mClientTagsList.adapter = StaggeredClientLabelsAdapter(mAppointment.client?.clientLabels)
        }

        if (mAppointment.appointmentTip != null) {
            holder.tipAmount.visibility = View.VISIBLE
            // The tip value is concatenated as it is, with no currency formatting. UPCOMING gives
            // "+X pre-tip", and every other type gives "+X tip".
            holder.tipAmount.text = if (mType == AppointmentType.UPCOMING) "+" + mAppointment.appointmentTip + " pre-tip" else "+" + mAppointment.appointmentTip + " tip"
        } else {
            holder.tipAmount.visibility = View.GONE

        }



        holder.mAddress.text = mAppointment.addressLine
        holder.mDistance.text = mAppointment.distance

        if (mAppointment.client?.clientRating != null) {
            holder.mRating.visibility = View.VISIBLE
            holder.mRatingDividerLine.visibility = View.VISIBLE
            holder.mRating.text = mAppointment.client?.clientRating.toString()
        } else {
            holder.mRatingDividerLine.visibility = View.GONE
            holder.mRating.visibility = View.GONE
        }
        
        holder.mPayoutNoTip.text = mAppointment.payoutNoTip

        holder.mBookings.text =  mContext.getString(R.string.view_product_bookings_placeholder, mAppointment.client?.bookings)


        // Only PAST hides the distance and the divider view cached as mDistanceDividerLine. Other
        // types leave both views as inflated.
        when (mType) {
            AppointmentType.PAST -> {
                holder.mDistance.visibility = View.GONE
                holder.mDistanceDividerLine.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Looks up each card view from the binding once, so binding code reads the fields instead of
     * searching the layout.
     */
    class ViewHolder(binding: ViewProductCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var mAvatar: SimpleDraweeView = binding.viewProductPicture
        var mAppointmentDate: TextView = binding.textviewProductDate
        var mTitleAndSubtitles: RecyclerView = binding.recyclerviewProductTitleAndSubtitle
        var mAddress: TextView = binding.textviewProductAddress
        var mDistance: TextView = binding.textviewProductMiles
        var mRating: TextView = binding.textviewProductRating
        var mBookings: TextView = binding.textviewProductBookings
        var mPayoutNoTip: TextView = binding.textviewProductAmount
        var mClientTagsList: RecyclerView = binding.recyclerviewProductLabelsContainer
        var mDistanceDividerLine: View = binding.viewProductBookingDivider
        var mRatingDividerLine: View = binding.viewProductRatingDivider
        var tipAmount: TextView = binding.textviewProductTip

    }


    /**
     * Of these values, the shown code checks only UPCOMING and PAST, and only on the appointment
     * path.
     */
    enum class AppointmentType {
        OFFERS, UPCOMING, PAST, NEARBY, SPECIAL_REQUESTS, APPOINTMENT, OFFER
    }

    init {
        mAppointments.add(mData)
    }


}
