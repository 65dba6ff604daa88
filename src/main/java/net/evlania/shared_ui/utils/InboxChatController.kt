package net.evlania.shared_ui.utils

import androidx.lifecycle.MutableLiveData
import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType
import net.evlania.shared_ui.inbox.fragments.chat.InboxFragment
import net.evlania.shared_ui.inbox.model.chatModel.ChatGeneralInfo
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject

/**
 * The app's way into the chat: it builds the chat screen, and hands the server's answers (sent
 * messages, older pages, report results) to the chat on screen.
 */
object InboxChatController {
    /**
     * The chat screen in use, while it is open (also under a screen opened from it); InboxFragment
     * sets it when it shows the chat.
     */
    var inboxChatInstance: InboxChatFragment? = null
        get() = field?.takeIf { it.isAdded }

    /** The result of the last report sent; the report form waits for true. */
    val publishReportSubmissionState: MutableLiveData<Boolean> = MutableLiveData()

    fun getInboxChatInstance(
        chatInfo: ChatGeneralInfo,
        apptDetails: InboxChatAppointment?,
        reportReasonsList: ArrayList<ChatReportReason>,
        chatEventInterface: InboxChatEventInterface,
        createPhoneBridgeFn: (PhoneBridgeParticipantInfo?) -> Unit,
        globalEventInterface: InboxGlobalEventInterface
    ): InboxFragment {
        val fragment = InboxFragment.newInstance(
            chatInfo, apptDetails, chatEventInterface, globalEventInterface, createPhoneBridgeFn
        )
        InboxChatUtils.listOfReportReasons = reportReasonsList
        return fragment
    }

    /**
     * A send was answered. A sent message is followed by the newest page of the chat: while that
     * page doesn't reach the newest message on screen, the page before it is asked for and this
     * page kept; then the new messages and those still sending replace the sending cells. A
     * failed or blocked send replaces its own cell.
     */
    fun updateSentMessageStatus(
        newPersistedMessage: TypedChatMessageObject,
        remainingMessagesCounter: Int?,
        unloadedMessages: ArrayList<ChatMessage>?
    ) {
        val chatFragment = inboxChatInstance ?: return
        if (chatFragment.view == null) return
        val page: ArrayList<ChatMessage?> = ArrayList(unloadedMessages ?: arrayListOf())

        if (newPersistedMessage.chatObjectType == ChatMessageType.SENDER_MESSAGE_CELL
            && page.isNotEmpty() && (remainingMessagesCounter ?: 0) > 0
            && InboxChatUtils.checkForNextMessagesPaginationNeedAndContinue(page)
        ) {
            InboxFragment.chatEventInterface?.loadFollowingPageForNewMessages(
                InboxChatUtils.chatInfo?.chatId ?: -1,
                page.minOf { it?.messageId ?: 0 },
                newPersistedMessage
            )
            return
        }

        val newMessages = ArrayList(InboxChatUtils.prepareNewMessagesList(newPersistedMessage, page))
        InboxChatUtils.temporalAcceptedMessagesList.clear()
        chatFragment.chatMessagesAdapter.addNewMessages(newMessages)
    }

    /**
     * An older page arrived: its messages join the chat (the next page is asked from the oldest
     * of them) and go on top of the list; with none remaining the loading cell goes.
     */
    fun addOlderMessages(olderMessages: ArrayList<ChatMessage>, remainingMessagesCounter: Int) {
        val chatFragment = inboxChatInstance ?: return
        InboxChatUtils.chatInfo?.let {
            it.chatMessagesRemaining = remainingMessagesCounter
            it.chats?.addAll(olderMessages)
        }
        if (chatFragment.view == null) return
        val finished = remainingMessagesCounter == 0
        InboxChatFragment.olderMessagesLoadFinished = finished
        chatFragment.chatMessagesAdapter.addOlderMessages(
            InboxChatUtils.prepareOlderMessagesList(ArrayList<ChatMessage?>(olderMessages)),
            finished
        )
    }

    /** Hands the report's result to the report form; later forms don't see it again. */
    fun updateReportStatus(success: Boolean) {
        publishReportSubmissionState.value = success
        publishReportSubmissionState.value = false
    }
}
