/*
 * Shows the times chosen for rescheduling an appointment, requires a comment, and sends the
 * reschedule request through the activity-scoped TherapistNegotiationViewModel. onCreateView reads
 * the reschedule type, the appointment and the availability bundle from the arguments, and
 * onViewCreated fills the list and texts from them. A tap on the action button turns the
 * availabilities into a payload, shows a progress dialog, calls the view model and then observes
 * its response LiveData with the observer built in init. On success the observer opens a success
 * screen whose continue callback trims the back stack and reloads the appointment details screen;
 * on failure it shows an alert that does the same with one more entry kept. Flags and the reason
 * id come from the shared ProductHelper.temporalRescheduleObject.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentConfirmRescheduleApptChangesBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.RescheduleAvailabilityBundle
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.adapters.ConfirmRescheduleTimesAdapter
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleDateTimeArrayItem
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 */
class ConfirmRescheduleChangesFragment : BaseFragment() {

    /**
     * Bound in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var mBinding: FragmentConfirmRescheduleApptChangesBinding
    /**
     * Either "RESCHEDULE_SINGLE_TIME" or "RESCHEDULE_MULTIPLE_TIMES" picks the title, the adapter
     * mode and the request payload; any other value is handled like the single-time case when
     * submitting.
     */
    private var mRescheduleTimesType: String? = null
    var mAppointmentDetails: AppointmentDetails?  = null
    /**
     * Holds the times picked on the previous screen; a null bundle or list yields an empty request
     * array.
     */
    private var mArrayOfAvailabilities: RescheduleAvailabilityBundle?= null

    /**
     * Scoped to the activity, so it is the same instance other fragments of this activity get from
     * the factory.
     */
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel



