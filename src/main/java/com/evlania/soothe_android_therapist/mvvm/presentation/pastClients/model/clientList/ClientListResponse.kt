/*
 * Carries a reply listing past clients, with the JSON keys total_client_count and page_size mapped
 * by Gson annotations, and lets it travel through an Android Parcel. writeToParcel and the CREATOR
 * walk the same order: flag, client count, each client through PastClient's parcel code, total,
 * then page size. Reordering one side alone misreads every later field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClientListResponse(val result: Boolean, val clients: ArrayList<PastClient>,
                                  @SerializedName("total_client_count") var totalClientCount: Int,
                                  @SerializedName("page_size") val pageSize: Int): Parcelable {

    companion object CREATOR : Parcelable.Creator<ClientListResponse> {
        override fun createFromParcel(parcel: Parcel) = ClientListResponse(
            result = parcel.readInt() != 0,
            clients = ArrayList<PastClient>().apply {
                val clientListSize = parcel.readInt()
                for (idx in 0 until clientListSize) {
                    add(PastClient.createFromParcel(parcel))
                }
            },
            totalClientCount = parcel.readInt(),
            pageSize = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ClientListResponse>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (result) 1 else 0)
        dest.writeInt(clients.size)
        clients.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(totalClientCount)
        dest.writeInt(pageSize)
    }
}
