/*
 * Describes one supply with its category, active flag and optional images, filled by Gson from
 * JSON and passed through Android as a Parcelable. The CREATOR and writeToParcel share one field
 * layout: each field in order, then a null marker and an optional list of images. Each image is
 * written straight into the same parcel, so SupplyImage must read back exactly what it writes.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DetailedInfoSupply(
    var id: Int = 0,
    var title: String = "",
    @SerializedName("service_category_id") var serviceCategoryId: Int = 0,
    var active: Boolean = false,
    var images: ArrayList<SupplyImage>? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DetailedInfoSupply> {
        override fun createFromParcel(parcel: Parcel): DetailedInfoSupply {
            return DetailedInfoSupply(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<SupplyImage>().apply {
                    repeat(parcel.readInt()) { add(SupplyImage.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<DetailedInfoSupply?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(serviceCategoryId)
        parcel.writeInt(if (active) 1 else 0)
        // Null and empty are kept apart: null writes just 0, while an empty list writes 1 then 0.
        // Two images write 1, 2 and then both image records.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
