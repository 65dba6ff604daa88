/*
 * Holds one appointment request as a mutable data object that Gson can fill from JSON and that
 * Android can pass between components as a Parcelable; keys marked with SerializedName are mapped
 * from snake_case names, and the other properties match JSON keys by their own names.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointment_review.ParkingReimbursement
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the parcel code from the primary constructor's properties, so adding a
 * property here also adds it to the parcel, and its type must be one Parcelize can write.
 */
@Parcelize
data class AppointmentRequest (
    var id:Int,
    var summary:String?,
    var time: String?,
    var date : Date? = null,
    var day:String?,
    var day_of_week:String?,
    var month:String?,
    var session_length: String?,
    @SerializedName("has_cats")
    var hasCats:Boolean,
    @SerializedName("has_dogs")
    var hasDogs:Boolean,
    @SerializedName("has_table")
    var hasTable:Boolean,
    @SerializedName("flights_of_stairs")
    var flightsOfStairs:Int,
    @SerializedName("hotel_room_number")
    var hotelRoomNumber: String? ="",
    @SerializedName("gate_door_code")
    var gateDoorCode: String? ="",
    @SerializedName("medical_info")
    var medicalInfo: String? ="",
    var address: Address?,
    var client: SessionClient?,
    var therapists : List<Therapist>?,
    @SerializedName("appointment_request_notes")
    var appointmentRequestNotes: AppointmentRequestNotes?,
    @SerializedName("parking_reimbursement")
    var parkingReimbursement: ParkingReimbursement?,
    @SerializedName("partner_therapist")
    var partnerTherapist: PartnerTherapist?,
    var price:Double

):Parcelable
