package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction.ApptActionType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.PastClientPreferencesFragment
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import org.joda.time.DateTime

/**
 * Shows an upcoming appointment and wires each manage-action, the extension picker, directions and
 * check-in/out to the loaded AppointmentDetails.
 */
class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {
    private var mAppointmentDetails: AppointmentDetails? = null
    /**
     * Index into extensions.options for the picker; the plus and minus handlers keep it within
     * 0..size-1.
     */
    private var mCurrentExtensionChosen: Int = 0
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter

    // Handles the response of an extension request
    private val extendApptObs = object : Observer<Any?> {
        // Hides the progress dialog for any emitted value, null included, so the spinner shown
        // before extendAppointment always ends.
        override fun onChanged(value: Any?) {
            ViewUtils.hideProgressDialog()
        }
    }

    private fun setupUpcomingApptsButtons() {
        // Defaults: both side buttons hidden and on-my-way shown. The status branches below may
        // then hide on-my-way.
        listOf<TextView>(
            binding.leftActionBtn,
            binding.rightActionBtn,
        ).setVisibility(View.GONE)
        binding.onMyWayAction.visible()

        // The constant is lowercased before comparing, so this branch matches only when the
        // tracker status arrives in lowercase.
        if (mAppointmentDetails?.tracker?.cartProductTrackerStatus == "PRO_RESCHEDULE_RESPONSE_REQUIRED".lowercase()){
            binding.viewRescheduleRequest.visible()
            binding.onMyWayAction.gone()
            // The empty action replaces any earlier reschedule handler, so taps do nothing while a
            // response is pending.
            mManageApptActionsAdapter.updateActionContent(
                isDisabled = true, action = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
            )
            mManageApptActionsAdapter.updateActionContent(
                isDisabled = true, actionType = ApptActionType.EXTEND_APPOINTMENT
            )
        }else if (mAppointmentDetails?.tracker?.cartProductTrackerStatus == "CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase()) {
            mManageApptActionsAdapter.updateActionContent(
                isDisabled = true, action = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
            )
            mManageApptActionsAdapter.updateActionContent(
                isDisabled = true, actionType = ApptActionType.EXTEND_APPOINTMENT
            )
        } else {
            // Once checked in, rescheduling stays disabled.
            if (mAppointmentDetails?.checkedInDate != null) {
                mManageApptActionsAdapter.updateActionContent(
                    isDisabled = true, action = {}, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    isDisabled = false,
                    action = {
                        with(ProductHelper) {
                            // Reset first so no field from an earlier reschedule carries into this
                            // one.
                            resetTemporalRescheduleObject()
                            temporalRescheduleObject.setAppointmentDetails(mAppointmentDetails)
                            temporalRescheduleObject.setOperationType("CLIENT_RESCHEDULE_RESPONSE_REQUIRED".lowercase())
                        }

                        if (mAppointmentDetails?.proRescheduleAvailable == false) {
                            openRescheduleUnavailableFragment()
                        } else {
                            createRescheduleTypeSelectionBottomModal()
                        }

                        //System Tracking
                        with(AppTracking.RescheduleAppointment) {
                            appointmentRescheduleInitiate(
                                "R.layout.fragment_new_product_details",
                                appointmentId = mAppointmentDetails?.id ?: -1,
                                mAppointmentDetails?.getStatus() ?: "",
                                "",
                                mAppointmentDetails?.singleTitle?:"",
                                User.currentUserId,
                                if (mAppointmentDetails?.partnerCartProducts?.size!! > 0) {
                                    mAppointmentDetails?.partnerCartProducts?.size?.plus(1)!!
                                } else {
                                    1
                                }
                            )
                        }
                    }, actionType = ApptActionType.RESCHEDULE_APPOINTMENT
                )
            }
        }

        configOnMyWayButton(binding.onMyWayAction)

        binding.productDirectionsLabel.setOnClickListener{

            if (mAppointmentDetails?.address != null) {

                val gmmIntentUri = Uri.parse(
                    "http://maps.google.co.in/maps?q=" + (mAppointmentDetails!!.address!!.address)
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Checks for a handler first, because starting an unresolvable VIEW intent would
                // throw ActivityNotFoundException.
                if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "No application found to open google map",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                showErrorDialog(
                    requireActivity().getString(R.string_2.title_sorry),
                    requireActivity().getString(R.string_2.message_unabletoloaddirections)
                )
            }

        }

        // Any non-null tracker status blocks extension, whatever extensions.available says.
        mManageApptActionsAdapter.updateActionContent(
            action = {
                if (mAppointmentDetails?.tracker?.cartProductTrackerStatus != null) {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string_2.title_sorry),
                        requireActivity().getString(R.string_2.appointmentdetails_no_extension_available)
                    ).build().show()
                } else if (!mAppointmentDetails?.extensions?.available!!) {
                    CustomAlertDialog.Builder(
                        requireActivity(),
                        requireActivity().getString(R.string_2.title_sorry),
                        requireActivity().getString(R.string_2.appointmentdetails_no_extension_available)
                    ).build().show()
                } else {
                    binding.productdetailsExtensionwindow.visible()
                    binding.productdetailsExtensiondescription.text = resources.getString(
                        R.string_2.appointmentdetails_extension_description_price,
                        if (mAppointmentDetails?.extensions?.options?.get(0) != null) {
                            mAppointmentDetails?.extensions?.options?.get(0)?.price
                        } else "\$32.00"
                    )
                    binding.productdetailsExtensionminutes.text =
                        if (mAppointmentDetails?.extensions?.options?.get(0) != null) {
                            mAppointmentDetails?.extensions?.options?.get(0)?.title
                        } else "15"
                }

            }, actionType = ApptActionType.EXTEND_APPOINTMENT
        )

