/*
 * Holds a call number and a text number that Gson fills from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and readFromParcel must keep the same order, call then
 * text, or the two numbers come back swapped.
 */
package com.evlania.soothe_android_therapist.model.phone_bridge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PhoneBridges : Parcelable {

    @JvmField
    @SerializedName("call_number")
    var call: String? = null

    @JvmField
    @SerializedName("text_number")
    var text: String? = null

    /**
     * CREATOR uses this constructor to rebuild an instance from a parcel written by writeToParcel.
     */
    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    constructor(callNumber: String?, textNumber: String?) {
        call = callNumber
        text = textNumber
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(call)
        dest.writeString(text)
    }

    private fun readFromParcel(parcel: Parcel) {
        call = parcel.readString()
        text = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneBridges> {
            override fun createFromParcel(parcel: Parcel): PhoneBridges {
                return PhoneBridges(parcel)
            }

            override fun newArray(size: Int): Array<PhoneBridges?> {
                return arrayOfNulls(size)
            }
        }
    }
}