    /**
     * requireArguments throws if the fragment was created without arguments, so callers must
     * always pass this bundle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        mRescheduleTimesType = requireArguments().getString("reschedule_time_type")
        mAppointmentDetails = requireArguments().getParcelable("CART_PRODUCT_MODEL")
        mArrayOfAvailabilities = requireArguments().getParcelable("array_of_availabilities")

        // Only inflates here; binding waits for onViewCreated.
        return inflater.inflate(R.layout.fragment_confirm_reschedule_appt_changes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the already inflated view instead of inflating a second time.
        mBinding = FragmentConfirmRescheduleApptChangesBinding.bind(view)

        mTherapistNegotiationViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))
            .get(TherapistNegotiationViewModel::class.java)

        // Tracking entering screen
        AppTracking.RescheduleAppointment.appointmentRescheduleReview(
            "R.layout.fragment_confirm_reschedule_appt_changes",
            mAppointmentDetails?.id ?: -1,
            mAppointmentDetails?.status?: "",
            "",
            mAppointmentDetails?.singleTitle ?: "",
            User.getCurrentUserId(),
            if (mAppointmentDetails?.partnerCartProducts?.size!! > 0 ) mAppointmentDetails?.partnerCartProducts?.size!! + 1 else 1,
            ProductHelper.temporalRescheduleObject.sameDay,
            ProductHelper.temporalRescheduleObject.lateReschedule,
            !ProductHelper.temporalRescheduleObject.isSingleTimeSelected
        )

        // A null or unknown type falls through to the lowercase "My availability" label.
        mBinding.confirmRescheduleAvailabilitiesTitle.text = when (mRescheduleTimesType) {
            "RESCHEDULE_SINGLE_TIME" -> "Date"
            "RESCHEDULE_MULTIPLE_TIMES" -> "My Availability"
            else -> "My availability"
        }

        mBinding.confirmRescheduleAvailabilitiesList.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter also gets the current appointment date and the type, so it can show the new
        // times in the right single or multiple layout.
        mBinding.confirmRescheduleAvailabilitiesList.adapter = ConfirmRescheduleTimesAdapter(requireActivity(), mArrayOfAvailabilities?.arrayOfAvailability, mAppointmentDetails?.date, mRescheduleTimesType)

        // The client name is formatted into the string resource; a null name is passed as it is.
        mBinding.confirmRescheduleCommentsTitle.text = requireActivity().getString(R.string.confirm_reschedule_comments_title, mAppointmentDetails?.clientName)
        mBinding.confirmRescheduleDeclineDesc.text = requireActivity().getString(R.string.confirm_reschedule_declines_desc, mAppointmentDetails?.clientName)


        // The watcher only restyles the button; the button stays clickable, and the click handler
        // repeats the empty check.
        mBinding.confirmRescheduleCommentsEditbox.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // One typed character is enough to show the enabled look; clearing the box reverts
                // it.
                if (s != null && s.length > 0) {
                    mBinding.confirmRescheduleActionbtn.setTextColor(ContextCompat.getColor(mContext, mContentOnColor))
                    mBinding.confirmRescheduleActionbtn.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_on)
                } else
                {
                    mBinding.confirmRescheduleActionbtn.setTextColor(ContextCompat.getColor(mContext, mContentStateDisable))
                    mBinding.confirmRescheduleActionbtn.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_disabled)
                }
            }

        })

        // An empty comment makes the tap do nothing, so a comment is mandatory.
        mBinding.confirmRescheduleActionbtn.setOnClickListener {

            val commentsText = mBinding.confirmRescheduleCommentsEditbox.text
            if (commentsText != null && commentsText.length > 0) {

                // Multiple times send a start and end pair per availability and pass true; the
                // else branch sends start strings only and passes false.
                if (mRescheduleTimesType == "RESCHEDULE_MULTIPLE_TIMES") {
                    val rescheduleArray = ArrayList<RescheduleDateTimeArrayItem>()

                    // The pattern gives milliseconds and a numeric zone offset such as -0800, with
                    // Locale.US keeping the digits ASCII; a null availability adds an item whose
                    // start and end are null.
                    mArrayOfAvailabilities?.arrayOfAvailability?.forEach { availability ->
                        rescheduleArray.add(RescheduleDateTimeArrayItem(availability?.getFormattedDateTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US), Availability.TIME_SECTION.START), availability?.getFormattedDateTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US), Availability.TIME_SECTION.END)))
                    }


                    // Shown before the request; the observer dismisses it for every delivered
                    // status.
                    ViewUtils.showProgressDialog()
                    // A missing appointment sends id -1, and a reason id of -1 is turned into null
                    // by takeIf so no reason is sent.
                    mTherapistNegotiationViewModel.rescheduleAppointment(
                        mAppointmentDetails?.id ?: -1,
                        rescheduleArray,
                        mBinding.confirmRescheduleCommentsEditbox.text.toString(),
                        ProductHelper.temporalRescheduleObject.rescheduleReasonSelectedId.takeIf { it != -1 },
                        true
                    )

                } else {

                    // Single time: plain start date-time strings
                    val rescheduleArray = ArrayList<String?>()

                    mArrayOfAvailabilities?.arrayOfAvailability?.forEach { availability ->
                        rescheduleArray.add(availability?.getFormattedDateTime(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US), Availability.TIME_SECTION.START))
                    }


                    ViewUtils.showProgressDialog()
                    mTherapistNegotiationViewModel.rescheduleAppointment(
                        mAppointmentDetails?.id ?: -1,
                        rescheduleArray,
                        mBinding.confirmRescheduleCommentsEditbox.text.toString(),
                        ProductHelper.temporalRescheduleObject.rescheduleReasonSelectedId.takeIf { it != -1 },
                        false
                    )

                }

                // Observing after each tap reuses the same observer and lifecycle owner, which
                // LiveData accepts; a value already held by the LiveData is delivered right away.
                mTherapistNegotiationViewModel.getRescheduleApptDataResponse().observe(viewLifecycleOwner, mRescheduleAppointment)
            }
        }

        // The keyboard is hidden first because the comment box may still have focus when the
        // screen is popped.
        mBinding.confirmRescheduleBackbtn.setOnClickListener {
            hideSoftKeyboard(requireActivity())
            (requireActivity() as NavigationActivity).popBackStack()
        }
    }

    /**
     * Built in init so it exists before any tap; it reads mAppointmentDetails only when a response
     * arrives.
     */
    private lateinit var mRescheduleAppointment: Observer<ServiceResponse<Any>>
    init {
        mRescheduleAppointment = Observer {
            ViewUtils.dismissProgressDialog()
            // Statuses other than SUCCESS and FAILURE only dismiss the progress dialog.
            when (it.status) {

                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                    // The product count is partner products plus one, so 2 partner products give 3
                    // and an empty list gives 1, matching the entry tracking call.
                    AppTracking.RescheduleAppointment.appointmentRescheduled(
                        "R.layout.fragment_confirm_reschedule_appt_changes",
                        mAppointmentDetails?.id ?: -1,
                        mAppointmentDetails?.status?: "",
                        "",
                        mAppointmentDetails?.singleTitle ?: "",
                        User.getCurrentUserId(),
                        if (mAppointmentDetails?.partnerCartProducts?.size!! > 0 ) mAppointmentDetails?.partnerCartProducts?.size!! + 1 else 1,
                        ProductHelper.temporalRescheduleObject.sameDay,
                        ProductHelper.temporalRescheduleObject.lateReschedule,
                        !ProductHelper.temporalRescheduleObject.isSingleTimeSelected
                    )

                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(

                        SuccessOperationFragment.newInstance(getString(R.string.success_reschedule_pro_init_title, mAppointmentDetails?.clientName),
                            getString(R.string.success_reschedule_pro_init_desc, mAppointmentDetails?.clientName),
                            getString(R.string.button_continue)) {

                            (requireActivity() as NavigationActivity).apply {
                                // The details fragment is looked up by tag before popping, so its
                                // reference is held while the entries above it are removed.
                                val mNewAppointmentDetailsFragment = this.supportFragmentManager.findFragmentByTag("appointment_details_fragment") as NewAppointmentDetailsFragment
                                // pop the back stack until one entry remains
                                for (i in 0 until this.supportFragmentManager.backStackEntryCount - 1) {
                                    // popBackStack is asynchronous and only enqueues; with 4
                                    // entries the loop runs 3 times, leaving 1, the details
                                    // screen's entry.
                                    this.supportFragmentManager.popBackStack()
                                }

                                // Reloads the appointment so the details screen shows the new
                                // state; a missing appointment requests id -1.
                                mNewAppointmentDetailsFragment.loadAppointmentFromServerById(mAppointmentDetails?.id ?: -1)
                            }

                        },

                        "success_reschedule_appointment_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right
                    )
                }

                // Shows the server's error message when present, otherwise the generic resource
                // text.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {

                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                    )
                        .setSingle(callback1 = object : MessageCallback
                        {
                            override fun onConfirm() {
                                (requireActivity() as NavigationActivity).apply {

                                    // Looked up by the same tag as on success, before any popping.
                                    val mNewAppointmentDetailsFragment = this.supportFragmentManager.findFragmentByTag("appointment_details_fragment") as NewAppointmentDetailsFragment

                                    // pop the back stack until two entries remain
                                    for (i in 0 until this.supportFragmentManager.backStackEntryCount - 2) {
                                        // Stops at two entries, one more than on success; with 5
                                        // entries the loop runs 3 times.
                                        this.supportFragmentManager.popBackStack()
                                    }

                                    // The appointment is reloaded even after a failure so the
                                    // details screen reflects the server state.
                                    mNewAppointmentDetailsFragment.loadAppointmentFromServerById(mAppointmentDetails?.id ?: -1)
                                }
                            }
                        }
                            , getString(R.string.button_continue))
                        .build()
                        .show()

                }
            }
        }
    }

}
