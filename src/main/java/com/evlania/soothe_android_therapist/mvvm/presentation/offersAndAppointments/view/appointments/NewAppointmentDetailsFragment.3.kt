package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.HeaderAndSubtitleAdapter
import com.evlania.soothe_android_therapist.adapters.SubFieldAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.EventDetailsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ManageAppointmentActionsAdapter
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.ProductDetailConsiderationsIconAdapter
import com.evlania.soothe_android_therapist.model.Soothe
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentAction
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.utility.ProductHelper
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.setVisibility
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface

/**
 * Fragment that shows one appointment's details. It also implements the map-ready callback and the
 * inbox chat callbacks.
 */
class NewAppointmentDetailsFragment :
    BaseFragment(),
    OnMapReadyCallback,
    InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null
    private lateinit var mEventDetailsAdapter: EventDetailsAdapter
    private lateinit var mManageApptActionsAdapter: ManageAppointmentActionsAdapter
    /**
     * Each branch of setupNormalApptUI adds or removes action types in this list before
     * setupManageApptAdapter is called. Because it is a field, it can still hold entries from an
     * earlier pass, which is why some branches explicitly remove types.
     */
    private var mActionsList: ArrayList<AppointmentAction> = ArrayList()

    /**
     * Fills every section of the normal appointment layout from mAppointmentDetails. Most steps
     * treat a null value as "hide this row" rather than as an error.
     */
    private fun setupNormalApptUI() {
        binding.apply {
            productHeaderTitleSubitle.layoutManager = LinearLayoutManager(requireActivity())

            val title = mAppointmentDetails?.titles
            val listOfTitles =
                if (title != null && title.isEmpty()) {
                    val defaultTitle =
                        AppointmentDetails.Titles(
                            mAppointmentDetails?.title ?: "",
                            "",
                        )
                    arrayListOf(defaultTitle)
                } else {
                    mAppointmentDetails?.titles
                }

            productHeaderTitleSubitle.adapter =
                HeaderAndSubtitleAdapter(
                    listOfTitles ?: arrayListOf(),
                    mContentPrimaryDarkPrimary,
                )

            // Event appointments, where eventType is non-null, use the template with both a start
            // and an end time. All others use the date-only template with just the start time.
            productDateTime.text =
                mAppointmentDetails
                    ?.event
                    ?.eventType
                    ?.let {
                        getMContext().getString(
                            R.string.new_cart_product_event_date,
                            mAppointmentDetails?.date?.dayOfWeekAbbrev,
                            mAppointmentDetails?.date?.month?.lowercase(Locale.US)?.replaceFirstChar {
                                // Turns the month into title case, for example "MARCH" or "march"
                                // becomes "March".
                                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                            },
                            mAppointmentDetails?.date?.day,
                            mAppointmentDetails
                                ?.date
                                ?.dateTime
                                ?.let { Util.convertTimeToLocal(it) }
                                ?.lowercase(Locale.US),
                            mAppointmentDetails
                                ?.dateTimeEnd
                                ?.dateTime
                                ?.let { Util.convertTimeToLocal(it) }
                                ?.lowercase(Locale.US),
                        )
                    }
                    ?: getMContext().getString(
                        R.string.new_cart_product_date,
                        mAppointmentDetails?.date?.dayOfWeekAbbrev,
                        mAppointmentDetails?.date?.month?.lowercase(Locale.US)?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                        },
                        mAppointmentDetails?.date?.day,
                        mAppointmentDetails
                            ?.date
                            ?.dateTime
                            ?.let { Util.convertTimeToLocal(it) }
                            ?.lowercase(Locale.US),
                    )
            setupSuppliesSection(suppliesRequiredList)

            // The provider notes container is only ever made visible here. It is never hidden when
            // the notes are empty.
            if (!mAppointmentDetails?.providerNotes.isNullOrEmpty()) {
                productNoteProviderContainer.visible()
                viewImportantConsiderations.visible()
                productNoteProvider.text = mAppointmentDetails?.providerNotes
                ProductHelper.configReadMoreCell(
                    productNoteProvider,
                    productNoteProviderReadmore,
                    requireActivity(),
                )
            }

            // For B2B partners the client views use INVISIBLE rather than GONE, so they still take
            // up their layout space.
            if (mAppointmentDetails?.isPartnerB2B == true) {
                setVisibility(
                    listOf(clientLabels, rating, imageStarRating, bookings),
                    View.INVISIBLE,
                )
                productCartPartnerLabel.visible()
            } else {
                productCartPartnerLabel.visibility = View.INVISIBLE
                clientLabels.text =
                    TextUtils.join(
                        " - ",
                        mAppointmentDetails?.client?.clientLabels?.map { it.text } ?: arrayListOf(),
                    )
                // Rating and star are hidden when the rating is null or exactly 0.0. Bookings are
                // hidden when the count is null or 0.
                rating.isVisible = mAppointmentDetails?.client?.clientRating != null && mAppointmentDetails?.client?.clientRating != 0.0
                imageStarRating.isVisible = mAppointmentDetails?.client?.clientRating != null && mAppointmentDetails?.client?.clientRating != 0.0
                bookings.isVisible = mAppointmentDetails?.client?.bookings != null && mAppointmentDetails?.client?.bookings != 0
                // The text is set even when the view is hidden. Null falls back to "0.0" for the
                // rating and "(0)" for bookings.
                rating.text = mAppointmentDetails?.client?.clientRating.let { it ?: 0.0 }.toString()
                bookings.text =
                    "(${mAppointmentDetails?.client?.bookings.let {
                        it ?: 0
                    }})"
            }

            // With no address, only the address title, divider and value are hidden. The arrival
            // instruction views are not changed in that case.
            mAppointmentDetails?.address?.let { address ->
                productAddress.text = address.fullAddress
                address.instructions?.let { arrivalInstructions ->
                    setVisibility(
                        listOf(
                            productArrivalInstructionsTitle,
                            viewArrivalInstruction,
                            productArrivalInstructions,
                        ),
                        View.VISIBLE,
                    )
                    productArrivalInstructions.text = arrivalInstructions
                } ?: run {
                    setVisibility(
                        listOf(
                            productArrivalInstructionsTitle,
                            viewArrivalInstruction,
                            productArrivalInstructions,
                        ),
                        View.GONE,
                    )
                }
            } ?: run {
                setVisibility(
                    listOf(
                        producAddressTitle,
                        viewAddress, productAddress,
                    ),
                    View.GONE,
                )
            }

            proPicture.setAvatarPicture(mAppointmentDetails?.client?.clientAvatar, mAppointmentDetails?.client?.name)

            // A driving distance takes priority over the plain distance. The unit defaults to "mi"
            // when distanceUnit is null.
            mAppointmentDetails?.drivingDistance?.let { totalDrivingDistance ->
                productDrivingDistance.visible()
                productDrivingDistance.text =
                    getString(
                        R.string.appointment_details_driving_miles_route,
                        totalDrivingDistance,
                        mAppointmentDetails?.distanceUnit ?: "mi",
                    )
            } ?: run {
                mAppointmentDetails?.distance?.let { appointmentDistance ->
                    productDrivingDistance.visible()
                    productDrivingDistance.text =
                        getString(
                            R.string.appointment_details_driving_miles_route,
                            appointmentDistance,
                            mAppointmentDetails?.distanceUnit ?: "mi",
                        )
                } ?: run {
                    productDrivingDistance.gone()
                }
            }

            mAppointmentDetails?.drivingTime?.let {
                productDrivingTime.visible()
                productDrivingTime.text = getString(R.string.appointment_details_driving_time_estimate_away, mAppointmentDetails?.drivingTime)
            } ?: run {
                productDrivingTime.gone()
            }

            // Only when all three values are null is the whole distance section hidden, including
            // its title and divider. Otherwise just the individual rows without data are gone.
            if (mAppointmentDetails?.drivingDistance == null &&
                mAppointmentDetails?.distance == null &&
                mAppointmentDetails?.drivingTime == null
            ) {
                setVisibility(
                    listOf(
                        titleDistance,
                        productDrivingDistance,
                        viewDistance,
                        productDrivingTime,
                    ),
                    View.GONE,
                )
            }

            considerationsList.layoutManager = LinearLayoutManager(requireActivity())
            val listConsiderations =
                ProductHelper.getListOfFullProductConsiderations(
                    mAppointmentDetails,
                    mAppointmentDetails?.address?.addressType,
                )
            considerationsList.adapter =
                ProductDetailConsiderationsIconAdapter(listConsiderations)

            // mEventDetailsAdapter is lateinit and is assigned only here. If the list is null or
            // empty, it stays uninitialized and any read of it would throw.
            if (!mAppointmentDetails?.eventDetailsList.isNullOrEmpty()) {
                mEventDetailsAdapter = EventDetailsAdapter(mAppointmentDetails?.eventDetailsList)
                productEventDetails.layoutManager = LinearLayoutManager(requireActivity())
                productEventDetails.adapter = mEventDetailsAdapter
            }

            // The payout including the tip is preferred. appointmentPayout is used only when
            // payoutWithTip is null.
            amountTotal.text = mAppointmentDetails?.payoutWithTip ?: mAppointmentDetails?.appointmentPayout

            mAppointmentDetails?.payout?.let { pay ->
                pay.lineItems?.let { lineItems ->
                    if (lineItems.isNotEmpty()) {
                        val listOfSubFields = SubFieldAdapter(lineItems)
                        productBillingLineItems.layoutManager = LinearLayoutManager(context)
                        productBillingLineItems.adapter = listOfSubFields
                        productBillingLineItemsContainer.visible()
                    }
                }
            }

            // The base pay row appears only when payoutNoTip is non-null. An hourly rate of 25
            // gives the title "Base pay (25/hr)".
            mAppointmentDetails?.let { details ->
                mAppointmentDetails?.payoutNoTip?.let {
                    linearlayoutBasePay.visible()
                    titleBasePay.text = details.hourlyRate?.let { "Base pay (${it}/hr)" } ?: "Base Pay"
                    amountBasePay.text =
                        if (mAppointmentDetails?.payout?.base == "0.00")
                            String.format(
                                "\$%1\$s",
                                mAppointmentDetails?.payout?.base,
                            )
                        else {
                            String.format(
                                "%1\$s",
                                mAppointmentDetails?.payout?.base,
                            )
                        }
                } ?: run {
                    linearlayoutBasePay.gone()
                }
            } ?: run { linearlayoutBasePay.gone() }

            // The tip row is hidden when appointmentTip is null.
            mAppointmentDetails?.appointmentTip?.let {
                amountPretip.text = mAppointmentDetails?.appointmentTip
            } ?: run {
                linearlayoutPretip.gone()
            }

            setupInboxAvailability(mAppointmentDetails)

            // Every branch builds mActionsList first and then calls setupManageApptAdapter before
            // any updateActionContent call. mManageApptActionsAdapter is lateinit, and the updates
            // below also depend on it.
            if (mAppointmentDetails?.isPartnerB2B == true) {
                // Removing Other Options
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CONTACT_SUPPORT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    actionName = getString(R.string.b2b_appointment_cancel_shift_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            } else if (mAppointmentDetails?.event?.eventType != null) {
                // Stripping down appointment details instead of retrieving all of the actions
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CONTACT_SUPPORT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                mProductDetailsViewModel.removeItemFromListIfExist(
                    AppointmentAction.ApptActionType.CONTACT_CLIENT,
                    mActionsList,
                )
                mProductDetailsViewModel.removeItemFromListIfExist(
                    AppointmentAction.ApptActionType.GROUP_CHAT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    actionName = getString(R.string.b2b_appointment_cancel_shift_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            } else {
                // The status is matched by its string form through Soothe.Status.forName. A null
                // status compares null with PENDING, so it counts as not pending.
                val isAppointmentPending =
                    if (mAppointmentDetails?.status !=
                                null
                    ) {
                        Soothe.Status.forName(
                            mAppointmentDetails?.status.toString(),
                        )
                    } else {
                            null
                        } ==
                        Soothe.Status.PENDING

                // Group chat and the partner contact area are offered only for a non-pending
                // appointment whose first partner cart product is present.
                if (!isAppointmentPending &&
                    !mAppointmentDetails?.partnerCartProducts.isNullOrEmpty() &&
                    mAppointmentDetails?.partnerCartProducts?.get(0) != null
                ) {
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.CONTACT_CLIENT,
                        mActionsList,
                    )
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.GROUP_CHAT,
                        mActionsList,
                    )

                    contactPartnerProviderContainer.visible()
                } else {
                    mProductDetailsViewModel.createAppointmentActionDetails(
                        AppointmentAction.ApptActionType.CONTACT_CLIENT,
                        mActionsList,
                    )
                    mProductDetailsViewModel.removeItemFromListIfExist(
                        AppointmentAction.ApptActionType.GROUP_CHAT,
                        mActionsList,
                    )
                    contactPartnerProviderContainer.gone()
                }

                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.VIEW_PREFERENCES,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.RESCHEDULE_APPOINTMENT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.EXTEND_APPOINTMENT,
                    mActionsList,
                )
                mProductDetailsViewModel.createAppointmentActionDetails(
                    AppointmentAction.ApptActionType.CANCEL_APPT,
                    mActionsList,
                )

                setupManageApptAdapter()
                mManageApptActionsAdapter.updateActionContent(
                    actionName = getString(R.string.normal_appt_cancel_label),
                    actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
                )
            }

            // The contact label includes the client's name and is applied only when that name is
            // non-null. It runs after all three branches, including those that removed
            // CONTACT_CLIENT.
            mAppointmentDetails?.client?.name?.let {
                mManageApptActionsAdapter.updateActionContent(
                    actionName = getString(R.string.contact_client_label, mAppointmentDetails?.client?.name),
                    actionType = AppointmentAction.ApptActionType.CONTACT_CLIENT,
                )
            }

            // Setup Providers
            mAppointmentDetails?.let { apptDetails ->
                if (apptDetails.partnerCartProducts.isNullOrEmpty() || apptDetails.partnerCartProducts.get(0) == null) {
                    // Without a first partner cart product, group chat stays in the list but is
                    // disabled, and the partner provider section is hidden.
                    mManageApptActionsAdapter.updateActionContent(
                        isDisabled = true,
                        actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
                    )
                    setVisibility(
                        listOf(
                            partnerProviderDividerLine,
                            constraintlayoutPartnerProviderContainer,
                        ),
                        View.GONE,
                    )
                } else {
                    setupPartnerProContentInfo(apptDetails.partnerCartProducts.get(0))
                }
            } ?: run {
                // When mAppointmentDetails itself is null, this falls back to the same disabled
                // group chat and hidden partner section.
                mManageApptActionsAdapter.updateActionContent(
                    isDisabled = true,
                    actionType = AppointmentAction.ApptActionType.GROUP_CHAT,
                )
                setVisibility(
                    listOf(
                        partnerProviderDividerLine,
                        constraintlayoutPartnerProviderContainer,
                    ),
                    View.GONE,
                )
            }

            // These run after every branch, so CANCEL_APPT ends up hidden regardless of which
            // cancel label was set above.
            mManageApptActionsAdapter.updateActionContent(
                isHidden = true,
                actionType = AppointmentAction.ApptActionType.RATE_AND_REVIEW,
            )
            mManageApptActionsAdapter.updateActionContent(
                isHidden = true,
                actionType = AppointmentAction.ApptActionType.CANCEL_APPT,
            )

            setupUpcomingApptsButtons()
        }
    }

}
