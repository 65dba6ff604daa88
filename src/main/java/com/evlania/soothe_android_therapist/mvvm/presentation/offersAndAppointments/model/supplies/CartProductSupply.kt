/*
 * Holds one supply line for a cart product and can be passed between Android components as a
 * Parcelable, writing and reading its three fields in one fixed order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies

import android.os.Parcel
import android.os.Parcelable

data class CartProductSupply (
    val name: String = "",
    val warning: Boolean = false,
    var visible: Boolean = true
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes (name, warning, visible), so the two must be
     * changed together; any nonzero int counts as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Booleans go out as 1 or 0 because this code writes them with writeInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (warning) 1 else 0)
        parcel.writeInt(if (visible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartProductSupply> {
        override fun createFromParcel(parcel: Parcel): CartProductSupply {
            return CartProductSupply(parcel)
        }

        override fun newArray(size: Int): Array<CartProductSupply?> {
            return arrayOfNulls(size)
        }
    }
}
