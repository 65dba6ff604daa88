/*
 * Carries a cart's id and its couples and back-to-back flags, named for Gson by snake_case keys.
 * It parcels them as three ints, with each flag written as 1 or 0.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cart(
    @SerializedName("cart_id")
    var cartId: Int,
    @SerializedName("is_couples")
    var isCouples: Boolean,
    @SerializedName("back_to_back")
    var backToBack: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cartId)
        dest.writeInt(if(isCouples) 1 else 0)
        dest.writeInt(if(backToBack) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        /**
         * Kotlin evaluates the arguments left to right, so the three reads fill cartId, isCouples
         * and backToBack in write order. Reordering the parameters would mix the values up.
         */
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
