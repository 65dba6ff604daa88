/*
 * Holds one backup time range that Gson maps from snake_case keys and that travels as a
 * Parcelable. The selected field has no @SerializedName, so Gson uses its field name as the key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackupRange(
    @SerializedName("backup_range_id")
    var backupRangeId: Int = 0,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("is_preferred")
    var isPreferred: Boolean = false,
    var selected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backupRangeId)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        // Booleans are written as the ints 1 and 0; createFromParcel reads any nonzero value back
        // as true.
        parcel.writeInt(if (isPreferred) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackupRange> {
        override fun createFromParcel(parcel: Parcel): BackupRange {
            // These positional reads must match the write order exactly; swapping the two string
            // reads would silently exchange startTime and endTime.
            return BackupRange(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BackupRange?> {
            return arrayOfNulls(size)
        }
    }

}
