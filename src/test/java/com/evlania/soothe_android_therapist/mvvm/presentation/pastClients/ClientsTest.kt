/*
 * Drives the drawer's Clients page against the stub server and checks the results in the row
 * views, the dialogs, the full-screen fragments and the request bodies the server recorded. Each
 * test signs in, and then openClients waits until the list's adapter holds rows. The helpers menu,
 * fullScreen, name and rowAt reach into that list, with settle and waitUntil letting the
 * asynchronous loads finish between steps. Paging is driven by scrolling and then calling
 * RecyclerView's private scroll-state dispatch with the idle state. Some tests replace a stub
 * route or clear the shared InboxChatController instance before they act.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.pastClients.PastClientListAdapter
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.stubserver.ClientRoutes
import com.evlania.stubserver.InboxRoutes
import com.google.gson.JsonObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The past clients' jobs from the launcher, the login and the drawer's Clients, against the stub
 * server: the list sorted, searched and paged, a client's history and preferences, blocking and
 * unblocking, and messaging a client.
 */
class ClientsTest : AppTestBase() {

    /**
     * Turned on for this class; the avatar test waits for a row's picture to be drawn.
     */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun clientsSortedByRecentOrNameSearchedAndPagedOnScroll() {
        val main = signIn()
        val list = openClients(main)
        // Twelve past clients, ten a page: the latest booked first, then a row that loads more.
        assertEquals(11, list.adapter!!.itemCount)
        // The order follows the latest booking, not the name, since after the alphabetical sort
        // below Ava M. moves to the top.
        assertEquals(listOf("Emma R.", "Ava M.", "Sophia Alvarez"), (0..2).map { name(list, it) })
        assertEquals("Last: 1 day ago", rowAt(list, 0).text(R.id.entry_client_list_last_appt_info))
        // Position 10 is the load-more row. Ending a scroll there loads the last two clients and
        // drops that row, so the count goes from 10 + 1 to 12.
        list.scrollToPosition(10)
        list.dispatchScrollStateChanged()
        waitUntil { list.adapter!!.itemCount == 12 }
        assertEquals("Zoe Brooks", name(list, 11))

        // The navigation bar's right label opens the sort dialog, which is read as the latest
        // dialog.
        main.findViewById<View>(R.id.navigation_bar_rightlabel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sort_by_alphabetical_container).performClick()
        waitUntil { name(list, 0) == "Ava M." }
        assertEquals("Benjamin Ortiz", name(list, 1))

        // A partial name filters the list: "gra" matches only Grace Kim, so the list holds one row
        // and no load-more row.
        tabPage<ClientListLandingFragment>(main).requireView().findViewById<EditText>(R.id.client_list_inputbox).setText("gra")
        waitUntil { list.adapter!!.itemCount == 1 && name(list, 0) == "Grace Kim" }
    }

    @Test
    fun clearingTheSearchPagesTheSortedListOnScroll() {
        val main = signIn()
        val list = openClients(main)
        val clients = tabPage<ClientListLandingFragment>(main).requireView()
        clients.findViewById<EditText>(R.id.client_list_inputbox).setText("gra")
        waitUntil { list.adapter!!.itemCount == 1 && name(list, 0) == "Grace Kim" }
        // The clear icon brings back the recent list, whose next page comes on scroll.
        clients.findViewById<View>(R.id.client_list_clear_icon).performClick()
        // Back to ten clients plus the load-more row, as on first opening.
        waitUntil { list.adapter!!.itemCount == 11 }
        list.scrollToPosition(10)
        // Row 10 is fetched before the scroll ends, so the load-more row is in place when the list
        // checks for its last row.
        rowAt(list, 10)
        list.dispatchScrollStateChanged()
        waitUntil { list.adapter!!.itemCount == 12 }
        assertEquals("Zoe Brooks", name(list, 11))
    }

    @Test
    fun aClientsHistoryOpensAPastAppointment() {
        val main = signIn()
        // Row 0 is Emma R., the latest booked client, and her history holds one appointment.
        menu(openClients(main), 0, R.id.appointment_history_container)
        val history = fullScreen(main).requireView().findViewById<RecyclerView>(R.id.appointment_history_list)
        waitUntil { (history.adapter?.itemCount ?: 0) == 1 }
        rowAt(history, 0).performClick()
        waitUntil { fullScreen(main) is NewAppointmentDetailsFragment }
        // The details page gets the clicked appointment's id through its arguments, here the stub
        // server's 8103.
        assertEquals(8103, fullScreen(main).requireArguments().getInt(Appointment.APPOINTMENT_ID))
    }

