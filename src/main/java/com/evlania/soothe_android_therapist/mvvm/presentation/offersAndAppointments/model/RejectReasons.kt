/*
 * Holds a reason's id and its text, read from the JSON key name into reason, and restores both
 * from a Parcel while the object is being constructed.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.Soothe

open class RejectReasons protected constructor(parcel: Parcel) : Soothe(), Parcelable {

    @JvmField
    var id = 0

    @JvmField
    @SerializedName("name")
    var reason: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(reason)
    }

    /**
     * Reads id before reason to mirror the order writeToParcel uses.
     */
    fun readToParcel(parcel: Parcel) {
        id = parcel.readInt()
        reason = parcel.readString()
    }

    /**
     * Runs after the field initializers set id to 0 and reason to null, so the parcel values
     * replace those defaults instead of being reset by them.
     */
    init {
        readToParcel(parcel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RejectReasons> = object : Parcelable.Creator<RejectReasons> {
            override fun createFromParcel(parcel: Parcel): RejectReasons = RejectReasons(parcel)

            override fun newArray(size: Int): Array<RejectReasons?> = arrayOfNulls(size)
        }
    }
}
