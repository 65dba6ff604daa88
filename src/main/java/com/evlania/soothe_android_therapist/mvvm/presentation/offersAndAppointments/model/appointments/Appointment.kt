/*
 * Holds one appointment record, filled from JSON through Gson's SerializedName mappings, and turns
 * it into display strings and time checks for the therapist app. Most getters try several sources
 * in a fixed order: the appointment's own fields first, then the nested request, then an empty
 * string or a "TBD" label. Date strings in the "EEE, MMM d" form are matched with one regex to
 * pull out the weekday, month or day of month. Time-window checks parse startTime with a Joda
 * pattern and compare it with the current moment, and getSection compares calendar days through
 * getUTCDate and getZeroTimeDate. Every label is read from SootheApplication.appContext resources,
 * so that context must be set before any getter runs.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.NeighborhoodBucket
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.AddOn
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Surcharges
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.Therapist
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BSessionSlots
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.Util
import org.apache.commons.lang3.text.WordUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

/**
 * The properties type and getStatus() are used below but are not declared in this class; they are
 * reached through the Soothe supertype.
 */
class Appointment : Soothe, Parcelable {

    /**
     * Buckets returned by getSection, where a cancelled status wins over any date.
     */
    public enum class Sections {
        TODAY, UPCOMING, CANCELLED
    }

    var id: Int = 0
    /**
     * Session length in minutes; isInAppointment and isWithinParkingReimbursementDate add it to
     * the start time, and massageTypeAndDuration shows it when there is no request.
     */
    var length: Int = 0
    /**
     * Expected in the "EEE, MMM d" form, for example "Mon, May 7", so that the regex in
     * getApptDay, getApptDayOfWeek and apptMonth can split it into weekday, month and day.
     */
    var date: String? = null
    var day: String? = null
    /**
     * A month number as text, "1" to "12", which apptMonth maps to a short month name.
     */
    var month: String? = null
    /**
     * Start time text; utcDateWithTime joins it to utc and parses the result with "hh:mm a", so it
     * is expected to look like "9:00 AM".
     */
    var time: String? = null
    var room: String? = null
    var address: Address? = null
    var company: Company? = null
    var client: SessionClient? = null
    var request: Request? = null
    var therapist: Therapist? = null
    /**
     * Shown through apptDistance only when it is neither null nor empty.
     */
    var distance: String? = null

    @SerializedName("appointment_request")
    var appointmentRequest: AppointmentRequest? = null

    @SerializedName("therapist_id")
    var therapistId: Int = 0

    @SerializedName("end_time")
    var endTime: String? = null

    /**
     * Parsed by canCallOnMyWay, isWithinParkingReimbursementDate, isInAppointment and
     * isBeforeTwoHours with the pattern "yyyy-MM-dd h:mm aa". None of those parses is wrapped in a
     * try, so text in any other form makes them throw.
     */
    @SerializedName("start_time")
    var startTime: String? = null

    /**
     * A "yyyy-MM-dd" date; getUTCDate prefers it over startTimeDateTime, and utcDateWithTime and
     * abstractCanonicalDateTime join it with time.
     */
    var utc: String? = null

    /**
     * Space-separated date and time; getUTCDate parses only the first token, and
     * abstractCanonicalDateTime returns the whole value when it is not empty.
     */
    @SerializedName("start_time_datetime")
    var startTimeDateTime: String? = null

    /**
     * getRequestTime splits this on spaces and keeps tokens 1 and 2, so "2000-01-01 10:30 AM"
     * yields "10:30 AM".
     */
    @SerializedName("end_time_datetime")
    var endTimeDateTime: String? = null

    /**
     * Used by getApptDayOfWeek only when no date string can be found; full names and three-letter
     * names are accepted in any case.
     */
    @SerializedName("day_of_week")
    var dayOfWeek: String? = null

    var timeZone: String? = null

    @SerializedName("cancelled_date")
    var cancelledDate: String? = null

    @SerializedName("neighborhood_bucket")
    var neighborhoodBucket: NeighborhoodBucket? = null

    @SerializedName("checked_in_at")
    var checkedInDate: Date? = null

    @SerializedName("checked_out_at")
    var checkedOutDate: Date? = null

    @SerializedName("time_extended")
    var timeExtended: Int = 0

    @SerializedName("phone_bridges")
    var phoneBridges: PhoneBridges? = null

    @SerializedName("client_reviewed")
    var clientReviewed: Boolean = false

    @SerializedName("therapist_reviewed")
    var therapistReviewed: Boolean = false

    @SerializedName("therapist_departed")
    var therapistDeparted: Boolean = false

    @SerializedName("therapist_departed_at")
    var therapistDepartedAt: String? = null

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null

    @SerializedName("special_requests")
    var specialRequests: String? = null

