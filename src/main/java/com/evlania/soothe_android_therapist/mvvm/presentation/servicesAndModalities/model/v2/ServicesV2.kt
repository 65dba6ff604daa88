/*
 * Wraps a result flag and the service_categories list parsed by Gson, and makes both Parcelable.
 * Every constructor parameter has a default, so building it with no arguments gives false and
 * null. Writing and reading follow the same order: result, presence int, size, then each
 * ServiceCategoryV2.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ServicesV2(
    var result: Boolean = false,
    @JvmField @field:SerializedName("service_categories")
        var serviceCategories: ArrayList<ServiceCategoryV2>? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (result) 1 else 0)
        // Presence flag, then the size and each item
        val list = serviceCategories
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (category in list) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesV2> {
        override fun createFromParcel(parcel: Parcel): ServicesV2 {
            val result = parcel.readInt() != 0
            val list: ArrayList<ServiceCategoryV2>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Items are read in the order they were written, so the list keeps its
                    // original sequence.
                    list.add(ServiceCategoryV2.CREATOR.createFromParcel(parcel))
                }
            }
            return ServicesV2(result, list)
        }

        override fun newArray(size: Int): Array<ServicesV2?> {
            return arrayOfNulls(size)
        }
    }
}
