/*
 * Holds one appointment request: the booking details, location, client, therapists, slots and
 * notes, plus the home-visit flags for pets, equipment and stairs. Fields with @SerializedName
 * take their values from snake_case JSON keys through Gson, and the others are matched by their
 * own names. writeToParcel and readFromParcel copy every field in one fixed order so the object
 * can travel through a Parcel. The display helpers near the end turn the price, payout, pets,
 * stairs and equipment fields into text. They use string resources from the application context
 * and fall back to literals or empty strings when that context is null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Therapist
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Date

/**
 * Appointment request model.
 */
open class Request : Soothe, Parcelable {
    private var id: Int = 0
    private var summary: String? = null
    private var time: String? = null
    /**
     * Parcelled with writeSerializable, so it is read back with readSerializable and cast to
     * Date?.
     */
    private var date: Date? = null
    private var day: String? = null
    private var day_of_week: String? = null
    private var month: String? = null
    private var session_length: String? = null
    private var address: Address? = null
    private var client: SessionClient? = null
    private var therapists: List<Therapist>? = null
    /**
     * Plain number with no currency attached; currencySymbol is kept separately, and the
     * formatting helpers below never add it.
     */
    private var price: Double = 0.0
    @SerializedName("has_cats")
    private var hasCats: Boolean = false
    @SerializedName("has_dogs")
    private var hasDogs: Boolean = false
    @SerializedName("has_sheets")
    private var hasSheets: Boolean = false
    @SerializedName("has_table")
    private var hasTable: Boolean = false
    @SerializedName("flights_of_stairs")
    private var flightsOfStairs: Int = 0
    @SerializedName("hotel_name")
    private var hotelName: String? = null
    @SerializedName("hotel_room_number")
    private var hotelRoomNumber: String? = ""
    @SerializedName("gate_door_code")
    private var gateDoorCode: String? = ""
    @SerializedName("medical_info")
    private var medicalInfo: String? = ""
    @SerializedName("currency_symbol")
    private var currencySymbol: String? = null
    @SerializedName("short_summary")
    private var shortSummary: String? = null
    @SerializedName("appointment_slots")
    private var appointmentSlots: ArrayList<AppointmentSlots>? = null
    @SerializedName("appointment_request_notes")
    private var appointmentRequestNotes: AppointmentRequestNotes? = null

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getSummary(): String? {
        return summary
    }

    fun setSummary(summary: String?) {
        this.summary = summary
    }

    fun getTime(): String? {
        return time
    }

    fun setTime(time: String?) {
        this.time = time
    }

    fun getDate(): Date? {
        return date
    }

    fun setDate(date: Date?) {
        this.date = date
    }

    fun getDay(): String? {
        return day
    }

    fun setDay(day: String?) {
        this.day = day
    }

    fun getDay_of_week(): String? {
        return day_of_week
    }

    fun setDay_of_week(day_of_week: String?) {
        this.day_of_week = day_of_week
    }

    fun getMonth(): String? {
        return month
    }

    fun setMonth(month: String?) {
        this.month = month
    }

    fun getSession_length(): String? {
        return session_length
    }

    fun setSession_length(session_length: String?) {
        this.session_length = session_length
    }

    fun getAddress(): Address? {
        return address
    }

    fun setAddress(address: Address?) {
        this.address = address
    }

    fun getClient(): SessionClient? {
        return client
    }

    fun setClient(client: SessionClient?) {
        this.client = client
    }

    fun getTherapists(): List<Therapist>? {
        return therapists
    }

    fun setTherapists(therapists: List<Therapist>?) {
        this.therapists = therapists
    }

    fun getPrice(): Double {
        return price
    }

    fun setPrice(price: Double) {
        this.price = price
    }

    fun getHasCats(): Boolean {
        return hasCats
    }

    fun setHasCats(hasCats: Boolean) {
        this.hasCats = hasCats
    }

    fun getHasDogs(): Boolean {
        return hasDogs
    }

    fun setHasDogs(hasDogs: Boolean) {
        this.hasDogs = hasDogs
    }

    fun getHasSheets(): Boolean {
        return hasSheets
    }

    fun setHasSheets(hasSheets: Boolean) {
        this.hasSheets = hasSheets
    }

    fun getHasTable(): Boolean {
        return hasTable
    }

    fun setHasTable(hasTable: Boolean) {
        this.hasTable = hasTable
    }

    fun getFlightsOfStairs(): Int {
        return flightsOfStairs
    }

    fun setFlightsOfStairs(flightsOfStairs: Int) {
        this.flightsOfStairs = flightsOfStairs
    }

    fun getHotelName(): String? {
        return hotelName
    }

