/*
 * Holds a booking count summary with a page total and an optional comparison figure, and lets it
 * travel between Android components as a Parcelable. writeToParcel lays the fields out as a flat
 * sequence of ints, and CREATOR reads them back in the same order, so both sides must change
 * together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewBookingResponse(
    var result: Boolean,
    var count: Int,
    @SerializedName("total_pages")
    var totalPages: Int,
    @SerializedName("comparison_count")
    var bookingComparisonChange: Int?
): Parcelable {

    /**
     * Writes result as 1 or 0, then count, then totalPages. For example, comparison 5 gives …,1,5
     * and null gives only …,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeInt(count)
        parcel.writeInt(totalPages)
        // presence flag, followed by the value only when it is set
        parcel.writeInt(bookingComparisonChange.let {
            if (it == null) {
                return@let 0
            }
            1
        })
        // Skips writing the value when it is null, so nothing follows the 0 flag.
        bookingComparisonChange.also {
            if (it == null) {
                return@also
            }

            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<NewBookingResponse> {
        override fun createFromParcel(parcel: Parcel): NewBookingResponse {
            // The last argument reads the flag first and reads a second int only when the flag is
            // non-zero, which mirrors how writeToParcel writes that field.
            return NewBookingResponse(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewBookingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
