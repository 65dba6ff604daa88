/*
 * OfferAdvanceNoticeItems pairs an optional minimum and maximum ICDurationValues and parcels them
 * by hand. Each value is written as a presence int, followed by the nested object's own parcel
 * data when present. Creator reads them back in the same order through ICDurationValues' creator.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.ICDurationValues
import kotlinx.parcelize.parcelableCreator

data class OfferAdvanceNoticeItems(
    var minimum: ICDurationValues? = null,
    var maximum: ICDurationValues? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Minimum is written before maximum, and createFromParcel depends on that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        minimum.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        maximum.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<OfferAdvanceNoticeItems> {
        override fun createFromParcel(parcel: Parcel): OfferAdvanceNoticeItems {
            return OfferAdvanceNoticeItems(
                parcel.readInt().let {
                    // A zero flag means nothing follows for this value; otherwise the nested
                    // object is read right here, so its write and read sides must consume the same
                    // data.
                    if (it == 0) null else parcelableCreator<ICDurationValues>().createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else parcelableCreator<ICDurationValues>().createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<OfferAdvanceNoticeItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferAdvanceNoticeItems> = Creator()
    }
}
