/*
 * Describes a cart product with its titles, image, cart, optional tracker and date, and parcels
 * them in a fixed order that createFromParcel must mirror field by field. The nested cart and
 * tracker are written inline through their own writeToParcel and read back directly through their
 * creators. The date goes through writeParcelable, which also records its class, so readParcelable
 * needs a class loader.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.CartProductTracker
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment

data class SimplifiedCartProduct(
    var id: Int,
    var status: String,
    var kind: String,
    var title: String,

    @SerializedName("modality_title")
    var modalityTitle: String,

    @SerializedName("detailed_title")
    var detailedTitle: String,

    @SerializedName("cart_product_image_url")
    var modalityImage: String,

    var cart: SimplifiedCart,

    var tracker: CartProductTracker?,

    @SerializedName("date_time")
    var dateTime: DefaultAppointment.CartProductDate
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status)
        dest.writeString(kind)
        dest.writeString(title)
        dest.writeString(modalityTitle)
        dest.writeString(detailedTitle)
        dest.writeString(modalityImage)
        // The cart is written without a null marker, so it must be read back immediately after the
        // six strings.
        cart.writeToParcel(dest, flags)

        // Write a nullable tracker
        val tracker = this.tracker
        // A 0 or 1 flag comes before the tracker so the reader knows whether tracker fields
        // follow, and leaving it out would shift every later read.
        if (tracker == null) {
            dest.writeInt(0) // false, tracker is null
        } else {
            dest.writeInt(1) // true, tracker is not null
            tracker.writeToParcel(dest, flags)
        }

        dest.writeParcelable(dateTime, flags)
    }

    companion object CREATOR : Parcelable.Creator<SimplifiedCartProduct> {
        /**
         * Reads the values in the same order writeToParcel wrote them, and the flag read just
         * before the tracker decides whether tracker fields are parsed or tracker is set to null.
         */
        override fun createFromParcel(parcel: Parcel): SimplifiedCartProduct = SimplifiedCartProduct(
            id = parcel.readInt(),
            status = parcel.readString()!!,
            kind = parcel.readString()!!,
            title = parcel.readString()!!,
            modalityTitle = parcel.readString()!!,
            detailedTitle = parcel.readString()!!,
            modalityImage = parcel.readString()!!,
            cart = SimplifiedCart.createFromParcel(parcel),
            tracker = if (parcel.readInt() != 0) CartProductTracker.createFromParcel(parcel) else null,
            dateTime = parcel.readParcelable<DefaultAppointment.CartProductDate>(SimplifiedCartProduct::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<SimplifiedCartProduct?> = arrayOfNulls(size)
    }
}
