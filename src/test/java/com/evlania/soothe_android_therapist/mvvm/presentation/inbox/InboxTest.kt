/*
 * Exercises the inbox end to end: sign-in, the inbox from the drawer, chats opened from its list,
 * then assertions on adapters, views, dialogs and what the stub server recorded through
 * InboxRoutes. A chat is reached through the static InboxChatController.inboxChatInstance, which
 * openChat clears before the tap and then waits for, so the test acts on the chat it just opened;
 * InboxChatUtils.chatInfo names the open chat. Lists are measured and laid out by hand before rows
 * are read, so their view holders are bound without a real screen. The later tests pin down how
 * messages sent meanwhile are merged and ordered, paging, recreation of the activity, and
 * fragments detached while a send is answered.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.AnnouncementFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.TermsOfServiceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxAnnouncementsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxChatFragment as ChatByIdFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxChatListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxLandingFragment
import com.evlania.stubserver.InboxRoutes
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType
import net.evlania.shared_ui.inbox.fragments.chat.InboxFragment
import net.evlania.shared_ui.inbox.fragments.reportIssue.ReportIssueInfoContentFragment
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The inbox's jobs from the launcher, the login and the drawer, against the stub server: the chat
 * list and a chat with its older messages, sending, reporting, calling through the phone bridge
 * and the announcements; then the rules they rest on.
 */
class InboxTest : AppTestBase() {

