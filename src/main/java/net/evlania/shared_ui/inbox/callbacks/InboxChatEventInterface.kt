package net.evlania.shared_ui.inbox.callbacks

import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject

/**
 * The chat screen's requests to the screen that opened it, which talks to the server and answers
 * through InboxChatController.
 */
interface InboxChatEventInterface {
    fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject)

    /** page is the id of the oldest loaded message; null asks for the newest page. */
    fun loadOlderMessagesByPage(chatId: Int, page: Int?)

    /** Asks for the page older than message id page, while new messages are caught up after a send. */
    fun loadFollowingPageForNewMessages(chatId: Int, page: Int, typedMessage: TypedChatMessageObject)

    fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String)
}
