package net.evlania.shared_ui.inbox.model.analyticModel

/** A report sent from the chat: its reason and whether the reported member is a pro. */
data class AnalyticInboxReportEvent(
    val reason: String,
    val isPartnerPro: Boolean
)
