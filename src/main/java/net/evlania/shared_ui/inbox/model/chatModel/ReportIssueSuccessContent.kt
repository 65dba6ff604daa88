package net.evlania.shared_ui.inbox.model.chatModel

/** What the report issue info screen shows: an icon, a title, a description and its button. */
data class ReportIssueSuccessContent(
    var assetId: Int?,
    var title: String,
    var description: String,
    var actionText: String
)
