package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.model.phone_bridge.PhoneBridges
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BAppointmentListFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

/**
 * Screen for a corporate appointment's details. It also serves as the map-ready callback and the
 * inbox chat event listener.
 */
class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null
    private var isPastAppointment = false
    private var mActionsList: ArrayList<AppointmentAction> = ArrayList()
    /**
     * Assigned only in setupManageApptAdapter, so that must run before any updateActionContent
     * call or the property access throws.
     */
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    private var mGoogleMap: GoogleMap? = null
    private var mPhoneBridge : PhoneBridges? = null

    private fun setupManageApptAdapter() {
        mManageApptActionsAdapter = ManageAppointmentActionsAdapter(mActionsList)
        binding.manageAppointmentActions.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = mManageApptActionsAdapter
        }
    }

    /**
     * Method to setup corporate appointment section
     */
    private fun setupCorporateApptUI() {
        AppTracking.Appointments.corporateApptView("R.layout.fragment_new_product_details")
        // A local val lets the compiler smart-cast it to non-null inside the address block, which
        // is why room and address are read there without safe calls.
        val cartProductInfo = mAppointmentDetails
        // Reset actions list
        mActionsList.clear()
        // Setup inbox chat availability
        setupInboxAvailability(mAppointmentDetails)
        // Setup manage appt actions adapter
        setupManageApptAdapter()
        // Setup Labels
        binding.clientLabels.text =
            mContext.getString(R.string.type_corporateappointment)
        // Setup title
        binding.productHeaderTitleSubitle.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = HeaderAndSubtitleAdapter(
                arrayListOf(
                    AppointmentDetails.Titles(
                        cartProductInfo?.clientName ?: "",
                        ""
                    ),
                ),
                mContentPrimaryDarkPrimary
            )
        }
        // Setup date time section
        binding.productDateTime.apply {
            // A missing date passes null arguments, and the formatter writes them out as the text
            // "null".
            text = requireActivity().getString(
                R.string.new_cart_product_date,
                cartProductInfo?.date?.dayOfWeekAbbrev,
                cartProductInfo?.date?.month?.lowercase(Locale.US)?.replaceFirstChar {
                    // Capitalises only the first letter after lowercasing, e.g. "JANUARY" becomes
                    // "january" and then "January".
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                cartProductInfo?.date?.day,
                cartProductInfo?.date?.dateTime?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
            )
        }
        // Hide the ratings section
        setVisibility(
            listOf(binding.rating, binding.bookings, binding.imageStarRating),
            View.GONE
        )
        // Setup pro picture section
        binding.proPicture.setAvatarPicture(cartProductInfo?.client?.clientAvatar, cartProductInfo?.client?.name)
        // Setup supplies section
        setupSuppliesSection(binding.suppliesRequiredList)
        // Setup address section
        cartProductInfo?.address?.let { address ->
            binding.productAddress.text = address.address
            // Only the room line survives this. The final hide list below sets the
            // arrival-instruction views back to GONE because it runs later.
            setVisibility(
                listOf(
                    binding.productArrivalInstructionsTitle,
                    binding.viewArrivalInstruction,
                    binding.productArrivalInstructions,
                    binding.productB2bRoom
                ), View.VISIBLE
            )
            // A null room is shown as "TBD".
            binding.productB2bRoom.text = getString(
                R.string.b2b_appt_room_details, cartProductInfo.room ?: "TBD"
            )
            binding.productDirectionsLabel.setOnClickListener {
                // Address is checked again at tap time. If it is null then, an error dialog is
                // shown instead of launching navigation.
                cartProductInfo.address?.let { address ->
                    val uri: String = "http://maps.google.co.in/maps?q=" + Uri.encode(address.address)
                    // Uri.encode escapes spaces and reserved characters so the whole address stays
                    // in the single q parameter.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    // Pinning the package means only the Google Maps app can handle this. When it
                    // is not installed, resolveActivity returns null and a toast is shown.
                    intent.setPackage("com.google.android.apps.maps")
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "No application found to open google map",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } ?: showErrorDialog(
                    title = getString(R.string.title_sorry),
                    message = getString(R.string.message_unabletoloaddirections)
                )

            }
        } ?: run {
            // With no address, the whole address block is hidden, including the room line.
            setVisibility(listOf(
                binding.producAddressTitle,
                binding.productB2bRoom,
                binding.viewAddress,
                binding.productAddress
            ), View.GONE)
        }
        // Add the contact action when the client can be called or texted
        if ((mPhoneBridge?.call.isNullOrEmpty().not() || mPhoneBridge?.text.isNullOrEmpty().not())
            && isPastAppointment.not()) {
            // Needs the adapter built above. The action is only touched when the bridge has a call
            // or text number and the appointment is not past.
            mManageApptActionsAdapter.updateActionContent(
                isEnabled = false,
                type = AppointmentAction.ApptActionType.CONTACT_CLIENT
            )
            // Set up the dividers
            setVisibility(listOf(
                binding.productConsiderationsDividerLine,
                binding.productManageAppointmentDividerLine
            ), View.VISIBLE)
        }
        // Setup manage appointment section
        if(isPastAppointment) {
            // Past appointments get neither directions nor the sessions list.
            setVisibility(
                listOf(
                    binding.productDirectionsLabel,
                    binding.b2bLegacySessions
                ), View.GONE
            )
        } else {
            binding.b2bLegacySessions.visible()
            // The listener reads mAppointmentDetails when tapped, not the snapshot taken at setup.
            binding.b2bLegacySessions.setOnClickListener {
                AppTracking.Appointments.corporateApptSessionsView("R.layout.fragment_new_product_details")
                val b2bLegacyList = B2BAppointmentListFragment()
                val bundle = Bundle()
                // The sessions list receives the appointment under the "Appointment" key.
                bundle.putParcelable("Appointment", mAppointmentDetails)
                b2bLegacyList.arguments = bundle
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                    BottomModalContainerFragment(
                        b2bLegacyList,
                        "b2b_legacy_list"
                    ),
                    "bottom_modal_fragment",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
            }
        }
        // Hide the sections not used by corporate appointments
        setVisibility(
            listOf(
                binding.viewDistance,
                binding.viewArrivalInstruction,
                binding.productArrivalInstructionsTitle,
                binding.productArrivalInstructions,
                binding.considerationsList,
                binding.titleImportantConsiderations, // Hide the considerations section
                binding.productConsiderationsDividerLine, // Hide important consideration separator line
                binding.productManageAppointmentDividerLine, // Hide the manage appt divider section
                binding.constraintlayoutManageAppointment, // Hide the manage appt section
                binding.constraintlayoutPayoutDetails, // Hide payout details section
                binding.viewPayoutDetails, // Hide the payout details divider section
                binding.rightActionBtn, // Hide the right cta
                binding.leftActionBtn, // Hide the left cta
                binding.mainAcionContainer, // Hide the cta container
                binding.titleDistance, // Hide the distance title
                binding.productDrivingDistance, // Hide the arrival driving distance
                binding.viewAddress,
                binding.productDrivingTime, // Hide the estimated driving time section
                binding.viewArrivalInstruction,
                binding.viewEstimatedTotal // Hide estimate total separator line
            ), View.GONE
        )
        // Setup map
        setupMap(mGoogleMap)
        // Hide the progress dialog
        ViewUtils.dismissProgressDialog()
    }
}
