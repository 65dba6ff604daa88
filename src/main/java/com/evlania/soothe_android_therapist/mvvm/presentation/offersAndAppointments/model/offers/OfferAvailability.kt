/*
 * Holds an offer's availability settings and moves them between JSON and Android parcels; Gson
 * maps the snake_case keys onto the fields. writeToParcel writes every field as an int in a fixed
 * order: id, then each nullable Int as a presence flag (1 or 0) followed by its value only when
 * present, then the two booleans as 1 or 0. CREATOR.createFromParcel reads ints back in exactly
 * that order, so any change to one side must be matched on the other.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferAvailability(
    var id: Int,
    @SerializedName("min_session_length")
    var minSessionLength: Int? = null,
    @SerializedName("max_session_length")
    var maxSessionLength: Int? = null,
    @SerializedName("minimum_advanced_notice")
    var minAdvanceNotice: Int? = null,
    @SerializedName("allow_couples")
    var allowCouples: Boolean = false,
    var active: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Example: minSessionLength 60 writes 1 then 60, while null writes only 0, so a null field
        // takes one int and a set field takes two.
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
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (allowCouples) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferAvailability> = object : Parcelable.Creator<OfferAvailability> {
            override fun createFromParcel(source: Parcel): OfferAvailability {
                // takeIf passes only a nonzero flag on to let, which then reads the value; a zero
                // flag gives null and reads nothing more, which keeps the later fields aligned.
                return OfferAvailability(
                    source.readInt(),
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() },
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OfferAvailability?> {
                return arrayOfNulls(size)
            }
        }
    }
}
