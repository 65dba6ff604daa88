/*
 * Bundles a local File, an optional Uri, a display name and an optional type, and writes them to a
 * Parcel in that order. The File goes through Java serialization, and the Uri goes through its own
 * Parcelable form.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class VerificationFileData(
    var verificationFile: File,
    var verificationUri: Uri?,
    var verificationFileName: String,
    var verificationFileType: String? = "Unknown"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readParcelable(VerificationFileData::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(verificationFile)
        parcel.writeParcelable(verificationUri, flags)
        parcel.writeString(verificationFileName)
        // The "Unknown" default applies only when a caller leaves out the type, and an explicit
        // null is written and read back as null.
        parcel.writeString(verificationFileType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerificationFileData> {
        override fun createFromParcel(parcel: Parcel): VerificationFileData {
            return VerificationFileData(parcel)
        }

        override fun newArray(size: Int): Array<VerificationFileData?> {
            return arrayOfNulls(size)
        }
    }

}
