package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.OnMapReadyCallback
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.SuppliesBulletAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.supplies.CartProductSupply
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.rotate
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.utils.InboxChatController

class NewAppointmentDetailsFragment : BaseFragment(), OnMapReadyCallback, InboxChatEventInterface {

    private var mAppointmentDetails: AppointmentDetails? = null

    //Report reasons passed to the chat window
    private var mReportReasonsList: ArrayList<ChatReportReason>? = null

    //Cancel Reasons Call Back Interface
    private lateinit var mCancelReasonsInterface: CancelReasonsInterface

    //Inbox chat observers
    private val mLoadChatMessagesByIdObs: Observer<ServiceResponse<Any>>
    private val mLoadReportReasonsObs: Observer<ServiceResponse<Any>>
    private val mSendMessageObs: Observer<ChatSendMessageResponse>
    private val mLoadMoreNewMessagesObs: Observer<ChatSendMessageResponse>
    private val mReportIssueObs: Observer<ServiceResponse<Any>>

    private fun openInboxChat(cartProduct: AppointmentDetails?, isGroupChat: Boolean, isPartnerProChat: Boolean) {
        AppTracking.Inbox.setClickSource(source = "appointment_details")
        val participantIdsArray = ParticipantIdsArray(ArrayList())
        when {
            isGroupChat -> {
                // The client goes first, then the current user; a missing client id falls back to
                // -1 rather than being dropped.
                participantIdsArray.participantIds.add(cartProduct?.client?.id ?: -1)
                participantIdsArray.participantIds.add(User.currentUserId)
                // The emptiness check guards get(0). Only the first partner cart product's pro
                // joins the group chat.
                if (cartProduct?.partnerCartProducts.isNullOrEmpty().not() && cartProduct?.partnerCartProducts?.get(0) != null) {
                    participantIdsArray.participantIds.add(cartProduct?.partnerCartProducts?.get(0)?.pro?.id ?: -1)
                }
            }

            isPartnerProChat -> {
                // In a partner-pro chat the partner pro is listed before the current user, and the
                // client is never added.
                if (cartProduct?.partnerCartProducts.isNullOrEmpty().not() && cartProduct?.partnerCartProducts?.get(0) != null) {
                    participantIdsArray.participantIds.add(cartProduct?.partnerCartProducts?.get(0)?.pro?.id ?: -1)
                }
                participantIdsArray.participantIds.add(User.currentUserId)
            }

            else -> {
                // Default one-to-one chat with the client: the same order as the group case,
                // without the partner pro.
                participantIdsArray.participantIds.add(cartProduct?.client?.id ?: -1)
                participantIdsArray.participantIds.add(User.currentUserId)
            }
        }
        // The progress dialog is shown before the chat request starts.
        ViewUtils.showProgressDialog()

        mInboxViewModel.createOrFetchExistingChat(
            request = participantIdsArray,
            lifecycleOwner = this.viewLifecycleOwner,
            context = this.requireActivity(),
            reportReasonsList = mReportReasonsList,
            chatsLoadCallBackHandler = this::createPhoneBridge,
            chatEventsListener = this,
            globalEventListener = this.requireActivity() as NavigationActivity,
            messageViewClickListener = null,
            chatAttachmentMediaPickerHandler = (this.requireActivity() as NavigationActivity)::openChatAttachmentMediaPicker
        )
    }

    /**
     * Passed as chatsLoadCallBackHandler when opening a chat. The appointment id is -1 while
     * mAppointmentDetails is still null.
     */
    internal fun createPhoneBridge(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo) {
        mInboxViewModel.createPhoneBridge(
            phoneBridgeParticipantInfo = phoneBridgeParticipantInfo,
            activity = this.requireActivity() as BaseActivity,
            appointmentId = mAppointmentDetails?.id ?: -1,
            productViewModel = this.mProductViewModel
        )
    }

