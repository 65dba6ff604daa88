/*
 * Holds the fields shared by appointment models, which arrive from JSON through Gson's
 * SerializedName keys and move between Android components as Parcelables. Subclasses supply
 * addressLine and addOns and must call writeDefaultFields and readDefaultFields at matching points
 * in their own parcel code, because both walk the fields in one fixed order. The nested
 * AppointmentAddress and CartProductDate parcel themselves through their own CREATOR objects.
 * CartProductDate also turns its month number and datetime string into display text or a Joda
 * DateTime in the appointment's time zone.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.EventDetail
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.OneTimeEvent
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The class has no CREATOR of its own, so each concrete subclass builds its instances and then
 * calls readDefaultFields to fill the shared fields.
 */
abstract class DefaultAppointment: Parcelable {

    open class AppointmentAddress(var company: String? = null,
                             var line1: String? = null,
                             var line2: String? = null) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AppointmentAddress> {
                // Reads the three strings in the same order that writeToParcel writes them, and a
                // null written for any field comes back as null.
                override fun createFromParcel(parcel: Parcel) = AppointmentAddress(
                    company = parcel.readString(),
                    line1 = parcel.readString(), line2 = parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<AppointmentAddress>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(company)
            writeString(line1)
            writeString(line2)
        }
    }

    /**
     * Wire form of a date_time block: month is expected to run from 1 to 12, dateTime is a full
     * timestamp string, and timeZone is handed to DateTimeUtils.getTimezoneForDatesParse for
     * formatting and parsing.
     */
    open class CartProductDate(var day: Int = 0,
                          @SerializedName("day_of_week")
                          var dayOfWeek: String? = null,
                          @SerializedName("day_of_week_abbrev")
                          var dayOfWeekAbbrev: String? = null,
                          @SerializedName("day_of_month")
                          var dayOfMonth: String? = null,
                          var month: Int = 0,
                          var time: String? = null,
                          @SerializedName("datetime")
                          var dateTime: String? = null,
                          @SerializedName("time_zone")
                          var timeZone: String? = null) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CartProductDate> {
                // Mirrors writeToParcel exactly, with two ints and six strings interleaved, so
                // moving one read shifts every later field.
                override fun createFromParcel(parcel: Parcel) = CartProductDate(
                    day = parcel.readInt(),
                    dayOfWeek = parcel.readString(),
                    dayOfWeekAbbrev = parcel.readString(),
                    dayOfMonth = parcel.readString(),
                    month = parcel.readInt(),
                    time = parcel.readString(),
                    dateTime = parcel.readString(),
                    timeZone = parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<CartProductDate>(size)
            }
        }