    fun setHotelName(hotelName: String?) {
        this.hotelName = hotelName
    }

    fun getHotelRoomNumber(): String? {
        return hotelRoomNumber
    }

    fun setHotelRoomNumber(hotelRoomNumber: String?) {
        this.hotelRoomNumber = hotelRoomNumber
    }

    fun getGateDoorCode(): String? {
        return gateDoorCode
    }

    fun setGateDoorCode(gateDoorCode: String?) {
        this.gateDoorCode = gateDoorCode
    }

    fun getMedicalInfo(): String? {
        return medicalInfo
    }

    fun setMedicalInfo(medicalInfo: String?) {
        this.medicalInfo = medicalInfo
    }

    fun getCurrencySymbol(): String? {
        return currencySymbol
    }

    fun setCurrencySymbol(currencySymbol: String?) {
        this.currencySymbol = currencySymbol
    }

    fun getShortSummary(): String? {
        return shortSummary
    }

    fun setShortSummary(shortSummary: String?) {
        this.shortSummary = shortSummary
    }

    fun getAppointmentSlots(): ArrayList<AppointmentSlots>? {
        return appointmentSlots
    }

    fun setAppointmentSlots(appointmentSlots: ArrayList<AppointmentSlots>?) {
        this.appointmentSlots = appointmentSlots
    }

    fun getAppointmentRequestNotes(): AppointmentRequestNotes? {
        return appointmentRequestNotes
    }

    fun setAppointmentRequestNotes(appointmentRequestNotes: AppointmentRequestNotes?) {
        this.appointmentRequestNotes = appointmentRequestNotes
    }

    /**
     * Gson and other callers use this no-arg constructor, and every field keeps its default until
     * set.
     */
    constructor() : super()

    /**
     * The write order here is the wire format: readFromParcel reads the same types in the same
     * sequence, so adding, removing or reordering a field here without the same change there makes
     * every later value come from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(summary)
        dest.writeString(time)
        dest.writeSerializable(date)
        dest.writeString(day)
        dest.writeString(day_of_week)
        dest.writeString(month)
        dest.writeString(session_length)
        // Nested objects carry their own class name in the Parcel, so the reader must pass a class
        // loader that can find Address and SessionClient.
        dest.writeParcelable(address, flags)
        dest.writeParcelable(client, flags)
        dest.writeDouble(price)
        // writeTypedList writes only the elements' contents, so the reader must rebuild them with
        // the matching CREATOR rather than readParcelable.
        dest.writeTypedList(therapists)
        dest.writeString(shortSummary)
        dest.writeTypedList(appointmentSlots)
        dest.writeString(currencySymbol)
        dest.writeParcelable(appointmentRequestNotes, flags)
        // Parcel has no single-boolean write here, so each flag becomes one byte, 1 or 0. The byte
        // order is cats, dogs, table, then sheets, which differs from the field declaration order.
        dest.writeByte((if (hasCats) 1 else 0).toByte())
        dest.writeByte((if (hasDogs) 1 else 0).toByte())
        dest.writeByte((if (hasTable) 1 else 0).toByte())
        dest.writeByte((if (hasSheets) 1 else 0).toByte())
        dest.writeInt(flightsOfStairs)
        dest.writeString(hotelName)
        dest.writeString(hotelRoomNumber)
        dest.writeString(gateDoorCode)
        dest.writeString(medicalInfo)
    }

    /**
     * Used only by CREATOR; all decoding is delegated to readFromParcel so the field order lives
     * in one place.
     */
    protected constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    /**
     * Mirrors writeToParcel step for step and overwrites every field, so it can also refresh an
     * existing instance.
     */
    fun readFromParcel(parcel: Parcel) {
        id = parcel.readInt()
        summary = parcel.readString()
        time = parcel.readString()
        // Null is kept when the request had no date, because the cast is to the nullable type.
        date = parcel.readSerializable() as Date?
        day = parcel.readString()
        day_of_week = parcel.readString()
        month = parcel.readString()
        session_length = parcel.readString()
        address = parcel.readParcelable(Address::class.java.classLoader)
        client = parcel.readParcelable(SessionClient::class.java.classLoader)
        price = parcel.readDouble()
        // Rebuilt with Therapist.CREATOR to match writeTypedList. A null list written by
        // writeTypedList reads back as null.
        therapists = parcel.createTypedArrayList(Therapist.CREATOR)
        shortSummary = parcel.readString()
        appointmentSlots = parcel.createTypedArrayList(AppointmentSlots.CREATOR)
        currencySymbol = parcel.readString()
        appointmentRequestNotes = parcel.readParcelable(AppointmentRequestNotes::class.java.classLoader)
        // Any non-zero byte reads as true, matching the 1/0 encoding used on write.
        hasCats = parcel.readByte().toInt() != 0
        hasDogs = parcel.readByte().toInt() != 0
        hasTable = parcel.readByte().toInt() != 0
        hasSheets = parcel.readByte().toInt() != 0
        flightsOfStairs = parcel.readInt()
        hotelName = parcel.readString()
        hotelRoomNumber = parcel.readString()
        gateDoorCode = parcel.readString()
        medicalInfo = parcel.readString()
    }

