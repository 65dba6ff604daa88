/*
 * Holds one cart product offer that Gson fills from JSON, with @SerializedName mapping the
 * snake_case keys onto these properties. It is parcelled by hand so it can be passed between
 * Android components. writeToParcel and createFromParcel must handle the same fields in the same
 * order, and the nested cart product is handled by its own parcel methods.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimplifiedCartProductOffer(
    var result: Boolean,
    var id: Int,
    @SerializedName(value = "cart_product_id")
    var cartProductId: Int,
    @SerializedName(value = "cart_id")
    var cartId: Int,
    @SerializedName(value = "status_details")
    var statusDetails: String,
    @SerializedName(value = "match_type")
    var matchType: String,
    @SerializedName(value = "is_rebook_for_you")
    var isRebook: String,
    var status: String,
    @SerializedName(value = "cart_product")
    var simplifiedCartProduct: SimplifiedCartProduct
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, and any
        // non-zero int reads back as true.
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(cartProductId)
        parcel.writeInt(cartId)
        // createFromParcel applies !! to each of these four strings, so it expects every one of
        // them to have been written non-null.
        parcel.writeString(statusDetails)
        parcel.writeString(matchType)
        parcel.writeString(isRebook)
        parcel.writeString(status)
        // The nested product is written inline after the offer's own fields and is read back from
        // the same position by SimplifiedCartProduct.CREATOR.
        simplifiedCartProduct.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimplifiedCartProductOffer> {
        override fun createFromParcel(parcel: Parcel): SimplifiedCartProductOffer {
            // Parcel reads are positional, so these arguments must follow the exact order of
            // writeToParcel.
            return SimplifiedCartProductOffer(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SimplifiedCartProduct.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SimplifiedCartProductOffer?> {
            return arrayOfNulls(size)
        }
    }
}