        /**
         * The JvmName avoids a JVM signature clash with the getMonth getter that Kotlin generates
         * for the month property, so Java callers see getMonthName.
         */
        @JvmName("getMonthName")
        fun getMonth(): String{
            // Maps 1 to 12 onto the shorthand string resources and uppercases them with US rules.
            // Any other value, including the default 0, yields an empty string.
            // SootheApplication.appContext must already be set.
            return when(month){
                1 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_january
                ).uppercase(Locale.US)
                2 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_february
                ).uppercase(Locale.US)
                3 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_march
                ).uppercase(Locale.US)
                4 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_april
                ).uppercase(Locale.US)
                5 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_may
                ).uppercase(Locale.US)
                6 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_june
                ).uppercase(Locale.US)
                7 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_july
                ).uppercase(Locale.US)
                8 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_august
                ).uppercase(Locale.US)
                9 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_september
                ).uppercase(Locale.US)
                10 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_october
                ).uppercase(Locale.US)
                11 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_november
                ).uppercase(Locale.US)
                12 -> SootheApplication.appContext.resources.getString(
                    R.string.shorthand_december
                ).uppercase(Locale.US)
                else -> ""
            }
        }

        /**
         * Unlike getMonthName, this builds the abbreviation with Joda's MMM pattern, so the text
         * comes from the locale's formatter rather than app resources and keeps its normal case.
         */
        fun month(): String {
            val cal = java.util.Calendar.getInstance().apply {
                // Calendar.MONTH is zero-based, so month 3 becomes index 2 (March); the day is set
                // to 1 first so a shorter month does not roll over, other fields keep current values.
                this[Calendar.DAY_OF_MONTH] = 1
                this[Calendar.MONTH] = month - 1
            }
            // The instant is printed in the zone that DateTimeUtils derives from timeZone, while
            // the year and time of day come from the current clock.
            return DateTimeFormat.forPattern("MMM")
                .withZone(DateTimeUtils.getTimezoneForDatesParse(timeZone))
                .print(cal.timeInMillis)
        }

        /**
         * The reason matches getMonthName: the dateTime property already owns getDateTime on the
         * JVM.
         */
        @JvmName("getParsedDateTime")
        fun getDateTime(): DateTime? {

            // Expects milliseconds and a numeric offset such as +0000. The string's own offset
            // fixes the instant, and withZone only sets the zone of the returned DateTime.
            val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .withZone(DateTimeUtils.getTimezoneForDatesParse(timeZone))

            try {
                // A null dateTime returns null at once, before any parsing.
                val parsedDT = fmt.parseDateTime(dateTime ?: return null)
                return parsedDT
            } catch (e: IllegalArgumentException) {

                // A malformed string is reported to Firebase and logged instead of thrown, so
                // callers get null for both missing and bad input.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)

                CLog.out.println("Exception caught -- ${e.message}")

                return null
            }

        }

        override fun describeContents() = 0

        /**
         * Must stay in step with createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeInt(day)
            writeString(dayOfWeek)
            writeString(dayOfWeekAbbrev)
            writeString(dayOfMonth)
            writeInt(month)
            writeString(time)
            writeString(dateTime)
            writeString(timeZone)
        }
    }

    /**
     * The JSON key special holds a state string, which isSpecial and isCanceled compare against
     * the State wire values.
     */
    @SerializedName("special")
    var state: String? = null
    
    @SerializedName("is_reviewed")
    var isReviewed : Boolean = false

    @JvmField
    @SerializedName("date_time")
    var date: CartProductDate? = null

    @JvmField
    @SerializedName("date_time_end")
    var dateTimeEnd: CartProductDate? = null

    @JvmField
    @SerializedName("detailed_title")
    var title: String? = null

    @SerializedName("is_employee_wellness")
    var isEmployeeWellness: Boolean = false

    @JvmField
    @SerializedName("is_partner_b2b")
    var isPartnerB2B: Boolean = false

    @SerializedName("payout_total_with_tip")
    var payoutWithTip : String? = null

    @SerializedName("payout_total_excluding_tip")
    var payoutNoTip : String? = null

    /**
     * This is a nullable Boolean, so it is parceled with writeValue and readValue, which keep null
     * distinct from false.
     */
    @SerializedName("payout_total_includes_tip")
    var displayTipAmount: Boolean? = false

    @SerializedName("tip_amount")
    var appointmentTip: String? = null

    @JvmField
    @SerializedName("payout_total")
    var appointmentPayout: String? = null

    @JvmField
    @SerializedName("client")
    var client: SessionClient? = null

    var kind : String? = null

    /**
     * Without SerializedName, Gson maps this field from the key titles; kind, id and event are
     * mapped the same way from their own names.
     */
    @JvmField
    var titles : ArrayList<AppointmentDetails.Titles>? = null

    @JvmField
    @SerializedName("title")
    var singleTitle : String? = null

    @JvmField
    var id: Int = 0

    @JvmField
    @SerializedName("client_name")
    var clientName : String? = null

    @SerializedName("new_changes")
    var newChanges : Boolean = false

    var event: OneTimeEvent? = null

    @SerializedName("event_type")
    var eventType: String? = null

    @SerializedName("provider_notes")
    var providerNotes: String? = null

    @SerializedName("event_details")
     var eventDetailsList: ArrayList<EventDetail>? = null

    /**
     * Subclasses write these fields in their writeToParcel and read them back with
     * readDefaultFields at the same point; both keep this one order.
     */
    fun writeDefaultFields(parcel: Parcel, flags: Int) {
        // Nested objects use writeParcelable, which records the class so readParcelable can
        // rebuild it with the given class loader; a null object reads back as null.
        parcel.writeString(state)
        parcel.writeInt(if (isReviewed) 1 else 0)
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(dateTimeEnd, flags)
        parcel.writeString(title)
        parcel.writeInt(if (isEmployeeWellness) 1 else 0)
        parcel.writeInt(if (isPartnerB2B) 1 else 0)
        parcel.writeString(payoutWithTip)
        parcel.writeString(payoutNoTip)
        parcel.writeValue(displayTipAmount)
        parcel.writeString(appointmentTip)
        parcel.writeString(appointmentPayout)
        parcel.writeParcelable(client, flags)
        parcel.writeString(kind)
        // writeTypedList stores a null list as a -1 count, which createTypedArrayList reads back
        // as null rather than as an empty list.
        parcel.writeTypedList(titles)
        parcel.writeString(singleTitle)
        parcel.writeInt(id)
        parcel.writeString(clientName)
        parcel.writeInt(if (newChanges) 1 else 0)
        parcel.writeParcelable(event, flags)
        parcel.writeString(eventType)
        parcel.writeString(providerNotes)
        parcel.writeTypedList(eventDetailsList)
    }

    /**
     * Mirror of writeDefaultFields: a field added there must be read here at the same position, or
     * every later value is read from the wrong bytes.
     */
    fun readDefaultFields(parcel: Parcel) {
        state = parcel.readString()
        isReviewed = parcel.readInt() != 0
        date = parcel.readParcelable(CartProductDate::class.java.classLoader)
        dateTimeEnd = parcel.readParcelable(CartProductDate::class.java.classLoader)
        title = parcel.readString()
        isEmployeeWellness = parcel.readInt() != 0
        isPartnerB2B = parcel.readInt() != 0
        payoutWithTip = parcel.readString()
        payoutNoTip = parcel.readString()
        // The cast is nullable because writeValue may have stored null.
        displayTipAmount = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        appointmentTip = parcel.readString()
        appointmentPayout = parcel.readString()
        client = parcel.readParcelable(SessionClient::class.java.classLoader)
        kind = parcel.readString()
        titles = parcel.createTypedArrayList(AppointmentDetails.Titles.CREATOR)
        singleTitle = parcel.readString()
        id = parcel.readInt()
        clientName = parcel.readString()
        newChanges = parcel.readInt() != 0
        event = parcel.readParcelable(OneTimeEvent::class.java.classLoader)
        eventType = parcel.readString()
        providerNotes = parcel.readString()
        // parcelableCreator looks up EventDetail's CREATOR by type, so no explicit CREATOR
        // reference is needed here.
        eventDetailsList = parcel.createTypedArrayList(parcelableCreator<EventDetail>())
    }

    /**
     * The constant goes first, so a null state gives false instead of throwing; state must equal
     * specialRequest exactly, case included.
     */
    fun isSpecial() = State.Special.toString() == state

    fun isCanceled() = State.Canceled.toString() == state

    /**
     * This checks kind only and is independent of the isPartnerB2B flag.
     */
    fun isB2BAppointment() = "B2bSession" == kind

    /**
     * Subclasses supply these two values; the base class neither stores nor parcels them.
     */
    abstract val addressLine : String?

    abstract val addOns : String?

    enum class State(private val state: String) {
        // toString returns the wire value rather than the constant name, and the state checks
        // compare against that value.
        Special("specialRequest"), Canceled("canceled");

        override fun toString() = state
    }
}
