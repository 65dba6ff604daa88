/*
 * Describes one row of payout history, either an info entry or a loading entry as set by type, and
 * makes it Parcelable. writeToParcel writes an optional id as a flag followed by the value, then
 * five nullable strings, then the enum name. The nested Creator reads them back in that exact
 * order and is exposed through the CREATOR field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayoutHistoryEntry(
    var id: Int?,
    var amount: String?,
    @SerializedName("currency_amount")
    var payoutAmount: String?,
    @SerializedName("description")
    var payoutDescription: String?,
    var date: String?,
    @SerializedName("status")
    var payoutStatus: String?,
    var type: PayoutHistoryEntryType
) : Parcelable {

    /**
     * The field order here must match the argument order in Creator.createFromParcel, because
     * parcel reads are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, followed by the value only when it is set
        parcel.writeInt(id.let {
            if (it == null) {
                return@let 0
            }
            1
        })
        // The id value is written only when it is non-null, so a null id takes up a single int.
        id.also {
            if (it == null) {
                return@also
            }

            parcel.writeInt(it)
        }
        parcel.writeString(amount)
        parcel.writeString(payoutAmount)
        parcel.writeString(payoutDescription)
        parcel.writeString(date)
        parcel.writeString(payoutStatus)
        // The enum is stored by its name, so renaming a constant stops older parcelled data from
        // being read.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PayoutHistoryEntry> {
        override fun createFromParcel(parcel: Parcel): PayoutHistoryEntry {
            // valueOf with !! throws if the stored name is missing or no longer matches a
            // PayoutHistoryEntryType constant.
            return PayoutHistoryEntry(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PayoutHistoryEntryType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PayoutHistoryEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutHistoryEntry> = Creator()

        enum class PayoutHistoryEntryType {
            PAYOUT_ENTRY_INFO,
            PAYOUT_ENTRY_LOADING
        }
    }
}
