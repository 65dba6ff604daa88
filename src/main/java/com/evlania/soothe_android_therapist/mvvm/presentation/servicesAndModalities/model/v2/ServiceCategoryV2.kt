/*
 * Parcelable form of a service category that carries flags, images, help text, learn-more content
 * and sections. writeToParcel emits the fields in declaration order, and CREATOR.createFromParcel
 * reads them back in that exact order through the constructor's positional arguments. Adding or
 * reordering a field therefore means changing both sides together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.CategoryModalityImage
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.CategoryModalityLearnMore
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.InnerBody

data class ServiceCategoryV2(
	@JvmField var id: Int = 0,
	@JvmField var title: String? = null,
	@JvmField var enrolled: Boolean = false,
	var active: Boolean = false,
	var available: Boolean = false,
	@JvmField var images: ArrayList<CategoryModalityImage>? = null,
	@JvmField var help: InnerBody? = null,
	@SerializedName("apply_learn_more") @JvmField var learnMore: CategoryModalityLearnMore? = null,
	var sections: ArrayList<ServiceSections>? = null

) : Parcelable {
	// Parcelable part
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		// Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
		// value as true.
		dest.writeInt(if (enrolled) 1 else 0)
		dest.writeInt(if (active) 1 else 0)
		dest.writeInt(if (available) 1 else 0)
		// A list is written as marker 1, its size, then each element; a null list writes only 0,
		// so null and empty lists stay distinct.
		if (images == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(images!!.size)
			for (i in images!!.indices) {
				images!![i].writeToParcel(
					dest,
					flags
				)
			}
		}
		// A single nullable object uses a marker but no size: 1 followed by the object's own
		// fields, or just 0.
		if (help == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			help!!.writeToParcel(dest, flags)
		}
		if (learnMore == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			learnMore!!.writeToParcel(dest, flags)
		}
		if (sections == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(sections!!.size)
			for (i in sections!!.indices) {
				sections!![i].writeToParcel(
					dest,
					flags
				)
			}
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ServiceCategoryV2> = object : Parcelable.Creator<ServiceCategoryV2> {
			override fun createFromParcel(parcel: Parcel): ServiceCategoryV2 {
				return ServiceCategoryV2(
					parcel.readInt(),
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else {
						// This runs only after a nonzero marker. The count sizes the list and sets
						// how many images are read, so a parcel holding 1, 3 yields three images.
						val count = parcel.readInt()
						ArrayList<CategoryModalityImage>(count).apply {
							repeat(count) { add(
								CategoryModalityImage.CREATOR.createFromParcel(parcel)) }
						}
					},
					if (parcel.readInt() == 0) null else InnerBody.CREATOR
						.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else CategoryModalityLearnMore.CREATOR
						.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else {
						val count = parcel.readInt()
						ArrayList<ServiceSections>(count).apply {
							repeat(count) { add(
								ServiceSections.CREATOR.createFromParcel(parcel))
							}
						}
					}
				)
			}

			override fun newArray(size: Int): Array<ServiceCategoryV2?> {
				return arrayOfNulls(size)
			}
		}
	}
}
