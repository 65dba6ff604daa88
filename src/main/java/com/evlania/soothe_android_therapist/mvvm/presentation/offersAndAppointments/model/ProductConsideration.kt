/*
 * Pairs an icon id with a description text and moves them through an Android Parcel, writing the
 * int and then the string, and reading them back in that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

data class ProductConsideration(
    val iconId:Int,
    val description: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconId)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductConsideration> {
        override fun createFromParcel(parcel: Parcel): ProductConsideration {
            // The non-null assertion throws if the parcel held a null string where the description
            // was expected.
            return ProductConsideration(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductConsideration?> {
            return arrayOfNulls(size)
        }
    }
}
