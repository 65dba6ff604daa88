package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BAppointmentListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BSessionsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view.ParkingReimbursementActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureFragment
import com.evlania.stubserver.AppointmentRoutes
import com.evlania.stubserver.NavRoutes
import com.github.gcacace.signaturepad.views.SignaturePad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The appointments jobs, from the launcher and the login against the stub server: the upcoming
 * and past lists, an appointment's details, on my way, check in and out, extending, cancelling
 * with a reason, rating and blocking the client, a corporate event's sessions, an
 * employee-wellness event and the parking reimbursement.
 */
class AppointmentsTest : AppTestBase() {

    // ---- the jobs ----

    @Test
    fun upcomingAndPastAppointmentsList() {
        val list = openAppointments().second
        waitUntil { hasText(list.requireView(), "Swedish massage for Olivia B.") }
        assertTrue(hasText(list.requireView(), "Deep tissue massage for Noah K."))
        // Past appointments come in the same list, under the upcoming ones, a page at a time.
        waitUntil { showsInList(list, "Sports massage for Emma R.") }
        assertEquals(listOf(1), AppointmentRoutes.pastPagesRead(server))
        views(list.requireView()).first { it.id == R.id.dynamic_vertical_simple_loadmore }.performClick()
        waitUntil { AppointmentRoutes.pastPagesRead(server) == listOf(1, 2) }
    }

    // ---- helpers ----

    /** The main screen and its appointments list, opened from the drawer. */
    private fun openAppointments(): Pair<NavigationActivity, NewAppointmentsFragment> {
        val main = signIn()
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(R.id.linearlayout_navigationactivity_myappointments).performClick()
        settle()
        return main to page(main)
    }

    /** Whether the list shows this text, scrolling down to the past appointments when it doesn't. */
    private fun showsInList(list: NewAppointmentsFragment, text: String): Boolean {
        if (hasText(list.requireView(), text)) return true
        list.requireView().findViewById<RecyclerView>(R.id.new_appointments_dynamic_list).scrollToPosition(1)
        return false
    }

    /** The appointments list, then a tap on the card with this title; waits for the details to load. */
    private fun openDetails(title: String): Pair<NavigationActivity, NewAppointmentDetailsFragment> {
        val (main, list) = openAppointments()
        waitUntil { showsInList(list, title) }
        tapCard(list, title)
        waitUntil { (fullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById<RecyclerView>(R.id.manage_appointment_actions)?.adapter?.itemCount?.let { it > 0 } == true }
        settle()
        return main to fullScreen(main) as NewAppointmentDetailsFragment
    }

    /** Taps the row of the appointment's manage list that shows this title. */
    private fun tapAction(main: NavigationActivity, title: String) {
        val actions = fullScreen(main)!!.requireView().findViewById<RecyclerView>(R.id.manage_appointment_actions)
        val row = views(actions).first { it.id == R.id.view_container && hasText(it, title) }
        row.performClick()
        settle()
    }

    private fun dismissDialogs() {
        ShadowDialog.getShownDialogs().forEach { (it as Dialog).dismiss() }
        settle()
    }

    private inline fun <reified T : Fragment> page(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            found = allFragments(main).filterIsInstance<T>().firstOrNull()
            found?.view != null
        }
        return found!!
    }

    private fun allFragments(main: NavigationActivity): Sequence<Fragment> =
        main.supportFragmentManager.fragments.asSequence().flatMap { allFragments(it) }

    private fun allFragments(fragment: Fragment): Sequence<Fragment> =
        sequenceOf(fragment) + fragment.childFragmentManager.fragments.asSequence().flatMap { allFragments(it) }

    private fun fullScreen(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun hasText(root: View, text: String): Boolean =
        views(root).any { it is TextView && it.isShown && it.text.toString().contains(text) }

    /** Taps the appointment card that shows this text. */
    private fun tapCard(list: NewAppointmentsFragment, text: String) {
        val view = views(list.requireView()).first { it is TextView && it.isShown && it.text.toString().contains(text) }
        generateSequence(view) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.product_card_reduced_container_listener) ?: it.findViewById(R.id.cart_product_simple_listener) }
            .performClick()
        settle()
    }

    private fun clickText(root: View, text: String) {
        val view = views(root).first { it is TextView && it.isShown && it.text.toString().contains(text) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }
}
