/*
 * Holds one server response: a result flag, cart offers, reject reasons and two counts, with field
 * names mapped to JSON keys through @SerializedName. It moves between Android components as a
 * Parcelable, and the Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons

class OfferCartList : Soothe, Parcelable {
    var result: Boolean
    @SerializedName("cart_product_offers")
    var offerList: List<Offer>?
    @SerializedName("reject_reasons")
    var rejectReasons: List<RejectReasons>?
    @SerializedName("appointment_offers_count")
    var appointmentOffersCount: Int = 0
    @SerializedName("appointments_count")
    var appointmentsCount: Int = 0


    protected constructor(`in`: Parcel) : super() {
        // The flag travels as a byte, 1 or 0, and any nonzero byte reads back as true.
        this.result = `in`.readByte().toInt() != 0
        // A list written as null by writeTypedList reads back as null here, so both lists stay
        // nullable.
        this.offerList = `in`.createTypedArrayList(Offer.CREATOR)
        this.rejectReasons = `in`.createTypedArrayList(RejectReasons.CREATOR)
        this.appointmentOffersCount = `in`.readInt()
        this.appointmentsCount = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (this.result) 1 else 0).toByte())
        dest.writeTypedList(this.offerList)
        dest.writeTypedList(this.rejectReasons)
        dest.writeInt(this.appointmentOffersCount)
        dest.writeInt(this.appointmentsCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferCartList> = object : Parcelable.Creator<OfferCartList>{
            override fun createFromParcel(`in`: Parcel): OfferCartList {
                return OfferCartList(`in`)
            }

            override fun newArray(size: Int): Array<OfferCartList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
