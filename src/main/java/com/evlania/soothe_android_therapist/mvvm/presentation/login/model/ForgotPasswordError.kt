/*
 * Holds one error's code and message and moves it through an Android Parcel, writing both strings
 * and reading them back in the same order via CREATOR.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordError(var code: String = "", var message: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ForgotPasswordError> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordError {
            // The read order must match writeToParcel; the !! holds because both fields are
            // non-null when they are written.
            return ForgotPasswordError(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ForgotPasswordError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordError> = Creator()
    }

}
