/*
 * Carries one appointment's cart product id, client name and start and end time strings, read from
 * JSON under snake_case keys and passed between Android components as a Parcelable. writeToParcel
 * and CREATOR must stay in step, because the parcel holds bare values with no field names.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICGeneralAppointment(
        @SerializedName("cart_product_id")
        var cartProductId: Int,

        @SerializedName("client_name")
        var clientName: String,

        @SerializedName("start_time")
        var startTime: String,

        @SerializedName("end_time")
        var endTime: String
) : Parcelable {
        override fun describeContents(): Int { return 0 }

        /**
         * Writes the int first and then the three strings in declaration order; createFromParcel
         * reads them back in exactly this sequence, so any reordering or added field must change
         * both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(cartProductId)
                dest.writeString(clientName)
                dest.writeString(startTime)
                dest.writeString(endTime)
        }

        companion object CREATOR: Parcelable.Creator<ICGeneralAppointment> {
                /**
                 * The !! assertions rely on writeToParcel only ever writing the non-null String
                 * properties.
                 */
                override fun createFromParcel(parcel: Parcel): ICGeneralAppointment {
                        return ICGeneralAppointment(
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }
                override fun newArray(size: Int): Array<ICGeneralAppointment?> {
                        return arrayOfNulls(size)
                }
        }
}
