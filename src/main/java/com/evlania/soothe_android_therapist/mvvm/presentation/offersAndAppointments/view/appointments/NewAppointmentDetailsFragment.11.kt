package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureFragment
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

/**
 * Appointment details screen. It shows on-my-way, check-in and check-out buttons and a list of
 * manage actions, chosen from the loaded appointment's state.
 */
class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null

    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter

    private lateinit var therapistOnMyWayByIdObs: Observer<Any>
    private lateinit var checkInObs: Observer<Any>
    private lateinit var checkOutObs: Observer<Any>

    /**
     * Sets button visibility from the appointment state. Cancellation is checked first, then the
     * check-in and check-out dates. Every path ends by dismissing the progress dialog and
     * rebuilding the actions adapter.
     */
    private fun checkAppointmentState() {
        val value = TypedValue()
        requireActivity().theme.resolveAttribute(R.attr.sootheNotAvailableColor, value, true)
        val primaryTextColor = value.resourceId

        if (mAppointmentDetails?.isCanceled() == true) {
            gone(getBinding().rightActionBtn)
            getBinding().leftActionBtn.setText(getString(R.string.all_cancelled))
            getBinding().leftActionBtn.setTextColor(ContextCompat.getColor(requireActivity(), primaryTextColor))

            gone(getBinding().productDirectionsLabel)
        } else {
            // "!= true" also counts null details or a null result as not within two hours, so
            // cancel stays available in that case.
            if (mAppointmentDetails?.isBeforeTwoHours() != true) {
                mManageApptActionsAdapter.updateActionContent(
                    visible = true,
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                )
                // show only for b2b appointments
                if (mAppointmentDetails?.isPartnerB2B == true)
                    mManageApptActionsAdapter.updateActionContent(
                        contactSupportVisible = true,
                        actionType = AppointmentAction.ApptActionType.CONTACT_SUPPORT
                    )
            }

            when {
                // The branches need check-in before check-out. A check-out date with no check-in
                // date matches none of them, and the buttons are left as they were.
                mAppointmentDetails?.checkedInDate == null && mAppointmentDetails?.checkedOutDate == null -> {
                    // Once departure is recorded, on-my-way is replaced by check-in.
                    if (mAppointmentDetails?.departed?.at == null)
                        configOnMyWayButton(getBinding().onMyWayAction)
                    else {
                        /**
                         * hide on my way and checkInAction is visible
                         */
                        gone(getBinding().onMyWayAction)
                        visible(getBinding().checkinAction)
                    }
                    gone(getBinding().checkoutAction)
                }

                mAppointmentDetails?.checkedInDate != null && mAppointmentDetails?.checkedOutDate == null -> {
                    // A checked-in RMT appointment that is no longer in progress goes to the
                    // signature sheet instead. The early return skips the shared tail, so the
                    // dialog dismissal and adapter setup are repeated here.
                    if (mAppointmentDetails?.isRMT == true && mAppointmentDetails?.isInAppointment() == false) {
                        startSignature()
                        ViewUtils.dismissProgressDialog()
                        setupManageApptAdapter()
                        return
                    }
                    gone(getBinding().onMyWayAction)
                    gone(getBinding().checkinAction)

                    mManageApptActionsAdapter.updateActionContent(
                        visible = true,
                        actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT
                    )
                    mManageApptActionsAdapter.updateActionContent(
                        visible = true,
                        actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                    )
                    visible(getBinding().checkoutAction)
                    // "!!" requires both the details and timeExtended to be non-null here, or this
                    // throws. A value of 0 or less keeps the default title.
                    val title = if (mAppointmentDetails?.timeExtended!! > 0)
                        getString(
                            R.string.appointmentdetails_extended_time,
                            mAppointmentDetails?.timeExtended
                        )
                    else
                        "Extend Appointment"
                    mManageApptActionsAdapter.updateActionContent(
                        visible = false,
                        extendVisible = true,
                        title = title,
                        actionType = AppointmentAction.ApptActionType.EXTEND_APPOINTMENT
                    )
                }

                mAppointmentDetails?.checkedInDate != null && mAppointmentDetails?.checkedOutDate != null -> {
                    // Same signature hand-off as the checked-in branch, with the same repeated
                    // tail before returning.
                    if (mAppointmentDetails?.isRMT == true && mAppointmentDetails?.isInAppointment() == false) {
                        startSignature()
                        ViewUtils.dismissProgressDialog()
                        setupManageApptAdapter()
                        return
                    }
                    visible(getBinding().checkoutAction)
                    gone(getBinding().checkinAction)
                    // After check-out the button stays visible but disabled and relabelled, so it
                    // cannot be sent twice.
                    getBinding().checkoutAction.isEnabled = false
                    getBinding().checkoutAction.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            mContentStateDisable
                        )
                    )
                    getBinding().checkoutAction.text = getString(R.string.appointment_details_checked_out_button)

                    gone(getBinding().onMyWayAction)
                    mManageApptActionsAdapter.updateActionContent(
                        visible = true,
                        actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT
                    )
                    mManageApptActionsAdapter.updateActionContent(
                        visible = true,
                        actionType = AppointmentAction.ApptActionType.CANCEL_APPT
                    )
                    val title = if (mAppointmentDetails?.timeExtended!! > 0)
                        resources.getString(
                            R.string.appointmentdetails_extended_time,
                            mAppointmentDetails?.timeExtended
                        )
                    else
                        "Extend Appointment"
                    mManageApptActionsAdapter.updateActionContent(
                        visible = false,
                        extendVisible = true,
                        title = title,
                        actionType = AppointmentAction.ApptActionType.EXTEND_APPOINTMENT
                    )
                }
            }
        }
        ViewUtils.dismissProgressDialog()
        setupManageApptAdapter()
    }

    fun startSignature() {
        val signatureSheet = SignatureFragment(mAppointmentDetails, "detailsActivity")
        val activity = requireActivity() as NavigationActivity
        activity.loadFragmentWithFullScreenSettings(
            signatureSheet,
            "signature_fragment", false,
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    fun configOnMyWayButton(button: TextView) {

        // This only restyles the button and does not disable it. Taps still reach onMyWayActionFn,
        // which checks the same condition again.
        if (mAppointmentDetails?.canCallOnMyWay() == true) {
            button.setTextColor(ContextCompat.getColor(requireActivity(), mContentOnColor))
            button.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.ripple_button_color_on)
        } else {
            button.setTextColor(ContextCompat.getColor(requireActivity(), mContentStateDisable))
            button.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ripple_button_color_disabled
                )
        }

    }

    internal fun onMyWayActionFn() {
        AppTracking.Appointments.onMyWayAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        // Re-checked because the button stays tappable when greyed out. When it fails, no request
        // is made, and the dialog opened just above must be dismissed.
        if (mAppointmentDetails?.canCallOnMyWay() == true) {
            // A missing id is sent as -1 rather than skipping the call.
            getMProductViewModel().therapistOnMyWay(mAppointmentDetails?.id ?: -1)
            // Observing again on every tap with the same observer and owner is ignored by
            // LiveData, so repeated taps do not stack observers.
            getMProductViewModel().therapistOnMyWayDataResponse.observe(
                viewLifecycleOwner,
                therapistOnMyWayByIdObs
            )
        } else {
            ViewUtils.dismissProgressDialog()
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(R.string.message_onmywaywithin12hours),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    internal fun checkInActionFn() {
        AppTracking.Appointments.checkinAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        // Unlike on-my-way, check-in has no eligibility guard here. The request is always sent.
        getMProductViewModel().checkIn(mAppointmentDetails?.id ?: -1)
        getMProductViewModel().checkinUpcomingDataResponse.observe(
            viewLifecycleOwner,
            checkInObs
        )
    }

    internal fun checkOutActionFn() {
        AppTracking.Appointments.checkoutAction(
            "R.layout.fragment_new_product_details",
            "appointment_details_page",
            mAppointmentDetails?.event?.eventType
        )
        ViewUtils.showProgressDialog()
        getMProductViewModel().checkOutUpcomingAppt(mAppointmentDetails?.id ?: -1)
        getMProductViewModel().checkoutUpcomingDataResponse.observe(
            viewLifecycleOwner,
            checkOutObs
        )
    }

}
