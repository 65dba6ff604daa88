/*
 * Holds the shared state of one inbox chat: chat info, appointment, current user, report-flow
 * fields and the typed message lists. Raw ChatMessage pages are turned into sender, blocked or
 * receiver cells, sorted by parsed accepted date, and merged into typedChatMessagesList, which
 * starts oldest first with a loading cell at index 0 once a page is full. New messages are first
 * buffered in temporalAcceptedMessagesList by checkForNextMessagesPaginationNeedAndContinue or
 * prepareNewMessagesList, then merged. saveChatInfo must run before createPhoneBridgeFn is read,
 * and clearChatInfo empties the chat state and lists between chats.
 */
package net.evlania.shared_ui.utils

import android.util.Log
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType
import net.evlania.shared_ui.inbox.model.chatModel.ChatGeneralInfo
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.CurrentUserInfo
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.ReportIssueSuccessContent
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject

object InboxChatUtils {
    var chatInfo: ChatGeneralInfo? = null
    var chatAppt: InboxChatAppointment? = null
    /**
     * Reading this before saveChatInfo has run throws UninitializedPropertyAccessException.
     */
    lateinit var createPhoneBridgeFn: (PhoneBridgeParticipantInfo?) -> Unit
    /**
     * Holds -1 until changed elsewhere. clearChatInfo leaves this, reportReason and
     * listOfReportReasons unchanged.
     */
    var reportReasonIdSelected: Int = -1
    var reportReason: String = ""
    var isSafetyRiskReportFlow: Boolean = false
    var listOfReportReasons: ArrayList<ChatReportReason> = arrayListOf()
    var currentUserInfo: CurrentUserInfo? = null

    /**
     * Buffer of newly arrived or just-settled messages. prepareNewMessagesList returns this same
     * list object, not a copy, so a caller holding it sees every later change.
     */
    var temporalAcceptedMessagesList: ArrayList<TypedChatMessageObject> = ArrayList()
    var typedChatMessagesList: ArrayList<TypedChatMessageObject> = ArrayList()
    /**
     * This object only removes entries from this list, matched by createdTypedMessageDate, and
     * copies the rest into the accepted buffer.
     */
    var temporalSendingMessagesList: ArrayList<TypedChatMessageObject> = ArrayList()
    var temporalFailedMessagesList: ArrayList<TypedChatMessageObject> = ArrayList()

    /**
     * Never assigned in this object, so it must be set before it is read.
     */
    lateinit var reportIssueSuccessContent: ReportIssueSuccessContent

    fun saveChatInfo(
        chatGeneralInfo: ChatGeneralInfo,
        appt: InboxChatAppointment?,
        createPhoneBridgeFn: (PhoneBridgeParticipantInfo?) -> Unit
    ) {
        // The first participant flagged currentUser is taken. With no match or null participants,
        // the user gets id -1 and empty name and kind.
        val currentParticipant = chatGeneralInfo.participants?.firstOrNull { it.currentUser }
        this.currentUserInfo = CurrentUserInfo(
            currentParticipant?.userId ?: -1, currentParticipant?.name ?: "",
            currentParticipant?.userKind ?: ""
        )

        this.chatInfo = chatGeneralInfo
        // The appointment is rebuilt field by field, so chatAppt is a new object even though its
        // field values are shared with appt.
        this.chatAppt = appt?.let {
            InboxChatAppointment(
                it.apptId, it.state, it.date, it.modality, it.modalityImage,
                it.phoneBridgeParticipantInfoList, it.phoneBridgeEnabled, it.timezone
            )
        }

        Log.d("${InboxChatUtils::class.java}: ", chatAppt?.getDisplayChatApptDate() ?: "No date")
        this.createPhoneBridgeFn = createPhoneBridgeFn
    }

    /**
     * createPhoneBridgeFn and the report reason fields keep their values across this reset.
     */
    fun clearChatInfo() {
        this.currentUserInfo = null
        this.chatInfo = null
        this.chatAppt = null
        this.isSafetyRiskReportFlow = false

        typedChatMessagesList.clear()
        temporalAcceptedMessagesList.clear()
        temporalSendingMessagesList.clear()
        temporalFailedMessagesList.clear()
    }

