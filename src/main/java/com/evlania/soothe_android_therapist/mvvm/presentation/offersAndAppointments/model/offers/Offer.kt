/*
 * Holds one therapist offer whose JSON keys are set by Gson's SerializedName, and turns the nested
 * cart product's date into display text: day, month abbreviation, weekday and clock times for the
 * range start, range end and preferred time. Range bounds arrive as bare "hh:mm a" clock times.
 * They are read in the America/Los_Angeles zone, placed on the session's calendar date and shown
 * in the session's own zone. The clock times follow the device's 12/24-hour setting, and any
 * failure while building them is recorded to Crashlytics and shown as "N/A". For Parcelable,
 * writeToParcel and CREATOR move every field in one fixed order, with a 0/1 flag before each
 * nullable object and a count before each list.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.BillingLineItem
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.EventDetail
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.OneTimeEvent
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionClient
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.SessionTherapist
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.utility.DateTimeUtils

import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import kotlinx.parcelize.parcelableCreator

/**
 * Fields without SerializedName use their Kotlin names as JSON keys. The order of the constructor
 * parameters matters, because createFromParcel passes its values by position in this same order.
 * distance is a JvmField so that no generated getter takes the JVM name getDistance(), which is
 * used by the function of that name below. tipAmount and selectedBackupRangeId are nullable, so a
 * missing value stays distinct from zero, and the parcel code writes a presence flag for each of
 * them.
 */
