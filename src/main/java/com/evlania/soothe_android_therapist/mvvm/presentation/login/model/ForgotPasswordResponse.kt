/*
 * Holds a forgot-password result (a success flag, a message and an optional error list) and
 * flattens it into a Parcel. The Creator reads the fields back in exactly the write order, nesting
 * each error through ForgotPasswordError.CREATOR.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.model

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordResponse(var successful: Boolean = false, var message: String = "",
                                  var errors:ArrayList<ForgotPasswordError>? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (successful) 1 else 0)
        dest.writeString(message)
        // A leading 0 or 1 marks whether the list exists, so null and empty stay distinct: null
        // writes 0, and an empty list writes 1 then 0.
        if(errors == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(errors!!.size)
            for(item in errors!!){
                item.writeToParcel(dest,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ForgotPasswordResponse> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordResponse {
            var result : ArrayList<ForgotPasswordError>? = null
            return ForgotPasswordResponse(parcel.readInt() != 0, parcel.readString()!!,
                    if(parcel.readInt() == 0){
                        result
                    }else{
                        result = arrayListOf()
                        // For two errors, the parcel holds 1 and 2, then two code/message pairs.
                        val total = parcel.readInt()

                        for (i in 0 until total){
                            result.add(ForgotPasswordError.CREATOR.createFromParcel(parcel))
                        }

                        result
                    })
        }

        override fun newArray(size: Int): Array<ForgotPasswordResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordResponse> = Creator()
    }

}
