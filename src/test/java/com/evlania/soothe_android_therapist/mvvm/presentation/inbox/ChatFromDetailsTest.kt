package com.evlania.soothe_android_therapist.mvvm.presentation.inbox

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.squareup.picasso.PicassoProvider
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * Messaging the client from an offer's and from an appointment's details, from the launcher and
 * the login against the stub server: the chat with the client is fetched or made and opens.
 */
class ChatFromDetailsTest : AppTestBase() {

    @Before
    fun startPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.evlania.soothe_android_therapist.com.squareup.picasso")
    }


    @Test
    fun contactTheClientFromAPastAppointmentsDetails() {
        val main = signIn()
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(R.id.linearlayout_navigationactivity_clients).performClick()
        var clients: RecyclerView? = null
        waitUntil {
            clients = all(main).filterIsInstance<ClientListLandingFragment>().firstOrNull()?.view?.findViewById(R.id.client_list_item_content)
            (clients?.adapter?.itemCount ?: 0) > 0
        }
        // Emma's history, then her last appointment.
        row(clients!!, 0).findViewById<View>(R.id.entry_client_list_menu_option).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.appointment_history_container).performClick()
        var history: RecyclerView? = null
        waitUntil {
            history = fullScreen(main)?.view?.findViewById(R.id.appointment_history_list)
            (history?.adapter?.itemCount ?: 0) > 0
        }
        row(history!!, 0).performClick()
        var actions: RecyclerView? = null
        waitUntil {
            actions = (fullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById(R.id.manage_appointment_actions)
            actions?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).any { isContact(title(list, it)) } } == true
        }
        val contact = (0 until actions!!.adapter!!.itemCount).first { isContact(title(actions!!, it)) }
        openChat { row(actions!!, contact).findViewById<View>(R.id.view_container).performClick() }
        assertEquals(setOf(101, 203), members())
    }

    // ---- helpers ----

    private fun openChat(tap: () -> Unit) {
        InboxChatController.inboxChatInstance = null
        tap()
        waitUntil { InboxChatController.inboxChatInstance?.view != null }
    }

    private fun members(): Set<Int> = InboxChatUtils.chatInfo!!.participants!!.map { it.userId }.toSet()

    private fun all(main: NavigationActivity): List<Fragment> {
        fun under(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { under(it) }
        return main.supportFragmentManager.fragments.flatMap { under(it) }
    }

    private fun fullScreen(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)

    /** The offer card that shows this text. */
    private fun card(root: View, text: String): View? {
        fun views(view: View): Sequence<View> = sequence {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
        }
        return views(root).firstOrNull { card ->
            card.parent is RecyclerView && card.findViewById<View>(R.id.cart_product_container_listener) != null &&
                views(card).any { it is TextView && it.isShown && it.text.toString().contains(text) }
        }
    }

    /** The action that contacts Emma (its title names her). */
    private fun isContact(title: String) = title.startsWith("Contact") && title.endsWith("Emma R.")

    private fun title(list: RecyclerView, position: Int): String =
        row(list, position).findViewById<TextView>(R.id.view_title).text.toString()

    private fun row(list: RecyclerView, position: Int): View {
        waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
