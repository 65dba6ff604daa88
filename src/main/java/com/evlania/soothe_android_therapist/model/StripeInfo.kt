package com.evlania.soothe_android_therapist.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class StripeInfo(
    var result: Boolean,
    @SerializedName("stripe_info")
    var stripeBody: StripeBody
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeInfo> = object : Parcelable.Creator<StripeInfo> {
            override fun createFromParcel(parcel: Parcel): StripeInfo {
                // Must read in the order writeToParcel writes: the result flag first as an int, 0
                // meaning false, then the body's own fields.
                val result: Boolean = parcel.readInt() != 0
                return StripeInfo(result, parcelableCreator<StripeBody>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<StripeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (result) 1 else 0)
        // The body's fields follow the flag directly in the same parcel, so StripeBody's creator
        // must read them back in its own write order.
        stripeBody.writeToParcel(dest, flags)
    }
}
