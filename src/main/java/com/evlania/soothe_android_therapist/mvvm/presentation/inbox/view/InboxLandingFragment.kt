/*
 * Hosts the inbox's two tabs, messages and announcements, in a ViewPager, keeps their tab badges
 * in step with counter LiveData, and serves as the event handler for any chat it opens. Companion
 * fields hold inbox state shared beyond a single view; setupUI resets them and the analytics
 * helpers read them. Chat actions go to the activity-scoped InboxChatViewModel, and observers turn
 * its responses into calls on InboxChatController. Outgoing messages are queued, so only the head
 * of the queue is ever in flight, and the send observer starts the next one.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.inbox.InboxLandingPagerAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.callbacks.PhoneBridgeCallback
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.databinding.FragmentInboxTabContainerBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.InboxLocalUtils
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils

import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

class InboxLandingFragment : BaseFragment(), InboxChatEventInterface {

    lateinit var binding: FragmentInboxTabContainerBinding

    private lateinit var mInboxLandingPagerAdapter: InboxLandingPagerAdapter
    lateinit var mInboxChatViewModel: InboxChatViewModel
    lateinit var mProductViewModel: ProductsSharedViewModel

    /**
     * Replaced by the report-reasons observer when that fetch succeeds; until then it is the empty
     * list, and that is what openCreatedChat hands to a chat.
     */
    private var mReportReasonsList: ArrayList<ChatReportReason> = arrayListOf()
    /**
     * True from the moment the head message is sent until its response arrives; while it is set,
     * checkForPendingSendMessagesAndContinue sends nothing.
     */
    private var mQueueActive: Boolean = false
    /**
     * FIFO of messages waiting to be sent; index 0 is the one in flight whenever mQueueActive is
     * true.
     */
    private val mSendingMessagesQueue = ArrayList<TypedChatMessageObject>()

    /**
     * Held in the companion, so these values outlive the view and are shared by every instance of
     * this fragment.
     */
    companion object {
        // Null means the list has not been loaded, and the analytics helpers then send nothing.
        var mChatList: ArrayList<ChatListItemResponse>? = null
        var mAnnouncementsList: ArrayList<AnnouncementData>? = null
        var mUnreadChats = 0
        var mUnreadAnnouncements = 0
        var mContentTabSelected = 0

        // Reports the list state from the companion fields: empty list gives "empty", otherwise
        // mUnreadChats of 0 gives "all_read" and anything else "unread"; e.g. 4 chats with
        // mUnreadChats = 2 gives "unread".
        fun sendMessagesListAnalytics() {
            mChatList?.let {
                val mode =
                    if (it.isEmpty()) "empty"
                    else {
                        if (mUnreadChats == 0) "all_read"
                        else "unread"
                    }
                AppTracking.Inbox.inboxView(
                    originVCName = "fragment_inbox_messages_list",
                    state = mode,
                    clickSource = AppTracking.Inbox.clickSource ?: ""
                )
            }
        }

        // Same rule as the messages helper, using the announcements list and mUnreadAnnouncements.
        fun sendAnnouncementsAnalytics() {
            mAnnouncementsList?.let {
                val mode =
                    if (it.isEmpty()) "empty"
                    else {
                        if (mUnreadAnnouncements == 0) "all_read"
                        else "unread"
                    }
                AppTracking.Inbox.announcementsView(
                    originVCName = "fragment_announcements_list",
                    state = mode,
                    clickSource = AppTracking.Inbox.clickSource ?: ""
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inbox_tab_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated in onCreateView and only bound here, so binding is unusable
        // before this line.
        binding = FragmentInboxTabContainerBinding.bind(view)
        // Both ViewModels are scoped to the activity, so they survive view recreation and are
        // shared with other fragments of that activity.
        mInboxChatViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(InboxChatViewModel::class.java)
        mProductViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(ProductsSharedViewModel::class.java)
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxChatViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)

        // Runs before any observer is attached, so the companion state is reset before counters or
        // responses can arrive.
        setupUI()

        // The fetch is started before observing; LiveData hands the latest value to a new
        // observer, so a quick response is not lost.
        mInboxChatViewModel.fetchReportReasons()
        mInboxChatViewModel.getReportReasonsResponse().observe(
            viewLifecycleOwner,
            mLoadReportReasonsObs
        )

        mInboxChatViewModel.getAnnouncementCounterUpdate().observe(
            viewLifecycleOwner,
            mAnnouncementsCounterObs
        )
        mInboxChatViewModel.getMessageCounterUpdate().observe(viewLifecycleOwner, mMessagesCounterObs)

        (requireActivity() as NavigationActivity).mInboxTabNavigateTrigger.observe(
            viewLifecycleOwner
        ) {
            // Lets the activity switch the visible inbox tab by page index.
            binding.inboxViewpager.currentItem = it
        }
        (requireActivity() as NavigationActivity).mInboxThreadMessageTrigger.observe(
            viewLifecycleOwner
        ) {
            // Opens the chat whose id the activity posted, then clears the direct-navigation
            // parameters so the same thread is not reopened.
            openCreatedChat(chatId = it)
            InboxLocalUtils.clearDirectNavigationParameters()
        }
    }

    private fun setupUI() {
        // mUnreadChats is not reset here and keeps its previous value.
        mChatList = null
        mAnnouncementsList = null
        mUnreadAnnouncements = 0
        mContentTabSelected = 0

        mInboxLandingPagerAdapter = InboxLandingPagerAdapter(
            childFragmentManager = childFragmentManager,
            landingFragment = this,
            onChatClick = ::openCreatedChat
        )

        binding.inboxViewpager.adapter = mInboxLandingPagerAdapter
        // setupWithViewPager builds the tabs from the adapter, so the custom views below must be
        // set after it.
        binding.tablayoutInboxTabs.setupWithViewPager(binding.inboxViewpager)
        for (i in 0 until binding.tablayoutInboxTabs.tabCount) {
            binding.tablayoutInboxTabs.getTabAt(i)?.customView = mInboxLandingPagerAdapter.getTabView(i)
        }
        binding.tablayoutInboxTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                return
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                return
            }

            // Position 0 is the messages list and 1 the announcements list; the selected position
            // is stored for code that reads mContentTabSelected.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> sendMessagesListAnalytics()
                    1 -> sendAnnouncementsAnalytics()
                }
                mContentTabSelected = tab.position
            }
        })
        // Set after the listener is attached, so a page change made here reaches onTabSelected.
        binding.inboxViewpager.currentItem = InboxLocalUtils.initialInboxLandingTab
    }

    /**
     * Passes this fragment as the chat event interface, so send, report and paging calls from the
     * opened chat come back to the methods below; phone calls come back through createPhoneBridge.
     */
    internal fun openCreatedChat(chatId: Int) {
        ViewUtils.showProgressDialog()
        mInboxChatViewModel.openCreatedChat(
            chatId = chatId,
            lifecycleOwner = requireActivity(),
            context = requireActivity(),
            reportReasonsList = mReportReasonsList,
            createPhoneBridgeFn = ::createPhoneBridge,
            chatEventInterface = this,
            phoneBridgeEnabled = null,
            globalEventInterface = requireActivity() as NavigationActivity,
            loadFragmentFn = (requireActivity() as NavigationActivity)::loadFragmentWithFullScreenSettings
        )
        // Cleared here as well, so opening a chat from the list also drops any pending direct
        // navigation.
        InboxLocalUtils.clearDirectNavigationParameters()
    }

    /**
     * Null info does nothing. With an existing bridge and a non-empty number, the number is
     * dialled directly with "+" removed, e.g. "+123" becomes "tel:123"; in every other case a
     * bridge is requested from the server.
     */
    internal fun createPhoneBridge(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo?) {
        phoneBridgeParticipantInfo?.let {
            if (it.phoneBridgeExists) {
                val phoneBridgeUtils = PhoneBridgeUtils(requireActivity())
                if (it.callPhoneNumber != null && it.callPhoneNumber?.isNotEmpty() == true) {
                    val phoneNumber = "tel:" + it.callPhoneNumber?.replace("+", "")
                    phoneBridgeUtils.callPhone(phoneNumber)
                } else {
                    makePhoneBridgeConnection(
                        isPhoneBridgeWithPartner = it.partnerProId != -1,
                        it.partnerProId,
                        it.appointmentId
                    )
                }
            } else {
                makePhoneBridgeConnection(
                    isPhoneBridgeWithPartner = it.partnerProId != -1,
                    it.partnerProId,
                    it.appointmentId
                )
            }
        }
    }

    /**
     * clientId receives the appointment id from createPhoneBridge; note the ViewModel takes
     * clientId before partnerId.
     */
    private fun makePhoneBridgeConnection(
        isPhoneBridgeWithPartner: Boolean,
        partnerId: Int,
        clientId: Int
    ) {
        // The dialog goes to the callback with the activity; this method never dismisses it.
        val progressDialog = CustomProgressDialog(requireActivity())
        progressDialog.show()
        mProductViewModel.createPhoneBridge(
            isPhoneBridgeWithPartner,
            clientId,
            partnerId,
            PhoneBridgeCallback.PhoneBridgePhoneCallback(
                requireActivity(),
                progressDialog
            )
        )
    }

    override fun loadOlderMessagesByPage(chatId: Int, page: Int?) {
        // Started before observing; LiveData ignores re-adding the same observer with the same
        // owner, so repeated page loads do not stack callbacks.
        mInboxChatViewModel.loadOlderMessagesByPage(chatId, page)
        mInboxChatViewModel.getChatMessagesById().observe(viewLifecycleOwner, mLoadOlderMessagesObs)
    }

    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        ViewUtils.showProgressDialog()
        // The chat id comes from the chat currently held by InboxChatUtils, or -1 without one; the
        // progress dialog is dismissed in mReportIssueObs.
        mInboxChatViewModel.reportIssue(
            InboxChatUtils.chatInfo?.chatId ?: -1,
            ReportIssueRequestBody(reportedId, chatReportReasonId, reporterNotes)
        )
        mInboxChatViewModel.getReportIssueResponse().observe(viewLifecycleOwner, mReportIssueObs)
    }

    private fun createErrorDialog(message: String) {
        // mContext comes from BaseFragment.
        CustomAlertDialog.Builder(mContext, mContext.getString(R.string.title_error), message).build().show()
    }

    /**
     * The message is queued first, and the id used for sending is read from
     * InboxChatUtils.chatInfo, or -1 without one.
     */
    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Sends only the head and only when nothing is active; e.g. messages A, B and C typed quickly:
     * A is sent, B and C wait, and each response removes the head and sends the next.
     */
    private fun checkForPendingSendMessagesAndContinue(chatId: Int) {
        if (mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            mQueueActive = true
            mInboxChatViewModel.sendMessage(chatId, mSendingMessagesQueue[0])
            mInboxChatViewModel.getNewMessageSentResponse().observe(
                viewLifecycleOwner,
                mSendMessageObs
            )
        }
    }

    /**
     * Called only from the send observer, so the queue holds the message just answered; the flag
     * must be cleared before the check below or the next message would never go.
     */
    private fun removeSentMessageFromQueueAndContinue() {
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    override fun loadFollowingPageForNewMessages(
        chatId: Int,
        page: Int,
        typedMessage: TypedChatMessageObject
    ) {
        // Its observer updates message status but leaves the send queue alone.
        mInboxChatViewModel.loadFollowingPageForNewMessages(chatId, page, typedMessage)
        mInboxChatViewModel.getMoreNewMessagesResponse().observe(viewLifecycleOwner, mLoadMoreNewMessagesObs)
    }

    /**
     * Observers are removed explicitly because the ViewModels are activity-scoped; the queue and
     * mQueueActive stay on the fragment, so onViewCreated can reattach the send observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInboxChatViewModel.getMoreNewMessagesResponse().removeObserver(mLoadMoreNewMessagesObs)
        mInboxChatViewModel.getMessageCounterUpdate().removeObserver(mMessagesCounterObs)
        mInboxChatViewModel.getAnnouncementCounterUpdate().removeObserver(mAnnouncementsCounterObs)
        mInboxChatViewModel.getChatMessagesById().removeObserver(mLoadOlderMessagesObs)
        mInboxChatViewModel.getReportReasonsResponse().removeObserver(mLoadReportReasonsObs)
        mInboxChatViewModel.getNewMessageSentResponse().removeObserver(mSendMessageObs)
        mInboxChatViewModel.getReportIssueResponse().removeObserver(mReportIssueObs)
    }

    /**
     * OBSERVERS
     * */

    private val mMessagesCounterObs = Observer<Int> {
        mInboxLandingPagerAdapter.updateMessagesBadge(it)
    }

    private val mAnnouncementsCounterObs = Observer<Int> {
        mInboxLandingPagerAdapter.updateAnnouncementsBadge(it)
    }

    /**
     * Success casts the response to ChatListItemResponse and prepends its messages with the
     * remaining count; failure shows the server message or a generic one; other statuses are
     * ignored.
     */
    private val mLoadOlderMessagesObs = Observer<ServiceResponse<Any>> {
        val (status, response, _, customError) = it
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val chatItem = response as ChatListItemResponse
                InboxChatController.addOlderMessages(
                    olderMessages = chatItem.chats,
                    remainingMessagesCounter = chatItem.chatMessagesRemaining
                )
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE ->
                createErrorDialog(customError?.errorMessage ?: getString(R.string.something_went_wrong))
            else -> return@Observer
        }
    }

    /**
     * Only success changes the list; a failure is logged and the empty or earlier list stays in
     * use.
     */
    private val mLoadReportReasonsObs: Observer<ServiceResponse<Any>> = Observer {
        val (status, response) = it
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS ->
                mReportReasonsList = (response as ChatReportReasonResponse).chatReportReasonsList
            GlobalConstants.LiveDataMapperStatus.FAILURE ->
                CLog.out.println(
                    InboxLandingFragment::class.java.toString() + " - Error happening when fetching report reasons"
                )
            else -> return@Observer
        }
    }

    /**
     * Updates the sent message and any messages loaded with it, then pops the queue so the next
     * message is sent.
     */
    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            newPersistedMessage = it.persistedTypedMessage,
            remainingMessagesCounter = it.chatListResponse?.chatMessagesRemaining,
            unloadedMessages = it.chatListResponse?.chats
        )
        removeSentMessageFromQueueAndContinue()
    }

    /**
     * Same status update as the send observer, without advancing the send queue.
     */
    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(
            newPersistedMessage = it.persistedTypedMessage,
            remainingMessagesCounter = it.chatListResponse?.chatMessagesRemaining,
            unloadedMessages = it.chatListResponse?.chats
        )
    }

    private val mReportIssueObs = Observer<ServiceResponse<Any>> {
        val (status, _, _, _) = it
        // The progress dialog is dismissed on every emission, before the status is checked.
        ViewUtils.dismissProgressDialog()
        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // Tells the chat screen that the report went through.
                InboxChatController.updateReportStatus(true)
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(
                    InboxLandingFragment::class.java.toString() + " - Error happening when submitting an issue"
                )
                // On failure the user sees a negative banner and the error is also logged.
                CustomBannerCreator.displayBannerResponse(
                    requireActivity(),
                    getString(R.string.inbox_report_issue_failed_message),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
            else -> return@Observer
        }
    }
}
