/*
 * Defines an offer's service entry (title, image URL and add-ons) whose only constructor fills the
 * fields from a Parcel. That constructor is protected, so outside callers go through CREATOR or a
 * subclass. The init block reads title, imageUrl and addOns in the same order writeToParcel writes
 * them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.AddOn

open class OfferServices protected constructor(parcel: Parcel) : Parcelable
{
        var title : String? = null
        @SerializedName("image_url")
        var  imageUrl : String? = null

        @SerializedName("add_ons")
        var addOns: List<AddOn>? = null

        init {
            title = parcel.readString()
            imageUrl = parcel.readString()
            // A null list written by writeTypedList is read back as null, so null and empty stay
            // distinct across the round trip.
            addOns = parcel.createTypedArrayList(AddOn.CREATOR)
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(imageUrl)
            dest.writeTypedList(addOns)
        }
        override fun describeContents(): Int {
            return 0
        }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferServices> = object : Parcelable.Creator<OfferServices> {
            override fun createFromParcel(parcel: Parcel): OfferServices {
                return OfferServices(parcel)
            }
            override fun newArray(size: Int): Array<OfferServices?> {
                return arrayOfNulls(size)
            }
        }
    }
}
