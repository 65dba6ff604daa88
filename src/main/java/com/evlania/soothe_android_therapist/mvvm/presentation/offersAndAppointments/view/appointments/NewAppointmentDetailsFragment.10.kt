package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.widget.TextView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.tracker.TrackerBookingOption
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleNewDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleUnavailableFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SessionProposeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import org.joda.time.DateTime

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null

    /**
     * Private function that opens the reschedule appointment bottom sheet dialog view and
     * sets up the button click listeners for the one and range time reschedule options.
     */
    private fun createRescheduleTypeSelectionBottomModal () {
        // The sheet is built fresh on every call, so the listeners below always belong to the
        // dialog being shown.
        val rescheduleTypeSelectionSheet = BottomSheetDialog(mContext, R.style.BottomSheetDialog)
        rescheduleTypeSelectionSheet.setContentView(R.layout.fragment_reschedule_appointment_sheet)
        //Get modal options
        val singleTimeCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_single_time)
        val rangeTimesCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_range_times)
        val cancelCta = rescheduleTypeSelectionSheet.findViewById<TextView>(R.id.reschedule_cancel)

        singleTimeCta?.setOnClickListener {
            rescheduleTypeSelectionSheet.hide()
            // Downstream screens read this shared object, so the choice is stored before
            // navigating.
            ProductHelper.temporalRescheduleObject.apply {
                this.singleTimeSelected = true
            }
            checkApptStatusAndNavigate(true)
        }

        rangeTimesCta?.setOnClickListener {
            rescheduleTypeSelectionSheet.hide()
            ProductHelper.temporalRescheduleObject.apply {
                this.singleTimeSelected = false
            }
            checkApptStatusAndNavigate(false)

        }

        cancelCta?.setOnClickListener {
            // Cancel only hides the sheet and leaves the shared reschedule object untouched.
            rescheduleTypeSelectionSheet.hide()
        }

        //Show modal
        rescheduleTypeSelectionSheet.show()
    }

    /**
     * Private function that checks session status and renders
     * late reschedule flows or regular flows.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun checkApptStatusAndNavigate (isSingleTimeSelected: Boolean) {

        // Both values are epoch milliseconds, so time zones do not affect the difference.
        val diff = mAppointmentDetails?.date?.dateTime_2?.millis?.let {
            DateTime().minusHours(2).millis - it
        }
        // diff is (now - 2 hours) - dateTime_2, in milliseconds, and 7200000 ms is 2 hours, so
        // this branch runs only when dateTime_2 lies between 4 and 2 hours before now, ends
        // included. For example, at 12:00 a dateTime_2 of 09:00 gives 1 hour and takes the late
        // path, while 11:00 gives -1 hour and falls through. A null appointment, date or
        // dateTime_2 leaves diff null, and the !! then throws.
        if (diff!! in 0..7200000) {
            // Only the late path writes this flag, and it writes only true. Any value already set
            // stays in place on the regular path.
            ProductHelper.temporalRescheduleObject.apply {
                this.isLateReschedule = true
            }
            openModifyOperationFragment(
                isSingleTimeSelected = isSingleTimeSelected,
            )
            return
        }

        openRescheduleApptTimesFragment(
            isSingleTimeSelected = isSingleTimeSelected,
        )

    }

    /**
     * Private function that opens reschedule unavailable screen.
     */
    private fun openRescheduleUnavailableFragment() {
        val rescheduleUnavailableFragment = RescheduleUnavailableFragment()
        updateFragment(
            rescheduleUnavailableFragment,
            "reschedule_unavailable_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Private function that opens reschedule operation flow fragment.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun openModifyOperationFragment(
        isSingleTimeSelected: Boolean
    ) {
        val modifyOperationFragment = ProductModifyOperationFragment().apply {
            // Both reschedule paths build their arguments with the same helper. requireActivity
            // throws if this fragment is no longer attached.
            arguments = ProductHelper.createRescheduleApptFragmentBundle(
                isSingleTimeSelected = isSingleTimeSelected,
                activity = this@NewAppointmentDetailsFragment.requireActivity(),
                appointmentDetails = mAppointmentDetails,
            )
        }

        updateFragment(
            modifyOperationFragment,
            "modify_operation_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
        )
    }

    /**
     * Private function that opens reschedule available times fragment selection.
     *
     * @param [isSingleTimeSelected] Whether the user selected single time reschedule (true)
     *                              or multiple times (false).
     */
    private fun openRescheduleApptTimesFragment(
        isSingleTimeSelected: Boolean,
    ) {
        val proposeTimesFragment = SessionProposeTimesFragment().apply {
            arguments = ProductHelper.createRescheduleApptFragmentBundle(
                isSingleTimeSelected = isSingleTimeSelected,
                activity = this@NewAppointmentDetailsFragment.requireActivity(),
                appointmentDetails = mAppointmentDetails,
            )
        }

        updateFragment(
            proposeTimesFragment,
            "therapist_propose_times_fragment",
            R.anim.enter_from_right,
            R.anim.exit_to_right,
        )

    }

    /**
     * Private function that renders the view state depending on the product
     * tracker state.
     */
    private fun checkTrackerState() {

        mAppointmentDetails?.tracker?.let {
            when (it.cartProductTrackerStatus) {
                "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase() -> {

                    binding.clientRequestRescheduleContainer.visible()
                    binding.clientRescheduleViewDetails.setOnClickListener {
                        createRescheduleChangeDetailsBottomModal()
                    }

                    binding.viewRescheduleRequest.visible()
                    try {
                        // A missing first booking option or one of another type throws here. The
                        // catch below then reports it and shows the generic label instead.
                        val startTimeInUTC = (it.cartProductTrackerDetails.cartProductTrackerReschedule.bookingOptions[0] as TrackerBookingOption).startTime
                        val dateObjectOfStartTime = DateTimeUtils.sanitizeStringIntoDateTime(
                            startTimeInUTC,
                            (it.cartProductTrackerDetails.cartProductTrackerReschedule.bookingOptions[0] as TrackerBookingOption).timeZone
                        )
                        // A null parse result throws at the !!, and the same catch handles it.
                        val dayOfWeek = ProductHelper.getDayOfWeekAbbrev(dateObjectOfStartTime?.dayOfWeek!!)
                        val dateOfWeek = ProductHelper.getDateAbbrevFormat(startTimeInUTC).lowercase().replaceFirstChar(Char::titlecase)
                        val time = ProductHelper.getShortFormatTime(startTimeInUTC)
                        binding.clientRequestRescheduleDesc.text = getString(R.string.client_reschedule_banner_description, "$dayOfWeek, $dateOfWeek at $time")
                    // If for some strange reason we can't parse this out we want to default to a good copy
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        binding.clientRequestRescheduleDesc.text = getString(R.string.appointment_reschedule_requested_label)
                    }


                    binding.viewRescheduleRequest.setOnClickListener {
                        createRescheduleChangeDetailsBottomModal()
                    }

                    // The details sheet opens as soon as this state is rendered, not only when one
                    // of the two listeners above fires.
                    createRescheduleChangeDetailsBottomModal()
                }
                "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase() -> {
                    binding.pendingClientLabel.visible()
                    binding.pendingClientLabel.text = getString(R.string.pro_reschedule_pending_label)
                }
                "RESCHEDULED".lowercase() -> {

                    // Comparing with true treats a null instantBooking like false, which leaves
                    // the views unchanged and opens nothing.
                    if (it.cartProductTrackerDetails.cartProductTrackerReschedule.instantBooking == true) {
                        binding.clientRequestRescheduleContainer.gone()
                        binding.viewRescheduleRequest.gone()
                        createRescheduleChangeDetailsBottomModal()
                    }


                }
                else -> {
                    binding.clientRequestRescheduleContainer.gone()
                    binding.viewRescheduleRequest.gone()
                }
            }
            // This tracking call runs for every status, including the else branch, but only when a
            // tracker exists. A null status is sent as an empty string.
            AppTracking.RescheduleAppointment.appointmentsView(
                "R.layout.fragment_new_product_details",
                it.cartProductTrackerStatus ?: ""
            )
        }
    }

    /**
     * Private function that shows the reschedule details screen over the activity.
     */
    private fun createRescheduleChangeDetailsBottomModal(
    ) {
        val sessionChangeDetailsFragment = RescheduleNewDetailsFragment.newInstance(
            {
                // The details screen gets this lambda so it can start a call to the client from
                // this fragment.
                callClient()
            }, mAppointmentDetails
        )

        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            sessionChangeDetailsFragment,
            "reschedule_new_details_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
        )
    }


}
