/*
 * Carries an employee's first name, last name and email, filled from JSON by Gson under the
 * snake_case keys and passed between Android components as a Parcelable. writeToParcel and Creator
 * must use the same field order, because the parcel holds the three strings with no keys.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This class represents details of employee such as first name, last name and email of employee
 */
data class B2BEmployeeDetails(
    @SerializedName("first_name")
    val firstName: String?, 
    @SerializedName("last_name")
    val lastName: String?, 
    @SerializedName("email")
    val email: String?,
) : Parcelable {
    class Creator : Parcelable.Creator<B2BEmployeeDetails> {
        override fun createFromParcel(parcel: Parcel): B2BEmployeeDetails {
            // Each readString call takes the next string in write order, so reordering either side
            // silently swaps fields.
            return B2BEmployeeDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<B2BEmployeeDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<B2BEmployeeDetails> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.email)
    }
}
