/*
 * Backs the therapist inbox: it loads announcements, chat lists, chat messages and report reasons,
 * sends messages and reports issues through SootheRepository, and publishes each result through
 * its own LiveData. Every loader runs on an IO coroutine scope under one SupervisorJob. If the
 * loader's LiveData already has observers or a value, the loader first swaps in a fresh instance.
 * It then captures the current instance and posts the repository result into it, so a caller must
 * start the loader before calling the matching getter. The two chat-opening methods observe their
 * own request, build chat and appointment info, and pass a chat fragment to a caller-supplied
 * loader. The phone bridge methods either dial a known number or ask ProductsSharedViewModel to
 * create a bridge, and onCleared cancels outstanding requests.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.callbacks.PhoneBridgeCallback
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.InboxLocalUtils
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatMessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment
import net.evlania.shared_ui.inbox.model.chatModel.ChatGeneralInfo
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController

/**
 * All request results arrive through postValue, because every request coroutine runs on
 * Dispatchers.IO and not on the main thread.
 */
class InboxChatViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {

    /**
     * simpleName is null only for anonymous or local classes, so the fallback string is used only
     * in that case. The tag is passed to every getDefaultExceptionHandler call.
     */
    private val TAG: String = this::class.simpleName ?: "MessagesViewModel.kt"

    /**
     * These result holders are var because the loaders replace them. A reference taken from a
     * getter before a later loader call keeps pointing at the old instance and never receives the
     * newer result.
     */
    private var mAnnouncementsData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    private var mChatListData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    private var mReportReasonsData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    private var mChatMessagesByIdData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    private var mSendMessageData: MutableLiveData<ChatSendMessageResponse> =
        MutableLiveData()
    private var mLoadMoreNewMessagesData: MutableLiveData<ChatSendMessageResponse> =
        MutableLiveData()
    private var mCreateOrFetchChatData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    private var mReportIssueData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()

    /**
     * Receives the unread chat total from updateMessagesCounter; no loader replaces it.
     */
    private var mMessagesCounterObs: MutableLiveData<Int> =
        MutableLiveData()
    private val mAnnouncementsCounterObs: MutableLiveData<Int> =
        MutableLiveData()

    /**
     * With a SupervisorJob, one failed request does not cancel the other requests running in the
     * same scope. onCleared cancels its children when the view model goes away.
     */
    private val viewModelJob: CompletableJob = SupervisorJob()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Every getter returns whatever instance is current at the moment of the call. Call the loader
     * first and then the getter, as openCreatedChat does with loadOlderMessagesByPage and
     * getChatMessagesById.
     */
    fun getReportReasonsResponse(): MutableLiveData<ServiceResponse<Any>> =
        mReportReasonsData

    fun getAnnouncementsResponse(): MutableLiveData<ServiceResponse<Any>> =
        mAnnouncementsData

    fun getChatListResponse(): MutableLiveData<ServiceResponse<Any>> =
        mChatListData

    fun getChatMessagesById(): MutableLiveData<ServiceResponse<Any>> =
        mChatMessagesByIdData

    fun getMessageCounterUpdate(): MutableLiveData<Int> =
        mMessagesCounterObs

    fun getAnnouncementCounterUpdate(): MutableLiveData<Int> =
        mAnnouncementsCounterObs

    fun getNewMessageSentResponse(): MutableLiveData<ChatSendMessageResponse> =
        mSendMessageData

    fun getMoreNewMessagesResponse(): MutableLiveData<ChatSendMessageResponse> =
        mLoadMoreNewMessagesData

    fun getReportIssueResponse(): MutableLiveData<ServiceResponse<Any>> =
        mReportIssueData

    /**
     * Private because only the createOrFetchExistingChat overload that takes a LifecycleOwner
     * observes this result.
     */
    private fun getCreateOrFetchChatResponse(): MutableLiveData<ServiceResponse<Any>> =
        mCreateOrFetchChatData

