/*
 * Holds a therapist's id, name, earnings, rating, payout value and phone number, with
 * SerializedName mapping the snake_case JSON keys. It can be passed between Android components as
 * a Parcelable. The only constructor rebuilds it from a Parcel through readFromParcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Therapist(parcel: Parcel) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name, earnings, rating, payoutValue and then mobileNumber. readFromParcel reads
     * back in exactly this order, so any new field must go at the same position in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(earnings)
        dest.writeString(rating)
        dest.writeDouble(payoutValue)
        dest.writeString(mobileNumber)
    }

    @JvmField
    var id: Int = 0
    var name: String? = null
    var rating: String? = null
    var earnings: String? = null

    @SerializedName("therapist_requested_block")
    var therapistRequestedBlock: Boolean? = null

    @JvmField
    @SerializedName("payout_value")
    var payoutValue: Double = 0.0

    @SerializedName("mobile_number")
    var mobileNumber: String? = null

    init {
        readFromParcel(parcel)
    }

    /**
     * Mirrors writeToParcel field for field. Earnings is read before rating here because it is
     * written first there.
     */
    private fun readFromParcel(parcel: Parcel) {
        id = parcel.readInt()
        name = parcel.readString()
        earnings = parcel.readString()
        rating = parcel.readString()
        payoutValue = parcel.readDouble()
        mobileNumber = parcel.readString()

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Therapist> = object : Parcelable.Creator<Therapist> {
            override fun createFromParcel(parcel: Parcel): Therapist {
                return Therapist(parcel)
            }

            override fun newArray(size: Int): Array<Therapist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
