/*
 * Lets a therapist cancel an appointment by picking a reason and confirming. On view creation it
 * checks the user's remaining cancellations: if any remain, it asks the activity-scoped
 * TherapistNegotiationViewModel for reasons and lists them, and the list's selection callback
 * reveals the submit button. Submit opens a bottom-sheet confirmation, and confirming sends the
 * reason fields held in the companion together with the appointment id. The result observer stores
 * the new cancellation count, returns to offers through the activity's CancelReasonsInterface and
 * posts a fragment result asking for the appointment list to be refetched. With no cancellations
 * left, or when loading reasons fails, a dialog sends the user back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ApptCancellationsAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentAppointmentCancellationBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancelAppointmentResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.CancellationReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.ViewUtils

class SessionCancellationFragment : BaseFragment()  {

    companion object {
        /**
         * These live in the companion, so every instance shares them and they keep their values
         * when the fragment is recreated. newInstance stores appointmentId here and in the
         * fragment's arguments, from which it is restored when the view is created.
         */
        var reasonCheckedIndex =-1
        var reasonCheckedId = -1
        var appointmentId = -1
        /**
         * The id goes both into the companion and into the arguments bundle, so the bundle can
         * restore it if the companion has been reset, for example after the process is recreated.
         */
        fun newInstance(appointmentId:Int):SessionCancellationFragment {
           this.appointmentId = appointmentId
            return SessionCancellationFragment().apply { arguments = bundleOf("appointmentId" to appointmentId) }
        }
    }

    /**
     * Bound in onViewCreated, so touching it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentAppointmentCancellationBinding
    private lateinit var mApptCancellationReasonsAdapter : ApptCancellationsAdapter

    /**
     * Set in onCreateView from the host activity and used only after a successful cancellation.
     */
    private var mCancelReasonsInterface:CancelReasonsInterface? = null

    /**
     * Comes from the activity's provider, so every fragment of the same activity that asks for it
     * gets the same instance and the same LiveData.
     */
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel
    var availableCancellationsCount   = 0

    init {
        // Every new screen starts with no reason selected
        reasonCheckedIndex = -1
        reasonCheckedId = -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null activity gives null here, but a non-null activity that does not implement
        // CancelReasonsInterface makes this cast throw.
        mCancelReasonsInterface = activity as CancelReasonsInterface?
        appointmentId = arguments?.getInt("appointmentId", appointmentId) ?: appointmentId
        return inflater.inflate(R.layout.fragment_appointment_cancellation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAppointmentCancellationBinding.bind(view)
        mTherapistNegotiationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(TherapistNegotiationViewModel::class.java)
        // A missing user or a missing count counts as 0, so only a positive count loads reasons. A
        // count of 0 goes to the dialog branch instead.
        if ((User.getUser()?.availableCancellations?:0)>0) {
            ViewUtils.showProgressDialog()
            // The progress dialog shown just before is dismissed by cancelReasonsObs when a
            // response arrives.
            mTherapistNegotiationViewModel.getTherapistCancellationReasons()
            mTherapistNegotiationViewModel.getNegotiationCancelReasons().observe(
                viewLifecycleOwner,
                cancelReasonsObs
            )
        }
        else {
            // Its single button closes this screen, so the user cannot stay here without
            // cancellations.
            CustomAlertDialog.Builder(
                requireActivity(),
                getString(R.string.title_sorry),
                getString(R.string.appointmentdetails_nocancellationsavailable)
            ).setSingle(object : MessageCallback {
                override fun onConfirm() {
                    popBackStack()
                }
            }, getString(R.string.button_close)).build().show()
        }
        // The back button leaves the screen whichever branch ran above.
        binding.apptCancellationBackbtn.setOnClickListener {
            popBackStack()
        }

    }

    fun popBackStack() {
        (requireActivity() as NavigationActivity).popBackStack()
    }

    /**
     * Handed to the adapter as its selection callback, so the submit button stays hidden until a
     * reason is chosen. Calling it again only replaces the click listener.
     */
    fun updateButtonSelectedUI() {

        binding.apptCancellationSubmitbtn.visibility = View.VISIBLE
        binding.apptCancellationSubmitbtn.setOnClickListener {

            submitCancellation()
        }
    }

    private fun submitCancellation() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.appointment_cancellation_modal_fragment)
        val negative = dialog.findViewById<TextView>(R.id.appt_cancel_modal_negative)
        val positive = dialog.findViewById<TextView>(R.id.appt_cancel_modal_positive)
        val policyLink = dialog.findViewById<TextView>(R.id.appt_cancel_modal_cancellation_policy)
        val modalHeader = dialog.findViewById<TextView>(R.id.appt_cancel_modal_header)
        // The count shown is floored at 0, so a stored -2 reads as 0 and a stored 3 reads as 3.
        modalHeader?.text=getString(R.string.appt_cancellation_modal_header,if((User.getUser()?.availableCancellations?:0)<0)0 else User.getUser()?.availableCancellations)
        // Declining dismisses the sheet and also leaves the cancellation screen.
        negative?.setOnClickListener {
            popBackStack()
            dialog.dismiss()
        }
        positive?.setOnClickListener {
            ViewUtils.showProgressDialog()
            // Sends whatever reasonCheckedId and reasonCheckedIndex hold at the moment of the tap.
            // The observer is attached after the request is made.
            mTherapistNegotiationViewModel.cancelAppointment(reasonCheckedId, reasonCheckedIndex, appointmentId)
            mTherapistNegotiationViewModel.getNegotiationCancelResponse().observe(viewLifecycleOwner,cancelAppointmentObserver)
            dialog.dismiss()
        }

        // Opens the cancellation policy page in whichever app handles ACTION_VIEW for that URI.
        policyLink?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://wellness-app.example/articles/2022/07/22/service-failure-suspension-or-removal-addendum/")
            requireActivity().startActivity(intent)

        }


        dialog.show()
    }

    /**
     * Handles the cancel response. The progress dialog is dismissed first, whatever the status.
     */
    private val cancelAppointmentObserver: Observer<ServiceResponse<Any?>> =
        Observer<ServiceResponse<Any?>> {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                SUCCESS -> {
                    // The response's result flag decides between the success path and the "sorry"
                    // alert. A SUCCESS status alone is not enough.
                    if ((it.data as CancelAppointmentResponse?)?.result as Boolean) {
                        (it.data as CancelAppointmentResponse).let { data->
                            User.updateCancellationCount(data.availableCancellations)
                        }
                        (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
                        // The order matters: first the count is saved, then the overlay is removed
                        // and offers are shown, and last, listeners registered for
                        // "fetch_appointments_list" receive an empty bundle and can reload.
                        mCancelReasonsInterface?.backToOffers()
                        (requireActivity() as NavigationActivity).let{
                            it.supportFragmentManager.setFragmentResult(
                                "fetch_appointments_list",
                                bundleOf()
                            )
                        }
                    }
                    else{
                        // The request went through but the server refused the cancellation. Its
                        // error message is shown, or a generic one if there is none, and the user
                        // stays on this screen.
                        CustomAlertDialog
                            .Builder(requireActivity())
                            .textSize(20)
                            .build()
                            .displayAlert(
                                getString(R.string.title_sorry),
                                it.exceptionData?.errorMessage ?: getString(
                                    R.string.something_went_wrong
                                ),
                                getString(R.string.button_gotit)
                            )
                    }
                }
                // A transport or server failure shows an error but keeps the screen open, so the
                // user can try again.
                FAILURE -> {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_error),
                        it.exceptionData?.errorMessage ?: getString(
                            R.string.something_went_wrong
                        )
                    )
                        .build().show()
                }
            }
        }

    /**
     * Fills the reason list from the shared ViewModel's reasons LiveData.
     */
    private val cancelReasonsObs: Observer<ServiceResponse<Any?>> =
        Observer<ServiceResponse<Any?>> {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                SUCCESS -> {
                    (it.data as CancellationReasonsList?).let { responseData ->
                       if(!responseData?.therapistCancellationReasons.isNullOrEmpty()) {
                           // The adapter receives updateButtonSelectedUI as a function reference
                           // and calls it when a reason is selected.
                           mApptCancellationReasonsAdapter =
                               ApptCancellationsAdapter(
                                   responseData!!.therapistCancellationReasons,
                                   this::updateButtonSelectedUI
                               )

                           binding.apptCancellationReasons.layoutManager =
                               LinearLayoutManager(
                                   requireActivity()
                               )
                           binding.apptCancellationReasons.adapter = mApptCancellationReasonsAdapter
                       }
                    }
                }
                // Without reasons the screen is useless, so confirming this error dialog leaves
                // the screen.
                FAILURE -> {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_error),
                        it.exceptionData?.errorMessage ?: getString(
                            R.string.errormessage_something_went_wrong
                        )
                    )
                        .setSingle(object : MessageCallback {
                            override fun onConfirm() {
                                popBackStack()
                            }
                        }, getString(R.string.button_gotit)).build().show()
                }
            }
        }
}
