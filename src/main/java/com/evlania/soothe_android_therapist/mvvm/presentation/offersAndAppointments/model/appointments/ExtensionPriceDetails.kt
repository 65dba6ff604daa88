/*
 * Carries the price of an extension together with its billing line items, and parcels the nullable
 * array by hand. writeToParcel writes a presence flag, then the length and each item, and
 * createFromParcel reads them back in the same order. The subtotal and total travel first, ahead
 * of the array.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.BillingLineItem

data class ExtensionPriceDetails(var subtotal: Int = 0,
                                 var total: String? = null,
                                 @SerializedName("billing_line_items")
                                 var billingLineItems: Array<BillingLineItem?>?
                                 ): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtensionPriceDetails> {
            override fun createFromParcel(parcel: Parcel): ExtensionPriceDetails = ExtensionPriceDetails(
                subtotal = parcel.readInt(), total = parcel.readString(), billingLineItems = parcel.run {
                    // A flag of 0 means the array was null. Otherwise the next int is the length,
                    // and readParcelable fills each slot, so an item written as null comes back as
                    // null.
                    when (readInt() == 0) {
                        true -> null
                        false -> Array(readInt()) {
                            readParcelable(ExtensionPriceDetails::class.java.classLoader)
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ExtensionPriceDetails>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(subtotal)
        writeString(total)
        // For two items this writes 1, then 2, then both parcelables; a null array writes only 0.
        billingLineItems.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(size)
                forEach { writeParcelable(it, flags) }
            }
        }
    }
}
