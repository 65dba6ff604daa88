/*
 * Holds one B2B session slot as an object that Gson can fill from JSON and that Android can pass
 * between components as a Parcelable. JSON keys come from @SerializedName, or from the property
 * name where none is given. The nested B2BTime, B2BClient and B2BAddress types follow the same
 * pattern and are embedded through writeParcelable and readParcelable. In every class, the Parcel
 * constructor must read fields in exactly the order that writeToParcel writes them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson a no-arg constructor, and the Parcel constructor
 * delegates to it so that all fields start from their defaults.
 */
class B2BSessionSlots() : Parcelable {
    @JvmField
    var id = 0

    @SerializedName("b2b_session_id")
    var b2bSessionId = 0

    @SerializedName("b2b_session_appointment_type")
    var b2bSessionAppointmentType: String? = null

    @SerializedName("b2b_appointment_id")
    var b2bAppointmentId = 0
    var timezone: String? = null

    @JvmField
    @SerializedName("is_filled")
    var isFilled = false

    @JvmField
    @SerializedName("is_reserved")
    var isReserved = false

    @SerializedName("start_time")
    var startTime: B2BTime? = null

    @SerializedName("end_time")
    var endTime: B2BTime? = null

    @JvmField
    @SerializedName("time_slot")
    var timeSlot: String? = null
    @JvmField
    var client: B2BClient? = null
    var address: B2BAddress? = null
    @JvmField
    var isChecked = false

    /**
     * Reads values back in the same sequence that writeToParcel wrote them; swapping any two reads
     * shifts every later value, so an int read in a string's place corrupts the rest of the
     * object.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        b2bSessionId = parcel.readInt()
        b2bSessionAppointmentType = parcel.readString()
        b2bAppointmentId = parcel.readInt()
        timezone = parcel.readString()
        // A boolean travels as one byte, and any nonzero byte counts as true, so a written 1
        // restores true and a written 0 restores false.
        isFilled = parcel.readByte() != 0.toByte()
        isReserved = parcel.readByte() != 0.toByte()
        // The class loader of the nested type lets the parcel rebuild it; a null written by
        // writeParcelable comes back as null here.
        startTime = parcel.readParcelable(B2BTime::class.java.classLoader)
        endTime = parcel.readParcelable(B2BTime::class.java.classLoader)
        timeSlot = parcel.readString()
        client = parcel.readParcelable(B2BClient::class.java.classLoader)
        address = parcel.readParcelable(B2BAddress::class.java.classLoader)
        // isChecked is read last because writeToParcel writes it last.
        isChecked = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor expects; any field added to
     * the class must be added to both methods at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(b2bSessionId)
        parcel.writeString(b2bSessionAppointmentType)
        parcel.writeInt(b2bAppointmentId)
        parcel.writeString(timezone)
        parcel.writeByte(if (isFilled) 1 else 0)
        parcel.writeByte(if (isReserved) 1 else 0)
        // The flags that the caller passed are forwarded to each nested Parcelable.
        parcel.writeParcelable(startTime, flags)
        parcel.writeParcelable(endTime, flags)
        parcel.writeString(timeSlot)
        parcel.writeParcelable(client, flags)
        parcel.writeParcelable(address, flags)
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    /**
     * Returning 0 declares that the object contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds one point in time as separate parts: day, month and dayOfMonth alongside string forms
     * of the time and datetime.
     */
    class B2BTime() : Parcelable {
        var day = 0

        @SerializedName("day_of_week")
        var dayOfWeek: String? = null

        @SerializedName("day_of_week_abbrev")
        var dayOfWeekAbbrev: String? = null

        @SerializedName("day_of_month")
        var dayOfMonth: String? = null
        var month = 0
        var time: String? = null
        var datetime: String? = null

        @SerializedName("time_zone")
        var timeZone: String? = null

        /**
         * Reads eight values in the order that writeToParcel writes them: int, three strings, int,
         * three strings.
         */
        constructor(parcel: Parcel) : this() {
            day = parcel.readInt()
            dayOfWeek = parcel.readString()
            dayOfWeekAbbrev = parcel.readString()
            dayOfMonth = parcel.readString()
            month = parcel.readInt()
            time = parcel.readString()
            datetime = parcel.readString()
            timeZone = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(day)
            parcel.writeString(dayOfWeek)
            parcel.writeString(dayOfWeekAbbrev)
            parcel.writeString(dayOfMonth)
            parcel.writeInt(month)
            parcel.writeString(time)
            parcel.writeString(datetime)
            parcel.writeString(timeZone)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR appears to Java as the static CREATOR field that Parcel
         * uses to rebuild this nested type.
         */
        companion object CREATOR : Parcelable.Creator<B2BTime> {
            override fun createFromParcel(parcel: Parcel): B2BTime {
                return B2BTime(parcel)
            }

            /**
             * Builds an empty typed array that the framework fills when it unparcels a list.
             */
            override fun newArray(size: Int): Array<B2BTime?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Carries only the client's name, which is parcelled as a single string.
     */
    class B2BClient() : Parcelable {
        @JvmField
        var name: String? = null
        constructor(parcel: Parcel) : this() {
            name = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<B2BClient> {
            override fun createFromParcel(parcel: Parcel): B2BClient {
                return B2BClient(parcel)
            }

            override fun newArray(size: Int): Array<B2BClient?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keeps latitude and longitude as strings, exactly as they arrive in the JSON; they are not
     * parsed into numbers here.
     */
    class B2BAddress() : Parcelable {
        var id = 0
        var street: String? = null

        @SerializedName("apt_number")
        var aptNumber: String? = null
        var city: String? = null
        var state: String? = null

        @SerializedName("zip_code")
        var zipCode: String? = null
        var instructions: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var timezone: String? = null

        /**
         * Reads id first as an int, then nine strings in the same order that writeToParcel uses.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            street = parcel.readString()
            aptNumber = parcel.readString()
            city = parcel.readString()
            state = parcel.readString()
            zipCode = parcel.readString()
            instructions = parcel.readString()
            latitude = parcel.readString()
            longitude = parcel.readString()
            timezone = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(street)
            parcel.writeString(aptNumber)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(zipCode)
            parcel.writeString(instructions)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            parcel.writeString(timezone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<B2BAddress> {
            override fun createFromParcel(parcel: Parcel): B2BAddress {
                return B2BAddress(parcel)
            }

            override fun newArray(size: Int): Array<B2BAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lets Android rebuild a B2BSessionSlots from a Parcel through the Parcel constructor, which
     * also rebuilds the nested objects.
     */
    companion object CREATOR : Parcelable.Creator<B2BSessionSlots> {
        override fun createFromParcel(parcel: Parcel): B2BSessionSlots {
            return B2BSessionSlots(parcel)
        }

        override fun newArray(size: Int): Array<B2BSessionSlots?> {
            return arrayOfNulls(size)
        }
    }

}