    /**
     * Each pair holds a LiveData and the observer that was attached to that exact instance. The
     * removal therefore reaches the right object even after a loader has swapped the field to a
     * newer instance.
     */
    fun removeObservers(observers: ArrayList<Pair<MutableLiveData<ServiceResponse<Any>>, Observer<ServiceResponse<Any>>>>) {
        observers.forEach {
            it.first.removeObserver(it.second)
        }
    }

    /**
     * Uses postValue, so it can be called from a background thread as well as the main thread.
     */
    fun updateMessagesCounter(messagesList: ArrayList<ChatListItemResponse>) {
        val countOfUnreadMessages = getUnreadChatCount(messagesList)
        mMessagesCounterObs.postValue(countOfUnreadMessages)
    }

    /**
     * Sums the non-null, unseen chats of every list item. For example, items with chats [seen,
     * unseen, null] and [unseen, unseen] give 1 + 2 = 3. An empty list gives 0.
     */
    fun getUnreadChatCount(messagesList: ArrayList<ChatListItemResponse>): Int {
        return messagesList.sumOf {
            it.chats.filter { chat -> chat != null && !chat.seen }.size
        }
    }

    fun updateAnnouncementsCounter(announcementList: ArrayList<AnnouncementData>) {
        val countOfAnnouncements = getUnreadAnnouncementsCount(announcementList)
        mAnnouncementsCounterObs.postValue(countOfAnnouncements)
    }

    /**
     * Counts the non-null announcements whose read flag is false. For example, [read, unread,
     * null, unread] gives 2.
     */
    fun getUnreadAnnouncementsCount(announcementList: ArrayList<AnnouncementData>): Int {
        return announcementList.filter { announcement -> announcement != null && !announcement.read }.size
    }

