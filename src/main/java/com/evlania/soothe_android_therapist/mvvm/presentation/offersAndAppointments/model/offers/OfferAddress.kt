/*
 * OfferAddress holds an offer's location details, which Gson fills from snake_case JSON keys
 * through the SerializedName mappings, and turns them into display text. getAddress builds a
 * one-line address from the street lines and `line`. getFullAddress puts a header above line1 and
 * `line`: the company if set, otherwise a hotel or room description. writeToParcel and
 * Creator.createFromParcel share one positional field order, so a field added or moved in one must
 * be matched in the other. Nullable booleans take one or two ints in the parcel.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null except hotelName, so Kotlin callers must always pass hotelName
 * explicitly.
 */
data class OfferAddress(
    var line: String? = null,
    @JvmField
    var latitude: String? = null,
    @JvmField
    var longitude: String? = null,
    @JvmField
    @SerializedName("has_cats")
    var hasCats: Boolean? = null,
    @JvmField
    var market: String? = null,
    @JvmField
    @SerializedName("has_dogs")
    var hasDogs: Boolean? = null,
    @JvmField
    @SerializedName("has_table")
    var hasTable: Boolean? = null,
    @JvmField
    @SerializedName("has_sheets")
    var hasSheets: Boolean? = null,
    @JvmField
    @SerializedName("address_type")
    var addressType: String? = null,
    @JvmField
    @SerializedName("hotel_name")
    var hotelName: String?,
    @JvmField
    @SerializedName("apt_number")
    var apartmentNumber: String? = null,
    @JvmField
    @SerializedName("flights_of_stairs")
    var flightsOfStairs: String? = null,
    @SerializedName("hotel_room_number")
    var hotelRoomNumber: String? = null,
    @SerializedName("gate_door_code")
    var gateDoorCode: String? = null,
    @JvmField
    @SerializedName("parking_type")
    var parkingType: String? = null,
    var company: String? = null,
    @JvmField
    @SerializedName("address_line_1")
    var line1: String? = null,
    @JvmField
    @SerializedName("address_line_2")
    var line2: String? = null,
    var instructions: String? = null
) : Parcelable {

    /**
     * Both line1 and line2 must be non-null to appear together; a null value is interpolated as
     * the text "null", e.g. line1="12 Main St", line2=null, line="Austin" gives "12 Main St,
     * Austin".
     */
    fun getAddress(): String {
        return if (line1 != null && line2 != null) {
            "$line1, $line2, $line"
        } else {
            "$line1, $line"
        }
    }

    // Multi-line address: company or hotel/room description first, then street line and city line.
    fun getFullAddress(): String {
        // A non-empty hotel room number is preferred over the apartment number, and the result is
        // an empty string when both are null or empty, e.g. hotelRoomNumber="" and
        // apartmentNumber="4B" gives "4B".
        val roomNumber = if (!hotelRoomNumber.isNullOrEmpty() && !apartmentNumber.isNullOrEmpty()) {
            hotelRoomNumber
        } else if (!hotelRoomNumber.isNullOrEmpty()) {
            hotelRoomNumber
        } else if (!apartmentNumber.isNullOrEmpty()) {
            apartmentNumber
        } else {
            "".trim()
        }

        // A null hotelName becomes "", so `it` is never null here; the last branch is reached only
        // with a hotel name and no room, giving the hotel name alone.
        val hotelNameDescription =
            (if (!hotelName.isNullOrEmpty()) hotelName else "").let {
                if (it != null && it.isNotEmpty() && !roomNumber.isNullOrEmpty()) {
                    "$it, $roomNumber"
                } else if (it != null && it.isEmpty()) {
                    // Without a hotel name, a non-empty roomNumber is replaced by apartmentNumber,
                    // not by roomNumber itself.
                    if (!roomNumber.isNullOrEmpty()) apartmentNumber else it
                } else {
                    it
                }
            }

        // Company is checked only against null, so an empty company still wins. Example:
        // company=null, hotelName="Hilton", hotelRoomNumber="1204", line1="1 Main", line="LA"
        // gives "Hilton, 1204 \n1 Main \nLA".
        return when {
            company != null -> "$company \n$line1 \n$line"
            !hotelNameDescription.isNullOrEmpty() -> "$hotelNameDescription \n$line1 \n$line"
            else -> "$line1 \n$line"
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout that Creator reads back by position, matching the
     * constructor's parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(line)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        // null writes a single 0, true writes 1 then 1, false writes 1 then 0; the reader consumes
        // the second int only after a non-zero flag.
        hasCats.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(market)
        hasDogs.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        hasTable.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        hasSheets.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The remaining strings, from addressType to instructions, fill the constructor's
        // remaining parameters in this same order.
        parcel.writeString(addressType)
        parcel.writeString(hotelName)
        parcel.writeString(apartmentNumber)
        parcel.writeString(flightsOfStairs)
        parcel.writeString(hotelRoomNumber)
        parcel.writeString(gateDoorCode)
        parcel.writeString(parkingType)
        parcel.writeString(company)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(instructions)
    }

    /**
     * Each argument is read positionally, so the reads must stay in step with writeToParcel and
     * the constructor order.
     */
    class Creator : Parcelable.Creator<OfferAddress> {
        override fun createFromParcel(parcel: Parcel): OfferAddress {
            // Nullable booleans are written as a presence flag followed by the value.
            return OfferAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OfferAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferAddress> = Creator()
    }
}