    /**
     * Ten messages are sorted newest first, reversed to oldest first and get a loading cell,
     * giving 11 entries. Nine messages get no loading cell. Entries without a date sort last
     * before the reverse, so they end up first.
     */
    fun prepareInitialMessagesList(listOfChatMessages: ArrayList<ChatMessage?>?): ArrayList<TypedChatMessageObject> {
        val localList = ArrayList<TypedChatMessageObject>()
        typeChatMessages(listOfChatMessages, localList)

        if (localList.size > 1) localList.sortByDescending {
            it.createdTypedMessageDate?.let { date -> InboxDateUtils.mTimeFormatter.parseDateTime(date) }
        }

        localList.reverse()
        // A full page may have older messages, so a loading cell goes on top
        if (localList.size >= 10) {
            localList.add(0, TypedChatMessageObject(ChatMessageType.LOADING_MESSAGE_CELL, null))
        }

        // The page is appended to the end of the shared list, and the same entries are returned.
        typedChatMessagesList.addAll(localList)
        return localList
    }

    fun prepareOlderMessagesList(listOfOldMessages: ArrayList<ChatMessage?>?): ArrayList<TypedChatMessageObject> {
        val localList = ArrayList<TypedChatMessageObject>()
        typeChatMessages(listOfOldMessages, localList)

        if (localList.size > 1) localList.sortByDescending {
            it.createdTypedMessageDate?.let { date -> InboxDateUtils.mTimeFormatter.parseDateTime(date) }
        }

        // Index 0 is taken as the loading cell, so older messages go right after it; an empty
        // typedChatMessagesList makes this throw. That list runs oldest first, so the page goes in
        // reversed; the adapter takes the page newest first, as it is returned.
        typedChatMessagesList.addAll(1, localList.asReversed())
        return localList
    }

    /**
     * Returns false when the page already contains the newest persisted message, matched by
     * ChatMessage equality. It also returns false when nothing is persisted and
     * chatMessagesRemaining is 0. Otherwise every message is buffered as a SENDER_MESSAGE_CELL,
     * whoever sent it, and the method returns true. A null page adds nothing and returns true.
     */
    fun checkForNextMessagesPaginationNeedAndContinue(listOfNewMessages: ArrayList<ChatMessage?>?): Boolean {
        val recentPersistedMessage = getMostRecentPersistedMessage()
        if (recentPersistedMessage != null) {
            if (listOfNewMessages?.contains(recentPersistedMessage.chatMessage) == true) return false

            listOfNewMessages?.forEach {
                temporalAcceptedMessagesList.add(
                    TypedChatMessageObject(
                        ChatMessageType.SENDER_MESSAGE_CELL,
                        it?.acceptedMessageDate,
                        it
                    )
                )
            }
        } else {
            if (chatInfo?.chatMessagesRemaining == 0) return false
            listOfNewMessages?.forEach {
                temporalAcceptedMessagesList.add(
                    TypedChatMessageObject(
                        ChatMessageType.SENDER_MESSAGE_CELL,
                        it?.acceptedMessageDate,
                        it
                    )
                )
            }
        }

        return true
    }


    fun prepareNewMessagesList(
        persistedSendingMessage: TypedChatMessageObject,
        listOfNewMessages: ArrayList<ChatMessage?>?
    ): ArrayList<TypedChatMessageObject> {
        // This is looked up before any list changes. The lookup also re-sorts
        // typedChatMessagesList in place, newest first.
        val recentPersistedMessage = getMostRecentPersistedMessage()

        when (persistedSendingMessage.chatObjectType) {
            // A failed or blocked send leaves the pending list, matched by creation date, and
            // moves straight into the buffer. Any other type apart from SENDER changes no list
            // here, and the buffer is only re-sorted.
            ChatMessageType.FAILED_MESSAGE_CELL, ChatMessageType.BLOCKED_MESSAGE_CELL -> {
                temporalSendingMessagesList.removeAll { it.createdTypedMessageDate == persistedSendingMessage.createdTypedMessageDate }
                temporalAcceptedMessagesList.add(persistedSendingMessage)
            }

            ChatMessageType.SENDER_MESSAGE_CELL -> {
                mergeNewAndPendingMessagesAndUpdate(
                    persistedSendingMessage,
                    listOfNewMessages,
                    recentPersistedMessage
                )
            }

            else -> {}
        }

        if (temporalAcceptedMessagesList.size > 1) temporalAcceptedMessagesList.sortByDescending {
            it.createdTypedMessageDate?.let { date -> InboxDateUtils.mTimeFormatter.parseDateTime(date) }
        }

        // Sorted newest first, then reversed, so the returned buffer runs oldest first.
        temporalAcceptedMessagesList.reverse()
        return temporalAcceptedMessagesList
    }

