/*
 * Holds a therapist's profile details, filled by Gson from JSON using the SerializedName keys and
 * parceled by hand for passing between components. writeToParcel writes the sixteen properties in
 * a fixed order, and Creator.createFromParcel starts from an empty instance and assigns them back
 * in that same order. Nested specialties, modalities and compliments are written as typed lists,
 * so each element type's own creator must match its writer. TherapistProfile writes this object
 * inline into its own parcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TherapistInfo : Parcelable {
    var status : String? = null

    @SerializedName("profile_picture")
    var profilePicture : String? = null
    var specialties : List<Specialty>? = null
    @SerializedName("enhanced_specialties")
    var enhancedSpecialties : List<SpecialtyModality>? = null
    /**
     * Stays 0 when the JSON has no bookings value, and it is written as a plain int, so it can
     * never be null.
     */
    var bookings = 0
    var city : String? = null
    var state : String? = null
    @SerializedName("about_title")
    var aboutTitle : String? = null
    @SerializedName("about_description")
    var aboutDescription : String? = null
    var compliments : List<Compliment>? = null
    /**
     * Written with writeDouble and read with readDouble; swapping either side for an int call
     * would shift every later field.
     */
    var rating = 0.0
    var years = 0
    var bio : String? = null

    @SerializedName("default_bio")
    var defaultBio: String? = null

    /**
     * Declared as ArrayList because createStringArrayList returns that type, and it keeps null
     * when a null list was written.
     */
    @SerializedName("rejection_list")
    var rejectionList: ArrayList<String>? = null

    @SerializedName("rejection_comment")
    var rejectionComment: String? = null

    /**
     * No-argument constructor used by Creator to build an empty instance before assigning the
     * parceled values.
     */
    constructor()

    // This must stay in step with createFromParcel, which reads the properties in this order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(profilePicture)
        dest.writeTypedList(specialties)
        dest.writeTypedList(enhancedSpecialties)
        dest.writeInt(bookings)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(aboutTitle)
        dest.writeString(aboutDescription)
        dest.writeTypedList(compliments)
        dest.writeDouble(rating)
        dest.writeInt(years)
        dest.writeString(bio)
        dest.writeString(defaultBio)
        dest.writeStringList(rejectionList)
        dest.writeString(rejectionComment)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TherapistInfo> {
        override fun createFromParcel(parcel: Parcel): TherapistInfo {
            // The values are assigned one at a time rather than passed to a constructor, so their
            // order is plainly visible against writeToParcel.
            val info = TherapistInfo()
            info.status = parcel.readString()
            info.profilePicture = parcel.readString()
            info.specialties = parcel.createTypedArrayList(Specialty.CREATOR)
            info.enhancedSpecialties = parcel.createTypedArrayList(SpecialtyModality.CREATOR)
            info.bookings = parcel.readInt()
            info.city = parcel.readString()
            info.state = parcel.readString()
            info.aboutTitle = parcel.readString()
            info.aboutDescription = parcel.readString()
            info.compliments = parcel.createTypedArrayList(Compliment.CREATOR)
            info.rating = parcel.readDouble()
            info.years = parcel.readInt()
            info.bio = parcel.readString()
            info.defaultBio = parcel.readString()
            info.rejectionList = parcel.createStringArrayList()
            info.rejectionComment = parcel.readString()
            return info
        }

        override fun newArray(size: Int): Array<TherapistInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TherapistInfo> = Creator()
    }

}
