/*
 * Shows a list of reasons as radio buttons and acts on the one the therapist picks, in one of two
 * modes chosen by the "operation_type" argument. With "MODIFY_OFFERS" the reasons arrive in the
 * arguments, and the button sends a rejection of the offer through the activity-scoped
 * TherapistNegotiationViewModel; success opens a result screen. Any other value loads reschedule
 * reasons from the same view model first, then stores the picked reason in ProductHelper and moves
 * on to proposing times. In both modes onViewCreated calls setupVariables before renderViews, so
 * listeners exist before the buttons are added. Each button's id is the reason's id, so the radio
 * group's checked id is what gets sent or stored.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentProductModifyOperationBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model.rescheduleAppt.RescheduleReasonsList
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SessionProposeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.viewmodel.TherapistNegotiationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.RejectReasons
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

/**
 * Fragment for both modes; most state below is filled once in onViewCreated and then read by the
 * click handlers.
 */
class ProductModifyOperationFragment : BaseFragment() {
    lateinit var binding: FragmentProductModifyOperationBinding

    /**
     * Set from the "operation_type" argument; it selects the mode in onViewCreated,
     * setupVariables, renderViews and setupRadioGroupList.
     */
    private lateinit var mOperationType: String
    private lateinit var mCancelReasonsInterface: CancelReasonsInterface
    private lateinit var mTherapistNegotiationViewModel: TherapistNegotiationViewModel

    /**
     * Stays null until the observer gets a non-empty list; the reschedule path only renders
     * buttons after that.
     */
    private var mRescheduleReasonsList: RescheduleReasonsList? = null
    /**
     * Offer to be rejected in the modify path; the save click asserts it is non-null.
     */
    private var mAppointmentOffer: Offer? = null

    /**
     * Reasons shown in the modify path; an absent "rejection_reasons" key gives an empty list, so
     * no buttons are drawn.
     */
    private var rejectReasons: ArrayList<RejectReasons>? = null

    private var isSpecialRequest = false
    private var mOfferType: String? = null
    /**
     * Payout text copied from the offer and shown in the "missing out" line.
     */
    private var missingOutValue: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated here and bound in onViewCreated, so binding cannot be used before
        // that.
        return inflater.inflate(R.layout.fragment_product_modify_operation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProductModifyOperationBinding.bind(view)

        // A missing offer type becomes an empty string, and that empty string is what the save
        // call receives.
        requireArguments().getString(Appointment.OFFER_ENUM_TYPE).also {
            mOfferType = it ?: ""
        }

        // The host activity must implement CancelReasonsInterface, or this cast throws; the save
        // callback uses it to go back to offers.
        mCancelReasonsInterface = requireActivity() as CancelReasonsInterface
        // Scoped to the activity, so this fragment and others in the same activity share one view
        // model instance and its LiveData.
        mTherapistNegotiationViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(TherapistNegotiationViewModel::class.java)


        if (arguments != null) {
            // A missing key becomes "" and so takes the reschedule branch, like any value other
            // than "MODIFY_OFFERS".
            mOperationType = requireArguments().getString("operation_type") ?: ""

            if (mOperationType == "MODIFY_OFFERS") {
                mAppointmentOffer = requireArguments()
                    .getParcelable<Offer>("APPOINTMENT_MODEL")
                mAppointmentOffer?.let {
                    missingOutValue = it.payoutWithTip
                }
                isSpecialRequest = requireArguments().getBoolean("special_request");
                rejectReasons = if (requireArguments().containsKey("rejection_reasons")) {
                    requireArguments().getParcelableArrayList("rejection_reasons")
                }else {
                    arrayListOf()
                }
                // Modify mode has all its data from the arguments, so it wires listeners and
                // renders at once, without a network call.
                setupVariables()
                renderViews()


            }else{
                setupVariables()
                // The progress dialog shown here is dismissed by mRescheduleReasonsListObserver,
                // which also calls renderViews.
                ViewUtils.showProgressDialog()
                mTherapistNegotiationViewModel.getRescheduleReasonsList()

                mTherapistNegotiationViewModel.getRescheduleReasonsListResponse()
                    .observe(
                        viewLifecycleOwner,
                        mRescheduleReasonsListObserver
                    )
            }

        }
    }

