/*
 * Holds the detailed appointment record shown to a therapist. It is filled from JSON through Gson
 * field names and carried between Android components as a Parcelable. AppointmentDetails extends
 * DefaultAppointment and nests small Parcelable types for the address, departure, partner
 * products, payout, extensions and reviews; most of them write their fields in a fixed order and
 * are rebuilt through their CREATOR. Most nullable objects and lists are written as a presence int
 * (0 for null, 1 otherwise), then a size for lists, then the items, and the reader must consume
 * the same sequence in the same order. A few helpers compare the appointment time inherited from
 * DefaultAppointment with the current Joda DateTime to decide parking reimbursement, on-my-way
 * calls and in-session state.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.CartProductTracker
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.AddOn
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.BillingLineItem
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointment_review.ParkingReimbursement
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BEmployeeSlotInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BSessionSlots
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AppointmentDetails(
    var addOnsList: ArrayList<AddOn>? = null,
    @JvmField var distance: String? = null,
    @SerializedName("distance_units")
    @JvmField var distanceUnit: String? = null,
    @SerializedName("pro_reschedule_requests_available")
    @JvmField var proRescheduleAvailable: Boolean = true,
    @SerializedName("status")
    var status: String? = null,
    var equipments: ArrayList<CartProductSupply>? = null,
    @SerializedName("modality_title")
    var modalityTitle: String? = null,
    @SerializedName("cart_product_image_url")
    var modalityImage: String? = null,
    @SerializedName("driving_time")
    var drivingTime: String? = null,
    @SerializedName("driving_distance")
    var drivingDistance: String? = null,
    @SerializedName("therapist_reviewed")
    var therapistReviewed: Boolean = false,
    @SerializedName("pro_chat_available")
    var proChatAvailable: Boolean = true,
    @SerializedName("hourly_rate")
    var hourlyRate: String? = null,
    @SerializedName("client_reviewed")
    var clientReviewed: Boolean = false,
    @SerializedName("session_length")
    var length: Int = 0,
    @SerializedName("time_extended")
    @JvmField var timeExtended: Long = 0,

    @SerializedName("therapist_requested_block")
    var therapistRequestedBlock: Boolean = false,
    @SerializedName("client_requested_block")
    var clientRequestedBlock: Boolean = false,
    @SerializedName("checked_in_at")
    @JvmField var checkedInDate: Date? = null,
    @SerializedName("checked_out_at")
    @JvmField var checkedOutDate: Date? = null,
    @JvmField var departed: Departed? = null,
    @SerializedName("currency_symbol")
    var currencySymbol: String? = null,
    @SerializedName("partner_cart_products")
    @JvmField var partnerCartProducts: ArrayList<PartnerCartProducts>? = null,
    @JvmField var address: AppointmentDetailedAddress? = null,
    @SerializedName("phone_bridges")
    @JvmField var phoneBridges: PhoneBridges? = null,
    @SerializedName("require_signature_after_appointment")
    @JvmField var isRMT: Boolean = false,
    @JvmField var payout: AppointmentPayout?= null,
    @SerializedName("parking_reimbursement")
    var parkingReimbursement: ParkingReimbursement? = null,
    @SerializedName("client_preferences")
    @JvmField var clientPreferences: ClientPreferences? = null,
    @JvmField var extensions: AppointmentExtensions?=null,
    var reviews: AppointmentReviews? = null,
    var tracker: CartProductTracker? = null,
    @SerializedName("session_slots")
    @JvmField var sessionSlots: ArrayList<B2BSessionSlots>? = null,
    @JvmField var room: String? = null,
    @SerializedName("location_image_url")
    var locationImageUrl: String? = null,
    @SerializedName("b2b_session_appointment_type")
    @JvmField var b2bSessionAppointmentType: String? = null,

    @SerializedName("sessions_summary")
    val sessionSummary: ArrayList<String>?=null,
    @SerializedName("provider_notes_summary")
    val providerNotesSummary: ArrayList<String>?=null,
    @SerializedName("slots")
    val slots:List<B2BEmployeeSlotInfo>?=null

): DefaultAppointment(), Parcelable {

    // Returns the address property of the nested AppointmentDetailedAddress, which is line1 and
    // line2 joined by a comma. The !! throws NullPointerException when address is null, so read
    // this only on appointments that carry an address.
    override val addressLine get(): String{
       return this.address?.address!!
    }

    // Departure info held as two strings. Its parcel body is just at and then eta; any presence
    // int in front of it is written by the type that embeds it.
    data class Departed(
        @JvmField var at: String? = null,
        @JvmField var eta: String? = null
    ): Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(at)
            parcel.writeString(eta)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Departed> {
            override fun createFromParcel(parcel: Parcel): Departed {
                return Departed(parcel)
            }

            override fun newArray(size: Int): Array<Departed?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Latitude and longitude are kept as strings rather than numbers and are parceled as two
    // strings in that order. AppointmentDetailedAddress writes a presence int before this body.
    data class AppointmentAddressCoordinates(
        @JvmField var latitude: String? = null,
        @JvmField var longitude: String? = null
    ): Parcelable{
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(latitude)
            parcel.writeString(longitude)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentAddressCoordinates> {
            override fun createFromParcel(parcel: Parcel): AppointmentAddressCoordinates {
                return AppointmentAddressCoordinates(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentAddressCoordinates?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Has a no-arg constructor and settable id and name. Because createFromParcel returns a fresh
    // B2BPerson(), an instance that goes through a parcel comes back with id 0 and name null.
    open class B2BPerson():Parcelable {
        var id: Int = 0
        var name: String? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only a presence marker is written; id and name are not parceled
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<B2BPerson> {
            override fun createFromParcel(parcel: Parcel): B2BPerson {
                // Consumes the marker int so that the next value in the parcel is read from the
                // right position.
                parcel.readInt()
                return B2BPerson()
            }

            override fun newArray(size: Int): Array<B2BPerson?> {
                return arrayOfNulls(size)
            }
        }

    }

    // One review with its rating value, its text and the two block flags. therapist and client are
    // written with writeParcelable, which stores the class name, so the reader passes a class
    // loader and the object is rebuilt through B2BPerson's CREATOR.
    data class AppointmentReview(
        var id: Int = 0,
        var kind: String? = null,
        var body: String? = null,
        var value: Int = 0,

        @SerializedName("therapist_requested_block")
        var therapistRequestedBlock: Boolean = false,

        @SerializedName("client_requested_block")
        var clientRequestedBlock: Boolean = false,

        var therapist: B2BPerson? = null,
        var client: B2BPerson? = null
    ): Parcelable {
        /**
         * Both booleans come back from ints where any nonzero value means true, matching the 1/0
         * that writeToParcel writes.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(AppointmentReview::class.java.classLoader),
            parcel.readParcelable(AppointmentReview::class.java.classLoader)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(kind)
            parcel.writeString(body)
            parcel.writeInt(value)
            parcel.writeInt(if(therapistRequestedBlock) 1 else 0)
            parcel.writeInt(if(clientRequestedBlock) 1 else 0)
            parcel.writeParcelable(therapist, flags)
            parcel.writeParcelable(client, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentReview> {
            override fun createFromParcel(parcel: Parcel): AppointmentReview {
                return AppointmentReview(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentReview?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Pairs the therapist's review and the client's review. Each side is a presence int followed,
    // when it is 1, by the review body written with writeToParcel rather than writeParcelable, so
    // no class name is stored and the reader calls AppointmentReview.createFromParcel directly.
    data class AppointmentReviews(
        @SerializedName("therapist_review")
        var therapistReview: AppointmentReview? = null,

        @SerializedName("client_review")
        var clientReview: AppointmentReview? = null
    ): Parcelable {
        /**
         * Example: a null therapistReview and a set clientReview write 0, then 1 and the client
         * body. Reading takes 0 to mean null, then takes 1 and parses the following body as the
         * client review.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                return@let if(it==0) null else AppointmentReview.createFromParcel(parcel)
            },
            parcel.readInt().let {
                return@let if(it!=0) AppointmentReview.createFromParcel(parcel) else null
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(therapistReview==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                therapistReview?.writeToParcel(parcel, flags)
            }
            if(clientReview==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                clientReview?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentReviews> {
            override fun createFromParcel(parcel: Parcel): AppointmentReviews {
                return AppointmentReviews(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentReviews?> {
                return arrayOfNulls(size)
            }
        }

    }


    // Extends the shared address type with home-visit details: pets, table, sheets, hotel, stairs,
    // gate code, parking and instructions. The four Boolean? flags default to false but can be
    // null, so the parcel keeps three states for each flag.
    data class AppointmentDetailedAddress(
        @SerializedName("has_cats")
        @JvmField var hasCats: Boolean? = false,

        @SerializedName("has_dogs")
        @JvmField var hasDogs: Boolean? = false,

        @SerializedName("has_table")
        @JvmField var hasTable: Boolean? = false,

        @SerializedName("has_sheets")
        var hasSheets: Boolean? = false,

        @SerializedName("hotel_name")
        @JvmField var hotelName: String? = null,

        @SerializedName("flights_of_stairs")
        @JvmField var flightsOfStairs: String? = null,

        @SerializedName("hotel_room_number")
        @JvmField var hotelRoomNumber: String? = null,

        @SerializedName("gate_door_code")
        @JvmField var gateDoorCode: String? = null,

        @SerializedName("address_type")
        @JvmField var addressType: String? = null,

        @SerializedName("parking_type")
        @JvmField var parkingType: String? = null,

        @JvmField var instructions: String? = null,

        @SerializedName("apt_number")
        @JvmField val apartmentNumber: String? = null,

        @JvmField var coord: AppointmentAddressCoordinates? = null
    ): DefaultAppointment.AppointmentAddress(), Parcelable {

        /**
         * Joins line1 and line2 with a comma and a space. AppointmentDetails.addressLine returns
         * this value.
         */
        val address:String get()=this.line1+", "+this.line2

        /**
         * Builds a label of several lines: an optional header line, then line1, then line2. Each
         * line break is written as a space followed by a newline.
         */
        fun getFullAddress(): String {
            var securityName=""
            // Chooses the room. The hotel room number wins when both it and the apartment number
            // are set, then the apartment number is used, and otherwise the room is empty.
            val room=if(!hotelRoomNumber.isNullOrEmpty() && !apartmentNumber.isNullOrEmpty()){
                hotelRoomNumber
            }else if(!hotelRoomNumber.isNullOrEmpty()){
                hotelRoomNumber
            }else if(!apartmentNumber.isNullOrEmpty()){
                apartmentNumber
            }else{
                "".trim()
            }
            securityName=if (!hotelName.isNullOrEmpty()) hotelName!! else ""
            // With a hotel name and a room the header joins them; for example hotelName "Hotel A"
            // and hotelRoomNumber "12" give "Hotel A, 12".
            if(securityName.isNotEmpty() && room?.isNotEmpty()==true){
                securityName="$securityName, $room"
            }else if(securityName.isEmpty() && room?.isNotEmpty()==true){
                securityName="${apartmentNumber?.toIntOrNull()?:""}"
            }

            // A non-null company takes the header line even when a hotel label was built; an
            // empty-but-non-null company still produces a leading empty line.
            return if(this.company!=null){
                company + " \n"+this.line1+" \n"+this.line2
            }else if(securityName.isNotEmpty()){
                "$securityName \n"+this.line1+" \n"+this.line2
            }else{
                this.line1+" \n"+this.line2
            }
        }

        /**
         * A Boolean? takes either one int or two: 0 means null, while 1 is followed by the value
         * int. For example hasTable=false is written as 1, 0 and a null flag is written as a
         * single 0. The eight strings and coord then follow in the order that writeToParcel uses.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                return@let if(it==0) null else {
                    parcel.readInt() != 0
                }
            },
            parcel.readInt().let {
                return@let if(it==0) null else {
                    parcel.readInt() != 0
                }
            },
            parcel.readInt().let {
                return@let if(it==0) null else{
                    parcel.readInt() != 0
                }
            },
            parcel.readInt().let {
                return@let if(it==0) null else{
                    parcel.readInt() != 0
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                return@let if(it!=0) AppointmentAddressCoordinates.createFromParcel(parcel) else null
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(this.hasCats==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if(this.hasCats==true) 1 else 0)
            }
            if(this.hasDogs==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if(this.hasDogs==true) 1 else 0)
            }
            if(this.hasTable==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if(this.hasTable==true) 1 else 0)
            }
            if(this.hasSheets==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if(this.hasSheets==true) 1 else 0)
            }
            parcel.writeString(hotelName)
            parcel.writeString(flightsOfStairs)
            parcel.writeString(hotelRoomNumber)
            parcel.writeString(gateDoorCode)
            parcel.writeString(addressType)
            parcel.writeString(parkingType)
            parcel.writeString(instructions)
            parcel.writeString(apartmentNumber)
            // coord follows its presence int as a bare body without a class name, which is why the
            // reader calls AppointmentAddressCoordinates.createFromParcel directly.
            if(coord==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                coord?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentDetailedAddress> {
            override fun createFromParcel(parcel: Parcel): AppointmentDetailedAddress {
                return AppointmentDetailedAddress(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentDetailedAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    // One entry of partner_cart_products. Unlike the Date fields on AppointmentDetails, its
    // check-in and check-out times are kept as strings. It also holds its own departure, pro,
    // titles and phone bridges.
    data class PartnerCartProducts(

        @SerializedName("checked_in_at")
        var checkedInAt: String? = null,

        @SerializedName("checked_out_at")
        var checkedOutAt: String? = null,

        @JvmField var departed: Departed? = null,
        @JvmField var pro: AppointmentPro? = null,
        var titles: ArrayList<Titles>? = null,

        @SerializedName("phone_bridges")
        @JvmField var phoneBridges: PhoneBridges?=null
    ): Parcelable {

        /**
         * Departed, AppointmentPro and PhoneBridges are read as bare bodies through their
         * creators, while Titles items go through readParcelable with a class loader. The !! on
         * each title throws if a null item is read.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                return@let if(it==0) null else Departed.createFromParcel(parcel)
            },
            parcel.readInt().let {
                return@let if(it==0) null else AppointmentPro.createFromParcel(parcel)
            },
            parcel.readInt().let {
                return@let if(it==0) null else {
                    val size = parcel.readInt()
                    ArrayList<Titles>().also { list ->
                        for (i in 0 until size) {
                            list.add(parcel.readParcelable<Titles>(PartnerCartProducts::class.java.classLoader)!!)
                        }
                    }
                }
            },
            parcel.readInt().let {
                return@let if(it!=0) PhoneBridges.CREATOR.createFromParcel(parcel) else null
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(checkedInAt)
            parcel.writeString(checkedOutAt)
            if(departed==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                departed?.writeToParcel(parcel, flags)
            }
            if(pro==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                pro?.writeToParcel(parcel, flags)
            }
            // The titles list is written as a presence int, then its size, then each item with
            // writeParcelable; for example two titles are written as 1, 2, title, title.
            if(titles==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(titles?.size!!)
                for(title in titles!!){
                    parcel.writeParcelable(title, flags)
                }
            }
            if(phoneBridges==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                phoneBridges?.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PartnerCartProducts> {
            override fun createFromParcel(parcel: Parcel): PartnerCartProducts {
                return PartnerCartProducts(parcel)
            }

            override fun newArray(size: Int): Array<PartnerCartProducts?> {
                return arrayOfNulls(size)
            }
        }


    }

    // A title and subtitle pair. Titles.CREATOR rebuilds a plain Titles from the two strings, read
    // in the same order they were written.
    open class Titles(
        var title: String? = null,
        var subtitle: String? = null
    ): Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Titles> {
            override fun createFromParcel(parcel: Parcel): Titles {
                return Titles(parcel)
            }

            override fun newArray(size: Int): Array<Titles?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Payout amounts are kept as strings, alongside an array of billing line items whose slots may
    // be null. Because lineItems is an Array, the generated equals and hashCode of this data class
    // compare it by reference, not by contents.
    data class AppointmentPayout(

        @JvmField var base: String? = null,
        @JvmField var total: String? = null,

        @SerializedName("line_items")
        @JvmField var lineItems: Array<BillingLineItem?>? = null

    ): Parcelable {
        /**
         * The array is sized from the stored count and filled slot by slot. A null item written by
         * writeParcelable reads back as null in its slot, so an array such as [item, null] comes
         * back with the same shape.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                return@let if(it==0) null else {
                    val size = parcel.readInt()
                    arrayOfNulls<BillingLineItem>(size).also { items ->
                        for (i in 0 until size) {
                            items[i] = parcel.readParcelable(AppointmentPayout::class.java.classLoader)
                        }
                    }
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(base)
            parcel.writeString(total)

            if(lineItems==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(lineItems!!.size)
                lineItems!!.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentPayout> {
            override fun createFromParcel(parcel: Parcel): AppointmentPayout {
                return AppointmentPayout(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentPayout?> {
                return arrayOfNulls(size)
            }
        }

    }

    // A provider's profile. The 13 constructor values are parceled in declaration order; rating
    // and rated are written as doubles and suspended is written as a 1/0 int.
    data class AppointmentPro(
        @JvmField var id: Int = 0,

        @SerializedName("first_name")
        @JvmField var firstName: String? = null,

        @SerializedName("last_name")
        var lastName: String? = null,

        var phone: String? = null,
        var email: String? = null,
        var rating: Double = 0.0,

        @SerializedName("avatar_url")
        var avatarURL: String? = null,

        var type: String? = null,
        var level: String? = null,
        var rated: Double = 0.0,
        var city: String? = null,
        var suspended: Boolean = false,
        var bio: String? = null

    ): Parcelable {
        /**
         * Not a constructor parameter, so it is neither written to nor read from the parcel and is
         * null after an object is rebuilt from a parcel.
         */
        var modalities: Array<String>? = null

        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readInt() !=0,
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(phone)
            parcel.writeString(email)
            parcel.writeDouble(rating)
            parcel.writeString(avatarURL)
            parcel.writeString(type)
            parcel.writeString(level)
            parcel.writeDouble(rated)
            parcel.writeString(city)
            parcel.writeInt(if(suspended) 1 else 0)
            parcel.writeString(bio)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentPro> {
            override fun createFromParcel(parcel: Parcel): AppointmentPro {
                return AppointmentPro(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentPro?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Holds whether the session can be extended, the maximum number of extensions, and the offered
    // options. The options are written as a presence int, a size and then bare bodies, and they
    // are read back with AppointmentExtensionsOption.createFromParcel.
    data class AppointmentExtensions(
        @JvmField var available: Boolean = false,

        @SerializedName("max_extensions_allowed")
        var maxExtensionsAllowed: Int = 0,

        @JvmField var options: ArrayList<AppointmentExtensionsOption>? = null
    ): Parcelable{
        private constructor(parcel: Parcel) : this(
            parcel.readInt() !=0,
            parcel.readInt(),
            parcel.readInt().let {
                return@let if(it==0) null else {
                    val size = parcel.readInt()
                    ArrayList<AppointmentExtensionsOption>().also { list ->
                        for (i in 0 until size) {
                            list.add(AppointmentExtensionsOption.createFromParcel(parcel))
                        }
                    }
                }
            }) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if(this.available) 1 else 0)
            parcel.writeInt(this.maxExtensionsAllowed)
            if(this.options==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.options?.size!!)
                for(option in this.options!!){
                    option.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentExtensions> {
            override fun createFromParcel(parcel: Parcel): AppointmentExtensions {
                return AppointmentExtensions(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentExtensions?> {
                return arrayOfNulls(size)
            }
        }

    }

    // One extension choice: its id, its title and its price as text, parceled in that order.
    data class AppointmentExtensionsOption(
        @JvmField var id: Int = 0,
        @JvmField var title: String? = null,
        @JvmField var price: String? = null
    ): Parcelable{
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.id)
            parcel.writeString(this.title)
            parcel.writeString(this.price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppointmentExtensionsOption> {
            override fun createFromParcel(parcel: Parcel): AppointmentExtensionsOption {
                return AppointmentExtensionsOption(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentExtensionsOption?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Writes every constructor field in declaration order, then the inherited fields through
    // writeDefaultFields. CREATOR.createFromParcel mirrors this sequence exactly, so any change to
    // one must be made to the other at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Add-ons use writeParcelable, which stores each item's class name, so the reader must use
        // readParcelable with a class loader rather than calling a creator.
        if(this.addOnsList==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(this.addOnsList?.size!!)
            for(addOn in this.addOnsList!!){
                parcel.writeParcelable(addOn, flags)
            }
        }
        parcel.writeString(distance)
        parcel.writeString(distanceUnit)

        parcel.writeInt(if(this.proRescheduleAvailable) 1 else 0)
        parcel.writeString(status)
        if(equipments==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(equipments?.size!!)
            // Supplies are written as bare bodies with no class name and are read back with
            // CartProductSupply.createFromParcel in the same order.
            equipments?.forEach { equipment ->
                equipment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(modalityTitle)
        parcel.writeString(modalityImage)
        parcel.writeString(drivingTime)
        parcel.writeString(drivingDistance)
        parcel.writeInt(if(therapistReviewed) 1 else 0)
        parcel.writeInt(if(proChatAvailable) 1 else 0)
        parcel.writeString(hourlyRate)
        parcel.writeInt(if(clientReviewed) 1 else 0)
        parcel.writeInt(length)
        parcel.writeLong(timeExtended)
        parcel.writeInt(if(therapistRequestedBlock) 1 else 0)
        parcel.writeInt(if(clientRequestedBlock) 1 else 0)
        // The dates go through Java serialization. writeSerializable accepts null and
        // readSerializable returns null for it, so these two values need no presence int.
        parcel.writeSerializable(checkedInDate)
        parcel.writeSerializable(checkedOutDate)

        if(departed==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            departed?.writeToParcel(parcel, flags)
        }

        parcel.writeString(currencySymbol)

        if(partnerCartProducts==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(partnerCartProducts?.size!!)
            for(partnerCartProduct in partnerCartProducts!!){
                partnerCartProduct.writeToParcel(parcel, flags)
            }
        }

        // The address body holds only what AppointmentDetailedAddress.writeToParcel writes, and
        // createFromParcel rebuilds it through that class's own reader.
        if(address==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            address?.writeToParcel(parcel, flags)
        }

        if(phoneBridges==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            phoneBridges?.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if(isRMT) 1 else 0)
        if(payout==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            payout?.writeToParcel(parcel, flags)
        }

        if(parkingReimbursement==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parkingReimbursement?.writeToParcel(parcel, flags)
        }

        if(clientPreferences==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            clientPreferences?.writeToParcel(parcel, flags)
        }

        if(extensions==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            extensions?.writeToParcel(parcel, flags)
        }

        if(reviews==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            reviews?.writeToParcel(parcel, flags)
        }

        if(tracker==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            tracker?.writeToParcel(parcel, flags)
        }

        // Session slots use writeParcelable with class names, so the reader uses readParcelable
        // and applies !! to each item.
        if(sessionSlots==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sessionSlots?.size!!)
            for(slot in sessionSlots!!){
                parcel.writeParcelable(slot, flags)
            }
        }
        parcel.writeString(room)
        parcel.writeString(locationImageUrl)
        parcel.writeString(b2bSessionAppointmentType)

        // writeStringList handles a null list itself and createStringArrayList returns null for
        // it, so these two lists need no presence int.
        parcel.writeStringList(sessionSummary)
        parcel.writeStringList(providerNotesSummary)

        // slots is a val, so after the null check it is smart-cast and slots.size can be read
        // without !!. Its items are written as bare bodies and read with
        // B2BEmployeeSlotInfo.CREATOR.
        if(slots==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(slots.size)
            for(slot in slots){
                slot.writeToParcel(parcel, flags)
            }
        }
        // The inherited fields go last; the reader calls readDefaultFields inside apply, after the
        // constructor arguments have consumed everything written above.
        writeDefaultFields(parcel, flags)
    }

    // Parses date.dateTime with a pattern that has milliseconds and a zone offset, adds 7 days and
    // then the session length in minutes, and returns true while now is before that moment.
    // Example: a 60-minute session that starts at 10:00 stays eligible until 11:00 seven days
    // later. DateTime.parse throws IllegalArgumentException on text that does not match the
    // pattern.
    fun isWithinParkingReimbursementDate(): Boolean {
        val now=DateTime()
        val allowDate = DateTime.parse(this.date?.dateTime, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withLocale(Locale.ENGLISH)).plusDays(7)
        val backDate = allowDate.plusMinutes(this.length)
        return now.isBefore(backDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    // With no date this always allows the call. Otherwise it allows it only once the current time
    // is past 12 hours before getDateTime().
    fun canCallOnMyWay(): Boolean {
        val now= DateTime()
        return if(this.date==null){
            true
        }else {
            now.isAfter(this.date?.getDateTime()?.minusHours(12))
        }
    }

    // Parses only date.time with an hour:minute AM/PM pattern. The window starts at that parsed
    // moment and ends length minutes later, and the method returns true only when now is strictly
    // inside it. Example: a length of 90 adds 5,400,000 ms to the start.
    fun isInAppointment(): Boolean {
        val now = DateTime()
        val slotDate = DateTime.parse(date?.time, DateTimeFormat.forPattern("h:mm aa").withLocale(Locale.ENGLISH))
        slotDate.minus(20 * 60000L)
        val endSlot = slotDate.plus(length * 60000L)
        return now.isAfter(slotDate) && now.isBefore(endSlot)
    }

    // True only while more than 120 minutes (7,200,000 ms) remain before getDateTime(). A missing
    // getDateTime() gives false.
    fun isBeforeTwoHours(): Boolean {
        val now= DateTime()
        if(date?.getDateTime()==null){
            return false
        }
        return now.isBefore(date?.getDateTime()?.minus(120 * 60000L))
    }

    // Reads fields strictly in the order writeToParcel wrote them, one constructor argument per
    // field, then the inherited fields. Each nullable value first reads the presence int and only
    // then reads its body.
    companion object CREATOR : Parcelable.Creator<AppointmentDetails> {
        /**
         * The arguments below are evaluated left to right, so each argument's position is also its
         * read order. For example, the first block reads a presence int, then a size, then that
         * many AddOn items.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentDetails {
            return AppointmentDetails(

                parcel.readInt().let { value ->
                    return@let if(value==0) null else {
                        val size = parcel.readInt()
                        ArrayList<AddOn>().also { list ->
                            for (i in 0 until size) {
                                list.add(parcel.readParcelable<AddOn>(AppointmentDetails::class.java.classLoader)!!)
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readInt().let { value ->
                    return@let if(value==0) null else {
                        val size = parcel.readInt()
                        ArrayList<CartProductSupply>().also { list ->
                            for (i in 0 until size) {
                                list.add(CartProductSupply.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readLong(),

                parcel.readInt() !=0,
                parcel.readInt() !=0,
                 parcel.readSerializable() as Date?,
                 parcel.readSerializable() as Date?,
                parcel.readInt().let {
                    // Departed was written as a bare body after its presence int, so it is read
                    // through Departed.CREATOR with no class loader.
                    return@let if(it==0) null else Departed.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().let {
                    return@let if(it==0) null else {
                        val size = parcel.readInt()
                        ArrayList<PartnerCartProducts>().also { cartProducts ->
                            for (i in 0 until size) {
                                cartProducts.add(PartnerCartProducts.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readInt().let {
                    return@let if(it==0) null else AppointmentDetailedAddress.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else PhoneBridges.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt()!=0,
                parcel.readInt().let {
                    return@let if(it==0) null else AppointmentPayout.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else ParkingReimbursement.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else ClientPreferences.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else AppointmentExtensions.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else AppointmentReviews.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    return@let if(it==0) null else CartProductTracker.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    // This block tests for a nonzero value first, unlike the blocks above, but the
                    // presence int has the same meaning: 0 gives null, and anything else is
                    // followed by a size and the items.
                    return@let if(it!=0) {
                        val size = parcel.readInt()
                        ArrayList<B2BSessionSlots>().also { slots ->
                            for (i in 0 until size) {
                                slots.add(parcel.readParcelable<B2BSessionSlots>(AppointmentDetails::class.java.classLoader)!!)
                            }
                        }
                    }else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),

                    parcel.readInt().let {
                        return@let if (it==0) null else {
                            val size = parcel.readInt()
                            ArrayList<B2BEmployeeSlotInfo>().also { slotsMap ->
                                for (i in 0 until size) {
                                      slotsMap.add(B2BEmployeeSlotInfo.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    }
            ).apply { readDefaultFields(parcel) }

        }

        override fun newArray(size: Int): Array<AppointmentDetails?> {
            return arrayOfNulls(size)
        }
    }

    // Computed once while the object is being constructed, from the addOnsList given to the
    // constructor. Later assignments to addOnsList do not change this value.
    override val addOns: String = getAddOnsString()

    // Returns empty text for a null or empty list, a count summary when there are more than three
    // add-ons, and otherwise each add-on's shortDescription on a line of its own.
    private fun getAddOnsString(): String {
        if(this.addOnsList.isNullOrEmpty() || this.addOnsList?.size==0){
            return ""
        }

        val stringBuilder=StringBuilder()
        // Example: 4 add-ons give "+ 4  Add Ons" with two spaces before Add, while 2 add-ons give
        // the two short descriptions separated by a single newline.
        if(addOnsList?.size!! > 3){
            return "+ ${this.addOnsList?.size}  Add Ons"
        }else{
            this.addOnsList?.forEach {
                // Checking for an empty builder puts the newline only between items, so the result
                // never starts or ends with a line break.
                if(stringBuilder.isEmpty()){
                    stringBuilder.append(it.shortDescription)
                }else{
                    stringBuilder.append("\n").append(it.shortDescription)
                }
            }
            return stringBuilder.toString()
        }
    }

}
