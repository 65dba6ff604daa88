/*
 * Holds the notes for an appointment request (pets, stairs, table, hotel, parking, gate code,
 * medical details), filled by Gson from snake_case JSON keys. It turns the pet flags and the stair
 * count into display text from app string resources, and it passes between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one fixed layout: a leading int,
 * four ints, then five strings. Any field that is added or moved must change in both at the same
 * position.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.Soothe

class AppointmentRequestNotes : Soothe(), Parcelable {

    @SerializedName("has_dogs")
    var hasDogs: Boolean = false

    @SerializedName("has_cats")
    var hasCats: Boolean = false

    @SerializedName("flights_of_stairs")
    var flightsOfStairs: Int = 0

    @SerializedName("has_table")
    var hasTable: Boolean = false

    @SerializedName("hotel_name")
    var hotelName: String? = null

    /**
     * Starts as an empty string while hotelName and parkingType start as null, so a caller
     * checking for a missing value must handle both null and empty.
     */
    @SerializedName("hotel_room_number")
    var hotelRoomNumber: String? = ""

    @SerializedName("parking_type")
    var parkingType: String? = null

    @SerializedName("gate_door_code")
    var gateDoorCode: String? = ""

    @SerializedName("medical_info")
    var medicalInfo: String? = ""

    /**
     * Both flags are tested first so the combined text wins: with hasCats and hasDogs both true
     * the result is request_catsanddogs, not request_cats. With neither flag set the result is an
     * empty string. The text comes from the application-wide context, so SootheApplication must
     * already be set up.
     */
    fun getPets(): String{
        return if(hasCats && hasDogs){
            SootheApplication.getAppContext().resources.getString(R.string.request_catsanddogs)
        }else if(hasCats){
            SootheApplication.getAppContext().resources.getString(R.string.request_cats)
        } else if(hasDogs){
            SootheApplication.getAppContext().resources.getString(R.string.request_dogs)
        } else{
            ""
        }
    }

    /**
     * A count of 0 or any negative value gives an empty string, while 5 falls in 3..Int.MAX_VALUE
     * and gets the three-or-more text.
     */
    fun getFlightStairs() : String{
        // Only 1, 2 and 3 have their own strings, and 3 or more uses the three-or-more text.
        return when(flightsOfStairs){
            1 -> SootheApplication.getAppContext().resources.getString(R.string.request_stairsone)
            2 -> SootheApplication.getAppContext().resources.getString(R.string.request_stairstwo)
            in 3..Int.MAX_VALUE -> SootheApplication.getAppContext().resources.getString(R.string.request_stairsthreeormore)
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // A marker is parcelled first, followed by the field values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this int and throws it away, so the two must stay paired.
        parcel.writeInt(1)
        // Booleans are written as 1 or 0 and read back as "not equal to 0".
        parcel.writeInt(if (hasDogs) 1 else 0)
        parcel.writeInt(if (hasCats) 1 else 0)
        parcel.writeInt(flightsOfStairs)
        parcel.writeInt(if (hasTable) 1 else 0)
        parcel.writeString(hotelName)
        parcel.writeString(hotelRoomNumber)
        parcel.writeString(parkingType)
        parcel.writeString(gateDoorCode)
        parcel.writeString(medicalInfo)
    }

    companion object {
        const val PARKING_TYPE_FREE_STREET_PARKING = "free_street_parking"
        const val PARKING_TYPE_VALET_SERVICE = "valet_service"
        const val PARKING_TYPE_METERED_PARKING = "metered_parking"
        const val PARKING_TYPE_PARKING_LOT_OR_GARAGE = "parking_lot_or_garage"

        private const val TAG = "RequestModel"

        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentRequestNotes> = object : Parcelable.Creator<AppointmentRequestNotes> {
            override fun createFromParcel(parcel: Parcel): AppointmentRequestNotes {
                // Consumes the marker written by writeToParcel, then reads the field values in the
                // same order they were written.
                parcel.readInt()
                return AppointmentRequestNotes().apply {
                    hasDogs = parcel.readInt() != 0
                    hasCats = parcel.readInt() != 0
                    flightsOfStairs = parcel.readInt()
                    hasTable = parcel.readInt() != 0
                    hotelName = parcel.readString()
                    hotelRoomNumber = parcel.readString()
                    parkingType = parcel.readString()
                    gateDoorCode = parcel.readString()
                    medicalInfo = parcel.readString()
                }
            }

            override fun newArray(i: Int): Array<AppointmentRequestNotes?> {
                return arrayOfNulls(i)
            }
        }
    }
}
