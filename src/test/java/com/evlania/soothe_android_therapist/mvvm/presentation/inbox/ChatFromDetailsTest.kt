/*
 * Drives the app from sign-in through the drawer to the contact actions on an offer's details and
 * on an appointment's details, then checks what opens. Each step waits on the fragment tree until
 * the next view exists, taps it, and waits again. Chat tests clear
 * InboxChatController.inboxChatInstance before the tap so the wait can only end on the chat that
 * tap opened, then read the participants' user ids from InboxChatUtils.chatInfo. Call tests tap
 * the chat's phone control, or the call item of the reschedule decline dialog, and compare the
 * dial intent's data string. Cards and contact actions are found by their text rather than by a
 * fixed position.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleNewDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.stubserver.NegotiationRoutes
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Messaging the client from an offer's and from an appointment's details, from the launcher and
 * the login against the stub server: the chat with the client is fetched or made and opens. And
 * calling the client from an appointment's details: the number the server makes goes to the dialer.
 */
class ChatFromDetailsTest : AppTestBase() {

    override val imagesThroughPicasso = true

    @Test
    fun contactTheClientFromARebookRequestsDetails() {
        // Offers, then the direct request card with this text, then its full-screen details; the
        // chat opened from there must hold exactly users 101 and 303.
        val main = signIn()
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        var direct: DirectRequestsFragment? = null
        // The lambda stores the fragment it finds in direct as a side effect, so after the wait
        // direct holds the fragment from the last check.
        waitUntil {
            direct = fragmentTree(main).filterIsInstance<DirectRequestsFragment>().firstOrNull()
            direct?.view?.let { card(it, "Sports massage") } != null
        }
        // The card is looked up again in the same view, because the wait kept only the fragment
        // and not the card.
        card(direct!!.requireView(), "Sports massage")!!.findViewById<View>(R.id.cart_product_container_listener).performClick()
        var details: Fragment? = null
        waitUntil {
            details = inFullScreen(main)
            // The wait needs the contact container to be VISIBLE, not merely present in the
            // layout.
            details?.view?.findViewById<View>(R.id.product_contact_client_container)?.visibility == View.VISIBLE
        }
        openChat { details!!.requireView().findViewById<View>(R.id.product_contact_client_container).performClick() }
        // A set comparison, so the order of participants and any repeated id do not matter.
        assertEquals(setOf(101, 303), members())
    }

