/*
 * Models an upcoming appointment on top of DefaultAppointment, adding location image, driving
 * distance and time, a detailed address, a tracker and a list of add-ons. addressLine and addOns
 * turn the address and the add-on list into display text. getDistance formats the distance through
 * a string resource read from the application context.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.CartProductTracker
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.AddOn

class UpcomingAppointment() : DefaultAppointment(), Parcelable {

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null

    @SerializedName("location_image_url")
    var locationImageUrl: String? = null

    @SerializedName("distance_units")
    var distanceUnit: String? = null

    @SerializedName("driving_distance")
    var drivingDistance: String? = null

    @SerializedName("driving_time")
    var drivingTime: String? = null

    @JvmField
    var address: AppointmentDetails.AppointmentDetailedAddress? = null


    var tracker: CartProductTracker? = null
    @JvmField
    var distance: String? = null
    var addOnsList: ArrayList<AddOn>? = null
        get() = field

    /**
     * Requires both address and its address string to be set; if either is null, the !! throws a
     * NullPointerException.
     */
    override val addressLine: String
        get() = address?.address!!

    /**
     * With more than three add-ons it returns only a count, so five give "+ 5  Add Ons"; with one
     * to three it joins their shortDescription values with newlines, so A and B give "A\nB"; a
     * null or empty list gives an empty string.
     */
    override val addOns: String
        get() {
            val addons = StringBuilder()
            addOnsList?.let { list ->
                if (list.isNotEmpty()) {
                    if (list.size > 3) return "+ ${list.size}  Add Ons"
                    else list.forEach {
                        if (addons.isEmpty()) addons.append(it.shortDescription)
                        else {
                            addons.append("\n")
                            addons.append(it.shortDescription)
                        }
                    }
                    return addons.toString()
                }
            }
            return ""
        }

    /**
     * A null or empty distance gives an empty string; any other value is filled into the
     * appointmentdetails__milesaway resource, so "3.2" comes back inside that resource's text.
     */
    fun getDistance(): String {
        distance?.let {
            if (it.isNotEmpty())
                return SootheApplication.appContext.resources.getString(
                    R.string.appointmentdetails__milesaway,
                    distance
                )
            else return ""
        }
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<UpcomingAppointment> {
        override fun createFromParcel(parcel: Parcel): UpcomingAppointment {
            // Only a marker value is parcelled; no field state is restored
            parcel.readInt()
            return UpcomingAppointment()
        }

        override fun newArray(size: Int): Array<UpcomingAppointment?> {
            return arrayOfNulls(size)
        }
    }
}
