/*
 * Holds a phone number, its country and a subscriber flag, and carries them across Android
 * Parcels. An instance can only be built from a Parcel: CREATOR calls the private constructor,
 * whose init block reads the fields back in the same order writeToParcel writes them. Any change
 * to one of those two methods must be matched in the other, or the fields will be read out of
 * place. toString renders the flag as a localized yes or no.
 */
package com.evlania.soothe_android_therapist.model

import android.os.Parcel
import android.os.Parcelable
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication

class PhoneNumber private constructor(parcel: Parcel) : Parcelable {

    var number: String? = null
    var country: String? = null
    private var subscriber = false

    fun subscriptionsAvailable(): Boolean {
        return subscriber
    }

    override fun toString(): String {
        var subscribe: String? = null
        if (subscriber) {
            // The application context is nullable, so subscribe may stay null, and String.format
            // then prints it as "null".
            subscribe = SootheApplication.context?.getString(R.string.all_yes)
        } else {
            subscribe = SootheApplication.context?.getString(R.string.all_no)
        }
        return String.format("Number: %s Country: %s Subscriptions Available: %s", number, country, subscribe)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(number)
        parcel.writeString(country)
        // The boolean is written as one byte, 1 or 0; on reading, any nonzero byte counts as true.
        parcel.writeByte(if (subscriber) 1.toByte() else 0.toByte())
    }

    private fun readToParcel(parcel: Parcel) {
        number = parcel.readString()
        country = parcel.readString()
        subscriber = parcel.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    init {
        readToParcel(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {
            override fun createFromParcel(parcel: Parcel): PhoneNumber {
                return PhoneNumber(parcel)
            }

            override fun newArray(i: Int): Array<PhoneNumber?> {
                return arrayOfNulls(i)
            }
        }
    }
}
