package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction.ApptActionType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null
    /**
     * Assigned by setupManageApptAdapter. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    private var mActionsList: ArrayList<AppointmentAction> = ArrayList()

    // Fills the details screen for an appointment that has already taken place:
    // client info, ratings, address, payout and the action buttons.
    private fun setupPastApptUI() {
        // Nullable. Every check uses == true, so a null value is treated as not B2B.
        val isPartnerB2B: Boolean? = mAppointmentDetails?.isPartnerB2B

        binding.productDetailsSuppliesContainer.gone()
        binding.suppliesDividerSection.gone()

        // Labels are joined with " - ", so ["VIP", "New"] becomes "VIP - New". No labels gives an
        // empty string.
        binding.clientLabels.text =
            TextUtils.join(" - ", mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: emptyList())

        binding.productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())
        binding.productHeaderTitleSubitle.adapter = HeaderAndSubtitleAdapter(
            mAppointmentDetails?.titles ?: ArrayList(),
            mContentPrimaryDarkPrimary
        )

        // Event bookings show a start and end time, other bookings only a start time. The month is
        // lowercased and then capitalised, so "MARCH" becomes "March".
        binding.productDateTime.text = if (mAppointmentDetails?.getEvent()?.getEventType() != null) {
            getMContext().getString(
                R.string.new_cart_product_event_date,
                mAppointmentDetails?.date?.getDayOfWeekAbbrev(),
                mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                mAppointmentDetails?.date?.getDay(),
                mAppointmentDetails?.date?.dateTime?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US),
                mAppointmentDetails?.dateTimeEnd?.dateTime?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
            )
        } else {
            getMContext().getString(
                R.string.new_cart_product_date,
                mAppointmentDetails?.date?.getDayOfWeekAbbrev(),
                mAppointmentDetails?.date?.getMonth()?.lowercase(Locale.US)?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                },
                mAppointmentDetails?.date?.getDay(),
                mAppointmentDetails?.date?.dateTime?.let { Util.convertTimeToLocal(it) }?.lowercase(Locale.US)
            )
        }

        // A rating of 0.0 counts as no rating, so the star and the number are hidden together.
        binding.rating.visibility = if (mAppointmentDetails?.client?.clientRating != null &&
            mAppointmentDetails?.client?.clientRating != 0.0
        ) View.VISIBLE else View.GONE
        binding.bookings.visibility = if (mAppointmentDetails?.client?.getBookings() != null &&
            mAppointmentDetails?.client?.getBookings() != 0
        ) View.VISIBLE else View.GONE
        binding.imageStarRating.visibility = if (mAppointmentDetails?.client?.clientRating != null &&
            mAppointmentDetails?.client?.clientRating != 0.0
        ) View.VISIBLE else View.GONE

        // Falls back to "0.0". The view is already hidden when the rating is null.
        binding.rating.text = mAppointmentDetails?.client?.clientRating?.toString() ?: 0.0.toString()
        binding.bookings.text = getString(
            R.string.appointment_number_bookings_label,
            mAppointmentDetails?.client?.getBookings() ?: 0
        )

        // INVISIBLE keeps the space of the client labels, rating and bookings in the layout,
        // unlike GONE.
        if (isPartnerB2B == true) {
            setVisibility(listOf(binding.clientLabels, binding.rating, binding.bookings, binding.imageStarRating), View.INVISIBLE)
            binding.productCartPartnerLabel.visible()
        }

        // With no address, the title, divider and text for the address are all removed.
        if (mAppointmentDetails?.address != null) {
            binding.productAddress.text = mAppointmentDetails?.address?.address
        } else {
            setVisibility(
                listOf(
                    binding.producAddressTitle,
                    binding.viewAddress,
                    binding.productAddress
                ), View.GONE
            )
        }
        // Directions, driving time and distance, and arrival instructions are always hidden for a
        // past appointment.
        setVisibility(
            listOf(
                binding.productDirectionsLabel,
                binding.titleDistance,
                binding.viewAddress,
                binding.productDrivingTime,
                binding.productDrivingDistance,
                binding.viewDistance,
                binding.productArrivalInstructionsTitle,
                binding.productArrivalInstructions,
                binding.viewArrivalInstruction
            ), View.GONE
        )

        // Payout with tip wins. appointmentPayout is used only when it is null.
        binding.amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout

        // Line items are shown only when the list is non-null and non-empty. Otherwise the
        // container is left as it was, which this method never shows.
        if (mAppointmentDetails?.payout?.lineItems != null && mAppointmentDetails?.payout?.lineItems?.size!! > 0) {
            val mBillingLineItemsAdapter = SubFieldAdapter(mAppointmentDetails?.payout?.lineItems!!)
            binding.productBillingLineItems.layoutManager = LinearLayoutManager(context)
            binding.productBillingLineItems.adapter = mBillingLineItemsAdapter
            binding.productBillingLineItemsContainer.visible()
        }

        if (mAppointmentDetails?.payout?.base != null) {
            binding.linearlayoutBasePay.visible()
            binding.amountBasePay.text =
                if (mAppointmentDetails?.payout?.base == "0.00")
                    String.format("\$%1\$s", mAppointmentDetails?.payout?.base)
                else String.format("%1\$s", mAppointmentDetails?.payout?.base)
        } else {
            binding.linearlayoutBasePay.gone()
        }

        binding.proPicture.setAvatarPicture(
            mAppointmentDetails?.client?.clientAvatar,
            mAppointmentDetails?.client?.name
        )

        binding.linearlayoutPretip.gone()
        binding.titleEstimatedTotal.text = getString(R.string.appointment_total_earned_label)
        binding.amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout


        // Cleared first, so calling this setup again rebuilds the actions rather than appending
        // duplicates.
        mActionsList.clear()
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.CONTACT_CLIENT,
            mActionsList
        )

        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.RATE_AND_REVIEW,
            mActionsList
        )
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.PARKING_REIMBURSEMENT,
            mActionsList
        )
        mProductDetailsViewModel.createAppointmentActionDetails(
            ApptActionType.BLOCK_UNBLOCK,
            mActionsList
        )
        if (isPartnerB2B == true) {
            mProductDetailsViewModel.removeItemFromListIfExist(
                ApptActionType.BLOCK_UNBLOCK,
                mActionsList
            )

            mProductDetailsViewModel.removeItemFromListIfExist(
                ApptActionType.CONTACT_CLIENT,
                mActionsList
            )

            // The adapter is built only after the B2B removals, so it never shows Block or Contact
            // for partner bookings. Every updateActionContent call below needs the lateinit
            // adapter already set.
            setupManageApptAdapter()

            // For partner bookings the Parking reimbursement button is hidden, but the row stays
            // in the list.
            mManageApptActionsAdapter.updateActionContent(
                hiddenButton = true,
                actionType = ApptActionType.PARKING_REIMBURSEMENT
            )
        } else {
            setupManageApptAdapter()

            if (mAppointmentDetails?.reviews?.clientReview != null &&
                mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true
            ) {
                mManageApptActionsAdapter.updateActionContent(
                    btnPrimaryTitle = getString(R.string.button_unblock),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    btnPrimaryTitle = getString(R.string.button_block),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            }

            mManageApptActionsAdapter.updateActionContent(
                btnPrimaryTitle = getString(
                    R.string.contact_client_label,
                    mAppointmentDetails?.client?.name ?: ""
                ),
                actionType = ApptActionType.CONTACT_CLIENT
            )

            // Show the partner provider section when there is a partner product, else hide it and adjust group chat
            if (!mAppointmentDetails?.partnerCartProducts.isNullOrEmpty() &&
                mAppointmentDetails?.partnerCartProducts?.get(0) != null
            ) {
                // Only the first partner product is shown.
                setupPartnerProContentInfo(mAppointmentDetails?.partnerCartProducts?.get(0))
            } else {
                // With no partner product, the group chat action is changed and the partner
                // section is hidden.
                mManageApptActionsAdapter.updateActionContent(
                    btnQuaternaryTitle = true,
                    actionType = ApptActionType.GROUP_CHAT
                )

                setVisibility(
                    listOf(
                        binding.partnerProviderDividerLine,
                        binding.constraintlayoutPartnerProviderContainer
                    ), View.GONE
                )
            }
        }

        // When clientReviewed is true, the client review and its value must both be present,
        // because the value is force-unwrapped and throws otherwise. Body text falls back to an
        // empty string.
        if (mAppointmentDetails?.clientReviewed == true) {
            mManageApptActionsAdapter.updateActionContent(
                content = mAppointmentDetails?.reviews?.clientReview?.body ?: "",
                rating = mAppointmentDetails?.reviews?.clientReview?.value!!,
                actionType = ApptActionType.RATE_AND_REVIEW
            )

            // This reapplies the Block or Unblock label after a review, using the same
            // therapistRequestedBlock rule as the non-B2B branch.
            if (mAppointmentDetails?.reviews?.clientReview != null &&
                mAppointmentDetails?.reviews?.clientReview?.therapistRequestedBlock == true
            ) {
                mManageApptActionsAdapter.updateActionContent(
                    btnPrimaryTitle = getString(R.string.button_unblock),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            } else {
                mManageApptActionsAdapter.updateActionContent(
                    btnPrimaryTitle = getString(R.string.button_block),
                    actionType = ApptActionType.BLOCK_UNBLOCK
                )
            }
        } else {
            // With no client review yet, Block and Parking reimbursement get their
            // secondary-button state.
            mManageApptActionsAdapter.updateActionContent(
                secondaryButton = true,
                actionType = ApptActionType.BLOCK_UNBLOCK
            )

            mManageApptActionsAdapter.updateActionContent(
                secondaryButton = true,
                actionType = ApptActionType.PARKING_REIMBURSEMENT
            )
        }

        // The considerations and the bottom action buttons never appear for a past appointment.
        setVisibility(
            listOf(
                binding.considerationsList,
                binding.titleImportantConsiderations,
                binding.rightActionBtn,
                binding.leftActionBtn,
                binding.viewEstimatedTotal
            ), View.GONE
        )

        setupPastApptButton()
    }

}
