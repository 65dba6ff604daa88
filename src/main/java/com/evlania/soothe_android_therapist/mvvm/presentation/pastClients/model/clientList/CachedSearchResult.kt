/*
 * Holds a page number with the typed client rows kept for it, and copies both into and out of an
 * Android Parcel. The writer and the CREATOR follow the same order: page number, row count, then
 * each row through TypedPastClient's own parcel code.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList

import android.os.Parcel
import android.os.Parcelable

data class CachedSearchResult(var pageNum: Int, var listOfClients: ArrayList<TypedPastClient>): Parcelable {

    companion object CREATOR: Parcelable.Creator<CachedSearchResult> {
        override fun createFromParcel(parcel: Parcel) = CachedSearchResult(
            pageNum = parcel.readInt(),
            listOfClients = ArrayList<TypedPastClient>().apply {
                // The count written before the rows sets how many TypedPastClient records are read
                // back, so zero yields an empty list.
                val clientSize = parcel.readInt()
                for(idx in 0 until clientSize) {
                    add(TypedPastClient.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedSearchResult>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageNum)
        dest.writeInt(listOfClients.size)
        listOfClients.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
