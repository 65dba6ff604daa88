/*
 * Turns a Parcelable into raw bytes and back using pooled Parcels, each recycled once it has been
 * written or read.
 */
package com.evlania.soothe_android_therapist.utility

import android.os.Parcel
import android.os.Parcelable

object ParcelableUtil {

    fun marshall(parceable: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        parceable.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    private fun unmarshall(bytes: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Loading bytes leaves the read position at their end, so rewinding lets the Creator read
        // from the first byte.
        parcel.setDataPosition(0) // This is extremely important!
        return parcel
    }

    fun <T> unmarshall(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = unmarshall(bytes)
        try {
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
