/*
 * Models one add-on to a booking. Gson fills it from JSON through the @SerializedName keys, and
 * Android components pass it around as a Parcelable. The parcel constructor delegates to
 * readToParcel, which must read fields in exactly the order writeToParcel writes them. The CREATOR
 * companion builds instances through that constructor.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import java.util.Objects

open class AddOn : Parcelable {

    var type: String? = null
    /**
     * These are the two type values that getAddonType recognises; any other type gets an empty
     * label.
     */
    private val ADDON_CBD = "cbd"
    private val ADDON_PERCUSSIVE = "percussive"

    @SerializedName("short_description")
    @JvmField
    var shortDescription: String? = null

    @SerializedName("long_description")
    var longDescription: String? = null

    @SerializedName("price_adjustment")
    var priceAdjustment: String? = null

    @SerializedName("time_adjustment")
    var timeAdjustment: Int = 0

    var checked: Boolean = false

    @SerializedName("image_url")
    var imageUrl: String? = null

    protected constructor (parcel: Parcel) {
        readToParcel(parcel)
    }

    constructor(desc: String) {
        this.shortDescription = desc
    }

    /**
     * Returns the localized label for the "cbd" or "percussive" type, and an empty string for any
     * other type or for null. Objects.requireNonNull throws NullPointerException if the
     * application context has not been set.
     */
    fun getAddonType(): String {
        if (type == ADDON_CBD) {
            return Objects.requireNonNull(SootheApplication.appContext).getString(
                R.string.addon_cbd
            )
        } else if (type == ADDON_PERCUSSIVE) {
            return Objects.requireNonNull(SootheApplication.appContext).getString(
                R.string.addon_percussive
            )
        } else return ""

    }

    fun readToParcel(parcel: Parcel) {
        type = parcel.readString()
        shortDescription = parcel.readString()
        longDescription = parcel.readString()
        priceAdjustment = parcel.readString()
        timeAdjustment = parcel.readInt()
        // checked travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        checked = parcel.readByte() != 0.toByte()
        imageUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(shortDescription)
        parcel.writeString(longDescription)
        parcel.writeString(priceAdjustment)
        parcel.writeInt(timeAdjustment)
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOn> = object : Parcelable.Creator<AddOn> {
            override fun createFromParcel(parcel: Parcel): AddOn {
                return AddOn(parcel)
            }

            override fun newArray(size: Int): Array<AddOn?> {
                return arrayOfNulls(size)
            }
        }
    }


}
