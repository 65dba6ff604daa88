package net.evlania.shared_ui.inbox.model.analyticModel

/**
 * A message sent from the chat. typeGroup: 0 with no chat, 1 for two participants, 2 for more.
 */
data class AnalyticInboxMessageSend(
    val isTherapistPresentInChat: Boolean,
    val typeGroup: Int
)
