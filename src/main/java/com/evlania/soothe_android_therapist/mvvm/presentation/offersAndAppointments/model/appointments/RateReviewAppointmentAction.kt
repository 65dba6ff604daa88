/*
 * Describes a rate-and-review appointment action. It passes the shared title, description, icon
 * and view-state flags up to AppointmentAction, and adds the review text and numeric rating.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments

/**
 * actionType defaults to RATE_AND_REVIEW, so callers can leave it out. actionReview and
 * actionRating cannot be null, and they take part in equals, hashCode and copy along with the
 * overridden properties.
 */
data class RateReviewAppointmentAction(override var actionTitle: String?, override var actionDescription: String?,
                                       override var actionIcon: Int?, override var actionHideViewState: Boolean?,
                                       override var actionDisableViewState: Boolean?, override var actionHideShowBottomView: Boolean?, override var actionType: AppointmentAction.ApptActionType =
    AppointmentAction.ApptActionType.RATE_AND_REVIEW, var actionReview: String, var actionRating: Int
):
    AppointmentAction(actionTitle = actionTitle, actionDescription = actionDescription, actionIcon = actionIcon, actionHideViewState = actionHideViewState, actionDisableViewState = actionDisableViewState, actionHideShowBottomView = actionHideShowBottomView,
        actionType = actionType
    )
