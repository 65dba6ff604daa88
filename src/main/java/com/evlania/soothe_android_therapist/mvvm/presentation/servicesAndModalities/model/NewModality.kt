/*
 * Describes one modality (id, title, add-on, active and availability flags, images and learn-more
 * details) that Gson fills from JSON using the is_addon, available and learn_more keys, and that
 * can be passed as a Parcelable. writeToParcel and the parcel constructor share one layout: id,
 * title, three booleans written as ints, then a presence flag and contents for images and then for
 * learnMore. Both nested types are written with their own writeToParcel and read with their
 * CREATOR, so the whole tree travels in one parcel stream.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewModality(
    @JvmField
    var id: Int = 0,
    @JvmField
    var title: String? = null,
    @SerializedName("is_addon")
    @JvmField
    var isAddon: Boolean = false,
    var active: Boolean = false,
    @SerializedName("available")
    @JvmField
    var modalityAvailable: Boolean = false,
    @JvmField
    var images: ArrayList<CategoryModalityImage>? = null,
    @SerializedName("learn_more")
    @JvmField
    var learnMore: CategoryModalityLearnMore? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val items = ArrayList<CategoryModalityImage>(size)
            repeat(size) {
                items.add(CategoryModalityImage.CREATOR.createFromParcel(parcel))
            }
            items
        } else null,
        if (parcel.readInt() != 0) {
            CategoryModalityLearnMore.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(if (isAddon) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (modalityAvailable) 1 else 0)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (learnMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            learnMore!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewModality> {
        override fun createFromParcel(parcel: Parcel): NewModality {
            return NewModality(parcel)
        }

        override fun newArray(size: Int): Array<NewModality?> {
            return arrayOfNulls(size)
        }
    }

}
