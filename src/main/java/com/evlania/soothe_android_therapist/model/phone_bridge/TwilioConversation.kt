/*
 * Carries a message, a number and a nested PhoneBridges through a Parcel, and hands callers the
 * nested call and text numbers with empty strings in place of null. The parcel order is message,
 * number, then the nested object, and the constructor and writeToParcel must stay in step.
 */
package com.evlania.soothe_android_therapist.model.phone_bridge

import android.os.Parcel
import android.os.Parcelable

open class TwilioConversation: Parcelable {

    @JvmField
    var message: String? = null
    @JvmField
    var number: String? = null
    private val numbers: PhoneBridges?

    protected constructor(parcel: Parcel) {
        message = parcel.readString()
        number = parcel.readString()
        // The PhoneBridges class loader lets the parcel find its CREATOR; a null written by
        // writeParcelable is read back as null.
        numbers = parcel.readParcelable(PhoneBridges::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(number)
        dest.writeParcelable(numbers, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TwilioConversation> {
            override fun createFromParcel(parcel: Parcel): TwilioConversation {
                return TwilioConversation(parcel)
            }

            override fun newArray(size: Int): Array<TwilioConversation?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getNumber(): String {
        return if (numbers!=null)
            numbers.call ?: ""
        else {
            ""
        }
    }

    fun getTextNumber(): String {
        return if (numbers!=null)
            numbers.text ?: ""
        else {
            ""
        }
    }

    /**
     * True only when both numbers exist and are non-empty; a string of spaces still counts as
     * valid.
     */
    fun isValid(): Boolean {
        return numbers != null
                && numbers.call != null && numbers.call!!.isNotEmpty()
                && numbers.text != null && numbers.text!!.isNotEmpty()
    }
}
