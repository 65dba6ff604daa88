/*
 * Holds the cancellation-count reply and carries it across an Android Parcel. writeToParcel stores
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must change together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EarlyCancellationsResponse(
    var result: Boolean,
    @SerializedName("available_cancellation_count") var availableCancellationCount: Int?,
    @SerializedName("cancellation_max") var maxCancellationCount: Int?
): Parcelable {
    /**
     * Each nullable count is read as a flag and then a value only when the flag is nonzero; a 0
     * flag gives null without reading a further int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        // For a count of 3 this writes 1 then 3, and for null it writes only 0, which matches the
        // constructor's reads.
        parcel.writeInt(if (availableCancellationCount == null) 0 else 1)
        availableCancellationCount?.let { parcel.writeInt(it) }
        parcel.writeInt(if (maxCancellationCount == null) 0 else 1)
        maxCancellationCount?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EarlyCancellationsResponse> {
        override fun createFromParcel(parcel: Parcel): EarlyCancellationsResponse {
            return EarlyCancellationsResponse(parcel)
        }

        override fun newArray(size: Int): Array<EarlyCancellationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
