/*
 * Holds the result of an app update check, a success flag and whether an update is forced (JSON
 * force_update), and passes it through a Parcel as two ints, 1 for true and 0 for false.
 */
package com.evlania.soothe_android_therapist.model.app_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppUpdateResponse (
    var result: Boolean = false,
    @JvmField
    @SerializedName("force_update")
    var needUpdate: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUpdateResponse> = object : Parcelable.Creator<AppUpdateResponse> {
            override fun createFromParcel(parcel: Parcel): AppUpdateResponse {
                // The arguments are read in the order writeToParcel wrote them, result first;
                // swapping either side would mix up the two flags.
                return AppUpdateResponse(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AppUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (result) 1 else 0)
        dest.writeInt(if (needUpdate) 1 else 0)
    }
}
