/*
 * Wraps the availability request data under the JSON key "offer_availability" for Gson. For
 * parcels it hands all the work to the wrapped data's own writeToParcel and CREATOR, so the
 * wrapper writes no bytes of its own.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferAvailabilityRequestBody(
    @SerializedName("offer_availability")
    val offerAvailabilityRequestData: OfferAvailabilityRequestData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only the inner object's ints, so it must be read back through the
        // matching inner CREATOR.
        offerAvailabilityRequestData.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferAvailabilityRequestBody> =
            object : Parcelable.Creator<OfferAvailabilityRequestBody> {
                override fun createFromParcel(source: Parcel): OfferAvailabilityRequestBody {
                    // Reading with OfferAvailabilityRequestData.CREATOR mirrors the delegated
                    // write; any extra read here would shift every later field.
                    return OfferAvailabilityRequestBody(
                        offerAvailabilityRequestData = OfferAvailabilityRequestData.CREATOR.createFromParcel(source)
                    )
            }

            override fun newArray(size: Int): Array<OfferAvailabilityRequestBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
