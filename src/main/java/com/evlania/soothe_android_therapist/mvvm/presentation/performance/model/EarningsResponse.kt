/*
 * Holds one page of earnings data, with totals, currency labels and a list of PayoutHistoryEntry
 * items, and moves it through a Parcel. writeToParcel writes the scalar fields in declaration
 * order and then the size-prefixed list. The Parcel constructor reads them back in the identical
 * order, so any reordering in one must be mirrored in the other.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EarningsResponse(
    var result: Boolean,
    var currency: String,
    @SerializedName("currency_symbol") var currencySymbol: String,
    var count: Int,
    @SerializedName("total_pages") var totalPages: Int,
    @SerializedName("total_amount") var totalAmount: Double = 0.00,
    @SerializedName("total_currency_amount") var totalCurrencyAmount: String,
    @SerializedName("comparison_earnings") var comparisonEarningsChange: Double = 0.00,
    @SerializedName("currency_comparison_earnings") var totalComparisonEarningsChange: String,
    var earnings: ArrayList<PayoutHistoryEntry>
) :Parcelable{
   /**
    * readString() is asserted non-null with !!, which holds because the four String fields are
    * non-nullable and writeToParcel writes each of them.
    */
   constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readInt(),
      parcel.readDouble(),
      parcel.readString()!!,
      parcel.readDouble(),
      parcel.readString()!!,
      // size-prefixed list of entries
      parcel.readInt().let { size ->
         ArrayList<PayoutHistoryEntry>(size).apply {
            // Each entry is decoded by PayoutHistoryEntry's own CREATOR, which must read exactly
            // what its writeToParcel wrote, or every later entry is misaligned.
            repeat(size) { add(PayoutHistoryEntry.CREATOR.createFromParcel(parcel)) }
         }
      }
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(if (result) 1 else 0)
      parcel.writeString(currency)
      parcel.writeString(currencySymbol)
      parcel.writeInt(count)
      parcel.writeInt(totalPages)
      parcel.writeDouble(totalAmount)
      parcel.writeString(totalCurrencyAmount)
      parcel.writeDouble(comparisonEarningsChange)
      parcel.writeString(totalComparisonEarningsChange)
      // The size prefix tells the constructor how many entries follow: two entries give 2 and then
      // two entry blocks, and an empty list gives just 0 with nothing after it.
      parcel.writeInt(earnings.size)
      if (earnings.isNotEmpty()) {
         earnings.onEach { it.writeToParcel(parcel,flags) }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<EarningsResponse> {
      override fun createFromParcel(parcel: Parcel): EarningsResponse {
         return EarningsResponse(parcel)
      }

      override fun newArray(size: Int): Array<EarningsResponse?> {
         return arrayOfNulls(size)
      }
   }
}