    private fun setupSuppliesSection(suppliesSectionView: RecyclerView) {
        var showLargeContent = false
        val suppliesData = arrayListOf<CartProductSupply>()
        val cartSupplies = mAppointmentDetails?.equipments
        if (!cartSupplies.isNullOrEmpty()) {
            val customSuppliesList = cartSupplies.map { supply ->
                return@map CartProductSupply(name = supply.name, warning = supply.warning)
            }
            suppliesData.addAll(customSuppliesList)
        } else {
            // With no equipment the whole supplies block and its divider are hidden, and
            // suppliesData stays empty, so the block below is skipped.
            binding.productDetailsSuppliesContainer.gone()
            binding.suppliesDividerSection.gone()
        }

        if (suppliesData.isNotEmpty()) {
            // Shown explicitly because an earlier call may have hidden the container.
            binding.productDetailsSuppliesContainer.visible()

            //Sort the List First
            if (suppliesData.size > 1) suppliesData.sortWith(kotlin.comparisons.compareByDescending { it.warning })

            //Create Adapter Now
            val bulletsAdapter = SuppliesBulletAdapter(bullets = suppliesData)
            // A new layout manager, animator and adapter are attached on every call, replacing any
            // previous ones.
            suppliesSectionView.layoutManager = LinearLayoutManager(requireActivity())
            suppliesSectionView.itemAnimator = DefaultItemAnimator()
            suppliesSectionView.adapter = bulletsAdapter

            // Only the first three supplies start visible. For example, 5 supplies show items 0–2,
            // and items 3 and 4 appear only after "Read more".
            if (suppliesData.size > 3) {
                binding.supplyReadmoreEntry.visible()
                binding.supplyReadmoreArrow.visible()
                suppliesData.forEachIndexed { index, pair ->
                    if (index >= 3) pair.visible = false
                }
                binding.supplyReadmoreEntry.setOnClickListener {
                    // showLargeContent is captured by this listener, so the expanded state lives
                    // only as long as this setup call's closure.
                    showLargeContent = !showLargeContent
                    binding.supplyReadmoreEntry.text = if (showLargeContent) "Read less" else "Read more"
                    bulletsAdapter.updateLargeContent(isExpanded = showLargeContent)
                    binding.supplyReadmoreArrow.rotate(clockWise = showLargeContent)
                }
            }
        }
    }

    private fun backNavigation() {
        // An open inbox chat takes priority over the navigation flags in the arguments.
        if (InboxChatController.inboxChatInstance != null) {
            mCancelReasonsInterface.popBackStack()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        } else if (arguments?.getBoolean("is_offer_direct_navigation") == true) {
            (requireActivity() as NavigationActivity).removeFullScreenManager()
            mCancelReasonsInterface.backToOffers()
        } else if (arguments?.getBoolean("simple_back_navigation") == true) {
            requireActivity().supportFragmentManager.popBackStack()
            RxBus.publish(RxBusEventType.UpdateHomePage())
        } else {
            // This looks up the fragment registered under the "appointment_details_fragment" tag,
            // which may be a different instance than this one.
            val mainAppointmentFragment = requireActivity().supportFragmentManager.findFragmentByTag("appointment_details_fragment") as NewAppointmentDetailsFragment
            // A visible tagged instance is popped and both the home page and the appointments list
            // are refreshed. Otherwise navigation returns to offers and reloads appointments.
            if (mainAppointmentFragment.isVisible) {
                mCancelReasonsInterface.popBackStack()
                RxBus.publish(RxBusEventType.UpdateHomePage())
                RxBus.publish(RxBusEventType.UpdateAppointmentsList())
            } else {
                mCancelReasonsInterface.backToOffers()
                //Load the Appointments Fragment if offer direct navigation is false
                (requireActivity() as NavigationActivity).loadMyAppointments(markOffersBadgeAsDot = false)
            }
        }
        (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResult("fetch_appointments_list", bundleOf())
    }

    /**
     * The appointment is always refetched from the server, so changes made while in the background
     * are picked up.
     */
    private fun onFragmentForeground() {
        CLog.out.println("NewAppointmentDetailsFragment: Fragment came to foreground")
        //Reload the appointment when the fragment returns to the foreground
        if (mAppointmentDetails != null) {
            loadAppointmentFromServerById(appointmentId = mAppointmentDetails?.id ?: -1)
        } else {
            // Falls back to the id in the arguments. A missing id defaults to -1, and only
            // positive ids trigger a load.
            arguments?.getInt(Appointment.APPOINTMENT_ID, -1)?.let {
                if (it > 0) {
                    loadAppointmentFromServerById(appointmentId = it)
                }
            }
        }
    }

    /**
     * The observers are held as fields so these exact instances can be passed to removeObserver
     * when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInboxViewModel.moreNewMessagesResponse.removeObserver(mLoadMoreNewMessagesObs)
        mInboxViewModel.reportReasonsResponse.removeObserver(mLoadReportReasonsObs)
        mInboxViewModel.chatMessagesById.removeObserver(mLoadChatMessagesByIdObs)
        mInboxViewModel.newMessageSentResponse.removeObserver(mSendMessageObs)
        mInboxViewModel.reportIssueResponse.removeObserver(mReportIssueObs)
    }
}