    @Test
    fun aClientsHistoryHoldsTheAppointmentsHerRowCounts() {
        val main = signIn()
        val list = openClients(main)
        assertEquals("Sophia Alvarez", name(list, 2))
        // The count on the row must match the history's length: "3 appointments" here and three
        // history rows below.
        assertEquals("3 appointments", rowAt(list, 2).text(R.id.entry_client_list_body))
        menu(list, 2, R.id.appointment_history_container)
        val history = fullScreen(main).requireView().findViewById<RecyclerView>(R.id.appointment_history_list)
        waitUntil { (history.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun aClientsPreferencesShow() {
        val main = signIn()
        menu(openClients(main), 0, R.id.client_preferences_container)
        val preferences = fullScreen(main).requireView()
        // The values fill in only after the preferences are fetched, so the test waits on the
        // first one before reading the rest.
        waitUntil { preferences.text(R.id.past_client_preferences_preferred_value) == "7 / 10" }
        assertEquals("Deep tissue", preferences.text(R.id.past_client_preferences_massagetype_value))
        // This is compared through the string resource, so the check follows whatever text the app
        // shows for a quiet conversation.
        assertEquals(main.getString(R.string.clientpreferences_conversation_quiet), preferences.text(R.id.past_client_preferences_conversation_value))
        assertEquals("Unscented", preferences.text(R.id.past_client_preferences_moisturizer_value))
    }

    @Test
    fun blockAClientWithAReasonThenUnblock() {
        val main = signIn()
        val list = openClients(main)
        // In the recent order row 1 is Ava M.
        menu(list, 1, R.id.block_client_container)
        val block = fullScreen(main).requireView()
        val reasons = block.findViewById<RecyclerView>(R.id.blocking_reasons_list)
        // The third reason, at position 2, is sent as blocking_reason_id 3.
        rowAt(reasons, 2).findViewById<RadioButton>(R.id.report_issue_radio_button).isChecked = true
        block.findViewById<View>(R.id.blocking_reasons_action).performClick()
        // The first press of the action moves on to the description step, and the second press
        // sends the block.
        settle()
        block.findViewById<EditText>(R.id.report_issue_edit_text).setText("Did not open the door")
        block.findViewById<View>(R.id.blocking_reasons_action).performClick()
        // ClientRoutes.blocking gives the recorded block for these ids, or null when there is
        // none.
        waitUntil { ClientRoutes.blocking(server, 101, 204) != null }
        assertEquals(3, ClientRoutes.blocking(server, 101, 204)!!.get("blocking_reason_id").asInt)
        assertEquals("Did not open the door", ClientRoutes.blocking(server, 101, 204)!!.get("description").asString)
        // The row shows the client blocked: no chat any more.
        waitUntil { rowAt(list, 1).findViewById<View>(R.id.entry_client_list_inbox_option).visibility == View.GONE }
        // The block page is closed before the same row's menu is opened again.
        dismissDialog()

        // The same menu item on a blocked client unblocks it: the server's record goes away and
        // the row's chat option comes back.
        menu(list, 1, R.id.block_client_container)
        waitUntil { ClientRoutes.blocking(server, 101, 204) == null }
        waitUntil { rowAt(list, 1).findViewById<View>(R.id.entry_client_list_inbox_option).visibility == View.VISIBLE }
    }

    @Test
    fun messageAPastClientOpensTheChat() {
        val main = signIn()
        val list = openClients(main)
        // Cleared so the wait below sees the chat opened by this click, not an instance left from
        // before.
        InboxChatController.inboxChatInstance = null
        rowAt(list, 0).findViewById<View>(R.id.entry_client_list_inbox_option).performClick()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        // Emma's chat with Maria, fetched from the server.
        assertEquals(setOf(101, 203), InboxChatUtils.chatInfo!!.participants!!.map { it.userId }.toSet())
    }

    @Test
    fun aSendAnsweredWhileTheClientsScreenWasAwayLetsTheNextMessageGo() {
        val main = signIn()
        val list = openClients(main)
        val clients = tabPage<ClientListLandingFragment>(main)
        InboxChatController.inboxChatInstance = null
        rowAt(list, 0).findViewById<View>(R.id.entry_client_list_inbox_option).performClick()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
        // The chat is driven through its binding: typing into the input box, then pressing the up
        // arrow sends.
        val chat = InboxChatController.inboxChatInstance!!.binding
        chat.inputChatMessageEdittext.setText("See you at 10")
        chat.chatUpArrow.performClick()
        // The list's view goes before the answer comes, as when it is swapped out, then comes back.
        clients.parentFragmentManager.beginTransaction().detach(clients).commitNow()
        settle()
        clients.parentFragmentManager.beginTransaction().attach(clients).commitNow()
        // The second send has to reach the server, so the stub's last text for this chat must be
        // this message.
        chat.inputChatMessageEdittext.setText("Is there parking?")
        chat.chatUpArrow.performClick()
        waitUntil { InboxRoutes.messageTexts(server, InboxChatUtils.chatInfo!!.chatId).last() == "Is there parking?" }
    }

    @Test
    fun aRowHandedToAClientWithoutAPictureDropsThePictureItShowed() {
        // Emma, the latest booked, has a picture; Ava, next, has none.
        val picture = Uri.fromFile(File(app.cacheDir, "emma.png").apply {
            // A 40 by 40 PNG in the cache directory gives a file Uri the app can load as an
            // avatar.
            ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", this)
        }).toString()
        // Replaces the stub's past-clients route. It takes the stub's own answer and gives only
        // Emma a picture, so Ava's row still has none.
        server.route("GET", "api/therapists/101/past_clients") { call ->
            val body = ownAnswer(ClientRoutes::class.java, "pastClients", call) as JsonObject
            body.getAsJsonArray("clients").map { it.asJsonObject }.filter { it.get("name").asString == "Emma R." }
                .forEach { it.addProperty("avatar_url", picture) }
            body
        }
        val list = openClients(signIn())
        val avatar = rowAt(list, 0).findViewById<ImageView>(R.id.avatar_picture)
        // The test waits for Emma's picture to be drawn, so the rebind below has something to
        // clear.
        waitUntil { avatar.drawable != null }
        // The list hands Emma's row to Ava, as it does while scrolling.
        (list.adapter as PastClientListAdapter).bindViewHolder(list.getChildViewHolder(rowAt(list, 0)), 1)
        settle()
        assertEquals("Ava M.", name(list, 0))
        // The reused ImageView must lose Emma's picture once it shows a client with no picture.
        assertNull(avatar.drawable)
    }

    // ---- helpers ----

    private fun openClients(main: NavigationActivity): RecyclerView {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_clients)
        var list: RecyclerView? = null
        waitUntil {
            // The tab page's view may not exist yet, so the list is looked up again on every try.
            list = tabPage<ClientListLandingFragment>(main).view?.findViewById(R.id.client_list_item_content)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    /** The row menu of this client, and one of its items. */
    private fun menu(list: RecyclerView, position: Int, item: Int) {
        // The row's menu option opens a dialog, and the item is clicked in the latest dialog once
        // it has settled.
        rowAt(list, position).findViewById<View>(R.id.entry_client_list_menu_option).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        settle()
    }

    /** The full-screen page, once its view is there. */
    private fun fullScreen(main: NavigationActivity): Fragment {
        // The full-screen page may be missing or still without a view, so the test waits for both
        // before returning it.
        waitUntil { inFullScreen(main)?.view != null }
        return inFullScreen(main)!!
    }

    /**
     * The name shown on a row is its subject text.
     */
    private fun name(list: RecyclerView, position: Int) = rowAt(list, position).text(R.id.entry_client_list_subject)

    /** The list asks for its next page when a scroll ends at its last row. */
    private fun RecyclerView.dispatchScrollStateChanged() {
        // This calls the list's private dispatch through reflection with the idle state, so its
        // scroll listeners see a scroll ending.
        RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java)
            .apply { isAccessible = true }.invoke(this, RecyclerView.SCROLL_STATE_IDLE)
    }
}
