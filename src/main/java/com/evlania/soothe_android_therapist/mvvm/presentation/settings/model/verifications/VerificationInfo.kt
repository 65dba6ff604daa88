/*
 * Holds the request_api part of a verification entry as parsed by Gson, and lets it move between
 * Android components as a Parcelable. Three nested levels, VerificationInfo, VerificationAPI and
 * VerificationAPIParams, each write their own fields and then pass the same Parcel and flags down
 * to the next level, so one object tree becomes one flat run of values. Each optional child is
 * preceded by an int flag, 0 for null and 1 for present. Each CREATOR reads the values back in
 * exactly the order writeToParcel wrote them, so changing one write without the matching read
 * shifts every later value.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VerificationInfo(
    @SerializedName("request_api")
    var verificationRequestAPI: VerificationAPI? = null
) : Parcelable {
    data class VerificationAPI(
        var requestable: Boolean,
        var method: String? = null,
        var path: String? = null,
        var params: VerificationAPIParams? = null
    ) : Parcelable {
        data class VerificationAPIParams(
            @SerializedName("verification_type_id")
            var verificationTypeID: Int = 0,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(verificationTypeID)
            }

            companion object CREATOR : Parcelable.Creator<VerificationAPIParams> {
                override fun createFromParcel(parcel: Parcel): VerificationAPIParams {
                    return VerificationAPIParams(
                        verificationTypeID = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<VerificationAPIParams?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The boolean is stored as an int, 1 for true and 0 for false, and createFromParcel
            // treats any nonzero value as true.
            parcel.writeInt(if (requestable) 1 else 0)
            parcel.writeString(method)
            parcel.writeString(path)
            // When params is null, only the int 0 is written, and the reader stops after that flag
            // and returns null. Otherwise 1 is followed by the single verification_type_id int.
            params.let {
                if (it == null) {
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<VerificationAPI> {
            override fun createFromParcel(parcel: Parcel): VerificationAPI {
                return VerificationAPI(
                    requestable = parcel.readInt() != 0,
                    method = parcel.readString(),
                    path = parcel.readString(),
                    params = if (parcel.readInt() == 0) null else VerificationAPIParams.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<VerificationAPI?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        verificationRequestAPI.let {
            if (it == null) {
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<VerificationInfo> {
        override fun createFromParcel(parcel: Parcel): VerificationInfo {
            return VerificationInfo(
                verificationRequestAPI = if (parcel.readInt() == 0) null else VerificationAPI.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<VerificationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
