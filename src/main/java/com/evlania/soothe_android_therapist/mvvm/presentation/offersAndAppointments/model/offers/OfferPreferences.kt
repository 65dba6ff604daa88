/*
 * Carries a therapist's offer settings (availability, minimum advance notice and a list of session
 * lengths) as a Gson-mapped model that also flattens itself into a Parcel. Each nullable part is
 * written as a 0/1 presence int followed, when present, by that part's own writeToParcel output.
 * The Parcel constructor reads everything back in the same sequence, handing each nested part to
 * its type's CREATOR. Nested parts carry no length prefix, so any change to a nested type's parcel
 * layout shifts every value read after it.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferPreferences(var success:Boolean,
                            @SerializedName("offer_availability")
                       var offerAvailabiliy: OfferAvailability? = null,
                            @SerializedName("minimum_advanced_notice")
                       var minAdvanceNotice: OfferAdvanceNoticeItems? = null,
                            @SerializedName ("session_length_details")
                       var sessionLengthDetails: ArrayList<OfferSessionLengthDetails>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OfferAvailability.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OfferAdvanceNoticeItems.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size comes after the presence flag; with size 0 the loop is skipped and an empty
            // list, not null, is restored.
            val size = parcel.readInt()
            val list = ArrayList<OfferSessionLengthDetails>(size)
            for (i in 0 until size) {
                list.add(OfferSessionLengthDetails.CREATOR.createFromParcel(parcel))
            }
            list
        }) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val availability = offerAvailabiliy
        if (availability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availability.writeToParcel(parcel, flags)
        }
        val advanceNotice = minAdvanceNotice
        if (advanceNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advanceNotice.writeToParcel(parcel, flags)
        }
        val details = sessionLengthDetails
        if (details == null) {
            parcel.writeInt(0)
            // Returning here is harmless only because the session list is the last value written;
            // a field appended after it would be skipped whenever the list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferPreferences> {
        override fun createFromParcel(parcel: Parcel): OfferPreferences {
            return OfferPreferences(parcel)
        }

        override fun newArray(size: Int): Array<OfferPreferences?> {
            return arrayOfNulls(size)
        }
    }
}
