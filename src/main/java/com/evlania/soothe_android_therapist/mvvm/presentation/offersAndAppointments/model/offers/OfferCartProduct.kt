/*
 * Holds one product of an offer cart as read from JSON with Gson field names, and carries it
 * between Android components through hand-written Parcelable code. writeToParcel writes every
 * field in one fixed order, and Creator.createFromParcel reads them back in that same order and
 * rebuilds the object through the constructor. Nullable numbers, lists and nested objects get an
 * int presence flag first, so null survives the round trip. Both methods depend on the same byte
 * layout, so any added, removed or reordered field must change in both places at once.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails.PartnerCartProducts
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BEmployeeSlotInfo

/**
 * titles and partnerCartProductsList default to empty lists while services, sessionSummary,
 * providerNotesSummary and slots default to null; parceling keeps that difference, so callers must
 * handle both empty and null.
 */
data class OfferCartProduct(
    var id: Int? = null,
    var kind: String? = null,

    @SerializedName("detailed_title")
    var detailedTitle: String? = null,

    @SerializedName("modality_title")
    var modalityTitle: String? = null,

    @SerializedName("cart_product_image_url")
    var modalityImage: String? = null,

    @SerializedName("tip_amount")
    var tipAmount: Double? = null,

    @SerializedName("payout_total_with_tip")
    var payoutWithTip: String? = null,

    var titles: ArrayList<AppointmentDetails.Titles>? = arrayListOf(),

    @SerializedName("partner_cart_products")
    var partnerCartProductsList: ArrayList<PartnerCartProducts>? = arrayListOf(),


    @SerializedName("date_time")
    var dateTime: DefaultAppointment.CartProductDate? = null,

    @SerializedName("date_time_end")
    var dateEndTime: DefaultAppointment.CartProductDate? = null,

    var address: OfferAddress? = null,

    var services: ArrayList<OfferServices>? = null,

    @SerializedName("is_employee_wellness")
    val isEmployeeWellness: Boolean = false,

    @SerializedName("new_changes")
    val newChanges: Boolean = false,

    @SerializedName("sessions_summary")
    val sessionSummary: ArrayList<String>? = null,

    @SerializedName("provider_notes_summary")
    val providerNotesSummary: ArrayList<String>? = null,

    @SerializedName("slots")
    val slots: List<B2BEmployeeSlotInfo>? = null,

    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferCartProduct> = Creator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A flag of 0 stands alone for null; 1 is followed by the value, so id = 42 writes 1,
            // 42 and a null id writes only 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            writeString(kind)
            writeString(detailedTitle)
            writeString(modalityTitle)
            writeString(modalityImage)

            if (tipAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(tipAmount!!)
            }

            writeString(payoutWithTip)

            // A list writes its flag, then its size, then each element through writeParcelable.
            // Two titles write 1, 2 and then two parcelables. An empty list writes 1, 0, so it
            // comes back empty and not null.
            if (titles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(titles!!.size)
                titles!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            if (partnerCartProductsList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(partnerCartProductsList!!.size)
                partnerCartProductsList!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            // These two have no flag because writeParcelable records null on its own, and
            // readParcelable on the reading side can return null.
            writeParcelable(dateTime, flags)
            writeParcelable(dateEndTime, flags)
            // address is written inline through its own writeToParcel, so no class name precedes
            // it, and the reader must call OfferAddress.CREATOR directly to match.
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address!!.writeToParcel(this, flags)
            }
            if (services == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(services!!.size)
                services!!.forEach {
                    writeParcelable(it, flags)
                }
            }

            // Booleans travel as ints, 1 for true and 0 for false.
            writeInt(if (isEmployeeWellness) 1 else 0)
            writeInt(if (newChanges) 1 else 0)
            // writeStringList records null and size itself and pairs with createStringArrayList in
            // the reader.
            writeStringList(sessionSummary)
            writeStringList(providerNotesSummary)
            // slots is a val, so the null check smart-casts it and needs no !!. Each slot is
            // written inline, like address.
            if (slots == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(slots.size)
                slots.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<OfferCartProduct> {
        override fun createFromParcel(parcel: Parcel): OfferCartProduct {
            // Passed to readParcelable so nested parcelable classes resolve with this class's
            // loader.
            val classLoader = OfferCartProduct::class.java.classLoader
            // Nullable fields are preceded by a presence flag (0 = null)
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val kind = parcel.readString()
            val detailedTitle = parcel.readString()
            val modalityTitle = parcel.readString()
            val modalityImage = parcel.readString()
            val tipAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val payoutWithTip = parcel.readString()
            val titles = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<AppointmentDetails.Titles>(size).apply {
                    repeat(size) {
                        // The !! assumes every written element comes back non-null.
                        add(parcel.readParcelable<AppointmentDetails.Titles>(classLoader)!!)
                    }
                }
            }
            val partnerCartProductsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PartnerCartProducts>(size).apply {
                    repeat(size) {
                        add(parcel.readParcelable<PartnerCartProducts>(classLoader)!!)
                    }
                }
            }
            // These have no presence flag, mirroring the bare writeParcelable calls for dateTime
            // and dateEndTime.
            val dateTime = parcel.readParcelable<DefaultAppointment.CartProductDate>(classLoader)
            val dateEndTime = parcel.readParcelable<DefaultAppointment.CartProductDate>(classLoader)
            // This reads address inline through OfferAddress.CREATOR because the writer used
            // address.writeToParcel and not writeParcelable.
            val address = if (parcel.readInt() == 0) null else OfferAddress.CREATOR.createFromParcel(parcel)
            val services = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OfferServices>(size).apply {
                    repeat(size) {
                        add(parcel.readParcelable<OfferServices>(classLoader)!!)
                    }
                }
            }
            // Any nonzero int reads as true.
            val isEmployeeWellness = parcel.readInt() != 0
            val newChanges = parcel.readInt() != 0
            val sessionSummary = parcel.createStringArrayList()
            val providerNotesSummary = parcel.createStringArrayList()
            val slots = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<B2BEmployeeSlotInfo>(size).apply {
                    repeat(size) {
                        // Slots are rebuilt through B2BEmployeeSlotInfo.CREATOR, matching the
                        // inline writeToParcel per element.
                        add(B2BEmployeeSlotInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Arguments are positional, so their order must follow the constructor's parameter
            // order; swapping same-typed ones, such as the two String titles, would compile but
            // mix the fields up.
            return OfferCartProduct(
                id,
                kind,
                detailedTitle,
                modalityTitle,
                modalityImage,
                tipAmount,
                payoutWithTip,
                titles,
                partnerCartProductsList,
                dateTime,
                dateEndTime,
                address,
                services,
                isEmployeeWellness,
                newChanges,
                sessionSummary,
                providerNotesSummary,
                slots
            )
        }

        /**
         * The framework uses this to allocate typed arrays; every slot starts out null.
         */
        override fun newArray(size: Int): Array<OfferCartProduct?> {
            return arrayOfNulls(size)
        }
    }

}
