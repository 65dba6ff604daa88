/*
 * Carries a one-time event's provider count, hourly rate, type, id and guest count, mapped from
 * JSON keys by Gson, and flattens it into an Android Parcel and back. writeToParcel and
 * createFromParcel walk the five fields in one fixed order, so a field added or moved must change
 * both methods together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OneTimeEvent(
    @SerializedName("providers_number")
    var providersNumber: Int? = null,
    @SerializedName("hourly_rate_amount")
    var hourlyRateAmount: String? = null,
    @SerializedName("event_type")
    var eventType: String? = null,
    @SerializedName("event_id")
    var eventId: Int? = null,
    @SerializedName("guests_number")
    var guestsNumber: Int? = null,

    ) : Parcelable {

    // Nullable numbers are written behind a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val providers = providersNumber
        if (providers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(providers)
        }
        parcel.writeString(hourlyRateAmount)
        parcel.writeString(eventType)
        val event = eventId
        if (event == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(event)
        }
        val guests = guestsNumber
        if (guests == null) {
            parcel.writeInt(0)
            // An absent guest count ends the record with just the 0 flag.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(guests)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OneTimeEvent> {
        override fun createFromParcel(parcel: Parcel): OneTimeEvent {
            // Arguments are evaluated left to right, matching the write order; e.g. a null
            // providersNumber was written as a lone 0, so the next read starts at
            // hourlyRateAmount.
            return OneTimeEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<OneTimeEvent?> {
            return arrayOfNulls(size)
        }
    }
}
