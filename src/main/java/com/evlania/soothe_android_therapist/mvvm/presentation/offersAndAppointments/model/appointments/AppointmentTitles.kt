/*
 * Pairs a nullable title and subtitle as a data class and parcels them as two strings, title
 * first. createFromParcel reads them back in that order, and either one may come back null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

data class AppointmentTitles(
    var title: String?,
    var subtitle: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentTitles> {
        override fun createFromParcel(parcel: Parcel): AppointmentTitles {
            return AppointmentTitles(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppointmentTitles?> {
            return arrayOfNulls(size)
        }
    }
}