    /**
     * SUCCESS with a non-empty list stores it and renders; SUCCESS with null data or an empty
     * list, and FAILURE, show a dialog whose button pops the back stack. Other statuses only
     * dismiss the progress dialog.
     */
    private val mRescheduleReasonsListObserver =
        Observer<ServiceResponse<Any>> {
            ViewUtils.dismissProgressDialog()

            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // The cast allows a null list, so the reschedule reasons must be present and
                    // non-empty before anything is kept.
                    if (it.data != null && (it.data as RescheduleReasonsList?)?.rescheduleReason?.isNotEmpty() == true) {
                        mRescheduleReasonsList = it.data as RescheduleReasonsList?

                        renderViews()
                    } else {
                        CustomAlertDialog.Builder(
                            requireActivity(),
                            getString(R.string.title_sorry),
                            "No reschedule reasons found."
                        ).setSingle(
                            object : MessageCallback {
                                override fun onConfirm() {
                                    requireActivity().supportFragmentManager.popBackStack()
                                }
                            },
                            getString(R.string.button_continue)
                        ).build().show()
                    }
                }

                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                    ).setSingle(
                        object : MessageCallback {
                            override fun onConfirm() {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        },
                        getString(R.string.button_continue)
                    ).build().show()
                }
            }

        }
    /**
     * Handles the rejection save. Success opens a full-screen result page whose callback returns
     * to offers and publishes UpdateOffersList so the offers list reloads.
     */
    private val saveNegotiationObserver = Observer { responseData: ServiceResponse<Any?> ->
        ViewUtils.dismissProgressDialog()
        when (responseData.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    OperationResultFragment(
                        getString(R.string.appointment_rejected_label),
                        GlobalConstants.OperationResultTypes.REJECT_OPERATION_TYPE
                    ) {
                        mCancelReasonsInterface.backToOffers()
                        RxBus.publish(RxBusEventType.UpdateOffersList())
                    },
                    "operation_result_fragment", false,  R.anim.enter_from_right, R.anim.exit_to_right
                )
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // A missing message falls back to a generic string, so the assertion in
                // failedToSaveMessage holds for this caller.
                failedToSaveMessage(responseData.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Dismisses the progress dialog and shows an error with one button and no callback, so the
     * screen stays as it was.
     */
    private fun failedToSaveMessage(message: String?) {
        ViewUtils.dismissProgressDialog()
        CustomAlertDialog.Builder(
            requireActivity(),
            getString(R.string.title_error),
            message!!
        ).setSingle(null, getString(R.string.button_gotit))
            .textSize(20).build().show()
    }

    /**
     * Wires the radio group and buttons for the current mode. It must run before renderViews,
     * because renderViews sets only the reschedule click handler and the modify-mode click handler
     * is set here.
     */
    private fun setupVariables() {
        // The "missing out" line stays hidden until renderViews shows it in modify mode.
        binding.missingOut.visibility = View.GONE



        if (mOperationType == "MODIFY_OFFERS") {
            // In modify mode, checking any reason reveals the bottom button.
            binding.radiogroupModifyOperationReasons.setOnCheckedChangeListener { group, pos ->
                binding.bottomAction.visibility = View.VISIBLE
            }

            // Each click sends an empty availability list, the offer and the checked radio id as
            // the reason id. For example, a checked button built from a reason with id 7 sends 7.
            binding.bottomAction.setOnClickListener {
                val availabilities: java.util.ArrayList<Availability> =
                    java.util.ArrayList<Availability>()
                ViewUtils.showProgressDialog()

                mTherapistNegotiationViewModel.saveTherapistNegotiation(
                    availabilities,
                    mAppointmentOffer!!,
                    binding.radiogroupModifyOperationReasons.checkedRadioButtonId,
                    false,
                    " ",
                    mOfferType ?: ""
                )
                // Observing with the same observer and owner on later clicks does not add a second
                // LiveData registration.
                mTherapistNegotiationViewModel.getNegotiationResponseRejection()
                    .observe(viewLifecycleOwner, saveNegotiationObserver)

            }
        } else {
            // In reschedule mode the button is shown greyed and unclickable by renderViews; the
            // first checked reason makes it clickable and gives it the primary colors.
            binding.radiogroupModifyOperationReasons.setOnCheckedChangeListener { group, checkedId ->
                binding.bottomAction.isClickable = true
                binding.bottomAction.isFocusable = true
                binding.bottomAction.setTextColor(ContextCompat.getColor(mContext, mContentOnColor))
                binding.bottomAction.setBackgroundTintList(

                    ContextCompat.getColorStateList(
                        mContext,
                        mSoothePrimaryColor
                    )
                )
            }

        }

        // The back arrow pops this fragment in both modes.
        binding.modifyOperationBackBtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Fills the screen for the current mode. In reschedule mode it runs only after reasons are
     * loaded, and the else-if below guards again against a null or empty list.
     */
    private fun renderViews() {
        if (mOperationType == "MODIFY_OFFERS") {
            setupRadioGroupList()
            binding.missingOut.visibility = View.VISIBLE
            // Formats the payout copied from the offer into the "missing out" sentence.
            binding.missingOut.text =
                mContext.getString(R.string.you_ll_be_missing_out_on, missingOutValue)


        } else if (mRescheduleReasonsList?.rescheduleReason != null && mRescheduleReasonsList?.rescheduleReason?.isNotEmpty() == true) {
            setupRadioGroupList()

            // Starts disabled: unclickable, tertiary text and the disabled tint. The
            // checked-change listener set in setupVariables reverses this.
            binding.bottomAction.text = "Continue"
            binding.bottomAction.visibility = View.VISIBLE
            binding.bottomAction.isClickable = false
            binding.bottomAction.isFocusable = false
            binding.bottomAction.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    mContentTertiary
                )
            )
            binding.bottomAction.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    mContext,
                    mBackgroundStateDisable
                )
            )

            binding.missingOut.visibility = View.GONE
            binding.modifyOperationDesc.visibility = View.VISIBLE
            // With a reason checked, it is kept for the request and the times are chosen next.
            binding.bottomAction.setOnClickListener {
                // -1 is RadioGroup's value for nothing checked, so a click without a selection
                // does nothing.
                if (binding.radiogroupModifyOperationReasons.checkedRadioButtonId != -1) {
                    // The checked id equals the chosen reason's id because setupRadioGroupList
                    // gives each button its reason's id.
                    ProductHelper.temporalRescheduleObject.rescheduleReasonSelectedId =
                        binding.radiogroupModifyOperationReasons.checkedRadioButtonId
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                        SessionProposeTimesFragment().apply { arguments = this@ProductModifyOperationFragment.requireArguments() },
                        "therapist_propose_times_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right
                    )
                }
            }

        }
    }

    /**
     * Adds one radio button per reason to the group and gives each button the reason's id. Two
     * reasons with the same id would give buttons that the checked id cannot tell apart. Each call
     * appends, so calling it twice would list the reasons twice.
     */
    private fun setupRadioGroupList() {
        if (mOperationType == "MODIFY_OFFERS") {
            // rejectReasons is set in onViewCreated before renderViews calls this, so in modify
            // mode it is non-null here.
            for (reasons in rejectReasons!!) {
                val radioButton = AppCompatRadioButton(requireActivity())
                radioButton.id = reasons.id
                radioButton.text = reasons.reason
                radioButton.textSize = 16f

                radioButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        mSootheTextColor
                    )
                )
                radioButton.typeface =
                    ResourcesCompat.getFont(mContext, R.font.new_poppins_regular)
                val radioSelectedTypedValue = TypedValue()

                mContext.theme.resolveAttribute(
                    R.attr.backgroundAccent,
                    radioSelectedTypedValue, true
                )
                // TypedValue.data holds the resolved color int here, since references are followed
                // when the attribute is resolved.
                var checkedColor =
                    radioSelectedTypedValue.data   // Here you'll get your desired checked colour

                val typedValue = TypedValue()
                mContext.theme.resolveAttribute(
                    R.attr.contentPrimary_DarkPrimary,
                    typedValue, true
                )
               val uncheckedColor = typedValue.data

                // Colors are paired by index with the state sets below: index 0 for unchecked,
                // index 1 for checked.
                val colorArr = intArrayOf(uncheckedColor, checkedColor)
                // A ColorStateList uses the first state set that matches, so unchecked buttons
                // take the contentPrimary_DarkPrimary color and checked ones take the accent.
                val colorStateArray = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),  // unchecked
                    intArrayOf(android.R.attr.state_checked)
                )
                val colorStateList = ColorStateList(colorStateArray, colorArr)
                radioButton.supportButtonTintList = colorStateList

                binding.radiogroupModifyOperationReasons.addView(radioButton)

            }
        } else {
            // Reached only after renderViews has confirmed a non-empty list, and each reason must
            // have a non-null id or the assertion below throws.
            for (reason in mRescheduleReasonsList?.rescheduleReason!!) {
                val radioButton = AppCompatRadioButton(requireActivity())
                radioButton.id = reason.id!!
                radioButton.text = reason.reason
                radioButton.textSize = 16f
                // Only reschedule buttons get 12 pixels of left padding; modify-mode buttons use
                // the default padding.
                radioButton.setPadding(12, 0, 0, 0)

                radioButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        mSootheTextColor
                    )
                )
                radioButton.typeface =
                    ResourcesCompat.getFont(mContext, R.font.new_poppins_regular)
                val radioSelectedTypedValue = TypedValue()

                mContext.theme.resolveAttribute(
                    R.attr.backgroundAccent,
                    radioSelectedTypedValue, true
                )
                // Same tint setup as the modify branch: the accent color when checked and
                // contentPrimary_DarkPrimary when unchecked.
                val checkedColor =
                    radioSelectedTypedValue.data // Here you'll get your desired checked colour

                val typedValue = TypedValue()
                mContext.theme.resolveAttribute(
                    R.attr.contentPrimary_DarkPrimary,
                    typedValue, true
                )
                val uncheckedColor = typedValue.data

                val colorArr = intArrayOf(uncheckedColor, checkedColor)
                val colorStateArray = arrayOf(
                    intArrayOf(-android.R.attr.state_checked),  // unchecked
                    intArrayOf(android.R.attr.state_checked)
                )
                val colorStateList = ColorStateList(colorStateArray, colorArr)
                radioButton.supportButtonTintList = colorStateList

                // Buttons are added in list order, so the reasons appear top to bottom as the
                // server returned them.
                binding.radiogroupModifyOperationReasons.addView(radioButton)

            }
        }
    }

}
