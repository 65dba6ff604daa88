/*
 * Holds one billing line as a description and amount string pair, parcelled in that order. The
 * companion object is named CREATOR so that Android finds it as the static Parcelable creator.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

class BillingLineItem(): Parcelable {
    var description: String? = null
    var amount: String? = null

    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
        amount = parcel.readString()
    }

    /**
     * Must stay in the same order as the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<BillingLineItem> {
        override fun createFromParcel(parcel: Parcel): BillingLineItem {
            return BillingLineItem(parcel)
        }

        override fun newArray(size: Int): Array<BillingLineItem?> {
            return arrayOfNulls(size)
        }
    }


}
