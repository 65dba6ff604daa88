/*
 * Carries a review summary (a result flag, a count and a client rating) plus an optional list of
 * review bodies, and makes it Parcelable. writeToParcel emits the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. Each list item is delegated to
 * NewReviewsResponseBody's own parcel format, so both classes must change together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewReviewsResponse(
    var result: Boolean,
    @SerializedName("review_count")
    var reviewCount: Int,
    @SerializedName("client_rating")
    var clientRating: Double,
    var reviews: ArrayList<NewReviewsResponseBody>?
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readDouble(),
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<NewReviewsResponseBody>(size).apply {
                repeat(size) { add(NewReviewsResponseBody.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The Boolean is stored as an Int, 1 or 0, because the constructor decodes it with
            // readInt() != 0.
            writeInt(if (result) 1 else 0)
            writeInt(reviewCount)
            writeDouble(clientRating)
            val list = reviews
            if (list == null) {
                writeInt(0)
            } else {
                // Writes the non-null flag, then the size. For example, two reviews write 1, then
                // 2, then each body's five fields, which the constructor reads through its
                // non-null branch.
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewReviewsResponse> {
        override fun createFromParcel(parcel: Parcel): NewReviewsResponse {
            return NewReviewsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewReviewsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