    private fun mergeNewAndPendingMessagesAndUpdate(
        persistedSendingMessage: TypedChatMessageObject,
        listOfNewMessages: ArrayList<ChatMessage?>?,
        recentPersistedMessage: TypedChatMessageObject?
    ) {
        // Throws if listOfNewMessages is null. indexOf gives -1 when the persisted message is
        // absent or null, and then the whole page is used. A match at 3 keeps items 0 to 2, and a
        // match at 0 keeps nothing.
        val indexToCompare = listOfNewMessages!!.indexOf(recentPersistedMessage?.chatMessage)
        val listToWork = if (indexToCompare >= 0) {
            listOfNewMessages.subList(0, indexToCompare)
        } else listOfNewMessages

        // Cell types follow the same rules as typeChatMessages.
        listToWork.forEach {
            if (it?.currentUser == true) {
                if (it.rejected) {
                    temporalAcceptedMessagesList.add(
                        TypedChatMessageObject(
                            ChatMessageType.BLOCKED_MESSAGE_CELL,
                            it.acceptedMessageDate,
                            it
                        )
                    )
                } else
                    temporalAcceptedMessagesList.add(
                        TypedChatMessageObject(
                            ChatMessageType.SENDER_MESSAGE_CELL,
                            it.acceptedMessageDate,
                            it
                        )
                    )
            } else
                temporalAcceptedMessagesList.add(
                    TypedChatMessageObject(
                        ChatMessageType.RECEIVER_MESSAGE_CELL,
                        it?.acceptedMessageDate,
                        it
                    )
                )
        }

        // The whole buffer goes into the shared list, including entries buffered by earlier calls,
        // not only this page.
        typedChatMessagesList.addAll(temporalAcceptedMessagesList)

        // The just-persisted send leaves the pending list. The remaining pending sends join the
        // returned buffer but not typedChatMessagesList.
        temporalSendingMessagesList.removeAll { it.createdTypedMessageDate == persistedSendingMessage.createdTypedMessageDate }
        temporalAcceptedMessagesList.addAll(temporalSendingMessagesList)
    }

    /**
     * A message from the current user becomes BLOCKED when rejected and SENDER otherwise. Any
     * other message, including a null entry, becomes RECEIVER with its date and message possibly
     * null. Entries are appended to destinationList in page order.
     */
    private fun typeChatMessages(
        originList: ArrayList<ChatMessage?>?,
        destinationList: ArrayList<TypedChatMessageObject>
    ) {
        originList?.forEach {
            if (it?.currentUser == true) {
                if (it.rejected == true)
                    destinationList.add(
                        TypedChatMessageObject(
                            ChatMessageType.BLOCKED_MESSAGE_CELL,
                            it.acceptedMessageDate, it
                        )
                    )
                else
                    destinationList.add(
                        TypedChatMessageObject(
                            ChatMessageType.SENDER_MESSAGE_CELL,
                            it.acceptedMessageDate, it
                        )
                    )
            } else
                destinationList.add(
                    TypedChatMessageObject(
                        ChatMessageType.RECEIVER_MESSAGE_CELL,
                        it?.acceptedMessageDate, it
                    )
                )
        }
    }

    /**
     * Returns the newest entry by parsed date. An empty list gives null. Below ten entries the
     * whole list is sorted in place. From ten on, index 0 is skipped. With 12 entries, positions 1
     * to 11 are sorted and the newest is returned. Undated entries sort last, so one is returned
     * only when no entry has a date.
     */
    private fun getMostRecentPersistedMessage(): TypedChatMessageObject? {
        if (typedChatMessagesList.isEmpty()) return null
        return if (typedChatMessagesList.size < 10) {
            if (typedChatMessagesList.size > 1) typedChatMessagesList.sortByDescending {
                it.createdTypedMessageDate?.let { date -> InboxDateUtils.mTimeFormatter.parseDateTime(date) }
            }
            typedChatMessagesList[0]
        } else {
            // Index 0 holds the loading cell once the list is this long
            val sublist = typedChatMessagesList.subList(1, typedChatMessagesList.size)
            if (sublist.size > 1) sublist.sortByDescending {
                it.createdTypedMessageDate?.let { date -> InboxDateUtils.mTimeFormatter.parseDateTime(date) }
            }
            sublist[0]
        }
    }
}
