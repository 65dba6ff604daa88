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
     * bookings, rating and years keep these zero defaults when the JSON omits them.
     */
    var bookings = 0
    var city : String? = null
    var state : String? = null
    @SerializedName("about_title")
    var aboutTitle : String? = null
    @SerializedName("about_description")
    var aboutDescription : String? = null
    var compliments : List<Compliment>? = null
    var rating = 0.0
    var years = 0
    var bio : String? = null

    @SerializedName("default_bio")
    var defaultBio: String? = null

    @SerializedName("rejection_list")
    var rejectionList: ArrayList<String>? = null

    @SerializedName("rejection_comment")
    var rejectionComment: String? = null

    constructor()

    // Only a marker is parcelled; the properties are not carried over.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TherapistInfo> {
        override fun createFromParcel(parcel: Parcel): TherapistInfo {
            // Consumes the single int written by writeToParcel so the parcel position stays
            // aligned for later reads. The returned instance has every property at its default.
            parcel.readInt()
            return TherapistInfo()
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
