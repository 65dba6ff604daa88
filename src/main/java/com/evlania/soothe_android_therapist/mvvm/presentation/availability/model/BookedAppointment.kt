/*
 * Carries one booked appointment through JSON, using Gson's SerializedName keys, and between
 * Android components as a Parcelable. Every field is nullable and defaults to null. writeToParcel
 * and createFromParcel must use the same order, cartProductId first and then the five strings, or
 * values land in the wrong fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An appointment booked inside an instant-confirmation block (booked_continuous_availabilities).
 */
data class BookedAppointment(
        @SerializedName("cart_product_id")
        var cartProductId: Int? = null,

        @SerializedName("client_name")
        var clientName: String? = null,

        var distance: String? = null,

        @SerializedName("distance_units")
        var units: String? = null,

        @SerializedName("start_time")
        var startTime: String? = null,

        @SerializedName("end_time")
        var endTime: String? = null
) : Parcelable {
        override fun describeContents(): Int { return 0 }

        /**
         * cartProductId goes through writeValue, which also records null, so a missing id reads
         * back as null rather than 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeValue(cartProductId)
                dest.writeString(clientName)
                dest.writeString(distance)
                dest.writeString(units)
                dest.writeString(startTime)
                dest.writeString(endTime)
        }

        /**
         * Named CREATOR so that Android finds it as the static field that Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<BookedAppointment> {
                override fun createFromParcel(parcel: Parcel): BookedAppointment {
                        return BookedAppointment(
                                parcel.readValue(Int::class.java.classLoader) as Int?,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString()
                        )
                }

                /**
                 * Supplies the typed array the framework asks for when it reads a list of these;
                 * every slot starts null.
                 */
                override fun newArray(size: Int): Array<BookedAppointment?> {
                        return arrayOfNulls(size)
                }
        }
}
