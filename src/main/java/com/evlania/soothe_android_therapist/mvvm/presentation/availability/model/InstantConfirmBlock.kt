/*
 * Holds one instant-confirm availability block. Gson maps its snake_case JSON keys through the
 * SerializedName annotations, and the class moves between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in lockstep: each nullable field is written
 * as a presence int (0 for null, 1 then the value), and each list is written as a size followed by
 * its elements. The reader passes values positionally in constructor-parameter order. Nested
 * bundles and appointments delegate to their own parcel code. Adding, removing or reordering a
 * property needs matching edits on both sides.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete

data class InstantConfirmBlock(
    var id: Int? = null,
    @SerializedName("min_session_length")
    var minSessionLength: Int? = null,
    @SerializedName("max_session_length")
    var maxSessionLength: Int? = null,
    @SerializedName("minimum_advanced_notice")
    var minAdvancedNotice: Int? = null,
    @SerializedName("allow_couples")
    var allowCouples: Boolean? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("location_bundles")
    var locationBundles: ArrayList<LocationBundleComplete>? = ArrayList(),
    var listOfLocationBundlesActiveIDs: ArrayList<Int?>? = ArrayList(),
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("booked_continuous_availabilities")
    var bookedAppointmentsList: ArrayList<BookedAppointment>? = ArrayList(),
    var count: Int = 0,
    var status: String = "",
) : Parcelable {

    companion object {
        const val NO_BLOCK_ASSOCIATION_ID : Int = -1

        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for a class's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InstantConfirmBlock> = Creator()
    }

    /**
     * This enum is used to determine the status of the created
     * instant confirmation block
     * **/
    enum class InstantConfirmationBlockState {
        ADD,
        DELETE,
        UPDATE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag: 0 for null, 1 followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val minSessionLength = this.minSessionLength
        if (minSessionLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minSessionLength)
        }
        val maxSessionLength = this.maxSessionLength
        if (maxSessionLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxSessionLength)
        }
        val minAdvancedNotice = this.minAdvancedNotice
        if (minAdvancedNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minAdvancedNotice)
        }
        val allowCouples = this.allowCouples
        if (allowCouples == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints after the presence flag, so a non-null false writes 1
            // then 0, while null writes only 0.
            parcel.writeInt(if (allowCouples) 1 else 0)
        }
        val active = this.active
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        val locationBundles = this.locationBundles
        if (locationBundles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(locationBundles.size)
            // Elements carry no per-item flag because the element type is non-null; each bundle
            // writes its own fields inline, so its CREATOR must read back exactly what its
            // writeToParcel wrote or every later field shifts.
            locationBundles.forEach { it.writeToParcel(parcel, flags) }
        }
        val listOfLocationBundlesActiveIDs = this.listOfLocationBundlesActiveIDs
        if (listOfLocationBundlesActiveIDs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listOfLocationBundlesActiveIDs.size)
            // Elements here are nullable, so each one gets its own presence flag: a list of 5 and
            // null writes 1, 2, 1, 5, 0.
            listOfLocationBundlesActiveIDs.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }
        // writeString encodes null itself, so the two time strings need no extra presence flag.
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        val bookedAppointmentsList = this.bookedAppointmentsList
        if (bookedAppointmentsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bookedAppointmentsList.size)
            bookedAppointmentsList.forEach { it.writeToParcel(parcel, flags) }
        }
        // count and status are non-null and written bare, with no flag.
        parcel.writeInt(count)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InstantConfirmBlock> {
        override fun createFromParcel(parcel: Parcel): InstantConfirmBlock {
            // Each takeIf { it != 0 } consumes a presence flag and reads the value only when the
            // flag is non-zero, otherwise yielding null, mirroring the writer. status is read with
            // a non-null assertion because the writer always stores a non-null string.
            return InstantConfirmBlock(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    // The size presizes capacity only; a size of 0 yields an empty list, which
                    // differs from the null produced by a 0 presence flag.
                    ArrayList<LocationBundleComplete>(size).apply {
                        var _item: LocationBundleComplete
                        repeat(size) {
                            _item = LocationBundleComplete.CREATOR.createFromParcel(parcel)
                            add(_item)
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<Int?>(size).apply {
                        repeat(size) {
                            // The inner flag check runs once per element, matching the per-item
                            // flag written for the active id list.
                            add(parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Appointments follow the same size-then-items layout as the location bundles,
                    // delegating each item to BookedAppointment.CREATOR.
                    val size = parcel.readInt()
                    ArrayList<BookedAppointment>(size).apply {
                        repeat(size) {
                            add(BookedAppointment.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested length, which the framework fills when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<InstantConfirmBlock?> {
            return arrayOfNulls(size)
        }
    }
}
