/*
 * Models the partner therapist on an appointment. Its fields are filled from JSON by Gson and can
 * be passed between components as a Parcelable. writeToParcel and readToParcel must list the
 * fields in the same order and with the same types, because Parcel data is read back by position.
 * getETA turns the stored departure ETA into a short clock time for display, and falls back to a
 * message when it cannot.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.utility.CLog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class PartnerTherapist : Parcelable {
    @SerializedName("has_partner")
    var hasPartner: Boolean = false
    @SerializedName("partner_assigned")
    var partnerAssigned: Boolean = false
    var id: Int = 0
    var name: String?= null
    @SerializedName("therapist_departed")
    var therapistDeparted: Boolean = false
    @SerializedName("therapist_departed_at")
    var therapistDepartedAt: String?= null
    @SerializedName("therapist_departed_eta")
    var therapistDepartedEta: String?= null
    @SerializedName("phone_bridges")
    var phoneBridges: PhoneBridges?= null

    /**
     * Protected because the class is open: outside code reaches it only through CREATOR or a
     * subclass.
     */
    protected constructor(parcel: Parcel) {
        readToParcel(parcel)
    }

    /**
     * Parses the full timestamp, then switches the same formatter to "hh:mm" and formats the
     * parsed Date with it. This gives a 12-hour time with no AM/PM marker; for example, a time
     * part of 14:05:00.000 comes out as "02:05".
     */
    fun getETA(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
        // When therapistDepartedEta is null, the block is skipped and the fallback message is
        // returned.
        therapistDepartedEta?.let { departedEtaTime ->
            try {
                val date: Date = simpleDateFormat.parse(departedEtaTime)
                simpleDateFormat.applyPattern("hh:mm")
                return simpleDateFormat.format(date)
            } catch (e: NullPointerException) {
                // Parse failures are reported and logged, not rethrown, so callers always get a
                // displayable string.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            } catch (e: ParseException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
        }
        // No ETA or it could not be parsed
        return SootheApplication.context?.getString(R.string.message_unabletoretrieveeta) ?: "Unable to retrieve ETA at the moment"
    }

    //Object Read/Write Functions
    private fun readToParcel(parcel: Parcel) {
        // Booleans are stored as single bytes, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        hasPartner = parcel.readByte()!=0.toByte()
        partnerAssigned = parcel.readByte()!=0.toByte()
        id = parcel.readInt()
        name = parcel.readString()
        therapistDeparted = parcel.readByte()!=0.toByte()
        therapistDepartedAt = parcel.readString()
        therapistDepartedEta = parcel.readString()
        // PhoneBridges' class loader is passed so that the nested Parcelable type can be resolved
        // on read.
        phoneBridges = parcel.readParcelable(PhoneBridges::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (hasPartner) 1 else 0)
        parcel.writeByte(if (partnerAssigned) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (therapistDeparted) 1 else 0)
        parcel.writeString(therapistDepartedAt)
        parcel.writeString(therapistDepartedEta)
        parcel.writeParcelable(phoneBridges, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parcelable Code
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartnerTherapist> {
            // Always builds a plain PartnerTherapist instance.
            override fun createFromParcel(parcel: Parcel) = PartnerTherapist(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PartnerTherapist>(size)
        }
    }
}
