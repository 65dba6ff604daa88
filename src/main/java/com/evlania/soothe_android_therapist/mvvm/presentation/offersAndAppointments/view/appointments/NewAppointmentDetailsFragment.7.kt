package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureFragment
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback,
    InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    /**
     * Action items handed to the view model, which adds or removes chat entries depending on chat
     * availability.
     */
    private val mActionsList = arrayListOf<AppointmentAction>()
    private var checkoutPastApptObs: Observer<Any?>? = null

    /**
     * Sets up the action buttons for a past appointment
     */
    private fun setupPastApptButton() {
        // A null clientReviewed matches neither branch, so the review, parking and block actions
        // stay as they were and only the chat and partner setup below runs.
        when (mAppointmentDetails?.clientReviewed) {
            true -> {
                // Once the client is reviewed, the review action stays visible but tapping it does
                // nothing, and parking and block are hidden.
                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                    isShowing = true,
                    clickAction = { }
                )

                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                    subText = null,
                    isShowing = false,
                    clickAction = ::openParkingReimbursement
                )

                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                    isShowing = false,
                    clickAction = ::blockUnblockClient
                )

            }
            false -> {
                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
                    isShowing = false,
                    clickAction = ::openRateAndReview
                )

                // This no-op click stays in place when the reimbursement was submitted; in the
                // other case the branch below replaces it with a toast.
                mManageApptActionsAdapter.updateActionContent(
                    actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                    clickAction = { }
                )

                // Set visibility and action of parking reimbursement button
                mAppointmentDetails?.parkingReimbursement.let {
                    // let is called without ?., so it runs even when parkingReimbursement is null;
                    // the null check here sends that case to the not-submitted branch.
                    if (it != null && it.submitted) {
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                            subText = null,
                            isShowing = true,
                            clickAction = ::openParkingReimbursement
                        )
                    } else {
                        // Parking is still shown when not submitted, with a hint to review first;
                        // tapping it opens the parking help page in a web view.
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.PARKING_REIMBURSEMENT,
                            subText = "Please rate and review appointment before submitting request.",
                            isShowing = true,
                            clickAction = {
                                val intent = Intent(requireActivity(), GenericWebViewActivity::class.java)
                                intent.putExtra("url", "https://help.example/provider/docs/parking?highlight=Parking")
                                requireActivity().startActivity(intent)                            }
                        )

                        // Block/Unblock when not reviewed and reimbursement not submitted
                        mManageApptActionsAdapter.updateActionContent(
                            actionType = AppointmentAction.ApptActionType.BLOCK_UNBLOCK,
                            isShowing = true,
                            clickAction = {
                                Toast.makeText(
                                    requireActivity(),
                                    "You need to submit a review first",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                    }
                }
            }
        }

        // client chat
        mManageApptActionsAdapter.updateActionContent(
            actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT,
            clickAction = {
                openInboxChat(mAppointmentDetails, false, false)
            }
        )

        // group chat
        mManageApptActionsAdapter.updateActionContent(
            actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
            clickAction = {
                openInboxChat(mAppointmentDetails, true, false)
            }
        )

        // The third openInboxChat flag targets the partner provider chat; the client and group
        // chats above pass false for it.
        binding.contactPartnerProviderContainer.setOnClickListener {
            openInboxChat(mAppointmentDetails, false, true)
        }
        binding.viewPartnerProviderProfileContainer.setOnClickListener {
            (requireActivity() as NavigationActivity).loadNewProviderProfile(
                providerId = mAppointmentDetails?.partnerCartProducts?.get(0)?.pro?.id ?: -1,
                isFromPartnerClinic = true,
                profileSource = "appointment_details"
            )
        }

        binding.b2bSessionsActionsContainer.gone()
        // Runs last, so the checkout reminder appears after every action has been set up.
        checkPastAppointmentCheckedOutDate()
    }

    /**
     * Shows or hides the chat actions depending on whether chat is available
     * @param cartProduct AppointmentDetails
     */
    private fun setupInboxAvailability(cartProduct: AppointmentDetails?) {
        val fragmentBinding = binding
        // A null proChatAvailable counts as unavailable, which removes both chat actions and hides
        // the partner contact row.
        if (cartProduct?.proChatAvailable == true) {
            mProductDetailsViewModel.createAppointmentActionDetails(
                AppointmentAction.ApptActionType.GROUP_CHAT,
                mActionsList
            )

            mProductDetailsViewModel.createAppointmentActionDetails(
                AppointmentAction.ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            fragmentBinding.contactPartnerProviderContainer.visible()
        } else {
            mProductDetailsViewModel.removeItemFromListIfExist(
                AppointmentAction.ApptActionType.GROUP_CHAT,
                mActionsList
            )

            mProductDetailsViewModel.removeItemFromListIfExist(
                AppointmentAction.ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            fragmentBinding.contactPartnerProviderContainer.gone()
        }
    }

    /**
     * Shows a checkout reminder if the past appointment has no checked out date
     */
    private fun checkPastAppointmentCheckedOutDate() {
        // A reminder appears only when no checkout date is recorded. RMT appointments must be
        // signed before checkout, so they open the signature screen instead of checking out
        // directly.
        if (mAppointmentDetails?.checkedOutDate == null) {
            if (mAppointmentDetails?.isRMT == true) {
                CustomAlertDialog(requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        SignatureFragment(mAppointmentDetails, "detailsActivity").apply {
                            (this@NewAppointmentDetailsFragment.requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                                this,
                                "signature_fragment",
                                false,
                                R.anim.enter_from_bottom,
                                R.anim.exit_to_bottom
                            )
                        }
                    }
                }).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_signandcheckoutbeforeview),
                    getString(R.string.button_signandcheckout)
                )
            } else {
                CustomAlertDialog(requireActivity(), object : MessageCallback {
                    override fun onConfirm() {
                        ViewUtils.showProgressDialog()
                        // The appointment id and checkoutPastApptObs must be non-null by the time
                        // the user confirms, or these !! calls throw.
                        mProductViewModel.checkoutPastAppt(mAppointmentDetails?.id!!)
                        // Observed with the activity as lifecycle owner, so the observer stays
                        // registered for the activity's lifetime rather than this fragment's.
                        mProductViewModel.getCheckoutPastDataResponse().observe(
                            requireActivity() as LifecycleOwner, checkoutPastApptObs!!
                        )
                    }
                }).displayAlert(
                    getString(R.string.title_checkoutreminder),
                    getString(R.string.message_checkoutbeforesubmittingreview),
                    getString(R.string.button_checkout)
                )
            }
        }
        // Runs whether or not a dialog was shown. It closes any progress dialog open on entry, but
        // not the one that onConfirm opens later.
        ViewUtils.dismissProgressDialog()
    }
}
