package net.evlania.shared_ui.inbox.model.chatModel

/** The chat participant flagged current_user; -1 and empty strings when there is none. */
data class CurrentUserInfo(
    var userId: Int,
    var name: String,
    var userKind: String
)
