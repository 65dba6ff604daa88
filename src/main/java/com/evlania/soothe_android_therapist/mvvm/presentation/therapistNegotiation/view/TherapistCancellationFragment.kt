/*
 * Shows a screen where a therapist picks a reason to cancel an appointment, after first checking
 * how many cancellations remain. The flow is a chain over one shared negotiationResponse LiveData
 * in the activity-scoped TherapistNegotiationViewModel. renderViews requests the available count,
 * that count's observer requests the reason list, and button one in the confirmation menu sends
 * the cancellation. Each step swaps in a new observer, and the later observers ignore success
 * payloads of the wrong type, because a newly attached observer first receives the previous step's
 * value. Navigation and the final exit go through the host activity, which is cast to
 * CancelReasonsInterface.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentTherapistCancellationBinding
import com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPassword
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.negotiation.CancellationReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.therapistNegotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.util.Collections
import java.util.Random

/**
 *  Displays cancellation reasons for a therapist when canceling an appointment in their "Appointments" section. Reasons are randomized.
 *
 *  Expects: [AppointmentDetails] model & [CancelReasonsInterface].
 *
 *  UI displays cancellation reasons sorted randomly & payout details.
 * */

class TherapistCancellationFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it must not be read
     * before that call; being activity-scoped, it is shared with other fragments of the same
     * activity.
     */
    lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel
    /** Use [mAppointment] to display apt details,it contains apt Id make HTTP calls for pull up data display **/
    var mAppointment: AppointmentDetails? = null

    /**
     * [Get available cancellations] &
     * [Fetch cancellation reason data] &
     * [Cancel an appointment call] are implemented
     * **/
    /** Nullable member reference to [CancelReasonsInterface] **/
    var mCancelReasonsInterface: CancelReasonsInterface? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through ?. and does
     * nothing while no view exists.
     */
    var binding: FragmentTherapistCancellationBinding? = null

    companion object {
        /**
         * Bundle key under which onCreateView looks for the parcelable appointment.
         */
        private const val APPOINTMENT_MODEL = "APPOINTMENT_MODEL"
        val TAG: String = TherapistCancellationFragment::class.java.getName()

        /**
         *   - Get an instance of the [TherapistCancellationFragment]
         * */

        fun newInstance(): TherapistCancellationFragment {

            // Returns a fragment with no arguments bundle, so mAppointment stays null unless the
            // caller sets arguments under APPOINTMENT_MODEL.
            return TherapistCancellationFragment()
        }
    }


    /**
     *
     *    Upon Fragment Creation read the arguments and the host interface, then inflate the layout
     * */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are optional; when they are absent, mAppointment stays null and the payout
        // text later ends up null.
        arguments?.let {
            //model binding
            mAppointment = it.getParcelable(APPOINTMENT_MODEL)

        }
        // The nullable cast yields null when no activity is attached, but an attached activity
        // that does not implement CancelReasonsInterface makes it throw ClassCastException.
        mCancelReasonsInterface = activity as CancelReasonsInterface?


        return inflater.inflate(R.layout.fragment_therapist_cancellation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView rather than inflating it again.
        binding = FragmentTherapistCancellationBinding.bind(view)
        // Using requireActivity() as the ViewModelStoreOwner means the same
        // TherapistNegotiationViewModel instance and its negotiationResponse are seen by every
        // fragment of this activity.
        mTherapistNegotiationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(TherapistNegotiationViewModel::class.java)

        // Listeners are attached before renderViews starts the first request, so the buttons are
        // wired before any response arrives.
        setupListeners()
        renderViews()
    }
    override fun onDestroyView() {
    // Dropping the binding before the superclass call releases the destroyed view hierarchy while
    // the fragment instance itself may be kept.
    binding = null
    super.onDestroyView()
    }

    /**
     *   - Setup clickable views
     * */
    private fun setupListeners() {
        /**
         **  button one submits the cancellation with the selected reason
         * **/


        binding?.textviewCancellationButtonone?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The progress dialog stays up until cancelAppointmentObserver receives a Boolean
                // or a failure.
                showProgressDialog()
                // Looks up the checked button so that its position in the group can be sent; the
                // submit button opens this menu only once a reason is checked.
                val selectedRadioButton: View? =
                    binding?.radiogroupCancellationCancellationreasons?.findViewById(
                        binding?.radiogroupCancellationCancellationreasons?.checkedRadioButtonId!!
                    )

                // The checked id equals a CancellationReasons id, because each radio button is
                // given its reason's id when it is built; the second argument is the child index,
                // which also counts any non-radio children left in the group.
                mTherapistNegotiationViewModel.cancelAppointment(
                    binding?.radiogroupCancellationCancellationreasons?.checkedRadioButtonId!!,
                    binding?.radiogroupCancellationCancellationreasons?.indexOfChild(
                        selectedRadioButton
                    )!!,
                    mAppointment?.id!!
                )
                // All observers in this fragment observe the same negotiationResponse. Earlier
                // observers are removed before the next one is added, so only the latest one
                // receives later responses. A newly added observer is
                // also given the current value once it is active.
                mTherapistNegotiationViewModel.negotiationResponse.removeObserver(fetchCancellationReasonsObserver)
                // Attaching delivers the current value, the reason list, at once, and
                // cancelAppointmentObserver skips it because it is not a Boolean.
                mTherapistNegotiationViewModel.negotiationResponse.observe(
                    viewLifecycleOwner,
                    cancelAppointmentObserver
                )
            }

        })

        // Button two and the back button both just leave the screen through the host.
        binding?.textviewCancellationButtontwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                popBackStack(this@TherapistCancellationFragment.view!!)
            }

        })
        binding?.textviewCancellationBackbutton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                popBackStack(this@TherapistCancellationFragment.view!!)
            }

        })
        binding?.textviewCancellationClosebutton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                /**
                 * Just dismiss the fragment and go back to previous fragment
                 * **/
                popBackStack(this@TherapistCancellationFragment.view!!)
            }

        })

        binding?.textviewCancellationSubmitbutton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                /**
                 * Ask for a reason when none is selected, otherwise show the confirmation menu
                 * **/
                if(binding?.radiogroupCancellationCancellationreasons?.checkedRadioButtonId==-1){
                    // RadioGroup reports -1 when nothing is checked, so the user is told to pick a
                    // reason and the confirmation menu stays closed.
                    CustomAlertDialog.Builder(requireActivity()).textSize(20).build().displayAlert(
                        "",getString(R.string.therapist_cancellation_choosecancelreason),getString(
                            R.string.button_gotit
                        )
                    )
                    return
                }
                // The veil is shown together with the menu; cancelAppointmentObserver hides both
                // again after a failed cancellation.
                binding?.viewCancellationCancelveil?.visibility = View.VISIBLE
                binding?.constraintlayoutCancellationMenu?.visibility = View.VISIBLE
            }

        })

    }

    /**
     * Delegates back navigation to the host [CancelReasonsInterface]
     * */
    private fun popBackStack(view: View) {
        // Does nothing if the host cast gave null.
        mCancelReasonsInterface?.popBackStack(view)
    }

    /**
     * Requests the number of available cancellations and observes the result
     * */
    private fun renderViews() {
        // retainInstance keeps this fragment instance across activity re-creation, so mAppointment
        // and the observer objects are kept as well.
        retainInstance = true
        showProgressDialog()
        // Starts the chain: the count request here, then the reasons in
        // fetchAvailableCancellationsObserver, then the cancel call from button one.
        mTherapistNegotiationViewModel.getAvailableCancellations()
        mTherapistNegotiationViewModel.negotiationResponse.observe(
            viewLifecycleOwner,
            fetchAvailableCancellationsObserver
        )
    }


    /**
     * [fetchAvailableCancellationsObserver] Observes available cancellations; when they are
     * greater than 0 loads the cancellation reasons, otherwise shows the "no cancellations" menu
     *
     * on failure shows an error dialog and pops back stack
     * */
    private var fetchAvailableCancellationsObserver: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(response: CustomTripleTuple<Any>) {
                // Removing itself first makes this a one-shot handler, so later responses on the
                // shared LiveData, such as the reason list, do not run this branch again.
                mTherapistNegotiationViewModel.negotiationResponse.removeObserver(this)
                dismissProgressDialog()
                response.let { mTuple: CustomTripleTuple<Any> ->
                    when (mTuple.status) {
                        /** Handle Success Case  here**/
                        GlobalConstants.LiveDataMapperStatus.SUCCESS -> {


                            // A success payload here is read as a nullable Int count; for example,
                            // 3 fills the counter text with 3 and goes on to load the reasons,
                            // while 0 or null shows the no-cancellations menu.
                            val available_cancellations: Int? = mTuple.response as Int?
                            if (available_cancellations != null && available_cancellations > 0) {
                                binding?.textviewCancellationYouhavexcancellations?.text = getString(
                                    R.string.appointmentdetails_youhavexappcancellations,
                                    available_cancellations
                                )
                                // The reason request is sent before the observer is attached;
                                // fetchCancellationReasonsObserver first gets the current Int
                                // value and ignores it through its type check.
                                mTherapistNegotiationViewModel.getTherapistCancellationReasons()
                                mTherapistNegotiationViewModel.negotiationResponse.observe(
                                    viewLifecycleOwner,
                                    fetchCancellationReasonsObserver
                                )
                            } else {
                                /** Bindings for "No Cancellations left" **/
                                binding?.textviewCancellationDisplaytext?.text =
                                    getString(R.string.appointmentdetails_nocancellationsavailable)
                                // Reuses the confirmation menu as a notice: both action buttons
                                // are hidden, and only the retitled close button stays, which pops
                                // back.
                                binding?.viewCancellationCancelveil?.visibility = View.VISIBLE
                                binding?.constraintlayoutCancellationMenu?.visibility = View.VISIBLE
                                binding?.textviewCancellationButtonone?.visibility = View.GONE
                                binding?.textviewCancellationButtontwo?.visibility = View.GONE
                                binding?.textviewCancellationClosebutton?.visibility = View.VISIBLE
                                binding?.textviewCancellationClosebutton?.text =
                                    getString(R.string.appointmentdetails_cancel_close_underlined)

                            }
                        }
                        /** Handle Error Case here**/
                        GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                            // Both loading observers show the text held in ForgotPassword.message
                            // rather than the tuple's error, and leave the screen when the user
                            // confirms.
                            val mCustomAlertDialog =
                                CustomAlertDialog.Builder(
                                    requireActivity(),
                                    getString(R.string.title_error),
                                    ForgotPassword.message
                                )
                                    .setSingle(
                                        object : MessageCallback {
                                            override fun onConfirm() {
                                        mCancelReasonsInterface!!.popBackStack(binding?.constraintlayoutCancellationMenu!!)

                                            }
                                        },getString(
                                            R.string.button_gotit
                                        )
                                    )
                                    .build()
                            mCustomAlertDialog.show()
                        }
                    }
                }
            }

        }


    /**
     * [fetchCancellationReasonsObserver] Observes cancellation reasons, rebuilds the radio group with them and shows the payout
     */

    private var fetchCancellationReasonsObserver: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            // Unlike the count observer, this one stays attached until button one removes it, so a
            // later list on the LiveData rebuilds the options.
            override fun onChanged(response: CustomTripleTuple<Any>) {
                // Filters out stale success values: a SUCCESS whose payload is not a list, such as
                // the Int count delivered on attach, returns early and keeps the progress dialog
                // up; null payloads and FAILURE pass through.
                if (response.status == GlobalConstants.LiveDataMapperStatus.SUCCESS && response.response !is MutableList<*>?) return
                dismissProgressDialog()
                response.let { mTuple: CustomTripleTuple<Any> ->
                    when (mTuple.status) {
                        /** Handle Success Case  here**/
                        GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                            val cancellation_reasons: MutableList<*>? = mTuple.response as MutableList<*>?

                            /** Clear Old Cancellation Reason options **/
                            for(i in binding?.radiogroupCancellationCancellationreasons?.childCount!!-1 downTo 0 step 1 ){
                                // Walking from the last index down keeps the indices of unvisited
                                // children stable during removal; with children [label, radio,
                                // radio], i=2 and i=1 are removed and the non-radio child at 0 is
                                // kept.
                                val radioButton = binding?.radiogroupCancellationCancellationreasons?.getChildAt(i)
                                if(radioButton is RadioButton){
                                    binding?.radiogroupCancellationCancellationreasons?.removeViewAt(i)
                                }
                            }
                            /** Randomize order of cancellation list after emptying it **/
                            if(cancellation_reasons!=null) Collections.shuffle(cancellation_reasons, Random())

                            // Collections.shuffle reordered the list in place above, so the order
                            // shown differs on each load; entries that are not CancellationReasons
                            // are skipped, and a null list adds no buttons.
                            cancellation_reasons?.forEach { it ->
                                if(it is CancellationReasons){
                                    val radioButton = AppCompatRadioButton(requireActivity())

                                    // Using the reason id as the view id is what lets button one
                                    // send checkedRadioButtonId as the reason.
                                    radioButton.id = it.id
                                    radioButton.text = it.reason
                                    radioButton.typeface = ResourcesCompat.getFont( requireActivity(),R.font.new_poppins_light)
                                    radioButton.setTextColor(ContextCompat.getColor(requireActivity(),mSootheTextColor))
                                    // setPadding takes pixels, so this is 10px above and below
                                    // whatever the screen density.
                                    radioButton.setPadding(0,10,0,10)
                                    val typedValue = TypedValue()
                                    // Resolves the theme attribute with references followed, so
                                    // typedValue.data holds the final color value used for both
                                    // tint states.
                                    requireActivity().theme.resolveAttribute(
                                        R.attr.sootheTextColor,
                                        typedValue,
                                        true
                                    )
                                    val color= typedValue.data

                                    /** The values int[][] are: state_checked is false and state_checked is true
                                     */
                                    val states = arrayOf(
                                        intArrayOf(-android.R.attr.state_checked),// unchecked
                                        intArrayOf(android.R.attr.state_checked)  // checked
                                    )
                                    /** The values are the colors for the respective int[][] items above **/
                                    val colors = intArrayOf(
                                        color,//unchecked
                                        color// checked
                                    )
                                    /** color tints the RadioButton **/
                                    radioButton.supportButtonTintList = ColorStateList(states, colors)
                                    // New buttons are appended after any non-radio children that
                                    // the clearing loop kept.
                                    binding?.radiogroupCancellationCancellationreasons?.addView(radioButton)

                                }
                            }

                            // The pull-up becomes visible only after a successful reason load.
                            binding?.constraintlayoutAppointmentdetailCancellationpullup?.visibility = View.VISIBLE
                            // Adds a dollar sign only when it is missing: a total of "45.00" shows
                            // as "$45.00", "$45.00" is left as it is, and a null appointment,
                            // payout or total sets null text.
                            binding?.textviewCancellationPayout?.text = if(mAppointment!=null && mAppointment?.payout!=null && mAppointment?.payout?.total!=null && !mAppointment?.payout?.total!!.startsWith("$")) "$${mAppointment?.payout?.total}" else mAppointment?.payout?.total

                        }
                        /** Handle Error Case here**/
                        GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                            val mCustomAlertDialog =
                                CustomAlertDialog.Builder(
                                    requireActivity(),
                                    getString(R.string.title_error),
                                    ForgotPassword.message
                                )
                                    .setSingle(
                                        object : MessageCallback {
                                            override fun onConfirm() {
                                                mCancelReasonsInterface!!.popBackStack(binding?.constraintlayoutCancellationMenu!!)

                                            }
                                        },getString(
                                            R.string.button_gotit
                                        )
                                    )
                                    .build()
                            mCustomAlertDialog.show()
                        }
                    }
                }
            }

        }


    /**
     * [cancelAppointmentObserver] Observes Response For Cancelling An Appointment
     * */

    private var cancelAppointmentObserver: Observer<CustomTripleTuple<Any>> =
        object : Observer<CustomTripleTuple<Any>> {
            override fun onChanged(response: CustomTripleTuple<Any>) {
                // As in the reasons observer, a SUCCESS whose payload is not a Boolean, such as
                // the reason list delivered when this observer is attached, is ignored while the
                // progress dialog stays up.
                if (response.status == GlobalConstants.LiveDataMapperStatus.SUCCESS && response.response !is Boolean?) return
                dismissProgressDialog()
                response.let { mTuple: CustomTripleTuple<Any> ->
                    when (mTuple.status) {
                        /** Handle Success Case  here**/
                        GlobalConstants.LiveDataMapperStatus.SUCCESS -> {

                            // true ends the flow through the host's backToOffers; false keeps the
                            // user on this screen with an alert showing ForgotPassword.message.
                            val isCancelled: Boolean = mTuple.response as Boolean

                            if (isCancelled) {
                                /** After successfully cancelling the appointment go back to offers **/
                                     mCancelReasonsInterface!!.backToOffers()
                            } else {
                                CustomAlertDialog.Builder(activity!!).textSize(20)
                                    .build()
                                    .displayAlert(
                                        "",
                                        ForgotPassword.message,
                                        getString(R.string.button_gotit)
                                    )
                            }
                        }
                        /** Handle Error Case here**/
                        GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                            dismissProgressDialog()
                            // Here the tuple's own error message is shown, and confirming hides
                            // the menu and the veil so that another reason can be picked and
                            // submitted; this observer stays attached for that retry.
                            val mCustomAlertDialog =
                                CustomAlertDialog.Builder(activity!!)
                                    .setSingle(
                                        object : MessageCallback {
                                            override fun onConfirm() {
                                                binding?.constraintlayoutCancellationMenu?.visibility =
                                                    View.GONE
                                                binding?.viewCancellationCancelveil?.visibility =
                                                    View.GONE
                                            }
                                        },
                                        getString(R.string.button_gotit)
                                    ).textSize(20).build()
                            mCustomAlertDialog.displayAlert(
                                "",
                                mTuple.error.errorMessage.toString(),
                                getString(R.string.button_gotit)
                            )
                        }
                    }
                }
            }

        }
}
