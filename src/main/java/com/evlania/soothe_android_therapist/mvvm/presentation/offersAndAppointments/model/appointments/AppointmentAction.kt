/*
 * Describes one action offered for an appointment: its title, description, icon value, hide and
 * disable flags, its kind, and a callback. The properties are open and mutable. actionType
 * defaults to CANCEL_APPT and actionOnClick defaults to a no-op, so omitting both yields a cancel
 * action whose click does nothing.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

open class AppointmentAction(
        open var actionTitle: String?,
        open var actionDescription: String?,
        open var actionIcon: Int?,
        open var actionHideViewState: Boolean?,
        open var actionDisableViewState: Boolean?,
        open var actionHideShowBottomView: Boolean?,
        open var actionType: ApptActionType = ApptActionType.CANCEL_APPT,
        open var actionOnClick: (() -> Unit) = {}
) {
    enum class ApptActionType {
        CANCEL_APPT,
        PARKING_REIMBURSEMENT,
        FAQ,
        CONTACT_SUPPORT,
        GROUP_CHAT,
        CONTACT_CLIENT,
        RATE_AND_REVIEW,
        BLOCK_UNBLOCK,
        EXTEND_APPOINTMENT,
        RESCHEDULE_APPOINTMENT,
        VIEW_PREFERENCES
    }
}
