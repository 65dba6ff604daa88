/*
 * Wraps the verification-types reply, a result flag plus an optional list of VerificationType.
 * writeToParcel stores it as the boolean int, a presence flag, a count and then each element in
 * turn, and createFromParcel reads those values back in that order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VerificationTypesResponse(
    val result: Boolean,
    @SerializedName("verification_types")
    var verificationTypes: ArrayList<VerificationType>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        verificationTypes.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count tells the reader how many times to call
                // VerificationType.createFromParcel. For example, a list of 2 writes 1, then 2,
                // then two full VerificationType records.
                parcel.writeInt(it.size)
                it.forEach { verificationType ->
                    verificationType.writeToParcel(parcel, flags)
                }
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<VerificationTypesResponse> {
        override fun createFromParcel(parcel: Parcel): VerificationTypesResponse {
            return VerificationTypesResponse(
                result = parcel.readInt() != 0,
                verificationTypes = if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<VerificationType>().apply {
                        // Each element reads all of its own nested fields before the next element
                        // starts.
                        repeat(parcel.readInt()) {
                            val verificationType = VerificationType.createFromParcel(parcel)
                            add(verificationType)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VerificationTypesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
