/*
 * Holds one past-appointment entry parsed from JSON by Gson, where SerializedName maps the
 * snake_case keys, and makes it Parcelable so it can be passed between Android components. The
 * secondary constructor reads values back in exactly the order writeToParcel writes them. Cart and
 * tracker are each preceded by an int presence flag, while date is written with writeParcelable
 * and required to be non-null when read back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.appointmentHistory

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.CartProductTracker
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Cart
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment

data class AppointmentHistoryDetails(
    var id: Int = 0,
    var title: String? = null,
    var kind: String? = null,
    var status: String? = null,

    @SerializedName("detailed_title")
    var detailedTitle: String? = null,
    @SerializedName("modality_title")
    var modalityTitle: String? = null,
    @SerializedName("cart_product_image_url")
    var cartProdImageUrl: String? = null,

    var cart: Cart? = null,
    var tracker: CartProductTracker? = null,

    @SerializedName("date_time")
    var date: DefaultAppointment.CartProductDate
) : Parcelable {
    /**
     * Reads id, six strings, the flagged cart, the flagged tracker and then date, matching
     * writeToParcel step for step; if either side changes order alone, every later read lands on
     * the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Cart.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) CartProductTracker.CREATOR.createFromParcel(parcel) else null,
        parcel.readParcelable<DefaultAppointment.CartProductDate>(AppointmentHistoryDetails::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(kind)
        parcel.writeString(status)
        parcel.writeString(detailedTitle)
        parcel.writeString(modalityTitle)
        parcel.writeString(cartProdImageUrl)
        // Nullable parcelables are preceded by a presence flag (0 = null, 1 = present)
        val cart = this.cart
        if (cart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, flags)
        }
        val tracker = this.tracker
        if (tracker == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tracker.writeToParcel(parcel, flags)
        }
        // Date is non-null, so this always writes a real value; the reading constructor asserts it
        // back with !!, loading it through this class's classloader.
        parcel.writeParcelable(date, flags)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR to meet the Parcelable requirement; TypedAppointmentHistory
     * also calls its createFromParcel directly to restore nested details.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentHistoryDetails> {
        override fun createFromParcel(parcel: Parcel): AppointmentHistoryDetails {
            return AppointmentHistoryDetails(parcel)
        }

        /**
         * Returns an array whose slots are all null, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<AppointmentHistoryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
