package net.evlania.shared_ui.inbox.callbacks

import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxMessageSend
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxReportEvent
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxViewHelpCenter
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment

/**
 * What the chat asks of the app that hosts it: leaving the chat, the app's own screens and its
 * analytics.
 */
interface InboxGlobalEventInterface {
    fun openTermsAndConditions()
    fun closeInboxInterface()
    fun openCartDetails(chatAppt: InboxChatAppointment?)
    fun visitHelpCenter()
    fun navigateToAfterSuccessReportIssue()
    fun sendAnalyticEventInboxInitPhoneBridge()
    fun sendAnalyticEventInboxMessageSend(event: AnalyticInboxMessageSend)
    fun sendAnalyticEventInboxHelpCenterView(event: AnalyticInboxViewHelpCenter)
    fun sendAnalyticEventInboxFinalizeReport(event: AnalyticInboxReportEvent)
}