    @Test
    fun contactTheClientFromAPastAppointmentsDetails() {
        val main = signIn()
        openFromDrawer(main, R.id.linearlayout_navigationactivity_clients)
        var clients: RecyclerView? = null
        // At least one row must be bound before rowAt(clients, 0) can return it.
        waitUntil {
            clients = fragmentTree(main).filterIsInstance<ClientListLandingFragment>().firstOrNull()?.view?.findViewById(R.id.client_list_item_content)
            (clients?.adapter?.itemCount ?: 0) > 0
        }
        // Emma's history, then her last appointment.
        rowAt(clients!!, 0).findViewById<View>(R.id.entry_client_list_menu_option).performClick()
        // Settling lets the menu dialog show before ShadowDialog.getLatestDialog reads the most
        // recent dialog.
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.appointment_history_container).performClick()
        var history: RecyclerView? = null
        waitUntil {
            history = inFullScreen(main)?.view?.findViewById(R.id.appointment_history_list)
            (history?.adapter?.itemCount ?: 0) > 0
        }
        rowAt(history!!, 0).performClick()
        var actions: RecyclerView? = null
        waitUntil {
            actions = (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById(R.id.manage_appointment_actions)
            // A nonzero count, as openAppointment waits for, would not prove the contact row is
            // there; this wait scans every row's title with isContact.
            actions?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).any { isContact(title(list, it), "Emma R.") } } == true
        }
        contact(actions!!, "Emma R.")
        assertEquals(setOf(101, 203), members())
    }

    @Test
    fun callTheClientFromTheChatOfAnAppointmentsDetails() {
        val main = signIn()
        // openAppointment returns the filled action list; contact then taps the contact action and
        // waits for the chat.
        val actions = openAppointment(main, "Swedish massage for Olivia B.")
        contact(actions, "Olivia B.")
        // The chat is the appointment's: it offers the call.
        InboxChatController.inboxChatInstance!!.binding.inboxChatPhone.performClick()
        // waitForDial gives the dial intent, compared by its data string.
        assertEquals("tel:14155551000", waitForDial().dataString)
    }

    @Test
    fun callTheClientFromTheirRescheduleRequest() {
        // 170 hours is 7 days and 2 hours; cut to the whole hour, a now of 09:42 gives a start at
        // 11:00 seven days later and an end at 12:00.
        val start = Instant.now().plus(Duration.ofHours(170)).truncatedTo(ChronoUnit.HOURS)
        // The request for 8303 is put on the stub server before sign-in, so it is already there
        // when the app loads.
        NegotiationRoutes.clientRequestsReschedule(server, 8303, start, start.plus(Duration.ofHours(1)), "Can we move it?")
        val main = signIn()
        openAppointment(main, "Thai massage for Mia T.")
        // The request opens over the details by itself; declining offers to contact the client first.
        var request: Fragment? = null
        waitUntil {
            request = main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)
            // request is a var captured by the lambda, so Kotlin will not smart-cast it after the
            // is check; hence the !!.
            request is RescheduleNewDetailsFragment && request!!.view != null
        }
        // The negative action is the decline; its confirmation dialog comes next.
        request!!.requireView().findViewById<View>(R.id.client_reschedule_action_negative).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reschedule_decline_positivebtn).performClick()
        settle()
        // shadowOf the latest AlertDialog gives access to its list items and lets the test click
        // one.
        val ways = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Exactly two ways in this order, so item 0 below is the call.
        assertEquals(listOf("Call Mia T.", "Text Mia T."), ways.items.map { it.toString() })
        ways.clickOnItem(0)
        assertEquals("tel:14155551000", waitForDial().dataString)
    }

    // ---- helpers ----

    private fun openChat(tap: () -> Unit) {
        // Cleared first so the wait cannot end on a chat left open by an earlier step.
        InboxChatController.inboxChatInstance = null
        tap()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
    }

    /** My appointments, then the card with this title; returns the details' manage list once it is filled. */
    private fun openAppointment(main: NavigationActivity, title: String): RecyclerView {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myappointments)
        var text: View? = null
        waitUntil {
            // isShown is false for views that are hidden themselves or under a hidden ancestor, so
            // only visible text matches.
            text = allViews(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString().contains(title) }
            text != null
        }
        // Walks up from the text through its parents and taps the first ancestor whose subtree
        // holds either card listener id, so both card layouts work; firstNotNullOf throws if none
        // does.
        generateSequence(text) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.product_card_reduced_container_listener) ?: it.findViewById(R.id.cart_product_simple_listener) }
            .performClick()
        var actions: RecyclerView? = null
        waitUntil {
            actions = (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById(R.id.manage_appointment_actions)
            (actions?.adapter?.itemCount ?: 0) > 0
        }
        return actions!!
    }

    /** Taps the action that contacts this client; waits for the chat to open. */
    private fun contact(actions: RecyclerView, name: String) {
        // first throws if no row's title names the client, which fails the test.
        val contact = (0 until actions.adapter!!.itemCount).first { isContact(title(actions, it), name) }
        openChat { rowAt(actions, contact).findViewById<View>(R.id.view_container).performClick() }
    }

    /**
     * The !! on chatInfo and participants fail the test if no chat info was loaded.
     */
    private fun members(): Set<Int> = InboxChatUtils.chatInfo!!.participants!!.map { it.userId }.toSet()

    /** The offer card that shows this text. */
    private fun card(root: View, text: String): View? {
        // Only direct children of a RecyclerView count, so a card is returned rather than a view
        // nested inside it.
        return allViews(root).firstOrNull { card ->
            card.parent is RecyclerView && card.findViewById<View>(R.id.cart_product_container_listener) != null && showsText(card, text)
        }
    }

    /** The action that contacts this client (its title names them). */
    private fun isContact(title: String, name: String) = title.startsWith("Contact") && title.endsWith(name)

    /**
     * Reads the view_title text of the row at this adapter position.
     */
    private fun title(list: RecyclerView, position: Int): String =
        rowAt(list, position).findViewById<TextView>(R.id.view_title).text.toString()
}
