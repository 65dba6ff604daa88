/*
 * Keeps screen state for the offers and appointments screens in one process-wide object, alongside
 * helpers that turn address data into icon or labelled-consideration lists, build the
 * reschedule-screen argument Bundle and format dates. The tab indices, reload flags, stored b2b
 * appointment and pending reschedule object are plain vars that any caller can read or overwrite.
 * resetAppointmentFlags and resetTemporalRescheduleObject put them back to their starting values.
 * configReadMoreCell defers its work to the view's next pre-draw pass, because only then is the
 * text's line count known. The date helpers parse through DateTimeUtils and read resources through
 * SootheApplication.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.TemporalRescheduleObject
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.ProductConsideration
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.DefaultAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.OfferAddress
import com.evlania.soothe_android_therapist.utility.extensions.collapseTextView
import com.evlania.soothe_android_therapist.utility.extensions.expandTextView

import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * As a Kotlin object there is one instance per process, so every field below is shared by all
 * screens and keeps its value until something assigns or resets it.
 */
object ProductHelper {

    // Appointment properties
    var b2bAppointment: AppointmentDetails? = null

    // Offers and appointments tab selection
    var offersTabSelected = 0
    var appointmentsTabSelected = 0

    // Property for whether upcoming appointments must be reloaded
    var upcomingAppointmentsNeedsLoad = true

    // Property for whether past appointments must be reloaded
    var pastAppointmentsNeedsLoad = true

    // Property for whether general offers must be reloaded
    var generalOffersNeedsLoad = true

    // Property for whether direct requests must be reloaded
    var directRequestsNeedsLoad = false

    // Reschedule appt changes, stored temporarily
    var temporalRescheduleObject = TemporalRescheduleObject()

    /**
     * Restores the same values the field initializers give: upcoming, past and general offers are
     * marked for reload, while direct requests are not.
     */
    fun resetAppointmentFlags() {

        upcomingAppointmentsNeedsLoad = true
        pastAppointmentsNeedsLoad = true
        generalOffersNeedsLoad = true
        directRequestsNeedsLoad = false
    }

    /**
     * Stores the reference as passed; nothing in this object clears it, so it remains until the
     * next save.
     */
    fun saveB2bAppointment(appointment: AppointmentDetails) {
        b2bAppointment = appointment
    }