    /** The chat loads its pictures through Picasso. */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun chatListShowsUnreadChatsAndAChatLoadsItsOlderMessagesOnScroll() {
        val main = signIn()
        val list = openInbox(main)
        // Maria's chats, the latest activity first; James's chat with Olivia is not hers.
        assertEquals(listOf("Olivia B.", "James C., Noah K.", "Emma R."), (0 until 3).map { rowText(list, it, R.id.chat_preview_subject) })
        // Exactly three rows; the check above reads only the first three.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.chat_preview_new_messages_indicator).visibility)
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.chat_preview_new_messages_indicator).visibility)
        // tabBadge returns null for a hidden badge, so this also checks that the chats tab's badge
        // is shown.
        assertEquals("1", tabBadge(main, 0))

        val chat = openChat(main, list, 1)
        // The header: the chat's appointment, its status and time.
        val header = chat.binding.inboxSessionDescr.text.toString()
        // The status and the " · " separator lead the header; the date check below splits on that
        // separator.
        assertTrue(header.startsWith("Confirmed · "))
        // 14 messages: the newest 10 under a loading cell.
        assertEquals(11, chat.chatMessagesAdapter.itemCount)
        // The loading cell sits at index 0, above the oldest message loaded.
        assertEquals(ChatMessageType.LOADING_MESSAGE_CELL, chat.chatMessagesAdapter.adapterItems[0].chatObjectType)
        chat.binding.inboxChatMessagesList.smoothScrollToPosition(0)
        // The scroll to the top loads the 4 older messages and the loading cell goes: 10 + 4 = 14
        // items, with a message at index 0.
        waitUntil { chat.chatMessagesAdapter.itemCount == 14 }
        assertEquals("Hi both, looking forward to Tuesday.", chat.chatMessagesAdapter.adapterItems[0].chatMessage?.message)
        assertEquals("Perfect.", chat.chatMessagesAdapter.adapterItems[13].chatMessage?.message)
        // The header opens that appointment, at the time the header gives.
        chat.binding.inboxSessionDescriptionContainer.performClick()
        val date = fullScreen(main, "appointment_details_fragment").find(R.id.product_date_time) as TextView
        // The details set the date text once they load, so the prefix is awaited before it is
        // read.
        waitUntil { date.text.startsWith("New cart product date: ") }
        // Commas are dropped, " at " becomes a space and both sides are lowercased: "A, B at C"
        // becomes "a b c", which must equal the details' text after ": ".
        assertEquals(header.substringAfter(" · ").replace(",", "").replace(" at ", " ").lowercase(), date.text.toString().substringAfter(": ").lowercase())
    }

    @Test
    fun sentMessageShowsSendingThenSentAndProfanityShowsBlocked() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        val input = chat.binding.inputChatMessageEdittext
        // With an empty field the send arrow is hidden.
        assertEquals(View.GONE, chat.binding.chatUpArrow.visibility)

        input.setText("See you at 10")
        chat.binding.chatUpArrow.performClick()
        // Right after the tap, the last item is the pending message in a sending cell.
        val sending = chat.chatMessagesAdapter.adapterItems.last()
        assertEquals(ChatMessageType.SENDING_MESSAGE_CELL, sending.chatObjectType)
        // The field is emptied and nothing more can be sent from it.
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, chat.binding.chatUpArrow.visibility)
        // The sending cell turns into a sender cell once the server answers.
        waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.SENDER_MESSAGE_CELL }
        assertEquals("See you at 10", chat.chatMessagesAdapter.adapterItems.last().chatMessage?.message)
        // Three items before plus the sent one: the sending cell became the message rather than
        // staying beside it.
        assertEquals(4, chat.chatMessagesAdapter.itemCount)
        // The server's last stored text for chat 501 is the sent message.
        assertEquals("See you at 10", InboxRoutes.messageTexts(server, 501).last())

        input.setText("oh heck")
        chat.binding.chatUpArrow.performClick()
        waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.BLOCKED_MESSAGE_CELL }
        // The stub server keeps the refused text with a "(rejected) " prefix.
        assertEquals("(rejected) oh heck", InboxRoutes.messageTexts(server, 501).last())
        val blocked = chat.binding.inboxChatMessagesList.findViewHolderForAdapterPosition(chat.chatMessagesAdapter.itemCount - 1)!!
        // The blocked cell's text carries the terms link.
        assertTrue(blocked.itemView.findViewById<TextView>(R.id.chat_blocked_message).text.contains("Terms & Conditions."))
    }

    @Test
    fun reportAMemberOfAGroupChat() {
        val main = signIn()
        val list = openInbox(main)
        // The inbox loads the report reasons beside the chat list and hands them to the chats it opens then.
        waitUntil { reportReasonsLoaded(main) }
        val chat = openChat(main, list, 1)
        val root = startReport(chat, 1) // Harassment
        root.findViewById<TextView>(R.id.report_issue_edit_text).text = "Rude messages before the session"
        // In a group chat the member to report must be chosen first.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.report_issue_action).visibility)
        root.findViewById<View>(R.id.report_issue_group_report_selected_container).performClick()
        val members = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.report_selector_list)
        // Laid out by hand so the dialog's rows exist as children.
        members.measure(0, 0); members.layout(0, 0, 1000, 1000)
        val james = (0 until members.childCount).map { members.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.inbox_member_name).text == "James C." }
        james.performClick()
        settle()
        // Choosing a member shows the send action.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.report_issue_action).visibility)
        root.findViewById<View>(R.id.report_issue_action).performClick()

        // The confirmation is a ReportIssueInfoContentFragment among the chat screen's child
        // fragments.
        waitUntil { chatFragment(main).childFragmentManager.fragments.any { it is ReportIssueInfoContentFragment && it.view != null } }
        assertEquals(main.getString(R.string.report_issue_message_sent_title), root.findViewById<TextView>(R.id.message_sent_title).text.toString())
        // single() fails unless exactly one report reached the server.
        val report = InboxRoutes.reports(server).single()
        assertEquals(502, report.get("chat_id").asInt)
        assertEquals(102, report.get("reported_id").asInt)
        // The reason in row 1 of the list is sent as reason id 2.
        assertEquals(2, report.get("chat_report_reason_id").asInt)
        assertEquals("Rude messages before the session", report.get("reporter_notes").asString)
    }

    @Test
    fun aReportRefusedAndSentAgainShowsItsConfirmationOnce() {
        val main = signIn()
        val list = openInbox(main)
        waitUntil { reportReasonsLoaded(main) }
        val root = startReport(openChat(main, list, 0), 1)
        val details = root.findViewById<TextView>(R.id.report_issue_edit_text)
        // Only spaces: the server asks what happened.
        details.text = "   "
        // The first send carries only spaces.
        root.findViewById<View>(R.id.report_issue_action).performClick()
        // The failure message is matched anywhere under the window's decor view.
        waitUntil { showsText(main.window.decorView, main.getString(R.string.inbox_report_issue_failed_message)) }
        details.text = "Rude messages before the session"
        root.findViewById<View>(R.id.report_issue_action).performClick()
        waitUntil { chatFragment(main).childFragmentManager.fragments.any { it is ReportIssueInfoContentFragment && it.view != null } }
        settle()
        // One confirmation after two taps of the action.
        assertEquals(1, chatFragment(main).childFragmentManager.fragments.count { it is ReportIssueInfoContentFragment })
        // single(): the refused report is not kept, only the second one.
        assertEquals("Rude messages before the session", InboxRoutes.reports(server).single().get("reporter_notes").asString)
    }

    @Test
    fun callTheClientAndThePartnerProThroughThePhoneBridge() {
        val main = signIn()
        var chat = openChat(main, openInbox(main), 0)
        // The one-to-one chat shows the phone control and dials straight away.
        assertEquals(View.VISIBLE, chat.binding.inboxChatPhone.visibility)
        chat.binding.inboxChatPhone.performClick()
        assertEquals("tel:14155551000", waitForDial().dataString)

        closeChat(main)
        // The inbox is still showing, so the list is read again without the drawer.
        chat = openChat(main, inboxList(main), 1)
        // A group chat asks whom to call.
        chat.binding.inboxChatPhone.performClick()
        val members = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.inbox_chat_call_members_list)
        members.measure(0, 0); members.layout(0, 0, 1000, 1000)
        // Two members can be called; the row is then picked by its member name.
        assertEquals(2, members.adapter!!.itemCount)
        (0 until members.childCount).map { members.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.inbox_member_name).text == "James" }.performClick()
        assertEquals("tel:14155551002", waitForDial().dataString)
    }

    @Test
    fun withNoDialerTheCallSaysThePhoneIsUnavailable() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        // A tablet without telephony: no app takes the dial.
        shadowOf(app).checkActivities(true)
        chat.binding.inboxChatPhone.performClick()
        // Both the title and the message must appear among the dialog texts.
        waitUntil { dialogTexts().containsAll(listOf(main.getString(R.string.title_phoneunavailable),
            main.getString(R.string.no_phone_available_message))) }
    }

    @Test
    fun readAnAnnouncementAndTheUnreadCountDrops() {
        val main = signIn()
        openInbox(main)
        // The announcements tab's badge is at 2 before anything is read.
        waitUntil { tabBadge(main, 1) == "2" }
        // Page 1 of the view pager is the announcements list.
        main.findViewById<ViewPager>(R.id.inbox_viewpager).currentItem = 1
        settle()
        val list = fragmentTree(main).filterIsInstance<InboxAnnouncementsFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.announcements_list)
        assertEquals("Holiday bonus", rowText(list, 0, R.id.announcement_title))
        row(list, 0).performClick()
        // Reading one announcement drops its tab's badge from 2 to 1.
        waitUntil { tabBadge(main, 1) == "1" }
        // The drawer's inbox badge shows the user's unread chat messages (Olivia's last one).
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigationactivity_inbox_badge).visibility)
        assertEquals("1", main.findViewById<TextView>(R.id.navigationactivity_inbox_badge).text.toString())
        // The announcement opens as a single AnnouncementFragment in the activity's fragment
        // manager.
        val details = main.supportFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().single()
        assertEquals("Holiday bonus", details.requireView().findViewById<TextView>(R.id.announcement_detail_subject).text.toString())
        // Once read, the row's new indicator is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById<View>(R.id.announcement_new_message_indicator).visibility)
    }

    @Test
    fun fromAChatOpenTheHelpCenterAndTheTerms() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        chat.binding.inboxChatMenu.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inbox_chat_helpcenter_cell).performClick()
        // The help center opens as an ACTION_VIEW intent with the URL from the string resource.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(main.getString(R.string.main_help_center_url), browser.dataString)

        // The link of a blocked message opens the terms.
        chat.binding.inputChatMessageEdittext.setText("darn it")
        chat.binding.chatUpArrow.performClick()
        waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.BLOCKED_MESSAGE_CELL }
        val blocked = chat.binding.inboxChatMessagesList.findViewHolderForAdapterPosition(chat.chatMessagesAdapter.itemCount - 1)!!
            .itemView.findViewById<TextView>(R.id.chat_blocked_message)
        val text = blocked.text as Spanned
        // The blocked text has exactly one ClickableSpan; calling its onClick stands for a tap on
        // the link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(blocked)
        waitUntil { inFullScreen(main) is TermsOfServiceFragment }
    }

    // ---- the rules they rest on ----

    @Test
    fun messagesOfOthersSentMeanwhileJoinInOrderAfterASend() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        // A message from user 201 is put into chat 501 on the server only; the app is not told.
        InboxRoutes.receive(server, 501, 201, "Also, the gate code is 42")
        chat.binding.inputChatMessageEdittext.setText("Thanks")
        chat.binding.chatUpArrow.performClick()
        waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.SENDER_MESSAGE_CELL }
        assertEquals(
            listOf("Also, the gate code is 42", "Thanks"),
            chat.chatMessagesAdapter.adapterItems.takeLast(2).map { it.chatMessage?.message }
        )
        // Index 3 is the received message, placed after the three shown before and ahead of the
        // send.
        assertEquals(ChatMessageType.RECEIVER_MESSAGE_CELL, chat.chatMessagesAdapter.adapterItems[3].chatObjectType)
    }

    @Test
    fun aPageOfMessagesOfOthersSentMeanwhileJoinsOnceAfterASend() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        // A snapshot of the messages shown before anything changes.
        val shown = chat.chatMessagesAdapter.adapterItems.map { it.chatMessage?.message }
        // Nine messages from the other user are put on the server before the send.
        val others = (1..9).map { "Update $it" }
        others.forEach { InboxRoutes.receive(server, 501, 201, it) }
        chat.binding.inputChatMessageEdittext.setText("Thanks")
        chat.binding.chatUpArrow.performClick()
        // The newest page lacks the newest message shown, so the page before it is asked for; it
        // starts with that message, and none of it joins again.
        waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.SENDER_MESSAGE_CELL }
        // Each message appears once and in order: the shown ones, the nine updates, then the sent
        // one.
        assertEquals(shown + others + "Thanks", chat.chatMessagesAdapter.adapterItems.mapNotNull { it.chatMessage?.message })
    }

    @Test
    fun aMessageBeingWrittenStaysWhenTheDeviceTurns() {
        val main = signIn()
        openChat(main, openInbox(main), 0).binding.inputChatMessageEdittext.setText("See you at")
        // Recreating the activity stands for turning the device.
        main.recreate()
        settle()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        val chat = InboxChatController.inboxChatInstance!!
        assertEquals("See you at", chat.binding.inputChatMessageEdittext.text.toString())
        // One back-stack entry: the chat was restored, not added a second time.
        assertEquals(1, chat.parentFragmentManager.backStackEntryCount)
    }

    @Test
    fun aChatOpenedByItsIdOpensTheSameChatWhenTheDeviceTurns() {
        val main = signInTurnable()
        InboxChatController.inboxChatInstance = null
        main.get().supportFragmentManager.beginTransaction()
            .add(R.id.framelayout_navigationactivity_fullscreencontainer, ChatByIdFragment(502)).commit()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        main.recreate()
        // The screen opens its chat again over the restored one.
        waitUntil { main.get().supportFragmentManager.fragments.count { it is InboxFragment } == 2 }
        // The chat opened again is still 502.
        assertEquals(502, InboxChatUtils.chatInfo?.chatId)
    }

    @Test
    fun aSendAnsweredWhileTheChatsScreenWasAwayLetsTheNextMessageGo() {
        val main = signIn()
        val host = ChatByIdFragment(501)
        InboxChatController.inboxChatInstance = null
        main.supportFragmentManager.beginTransaction().add(R.id.framelayout_navigationactivity_fullscreencontainer, host).commit()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        send(InboxChatController.inboxChatInstance!!, "See you at 10")
        // The screen's view goes before the answer comes, then comes back with the chat.
        main.supportFragmentManager.beginTransaction().detach(host).commitNow()
        settle()
        // Cleared so the wait below can only end on the chat made when the host is attached again.
        InboxChatController.inboxChatInstance = null
        main.supportFragmentManager.beginTransaction().attach(host).commitNow()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        send(InboxChatController.inboxChatInstance!!, "Is there parking?")
        // The second message reaches the server, so the first send's answer did not leave sending
        // stuck.
        waitUntil { InboxRoutes.messageTexts(server, 501).last() == "Is there parking?" }
    }

    @Test
    fun aSendAnsweredWhileTheInboxWasAwayLetsTheNextMessageGo() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        val landing = fragmentTree(main).filterIsInstance<InboxLandingFragment>().first()
        send(chat, "See you at 10")
        // Detaching and attaching the inbox landing puts its view away and back while the first
        // send is answered.
        landing.parentFragmentManager.beginTransaction().detach(landing).commitNow()
        settle()
        landing.parentFragmentManager.beginTransaction().attach(landing).commitNow()
        send(chat, "Is there parking?")
        // The second message still reaches the server.
        waitUntil { InboxRoutes.messageTexts(server, 501).last() == "Is there parking?" }
    }

    @Test
    fun aShortChatReadToItsTopAndGrowingToTenMessagesShowsThemAll() {
        val main = signIn()
        val chat = openChat(main, openInbox(main), 0)
        // Scrolled to the top: no older messages remain.
        chat.binding.inboxChatMessagesList.smoothScrollToPosition(0)
        settle()
        (1..7).forEach {
            send(chat, "Note $it")
            waitUntil { chat.chatMessagesAdapter.adapterItems.last().chatObjectType == ChatMessageType.SENDER_MESSAGE_CELL }
        }
        // The adapter must equal the server's texts in order; a loading cell would add a null
        // entry and fail this.
        assertEquals(InboxRoutes.messageTexts(server, 501), chat.chatMessagesAdapter.adapterItems.map { it.chatMessage?.message })
    }

    @Test
    fun groupChatsNameTheSenderOneToOneChatsDoNot() {
        val main = signIn()
        var chat = openChat(main, openInbox(main), 1)
        val names = memberNames(chat)
        assertTrue(names.contains("James C."))
        closeChat(main)
        chat = openChat(main, inboxList(main), 0)
        // The one-to-one chat shows no visible member name.
        assertEquals(emptyList<String>(), memberNames(chat))
    }

    @Test
    fun inboxOpenedAgainListsItsChats() {
        val main = signIn()
        openInbox(main)
        // Leaving for the clients screen and coming back must show the inbox list again.
        openFromDrawer(main, R.id.linearlayout_navigationactivity_clients)
        val list = openInbox(main)
        // The list returned is attached to the window, not one left from the first visit.
        assertTrue(list.isAttachedToWindow)
        assertEquals(listOf("Olivia B.", "James C., Noah K.", "Emma R."), (0 until 3).map { rowText(list, it, R.id.chat_preview_subject) })
    }

    // ---- helpers ----

    private fun openInbox(main: NavigationActivity): RecyclerView {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_inbox)
        return inboxList(main)
    }

    private fun inboxList(main: NavigationActivity): RecyclerView {
        var list: RecyclerView? = null
        waitUntil {
            // The wait ends only once the chat list adapter has at least one row.
            list = fragmentTree(main).filterIsInstance<InboxChatListFragment>().firstOrNull()
                ?.view?.findViewById(R.id.messages_list)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    private fun openChat(main: NavigationActivity, list: RecyclerView, position: Int): InboxChatFragment {
        // Cleared so the wait cannot end on a chat opened earlier.
        InboxChatController.inboxChatInstance = null
        row(list, position).performClick()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        return InboxChatController.inboxChatInstance!!
    }

    private fun closeChat(main: NavigationActivity) {
        InboxChatController.inboxChatInstance!!.binding.inboxChatBackArrow.performClick()
        // Settles so the chat is gone before the inbox list is read again.
        settle()
    }

    /** From the chat's menu to the report form of the reason in this row; the screen's root view. */
    private fun startReport(chat: InboxChatFragment, reason: Int): View {
        chat.binding.inboxChatMenu.performClick()
        // The report entry is in the dialog the chat menu opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inbox_chat_report_cell).performClick()
        settle()
        // The report screen is found from the root view because it lies outside the chat's own
        // view.
        val reasons = chat.requireView().rootView.findViewById<ViewGroup>(R.id.report_issue_reasons_list)
        // Waits until the three reasons are shown; reason is a child index among them.
        waitUntil { reasons.childCount == 3 }
        reasons.getChildAt(reason).performClick()
        settle()
        return chat.requireView().rootView
    }

    /**
     * Types and taps send without waiting; callers wait for the outcome they need.
     */
    private fun send(chat: InboxChatFragment, text: String) {
        chat.binding.inputChatMessageEdittext.setText(text)
        chat.binding.chatUpArrow.performClick()
    }

    private fun chatFragment(main: NavigationActivity): InboxFragment =
        main.supportFragmentManager.fragments.filterIsInstance<InboxFragment>().single()

    private fun row(list: RecyclerView, position: Int): View {
        // measure(0, 0) passes unspecified sizes, and the 1000 by 4000 layout binds rows;
        // findViewHolderForAdapterPosition is null for a row not laid out, so the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowText(list: RecyclerView, position: Int, id: Int): String =
        row(list, position).findViewById<TextView>(id).text.toString()

    /**
     * Null when the inbox landing is absent or the tab's badge is hidden; otherwise the badge's
     * text.
     */
    private fun tabBadge(main: NavigationActivity, tab: Int): String? {
        val landing = main.mainNavContainerFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<InboxLandingFragment>()?.firstOrNull() ?: return null
        val badge = landing.binding.tablayoutInboxTabs.getTabAt(tab)?.customView?.findViewById<TextView>(R.id.inbox_tab_badge)
        return if (badge?.visibility == View.VISIBLE) badge.text.toString() else null
    }

    private fun reportReasonsLoaded(main: NavigationActivity): Boolean {
        val landing = main.mainNavContainerFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<InboxLandingFragment>()?.firstOrNull() ?: return false
        // Reads the landing's private mReportReasonsList by reflection; the reasons are loaded
        // once it is not empty.
        val reasons = InboxLandingFragment::class.java.getDeclaredField("mReportReasonsList").apply { isAccessible = true }
        return (reasons.get(landing) as List<*>).isNotEmpty()
    }

    private fun memberNames(chat: InboxChatFragment): List<String> {
        val list = chat.binding.inboxChatMessagesList
        // The taller layout binds more message rows before their member-name views are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 8000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.chat_receiver_message_member_name) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }
}
