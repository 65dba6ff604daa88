/*
 * Holds one modality record that Gson fills from JSON, where @SerializedName maps the snake_case
 * keys, and lets the record pass between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order. The Parcel constructor reads them back in that same order, and the
 * CREATOR companion hands it the parcel. Nested images, payouts and learn-more objects are written
 * by their own writeToParcel and read through their own CREATOR, so their formats must stay in
 * step with these calls.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.OptionPayout

/**
 * The three booleans have no default values, so Kotlin callers must always pass them explicitly.
 */
data class NewModality (
    var id: Int = 0,
    var title: String? = null,
    @SerializedName("is_addon")
    var isAddon: Boolean,
    var active: Boolean,
    @SerializedName("available")
    var modalityAvailable: Boolean,
    var images: ArrayList<CategoryModalityImage>? = null,
    var payout: Double? = null,
    @SerializedName("option_payouts")
    var optionPayoutsList: ArrayList<OptionPayout>? = null,
    @SerializedName("partner_payout")
    var partnerPayout: OptionPayout? = null,
    @SerializedName("learn_more")
    var learnMore: CategoryModalityLearnMore? = null,
) : Parcelable {
    // Nullable fields are preceded by a presence flag; lists by their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt() ,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // For example, two images arrive as 1, 2 and then two image records; the size is read
            // first so that exactly that many records are consumed.
            val size = parcel.readInt()
            val list = ArrayList<CategoryModalityImage>(size)
            for (index in 0 until size) {
                list.add(CategoryModalityImage.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else
            parcel.readDouble(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<OptionPayout>(size)
            for (index in 0 until size) {
                list.add(OptionPayout.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else
            OptionPayout.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else
            CategoryModalityLearnMore.CREATOR.createFromParcel(parcel)
    )

    /**
     * The order of writes must match the constructor's reads one for one, because one added or
     * moved field shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        // Booleans travel as ints, 1 or 0, and the reader turns any nonzero value back into true.
        dest.writeInt(if (isAddon) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
        dest.writeInt(if (modalityAvailable) 1 else 0)
        // A null list writes only the 0 flag and no size. An empty list writes 1 then 0, so it
        // comes back as an empty list rather than null.
        if (images == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(dest, flags)
            }
        }
        if (payout == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            dest.writeDouble(payout!!)
        }
        if (optionPayoutsList == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionPayoutsList!!.size)
            for (optionPayout in optionPayoutsList!!) {
                optionPayout.writeToParcel(dest, flags)
            }
        }
        if (partnerPayout == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // partnerPayout uses the same OptionPayout record format as each entry of
            // optionPayoutsList.
            partnerPayout!!.writeToParcel(dest, flags)
        }
        if (learnMore == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            learnMore!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field. ServiceCategory's
     * reader calls it as NewModality.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<NewModality> {
        override fun createFromParcel(parcel: Parcel): NewModality {
            return NewModality(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NewModality?> {
            return arrayOfNulls(size)
        }
    }
}
