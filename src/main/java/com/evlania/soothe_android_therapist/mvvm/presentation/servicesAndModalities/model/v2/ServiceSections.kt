/*
 * Holds one titled section of modalities, which Gson fills from section_title and section_slug,
 * and lets it pass through a Parcel. writeToParcel writes the title, the slug, a presence int and,
 * when the list exists, its size followed by each NewModality. CREATOR.createFromParcel reads them
 * back in that same order, so a change to one side must be made in the other too.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.NewModality

data class ServiceSections(
    @JvmField @field:SerializedName("section_title")
        var sectionTitle: String,
    @JvmField @field:SerializedName("section_slug")
        var sectionSlug: String,
        var modalities: ArrayList<NewModality>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(sectionSlug)
        // Presence flag, then the size and each item
        val list = modalities
        // A null list writes only 0 and stops, so it reads back as null. An empty list writes 1
        // then 0, so it reads back as an empty list.
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (modality in list) {
            modality.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceSections> {
        override fun createFromParcel(parcel: Parcel): ServiceSections {
            // The writer always stores non-null strings here, so !! only throws on a parcel
            // written some other way.
            val sectionTitle = parcel.readString()!!
            val sectionSlug = parcel.readString()!!
            val list: ArrayList<NewModality>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // NewModality's creator must consume exactly what its writeToParcel wrote, or
                    // every later item is misread.
                    list.add(NewModality.CREATOR.createFromParcel(parcel))
                }
            }
            return ServiceSections(sectionTitle, sectionSlug, list)
        }

        override fun newArray(size: Int): Array<ServiceSections?> {
            return arrayOfNulls(size)
        }
    }
}
