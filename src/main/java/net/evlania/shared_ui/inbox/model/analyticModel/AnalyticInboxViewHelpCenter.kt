package net.evlania.shared_ui.inbox.model.analyticModel

/** The help center opened from the chat menu. */
data class AnalyticInboxViewHelpCenter(
    val originScreen: String = "fragment_inbox_chat",
    val clickSource: String = "chat_interface"
)