    /**
     * Clamps description to three ellipsized lines and shows readMore as an underlined toggle, but
     * only when the laid-out text needs more than three lines. A null description registers
     * nothing, so readMore keeps whatever visibility it had.
     */
    fun configReadMoreCell(description: TextView?, readMore: TextView, context: Context) {

        description?.viewTreeObserver?.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // The listener removes itself first, so the check runs once per configure call and
                // not on every later frame.
                override fun onPreDraw(): Boolean {
                    // Do not make further calls
                    description?.viewTreeObserver?.removeOnPreDrawListener(this)
                    // The layout is ready, so its line count is known now
                    if (description?.layout?.lineCount != null) {
                        // For example, text that lays out to 5 lines is clamped to 3 and gets the
                        // link, while text of exactly 3 lines hides the link.
                        if (description.layout.lineCount > 3) {
                            description.maxLines = 3
                            description.ellipsize = TextUtils.TruncateAt.END
                            readMore.visibility = View.VISIBLE
                            readMore.text =
                                context.getString(R.string.new_provider_profile_read_more)
                            // OR-ing in the underline flag keeps the TextView's other paint flags
                            // intact.
                            readMore.paintFlags = readMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            readMore.setOnClickListener {
                                // The expanded or collapsed state is read back from maxLines: 3 or
                                // fewer means collapsed, and the expanded state is recorded as 50.
                                if (description.maxLines <= 3) {
                                    description?.expandTextView(description)
                                    // Setting maxLines to 50 is what makes the next tap take the
                                    // collapse branch; text longer than 50 lines stays cut even
                                    // when expanded.
                                    description.maxLines = 50
                                    readMore.text =
                                        context.getString(R.string.new_provider_profile_read_less)
                                    readMore.paintFlags = readMore.paintFlags or
                                            Paint.UNDERLINE_TEXT_FLAG

                                } else {
                                    // The collapse passes 3 so it matches the initial clamp, and
                                    // the link text flips back to the read-more string.
                                    description.collapseTextView(description, 3)
                                    readMore.text =
                                        context.getString(R.string.new_provider_profile_read_more)
                                    readMore.paintFlags = readMore.paintFlags or
                                            Paint.UNDERLINE_TEXT_FLAG
                                }
                            }
                        } else {
                            // Hiding explicitly matters if the same views are reused for another
                            // item, since a link made visible earlier would otherwise stay shown.
                            readMore.visibility = View.GONE
                        }
                    } else {
                        readMore.visibility = View.GONE
                    }
                    // Returning true lets the current frame draw instead of cancelling it.
                    return true
                }
            })
    }

    /**
     * Adds drawable ids in a fixed order: dogs, cats, sheets, table, one parking icon, stairs,
     * then residence type. For example, hasDogs true, parkingType "valet_service" and addressType
     * "hotel" give [ic_dog, valet_service, is_hotel]. A null address can still yield the
     * residence-type icon.
     */
    fun getListOfConsiderationIcons(
        offerAddress: OfferAddress?,
        addressType: String?
    ): ArrayList<Int> {

        val icons = ArrayList<Int>()

        if (offerAddress?.hasDogs == true)
            icons.add(R.drawable.ic_dog)

        if (offerAddress?.hasCats == true)
            icons.add(R.drawable.ic_cat)

        if (offerAddress?.hasSheets == true)
            icons.add(R.drawable.has_sheets)

        if (offerAddress?.hasTable == true)
            icons.add(R.drawable.has_table)

        // At most one parking icon is added; a null or unrecognised parkingType adds none.
        when (offerAddress?.parkingType) {
            "parking_lot_or_garage" -> {
                icons.add(R.drawable.parking_lot_or_garage)
            }
            "valet_service" -> {
                icons.add(R.drawable.valet_service)
            }
            "free_street_parking" -> {
                icons.add(R.drawable.parking)
            }
            "metered_parking" -> {
                icons.add(R.drawable.metered_parking)
            }
        }

        // A null stair count is treated as 0, so only a positive count adds the stairs icon.
        if ((offerAddress?.flightsOfStairs?.toInt() ?: 0) > 0)
            icons.add(R.drawable.stairs)

        // Only "home" and "hotel" add an icon; any other value, or null, adds nothing.
        if (addressType == "home")
            icons.add(R.drawable.is_apartment)
        else if (addressType == "hotel")
            icons.add(R.drawable.is_hotel)

        return icons
    }

    /**
     * Follows the same order and conditions as getListOfConsiderationIcons, but pairs each
     * drawable with an English label. Because the parameter is Any?, the address is read only when
     * the argument is an AppointmentDetails.
     */
    fun getListOfFullProductConsiderations(appointment: Any?, addressType: String?):
        ArrayList<ProductConsideration> {

        val considerations = ArrayList<ProductConsideration>()

        // Any other type, or null, leaves address null, so the only possible entry is the one for
        // addressType.
        val address = if (appointment is AppointmentDetails) appointment.address else null

        if (address?.hasDogs == true)
            considerations.add(ProductConsideration(R.drawable.ic_dog, "Dog"))

        if (address?.hasCats == true)
            considerations.add(ProductConsideration(R.drawable.ic_cat, "Cat"))

        if (address?.hasSheets == true)
            considerations.add(ProductConsideration(R.drawable.has_sheets, "Sheets"))

        if (address?.hasTable == true)
            considerations.add(ProductConsideration(R.drawable.has_table, "Table"))

        when (address?.parkingType) {
            "parking_lot_or_garage" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.parking_lot_or_garage,
                        "Parking lot or garage"
                    )
                )
            }
            "valet_service" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.valet_service,
                        "Valet service"
                    )
                )
            }
            "free_street_parking" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.parking,
                        "Free street parking"
                    )
                )
            }
            "metered_parking" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.metered_parking,
                        "Metered parking"
                    )
                )
            }
        }

        if ((address?.flightsOfStairs?.toInt() ?: 0) > 0)
            considerations.add(ProductConsideration(R.drawable.stairs, "Stairs"))

        // Here "home" is labelled "Apartment", whereas the Offer overload labels the same case
        // "Private Residence".
        if (addressType == "home")
            considerations.add(ProductConsideration(R.drawable.is_apartment, "Apartment"))
        else if (addressType == "hotel")
            considerations.add(ProductConsideration(R.drawable.is_hotel, "Hotel"))

        return considerations
    }

    /**
     * The Offer overload reads the address through offerCartProduct; a null offer or cart product
     * behaves like an address with every flag unset.
     */
    fun getListOfFullProductConsiderations(
        appointment: Offer?,
        addressType: String?
    ): ArrayList<ProductConsideration> {

        val considerations = ArrayList<ProductConsideration>()

        val address = appointment?.offerCartProduct?.address

        if (address?.hasDogs == true)
            considerations.add(ProductConsideration(R.drawable.ic_dog, "Dog"))

        if (address?.hasCats == true)
            considerations.add(ProductConsideration(R.drawable.ic_cat, "Cat"))

        if (address?.hasSheets == true)
            considerations.add(ProductConsideration(R.drawable.has_sheets, "Sheets"))

        if (address?.hasTable == true)
            considerations.add(ProductConsideration(R.drawable.has_table, "Table"))

        when (address?.parkingType) {
            "parking_lot_or_garage" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.parking_lot_or_garage,
                        "Parking lot or garage"
                    )
                )
            }
            "valet_service" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.valet_service,
                        "Valet service"
                    )
                )
            }
            "free_street_parking" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.parking,
                        "Free street parking"
                    )
                )
            }
            "metered_parking" -> {
                considerations.add(
                    ProductConsideration(
                        R.drawable.metered_parking,
                        "Metered parking"
                    )
                )
            }
        }

        if ((address?.flightsOfStairs?.toInt() ?: 0) > 0)
            considerations.add(ProductConsideration(R.drawable.stairs, "Stairs"))

        if (addressType == "home")
            considerations.add(ProductConsideration(R.drawable.is_apartment, "Private Residence"))
        else if (addressType == "hotel")
            considerations.add(ProductConsideration(R.drawable.is_hotel, "Hotel"))

        return considerations
    }

    /**
     * Builds the arguments for the reschedule confirmation screen. The keys are string literals,
     * so the receiving screen must read them with exactly these names. The single-time choice
     * selects the type tag, title and description together.
     */
    fun createRescheduleApptFragmentBundle(
        isSingleTimeSelected: Boolean,
        activity: ComponentActivity,
        appointment: AppointmentDetails?
    ): Bundle {

        val nameModelOfService = if (isSingleTimeSelected) {
            "RESCHEDULE_SINGLE_TIME"
        } else {
            "RESCHEDULE_MULTIPLE_TIMES"
        }

        val modelTitle = if (isSingleTimeSelected) {
            activity.getString(R.string.reschedule_appt_single_time_title)
        } else {
            activity.getString(R.string.reschedule_appt_range_time_title)
        }

        val modelDesc = if (isSingleTimeSelected) {
            // The single-time description is formatted with the appointment title; the range
            // description takes no format argument.
            activity.getString(R.string.reschedule_appt_single_time_desc, appointment?.title)
        } else {

            activity.getString(
                R.string.reschedule_appt_range_time_desc
            )
        }

        return Bundle().apply {
            putString(
                "operation_type",
                "RESCHEDULE_CONFIRM_APPOINTMENT"
            )

            // The appointment may be null here, and AppointmentDetails has to be Parcelable for
            // this call to compile.
            putParcelable(
                "CART_PRODUCT_MODEL",
                appointment
            )
            putString(
                "RESCHEDULE_TIMES_TYPE",
                nameModelOfService
            )
            putString(
                "RESCHEDULE_TIMES_TITLE",
                modelTitle
            )
            putString(
                "RESCHEDULE_TIMES_DESC",
                modelDesc
            )
            putString(
                "RESCHEDULE_TIMES_CTA",
                activity.getString(R.string.reschedule_appt_cta_text)
            )
        }
    }

    /**
     * Builds midnight on the given day in the device's default time zone, taking the month from
     * productDate and the year from the string. A non-numeric year throws NumberFormatException,
     * and a null productDate, month or day throws NullPointerException through the !! operators.
     */
    fun getProductCalendarDateTime(
        productDate: DefaultAppointment.CartProductDate?,
        year: String
    ): DateTime {

        return DateTime(
            year.toInt(),
            productDate?.month!!,
            productDate!!.dayOfMonth!!.toInt(),
            0,
            0,
            DateTimeZone.forTimeZone(TimeZone.getDefault())
        )
    }

    /**
     * Returns the uppercased month shorthand, a space and the day of month; for example, month 1
     * and day 5 give the shorthand_january string uppercased followed by " 5". Any exception is
     * reported and turns into an empty string.
     */
    fun getDateAbbrevFormat(date: String?): String {

        return try {
            val dateTime = DateTimeUtils.convertGenericStringToDate(date)

            // monthOfYear().asString yields "1" to "12". The else branch covers December and
            // anything unmatched, including a null parse result.
            val month = when (dateTime?.monthOfYear()?.asString) {
                "1" -> R.string.shorthand_january
                "2" -> R.string.shorthand_february
                "3" -> R.string.shorthand_march
                "4" -> R.string.shorthand_april
                "5" -> R.string.shorthand_may
                "6" -> R.string.shorthand_june
                "7" -> R.string.shorthand_july
                "8" -> R.string.shorthand_august
                "9" -> R.string.shorthand_september
                "10" -> R.string.shorthand_october
                "11" -> R.string.shorthand_november
                else -> R.string.shorthand_december
            }

            // Resources come from the application context, so callers need no Context. Uppercasing
            // with Locale.US keeps the result independent of the device language.
            val name = SootheApplication.getAppContext().resources.getString(month)
                .uppercase(
                    Locale.US
                )
            "$name ${dateTime?.dayOfMonth()?.asString}"
        } catch (e: Exception) {
            // The exception is sent to Firebase crash reporting, and the empty string lets callers
            // show nothing instead of crashing.
            SootheApplication.getSootheAppInstance()?.recordFirebaseException(e)
            ""
        }
    }

    /**
     * Numbering runs from 1 = Sunday to 7 = Saturday, as in java.util.Calendar and unlike Joda,
     * where 1 is Monday. Thursday is spelled "Thur", and any other input returns the literal text
     * "null".
     */
    fun getDayOfWeekAbbrev(dayOfWeek: Int): String {

        return when (dayOfWeek) {
            1 -> {
                "Sun"
            }
            2 -> {
                "Mon"
            }
            3 -> {
                "Tue"
            }
            4 -> {
                "Wed"
            }
            5 -> {
                "Thur"
            }
            6 -> {
                "Fri"
            }
            7 -> {
                "Sat"
            }
            else -> {
                "null"
            }
        }
    }

    /**
     * Parsing and formatting are both delegated to DateTimeUtils, so the nullable result comes
     * from those two calls.
     */
    fun getShortFormatTime(date: String?): String? {

        val dateFormatted: DateTime? = DateTimeUtils.sanitizeStringIntoDateTime(date)
        return DateTimeUtils.convertDateToShortFormatTime(dateFormatted)
    }

    /**
     * Assigns a fresh instance and drops all stored reschedule changes; code that kept a reference
     * to the old object still sees the old values.
     */
    fun resetTemporalRescheduleObject() {

        temporalRescheduleObject = TemporalRescheduleObject()
    }
}
