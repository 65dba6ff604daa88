/*
 * Carries the availability settings for a request: the same JSON keys as OfferAvailability, but
 * without id or active. The three nullable Ints are each written as a 1 or 0 presence flag, with
 * the value following only when the flag is 1. allowCouples comes last as 1 or 0. createFromParcel
 * reads them back in the same order and passes them positionally to the constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferAvailabilityRequestData(
    @SerializedName("min_session_length")
    var minSessionLength: Int? = null,
    @SerializedName("max_session_length")
    var maxSessionLength: Int? = null,
    @SerializedName("minimum_advanced_notice")
    var minAdvanceNotice: Int? = null,
    @SerializedName("allow_couples")
    var allowCouples: Boolean = false,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: all three null with allowCouples true writes 0, 0, 0, 1, which is four ints.
        // Setting maxSessionLength to 90 changes this to 0, 1, 90, 0, 1.
        if (minSessionLength != null) {
            dest.writeInt(1)
            dest.writeInt(minSessionLength!!)
        } else {
            dest.writeInt(0)
        }
        if (maxSessionLength != null) {
            dest.writeInt(1)
            dest.writeInt(maxSessionLength!!)
        } else {
            dest.writeInt(0)
        }
        if (minAdvanceNotice != null) {
            dest.writeInt(1)
            dest.writeInt(minAdvanceNotice!!)
        } else {
            dest.writeInt(0)
        }
        // Only one boolean follows here, unlike OfferAvailability, so the two parcel layouts are
        // not interchangeable.
        dest.writeInt(if (allowCouples) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferAvailabilityRequestData> = object : Parcelable.Creator<OfferAvailabilityRequestData> {
            override fun createFromParcel(source: Parcel): OfferAvailabilityRequestData {
                // The arguments are positional, so the reads must line up with both the
                // constructor's parameter order and the write order above.
                return OfferAvailabilityRequestData(
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<OfferAvailabilityRequestData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
