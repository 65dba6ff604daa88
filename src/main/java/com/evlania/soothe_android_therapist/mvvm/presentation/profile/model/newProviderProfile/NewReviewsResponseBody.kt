/*
 * Holds one review's text, client name, avatar URL, integer rating and datetime string, and moves
 * it through a Parcel in the order body, clientName, avatarUrl, rating, datetime.
 * NewReviewsResponse writes and reads these bodies inline within its list, so this order also
 * fixes that parent's parcel layout.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewReviewsResponseBody (
    var body: String,
    @SerializedName("client_name")
    var clientName: String,
    @SerializedName("avatar_url")
    var avatarUrl: String,
    var rating: Int,
    var datetime: String
): Parcelable {
    /**
     * Reads the fields in writeToParcel's order. Any null string hits !! and throws.
     */
    constructor(parcel: Parcel):this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(body)
            writeString(clientName)
            writeString(avatarUrl)
            writeInt(rating)
            writeString(datetime)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    companion object CREATOR: Parcelable.Creator<NewReviewsResponseBody> {
        override fun createFromParcel(parcel: Parcel): NewReviewsResponseBody {
            return NewReviewsResponseBody(parcel)
        }

        override fun newArray(size: Int): Array<NewReviewsResponseBody?> {
            return arrayOfNulls(size)
        }

    }
}
