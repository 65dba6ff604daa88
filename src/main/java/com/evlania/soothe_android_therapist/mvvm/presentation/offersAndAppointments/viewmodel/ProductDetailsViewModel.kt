/*
 * Classifies a loaded AppointmentDetails as past, B2B corporate session, employee wellness or
 * upcoming, and turns that type into what the details screen shows. mapAppointmentDetails picks
 * the type. getAppointmentUIConfig and getAppointmentActionConfig then use the same type to choose
 * one of four flag sets and one of four ordered action lists. createAppointmentActionDetails
 * builds action rows from the constant appointmentActionsMap into a list the caller owns.
 * getB2BCalendarEventsList splits the appointment span into 5-minute rows, matches each row to a
 * B2B slot, and gives it a colour and a rounded-corner shape. Apart from its constructor
 * arguments, the class holds only constant tables, so every method works from the arguments it is
 * given.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment.Companion.AppointmentTypeEnum
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetailsMappingResult
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.RateReviewAppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BCalendarEvent
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BCalendarTimeSlot
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BEmployeeResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.b2b_sessions.B2BEmployeeSlotInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants.B2BCalendarSlotBackgroundType
import com.evlania.soothe_android_therapist.utility.GlobalConstants.B2BCalendarSlotType
import com.evlania.soothe_android_therapist.utility.Util

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ProductDetailsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private var sootheRepository: SootheRepository
) : RootViewModel() {

    /**
     * Used as the IANA zone ID for calendar rows when the appointment date has no time zone of its
     * own. DateTimeZone.forID accepts this format.
     */
    private val defaultTimeZone = "America/Los_Angeles"

    /**
     * Section and button flags for the details screen. Each private builder below overrides only
     * some flags, and every flag it leaves out keeps the default given here. For example,
     * getCorporateAppointmentUIConfig never sets showDirectionsButton, so corporate sessions still
     * get true.
     */
    data class AppointmentUIConfig(
        val showClientInfo: Boolean = true,
        val showPartnerInfo: Boolean = false,
        val showBillingInfo: Boolean = true,
        val showDistanceInfo: Boolean = true,
        val showConsiderations: Boolean = true,
        val showSupplies: Boolean = true,
        val showEventDetails: Boolean = false,
        val showExtensionOptions: Boolean = false,
        val showCheckInOutButtons: Boolean = false,
        val showOnMyWayButton: Boolean = false,
        val showDirectionsButton: Boolean = true,
        val showB2BSessionButton: Boolean = false,
        val showEmployeeWellnessDetails: Boolean = false,
        val showProviderNotes: Boolean = false,
        val showArrivalInstructions: Boolean = true,
        val showRoomInfo: Boolean = false,
        val showParkingReimbursement: Boolean = false,
        val showBlockUnblock: Boolean = false,
        val showRateReview: Boolean = false,
        val showContactClient: Boolean = true,
        val showContactSupport: Boolean = false,
        val showGroupChat: Boolean = false,
        val showViewPreferences: Boolean = false,
        val showReschedule: Boolean = false,
        val showExtend: Boolean = false,
        val showCancel: Boolean = true
    )

    /**
     * Actions are kept in the order the builders add them. A type listed in disabledActions stays
     * in actions so it can be shown greyed out. customTitles is keyed by type, and a type with no
     * entry has no custom title. The builders in this class leave hiddenActions at its empty
     * default.
     */
    data class AppointmentActionConfig(
        val actions: List<AppointmentAction.ApptActionType>,
        val customTitles: Map<AppointmentAction.ApptActionType, String> = emptyMap(),
        val disabledActions: List<AppointmentAction.ApptActionType> = emptyList(),
        val hiddenActions: List<AppointmentAction.ApptActionType> = emptyList()
    )

    // Configuration data class
    private data class ActionConfig(
        val title: String,
        val description: String = "",
        val icon: Int,
        val isRateReview: Boolean = false
    )

    // Action configurations map
    private val appointmentActionsMap = mapOf(
        AppointmentAction.ApptActionType.CANCEL_APPT to ActionConfig(
            title = "Cancel Appointment",
            description = "Cancelling may affect your rating or, in certain circumstances, result in suspension.",
            icon = R.drawable.block
        ),
        AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT to ActionConfig(
            title = "Parking Reimbursement",
            description = "Please rate and review appointment before submitting request.",
            icon = R.drawable.park_reimbursement_icon
        ),
        AppointmentAction.ApptActionType.FAQ to ActionConfig(
            title = "Frequently Asked Questions",
            icon = net.evlania.shared_ui.R.drawable.circled_question_mark_icon
        ),
        AppointmentAction.ApptActionType.CONTACT_SUPPORT to ActionConfig(
            title = "Contact Support",
            icon = net.evlania.shared_ui.R.drawable.phone_icon
        ),
        AppointmentAction.ApptActionType.GROUP_CHAT to ActionConfig(
            title = "Group Chat",
            icon = R.drawable.group_chat_icon
        ),
        AppointmentAction.ApptActionType.CONTACT_CLIENT to ActionConfig(
            title = "Contact Client",
            icon = R.drawable.contact_member_icon

        ),
        AppointmentAction.ApptActionType.RATE_AND_REVIEW to ActionConfig(
            title = "Rate and Review",
            icon = R.drawable.rate_review_icon,
            isRateReview = true
        ),
        AppointmentAction.ApptActionType.BLOCK_UNBLOCK to ActionConfig(
            title = "Block Client",
            icon = R.drawable.edit_icon
        ),
        AppointmentAction.ApptActionType.EXTEND_APPOINTMENT to ActionConfig(
            title = "Extend Appointment",
            icon = R.drawable.timelapse
        ),
        AppointmentAction.ApptActionType.RESCHEDULE_APPOINTMENT to ActionConfig(
            title = "Reschedule Appointment",
            icon = R.drawable.edit_icon
        ),
        AppointmentAction.ApptActionType.VIEW_PREFERENCES to ActionConfig(
            title = "View Client Preferences",
            icon = R.drawable.client_preferences_icon
        )
    )

    /**
     * Get UI configuration for appointment details based on appointment type
     */
    fun getAppointmentUIConfig(
        appointment: AppointmentDetails,
        appointmentType: AppointmentTypeEnum
    ): AppointmentUIConfig {
        // Any type other than the three named ones, including UPCOMING_APPOINTMENT, gets the
        // upcoming flags. Pass the type returned by mapAppointmentDetails so that this method and
        // getAppointmentActionConfig agree.
        return when (appointmentType) {
            AppointmentTypeEnum.PAST_APPOINTMENT -> getPastAppointmentUIConfig(appointment)
            AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT -> getCorporateAppointmentUIConfig(appointment)
            AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS -> getEmployeeWellnessUIConfig(appointment)
            else -> getUpcomingAppointmentUIConfig(appointment)
        }
    }

    /**
     * Get available actions for appointment based on appointment type and state
     */
    fun getAppointmentActionConfig(
        appointment: AppointmentDetails,
        appointmentType: AppointmentTypeEnum
    ): AppointmentActionConfig {
        // Uses the same branching as getAppointmentUIConfig, so a given type always pairs its flag
        // set with the matching action list.
        return when (appointmentType) {
            AppointmentTypeEnum.PAST_APPOINTMENT -> getPastAppointmentActionConfig(appointment)
            AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT -> getCorporateAppointmentActionConfig(appointment)
            AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS -> getEmployeeWellnessActionConfig(appointment)
            else -> getUpcomingAppointmentActionConfig(appointment)
        }
    }

    /**
     * Helper method to format appointment date/time for display
     */
    fun formatAppointmentDateTime(appointment: AppointmentDetails): String {
        // A non-null event type marks an event booking. Only this branch adds an end time, read
        // from dateTimeEnd, giving the shape "day, Month day at start - end". The else branch
        // stops after the start time.
        return if (appointment.event?.eventType != null) {
            val dayOfWeek = appointment.date?.dayOfWeekAbbrev
            // The month is lowercased and then only its first character is title-cased. Whatever
            // case getMonth returns, "MARCH" and "march" both become "March".
            val month = appointment.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
            }
            val day = appointment.date?.day
            // The local-time string from Util.convertTimeToLocal is lowercased before it is
            // inserted into the text.
            val startTime =
                appointment.date?.getDateTime()?.let {
                    Util.convertTimeToLocal(it)
                }?.lowercase(Locale.US)

            val endTime = appointment.dateTimeEnd?.getDateTime()?.let {
                Util.convertTimeToLocal(it)
            }?.lowercase(Locale.US)

            "$dayOfWeek, $month $day at $startTime - $endTime"
        } else {
            // Same day, month and start-time formatting as the event branch, but without the end
            // time.
            val dayOfWeek = appointment.date?.dayOfWeekAbbrev
            val month = appointment.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
            }
            val day = appointment.date?.day
            val startTime =
                appointment.date?.getDateTime()?.let {
                    Util.convertTimeToLocal(it)
                }?.lowercase(Locale.US)

            "$dayOfWeek, $month $day at $startTime"
        }
    }

    /**
     * Get formatted client labels for display
     */
    fun getClientLabelsString(appointment: AppointmentDetails): String {
        // Joins the label texts with " - ". For example, labels "VIP" and "New" give "VIP - New".
        // A missing client or a missing label list gives an empty string, and an empty list gives
        // an empty string too.
        return appointment.client?.clientLabels?.map { it.text }
            ?.joinToString(" - ") ?: ""
    }

    /**
     * Check if "on my way" button should be enabled
     */
    fun canCallOnMyWay(appointment: AppointmentDetails): Boolean {
        // Delegates to the model, so the enable rule lives entirely in AppointmentDetails.
        return appointment.canCallOnMyWay()
    }

    /**
     * Check if parking reimbursement is within allowed date range
     */
    fun isWithinParkingReimbursementDate(appointment: AppointmentDetails): Boolean {
        // Delegates the date-window check to the model.
        return appointment.isWithinParkingReimbursementDate()
    }

    /**
     * Get extension option title with time
     */
    fun getExtensionTitle(appointment: AppointmentDetails): String {
        // Shows the minutes only when the value is positive. For example, 30 gives "Extend
        // Appointment (30 min)", while zero or a negative value gives the plain title.
        return if (appointment.timeExtended > 0) {
            "Extend Appointment (${appointment.timeExtended} min)"
        } else {
            "Extend Appointment"
        }
    }

    /**
     * Configuration for past appointments
     */
    private fun getPastAppointmentUIConfig(appointment: AppointmentDetails): AppointmentUIConfig {
        // Past appointments drop every travel and arrival section. For a B2B partner they also
        // hide client info, block/unblock and contact client. Partner info and group chat appear
        // only when partnerCartProducts is non-empty, because a null list fails the == true check.
        return AppointmentUIConfig(
            showClientInfo = !appointment.isPartnerB2B,
            showPartnerInfo = appointment.partnerCartProducts?.isNotEmpty() == true,
            showBillingInfo = true, // Keep this visible for past appointments
            showDistanceInfo = false,
            showConsiderations = false,
            showSupplies = false,
            showCheckInOutButtons = false,
            showOnMyWayButton = false,
            showDirectionsButton = false,
            showArrivalInstructions = false,
            showParkingReimbursement = appointment.parkingReimbursement?.enabled == true,
            showBlockUnblock = !appointment.isPartnerB2B,
            showRateReview = true, // Always show rate/review for past appointments
            showContactClient = !appointment.isPartnerB2B,
            showGroupChat = appointment.partnerCartProducts?.isNotEmpty() == true,
            showCancel = false
        )
    }

    /**
     * Configuration for corporate session appointments
     */
    private fun getCorporateAppointmentUIConfig(appointment: AppointmentDetails): AppointmentUIConfig {
        // Corporate shifts show session, room and support controls instead of client and billing
        // sections. Contact client depends only on phoneBridges being non-null, so even an empty
        // value enables it. Directions stay on through the default.
        return AppointmentUIConfig(
            showClientInfo = false,
            showPartnerInfo = false,
            showBillingInfo = false,
            showDistanceInfo = false,
            showConsiderations = false,
            showSupplies = false,
            showCheckInOutButtons = false,
            showOnMyWayButton = false,
            showB2BSessionButton = true,
            showArrivalInstructions = true,
            showRoomInfo = true,
            showContactClient = appointment.phoneBridges != null,
            showContactSupport = true,
            showCancel = true
        )
    }

    /**
     * Configuration for employee wellness appointments
     */
    private fun getEmployeeWellnessUIConfig(appointment: AppointmentDetails): AppointmentUIConfig {
        // Unlike upcoming appointments, which check providerNotes, this builder decides on
        // provider notes from providerNotesSummary. Check-in/out and on-my-way stay false by
        // default. configEmployeeWellnessActionBtn drives that button for this type instead.
        return AppointmentUIConfig(
            showClientInfo = false,
            showPartnerInfo = false,
            showBillingInfo = true,
            showDistanceInfo = true,
            showConsiderations = true,
            showSupplies = false,
            showDirectionsButton = true,
            showB2BSessionButton = true,
            showEmployeeWellnessDetails = true,
            showProviderNotes = !appointment.providerNotesSummary.isNullOrEmpty(),
            showArrivalInstructions = true,
            showRoomInfo = true,
            showContactClient = false,
            showGroupChat = false,
            showContactSupport = true,
            showCancel = true
        )
    }

    /**
     * Configuration for upcoming appointments
     */
    private fun getUpcomingAppointmentUIConfig(appointment: AppointmentDetails): AppointmentUIConfig {
        // Upcoming appointments turn on nearly every section. Support contact is added when the
        // booking is a B2B partner or an event, the same condition
        // getUpcomingAppointmentActionConfig uses to swap client contact for support.
        return AppointmentUIConfig(
            showClientInfo = !appointment.isPartnerB2B,
            showPartnerInfo = appointment.partnerCartProducts?.isNotEmpty() == true,
            showBillingInfo = true,
            showDistanceInfo = true,
            showConsiderations = true,
            showSupplies = true,
            showEventDetails = appointment.eventDetailsList?.isNotEmpty() == true,
            showExtensionOptions = appointment.extensions?.available == true,
            showCheckInOutButtons = true,
            showOnMyWayButton = true,
            showDirectionsButton = true,
            showProviderNotes = !appointment.providerNotes.isNullOrEmpty(),
            showArrivalInstructions = true,
            showContactClient = true,
            showContactSupport = appointment.isPartnerB2B || appointment.event?.eventType != null,
            showGroupChat = appointment.partnerCartProducts?.isNotEmpty() == true,
            showViewPreferences = true,
            showReschedule = true,
            showExtend = true,
            showCancel = true
        )
    }

    /**
     * Actions for past appointments
     */
    private fun getPastAppointmentActionConfig(appointment: AppointmentDetails): AppointmentActionConfig {
        // Base order is contact, rate and review, parking, block, then group chat when partner
        // cart products exist. Later steps only disable or remove entries; they never reorder the
        // list.
        val actions = mutableListOf<AppointmentAction.ApptActionType>()
        val customTitles = mutableMapOf<AppointmentAction.ApptActionType, String>()
        val disabledActions = mutableListOf<AppointmentAction.ApptActionType>()

        actions.add(AppointmentAction.ApptActionType.CONTACT_CLIENT)
        actions.add(AppointmentAction.ApptActionType.RATE_AND_REVIEW)
        actions.add(AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        actions.add(AppointmentAction.ApptActionType.BLOCK_UNBLOCK)

        if (appointment.partnerCartProducts?.isNotEmpty() == true) {
            actions.add(AppointmentAction.ApptActionType.GROUP_CHAT)
        }

        // Handle disabled states
        if (appointment.clientReviewed != true) {
            // When clientReviewed is null or false, block and parking are disabled but stay in
            // actions, so they appear greyed out until a review exists.
            disabledActions.add(AppointmentAction.ApptActionType.BLOCK_UNBLOCK)
            disabledActions.add(AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT)
        }

        // Handle B2B specific rules
        if (appointment.isPartnerB2B) {
            // B2B partners lose block and contact client. Any entries for these types already in
            // disabledActions, and the titles set below, stay in place. Only removal from actions
            // drops them.
            actions.remove(AppointmentAction.ApptActionType.BLOCK_UNBLOCK)
            actions.remove(AppointmentAction.ApptActionType.CONTACT_CLIENT)
        }

        // Set custom titles
        customTitles[AppointmentAction.ApptActionType.CONTACT_CLIENT] =
            "Contact ${appointment.client?.name ?: "Client"}"
        // A null or false therapistRequestedBlock gives "Block". Only an explicit true gives
        // "Unblock".
        customTitles[AppointmentAction.ApptActionType.BLOCK_UNBLOCK] =
            if (appointment.therapistRequestedBlock == true) "Unblock" else "Block"

        return AppointmentActionConfig(
            actions = actions,
            customTitles = customTitles,
            disabledActions = disabledActions
        )
    }

    /**
     * Actions for corporate appointments
     */
    private fun getCorporateAppointmentActionConfig(appointment: AppointmentDetails): AppointmentActionConfig {
        // Corporate shifts always start with support and then cancel.
        val actions = mutableListOf<AppointmentAction.ApptActionType>()
        val customTitles = mutableMapOf<AppointmentAction.ApptActionType, String>()

        actions.add(AppointmentAction.ApptActionType.CONTACT_SUPPORT)
        actions.add(AppointmentAction.ApptActionType.CANCEL_APPT)

        // Uses the same phoneBridges non-null test as getCorporateAppointmentUIConfig, so the
        // contact-client button and its flag appear together.
        if (appointment.phoneBridges != null) {
            actions.add(AppointmentAction.ApptActionType.CONTACT_CLIENT)
        }

        // The cancel action for shifts is titled "Cancel Shift" instead of the table title "Cancel
        // Appointment".
        customTitles[AppointmentAction.ApptActionType.CANCEL_APPT] = "Cancel Shift"

        return AppointmentActionConfig(
            actions = actions,
            customTitles = customTitles
        )
    }

    /**
     * Actions for employee wellness appointments
     */
    private fun getEmployeeWellnessActionConfig(appointment: AppointmentDetails): AppointmentActionConfig {
        // The result does not depend on the appointment. Every wellness booking gets support and
        // cancel in this order, and nothing is disabled.
        val actions = mutableListOf<AppointmentAction.ApptActionType>()
        val customTitles = mutableMapOf<AppointmentAction.ApptActionType, String>()

        actions.add(AppointmentAction.ApptActionType.CONTACT_SUPPORT)
        actions.add(AppointmentAction.ApptActionType.CANCEL_APPT)
        customTitles[AppointmentAction.ApptActionType.CANCEL_APPT] = "Cancel appointment"

        return AppointmentActionConfig(
            actions = actions,
            customTitles = customTitles
        )
    }

    /**
     * Actions for upcoming appointments
     */
    private fun getUpcomingAppointmentActionConfig(appointment: AppointmentDetails): AppointmentActionConfig {
        // Base order is contact client, preferences, reschedule, extend, cancel, then optional
        // group chat.
        val actions = mutableListOf<AppointmentAction.ApptActionType>()
        val disabledActions = mutableListOf<AppointmentAction.ApptActionType>()
        val customTitles = mutableMapOf<AppointmentAction.ApptActionType, String>()

        actions.add(AppointmentAction.ApptActionType.CONTACT_CLIENT)
        actions.add(AppointmentAction.ApptActionType.VIEW_PREFERENCES)
        actions.add(AppointmentAction.ApptActionType.RESCHEDULE_APPOINTMENT)
        actions.add(AppointmentAction.ApptActionType.EXTEND_APPOINTMENT)
        actions.add(AppointmentAction.ApptActionType.CANCEL_APPT)

        if (appointment.partnerCartProducts?.isNotEmpty() == true) {
            actions.add(AppointmentAction.ApptActionType.GROUP_CHAT)
        }

        // Handle B2B and event specific rules
        if (appointment.isPartnerB2B || appointment.event?.eventType != null) {
            // The order of the add and the removals matters. For example, a B2B booking with
            // partner cart products first holds seven actions and ends as preferences, reschedule,
            // extend, cancel, support. Support is appended after cancel, and client contact and
            // group chat are removed.
            actions.add(AppointmentAction.ApptActionType.CONTACT_SUPPORT)
            actions.remove(AppointmentAction.ApptActionType.CONTACT_CLIENT)
            actions.remove(AppointmentAction.ApptActionType.GROUP_CHAT)

            customTitles[AppointmentAction.ApptActionType.CANCEL_APPT] = "Cancel Shift"
        }

        // After check-in, reschedule stays listed but is disabled. A null checkedInDate leaves it
        // enabled.
        if (appointment.checkedInDate != null) {
            disabledActions.add(AppointmentAction.ApptActionType.RESCHEDULE_APPOINTMENT)
        }

        // Set custom titles
        customTitles[AppointmentAction.ApptActionType.CONTACT_CLIENT] =
            "Contact ${appointment.client?.name ?: "Client"}"
        // getOrPut keeps "Cancel Shift" if the B2B/event block already set it, and otherwise
        // stores "Cancel Appointment". This line must therefore run after that block.
        customTitles.getOrPut(AppointmentAction.ApptActionType.CANCEL_APPT) {
            "Cancel Appointment"
        }

        return AppointmentActionConfig(
            actions = actions,
            customTitles = customTitles,
            disabledActions = disabledActions
        )
    }

    /**
     * Extracts B2B employee response from an Offer or AppointmentDetails
     */
    fun extractB2BEmployeeResponse(
        data: Any?
    ): B2BEmployeeResponse? {
        // Offer data is read from offerCartProduct, and a missing product turns its booleans into
        // false. AppointmentDetails fields are copied directly. isOffer records which source was
        // used. Any other input, including null, returns null.
        return when (data) {
            is Offer -> B2BEmployeeResponse(
                isEmployeeWellness = data.offerCartProduct?.isEmployeeWellness ?: false,
                sessionLength = data.sessionLength,
                newChanges = data.offerCartProduct?.newChanges ?: false,
                sessionSummary = data.offerCartProduct?.sessionSummary,
                providerNotesSummary = data.offerCartProduct?.providerNotesSummary,
                slots = data.offerCartProduct?.slots,
                isOffer = true
            )

            is AppointmentDetails -> B2BEmployeeResponse(
                isEmployeeWellness = data.isEmployeeWellness,
                sessionLength = data.length,
                newChanges = data.newChanges,
                sessionSummary = data.sessionSummary,
                providerNotesSummary = data.providerNotesSummary,
                slots = data.slots,
                isOffer = false
            )

            else -> null
        }
    }

    /**
     * Maps AppointmentDetails to AppointmentDetailsMappingResult with type determination logic
     */
    fun mapAppointmentDetails(
        appointmentDetails: AppointmentDetails
    ): AppointmentDetailsMappingResult {
        // Checks are tried in order and the first match wins. A completed B2bSession is therefore
        // PAST_APPOINTMENT, and a B2bSession flagged as employee wellness is
        // B2B_CORPORATE_APPOINTMENT.
        val appointmentType = when {
            isPastAppointment(appointmentDetails) -> {
                AppointmentTypeEnum.PAST_APPOINTMENT
            }

            isCorporateAppointment(appointmentDetails) -> {
                AppointmentTypeEnum.B2B_CORPORATE_APPOINTMENT
            }

            isEmployeeWellnessAppt(appointmentDetails) -> {
                AppointmentTypeEnum.B2B_EMPLOYEE_WELLNESS
            }

            else -> {
                AppointmentTypeEnum.UPCOMING_APPOINTMENT
            }
        }

        return AppointmentDetailsMappingResult(
            currentAppointment = appointmentDetails,
            appointmentType = appointmentType
        )
    }

    /**
     * Determines if an appointment is a corporate appointment based on kind field
     */
    private fun isCorporateAppointment(appointment: AppointmentDetails): Boolean {
        // Exact, case-sensitive match on kind, so "b2bsession" does not count as corporate.
        return appointment.kind == "B2bSession"
    }

    /**
     * Determine if the appointment is in the past based on status
     */
    fun isPastAppointment(appointment: AppointmentDetails?): Boolean {
        // Compares status case-insensitively with three completed values. For example, "completed"
        // gives true and "cancelled" gives false. A null appointment or null status gives false.
        return appointment?.status?.let { status ->
            status.equals("COMPLETE", ignoreCase = true) ||
                    status.equals("COMPLETED", ignoreCase = true) ||
                    status.equals("REVIEWED", ignoreCase = true)
        } ?: false
    }

    /**
     * Determines if an appointment is an employee wellness appointment
     */
    private fun isEmployeeWellnessAppt(appointment: AppointmentDetails): Boolean {
        return appointment.isEmployeeWellness
    }

    /**
     * Creates an AppointmentAction based on the provided action type
     */
    @Synchronized
    fun createAppointmentActionDetails(
        type: AppointmentAction.ApptActionType,
        actionsList: ArrayList<AppointmentAction>
    ) {
        // Remove existing action of the same type to prevent duplicates
        removeItemFromListIfExist(type = type, actionsList = actionsList)

        // The removal above has already happened. So for a type missing from
        // appointmentActionsMap, any existing row of that type is dropped and nothing replaces it.
        // Both methods lock the view-model instance, and because the lock is reentrant the nested
        // call is allowed.
        val config = appointmentActionsMap[type] ?: return

        // Only RATE_AND_REVIEW is marked isRateReview in the table, so only that type gets the
        // RateReviewAppointmentAction subclass.
        val appointmentAction = if (config.isRateReview) {
            RateReviewAppointmentAction(
                actionTitle = config.title,
                actionDescription = config.description,
                actionIcon = config.icon,
                actionHideViewState = false,
                actionDisableViewState = false,
                actionHideShowBottomView = false,
                actionType = type,
                "",
                0
            )
        } else {
            // Every new row starts visible and enabled. It is appended to the end of actionsList,
            // so rebuilding an existing type moves it to the last position.
            AppointmentAction(
                actionTitle = config.title,
                actionDescription = config.description,
                actionIcon = config.icon,
                actionHideViewState = false,
                actionDisableViewState = false,
                actionHideShowBottomView = false,
                actionType = type
            )
        }


        // Add the new action to the list
        actionsList.add(appointmentAction)
    }

    /**
     * Removes an item from the appointment actions list if it exists, based on the provided type.
     */
    @Synchronized
    fun removeItemFromListIfExist(
        type: AppointmentAction.ApptActionType,
        actionsList: MutableList<AppointmentAction>
    ) {
        // Removes every row of the type, not just the first. A list without that type is left
        // unchanged.
        actionsList.removeAll { action -> action.actionType == type }
    }

    /**
     * Processes appointment details (AppointmentDetails) to create a list of B2BCalendarTimeSlot objects.
     * This function generates a series of time slots between the start and end time of the appointment,
     * with each slot containing information about whether it is a session or event slot.
     *
     * @param appointmentDetails The appointment details containing start and end times.
     * @param context The context needed for resource access.
     * @return A list of B2BCalendarTimeSlot objects representing 5-minute intervals between start and end time,
     *         with additional grey header and footer entries.
     */
    fun getB2BCalendarEventsList(
        appointmentDetails: AppointmentDetails?,
        context: Context
    ): ArrayList<B2BCalendarTimeSlot> {
        // A null appointmentDetails gives a null response, so every normal row below gets no
        // calendar event.
        val response = extractB2BEmployeeResponse(appointmentDetails)

        // Both the start and end timestamps must be present and parseable by DateTime.parse, or
        // this method fails before any row is built.
        val startTime = DateTime.parse(appointmentDetails?.date?.dateTime)
        val endTime = DateTime.parse(appointmentDetails?.dateTimeEnd?.dateTime)
        // Whole minutes, truncated. For example, 09:00 to 10:00 gives 60 minutes, and 60 / 5 gives
        // 12 steps. Any remainder under 5 minutes is dropped by the integer division.
        val minutes = ((endTime.millis - startTime.millis) / (1000 * 60)).toInt()
        val timeSlots = minutes / 5

        val timeSlotList = ArrayList<B2BCalendarTimeSlot>()
        // The header row sits 5 minutes before the start, in the zone the start time was parsed
        // with. It carries no event and no label.
        timeSlotList.add(
            B2BCalendarTimeSlot(
                startTime = startTime.minusMinutes(5),
                calendarEvent = null,
                isHalfHour = false,
                formattedTime = null,
                slotType = B2BCalendarTimeSlot.SlotType.GREY_HEADER
            )
        )

        // The range is inclusive, so 12 steps give 13 normal rows from 09:00 through 10:00. With
        // the header and footer, the list holds 15 rows.
        for (i in 0..timeSlots) {
            val slotTime = startTime.plusMinutes(5 * i)
            // Each row is shifted into the appointment's zone, or into defaultTimeZone when none
            // is set. An unrecognised zone ID makes DateTimeZone.forID throw.
            val dateTimeWithZone = slotTime.withZone(
                DateTimeZone.forID(
                    appointmentDetails?.date?.timeZone ?: defaultTimeZone
                )
            )
            // Half-hour borders use the minute in the converted zone. For example, 09:30 and 10:00
            // are marked and 09:35 is not, which matters for zones whose offset is not a whole
            // hour.
            val hasBorder = dateTimeWithZone.minuteOfHour().get() % 30 == 0
            val displayTime = DateTimeUtils.convertDateToShortFormatTime(dateTimeWithZone)

            // Find event that contains this time slot
            val calendarEvent = if (response == null || response.slots == null) {
                null
            } else {
                findCalendarEventForTimeSlot(
                    slotStartTime = dateTimeWithZone,
                    b2bCalendarTimeSlots = response.slots,
                    sessionLength = response.sessionLength ?: 0,
                    context = context,
                )
            }

            val timeSlot = B2BCalendarTimeSlot(
                startTime = dateTimeWithZone,
                calendarEvent = calendarEvent,
                isHalfHour = hasBorder,
                formattedTime = displayTime,
                slotType = B2BCalendarTimeSlot.SlotType.NORMAL
            )
            timeSlotList.add(timeSlot)
        }

        // The footer is placed 5 minutes after the end time, regardless of whether the minute
        // count was a multiple of 5.
        timeSlotList.add(
            B2BCalendarTimeSlot(
                startTime = endTime.plusMinutes(5),
                calendarEvent = null,
                isHalfHour = false,
                formattedTime = null,
                slotType = B2BCalendarTimeSlot.SlotType.GREY_FOOTER
            )
        )

        return timeSlotList
    }

    /**
     * Helper function to find the appropriate calendar event for a given time slot
     */
    private fun findCalendarEventForTimeSlot(
        slotStartTime: DateTime,
        b2bCalendarTimeSlots: List<B2BEmployeeSlotInfo>,
        sessionLength: Int,
        context: Context
    ): B2BCalendarEvent? {
        // Find the event that contains this time slot
        val eventForSlot = b2bCalendarTimeSlots.find {
            // Slot times are converted to the row's zone so that the comparison uses the same
            // clock as the row.
            val eventStartTime = DateTime.parse(it.startTime).withZone(slotStartTime.zone)
            // The end falls back to start plus sessionLength and is then pulled back 5 minutes,
            // because a row matches when its start lies inside the event. For example, for
            // 09:00–09:30 the rows 09:00 through 09:25 match and the row at 09:30 does not. find
            // returns the first matching slot in list order.
            val eventEndTime = (it.endTime?.let { end -> DateTime.parse(end) }
                ?: DateTime.parse(it.startTime).plusMinutes(sessionLength))
                .withZone(slotStartTime.zone).minusMinutes(5)
            eventStartTime <= slotStartTime && eventEndTime >= slotStartTime
        }

        // A matched slot is still skipped when it has no start time, or when it is not a break and
        // has no employee details. Breaks are shown without an employee.
        if (eventForSlot == null || eventForSlot.startTime == null || (!eventForSlot.isBreak && eventForSlot.b2BEmployeeDetails == null)) {
            return null
        }

        // The full bounds are recomputed here without the 5-minute trim used for matching.
        // getEventSlotBackgroundType depends on the untrimmed end.
        val eventStartTime = DateTime.parse(eventForSlot.startTime).withZone(slotStartTime.zone)
        val eventEndTime = (eventForSlot.endTime?.let { DateTime.parse(it) }
            ?: eventStartTime.plusMinutes(sessionLength)).withZone(slotStartTime.zone)

        // Calculate duration of the event in minutes
        val durationInMinutes = if (eventForSlot.endTime != null) {
            // Duration is the difference in minute of day in the row's zone. For example, 09:00 to
            // 09:45 gives 585 - 540 = 45. Slots without an endTime use sessionLength directly.
            eventEndTime.minuteOfDay - eventStartTime.minuteOfDay
        } else {
            sessionLength
        }

        // Each matching row gets its own B2BCalendarEvent. All rows of one slot share the same
        // label and duration but differ in slotBackgroundType.
        return B2BCalendarEvent(
            eventStartTime = eventStartTime,
            eventLabel = getB2BEventLabel(eventForSlot),
            duration = durationInMinutes, // Store the calculated duration
            hasNotes = !eventForSlot.providerNotes.isNullOrEmpty(),
            eventType = mapB2BCalendarEventType(eventForSlot.slotType),
            notes = eventForSlot.providerNotes,
            slotBackgroundColor = getEventSlotBackgroundColor(eventForSlot.slotType, context),
            slotBackgroundType = getEventSlotBackgroundType(slotStartTime, eventForSlot, eventEndTime)
        )
    }

    /**
     * For a break, the label is slotType with its first letter uppercased, so "break" becomes
     * "Break", and an empty slotType stays empty. For other slots it is the first name plus the
     * last-name initial, for example "Ann L.", or null when there are no employee details.
     */
    private fun getB2BEventLabel(event: B2BEmployeeSlotInfo): String? {
        return if (event.isBreak) {
            var eventLabel = event.slotType
            if (eventLabel.isNotEmpty()) {
                // Capitalize first letter of the label
                eventLabel =
                    eventLabel[0].toString().uppercase() + eventLabel.substring(1)
            }
            eventLabel
        } else {
            event.b2BEmployeeDetails?.let {
                "${it.firstName} ${it.lastName?.first()}."
            }
        }
    }

    private fun getEventSlotBackgroundType(
        slotTime: DateTime,
        b2bEvent: B2BEmployeeSlotInfo,
        eventEndTime: DateTime
    ): B2BCalendarSlotBackgroundType {
        // Branch order matters. A one-row event from 09:00 to 09:05 matches the start first and
        // becomes top. For 09:00–09:30, the row at 09:00 is top, rows 09:05 to 09:20 are middle
        // and 09:25 is bottom. Rows outside these are disabled.
        val eventStartTime = DateTime.parse(b2bEvent.startTime).withZone(slotTime.zone)
        return when {
            // Top slot: matches the event start exactly.
            slotTime == eventStartTime ->
                B2BCalendarSlotBackgroundType.TOP_ROUNDED_CORNERS_SLOT

            // Bottom slot: latest slot times can be one slot earlier than the event end.
            slotTime == eventEndTime.minusMinutes(5) ->
                B2BCalendarSlotBackgroundType.BOTTOM_ROUNDED_CORNERS_SLOT

            // Middle slots: those that lie fully between the start and end.
            (eventStartTime <= slotTime) &&
                    (slotTime <= eventEndTime.minusMinutes(10)) ->
                B2BCalendarSlotBackgroundType.MIDDLE_SIMPLE_SLOT

            // Fully disabled: for any slot outside the event bounds.
            else ->
                B2BCalendarSlotBackgroundType.FULL_DISABLED_SLOT
        }
    }

    private fun getEventSlotBackgroundColor(
        eventType: String,
        context: Context
    ): Int {
        // Exact lowercase match on the slot type. "session" maps to light blue, "break" to yellow,
        // and any other value to plain white.
        return when (eventType) {
            "session" -> {
                ContextCompat.getColor(context, R.color.lightestBlue)
            }
            "break" -> {
                ContextCompat.getColor(context, R.color.yellow50)
            }
            else -> Color.WHITE
        }
    }

    private fun mapB2BCalendarEventType(
        responseType: String?
    ): B2BCalendarSlotType? {
        // Uses the same string keys as the colour lookup. A break maps to EVENT_SLOT, and any
        // other string, or null, gives no type.
        return when (responseType) {
            "session" -> B2BCalendarSlotType.SESSION_SLOT
            "break" -> B2BCalendarSlotType.EVENT_SLOT
            else -> null
        }
    }

    /**
     * Configures the action button for employee wellness appointments
     */
    fun configEmployeeWellnessActionBtn(
        appointment: AppointmentDetails?,
        context: Context,
        actionBtn: TextView,
        onMyWayFn: () -> Unit,
        checkInFn: () -> Unit,
        checkOutFn: () -> Unit,
    ) {
        // A null appointment leaves the button untouched. Before check-in, the button shows on my
        // way until a departure time exists and check-in afterwards. After check-in without
        // check-out it shows checkout. Once both dates are set, it shows a disabled checked-out
        // label.
        appointment?.let { model ->
            // Determine the appropriate button action based on appointment state
            when {
                // Not checked in or out - show On My Way or Check In button
                model.checkedInDate == null && model.checkedOutDate == null -> {
                    // departed.at being null means no departure has been recorded, so on my way is
                    // offered before check-in.
                    if (model.departed?.at == null) {
                        setEmployeeWellnessButtonConfig(
                            context = context,
                            button = actionBtn,
                            labelId = R.string.button_onmyway,
                            isButtonEnabled = true,
                            action = onMyWayFn
                        )
                    } else {
                        setEmployeeWellnessButtonConfig(
                            context = context,
                            button = actionBtn,
                            labelId = R.string.button_checkin,
                            isButtonEnabled = true,
                            action = checkInFn
                        )
                    }
                }

                // Checked in but not checked out - show Checkout button
                model.checkedOutDate == null -> {
                    // Reached only when checkedInDate is set, because the branch above handles the
                    // case where both dates are null.
                    setEmployeeWellnessButtonConfig(
                        context = context,
                        button = actionBtn,
                        labelId = R.string.button_checkout,
                        isButtonEnabled = true,
                        action = checkOutFn
                    )
                }

                // Checked in and out, not a past appointment - show completed message

                !isPastAppointment(model) -> {
                    // Past and not-past checked-out appointments both get the same disabled button
                    // with a click action that does nothing.
                    setEmployeeWellnessButtonConfig(
                        context = context,
                        button = actionBtn,
                        labelId = R.string.button_you_are_checked_out,
                        isButtonEnabled = false
                    ) {
                        // No action when completed
                    }
                }


                // Fallback for other states
                else -> {
                    setEmployeeWellnessButtonConfig(
                        context = context,
                        button = actionBtn,
                        labelId = R.string.button_you_are_checked_out,
                        isButtonEnabled = false
                    ) {
                        // No action when completed
                    }
                }
            }
        }
    }

    /**
     * Sets up the employee wellness button configuration
     */
    private fun setEmployeeWellnessButtonConfig(
        context: Context,
        button: TextView,
        labelId: Int,
        isButtonEnabled: Boolean,
        action: () -> Unit
    ) {
        // One TypedValue is reused for both lookups, so each resourceId must be copied before the
        // next resolveAttribute overwrites it. Both theme attributes must point to colour
        // resources, because ContextCompat.getColor needs a valid resource ID.
        val typedValue = TypedValue()

        // Get color values from theme
        context.theme.resolveAttribute(R.attr.contentOnColor, typedValue, true)
        val onPrimary = typedValue.resourceId

        context.theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        val disabledColor = typedValue.resourceId

        // Configure button
        button.text = ContextCompat.getString(context, labelId)
        // The listener is attached even in the disabled state. Disabled only changes the colours
        // and background, not the view's enabled flag, which is why callers pass a click action
        // that does nothing for those states.
        button.setOnClickListener {
            action()
        }

        // Set button appearance based on enabled state
        if (isButtonEnabled) {
            button.setTextColor(ContextCompat.getColor(context, onPrimary))
            button.background = ContextCompat.getDrawable(context, R.drawable.ripple_button_color_on)
        } else {
            button.setTextColor(ContextCompat.getColor(context, disabledColor))
            button.background = ContextCompat.getDrawable(
                context,
                R.drawable.ripple_button_color_disabled
            )
        }
    }
}
