/*
 * Parcelable wrapper for a result flag and an optional list of service categories; in JSON the
 * list arrives under "service_categories". writeToParcel and CREATOR.createFromParcel must stay in
 * step, because each writes or reads the same fields in the same order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Services(
	var result: Boolean = false,
	@SerializedName("service_categories") @JvmField var serviceCategories: ArrayList<ServiceCategory>? = null

) : Parcelable {
	// Parcelable part
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (result) 1 else 0)
		// A leading 0 marks a null list and a 1 marks a present one, so null and empty lists stay
		// distinct after a round trip; for example, two categories are written as 1, 2, then each
		// category's fields.
		if (serviceCategories == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(serviceCategories!!.size)
			for (i in serviceCategories!!.indices) {
				serviceCategories!![i].writeToParcel(
					dest,
					flags
				)
			}
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Services> = object : Parcelable.Creator<Services> {
			override fun createFromParcel(parcel: Parcel): Services {
				return Services(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<ServiceCategory>(count).apply {
                            repeat(count) { add(
                                ServiceCategory.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
			}

			override fun newArray(size: Int): Array<Services?> {
				return arrayOfNulls(size)
			}
		}
	}
}
