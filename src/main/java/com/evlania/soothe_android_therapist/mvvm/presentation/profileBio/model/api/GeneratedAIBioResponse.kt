/*
 * Holds the server's reply with generated bios: two flags plus the bio strings, which Gson fills
 * from the openai_bios key. The Parcel methods move it between Android components in one fixed
 * field order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GeneratedAIBioResponse(
    var susccess: Boolean,
    var result: Boolean,
    // list of generated bios
    @SerializedName("openai_bios") var generatedBiosList: ArrayList<String>
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as an int, 1 for true and 0 for false, to match the readInt() != 0
     * checks in the Parcel constructor. This write order must stay the same as the constructor's
     * read order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (susccess) 1 else 0)
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeStringList(this.generatedBiosList)
    }

    /**
     * Reads the values back in the order writeToParcel wrote them: the first flag, then the second
     * flag, then the string list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!
    )

    /**
     * Android finds the factory by the name CREATOR; it only hands the parcel to the constructor
     * above.
     */
    companion object CREATOR : Parcelable.Creator<GeneratedAIBioResponse> {
        override fun createFromParcel(parcel: Parcel): GeneratedAIBioResponse {
            return GeneratedAIBioResponse(parcel)
        }

        override fun newArray(size: Int): Array<GeneratedAIBioResponse?> {
            return arrayOfNulls(size)
        }
    }

}
