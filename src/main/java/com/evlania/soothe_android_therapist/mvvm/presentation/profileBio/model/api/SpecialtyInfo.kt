/*
 * Holds one specialty entry (id, start year, training place) read from JSON through Gson field
 * names and passed between Android components as a Parcelable. The Parcel constructor must read
 * exactly what writeToParcel writes, in the same order: id, start year, then training place.
 * Changing the order or count on one side alone makes the other side read values into the wrong
 * fields.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialtyInfo(
    @SerializedName("pro_speciality_id")
    var proSpecialtyId: Int? = null,

    @SerializedName("start_year")
    var specialtyStartYear: Int? = null,

    @SerializedName("training_place")
    var specialtyTrainingPlace: String? = null
) : Parcelable {
    // Nullable ints are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because a mutable property cannot be smart-cast to Int after the
        // null check; a null id writes one int, a set id writes two.
        val proSpecialtyId = proSpecialtyId
        if (proSpecialtyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(proSpecialtyId)
        }
        val specialtyStartYear = specialtyStartYear
        if (specialtyStartYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specialtyStartYear)
        }
        // Written last, so the constructor reads it last, after both flag-and-value pairs.
        parcel.writeString(specialtyTrainingPlace)
    }

    companion object CREATOR : Parcelable.Creator<SpecialtyInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialtyInfo {
            return SpecialtyInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpecialtyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
