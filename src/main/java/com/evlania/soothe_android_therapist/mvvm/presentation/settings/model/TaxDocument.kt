/*
 * Holds a tax-document payload that Gson fills from the keys learn_more_url and forms_1099, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order: the URL string first, then the list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxDocument (
    @SerializedName("learn_more_url")
    @JvmField
    var learnMoreUrl: String?= null,
    @SerializedName("forms_1099")
    @JvmField
    var taxForms: ArrayList<TaxForm> ?= null

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.learnMoreUrl)
        if (this.taxForms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each form is written inline by TaxForm.writeToParcel, so the reader calls
            // TaxForm.createFromParcel exactly size times. For two forms, the parcel holds the
            // URL, then 1, then 2, then two year/url pairs.
            dest.writeInt(taxForms!!.size)
            for (i in taxForms!!){
                i.writeToParcel(dest,flags)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<TaxDocument> {
        override fun createFromParcel(parcel: Parcel): TaxDocument {
            return TaxDocument(
                parcel.readString() ,
                // a zero flag marks a null list, otherwise the size and the forms follow
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val next = parcel.readInt()
                    ArrayList<TaxForm>(next).apply {
                        for (i in 0 until next){
                            this.add(TaxForm.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TaxDocument?> {
            return arrayOfNulls(size)
        }
    }
}
