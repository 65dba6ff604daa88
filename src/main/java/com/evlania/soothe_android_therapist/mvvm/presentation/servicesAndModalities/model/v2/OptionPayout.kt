/*
 * Parcelable pair of a title and a payout amount, written and read back in the same order: title,
 * then payout.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2

import android.os.Parcel
import android.os.Parcelable

data class OptionPayout(var title: String, var payout: Double) : Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeDouble(payout)
	}

	companion object CREATOR: Parcelable.Creator<OptionPayout> {
		override fun createFromParcel(parcel: Parcel): OptionPayout {
			// The title is asserted non-null on read, which matches the non-null String that
			// writeToParcel wrote.
			return OptionPayout(parcel.readString()!!, parcel.readDouble())
		}

		override fun newArray(size: Int): Array<OptionPayout?> {
			return arrayOfNulls(size)
		}
	}
}
