package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ProductDetailConsiderationsIconAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction.ApptActionType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BSessionsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.SetupB2BSessionDetailsView
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.raldatro.RaldatroChatUtils
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import org.joda.time.DateTime
import java.util.Locale

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    /**
     * Stays null until a map instance is assigned to it.
     */
    private var mGoogleMap: GoogleMap? = null

    private var mAppointmentDetails: AppointmentDetails? = null

    /**
     * When true, the directions label and the session modify controls are hidden.
     */
    private var isPastAppointment = false

    // ADAPTERS
    private var mActionsList: ArrayList<AppointmentAction> = ArrayList()
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter

    /**
     * Binds the employee wellness appointment details to the views.
     */
    private fun setupEmployeeWellnessApptUI() {
        binding.apply {

            AppTracking.Appointments.corporateApptView("R.layout.fragment_new_product_details")

            //Process any existing actions.
            mActionsList.clear()
            // The actions list was just cleared, so binding again rebuilds the two actions instead
            // of appending duplicates.
            setupInboxAvailability(mAppointmentDetails)

            setupManageApptAdapter()

            // Set up the supplies required
            setupSuppliesSection(suppliesRequiredList)

            //Set labels
            clientLabels.text = TextUtils.join(" - ", mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: arrayListOf())

            //Set title subtitles
            var headerAndSubtitleList = mAppointmentDetails?.titles

            //Fall back to the single title when the titles list is empty.
            if(mAppointmentDetails?.titles != null && headerAndSubtitleList?.isEmpty() == true) {
                // A non-null but empty titles list falls back to one entry built from the single
                // title, with an empty subtitle. A null titles list instead gives the adapter an
                // empty list.
                headerAndSubtitleList = arrayListOf(AppointmentDetails.Titles(mAppointmentDetails?.title ?: "", ""))
            }

            productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())
            productHeaderTitleSubitle.adapter = HeaderAndSubtitleAdapter(
                headerAndSubtitleList ?: arrayListOf(), mContentPrimaryDarkPrimary)


            // The month is lower-cased and then its first letter is title-cased, so "JANUARY"
            // becomes "January". The time is converted to local time and lower-cased.
            productDateTime.text =
                requireActivity().getString(
                    R.string.new_cart_product_date,
                    mAppointmentDetails?.date?.getDayOfWeekAbbrev(),
                    mAppointmentDetails?.date?.getMonth_2()?.lowercase(Locale.US)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()  },
                    mAppointmentDetails?.date?.getDay(),
                    mAppointmentDetails?.date?.getDateTime_2()?.let { Util.convertTimeToLocal(it)?.lowercase(Locale.US) })

            //Hide the rating views.
            listOf(rating, bookings, imageStarRating).setVisibility(View.GONE)

            //Set The profile image
            proPicture.setAvatarPicture(mAppointmentDetails?.client?.clientAvatar, mAppointmentDetails?.client?.getName())

            mAppointmentDetails?.address?.let { address ->
                //Set Address
                productAddress.text =  address.getAddress()

                //Show the arrival instructions and room for the address.
                listOf(productArrivalInstructionsTitle, viewArrivalInstruction, productArrivalInstructions, productB2bRoom).setVisibility(View.VISIBLE)

                productArrivalInstructions.text = address.instructions
                // The room shows "TBD" when the appointment has no room.
                productB2bRoom.text = getString(R.string.b2b_appt_room_details, mAppointmentDetails?.room ?: "TBD")

                //Set Directions
                productDirectionsLabel.setOnClickListener{ //click listener
                    mAppointmentDetails?.address?.let {
                        // The address is URI-encoded so spaces and commas survive inside the maps
                        // query parameter.
                        val geoUri = "http://maps.google.co.in/maps?q=${Uri.encode(it.getAddress())}"
                        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                        // Restricting the intent to the Google Maps package makes resolveActivity
                        // return null when that app is not installed, which leads to the toast
                        // below.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        val googleapp = mapIntent.resolveActivity(requireActivity().packageManager)
                        if (googleapp != null) {
                            startActivity(mapIntent)
                        } else {
                            Toast.makeText(requireActivity(), "No application found to open google map", Toast.LENGTH_LONG).show()
                        }
                    } ?: run {
                        // This runs only if the address is null by the time the directions label
                        // is tapped.
                        showErrorDialog(getString(R.string.title_sorry), getString(R.string.message_unabletoloaddirections))
                    }
                }
            } ?: run {
                // Without an address, the address title, divider, text and room line are all
                // hidden.
                listOf(producAddressTitle, productB2bRoom, viewAddress, productAddress).setVisibility(View.GONE)
            }

            //Set Driving Destination
            if(mAppointmentDetails?.getDrivingDistance() != null || mAppointmentDetails?.distance != null) {
                // The driving distance is preferred over the plain distance, and the unit defaults
                // to "mi" when none is given.
                val distance = mAppointmentDetails?.getDrivingDistance() ?: mAppointmentDetails?.distance
                productDrivingDistance.visible()
                productDrivingDistance.text =
                    getString(R.string.appointment_details_driving_miles_route, distance, mAppointmentDetails?.distanceUnit ?: "mi")
            } else {
                productDrivingDistance.gone()
            }
            if(mAppointmentDetails?.getDrivingTime() != null) {
                productDrivingTime.visible()
                productDrivingTime.text = getString(
                    R.string.appointment_details_driving_time_estimate_away,
                    mAppointmentDetails?.getDrivingTime()
                )
            } else {
                productDrivingTime.gone()
            }
            //Check if we need to set the distance title.
            if(mAppointmentDetails?.getDrivingDistance() == null && mAppointmentDetails?.distance == null
                && mAppointmentDetails?.getDrivingTime() == null) {
                // When distance, driving distance and driving time are all missing, the whole
                // distance section is hidden, including its title and divider.
                listOf(titleDistance, productDrivingDistance, viewDistance, productDrivingTime).setVisibility(View.GONE)
            }

            // Adapter for considerations
            val fullProductConsideration = ProductHelper.getListOfFullProductConsiderations(mAppointmentDetails, mAppointmentDetails?.address?.addressType)
            considerationsList.layoutManager = LinearLayoutManager(requireActivity())
            considerationsList.adapter = ProductDetailConsiderationsIconAdapter(fullProductConsideration)

            //Set up the actions for this modal
            mProductDetailsViewModel.createAppointmentActionDetails(ApptActionType.CONTACT_SUPPORT, mActionsList)
            mProductDetailsViewModel.createAppointmentActionDetails(ApptActionType.CANCEL_APPT, mActionsList)

            // B2BEmployee Wellness Session Updates
            setupManageApptAdapter()
            // Fires the cancel analytics event, then opens the cancellation screen. The boolean is
            // true only when the session starts within the next 7,200,000 ms (2 hours). For
            // example, a start 90 minutes away gives 5,400,000 and true, while a start already
            // passed gives a negative value and false. The session id falls back to -1 when there
            // is no id.
            mManageApptActionsAdapter.updateActionContent(
                onClick = {
                    val currentTime = DateTime(System.currentTimeMillis())
                    val scheduledTime = mAppointmentDetails?.date?.getDateTime_2()
                    val cancellationFragment = SessionCancellationFragment.newInstance(mAppointmentDetails?.id ?: -1)
                    AppTracking.RescheduleAppointment.appointmentCancelled(
                        "R.layout.fragment_new_product_details",
                        mAppointmentDetails?.getState() ?: "",
                            (scheduledTime!!.millis - currentTime.millis) in 0..7200000,
                            mAppointmentDetails?.isPartnerB2B ?: false,
                            mAppointmentDetails?.isSpecial ?: false
                    )
                    (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(cancellationFragment, "therapist_cancellation_fragment", false,
                        R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                }, type = ApptActionType.CANCEL_APPT
            )
            mManageApptActionsAdapter.updateActionContent(
                onClick = {
                    RaldatroChatUtils.loginAs(
                        requireActivity(),
                        User.getUser()?.email ?: "",
                        User.getUser()?.firstName ?: ""
                    )
                    RaldatroChatUtils.showChat(requireActivity())
                }, type = ApptActionType.CONTACT_SUPPORT

            )

            // B2BEmployee Wellness Session information
            b2bEmployeeWellnessSessionDetails.visible()
            // Compose content shows the employee wellness session details built from the
            // appointment.
            b2bEmployeeWellnessSessionDetails.setContent {
                SetupB2BSessionDetailsView(Modifier, mProductDetailsViewModel.extractB2BEmployeeResponse(mAppointmentDetails))
            }
            viewEmployeeWellnessSessionsView.visible()

            //Set important considerations
            if(!mAppointmentDetails?.getProviderNotes().isNullOrEmpty()) {
                viewImportantConsiderations.visible()
                productNoteProviderContainer.visible()
                productNoteProvider.text = mAppointmentDetails?.getProviderNotes()
                // Configured after the note text is set, so the read-more cell works on the full
                // provider note.
                ProductHelper.configReadMoreCell(
                    productNoteProvider,
                    productNoteProviderReadmore,
                    requireActivity()
                )
            } else {
                productNoteProviderContainer.gone()
            }

            //Check whether the sessions can still be modified.
            if(isPastAppointment || (mAppointmentDetails?.getSlots() != null && mAppointmentDetails?.getSlots()?.isEmpty() == true)) {
                //Case Where we have no slots left or we want to see past sessions, don't show the control allowing them to modify.
                listOf(productDirectionsLabel, b2bSessionsActionsContainer).setVisibility(View.GONE)
            } else {
                // This branch runs for upcoming appointments whose slots are null or non-empty, so
                // a null slots list still shows the modify controls.
                b2bSessionsActionsContainer.visible()
                mProductDetailsViewModel.configEmployeeWellnessActionBtn(mAppointmentDetails,
                    requireActivity(), b2bSessionUpdatestateAction,
                    { gotoScheduleSession(false) },
                    { gotoScheduleSession(true) },
                    {
                        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                            BottomModalContainerFragment(B2BSessionsFragment.newInstance(mAppointmentDetails), "b2b_new_sessions_list"),
                            "bottom_modal_fragment",
                            R.anim.enter_from_bottom,
                            R.anim.exit_to_bottom
                        )
                    })

                b2bSessionsView.setOnClickListener {
                    (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                        BottomModalContainerFragment(B2BSessionsFragment.newInstance(mAppointmentDetails), "b2b_new_sessions_list"),
                        "bottom_modal_fragment",
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom
                    )
                }

            }

            // The payout including tip is preferred, and appointmentPayout is used when it is
            // null.
            amountTotal.text = mAppointmentDetails?.getPayoutWithTip() ?: mAppointmentDetails?.appointmentPayout
            if (!mAppointmentDetails?.payout?.lineItems.isNullOrEmpty() &&
                ((mAppointmentDetails?.payout?.lineItems?.size ?: 0) > 0)) {
                // The line-item list is shown only when it is non-empty; otherwise its container
                // keeps its current visibility.
                val subFieldAdapter = SubFieldAdapter(mAppointmentDetails?.payout?.lineItems!!)
                productBillingLineItems.layoutManager = LinearLayoutManager(context)
                productBillingLineItems.adapter = subFieldAdapter
                productBillingLineItemsContainer.visible()
            }
            if (mAppointmentDetails?.getPayoutNoTip() != null) {
                linearlayoutBasePay.visible()
                // With an hourly rate the label reads "Base pay (<rate>/hr)", otherwise it reads
                // "Base Pay".
                titleBasePay.text = if (mAppointmentDetails!!.getHourlyRate() != null) "Base pay (" + mAppointmentDetails!!.getHourlyRate() + "/hr)" else "Base Pay"
                // A base of exactly "0.00" is shown with a leading dollar sign ("$0.00"). Any
                // other base is shown as it arrives.
                amountBasePay.text = if (mAppointmentDetails?.payout?.base == "0.00") {
                    java.lang.String.format("$%1\$s", mAppointmentDetails?.payout?.base)
                } else {
                    java.lang.String.format("%1\$s", mAppointmentDetails?.payout?.base)
                }
            } else linearlayoutBasePay.gone()

            // When there is no tip, the amount is left unset and its row is hidden.
            if (mAppointmentDetails?.getAppointmentTip() != null) {
                amountPretip.text = mAppointmentDetails?.getAppointmentTip()

            } else {
                linearlayoutPretip.gone()
            }

            // The generic action buttons stay hidden for this appointment type, because its
            // actions come from the manage-appointment list and the session action container.
            listOf(rightActionBtn, leftActionBtn, mainAcionContainer)
                .setVisibility(View.GONE)

            // mGoogleMap may still be null here and is passed to setupMap as is.
            setupMap(mGoogleMap)
            // The progress dialog is dismissed only after every view above has been bound.
            ViewUtils.dismissProgressDialog()
        }
    }
}
