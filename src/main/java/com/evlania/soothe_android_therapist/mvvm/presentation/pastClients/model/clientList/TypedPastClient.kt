/*
 * Pairs a PastClientListType from ClientListLandingFragment with an optional PastClient and
 * parcels both. The type travels as its enum name, and the client follows a 0 or 1 presence
 * marker, so a row with a type but no client survives the round trip.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList

import android.os.Parcel
import android.os.Parcelable

import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment

data class TypedPastClient(var type: ClientListLandingFragment.Companion.PastClientListType, var pastClient: PastClient? = null): Parcelable {

    companion object CREATOR: Parcelable.Creator<TypedPastClient> {
        override fun createFromParcel(parcel: Parcel) = TypedPastClient(
            type = ClientListLandingFragment.Companion.PastClientListType.valueOf(parcel.readString()!!),
            pastClient = if(parcel.readInt() == 0) null else PastClient.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<TypedPastClient>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        if(pastClient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pastClient!!.writeToParcel(dest, flags)
        }
    }
}