    /**
     * Joined one per line by getAddOnsShortDescriptions.
     */
    @SerializedName("add_ons")
    var addOns: List<AddOn>? = null

    /**
     * When this is not empty, payout returns it verbatim, ahead of every other source.
     */
    @SerializedName("total_with_surcharge_and_tip")
    var totalWithSurchargeAndTip: String? = null

    @SerializedName("phone_bridge")
    var phoneBridge: String? = null

    /**
     * Raw type values that appointmentModality compares against type to pick a localized modality
     * name.
     */
    protected val MASSAGE_DEEP = "deep"
    protected val MASSAGE_SWEDISH = "swedish"
    protected val MASSAGE_PRENATAL = "prenatal"
    protected val MASSAGE_SPORTS = "sports"
    protected val MASSAGE_RMT = "rmt"
    protected val MASSAGE_CHAIR = "chair"

    /**
     * Compared with the companion constants APPOINTMENT_TYPE_BTB, APPOINTMENT_TYPE_COUPLES and
     * APPOINTMENT_TYPE_SINGLES in modalities and apptType.
     */
    @SerializedName("appointment_type")
    var appointmentType: String? = null

    /**
     * Per-therapist slots; chosenModality scans them for the slot whose therapistId equals the
     * current user's id.
     */
    @SerializedName("appointment_slots")
    var appointmentSlots: ArrayList<AppointmentSlots>? = null
    var surcharges: Array<Surcharges>? = null

    @SerializedName("extension_prices")
    var extensionPrices: ExtensionPrices? = null

    @SerializedName("advanced_appointment_offer_id")
    var advancedAppointmentOfferID: Int = 0

    @SerializedName("advanced_appointment_id")
    var advancedAppointmentID: Int = 0

    @SerializedName("is_advanced_appointment_offer")
    var isAdvancedAppointmentOffer: Boolean = false

    @SerializedName("is_advanced_appointment")
    var isAdvancedAppointment: Boolean = false

    @SerializedName("is_rebook_for_you")
    var isRebookForYou: Boolean = false

    /**
     * Has no SerializedName, so Gson matches it by its field name; it is also set through
     * setB2BAppt.
     */
    var isB2BAppointment: Boolean = false

    @SerializedName("b2b_appointment_id")
    var b2bAppointmentId: Int = 0

    @SerializedName("session_slots")
    var b2bSessions: Array<B2BSessionSlots>? = null

    /**
     * Date part that abstractCanonicalDateTime joins with time when isB2BAppointment is true.
     */
    @SerializedName("session_date")
    var sessionDate: String? = null

    @SerializedName("session_start_time")
    var sessionStartTime: String? = null

    @SerializedName("session_end_time")
    var sessionEndDate: String? = null

    @SerializedName("month_name")
    var monthName: String? = null

    @SerializedName("session_length")
    var sessionLength: Int = 0

    @SerializedName("b2b_session_appointment_type")
    var b2bSessionAppointmentType: String? = null

    /**
     * Turning this on makes abstractCanonicalDateTime build its value from sessionDate and time
     * instead of the other sources.
     */
    fun setB2BAppt(b2BAppointment: Boolean) {
        isB2BAppointment = b2BAppointment
    }

    /**
     * This method should be used where we need a date
     *
     * @return : String representation of date (e.g. Mon, May 7 at 9:00am)
     */
    fun getApptDate(): String? {
        // The appointment's own date and time win; the request is consulted only when either of
        // them is null.
        if (date != null && time != null) {
            return SootheApplication.appContext.getString(R.string.all_at_, date, time)
        } else if (request != null) {
            // requestDate returns an empty string, not null, when the request lacks a date or a
            // time, so this branch never yields null.
            return requestDate
        }

        return null
    }

    private val requestDate: String
        get() {
            // The same "EEE, MMM d" pattern the regex elsewhere expects, so a request date is
            // formatted as, for example, "Mon, May 7".
            val dateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
            return if (request != null && request!!.getDate() != null && request!!.getTime() != null) {
                SootheApplication.appContext.getString(
                    R.string.all_at_,
                    dateFormat.format(request!!.getDate()),
                    request!!.getTime()
                )
            } else ""
        }

    /**
     * This string should be used when needing the day of the month.
     *
     * @return : day of the month (e.g. 7)
     */
    fun getApptDay(): String {
        // Source order: the date field, then the request date formatted as "EEE, MMM d", then the
        // raw day field, and finally an empty string when day is null.
        val dateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
        var date1 = date
        if (date1 == null) {
            date1 = if (request != null && request!!.getDate() != null) {
                dateFormat.format(request!!.getDate())
            } else {
                // Returns day as it is, without the regex, or an empty string when day is also
                // null.
                return day ?: return ""
            }
        }

        // Group 1 is the weekday, group 2 the month and group 3 the day digits; find() lets
        // trailing text follow, so "Mon, May 7" gives "7".
        val p = Pattern.compile("(\\S+), (\\S+) (\\d+)")
        val m = p.matcher(date1!!)
        return if (m.find()) m.group(3) else ""
    }

