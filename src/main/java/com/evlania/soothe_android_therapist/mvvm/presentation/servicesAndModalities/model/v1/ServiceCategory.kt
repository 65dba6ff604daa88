/*
 * Holds one service category from JSON, with its images, help body, learn-more block and list of
 * NewModality entries, and makes it Parcelable. Fields are written in the order id, title,
 * enrolled, active, available, images, help, learnMore, modalities, and the Parcel constructor
 * reads them in that same order. Each modality is written with NewModality.writeToParcel and
 * rebuilt with NewModality.CREATOR, so any change to NewModality's parcel format also changes a
 * category's.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a ServiceCategory() with no arguments is possible.
 */
data class ServiceCategory(
    var id: Int = 0,
    var title: String? = null,
    var enrolled: Boolean = false,
    var active: Boolean = false,
    var available: Boolean = false,
    var images: ArrayList<CategoryModalityImage>? = null,
    var help: InnerBody? = null,
    @SerializedName("apply_learn_more")
    var learnMore: CategoryModalityLearnMore? = null,
    var modalities: ArrayList<NewModality>? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServiceCategory> = object :
            Parcelable.Creator<ServiceCategory> {
            override fun createFromParcel(parcel: Parcel): ServiceCategory {
                return ServiceCategory(parcel)
            }

            override fun newArray(size: Int): Array<ServiceCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
    // Nullable fields are preceded by a presence flag; lists by their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt() ,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // For example, flag 1 and size 3 make the loop create three image records in a row
            // before help is read.
            val size = parcel.readInt()
            val list = ArrayList<CategoryModalityImage>(size)
            for (index in 0 until size) {
                list.add(CategoryModalityImage.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else
            InnerBody.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else
            CategoryModalityLearnMore.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Modalities come last, so each nested NewModality must consume exactly what its
            // writer produced for the next one to line up.
            val size = parcel.readInt()
            val list = ArrayList<NewModality>(size)
            for (index in 0 until size) {
                list.add(NewModality.CREATOR.createFromParcel(parcel))
            }
            list
        },
    )

    /**
     * The write order must mirror the constructor's read order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(if (enrolled) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
        dest.writeInt(if (available) 1 else 0)
        if (images == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(dest, flags)
            }
        }
        // A 0 flag alone marks a missing help body; 1 is followed by the InnerBody record.
        if (help == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            help!!.writeToParcel(dest, flags)
        }
        if (learnMore == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            learnMore!!.writeToParcel(dest, flags)
        }

        // This is the same flag, size and records layout as images, here with NewModality records.
        if (modalities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(modalities!!.size)
            for (modality in modalities!!) {
                modality.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
