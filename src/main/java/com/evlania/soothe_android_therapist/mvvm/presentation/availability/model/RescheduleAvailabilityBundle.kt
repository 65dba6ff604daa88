/*
 * Wraps a list of Availability entries, some of which may be null, so the list can cross Android
 * component boundaries as a Parcelable. Writing and reading use the same layout: a count, then for
 * each entry a presence flag and, if present, that entry's own parcel data.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcel
import android.os.Parcelable

data class RescheduleAvailabilityBundle (
    val arrayOfAvailability: ArrayList<Availability?>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The length comes first, so the reader knows how many flag-and-entry pairs follow.
        dest.writeInt(arrayOfAvailability.size)
        for (it in arrayOfAvailability) {
            // A 0 flag stands for a null entry with no data after it, so nulls keep their place in
            // the list.
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RescheduleAvailabilityBundle> {
        override fun createFromParcel(parcel: Parcel): RescheduleAvailabilityBundle {
            val len = parcel.readInt()
            val arrayOfAvailability = ArrayList<Availability?>(len)
            for (i in 0 until len) {
                // Each flag is read before its entry; a flag of 1 hands the parcel to
                // Availability's creator to consume that entry's fields.
                arrayOfAvailability.add(if (parcel.readInt() == 0) null else Availability.CREATOR.createFromParcel(parcel))
            }
            return RescheduleAvailabilityBundle(arrayOfAvailability)
        }

        override fun newArray(size: Int): Array<RescheduleAvailabilityBundle?> {
            return arrayOfNulls(size)
        }
    }

}
