/*
 * Holds the extension price details for four add-on durations. Gson fills them from JSON by their
 * snake_case keys, and they can be passed between Android components as a Parcelable.
 * writeToParcel and readParcel must handle the four fields in the same order, because Parcel data
 * carries no field names.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ExtensionPrices : Parcelable {
    @SerializedName("fifteen_minutes")
    var fifteenMinutes: ExtensionPriceDetails?= null

    @SerializedName("thirty_minutes")
    var thirtyMinutes: ExtensionPriceDetails?= null

    @SerializedName("forty_five_minutes")
    var fortyFiveMinutes: ExtensionPriceDetails?= null

    @SerializedName("sixty_minutes")
    var sixtyMinutes: ExtensionPriceDetails?= null

    /**
     * Used only by CREATOR when the framework rebuilds an instance from a Parcel.
     */
    constructor(parcel: Parcel) {
        readParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(fifteenMinutes, flags)
        dest.writeParcelable(thirtyMinutes, flags)
        dest.writeParcelable(fortyFiveMinutes, flags)
        dest.writeParcelable(sixtyMinutes, flags)
    }

    /**
     * A field written as null comes back as null, so a missing duration stays absent after the
     * round trip.
     */
    private fun readParcel(parcel: Parcel) {
        fifteenMinutes = parcel.readParcelable(javaClass.classLoader)
        thirtyMinutes = parcel.readParcelable(javaClass.classLoader)
        fortyFiveMinutes = parcel.readParcelable(javaClass.classLoader)
        sixtyMinutes = parcel.readParcelable(javaClass.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtensionPrices> {
            override fun createFromParcel(parcel: Parcel) = ExtensionPrices(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ExtensionPrices>(size)
        }
    }
}
