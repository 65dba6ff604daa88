/*
 * Represents one rating or review row, whose type marks it as an info entry or a loading entry,
 * and makes it Parcelable. writeToParcel writes id and rating each as a 0/1 presence flag plus a
 * value when present, then body, clientName, date and the enum name. The nested Creator reads them
 * back in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RateReviewEntry(
    var id: Int?,
    var rating: Int?,
    var body: String?,
    @SerializedName("client_name")
    var clientName: String?,
    var date: String?,
    var type: RateReviewEntryType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a 0 for a null id. Otherwise it writes 1 followed by the id; for example, id 7
        // becomes 1,7.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        // Rating uses the same flag scheme, so a null rating writes only 0 and the next read is
        // the body string.
        if (rating == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rating!!)
        }
        parcel.writeString(body)
        parcel.writeString(clientName)
        parcel.writeString(date)
        // The enum name is written last, and the reader passes it to valueOf.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RateReviewEntry> {
        override fun createFromParcel(parcel: Parcel): RateReviewEntry {
            // Each conditional reads its flag and reads a value only on a non-zero flag, so the
            // order of the two optional ints must match the writer.
            return RateReviewEntry(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                RateReviewEntryType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RateReviewEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes the nested Creator as the static CREATOR field that Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RateReviewEntry> = Creator()

        enum class RateReviewEntryType {
            RATE_ENTRY_INFO,
            RATE_ENTRY_LOADING
        }
    }
}