    /**
     * Gets the day of the week
     */
    fun getApptDayOfWeek(): String {
        // The date field is tried first, then the request date; the dayOfWeek field is consulted
        // only when both are missing.
        val dateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
        var date1 = date
        if (date1 == null) {
            if (request?.getDate() != null) {
                date1 = dateFormat.format(request!!.getDate())
            }
        }

        // Any name outside the seven listed pairs gives an empty string, for example "weds".
        if (date1 == null && dayOfWeek != null) {
            return when (dayOfWeek!!.lowercase(Locale.US)) {
                "sunday", "sun" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_sunday)
                        .uppercase()
                }
                "monday", "mon" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_monday)
                        .uppercase()
                }
                "tuesday", "tue" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_tuesday)
                        .uppercase()
                }
                "wednesday", "wed" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_wednesday)
                        .uppercase()
                }
                "thursday", "thu" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_thursday)
                        .uppercase()
                }
                "friday", "fri" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_friday)
                        .uppercase()
                }
                "saturday", "sat" -> {
                    SootheApplication.appContext.resources.getString(R.string.shorthand_saturday)
                        .uppercase()
                }
                else -> {
                    ""
                }
            }
        }

        // Reached when there is no date string and dayOfWeek is null.
        if (date1 == null) {
            return ""
        }

        val p = Pattern.compile("(\\S+), (\\S+) (\\d+)")
        val m = p.matcher(date1)
        return if (m.find()) {
            // SimpleDateFormat with Locale.US writes three-letter names, so a request date such as
            // "Mon, May 7" lowercases to "mon" and yields the uppercased shorthand_monday string.
            when (m.group(1).lowercase(Locale.US)) {
                    "sunday", "sun" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_sunday)
                            .uppercase()
                    }
                    "monday", "mon" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_monday)
                            .uppercase()
                    }
                    "tuesday", "tue" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_tuesday)
                            .uppercase()
                    }
                    "wednesday", "wed" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_wednesday)
                            .uppercase()
                    }
                    "thursday", "thu" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_thursday)
                            .uppercase()
                    }
                    "friday", "fri" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_friday)
                            .uppercase()
                    }
                    "saturday", "sat" -> {
                        SootheApplication.appContext.resources.getString(R.string.shorthand_saturday)
                            .uppercase()
                    }
                    else -> {
                        ""
                    }
                }
        } else ""
    }

    /**
     * This string should be used when needing the month. This might be
     * a better string to show on a polished UI
     *
     * @return : String representation of month (e.g. May)
     */
    val apptMonth: String
        get() {

            var date1: String? = null
            val dateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
            // The numeric month wins. A value outside "1" to "12" matches no branch, leaves date1
            // null and ends in an empty string, without falling back to date.
            if (month != null) {
                when (month) {
                    "1" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_january)
                        .uppercase()
                    "2" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_february)
                        .uppercase()
                    "3" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_march)
                        .uppercase()
                    "4" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_april)
                        .uppercase()
                    "5" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_may)
                        .uppercase()
                    "6" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_june)
                        .uppercase()
                    "7" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_july)
                        .uppercase()
                    "8" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_august)
                        .uppercase()
                    "9" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_september)
                        .uppercase()
                    "10" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_october)
                        .uppercase()
                    "11" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_november)
                        .uppercase()
                    "12" -> return SootheApplication.appContext.resources.getString(R.string.shorthand_december)
                        .uppercase()
                }
            } else if (date != null) {
                // The date is parsed and formatted again with the same pattern; if parsing fails,
                // the exception is recorded and the raw text is kept. The parse has no year, which
                // can change the weekday, but only the month group is read afterwards.
                date1 = try {
                    val sdf = SimpleDateFormat("EEE, MMM d", Locale.US)
                    dateFormat.format(sdf.parse(date!!))
                } catch (e: Exception) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                    date
                }
            } else if (request != null && request!!.getDate() != null) {
                date1 = dateFormat.format(request!!.getDate())
            }

            if (date1 == null) {
                return ""
            }

            val p = Pattern.compile("(\\S+), (\\S+) (\\d+)")
            val m = p.matcher(date1)
            // "Mon, May 7" yields "May"; unlike the numeric branch, this result is not uppercased.
            return if (m.find()) m.group(2) else ""
        }

    /**
     * This method should be used where we need a time
     *
     * @return time (e.g. 7:00am)
     */

    fun getRequestTime(): String {
        var timeStr: String? = null

        // Builds a range for an advanced appointment that has no advancedAppointmentID yet. With
        // time "9:00 AM" and endTimeDateTime "2000-01-01 10:30 AM" the result is "9:00 AM - 10:30
        // AM"; a null endTimeDateTime, or one with fewer than three tokens, throws.
        if (isAdvancedAppointment && advancedAppointmentID == 0) {
            val start_time = time
            timeStr = endTimeDateTime!!.split(" ".toRegex())
                .toTypedArray()[1] + " " + endTimeDateTime!!.split(
                " ".toRegex()
            ).toTypedArray()[2]
            timeStr = "$start_time - $timeStr"
        } else if (request != null && request!!.getTime() != null) {
            timeStr = request!!.getTime()
        } else if (time != null) {
            timeStr = time.toString()
        }
        // Otherwise the request time is preferred over the appointment's own time, and an empty
        // string is returned when neither is set.
        return timeStr ?: ""
    }

    /**
     * This method should be called when needing an address in the proper format
     *
     * @return Address in the following format: street apt, city, state
     */
    fun address(): String {
        // The appointment's own address ends with the state, while the request's address ends with
        // the zip code instead. Any missing part appears as the text "null", because Kotlin
        // templates render null that way.
        if (address != null) {
            val street = address!!.street
            val apt_number = address!!.aptNumber
            val city = address!!.city
            val state = address!!.state
            return "$street $apt_number, $city, $state"
        } else if (request != null) {
            val street = request!!.getAddress()?.street
            val apt_number = request!!.getAddress()?.aptNumber
            val city = request!!.getAddress()?.city
            val zipCode = request!!.getAddress()?.zipCode
            return "$street $apt_number, $city, $zipCode"
        }
        return ""
    }

    /**
     * Modalities of a back-to-back or couples appointment, joined with " & "
     */
    val modalities: String
        get() {
            // Back-to-back appointments read the request's slots first and then their own, and
            // need at least two slots; only the first two modalities are joined, as in "Deep &
            // Swedish".
            if (appointmentType == APPOINTMENT_TYPE_BTB) {
                if (request != null && request!!.getAppointmentSlots() != null && request!!.getAppointmentSlots()!!.size > 1) {
                    val firstModality = WordUtils.capitalize(Util.getType(request?.getAppointmentSlots()?.get(0)?.modality!!))
                    val secondModality = WordUtils.capitalize(Util.getType(request?.getAppointmentSlots()?.get(1)?.modality!!))
                    return "$firstModality & $secondModality"
                }
                if (appointmentSlots != null && appointmentSlots!!.size > 1) {
                    val firstModality = WordUtils.capitalize(Util.getType(appointmentSlots?.get(0)?.modality!!))
                    val secondModality = WordUtils.capitalize(Util.getType(appointmentSlots?.get(1)?.modality!!))
                    return "$firstModality & $secondModality"
                }
                return ""
            } else if (appointmentType == APPOINTMENT_TYPE_COUPLES) {
                // Couples appointments with fewer than two slots fall back to the current
                // therapist's modality alone, and any other appointment type gives an empty
                // string.
                if (appointmentSlots != null && appointmentSlots!!.size > 1) {
                    val firstModality = WordUtils.capitalize(Util.getType(appointmentSlots?.get(0)?.modality!!))
                    val secondModality = WordUtils.capitalize(Util.getType(appointmentSlots?.get(1)?.modality!!))
                    return "$firstModality & $secondModality"
                }
                return WordUtils.capitalize(Util.getType(chosenModality))
            }
            return ""
        }

    // The modality of the current therapist's slot, or the appointment type when there are no slots
    private val chosenModality: String
        get() {
            // When slots exist but none belongs to the current user, the result is an empty
            // string, and type is not consulted.
            if (appointmentSlots != null && appointmentSlots!!.size > 0) {
                for (slot in appointmentSlots!!) {
                    if (User.getCurrentUserId() == slot.therapistId) {
                        return slot.modality.toString()
                    }
                }
                return ""
            }
            if (type != null) {
                // A type made only of whitespace or control characters counts as empty.
                return if (type!!.trim { it <= ' ' }.isNotEmpty()) type!! else ""
            }
            return ""
        }

    /**
     * Short descriptions of the add-ons, one per line
     */
    fun getAddOnsShortDescriptions(): String {
        // Two add-ons with descriptions "A" and "B" give "A\nB"; null or empty addOns give an
        // empty string.
        if (addOns != null && addOns!!.isNotEmpty()) {
            val builder = StringBuilder()
            for (addOn in addOns!!) {
                if (builder.isEmpty()) {
                    builder.append(addOn.shortDescription)
                } else {
                    builder.append("\n").append(addOn.shortDescription)
                }
            }
            return builder.toString()
        }
        return ""
    }

    val addressInShortForm: String
        // This should be used where there is limited space, format: Chicago, MI 49048
        get() {
            var addressStr = ""
            // An advanced appointment with a neighborhood bucket shows "name, city" and skips the
            // street address entirely.
            if (isAdvancedAppointment) {
                if (neighborhoodBucket != null) {
                    val neighborhood_name = neighborhoodBucket!!.name
                    val city = neighborhoodBucket!!.city
                    return "$neighborhood_name, $city"
                }
            }
            // Gives "city, state zip"; when the request supplies it instead, missing parts show as
            // "null".
            if (address != null) {
                val city = address!!.city
                val state = address!!.state
                val zipCode = address!!.zipCode
                addressStr = "$city, $state $zipCode"
            } else if (request != null) {
                val city = request!!.getAddress()?.city
                val state = request!!.getAddress()?.state
                val zipCode = request!!.getAddress()?.zipCode
                addressStr = "$city, $state $zipCode"
            }
            return addressStr
        }


    /**
     * The start of the appointment as a date and time string
     *
     * @return e.g. 2017-05-05 9:00 AM
     */
    val abstractCanonicalDateTime: String
        get() {
            // Sources in order: sessionDate with time for B2B appointments, then
            // startTimeDateTime, then utc with time, then the request date formatted as
            // "yyyy-MM-dd" with the request time, and otherwise an empty string.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            var currentDateTime: String? = ""
            if (isB2BAppointment) {
                // The B2B branch checks neither part, so a missing sessionDate or time appears as
                // "null" in the result.
                currentDateTime = sessionDate + " " + time
            } else if (startTimeDateTime != null && startTimeDateTime != "") {
                currentDateTime = startTimeDateTime.toString()
            } else if (utc != null && time != null && utc != "" && time != "") {
                currentDateTime = "$utc $time"
            } else if (request != null && request!!.getTime() != null && request!!.getDate() != null && request!!.getTime() != "") {
                currentDateTime =
                    simpleDateFormat.format(request!!.getDate()) + " " + request!!.getTime()
            }
            return currentDateTime ?: ""
        }

    /**
     * This string should be used where we need a human readable modality
     *
     * @return modality (e.g. deep tissue, swedish, etc.)
     */
    val appointmentModality: String
        get() {
            // Exact, case-sensitive comparison with the raw type values; any other value gives an
            // empty string.
            if (type == MASSAGE_DEEP) {
                return Objects.requireNonNull(SootheApplication.appContext).resources.getString(R.string.modalities_deeptissue)
            } else if (type == MASSAGE_SWEDISH) {
                return Objects.requireNonNull(SootheApplication.appContext).resources.getString(R.string.modalities_swedish)
            } else if (type == MASSAGE_SPORTS) {
                return Objects.requireNonNull(SootheApplication.appContext).resources.getString(R.string.modalities_sports)
            } else if (type == MASSAGE_CHAIR) {
                return Objects.requireNonNull(SootheApplication.appContext).resources.getString(R.string.modalities_chair)
            } else if (type == MASSAGE_RMT) {
                return Objects.requireNonNull(SootheApplication.appContext).resources.getString(R.string.modalities_rmt)
            }
            return ""
        }

    /**
     * This string should be used where we need the duration and type of the massage
     *
     * @return duration in minutes with the appointment type
     */
    val massageTypeAndDuration: String
        get() {
            // An advanced appointment with a bucket shows only the advanced-booking label;
            // otherwise minutes and apptType fill the "min" format, using the request's session
            // length or, failing that, the length field.
            return if (isAdvancedAppointment && neighborhoodBucket != null) {
                SootheApplication.appContext.resources.getString(R.string.type_advancedbooking)
            } else if (request != null) {
                SootheApplication.appContext.getString(
                    R.string.appointmentdetails__min_,
                    request!!.getSession_length(),
                    apptType
                )
            } else if (type != null) {
                SootheApplication.appContext.getString(
                    R.string.appointmentdetails__min_,
                    length.toString(),
                    apptType
                )
            } else ""
        }
    public fun canCallOnMyWay() : Boolean {
        // True once now is later than twelve hours before the start, and stays true after the
        // start; a start at 9:00 AM makes it true from just after 9:00 PM the previous day. Joda
        // reads the pattern in the device's default time zone.
        val twelveHoursAwayDateTime = DateTime()
            .isAfter(DateTime.parse(startTime, DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH))
                .minusHours(12))
        return twelveHoursAwayDateTime
    }

    fun isWithinParkingReimbursementDate() : Boolean {
            // True until seven days plus the session length after the start; a 60-minute session
            // that starts at 9:00 AM stays eligible until 10:00 AM seven days later.
            val seventhDayAfterSession = DateTime.now().isBefore(DateTime.parse(startTime, DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH))
                .plusDays(7).plusMinutes(length))
            return seventhDayAfterSession
    }

    /**
     * The window opens 20 minutes before the start and closes when length minutes have passed; for
     * a 60-minute session at 9:00 it is 8:40 to 10:00, with both ends excluded.
     */
    public fun isInAppointment() : Boolean {
        val currentDateTime = DateTime ()
        val startDateTime = DateTime.parse(startTime, DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH))
        val earliestDateTime = startDateTime.minus(20 * 60_000L) // 20 minutes before the start
        val endDateTime = startDateTime.plus(length * 60_000L) // add length of appt
        return (currentDateTime.isAfter(earliestDateTime) && currentDateTime.isBefore(endDateTime))
    }

    /**
     * True only while the current time is more than two hours before the start; for a 9:00 start
     * it turns false at 7:00.
     */
    public val isBeforeTwoHours: Boolean
        get() {
            val today = DateTime()
            val item_datetime = DateTime.parse(startTime, DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.ENGLISH))
            val twoHoursBefore = item_datetime.minus(120 * 60_000L) // subtract 2 hours
            return today.isBefore(twoHoursBefore)
        }

    /**
     * totalWithSurchargeAndTip is returned as it is when it is set. Otherwise an advanced
     * appointment with a bucket shows its label, and an appointment with a request or a type wraps
     * therapistPayout in the payout format.
     */
    val payout: String
        get() {
            if (totalWithSurchargeAndTip != null && totalWithSurchargeAndTip!!.isNotEmpty()) {
                return totalWithSurchargeAndTip!!
            }
            if (surcharges != null && surcharges!!.isNotEmpty() && totalWithSurchargeAndTip != null && totalWithSurchargeAndTip!!.isNotEmpty()) {
                return SootheApplication.appContext.resources.getString(
                    R.string.appointmentdetails__payout,
                    totalWithSurchargeAndTip
                )
            }
            if (isAdvancedAppointment && neighborhoodBucket != null) {
                return SootheApplication.appContext.resources.getString(R.string.type_advancedbooking)
            } else if (request != null) {
                return SootheApplication.appContext.resources.getString(
                    R.string.appointmentdetails__payout,
                    therapistPayout
                )
            } else if (type != null) {
                return SootheApplication.appContext.resources.getString(
                    R.string.appointmentdetails__payout,
                    therapistPayout
                )
            }
            return ""
        }

    val apptDistance: String
        get() = if (distance != null && distance != "") {
            SootheApplication.appContext.resources.getString(
                R.string.appointmentdetails__milesaway,
                distance
            )
        } else ""

    /**
     * The pattern "##.00" with FLOOR rounding cuts rather than rounds, so 45.678 formats as
     * "45.67" and 45.5 as "45.50".
     */
    val therapistPayout: String
        get() {
            val df = DecimalFormat("##.00")
            df.roundingMode = RoundingMode.FLOOR
            df.minimumFractionDigits = 2
            var payoutStr = ""

            // Get the correct currency symbol
            val currencySymbolStr: String

            // The appointment's own symbol wins, then the request's; without either, the symbol is
            // empty.
            if (currencySymbol != null && currencySymbol!!.isNotEmpty()) {
                currencySymbolStr = currencySymbol as String
            } else {
                currencySymbolStr = if (request?.getCurrencySymbol() != null && request?.getCurrencySymbol()!!.isNotEmpty()) {
                    request!!.getCurrencySymbol() as String
                } else {
                    ""
                }
            }

            // Use the therapist's own payout when it is set
            if (therapist != null && therapist!!.payoutValue != 0.00) {
                // "$" goes before the amount and any other symbol after it, so 45.5 with "$" gives
                // "$45.50". A negative payoutValue shows the TBD label instead.
                if (currencySymbolStr == "$") {
                    if (therapist?.payoutValue!! > 0) {
                        payoutStr = currencySymbolStr + df.format(therapist?.payoutValue)
                    } else {
                        payoutStr = SootheApplication.appContext.resources.getString(R.string.shorthand_tbd)
                    }
                } else {
                    if (therapist?.payoutValue!! > 0) {
                        payoutStr = df.format(therapist?.payoutValue) + currencySymbolStr
                    } else {
                        payoutStr = SootheApplication.appContext.resources.getString(R.string.shorthand_tbd)
                    }
                }
            }

            // Otherwise look up the current therapist's payout in the request
            else if ((appointmentRequest?.therapists?.size ?: 0) > 0) {
                // Used only when the therapist's payoutValue is zero or there is no therapist; the
                // entry whose id matches the current user supplies the amount.
                payoutStr = ""
                for (therapisto in appointmentRequest!!.therapists!!) {
                    if (therapisto.id == User.getCurrentUserId()) {
                        var stringPayout = df.format(therapisto.payoutValue)
                        // This keeps two decimals in the output even when the formatted value has
                        // no decimal separator, e.g. "45" becomes "45.00".
                        if (!stringPayout.contains(df.decimalFormatSymbols.decimalSeparator)) stringPayout = "$stringPayout.00"
                        // In this branch an empty symbol is also placed in front, so only a
                        // non-dollar symbol ends up as a suffix.
                        payoutStr =
                            if (currencySymbolStr == "$" || currencySymbolStr == "") currencySymbolStr + stringPayout else stringPayout + currencySymbolStr
                    }
                }

                // No matching therapist in the request leaves the TBD label. When neither branch
                // applies at all, the result stays an empty string.
                if (payoutStr == "") {
                    payoutStr = SootheApplication.appContext.resources.getString(R.string.shorthand_tbd)
                }
            }
            // Currencies other than dollars use a comma as the decimal separator
            return if (currencySymbolStr == "$") payoutStr else payoutStr.replace(".", ",")
        }

    /**
     * This string should be used to display a therapist's special requests.
     *
     * @return therapist's special requests in String format
     */
    val apptSpecialRequests: String
        get() = specialRequests?.takeIf { it.isNotEmpty() } ?: ""

    /**
     * This string should be used where we need to display an appointment's
     * type (e.g. couples, single, back-to-back).
     *
     * @return appointment type in String format
     */
    private val apptType: String
        get() {
            // A null appointmentType passes this check and reaches the else branch, which gives an
            // empty string.
            if (appointmentType != "") {
                return when (appointmentType) {
                    // Single appointments show their capitalized type after passing it through
                    // Util.getType; a null type is passed as an empty string.
                    APPOINTMENT_TYPE_SINGLES -> WordUtils.capitalize(Util.getType(type ?: ""))
                    APPOINTMENT_TYPE_COUPLES -> {
                        SootheApplication.appContext.resources.getString(
                            R.string.type_couples
                        )
                    }
                    APPOINTMENT_TYPE_BTB -> {
                        SootheApplication.appContext.resources.getString(
                            R.string.type_backtoback
                        )
                    }
                    else -> {
                        ""
                    }
                }
            }
            return ""
        }

    /**
     * Both theme attributes are resolved into the same TypedValue, so each resourceId must be read
     * before the next resolveAttribute call overwrites it.
     */
    fun getTextOnPrimaryColor2(context: Context): Int {
        val typedValue = TypedValue()

        Objects.requireNonNull(
            context.theme.resolveAttribute(
                R.attr.sootheLightTextColor,
                typedValue,
                true
            )
        )
        val lightTextColor = typedValue.resourceId

        Objects.requireNonNull(
            context.theme.resolveAttribute(
                R.attr.sootheTextColorOnPrimaryColor2,
                typedValue,
                true
            )
        )
        val textColor = typedValue.resourceId

        // Rebook-for-you offers use the light text color
        return if (isRebookForYou) {
            // Returns an actual color value here, unlike getMassageTypeColor, which returns a
            // resource id.
            context.resources.getColor(lightTextColor)
        } else {
            context.resources.getColor(textColor)
        }
    }

    /**
     * Returns a color resource id, not a resolved color, so callers must look the color up
     * themselves; as above, each resourceId is read before the shared TypedValue is reused.
     */
    fun getMassageTypeColor(context: Context): Int {
        val typedValue = TypedValue()
        val sootheTextColor = Objects.requireNonNull(
            context.theme.resolveAttribute(
                R.attr.sootheTextColor,
                typedValue,
                true
            )
        )
        val regularPrimaryTextColor = typedValue.resourceId

        val sootheBlueButtonColor = Objects.requireNonNull(
            context.theme.resolveAttribute(
                R.attr.sootheBlueButtonColor,
                typedValue,
                true
            )
        )
        val regularBlueButtonColor = typedValue.resourceId
        var textColor: Int
        textColor = when {
            // Advanced appointments take the blue button color and all others the regular text
            // color.
            isAdvancedAppointment -> {
                regularBlueButtonColor
            }
            else -> {
                regularPrimaryTextColor
            }
        }

        return textColor
    }

    /**
     * Joins a localized label and the toString of each nested address, request and
     * appointmentRequest that is present; when all three are null the result is an empty string.
     */
    override fun toString(): String {
        var detailedAppointmentString = ""
        if (address != null) {
            detailedAppointmentString += SootheApplication.appContext.resources.getString(R.string.appointmentdetails_address) + address + " "
        }
        if (request != null) {
            detailedAppointmentString += SootheApplication.appContext.resources.getString(R.string.appointmentdetails_request) + request + " "
        }
        if (appointmentRequest != null) {
            detailedAppointmentString += SootheApplication.appContext.resources.getString(R.string.appointmentdetails_appointmentrequest) + appointmentRequest + " "
        }
        return detailedAppointmentString
    }

    /**
     * Checks to see whether the appointment is cancelled
     *
     * @return boolean
     */
    val isCancelled: Boolean
        get() = getStatus() == Soothe.Status.CANCELLED

    /**
     * Groups the appointment into cancelled, today or upcoming
     *
     * @return Sections
     */
    fun getSection(): Sections {
        // The cancelled status is checked before any date work, so a cancelled appointment dated
        // today still lands in CANCELLED.
        if (getStatus() == Soothe.Status.CANCELLED) {
            return Sections.CANCELLED
        }
        // Both dates are cut to midnight so that only the calendar day is compared. A past day
        // also yields UPCOMING, and a parse failure in getUTCDate returns now, which yields TODAY.
        val curentZeroDate = getZeroTimeDate(Date())
        val currentDate = getZeroTimeDate(getUTCDate())
        return if (currentDate.compareTo(curentZeroDate) == 0) {
            Sections.TODAY
        } else {
            Sections.UPCOMING
        }
    }

    /**
     * Parses the appointment date, falling back to the current date on failure
     */
    fun getUTCDate(): Date {
        // Parses utc if it is set, otherwise the first space-separated token of startTimeDateTime.
        // A null startTimeDateTime or a parse error is caught, recorded and replaced by the
        // current time.
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            if (utc != null) {
                simpleDateFormat.parse(utc)
            } else simpleDateFormat.parse(startTimeDateTime!!.split(" ".toRegex())
                    .toTypedArray()[0])
        } catch (e: Exception) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception: " + e.message)
            Date()
        }
    }

    /**
     * Used to get a date with time.
     */
    private val utcDateWithTime: Date
        get() {
            return try {
                // Parses utc and time joined with a space, for example a "yyyy-MM-dd" date
                // followed by "9:00 AM"; on failure it falls back to the current time.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
                simpleDateFormat.parse(
                    "$utc $time"
                )
            } catch (e: Exception) {
                CLog.out.println(e.toString())
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                Date()
            }
        }

    /**
     * Checks if the appointment starts between 20 minutes ago and 30 minutes from now
     *
     * @return boolean
     */
    fun isLive(): Boolean {
        // True when the start lies strictly between 20 minutes ago and 30 minutes from now; at
        // 9:00 that means a start after 8:40 and before 9:30. Because a failed parse returns the
        // current time, which lies inside that window, such an appointment counts as live.
        val testDate = utcDateWithTime
        val currentDate = Date().time
        val beforeTwentyMinutes = Date(currentDate - 20 * 60_000L)
        val afterThirtyMinutes = Date(currentDate + 30 * 60_000L)
        return testDate.after(beforeTwentyMinutes) && testDate.before(afterThirtyMinutes)
    }

    /**
     * No-argument constructor that leaves every field at its default; Creator uses it.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            parcel.readInt()
            return Appointment()
        }

        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The raw appointmentType values that modalities and apptType compare against.
         */
        const val APPOINTMENT_TYPE_BTB = "back_to_back"
        const val APPOINTMENT_TYPE_COUPLES = "couples"
        const val APPOINTMENT_TYPE_SINGLES = "single"

        /**
         * JvmField exposes these keys to Java as static fields; B2B_APPOINTMENT lacks the
         * annotation and is reached from Java through the companion's accessors instead.
         */
        @JvmField
        var APPOINTMENT_ID = "Appointment_ID"

        @JvmField
        var APPOINTMENT_ENUM_TYPE = "Appointment_Type"

        @JvmField
        var NEARBY_OFFER = "Nearby_Offer"

        @JvmField
        var SPECIAL_REQUEST = "Special_Request"

        @JvmField
        var APPOINTMENT = "Appointment"

        @JvmField
        var OFFER_ENUM_TYPE = "Offer_Type"

        var B2B_APPOINTMENT = "B2B_Appointment"

        /**
         * Android's Parcelable contract looks up a static field named CREATOR, which is why it
         * carries JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = Creator()

        /**
         * Clears the hour, minute, second and millisecond in the default time zone, so a time of
         * 9:45 becomes 00:00:00.000 on the same day.
         */
        fun getZeroTimeDate(date: Date): Date {
            var date = date
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            date = calendar.time
            return date
        }

        enum class AppointmentTypeEnum {
            UPCOMING_APPOINTMENT, PAST_APPOINTMENT, APPOINTMENTS, B2B_EMPLOYEE_WELLNESS, B2B_CORPORATE_APPOINTMENT, OFFER;
        }

        enum class OfferTypeEnum {
            FOR_YOU, OTHER_OFFERS, SPECIAL_REQUESTS, B2B_OFFERS, PUSH_NOTIF_OFFER, PICK_A_PRO_OFFERS
        }
    }

}
