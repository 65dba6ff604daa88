/*
 * Carries a parking reimbursement's submitted and enabled flags and its server status string, and
 * turns that status into a localized label. The constructor is private, so instances come only
 * from a Parcel through CREATOR.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointment_review

import android.os.Parcel
import android.os.Parcelable

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication

class ParkingReimbursement private constructor(parcel: Parcel) : Parcelable {

    @ParkingStatus
    private val status: String?

    var submitted: Boolean = parcel.readByte().toInt() != 0
    /**
     * Each boolean travels as one byte. Any nonzero byte reads as true, matching the 1 or 0 that
     * writeToParcel writes.
     */
    var enabled: Boolean = parcel.readByte().toInt() != 0

    /**
     * Kotlin runs property initializers and init blocks in textual order. The submitted and
     * enabled initializers therefore read their bytes first, and status is read third, matching
     * writeToParcel's byte, byte, string layout.
     */
    init {
        status = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte((if (submitted) 1 else 0).toByte())
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    // No status yet means no request was made; unknown statuses count as pending
    fun getParkingStatusDisplay(): String {
        // For example, "failed_to_charge" and "needs_review" both resolve to the pending string,
        // which is the same result an unlisted value like "refunded" gets.
        return when (status) {
            null -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_parkingreimbursementrequest)
            ParkingStatus.APPROVED -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_approved)
            ParkingStatus.DENIED -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_denied)
            ParkingStatus.PAID -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_paid)
            ParkingStatus.NEEDS_REVIEW -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_pending)
            ParkingStatus.FAILED_TO_CHARGE -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_pending)
            else -> SootheApplication.getAppContext().getString(R.string.parking_reimbursement_pending)
        }
    }

    /**
     * SOURCE retention keeps this annotation out of the compiled class, so it only marks status
     * for tooling. Its constants are the exact strings compared in getParkingStatusDisplay.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ParkingStatus {
        companion object {
            const val APPROVED = "approved"
            const val DENIED = "denied"
            const val PAID = "paid"
            const val NEEDS_REVIEW = "needs_review"
            const val FAILED_TO_CHARGE = "failed_to_charge"
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingReimbursement> = object : Parcelable.Creator<ParkingReimbursement> {
            override fun createFromParcel(parcel: Parcel): ParkingReimbursement {
                return ParkingReimbursement(parcel)
            }

            override fun newArray(size: Int): Array<ParkingReimbursement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