data class Offer(
    var result: Boolean = false,
    var id: Int = 0,
    @SerializedName("cart_product_id")
    var cartProductID: Int = 0,
    @SerializedName("cart_id")
    var cartID: Int = 0,
    @JvmField
    var status: String? = null,
    @JvmField
    var distance: String? = null,
    @SerializedName("distance_units")
    var distanceUnits: String? = null,
    @SerializedName("is_rebook_for_you")
    var isRebookForYou: Boolean = false,
    var event: OneTimeEvent? = null,
    @SerializedName("event_type")
    var eventType: String? = null,
    @SerializedName("provider_notes")
    var providerNotes: String? = null,
    @SerializedName("is_partner_offer")
    var isPartnerOffer: Boolean = false,
    var equipments: ArrayList<CartProductSupply>? = null,

    @SerializedName("modality_title")
    var modalityTitle: String? = null,
    @SerializedName("cart_product_image_url")
    var modalityImage: String? = null,
    @SerializedName("medical_info")
    var medicalInfo: String? = null,
    @SerializedName("match_type")
    var matchType: String? = null,
    @SerializedName("driving_time")
    var drivingTime: String? = null,
    @SerializedName("driving_distance")
    var drivingDistance: String? = null,
    @SerializedName("location_image_url")
    var locationImageUrl: String? = null,
    @SerializedName("session_length")
    var sessionLength: Int = 0,
    @SerializedName("needs_to_accepted_terms")
    var needsToAcceptTerms: Boolean = false,
    var terms: String? = null,
    @SerializedName("event_details")
    var eventDetailsList: ArrayList<EventDetail>? = null,
    @SerializedName("title_terms")
    var titleTerms: String? = null,
    @SerializedName("payout_subtotal")
    var payoutSubtotal: Double = 0.0,
    @SerializedName("billing_line_items")
    var billingLineItems: Array<BillingLineItem?>? = null,
    @SerializedName("payout_total")
    var payout: String? = null,
    @SerializedName("tip_amount")
    var tipAmount: Double? = null,


    // Session extra details
    @SerializedName("backup_ranges_enabled")
    var backupRangesEnabled: Boolean = false,
    @SerializedName("selected_backup_range_id")
    var selectedBackupRangeId: Int? = null,
    @SerializedName("range_start_by")
    var rangeStartBy: String? = null,
    @SerializedName("range_end_by")
    var rangeEndBy: String? = null,
    @SerializedName("preferred_time")
    var preferredTime: String? = null,
    @SerializedName("backup_ranges")
    var backupRanges: List<BackupRange>? = null,
    @SerializedName("payout_total_with_tip")
    var payoutWithTip: String? = null,
    @SerializedName("therapist_requested_block")
    var therapistRequestedBlock: Boolean = false,
    @SerializedName("client_requested_block")
    var clientRequestedBlock: Boolean = false,

    // Pick a pro? flag
    @SerializedName("pick_a_pro")
    var pickAProOffer: Boolean = false,


    var therapist: SessionTherapist? = null,
    var client: SessionClient? = null,

    @SerializedName("cart_product")
    var offerCartProduct: OfferCartProduct? = null,
    @SerializedName("hourly_rate")
    var hourlyRate: String? = null,
    @SerializedName("status_details")
    var statusDetails: String? = null
) : Parcelable {

    // Passes through the cart product's detailedTitle, and is null when there is no cart product.
    val massageTypeAndDuration: String?
        get() {
        return offerCartProduct?.detailedTitle
    }

    // Returns the formatted "miles away" resource string with distance as its argument, using the
    // application context held by SootheApplication, or "" when distance is null or empty.
    fun getDistance(): String {
        if (distance != null && distance?.length!! > 0)
            return SootheApplication.appContext.resources.getString(R.string.appointmentdetails__milesaway, distance)
        return ""
    }

    // Calls toString on a nullable value, so a missing cart product or date gives the four-letter
    // text null, not a null reference.
    val day: String?
        get() {
        return offerCartProduct?.dateTime?.day.toString()
    }

    // A month number from 1 to 12 returns the matching short month resource in upper case. Any
    // other month, including null, falls through to reading the name from the formatted full date.
    val month: String
        get() {
        // Prints the weekday, month and day in the zone that DateTimeUtils derives from the
        // session's time zone string. Only the fallback path below uses it.
        val formatter: DateTimeFormatter =
            DateTimeFormat.forPattern("EEE, MMM d").withZone(
                DateTimeUtils.getTimezoneForDatesParse(
                    offerCartProduct?.dateTime?.timeZone
                )
            )
        val res = SootheApplication.appContext.resources
        // Upper-casing with Locale.US keeps the result the same whatever the device locale is.
        when (offerCartProduct?.dateTime?.month) {
            1 -> return res.getString(R.string.shorthand_january).uppercase(Locale.US)
            2 -> return res.getString(R.string.shorthand_february).uppercase(Locale.US)
            3 -> return res.getString(R.string.shorthand_march).uppercase(Locale.US)
            4 -> return res.getString(R.string.shorthand_april).uppercase(Locale.US)
            5 -> return res.getString(R.string.shorthand_may).uppercase(Locale.US)
            6 -> return res.getString(R.string.shorthand_june).uppercase(Locale.US)
            7 -> return res.getString(R.string.shorthand_july).uppercase(Locale.US)
            8 -> return res.getString(R.string.shorthand_august).uppercase(Locale.US)
            9 -> return res.getString(R.string.shorthand_september).uppercase(Locale.US)
            10 -> return res.getString(R.string.shorthand_october).uppercase(Locale.US)
            11 -> return res.getString(R.string.shorthand_november).uppercase(Locale.US)
            12 -> return res.getString(R.string.shorthand_december).uppercase(Locale.US)
        }

        // Fallback example: a session date that prints as "Tue, Mar 5" gives group 2, "Mar".
        // Unlike the branch above, this text is not upper-cased.
        var formattedDate: String? =
            formatter.print(
                DateTimeUtils.sanitizeStringIntoDateTime(
                    offerCartProduct?.dateTime?.dateTime,
                    offerCartProduct?.dateTime?.timeZone
                )
            )
        if (formattedDate != null) {
            // The three groups are the weekday, the month and the day number. Text that does not
            // match "word, word digits" gives "".
            val pattern = Pattern.compile("(\\S+), (\\S+) (\\d+)")
            val matcher = pattern.matcher(formattedDate)
            formattedDate = if (matcher.find()) matcher.group(2)!! else ""
        } else formattedDate = ""

        return formattedDate

    }

    // Returns the cart product date's own weekday abbreviation, or null when the product or its
    // date is missing.
    val dayOfWeek: String?
        get() {
        if (offerCartProduct != null &&
            offerCartProduct?.dateTime!= null ){
            return offerCartProduct?.dateTime?.dayOfWeekAbbrev
        }
        return null
    }

    // Turns the bare rangeStartBy clock time into the session zone's clock time on the session's
    // day, formatted for the device. It returns "N/A" when rangeStartBy is null or the session
    // date cannot be parsed.
    fun getLocalRangeStartBy(context: Context): String {
        try {
            if (rangeStartBy != null) {

                // A session date that cannot be parsed ends the method with "N/A" instead of an
                // exception.
                val sessionStartTime =
                    DateTimeUtils.convertGenericStringToDate(
                        offerCartProduct?.dateTime?.dateTime,
                        offerCartProduct?.dateTime?.timeZone
                    )
                        ?: return "N/A"
                // Range bounds are read as clock times in this fixed zone, whatever zone the
                // session uses.
                val timezoneParser = DateTimeZone
                    .forTimeZone(TimeZone.getTimeZone("America/Los_Angeles"))
                // The pattern carries only a time, so just the hour and minute of this parse are
                // used further down.
                val startPrefDate =
                    DateTimeFormat.forPattern("hh:mm a")
                        .withZone(timezoneParser)
                        .withLocale(Locale.US)
                        .parseDateTime(rangeStartBy)

                // The time is rebuilt on the session's year, month and day in the Los Angeles
                // zone, so the offset used is the one in force on that day. Example: "09:30 AM" on
                // a summer session date is 09:30 in Los Angeles at UTC-7.
                val rangeStartTime = DateTime(
                    sessionStartTime.year,
                    sessionStartTime.monthOfYear,
                    sessionStartTime.dayOfMonth,
                    startPrefDate.hourOfDay,
                    startPrefDate.minuteOfHour, 0, 0, timezoneParser
                )
                // withZone keeps the same instant and changes only the clock fields. If the
                // session zone resolves to America/New_York, the 09:30 in Los Angeles example is
                // shown as 12:30 PM.
                val displayTime = rangeStartTime
                    .withZone(
                        DateTimeUtils.getTimezoneForDatesParse(
                            offerCartProduct?.dateTime?.timeZone
                        )
                    )

                // The device's 24-hour setting, read through the given context, picks the pattern.
                return if (DateFormat.is24HourFormat(context))
                    displayTime.toString(DateTimeUtils.mOnly24HourPattern)
                else
                    displayTime.toString(DateTimeUtils.mOnly12HourPattern)
            }
            return "N/A"
        } catch (e: Exception) {
            // Any exception from parsing or conversion is recorded and hidden from the caller
            // behind "N/A".
            FirebaseCrashlytics.getInstance().recordException(e)
            return "N/A"
        }
    }

    // Same inputs as getLocalRangeStartBy, but built in a different way. The parsed time gets the
    // session's date, is moved to the session zone, and then only its hour and minute are copied
    // onto a new DateTime for display.
    fun getLocalRangeEndBy(context: Context): String {
        try {
            if (rangeEndBy != null) {
                val timezoneParser = DateTimeZone
                    .forTimeZone(TimeZone.getTimeZone("America/Los_Angeles"))
                // A null result is not checked here. The !! below then throws, and the catch turns
                // that into "N/A".
                val sessionStartTime =
                    DateTimeUtils.convertGenericStringToDate(
                        offerCartProduct?.dateTime?.dateTime,
                        offerCartProduct?.dateTime?.timeZone
                    )
                // The pattern has no date, so the parsed time is placed on the session's calendar
                // date, and the zone shift below uses both zones' offsets on that day.
                val date = DateTimeFormat.forPattern("hh:mm a")
                    .withZone(timezoneParser)
                    .withLocale(Locale.US)
                    .parseDateTime(rangeEndBy)
                // withDate keeps the Los Angeles clock time and zone and changes only the date.
                // withZone then gives the same instant's clock fields in the session zone.
                val rangeEndTime = date.withDate(
                    sessionStartTime!!.year,
                    sessionStartTime.monthOfYear,
                    sessionStartTime.dayOfMonth
                ).withZone(
                    DateTimeUtils.getTimezoneForDatesParse(
                        offerCartProduct?.dateTime?.timeZone
                    )
                )

                // DateTime() starts from now in the device's default zone, and only the
                // session-zone hour and minute are copied over. The printed digits therefore match
                // the session zone, even though the object's zone is the device's. If that clock
                // time does not exist in the device zone on that day, such as in a daylight-saving
                // gap, Joda throws and the result is "N/A".
                val displayTime = DateTime()
                    .withYear(sessionStartTime!!.year)
                    .withMonthOfYear(sessionStartTime.monthOfYear)
                    .withDayOfMonth(sessionStartTime.dayOfMonth)
                    .withHourOfDay(rangeEndTime.hourOfDay)
                    .withMinuteOfHour(rangeEndTime.minuteOfHour)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)

                // The device's 24-hour setting picks the display pattern, as in the start-time
                // method.
                return if (DateFormat.is24HourFormat(context))
                    displayTime.toString(DateTimeUtils.mOnly24HourPattern)
                else
                    displayTime.toString(DateTimeUtils.mOnly12HourPattern)
            }
            return "N/A"
        } catch (e: Exception) {
            // Records the exception and shows "N/A", matching the start-time method.
            FirebaseCrashlytics.getInstance().recordException(e)
            return "N/A"
        }
    }

    // Shows the session start's own hour and minute on the session's date. A missing or
    // unparseable session date makes the !! below throw, which gives "N/A".
    fun getLocalRangePreferredTime(context: Context): String {
        try {
            val sessionStartTime =
                DateTimeUtils.convertGenericStringToDate(
                    offerCartProduct?.dateTime?.dateTime,
                    offerCartProduct?.dateTime?.timeZone
                )

            // Built in the device's default zone from now, so the seconds and milliseconds of the
            // current moment are kept. Only the fields set here come from the session.
            val displayTime = DateTime()
                .withYear(sessionStartTime!!.year)
                .withMonthOfYear(sessionStartTime.monthOfYear)
                .withDayOfMonth(sessionStartTime.dayOfMonth)
                .withHourOfDay(sessionStartTime.hourOfDay)
                .withMinuteOfHour(sessionStartTime.minuteOfHour)

            return if (DateFormat.is24HourFormat(context))
                displayTime.toString(DateTimeUtils.mOnly24HourPattern)
            else
                displayTime.toString(DateTimeUtils.mOnly12HourPattern)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return "N/A"
        }
    }

    // Null when the cart product, its date or the date string is missing. Otherwise it returns
    // whatever convertGenericStringToDate gives for the string and the session's time zone.
    val requestStartTimeFull: DateTime?
        get() {
        if (offerCartProduct?.dateTime == null ||
            offerCartProduct?.dateTime?.dateTime == null
        ) {
            return null
        } else {
            val startDate = DateTimeUtils.convertGenericStringToDate(
                offerCartProduct?.dateTime?.dateTime,
                offerCartProduct?.dateTime?.timeZone
            )
            return startDate
        }
    }

    // Null when the end date or its string is missing. Otherwise it is converted in the same way
    // as requestStartTimeFull.
    val requestEndTimeFull: DateTime?
        get() {
        return if (offerCartProduct?.dateEndTime == null ||
            offerCartProduct?.dateEndTime!!.dateTime == null
        ) {
            null
        } else {
            // The end time is read in the start time's time zone
            val endDate = DateTimeUtils.convertGenericStringToDate(
                offerCartProduct?.dateEndTime?.dateTime,
                offerCartProduct?.dateTime?.timeZone
            )
            endDate
        }

    }

    // Writes every field in a fixed order that createFromParcel must read back the same way.
    // Adding, removing or moving a field in only one of the two methods shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(if (result) 1 else 0)
        dest.writeInt(id)
        dest.writeInt(cartProductID)
        dest.writeInt(cartID)
        dest.writeString(status)
        dest.writeString(distance)
        dest.writeString(distanceUnits)
        dest.writeInt(if (isRebookForYou) 1 else 0)
        // Each nullable object is written as a 0 flag alone, or as a 1 flag followed by the
        // object's own writeToParcel output.
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            event!!.writeToParcel(dest, flags)
        }
        dest.writeString(eventType)
        dest.writeString(providerNotes)
        dest.writeInt(if (isPartnerOffer) 1 else 0)
        // A list is written as a presence flag, then its size, then each element in order. An
        // empty list gives 1 and 0 and reads back as an empty list, not null.
        if (equipments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(equipments!!.size)
            for (equipment in equipments!!) {
                equipment.writeToParcel(dest, flags)
            }
        }
        dest.writeString(modalityTitle)
        dest.writeString(modalityImage)
        dest.writeString(medicalInfo)
        dest.writeString(matchType)
        dest.writeString(drivingTime)
        dest.writeString(drivingDistance)
        dest.writeString(locationImageUrl)
        dest.writeInt(sessionLength)
        dest.writeInt(if (needsToAcceptTerms) 1 else 0)
        dest.writeString(terms)
        if (eventDetailsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventDetailsList!!.size)
            for (eventDetail in eventDetailsList!!) {
                eventDetail.writeToParcel(dest, flags)
            }
        }
        dest.writeString(titleTerms)
        dest.writeDouble(payoutSubtotal)
        // writeParcelable records each item's class name before its data and allows null entries,
        // so the reader needs a class loader to rebuild them.
        if (billingLineItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val billingLineItemCount = billingLineItems!!.size
            dest.writeInt(billingLineItemCount)
            for (i in 0 until billingLineItemCount) dest.writeParcelable(
                billingLineItems!![i],
                flags
            )
        }
        dest.writeString(payout)
        // Example: a tip of 2.5 writes 1 then 2.5, and a null tip writes only 0, so the reader
        // leaves the tip null.
        if (tipAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tipAmount!!)
        }
        dest.writeInt(if (backupRangesEnabled) 1 else 0)
        // The same flag pattern keeps a null range id apart from an id of 0.
        if (selectedBackupRangeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedBackupRangeId!!)
        }
        dest.writeString(rangeStartBy)
        dest.writeString(rangeEndBy)
        dest.writeString(preferredTime)
        if (backupRanges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backupRanges!!.size)
            for (backupRange in backupRanges!!) {
                backupRange.writeToParcel(dest, flags)
            }
        }
        dest.writeString(payoutWithTip)
        dest.writeInt(if (therapistRequestedBlock) 1 else 0)
        dest.writeInt(if (clientRequestedBlock) 1 else 0)
        dest.writeInt(if (pickAProOffer) 1 else 0)
        if (therapist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            therapist!!.writeToParcel(dest, flags)
        }
        if (client == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            client!!.writeToParcel(dest, flags)
        }
        // The cart product comes last among the objects, which matches the read order in
        // createFromParcel.
        if (offerCartProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offerCartProduct!!.writeToParcel(dest, flags)
        }
        dest.writeString(hourlyRate)
        dest.writeString(statusDetails)
    }

    // Returns 0, meaning the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR field
    // that Android looks up to rebuild a Parcelable.
    companion object CREATOR : Parcelable.Creator<Offer> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, each flag deciding
         * whether the value after it is read.
         */
        override fun createFromParcel(parcel: Parcel): Offer {
            val result = parcel.readInt() != 0
            val id = parcel.readInt()
            val cartProductID = parcel.readInt()
            val cartID = parcel.readInt()
            val status = parcel.readString()
            val distance = parcel.readString()
            val distanceUnits = parcel.readString()
            val isRebookForYou = parcel.readInt() != 0
            var event: OneTimeEvent? = null
            // A flag of 0 means nothing follows for this field, so the next read belongs to
            // eventType.
            if (parcel.readInt() != 0) {
                event = OneTimeEvent.CREATOR.createFromParcel(parcel)
            }
            val eventType = parcel.readString()
            val providerNotes = parcel.readString()
            val isPartnerOffer = parcel.readInt() != 0
            var equipments: ArrayList<CartProductSupply>? = null
            if (parcel.readInt() != 0) {
                val equipmentCount = parcel.readInt()
                // The list is created with the written count as its initial capacity, and exactly
                // that many elements are then read.
                equipments = ArrayList(equipmentCount)
                for (i in 0 until equipmentCount) {
                    equipments.add(CartProductSupply.CREATOR.createFromParcel(parcel))
                }
            }
            val modalityTitle = parcel.readString()
            val modalityImage = parcel.readString()
            val medicalInfo = parcel.readString()
            val matchType = parcel.readString()
            val drivingTime = parcel.readString()
            val drivingDistance = parcel.readString()
            val locationImageUrl = parcel.readString()
            val sessionLength = parcel.readInt()
            val needsToAcceptTerms = parcel.readInt() != 0
            val terms = parcel.readString()
            var eventDetailsList: ArrayList<EventDetail>? = null
            if (parcel.readInt() != 0) {
                val eventDetailCount = parcel.readInt()
                eventDetailsList = ArrayList(eventDetailCount)
                for (i in 0 until eventDetailCount) {
                    // parcelableCreator gets EventDetail's CREATOR through reflection, unlike the
                    // other lists, which call a CREATOR directly.
                    eventDetailsList.add(parcelableCreator<EventDetail>().createFromParcel(parcel))
                }
            }
            val titleTerms = parcel.readString()
            val payoutSubtotal = parcel.readDouble()
            var billingLineItems: Array<BillingLineItem?>? = null
            if (parcel.readInt() != 0) {
                val billingLineItemCount = parcel.readInt()
                // The array starts with null entries and is filled by readParcelable, which uses
                // Offer's class loader to resolve each item's recorded class name.
                billingLineItems = arrayOfNulls(billingLineItemCount)
                for (i in 0 until billingLineItemCount) billingLineItems[i] =
                    parcel.readParcelable(
                        Offer::class.java
                            .classLoader
                    )
            }
            val payout = parcel.readString()
            var tipAmount: Double? = null
            if (parcel.readInt() != 0) {
                tipAmount = parcel.readDouble()
            }
            val backupRangesEnabled = parcel.readInt() != 0
            var selectedBackupRangeId: Int? = null
            if (parcel.readInt() != 0) {
                selectedBackupRangeId = parcel.readInt()
            }
            val rangeStartBy = parcel.readString()
            val rangeEndBy = parcel.readString()
            val preferredTime = parcel.readString()
            var backupRanges: ArrayList<BackupRange>? = null
            if (parcel.readInt() != 0) {
                val backupRangeCount = parcel.readInt()
                backupRanges = ArrayList(backupRangeCount)
                for (i in 0 until backupRangeCount) {
                    backupRanges.add(BackupRange.CREATOR.createFromParcel(parcel))
                }
            }
            val payoutWithTip = parcel.readString()
            val therapistRequestedBlock = parcel.readInt() != 0
            val clientRequestedBlock = parcel.readInt() != 0
            val pickAProOffer = parcel.readInt() != 0
            var therapist: SessionTherapist? = null
            if (parcel.readInt() != 0) {
                therapist = SessionTherapist.CREATOR.createFromParcel(parcel)
            }
            var client: SessionClient? = null
            if (parcel.readInt() != 0) {
                client = SessionClient.CREATOR.createFromParcel(parcel)
            }
            var offerCartProduct: OfferCartProduct? = null
            if (parcel.readInt() != 0) {
                offerCartProduct = OfferCartProduct.CREATOR.createFromParcel(parcel)
            }
            val hourlyRate = parcel.readString()
            val statusDetails = parcel.readString()
            // Arguments are passed by position, so their order must match the primary
            // constructor's parameter order.
            return Offer(
                result,
                id,
                cartProductID,
                cartID,
                status,
                distance,
                distanceUnits,
                isRebookForYou,
                event,
                eventType,
                providerNotes,
                isPartnerOffer,
                equipments,
                modalityTitle,
                modalityImage,
                medicalInfo,
                matchType,
                drivingTime,
                drivingDistance,
                locationImageUrl,
                sessionLength,
                needsToAcceptTerms,
                terms,
                eventDetailsList,
                titleTerms,
                payoutSubtotal,
                billingLineItems,
                payout,
                tipAmount,
                backupRangesEnabled,
                selectedBackupRangeId,
                rangeStartBy,
                rangeEndBy,
                preferredTime,
                backupRanges,
                payoutWithTip,
                therapistRequestedBlock,
                clientRequestedBlock,
                pickAProOffer,
                therapist,
                client,
                offerCartProduct,
                hourlyRate,
                statusDetails
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill with
         * Offer objects.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
