/*
 * Holds one cart-offer response (a result flag, an optional Offer and an optional list of reject
 * reasons, mapped from JSON by their Gson names) and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a matched pair. The result goes in as
 * an int, the offer and the list each get a presence flag first, and the list adds a count
 * followed by that many entries. The framework rebuilds instances through the CREATOR companion,
 * so the read order in the constructor must stay in step with the write order.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons

data class OfferDetailCart(var result: Boolean = false,
        @SerializedName("cart_product_offer")
                           var mOffer: Offer?=null,
        @SerializedName("reject_reasons")
                           var mRejectReasons: List<RejectReasons>?=null) : Soothe(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, result true, no
     * offer and two reasons arrive as 1, 0, 1, 2, then two parcelables.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<RejectReasons?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<RejectReasons>(OfferDetailCart::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<RejectReasons>
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val offer = mOffer
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
        val rejectReasons = mRejectReasons
        if (rejectReasons == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(rejectReasons.size)
        for (reason in rejectReasons) {
            parcel.writeParcelable(reason, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferDetailCart> {
        override fun createFromParcel(parcel: Parcel): OfferDetailCart {
            return OfferDetailCart(parcel)
        }

        override fun newArray(size: Int): Array<OfferDetailCart?> {
            return arrayOfNulls(size)
        }
    }

}
