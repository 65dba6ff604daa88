/*
 * Groups a title, body, detail items, images and a call-to-action into one learn-more block that
 * Gson builds from JSON and that can be passed as a Parcelable. writeToParcel and the parcel
 * constructor share one layout: two strings, then a 1 or 0 presence flag for each of the three
 * nullable fields. A present list follows its flag with a size and each element, and a present cta
 * follows with its own fields. Nested elements are written and read through their own
 * writeToParcel and CREATOR, so their layouts must stay in step with this one.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryModalityLearnMore(
    var title: String? = null,
    @JvmField
    var body: String? = null,
    @SerializedName("learn_more_items")
    @JvmField
    var learnMoreItems: ArrayList<InnerBody>? = null,
    var images: ArrayList<CategoryModalityImage>? = null,
    @JvmField
    var cta: CtaObject? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<InnerBody>(size)
            repeat(size) {
                items.add(InnerBody.CREATOR.createFromParcel(parcel))
            }
            items
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<CategoryModalityImage>(size)
            repeat(size) {
                items.add(CategoryModalityImage.CREATOR.createFromParcel(parcel))
            }
            items
        } else null,
        if (parcel.readInt() != 0) {
            CtaObject.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        // Example: two items write 1, then 2, then each item's title and body, while a null list
        // writes only 0.
        if (learnMoreItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(learnMoreItems!!.size)
            learnMoreItems!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModalityLearnMore> {
        override fun createFromParcel(parcel: Parcel): CategoryModalityLearnMore {
            return CategoryModalityLearnMore(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModalityLearnMore?> {
            return arrayOfNulls(size)
        }
    }


}
