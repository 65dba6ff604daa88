package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.offersAndAppointments.DynamicProductAdapter
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.GenericProduct
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentOffer
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment.ProductType
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.alternativeTimes.AlternativeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.GeneralOffersFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferAcceptedFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.PartnerOffersFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.operationResults.OperationResultFragment
import com.evlania.stubserver.OffersRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The offers jobs, from the launcher and the login against the stub server: the three offer
 * lists, an offer's details, accepting (with terms, at an alternative time), declining with a
 * reason, enabling a required supply and the offer preferences.
 */
class OffersTest : AppTestBase() {

    /** The offer cards load their map images through Picasso. */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun generalOffersListForYouAndOtherOffersAndOpensOne() {
        val (main, general) = openList<GeneralOffersFragment>("Swedish massage")
        // For you (location_polygon) and other offers (radius); direct and partner offers are not here.
        assertTrue(showsText(general.requireView(), "Prenatal massage"))
        assertTrue(scrollTo(general.requireView(), "Deep tissue massage"))
        assertFalse(showsText(general.requireView(), "Sports massage"))
        assertFalse(showsText(general.requireView(), "Chair massage event"))

        tapCard(general.requireView(), "Deep tissue massage")
        val details = inFullScreen(main)
        assertTrue(details is OfferDetailsFragment)
        assertEquals(9002, details!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
    }

    @Test
    fun directRequestsListTheClientsRebookRequests() {
        val direct = openList<DirectRequestsFragment>("Sports massage").second
        assertFalse(showsText(direct.requireView(), "Chair massage event"))
        assertFalse(showsText(direct.requireView(), "Swedish massage"))
    }

    @Test
    fun partnerOffersShowForAQualifiedPro() {
        server.state().user(101).addProperty("is_b2b_qualified", true)
        val partner = openList<PartnerOffersFragment>("Chair massage event").second
        assertFalse(showsText(partner.requireView(), "Sports massage"))
    }

    @Test
    fun offerDetailsShowTheOfferAndItsSupplies() {
        val main = openOfferDetails(9001, "Swedish massage")
        val view = inFullScreen(main)!!.requireView()
        waitUntil { showsText(view, "Hot stones") }
        assertTrue(showsText(view, "Massage table"))
        assertEquals("120 Market Street \n120 Market Street, San Francisco, CA 94105",
            view.findViewById<TextView>(R.id.product_address).text.toString())
        // Hot stones are required and Maria has none: the warning shows.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.supplies_required_warning_container).visibility)
    }

    @Test
    fun acceptingAnOfferWithTermsAcceptsTheTermsThenBooksIt() {
        val main = openOfferDetails(9002, "Deep tissue massage")
        respond(main, R.id.accept_request_btn)
        val terms = ShadowDialog.getLatestDialog()
        assertEquals("Hotel guest terms", terms.findViewById<TextView>(R.id.alertTitle).text.toString())
        terms.findViewById<View>(R.id.alertOkButton).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        assertEquals("accepted", OffersRoutes.offerStatus(server, 9002))
        assertEquals(10002, OffersRoutes.bookedAppointments(server).single().get("id").asInt)
        // The result leads on to the booked appointment, read back from the appointments.
        waitUntil { inFullScreen(main) is NewAppointmentDetailsFragment && showsText(inFullScreen(main)!!.requireView(), "Deep tissue massage") }
        assertEquals(10002, inFullScreen(main)!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))

        // The offer has left the lists.
        main.removeFullScreenManager()
        val general = firstPage<GeneralOffersFragment>(main)
        general.onRefresh()
        waitUntil { showsText(general.requireView(), "Swedish massage") }
        assertFalse(showsText(general.requireView(), "Deep tissue massage"))

        // It is the eleventh upcoming appointment, listed with the ten before it.
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myappointments)
        val upcoming = firstPage<NewAppointmentsFragment>(main).requireView()
        waitUntil { showsText(upcoming, "Deep tissue massage at 410 Grand Avenue") }
    }

    @Test
    fun acceptingAtOneOfTheClientsAlternativeTimes() {
        val main = openOfferDetails(9005, "Prenatal massage")
        val details = inFullScreen(main)!!.requireView()
        details.findViewById<View>(R.id.time_range_action_alternative_times).performClick()
        settle()
        val times = inFullScreen(main)
        assertTrue(times is AlternativeTimesFragment)
        clickText(times!!.requireView(), "1:00 PM")
        times.requireView().findViewById<View>(R.id.alternative_range_time_acceptbtn).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        val booked = OffersRoutes.bookedAppointments(server).single()
        // Booked on the offer's day at 1:00 PM in its time zone (Los Angeles).
        assertEquals("2027-01-22T21:00:00Z", booked.get("starts_at").asString)
    }

    @Test
    fun decliningARequestNeedsAReasonAndSendsIt() {
        val (main, direct) = openList<DirectRequestsFragment>("Sports massage")
        tapCard(direct.requireView(), "Sports massage")
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, "Sports massage") } == true }
        respond(main, R.id.decline_btn)
        val decline = inFullScreen(main)
        assertTrue(decline is ProductModifyOperationFragment)
        val view = decline!!.requireView()
        // Without a reason the screen offers no way to send the decline.
        assertEquals(View.GONE, view.findViewById<View>(R.id.bottom_action).visibility)
        val reasons = view.findViewById<RadioGroup>(R.id.radiogroup_modify_operation_reasons)
        assertEquals(3, reasons.childCount)
        clickText(reasons, "Schedule conflict")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bottom_action).visibility)
        view.findViewById<View>(R.id.bottom_action).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        assertEquals("rejected", OffersRoutes.offerStatus(server, 9003))
        assertEquals(2, OffersRoutes.rejectReason(server, 9003))
    }

    @Test
    fun decliningAPartnerOfferFromItsCardAcceptsTheTermsThenDeclinesIt() {
        server.state().user(101).addProperty("is_b2b_qualified", true)
        val (main, partner) = openList<PartnerOffersFragment>("Chair massage event")
        val card = card(partner.requireView(), "Chair massage event")
        val label = android.graphics.Rect()
        card.findViewById<View>(R.id.product_card_decline_label).getHitRect(label)
        card.findViewById<View>(R.id.cart_product_container_listener).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, label.exactCenterX(), label.exactCenterY(), 0))
        settle()
        val terms = ShadowDialog.getLatestDialog()
        assertEquals("Corporate event terms", terms.findViewById<TextView>(R.id.alertTitle).text.toString())
        terms.findViewById<View>(R.id.alertOkButton).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        assertEquals("rejected", OffersRoutes.offerStatus(server, 9004))
        assertEquals(0, OffersRoutes.rejectReason(server, 9004))
    }

    @Test
    fun enablingARequiredSupplyFromTheOffer() {
        val (view, sheet) = openSuppliesSheet()
        var row: View? = null
        waitUntil {
            row = allViews(sheet.findViewById<RecyclerView>(R.id.enable_supplies_list))
                .firstOrNull { it.parent is RecyclerView && showsText(it, "Hot stones") }
            row != null
        }
        row!!.findViewById<View>(R.id.supply_entry_togglebtn).performClick()
        sheet.findViewById<View>(R.id.enable_supplies_cta).performClick()
        // The offer is loaded again: nothing it needs is missing now.
        waitUntil { view.findViewById<View>(R.id.supplies_required_warning_container).visibility == View.GONE }
    }

    @Test
    fun turningAnOwnSupplyOffFromTheOfferLeavesItOut() {
        val (view, sheet) = openSuppliesSheet()
        // Maria has the massage table, so its toggle starts on: she turns it off and the hot stones on.
        for (supply in listOf("Massage table", "Hot stones")) {
            var row: View? = null
            waitUntil {
                row = allViews(sheet.findViewById<RecyclerView>(R.id.enable_supplies_list))
                    .firstOrNull { it.parent is RecyclerView && showsText(it, supply) }
                row != null
            }
            row!!.findViewById<View>(R.id.supply_entry_togglebtn).performClick()
        }
        sheet.findViewById<View>(R.id.enable_supplies_cta).performClick()
        // The offer is loaded again: now the massage table is the supply she lacks.
        fun warned(supply: String) = allViews(view.findViewById<RecyclerView>(R.id.supplies_required_list))
            .firstOrNull { it.parent is RecyclerView && showsText(it, supply) }
            ?.findViewById<View>(R.id.supply_warning_icon)?.visibility == View.VISIBLE
        waitUntil { warned("Massage table") }
        assertFalse(warned("Hot stones"))
    }

    @Test
    fun offerPreferencesAreSavedAndReadBack() {
        val main = openOffers()
        main.findViewById<View>(R.id.offers_preferences_icon).performClick()
        waitUntil { (inFullScreen(main)?.view?.findViewById<TextView>(R.id.offer_preferences_apptvalue)?.text ?: "") == "60 min - 120 min" }
        val prefs = inFullScreen(main) as OfferPreferencesFragment
        prefs.requireView().findViewById<com.google.android.material.slider.RangeSlider>(R.id.offer_preferences_appt_rangeslider)
            .values = listOf(90f, 180f)
        prefs.requireView().findViewById<View>(R.id.offer_preferences_save).performClick()
        waitUntil { OffersRoutes.preferencesOf(server, 101)?.get("min_session_length")?.asInt == 90 }
        main.removeFullScreenManager()
        settle()
        main.findViewById<View>(R.id.offers_preferences_icon).performClick()
        waitUntil { (inFullScreen(main)?.view?.findViewById<TextView>(R.id.offer_preferences_apptvalue)?.text ?: "") == "90 min - 180 min" }
    }

    @Test
    fun theOffersTabOpensASecondTime() = assertNoCrash {
        val (main, first) = openList<DirectRequestsFragment>("Sports massage")
        tapBottomTab(main, "Home")
        tapBottomTab(main, "Offers")
        var again: DirectRequestsFragment? = null
        waitUntil {
            again = fragmentTree(main).filterIsInstance<DirectRequestsFragment>().firstOrNull { it !== first && it.view != null }
            again?.let { showsText(it.requireView(), "Sports massage") } == true
        }
        // Declining a request there: when its result screen closes, the offers lists reload.
        tapCard(again!!.requireView(), "Sports massage")
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, "Sports massage") } == true }
        respond(main, R.id.decline_btn)
        clickText(inFullScreen(main)!!.requireView(), "Schedule conflict")
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.bottom_action).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        waitUntil { inFullScreen(main) !is OperationResultFragment }
        settle()
    }

    @Test
    fun theDeclineResultKeepsItsLabelAndLeadsOnWhenTheDeviceTurns() {
        server.state().user(101).addProperty("is_b2b_qualified", true)
        val turnable = signInTurnable()
        val (main, partner) = openList<PartnerOffersFragment>("Chair massage event", turnable.get())
        val card = card(partner.requireView(), "Chair massage event")
        val label = android.graphics.Rect().also { card.findViewById<View>(R.id.product_card_decline_label).getHitRect(it) }
        card.findViewById<View>(R.id.cart_product_container_listener).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, label.exactCenterX(), label.exactCenterY(), 0))
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alertOkButton).performClick()
        waitUntil { inFullScreen(main) is OperationResultFragment }
        turnable.recreate()
        settle()
        val result = inFullScreen(turnable.get())!!
        assertEquals(app.getString(R.string.appointment_rejected_label), result.text(R.id.operation_label))
        val anim = result.find(R.id.operation_lottie_anim) as com.airbnb.lottie.LottieAnimationView
        waitUntil { anim.composition != null }
        assertSame(com.airbnb.lottie.LottieCompositionFactory.fromRawResSync(app, R.raw.cancel_effect_lottie).value, anim.composition)
        settle(3000)
        assertTrue(inFullScreen(turnable.get()) !is OperationResultFragment)
    }

    @Test
    fun theOffersOpenAgainFromTheDrawerAfterSupport() {
        // Support replaces the offers page; opening the offers again brings that page back.
        val main = signIn()
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        openFromDrawer(main, R.id.linearlayout_navigationactivity_support)
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        waitUntil { fragmentTree(main).filterIsInstance<GeneralOffersFragment>().any { it.view?.let { v -> showsText(v, "Swedish massage") } == true } }
    }

    // ---- the rules the lists and the accept rest on ----

    @Test
    fun aPassedAgreementDeadlineHidesTheOffersBehindTheAgreementWarning() {
        val agreement = com.google.gson.JsonObject().apply {
            addProperty("needs_agreement_to_sign", true)
            addProperty("deadline", "01/02/20")
        }
        server.state().user(101).add("therapist_agreements", agreement)
        val general = openList<GeneralOffersFragment>(app.getString(R.string.needs_agreement_sign_title)).second
        assertFalse(showsText(general.requireView(), "Swedish massage"))
    }

    @Test
    fun partnerOffersAreNotShownToAProWhoIsNotQualified() {
        val partner = openList<PartnerOffersFragment>(app.getString(R.string.b2b_offers_not_qualified_desc)).second
        assertFalse(showsText(partner.requireView(), "Chair massage event"))
    }

    @Test
    fun anOfferTakenMeanwhileOpensTheOfferTakenScreen() {
        val main = openOfferDetails(9001, "Swedish massage")
        OffersRoutes.takeOffer(server, 9001)
        respond(main, R.id.accept_request_btn)
        waitUntil { inFullScreen(main) is OfferAcceptedFragment }
        assertTrue(OffersRoutes.bookedAppointments(server).isEmpty())
    }

    @Test
    fun leavingTheOfferRightAfterAcceptingItsTerms() = assertNoCrash {
        val main = openOfferDetails(9002, "Deep tissue massage")
        val details = inFullScreen(main)!!
        respond(main, R.id.accept_request_btn)
        // The server answers the terms only once the pro has gone back from the offer.
        synchronized(server.state()) {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.alertOkButton).performClick()
            details.requireView().findViewById<View>(R.id.product_details_backarrow).performClick()
            waitUntil { details.view == null }
        }
        repeat(10) { settle(); Thread.sleep(50) }
        assertTrue(inFullScreen(main) == null)
    }

    @Test
    fun aProSuspendedMeanwhileIsToldAndReloadedInsteadOfBooked() {
        val main = openOfferDetails(9001, "Swedish massage")
        server.state().user(101).addProperty("suspended", true)
        respond(main, R.id.accept_request_btn)
        waitUntil { showsText(main.window.decorView, "Your account is paused") }
        assertTrue(com.evlania.soothe_android_therapist.SootheApplication.getBoolean("user_needs_reload"))
        assertEquals("pending", OffersRoutes.offerStatus(server, 9001))
    }

    @Test
    fun aProWhosePauseHasEndedIsReloadedOnce() {
        val main = openOfferDetails(9001, "Swedish massage")
        server.state().user(101).addProperty("suspended", true)
        respond(main, R.id.accept_request_btn)
        waitUntil { com.evlania.soothe_android_therapist.SootheApplication.getBoolean("user_needs_reload") }
        // The pause ends before the pro comes back to the offers, which load her again once.
        server.state().user(101).addProperty("suspended", false)
        main.removeFullScreenManager()
        tapBottomTab(main, "Home")
        tapBottomTab(main, "Offers")
        waitUntil { !com.evlania.soothe_android_therapist.SootheApplication.getBoolean("user_needs_reload") }
    }

    @Test
    fun refreshingTheOffersLeavesNoEventBusListenersBehind() {
        val general = openList<GeneralOffersFragment>("Swedish massage").second
        val before = eventBusListeners()
        repeat(3) {
            general.onRefresh()
            waitUntil { ShadowDialog.getShownDialogs().none { it is com.evlania.soothe_android_therapist.custom.CustomProgressDialog && it.isShowing } }
        }
        assertEquals(before, eventBusListeners())
    }

    @Test
    fun forYouOffersKeepTheirTitleAfterTheSecondVisitToPartnerOffers() {
        val (main, general) = openList<GeneralOffersFragment>("Swedish massage")
        val title = app.getString(R.string.new_cart_product_for_you_offers_title)
        assertTrue(showsText(general.requireView(), title))
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout_offers_tabs)
        for (tab in listOf(2, 0, 2, 0)) { tabs.getTabAt(tab)!!.view.performClick(); settle() }
        assertTrue(showsText(general.requireView(), title))
    }

    @Test
    fun aRowWhosePartnerTitleWasHiddenShowsTheForYouTitleWhenReused() {
        val general = openList<GeneralOffersFragment>("Swedish massage").second
        SootheApplication.putValue("partner_offer_description", true)
        val adapter = DynamicProductAdapter(arrayListOf(
            GenericProduct.OfferProduct(ProductType.B2B_OFFERS, arrayListOf()),
            GenericProduct.OfferProduct(ProductType.FOR_YOU_OFFERS, arrayListOf())), general)
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(general.requireContext()),
            DynamicProductAdapter.TYPE_VERTICAL_CARD_COMPLEX_TITLE) as DynamicProductAdapter.DynamicVerticalCardGroupHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.binding.dynamicVerticalCardTitle.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.binding.dynamicVerticalCardTitle.visibility)
    }

    @Test
    fun anOfferKeepsItsRequestAndClientThroughAParcel() {
        val offer = com.google.gson.Gson().fromJson("""{"id":9001,"appointment_type":"single","is_rebook_for_you":true,
            "client":{"id":7,"name":"Olivia B."},"request":{"id":5,"month":"3"}}""", AppointmentOffer::class.java)
        val copy = throughAParcel(offer, AppointmentOffer.CREATOR)
        assertEquals(9001, copy.id)
        assertEquals("Olivia B.", copy.client?.name)
        assertTrue(copy.isRebookForYou)
        assertEquals(app.getString(R.string.shorthand_march).uppercase(), copy.getMonth())
    }

    // ---- helpers ----

    private fun openOffers(main: NavigationActivity = signIn()): NavigationActivity {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        return main
    }

    /** The offers, then the list of this type once it shows this text. */
    private inline fun <reified T : Fragment> openList(text: String, signedIn: NavigationActivity = signIn()): Pair<NavigationActivity, T> {
        val main = openOffers(signedIn)
        val list = firstPage<T>(main)
        waitUntil { showsText(list.requireView(), text) }
        return main to list
    }

    /** The offers list, then a tap on the card that shows this title; waits for the details to load. */
    private fun openOfferDetails(offerId: Int, title: String): NavigationActivity {
        val main = openOffers()
        val general = firstPage<GeneralOffersFragment>(main)
        waitUntil { scrollTo(general.requireView(), title) }
        tapCard(general.requireView(), title)
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, title) } == true }
        assertEquals(offerId, inFullScreen(main)!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
        return main
    }

    private fun clickText(root: View, text: String) {
        val view = allViews(root).first { it is TextView && it.text.toString().contains(text) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }

    /** Scrolls the offers list through its sections until one shows this text. */
    private fun scrollTo(root: View, text: String): Boolean {
        val list = root.findViewById<RecyclerView>(R.id.new_generaloffers_dynamic_list)
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if (showsText(root, text)) return true
            list.scrollToPosition(i)
            settle()
        }
        return showsText(root, text)
    }

    /** The offer card (the innermost item of a list) that shows this text. */
    private fun card(root: View, text: String): View =
        allViews(root).last { it.parent is RecyclerView && it.findViewById<View>(R.id.cart_product_container_listener) != null && showsText(it, text) }

    /** Taps the offer card that shows this text. */
    private fun tapCard(root: View, text: String) {
        card(root, text).findViewById<View>(R.id.cart_product_container_listener).performClick()
        settle()
    }

    /** Offer 9001's details, then its supplies sheet; the details' view and the sheet. */
    private fun openSuppliesSheet(): Pair<View, android.app.Dialog> {
        val main = openOfferDetails(9001, "Swedish massage")
        val view = inFullScreen(main)!!.requireView()
        waitUntil { showsText(view, "Hot stones") }
        // The sheet lists the supplies the offer's screen has fetched by then.
        waitUntil { androidx.lifecycle.ViewModelProvider(main)[ProductsSharedViewModel::class.java].getSuppliesResponse().value != null }
        view.findViewById<View>(R.id.supplies_required_warning_cta).performClick()
        settle()
        return view to ShadowDialog.getLatestDialog()
    }
}
