/*
 * Describes one verification type from the server: its title, slug, pending-request text, a list
 * of CurrentVerification entries and a nested VerificationInfo, and carries it through a Parcel.
 * writeToParcel emits the three strings, then the list as a presence flag, a count and each
 * element, then the VerificationInfo behind its own flag. createFromParcel consumes that same
 * sequence in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VerificationType(
    @SerializedName("title")
    var title: String? = null, var slug: String,
    @SerializedName("evident_pending_requests")
    var evidentPendingRequest: String? = null,
    @SerializedName("verifications")
    var currentVerification: ArrayList<CurrentVerification>? = null,
    @SerializedName("verification_info")
    var verificationInfo: VerificationInfo? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(evidentPendingRequest)
        // A null list writes only 0, while an empty list writes 1 followed by a count of 0. The
        // reader therefore gives back null for the first and an empty ArrayList for the second,
        // keeping the two cases apart.
        currentVerification.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { verification ->
                    verification.writeToParcel(parcel, flags)
                }
            }
        }
        verificationInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

    }


    companion object CREATOR : Parcelable.Creator<VerificationType> {
        override fun createFromParcel(parcel: Parcel): VerificationType {
            // slug is non-null, so if a null string is read at this position the !! throws instead
            // of building the object.
            return VerificationType(
                title = parcel.readString(),
                slug = parcel.readString()!!,
                evidentPendingRequest = parcel.readString(),
                currentVerification = if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<CurrentVerification>().apply {
                        repeat(parcel.readInt()) {
                            add(CurrentVerification.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                verificationInfo = if (parcel.readInt() == 0) null else VerificationInfo.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<VerificationType?> {
            return arrayOfNulls(size)
        }
    }

}