    /**
     * messageId is passed to the repository unchanged. openCreatedChat passes null here to load a
     * chat without an anchor message.
     */
    fun loadOlderMessagesByPage(chatId: Int, messageId: Int?) {
        // A fresh LiveData keeps an earlier result from being redelivered to new observers
        if (mChatMessagesByIdData.hasActiveObservers() || mChatMessagesByIdData.value != null) {
            mChatMessagesByIdData = MutableLiveData()
        }
        // The exception handler is built with this same instance, so a thrown failure is posted
        // where the normal result would have gone.
        val data = mChatMessagesByIdData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // The result lands in the LiveData instance that existed at launch, even when a later
            // call has swapped in another one meanwhile.
            data.postValue(
                sootheRepository.getChatMessagesById(
                    chatId,
                    messageId
                )
            )
        }
    }

    /**
     * chatListPage goes straight to the repository. This method does no paging bookkeeping of its
     * own.
     */
    fun fetchChatMessagesList(chatListPage: Int) {
        if (mChatListData.hasActiveObservers() || mChatListData.value != null) {
            mChatListData = MutableLiveData()
        }
        val data = mChatListData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getChatList(chatListPage))
        }
    }

    fun fetchReportReasons() {
        if (mReportReasonsData.hasActiveObservers() || mReportReasonsData.value != null) {
            mReportReasonsData = MutableLiveData()
        }
        val data = mReportReasonsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getReportReasons())
        }
    }

    /**
     * User.currentUserId is read inside the coroutine, so the id in effect when the request runs
     * is the one used.
     */
    fun getAnnouncementMessagesList() {
        if (mAnnouncementsData.hasActiveObservers() || mAnnouncementsData.value != null) {
            mAnnouncementsData = MutableLiveData()
        }
        val data = mAnnouncementsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getMessages(User.currentUserId))
        }
    }

    /**
     * The close result is posted into the same field as the announcement list, so whoever observes
     * getAnnouncementsResponse after this call gets the close response, not a list. An observer
     * still attached to the older list instance does not see it.
     */
    fun closeAnnouncements(announcementId: Int) {
        if (mAnnouncementsData.hasActiveObservers() || mAnnouncementsData.value != null) {
            mAnnouncementsData = MutableLiveData()
        }
        // The body only sets read to true, which marks the announcement as read on the server.
        val messageRequestObject = MessageRequest(
            messageRequestBody = MessageRequestBody(
                read = true
            )
        )
        val data = mAnnouncementsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.closeMessage(
                    User.currentUserId,
                    announcementId,
                    messageRequestObject
                )
            )
        }
    }

    /**
     * Catches any exception thrown in a send or follow-up load coroutine, including a failed cast.
     * It turns the exception into a FAILED_MESSAGE_CELL that keeps the typed date and text, with
     * null chat data, so the UI always receives an outcome.
     */
    private fun failedMessageHandler(
        data: MutableLiveData<ChatSendMessageResponse>,
        typedMessage: TypedChatMessageObject
    ) = CoroutineExceptionHandler { _, _ ->
        data.postValue(
            ChatSendMessageResponse(
                TypedChatMessageObject(
                    InboxChatFragment.Companion.ChatMessageType.FAILED_MESSAGE_CELL,
                    typedMessage.createdTypedMessageDate,
                    typedMessage.chatMessage
                ),
                null
            )
        )
    }

    /**
     * Always answers with a ChatSendMessageResponse. A server FAILURE becomes a blocked or failed
     * cell, SUCCESS becomes a sender cell, and a thrown exception becomes a failed cell through
     * failedMessageHandler.
     */
    fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        if (mSendMessageData.hasActiveObservers() || mSendMessageData.value != null) {
            mSendMessageData = MutableLiveData()
        }
        val data = mSendMessageData
        coroutineIOScope.launch(failedMessageHandler(data, typedMessage)) {
            // Only the message text is sent, and it is null when the typed object has no
            // chatMessage.
            val chatRequestBody = ChatMessageRequestBody(typedMessage.chatMessage?.message)
            // Only FAILURE and SUCCESS statuses post anything. Any other status leaves the
            // LiveData untouched.
            when (val response = sootheRepository.sendNewMessage(chatId, chatRequestBody)) {
                is ServiceResponse<*> -> when (response.status) {
                    LiveDataMapperStatus.FAILURE -> {
                        // Messages rejected for profanity are shown as blocked rather than failed
                        val typedObject: TypedChatMessageObject =
                            if (response.exceptionData?.errorCode == "chat_message_rejected_profanity") {
                                TypedChatMessageObject(
                                    InboxChatFragment.Companion.ChatMessageType.BLOCKED_MESSAGE_CELL,
                                    typedMessage.createdTypedMessageDate,
                                    typedMessage.chatMessage
                                )
                            } else {
                                TypedChatMessageObject(
                                    InboxChatFragment.Companion.ChatMessageType.FAILED_MESSAGE_CELL,
                                    typedMessage.createdTypedMessageDate,
                                    typedMessage.chatMessage
                                )
                            }
                        // Whatever data the failed response carries is still passed along. If it
                        // is not a ChatListItemResponse, the cast throws, and failedMessageHandler
                        // posts a failed cell instead.
                        val messageResponse = ChatSendMessageResponse(
                            typedObject,
                            response.data as ChatListItemResponse?
                        )
                        data.postValue(messageResponse)
                    }
                    LiveDataMapperStatus.SUCCESS -> {
                        // A successful send keeps the original typing date but drops the message
                        // text. The server's chat data travels as the second field of the
                        // response.
                        val typedObject: TypedChatMessageObject =
                            TypedChatMessageObject(
                                InboxChatFragment.Companion.ChatMessageType.SENDER_MESSAGE_CELL,
                                typedMessage.createdTypedMessageDate,
                                null
                            )
                        val messageResponse = ChatSendMessageResponse(
                            typedObject, response.data as ChatListItemResponse?
                        )
                        data.postValue(messageResponse)
                    }
                }
            }
        }
    }

    /**
     * Fetches the messages that follow messageId and wraps the outcome in the same cell shapes as
     * sendMessage. The blocked case does not exist here, so every server failure becomes
     * FAILED_MESSAGE_CELL.
     */
    fun loadFollowingPageForNewMessages(
        chatId: Int,
        messageId: Int?,
        typedMessage: TypedChatMessageObject
    ) {
        if (mLoadMoreNewMessagesData.hasActiveObservers() || mLoadMoreNewMessagesData.value != null) {
            mLoadMoreNewMessagesData = MutableLiveData()
        }
        val data = mLoadMoreNewMessagesData
        coroutineIOScope.launch(failedMessageHandler(data, typedMessage)) {
            when (val response = sootheRepository.getChatMessagesById(
                chatId,
                messageId
            )) {
                is ServiceResponse<*> -> when (response.status) {
                    // typedMessage is echoed back with its text kept, so the caller can show the
                    // pending message as failed.
                    LiveDataMapperStatus.FAILURE -> {
                        val typedObject: TypedChatMessageObject =
                            TypedChatMessageObject(
                                InboxChatFragment.Companion.ChatMessageType.FAILED_MESSAGE_CELL,
                                typedMessage.createdTypedMessageDate,
                                typedMessage.chatMessage
                            )
                        val messageResponse = ChatSendMessageResponse(
                            typedObject,
                            response.data as ChatListItemResponse?
                        )
                        data.postValue(messageResponse)
                    }
                    // As in sendMessage, the success cell carries only the date, and the fetched
                    // chat page is the second field.
                    LiveDataMapperStatus.SUCCESS -> {
                        val typedObject: TypedChatMessageObject =
                            TypedChatMessageObject(
                                InboxChatFragment.Companion.ChatMessageType.SENDER_MESSAGE_CELL,
                                typedMessage.createdTypedMessageDate,
                                null
                            )
                        val messageResponse = ChatSendMessageResponse(
                            typedObject, response.data as ChatListItemResponse?
                        )
                        data.postValue(messageResponse)
                    }
                }
            }
        }
    }

    /**
     * The request body is passed through unchanged. Success and failure both arrive as a
     * ServiceResponse on getReportIssueResponse.
     */
    fun reportIssue(chatId: Int, reportReasonRequestBody: ReportIssueRequestBody) {
        if (mReportIssueData.hasActiveObservers() || mReportIssueData.value != null) {
            mReportIssueData = MutableLiveData()
        }
        val data = mReportIssueData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.reportIssue(
                    chatId,
                    reportReasonRequestBody
                )
            )
        }
    }

    /**
     * Results go only to the private holder read by the observing overload below.
     */
    fun createOrFetchExistingChat(array: ParticipantIdsArray) {
        if (mCreateOrFetchChatData.hasActiveObservers() || mCreateOrFetchChatData.value != null) {
            mCreateOrFetchChatData = MutableLiveData()
        }
        val data = mCreateOrFetchChatData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.createOrFetchExistingChat(array))
        }
    }

    /**
     * An appointment (cartProduct) wins over an offer when both are present. Either branch also
     * writes InboxLocalUtils.cartType as a side effect. Missing fields fall back to empty strings
     * and the America/Los_Angeles zone. A null phoneBridgeEnabled counts as true for appointments
     * and false for offers. With neither cart present, the result is null and cartType is left
     * unchanged.
     */
    private fun getInboxChatApptData(
        chatListItemResponse: ChatListItemResponse?,
        phoneBridgeEnabled: Boolean?
    ): InboxChatAppointment? {
        return if (chatListItemResponse?.cartProduct != null) {
            InboxLocalUtils.cartType = Appointment.APPOINTMENT_ENUM_TYPE.lowercase()
            chatListItemResponse.cartProduct?.let {
                InboxChatAppointment(
                    it.id,
                    it.status ?: "",
                    it.date?.dateTime?.let { date -> DateTime(date) },
                    it.modalityTitle ?: "",
                    it.modalityImage ?: "",
                    prepareListOfPhoneBridgeParticipantsList(it),
                    phoneBridgeEnabled ?: true,
                    it.date?.timeZone ?: "America/Los_Angeles"
                )
            }
        } else if (chatListItemResponse?.cartProductOffer != null) {
            // The offer's matchType is preferred; the lowercased offer enum type is used only when
            // matchType is null.
            InboxLocalUtils.cartType = chatListItemResponse.cartProductOffer?.matchType ?: Appointment.OFFER_ENUM_TYPE.lowercase()
            chatListItemResponse.cartProductOffer?.let {
                InboxChatAppointment(
                    it.id,
                    it.status ?: "",
                    it.offerCartProduct?.dateTime?.dateTime?.let { date -> DateTime(date) },
                    it.offerCartProduct?.modalityTitle ?: "",
                    it.offerCartProduct?.modalityImage ?: "",
                    arrayListOf(),
                    phoneBridgeEnabled ?: false,
                    it.offerCartProduct?.dateTime?.timeZone ?: "America/Los_Angeles"
                )
            }
        } else {
            null
        }
    }

    /**
     * The first entry is always the client, with pro id -1. Each partner cart product then adds
     * one therapist entry. For example, two partner products give three entries, and a null cart
     * gives a single "Client" entry with appointment id -1. createPhoneBridge treats a pro id of
     * -1 as the client. A therapist whose pro id is null also gets -1 and is therefore handled the
     * same way.
     */
    private fun prepareListOfPhoneBridgeParticipantsList(cart: AppointmentDetails?): ArrayList<PhoneBridgeParticipantInfo> {
        val mList: ArrayList<PhoneBridgeParticipantInfo> = arrayListOf()
        val callPhoneBridgeObject = cart?.phoneBridges
        mList.add(
            PhoneBridgeParticipantInfo(
                cart?.clientName ?: "Client",
                -1,
                callPhoneBridgeObject?.call,
                callPhoneBridgeObject != null,
                cart?.client?.clientAvatar,
                "client",
                cart?.id ?: -1
            )
        )
        cart?.partnerCartProducts?.forEach {
            mList.add(
                PhoneBridgeParticipantInfo(
                    it.pro?.firstName ?: "Pro",
                    it.pro?.id ?: -1,
                    it.phoneBridges?.call,
                    it.phoneBridges != null,
                    it.pro?.avatarURL,
                    "therapist",
                    cart.id
                )
            )
        }
        return mList
    }

    /**
     * Starts the request, then observes the holder that the request just captured. The observer is
     * tied to lifecycleOwner, and since each call adds a new observer, callers should remove them
     * through removeObservers when needed. On success it sends the view analytic, builds the
     * appointment and chat info, and loads the chat fragment.
     */
    fun createOrFetchExistingChat(
        participantsArray: ParticipantIdsArray,
        lifecycleOwner: LifecycleOwner,
        context: android.content.Context,
        reportReasonsList: ArrayList<net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason>,
        createPhoneBridgeFn: kotlin.reflect.KFunction<Unit>,
        chatEventInterface: net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface,
        globalEventInterface: net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface,
        phoneBridgeEnabled: Boolean?,
        loadFragmentFn: (androidx.fragment.app.Fragment, String, Boolean, Int, Int) -> Unit
    ) {
        createOrFetchExistingChat(participantsArray)
        getCreateOrFetchChatResponse().observe(lifecycleOwner) {
            val status = it.status
            val data = it.data
            val exceptionData = it.exceptionData
            // Progress dialog values are cleared before the status is examined, so this happens
            // for both FAILURE and SUCCESS.
            ViewUtils.clearProgressDialogValues()
            when (status) {
                LiveDataMapperStatus.FAILURE -> {
                    CustomAlertDialog.Builder(
                        context,
                        context.getString(R.string.title_error),
                        exceptionData?.errorMessage.toString()
                    ).build().show()
                }
                LiveDataMapperStatus.SUCCESS -> {
                    // SUCCESS is expected to carry a ChatListItemResponse; any other payload makes
                    // this cast throw on the main thread.
                    val chatResponse = (data as ChatListItemResponse)
                    sendMessageViewAnalytic(chatResponse)
                    val appointment: InboxChatAppointment? =
                        getInboxChatApptData(chatResponse, phoneBridgeEnabled)
                    val chatGeneralInfo: ChatGeneralInfo =
                        ChatGeneralInfo(
                            chatResponse.chatId,
                            chatResponse.chatMessagesRemaining,
                            chatResponse.participants,
                            ArrayList<ChatMessage?>(chatResponse.chats)
                        )
                    val chatList: ArrayList<ChatMessage> = arrayListOf()
                    chatList.addAll(chatResponse.chats)
                    chatGeneralInfo.chats?.clear()
                    chatGeneralInfo.chats?.addAll(chatList)
                    loadFragmentFn(
                        InboxChatController.getInboxChatInstance(
                            chatGeneralInfo,
                            appointment,
                            reportReasonsList,
                            chatEventInterface,
                            createPhoneBridgeFn as (PhoneBridgeParticipantInfo?) -> Unit,
                            globalEventInterface
                        ),
                        "inbox_chat_instance",
                        false,
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom
                    )
                }
            }
        }
    }

    /**
     * Opens an existing chat by id by loading its messages with a null messageId. Unlike
     * createOrFetchExistingChat, it clears the direct-navigation parameters on any result, and it
     * passes the chat list to the fragment without rebuilding it.
     */
    fun openCreatedChat(
        chatId: Int,
        lifecycleOwner: LifecycleOwner,
        context: android.content.Context,
        reportReasonsList: ArrayList<net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason>,
        createPhoneBridgeFn: kotlin.reflect.KFunction<Unit>,
        chatEventInterface: net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface,
        phoneBridgeEnabled: Boolean?,
        globalEventInterface: net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface,
        loadFragmentFn: (androidx.fragment.app.Fragment, String, Boolean, Int, Int) -> Unit
    ) {
        loadOlderMessagesByPage(chatId, null)
        getChatMessagesById().observe(lifecycleOwner) {
            val status = it.status
            val data = it.data
            val exceptionData = it.exceptionData
            ViewUtils.clearProgressDialogValues()
            InboxLocalUtils.clearDirectNavigationParameters()
            when (status) {
                LiveDataMapperStatus.FAILURE -> {
                    CustomAlertDialog.Builder(
                        context,
                        context.getString(R.string.title_error),
                        exceptionData?.errorMessage.toString()
                    ).build().show()
                }
                LiveDataMapperStatus.SUCCESS -> {
                    val chatResponse = (data as ChatListItemResponse)
                    sendMessageViewAnalytic(chatResponse)
                    val appointment: InboxChatAppointment? =
                        getInboxChatApptData(chatResponse, phoneBridgeEnabled)
                    val chatGeneralInfo: ChatGeneralInfo =
                        ChatGeneralInfo(
                            chatResponse.chatId,
                            chatResponse.chatMessagesRemaining,
                            chatResponse.participants,
                            ArrayList<ChatMessage?>(chatResponse.chats)
                        )
                    loadFragmentFn(
                        InboxChatController.getInboxChatInstance(
                            chatGeneralInfo,
                            appointment,
                            reportReasonsList,
                            chatEventInterface,
                            createPhoneBridgeFn as (PhoneBridgeParticipantInfo?) -> Unit,
                            globalEventInterface
                        ),
                        "inbox_chat_instance",
                        false,
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the participant info is null. A known, non-empty call number is dialled
     * directly, with every '+' stripped: "+100" becomes "tel:100". In every other case a new
     * bridge is requested as a call, flagged as a partner bridge unless partnerProId is -1.
     */
    fun createPhoneBridge(
        phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo?,
        activity: BaseActivity,
        appointmentId: Int,
        productsSharedViewModel: ProductsSharedViewModel
    ) {
        phoneBridgeParticipantInfo?.let {
            if (it.phoneBridgeExists) {
                val phoneBridgeUtils = PhoneBridgeUtils(activity)
                val phoneNumber = it.callPhoneNumber
                if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                    phoneBridgeUtils.callPhone("tel:${phoneNumber.replace("+", "")}")
                } else {
                    makePhoneBridgeConnection(
                        true,
                        phoneBridgeParticipantInfo.partnerProId != -1,
                        it.partnerProId,
                        activity,
                        appointmentId,
                        productsSharedViewModel
                    )
                }
            } else {
                makePhoneBridgeConnection(
                    true,
                    phoneBridgeParticipantInfo.partnerProId != -1,
                    it.partnerProId,
                    activity,
                    appointmentId,
                    productsSharedViewModel
                )
            }
        }
    }

    /**
     * isCall only decides whether the phone or the text callback receives the result. The progress
     * dialog is shown before the request and is handed to that callback. createPhoneBridge always
     * passes true.
     */
    fun makePhoneBridgeConnection(
        isCall: Boolean,
        isPartner: Boolean,
        partnerId: Int,
        activity: BaseActivity,
        appointmentId: Int,
        productsSharedViewModel: ProductsSharedViewModel
    ) {
        val customProgressDialog = CustomProgressDialog(activity)
        if (isCall) {
            customProgressDialog.show()
            productsSharedViewModel.createPhoneBridge(
                isPartner,
                appointmentId,
                partnerId,
                PhoneBridgeCallback.PhoneBridgePhoneCallback(activity, customProgressDialog)
            )
        } else {
            customProgressDialog.show()
            productsSharedViewModel.createPhoneBridge(
                isPartner,
                appointmentId,
                partnerId,
                PhoneBridgeCallback.PhoneBridgeTextCallback(activity, customProgressDialog)
            )
        }
    }

    /**
     * Reports "empty" when there are no chats, "unread" when any non-null chat is unseen, and
     * "read" otherwise. The participant count is 2 when partner products exist and 1 when they
     * don't. A chat with no cart reports 0 participants and "none" for state and title.
     */
    private fun sendMessageViewAnalytic(chatListItemResponse: ChatListItemResponse) {
        val readState = if (chatListItemResponse.chats.isNotEmpty()) {
            if (chatListItemResponse.chats.any { obj -> obj != null && !obj.seen }) "unread" else "read"
        } else {
            "empty"
        }

        if (chatListItemResponse.cartProduct != null) {
            val cartItem = chatListItemResponse.cartProduct!!
            AppTracking.Inbox.inboxViewMessage(
                "fragment_inbox_chat",
                readState,
                AppTracking.Inbox.clickSource ?: "",
                !cartItem.partnerCartProducts.isNullOrEmpty(),
                if (!cartItem.partnerCartProducts.isNullOrEmpty()) 2 else 1,
                cartItem.state ?: "",
                cartItem.isSpecial(),
                cartItem.modalityTitle ?: ""
            )
        } else if (chatListItemResponse.cartProductOffer != null) {
            val cartItem = chatListItemResponse.cartProductOffer!!
            AppTracking.Inbox.inboxViewMessage(
                "fragment_inbox_chat",
                readState,
                AppTracking.Inbox.clickSource ?: "",
                !cartItem.offerCartProduct?.partnerCartProductsList.isNullOrEmpty(),
                if (!cartItem.offerCartProduct?.partnerCartProductsList.isNullOrEmpty()) 2 else 1,
                cartItem.status ?: "",
                cartItem.isRebookForYou,
                cartItem.modalityTitle ?: ""
            )
        } else {
            AppTracking.Inbox.inboxViewMessage(
                "fragment_inbox_chat",
                readState,
                AppTracking.Inbox.clickSource ?: "",
                false,
                0,
                "none",
                false,
                "none"
            )
        }
    }

    /**
     * Cancels every running request, so none of them posts a result after the view model is
     * cleared. Because cancelChildren leaves viewModelJob itself active, the scope could still
     * launch new work.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
    }
}