        binding.productdetailsExtensioncancel.setOnClickListener { binding.productdetailsExtensionwindow.gone() }
        binding.productdetailsExtensionplus.setOnClickListener {
            mCurrentExtensionChosen += 1
            // Clamps at the last option. For example, with 3 options, index 2 plus one becomes 3
            // and is set back to 2.
            if (mCurrentExtensionChosen >= mAppointmentDetails!!.extensions?.options!!.size) {
                mCurrentExtensionChosen = mAppointmentDetails!!.extensions?.options!!.size - 1
            }
            setExtensionAndChargedTime()
        }

        binding.productdetailsExtensionminus.setOnClickListener {
            mCurrentExtensionChosen -= 1
            // Never goes below the first option.
            if (mCurrentExtensionChosen < 0) {
                mCurrentExtensionChosen = 0
            }
            setExtensionAndChargedTime()
        }
        binding.productdetailsExtensionextend.setOnClickListener {

            // Sends the request only when the chosen index names an existing option.
            if (mCurrentExtensionChosen < mAppointmentDetails!!.extensions?.options!!.size) {
                ViewUtils.showProgressDialog()
                with(mProductViewModel) {
                    extendAppointment(
                        mAppointmentDetails?.id?:-1,
                        mAppointmentDetails?.extensions?.options?.get(mCurrentExtensionChosen)?.id?:-1
                    )
                    // The same observer instance and owner are passed on every tap, and LiveData
                    // ignores a repeat registration, so repeated extends don't stack callbacks.
                    getExtendApptDataResponse().observe(
                        viewLifecycleOwner,
                        extendApptObs
                    )
                }
            }
        }

        mManageApptActionsAdapter.updateActionContent(
            action =  {
                updateFragment(
                    PastClientPreferencesFragment.newInstance(mAppointmentDetails?.client?.id?:-1)
                    , "client_preferences_fragment",R.anim.enter_from_bottom,R.anim.exit_to_bottom)
            },
            actionType = ApptActionType.VIEW_PREFERENCES
        )


        mManageApptActionsAdapter.updateActionContent(
            action = {
                //Check whether the cancellation falls within two hours of the session start
                val timeNow = DateTime(System.currentTimeMillis())
                val sesionDateTime = mAppointmentDetails?.date?.dateTime
                val cancellationFragment =
                    SessionCancellationFragment.newInstance(mAppointmentDetails?.id?:-1)

                //System Tracking
                with(AppTracking.RescheduleAppointment) {
                    appointmentCancelled(
                        "R.layout.fragment_new_product_details",
                        mAppointmentDetails?.getState()?:"",
                        ((sesionDateTime?.millis!! - timeNow.millis) in 0..(HOUR_IN_MILLIS * 2)),
                        mAppointmentDetails?.isPartnerB2B ?: false, mAppointmentDetails?.isSpecial?:false
                    )
                }

                (requireActivity() as NavigationActivity)
                    .loadFragmentWithFullScreenSettings(
                        fragment = cancellationFragment,
                        fragmentTag = "therapist_cancellation_fragment", addToBackStack = false,
                        enterAnim = R.anim.enter_from_bottom,
                        exitAnim = R.anim.exit_to_bottom
                    )
            }, actionType = ApptActionType.CANCEL_APPT
        )

        mManageApptActionsAdapter.updateActionContent(

            action = {

                RaldatroChatUtils.loginAs(requireActivity(), User.user?.email?: "", User.user?.firstName?: "")
                RaldatroChatUtils.showChat(requireActivity())
            }, actionType = ApptActionType.CONTACT_SUPPORT
        )

        binding.onMyWayAction.setOnClickListener {
            onMyWayActionFn()
        }

        // The client chat passes false, false; group chat sets the second flag and the partner
        // provider sets the third.
        mManageApptActionsAdapter.updateActionContent(
            action = {
                openInboxChat(mAppointmentDetails, false, false)
            }, actionType = ApptActionType.CONTACT_CLIENT
        )

        mManageApptActionsAdapter.updateActionContent(
            action = {
                openInboxChat(mAppointmentDetails, true, false)
            },
            actionType = ApptActionType.GROUP_CHAT
        )

        binding.contactPartnerProviderContainer.setOnClickListener {
            openInboxChat(mAppointmentDetails, false, true)
        }

        binding.viewPartnerProviderProfileContainer.setOnClickListener {
            (requireActivity() as NavigationActivity)
                .loadNewProviderProfile(
                    mAppointmentDetails?.partnerCartProducts?.get(0)?.pro?.id
                        ?: -1, true, reducedFeatureSet = "appointment_details"
                )
        }

        binding.checkinAction.setOnClickListener {
            checkInActionFn()
        }

        binding.checkoutAction.setOnClickListener {
            checkOutActionFn()
        }

        // Runs after every handler above is attached.
        checkAppointmentState()

    }
}
