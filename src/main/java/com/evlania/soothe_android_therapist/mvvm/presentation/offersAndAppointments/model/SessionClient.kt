/*
 * Describes a session's client (id, name, booking count, rating, avatar and labels), with JSON
 * keys mapped by Gson, and copies it through an Android Parcel. writeToParcel and createFromParcel
 * share one field order: plain id and name, then each nullable number behind a 0/1 flag, then the
 * avatar string, then a flag, a count and each ClientLabel written in place. The reader depends on
 * that exact sequence, so both methods must change together.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class SessionClient(
    var id: Int,
    var name: String?,
    var bookings: Int? = null,
    @JvmField
    @SerializedName("client_rating")
    var clientRating: Double? = null,
    @JvmField
    @SerializedName("client_avatar")
    var clientAvatar: String? = null,
    @JvmField
    @SerializedName("client_labels")
    var clientLabels: ArrayList<ClientLabel>? = null
) : Parcelable {

    // Nullable values are written behind a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        val bookingsCount = bookings
        if (bookingsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bookingsCount)
        }
        val rating = clientRating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        parcel.writeString(clientAvatar)
        val labels = clientLabels
        if (labels == null) {
            parcel.writeInt(0)
            // A null label list leaves only the 0 flag and writes no size, which the reader's flag
            // check relies on.
            return
        }
        parcel.writeInt(1)
        // The size comes before the labels so the reader knows how many to rebuild; e.g. two
        // labels give 1, 2, label, label.
        parcel.writeInt(labels.size)
        for (label in labels) {
            label.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionClient> {
        override fun createFromParcel(parcel: Parcel): SessionClient {
            val id = parcel.readInt()
            val name = parcel.readString()
            val bookings = if (parcel.readInt() == 0) null else parcel.readInt()
            val clientRating = if (parcel.readInt() == 0) null else parcel.readDouble()
            val clientAvatar = parcel.readString()
            var clientLabels: ArrayList<ClientLabel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Presized to the written count; an empty list, written as flag 1 and size 0,
                // comes back as an empty list, not null.
                clientLabels = ArrayList(size)
                for (i in 0 until size) {
                    clientLabels.add(parcelableCreator<ClientLabel>().createFromParcel(parcel))
                }
            }
            return SessionClient(id, name, bookings, clientRating, clientAvatar, clientLabels)
        }

        override fun newArray(size: Int): Array<SessionClient?> {
            return arrayOfNulls(size)
        }
    }
}
