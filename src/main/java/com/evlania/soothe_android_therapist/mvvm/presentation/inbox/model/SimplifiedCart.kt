/*
 * Holds a cart id and two flags and parcels them as three ints in declaration order, so
 * createFromParcel can rebuild them by position alone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimplifiedCart(
    @SerializedName("cart_id")
    var cartId: Int,

    @SerializedName("is_couples")
    var isCouples: Boolean,

    @SerializedName("back_to_back")
    var backToBack: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cartId)
        // The booleans are written through writeInt, so each flag is stored as 1 or 0.
        dest.writeInt(if (isCouples) 1 else 0)
        dest.writeInt(if (backToBack) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SimplifiedCart> {
        /**
         * Any nonzero int reads back as true, so a stored 1 gives true and a stored 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): SimplifiedCart = SimplifiedCart(
            cartId = parcel.readInt(),
            isCouples = parcel.readInt() != 0,
            backToBack = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SimplifiedCart?> = arrayOfNulls(size)
    }
}
