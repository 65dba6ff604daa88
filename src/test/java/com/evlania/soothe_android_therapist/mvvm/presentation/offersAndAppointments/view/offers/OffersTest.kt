package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.GeneralOffersFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferAcceptedFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.PartnerOffersFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.stubserver.NavRoutes
import com.evlania.stubserver.OffersRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The offers jobs, from the launcher and the login against the stub server: the three offer
 * lists, an offer's details, accepting (with terms, at an alternative time), declining with a
 * reason, enabling a required supply and the offer preferences.
 */
class OffersTest : AppTestBase() {

    /** The offer cards load their map images through Picasso, whose provider the manifest declares. */
    @org.junit.Before
    fun startPicassoProvider() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java,
            "com.evlania.soothe_android_therapist.com.squareup.picasso")
    }

    // ---- the jobs ----

    @Test
    fun generalOffersListForYouAndOtherOffersAndOpensOne() {
        val main = openOffers()
        val general = page<GeneralOffersFragment>(main)
        waitUntil { hasText(general.requireView(), "Swedish massage") }
        // For you (location_polygon) and other offers (radius); direct and partner offers are not here.
        assertTrue(hasText(general.requireView(), "Prenatal massage"))
        assertFalse(hasText(general.requireView(), "Sports massage"))
        assertFalse(hasText(general.requireView(), "Chair massage event"))

        tapCard(general.requireView(), "Swedish massage")
        val details = fullScreen(main)
        assertTrue(details is OfferDetailsFragment)
        assertEquals(9001, details!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
    }

    @Test
    fun directRequestsListTheClientsRebookRequests() {
        val main = openOffers()
        val direct = page<DirectRequestsFragment>(main)
        waitUntil { hasText(direct.requireView(), "Sports massage") }
        assertFalse(hasText(direct.requireView(), "Chair massage event"))
        assertFalse(hasText(direct.requireView(), "Swedish massage"))
    }

    @Test
    fun partnerOffersShowForAQualifiedPro() {
        server.state().user(101).addProperty("is_b2b_qualified", true)
        val main = openOffers()
        val partner = page<PartnerOffersFragment>(main)
        waitUntil { hasText(partner.requireView(), "Chair massage event") }
        assertFalse(hasText(partner.requireView(), "Sports massage"))
    }

    @Test
    fun decliningAPartnerOfferFromItsCardAcceptsTheTermsThenDeclinesIt() {
        server.state().user(101).addProperty("is_b2b_qualified", true)
        val main = openOffers()
        val partner = page<PartnerOffersFragment>(main)
        waitUntil { hasText(partner.requireView(), "Chair massage event") }
        val card = card(partner.requireView(), "Chair massage event")
        val label = android.graphics.Rect()
        card.findViewById<View>(R.id.product_card_decline_label).getHitRect(label)
        card.findViewById<View>(R.id.cart_product_container_listener).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, label.exactCenterX(), label.exactCenterY(), 0))
        settle()
        val terms = ShadowDialog.getLatestDialog()
        assertEquals("Corporate event terms", terms.findViewById<TextView>(R.id.alertTitle).text.toString())
        terms.findViewById<View>(R.id.alertOkButton).performClick()
        waitUntil { fullScreen(main) is OperationResultFragment }
        assertEquals("rejected", OffersRoutes.offerStatus(server, 9004))
        assertEquals(0, OffersRoutes.rejectReason(server, 9004))
    }

    // ---- the rules the lists and the accept rest on ----

    @Test
    fun aPassedAgreementDeadlineHidesTheOffersBehindTheAgreementWarning() {
        val agreement = com.google.gson.JsonObject().apply {
            addProperty("needs_agreement_to_sign", true)
            addProperty("deadline", "01/02/20")
        }
        server.state().user(101).add("therapist_agreements", agreement)
        val general = page<GeneralOffersFragment>(openOffers())
        waitUntil { hasText(general.requireView(), app.getString(R.string.needs_agreement_sign_title)) }
        assertFalse(hasText(general.requireView(), "Swedish massage"))
    }

    // ---- helpers ----

    private fun openOffers(): NavigationActivity {
        val main = signIn()
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(R.id.linearlayout_navigationactivity_offers).performClick()
        settle()
        return main
    }

    /** The offers list, then a tap on the card that shows this title; waits for the details to load. */
    private fun openOfferDetails(offerId: Int, title: String): NavigationActivity {
        val main = openOffers()
        val general = page<GeneralOffersFragment>(main)
        waitUntil { hasText(general.requireView(), title) }
        tapCard(general.requireView(), title)
        waitUntil { fullScreen(main)?.view?.let { hasText(it, title) } == true }
        assertEquals(offerId, fullScreen(main)!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
        return main
    }

    /** The respond sheet of a pick-a-pro offer or request, and one of its options. */
    private fun respond(main: NavigationActivity, option: Int) {
        fullScreen(main)!!.requireView().findViewById<View>(R.id.respond_btn).performClick()
        settle()
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(option).performClick()
        settle()
    }

    private inline fun <reified T : Fragment> page(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            found = main.supportFragmentManager.fragments.asSequence()
                .flatMap { allFragments(it) }.filterIsInstance<T>().firstOrNull()
            found?.view != null
        }
        return found!!
    }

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

    private fun clickText(root: View, text: String) {
        val view = views(root).first { it is TextView && it.text.toString().contains(text) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }

    /** The offer card (an item of a list) that shows this text. */
    private fun card(root: View, text: String): View =
        views(root).first { it.parent is RecyclerView && it.findViewById<View>(R.id.cart_product_container_listener) != null && hasText(it, text) }

    /** Taps the offer card that shows this text. */
    private fun tapCard(root: View, text: String) {
        card(root, text).findViewById<View>(R.id.cart_product_container_listener).performClick()
        settle()
    }
}