    /**
     * Returns 0 because no field needs special handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Exposed to Java as getPrice() returning String, alongside the Double getter
    @JvmName("getPrice")
    fun getFormattedPrice(): String {
        // The formatter uses the default locale's grouping and decimal marks. FLOOR truncates
        // extra fraction digits instead of rounding them, and minimumFractionDigits 0 drops
        // trailing zeros, so a price of 40.0 shows as "40" and 12.5 shows as "12.5".
        val format = NumberFormat.getInstance()
        format.roundingMode = RoundingMode.FLOOR
        format.minimumFractionDigits = 0
        return format.format(price)
    }

    fun getTherapistPayout(): String {
        // Expects therapists to be set; a null list throws before any lookup. The entry whose id
        // equals User.currentUserId is chosen, and the result is null if no entry matches.
        val therapist: Therapist? = therapists!!.find { it.id == User.currentUserId }
        val format = NumberFormat.getInstance()
        format.roundingMode = RoundingMode.FLOOR
        format.minimumFractionDigits = 0
        // Three outcomes: a matching therapist with payoutValue 85.75 gives "85.75". A matching
        // therapist with payout 0 or less gives the "to be determined" text. No matching therapist
        // falls through the elvis to the formatted request price.
        return therapist?.let {
            // "TBD" is used only when the application context is unavailable, since the resource
            // lookup then yields null.
            if (it.payoutValue > 0.0) format.format(it.payoutValue) else SootheApplication.getContext()?.getString(R.string.shorthand_tbd) ?: "TBD"
        } ?: format.format(price)
    }

    /**
     * Both flags give the combined text, and either one alone gives its own text. Neither flag, or
     * a null context, gives an empty string.
     */
    fun getPets(): String {
        return if (hasCats && hasDogs) {
            SootheApplication.getContext()?.getString(R.string.request_catsanddogs) ?: ""
        } else if (hasCats) {
            SootheApplication.getContext()?.getString(R.string.request_cats) ?: ""
        } else if (hasDogs) {
            SootheApplication.getContext()?.getString(R.string.request_dogs) ?: ""
        } else {
            ""
        }
    }

    fun getFlightStairs(): String {
        // Values of 3 or more get the three-or-more text, and 0 gets an empty string. Every other
        // value gets the one-flight text.
        return when (flightsOfStairs) {
            0 -> ""
            in 3..Int.MAX_VALUE -> SootheApplication.getContext()?.getString(R.string.request_stairsthreeormore) ?: "1 Flight"
            // The range branch is tested before 2 and 1, so large counts never reach these. Each
            // branch returns the literal "1 Flight" when no context is available.
            2 -> SootheApplication.getContext()?.getString(R.string.request_stairstwo) ?: "1 Flight"
            1 -> SootheApplication.getContext()?.getString(R.string.request_stairsone) ?: "1 Flight"
            else -> SootheApplication.getContext()?.getString(R.string.request_stairsone) ?: "1 Flight"
        }
    }

    /**
     * Built the same way as getPets: both table and sheets give the combined text, one gives its
     * own text, and neither gives an empty string. A null context also yields an empty string.
     */
    fun getEquipment(): String {
        return if (hasTable && hasSheets) {
            SootheApplication.getContext()?.getString(R.string.request_hassheetsandtable) ?: ""
        } else if (hasTable) {
            SootheApplication.getContext()?.getString(R.string.request_hastable) ?: ""
        } else if (hasSheets) {
            SootheApplication.getContext()?.getString(R.string.request_hassheets) ?: ""
        } else {
            ""
        }
    }

    companion object {
        private const val TAG = "RequestModel"

        @JvmField
        val CREATOR: Parcelable.Creator<Request> =
        object : Parcelable.Creator<Request> {
            override fun createFromParcel(source: Parcel): Request {
                return Request(source)
            }

            // Returns an array of nulls of the requested size, for Parcel to fill when it reads
            // arrays of Request.
            override fun newArray(size: Int): kotlin.Array<Request?> {
                return arrayOfNulls(size)
            }
        }
    }

}
