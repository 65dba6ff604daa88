/*
 * Drives the negotiation screens end to end under Robolectric against the stub server. Each test
 * signs in, opens an offer or appointment, taps through the propose-times, confirm and success
 * screens, then reads what the stub recorded through NegotiationRoutes and NavRoutes. The helpers
 * are meant to be called in order: openDetails or openRequest load the data, reschedule or the
 * request's respond step opens the propose screen, addRange or pickSingleTime fill it from bottom
 * sheets, and sendWithMessage finishes. Screens are read from the full-screen page and from the
 * fade container. Network replies and fragment transactions land later, so most steps settle or
 * poll.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation

import android.view.View
import android.widget.CalendarView
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.ConfirmRescheduleChangesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleNewDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.rescheduleAppt.RescheduleUnavailableFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SessionProposeTimesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ProductModifyOperationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.specialRequests.ViewPendingSpecialRequestFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalTimePickerFragment
import com.evlania.stubserver.NavRoutes
import com.evlania.stubserver.NegotiationRoutes
import com.evlania.stubserver.OffersRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * The negotiation jobs, from the launcher and the login against the stub server: other times
 * proposed for a special request, the therapist asking the client to reschedule (one time, a
 * range, late with a reason, not available) and the answer to the client's reschedule request.
 */
class NegotiationTest : AppTestBase() {

    /**
     * Set to true for every test in this class, as in the appointments tests that open the same
     * details screens.
     */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun proposingOtherTimesForASpecialRequest() {
        // Opens the Sports massage direct request and taps its propose-times option; the pair is
        // the activity and the propose screen on top of it.
        val (main, propose) = proposeTimesForTheRequest()
        // Nothing to send before a time is added.
        assertFalse(propose.requireView().findViewById<View>(R.id.send_action).isShown)
        // Adds exactly one range, which is why the list must then hold one row.
        addRange(main, propose)
        assertEquals(1, propose.requireView().findViewById<RecyclerView>(R.id.recyclerview_available_at).adapter!!.itemCount)
        propose.requireView().findViewById<View>(R.id.send_action).performClick()
        // Sending goes through the stub server, so the test polls until the pending-request screen
        // replaces the propose screen.
        waitUntil { inFullScreen(main) is ViewPendingSpecialRequestFragment }
        // The stub's record of the proposal for offer 9003. The double bang fails the test if
        // nothing was recorded, and its availabilities must match the single row sent.
        val times = NegotiationRoutes.proposal(server, 9003)!!.getAsJsonArray("appointment_offer_availabilities_attributes")
        assertEquals(1, times.size())
        // This button on the pending screen leads back to the offer's details.
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.view_pending_request_btn).performClick()
        // Back on the request, reloaded: it now waits for the client.
        waitUntil {
            // The as? cast yields null while another screen is on top, so the check stays false
            // until the details are back in their new state.
            val details = (inFullScreen(main) as? OfferDetailsFragment)?.view
            details?.findViewById<View>(R.id.pending_client_label)?.isShown == true && !details.findViewById<View>(R.id.respond_btn).isShown
        }
    }

    @Test
    fun askingTheClientToRescheduleToOneTime() {
        // Opens the Liam P. appointment, id 8301 in the stub, and picks the single-time kind on
        // the reschedule sheet.
        val (main, propose) = proposeRescheduleTimes(R.id.reschedule_single_time)
        // Confirming waits for a time.
        assertFalse(propose.requireView().findViewById<View>(R.id.send_action).isClickable)
        pickSingleTime(propose)
        propose.requireView().findViewById<View>(R.id.send_action).performClick()
        settle()
        // A hard cast, so the test fails here if settling did not bring up the confirm screen.
        val confirm = inFullScreen(main) as ConfirmRescheduleChangesFragment
        // Without a message to the client nothing is sent.
        confirm.requireView().findViewById<View>(R.id.confirm_reschedule_actionbtn).performClick()
        settle()
        // The appointment has a tracker only once a reschedule reaches the stub, so an absent
        // tracker shows the empty message stopped the request.
        assertNull(NavRoutes.appointment(server, 8301)!!.get("tracker"))
        // Written straight into the comments box, then confirmed again.
        confirm.requireView().findViewById<TextView>(R.id.confirm_reschedule_comments_editbox).text = "Could we meet later that day?"
        confirm.requireView().findViewById<View>(R.id.confirm_reschedule_actionbtn).performClick()
        waitUntil { inFullScreen(main) is SuccessOperationFragment }
        val tracker = NavRoutes.appointment(server, 8301)!!.getAsJsonObject("tracker")
        // The tracker now says the client must answer.
        assertEquals("client_reschedule_response_required", tracker.get("pending_response").asString)
        val asked = tracker.getAsJsonObject("pending_response_details").getAsJsonObject("reschedule")
        assertEquals("Could we meet later that day?", asked.get("message").asString)
        // One booking option, because a single time was picked.
        assertEquals(1, asked.getAsJsonArray("booking_options").size())
        // The details show the request waiting for the client.
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.success_reschedule_actionbtn).performClick()
        waitUntil { (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById<View>(R.id.pending_client_label)?.isShown == true }
    }

    @Test
    fun askingTheClientToRescheduleWithinARangeOfTimes() {
        val (main, propose) = proposeRescheduleTimes(R.id.reschedule_range_times)
        addRange(main, propose)
        sendWithMessage(main, propose, "Any time in this window works.")
        // The booking option built from the range added above.
        val option = NavRoutes.appointment(server, 8301)!!.getAsJsonObject("tracker").getAsJsonObject("pending_response_details")
            .getAsJsonObject("reschedule").getAsJsonArray("booking_options")[0].asJsonObject
        // The times are compared as strings. That orders them correctly only while both use the
        // same fixed-width timestamp format, and end after start shows a span was sent.
        assertTrue(option.get("end_time").asString > option.get("start_time").asString)
    }

    @Test
    fun aLateRescheduleAsksForAReasonAndSendsIt() {
        // Zoe K.'s appointment, id 8304 in the stub, is one whose reschedule counts as late, so a
        // reasons screen comes before the times.
        val main = openDetails("Lymphatic massage for Zoe K.")
        reschedule(main, R.id.reschedule_single_time)
        val reasons = inFullScreen(main) as ProductModifyOperationFragment
        val group = reasons.requireView().findViewById<RadioGroup>(R.id.radiogroup_modify_operation_reasons)
        // The reasons load asynchronously, and three radio buttons mark the list as filled.
        waitUntil { group.childCount == 3 }
        // Continue leads nowhere until a reason is chosen.
        reasons.requireView().findViewById<View>(R.id.bottom_action).performClick()
        settle()
        assertTrue(inFullScreen(main) is ProductModifyOperationFragment)
        // RadioGroup.check takes a view id, not a position, so this selects the reason button
        // whose id is 2.
        group.check(2)
        reasons.requireView().findViewById<View>(R.id.bottom_action).performClick()
        settle()
        // With a reason chosen, Continue replaces the reasons with the propose screen; otherwise
        // the cast fails the test.
        val propose = inFullScreen(main) as SessionProposeTimesFragment
        pickSingleTime(propose)
        sendWithMessage(main, propose, "Sorry, I am delayed.")
        // After the reason and time are sent, the stub holds an ordinary reschedule request
        // awaiting the client.
        assertEquals("client_reschedule_response_required",
            NavRoutes.appointment(server, 8304)!!.getAsJsonObject("tracker").get("pending_response").asString)
    }

    @Test
    fun anAppointmentThatCantBeRescheduledShowsTheUnavailableScreen() {
        val main = openDetails("Reflexology for Ava M.")
        // No sheet opens for this appointment, because the action goes straight to the unavailable
        // screen.
        tapAction(main, "Reschedule Appointment")
        assertTrue(inFullScreen(main) is RescheduleUnavailableFragment)
        assertTrue(showsText(inFullScreen(main)!!.requireView(), app.getString(R.string.reschedule_unavailable_title)))
    }

    @Test
    fun acceptingTheClientsRescheduleRequestMovesTheAppointment() {
        // Seven days and two hours ahead, cut to the whole hour. For example, a now of 10:25 UTC
        // gives 12:25 seven days later, which is kept as 12:00.
        val newStart = Instant.now().plus(Duration.ofHours(170)).truncatedTo(ChronoUnit.HOURS)
        // Seeds the client's one-hour request on appointment 8303 in the stub before the app reads
        // it.
        NegotiationRoutes.clientRequestsReschedule(server, 8303, newStart, newStart.plus(Duration.ofHours(1)), "Can we move it?")
        val main = openDetails("Thai massage for Mia T.")
        // Read before accepting, so a later change of the date can be seen.
        val shownBefore = dateShown(main)
        // The request opens over the details by itself.
        val request = requestScreen(main)
        assertTrue(showsText(request.requireView(), "Can we move it?"))
        // Accepting moves the appointment in the stub and shows the success screen.
        request.requireView().findViewById<View>(R.id.client_reschedule_action_positive).performClick()
        waitUntil { inFullScreen(main) is SuccessOperationFragment }
        val moved = NavRoutes.appointment(server, 8303)!!
        // The stored start matches Instant.toString of the requested start exactly.
        assertEquals(newStart.toString(), moved.get("starts_at").asString)
        // The tracker is gone once the request is answered.
        assertNull(moved.get("tracker"))
        // Continue goes back to the appointment, read again at its new time.
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.success_reschedule_actionbtn).performClick()
        settle()
        assertTrue(inFullScreen(main) is NewAppointmentDetailsFragment)
        // The details are read again asynchronously, so the test polls until the shown date
        // differs from the one read before.
        waitUntil { dateShown(main) != shownBefore }
    }

    @Test
    fun decliningTheClientsRescheduleRequestKeepsTheTime() {
        // The start before the client asks, kept to compare after declining.
        val before = NavRoutes.appointment(server, 8301)!!.get("starts_at").asString
        val newStart = Instant.now().plus(Duration.ofHours(170)).truncatedTo(ChronoUnit.HOURS)
        NegotiationRoutes.clientRequestsReschedule(server, 8301, newStart, newStart.plus(Duration.ofHours(1)), "Can we move it?")
        val main = openDetails("Aromatherapy massage for Liam P.")
        // Declining does not answer at once; it opens a sheet first.
        requestScreen(main).requireView().findViewById<View>(R.id.client_reschedule_action_negative).performClick()
        settle()
        // The sheet offers to call the client first, by name.
        assertEquals(app.getString(R.string.client_reschedule_detail_message_actionbtn, "Liam P."),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reschedule_decline_positivebtn).text.toString())
        // The negative button on the sheet declines without calling the client.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reschedule_decline_negativebtn).performClick()
        waitUntil { inFullScreen(main) is SuccessOperationFragment }
        val kept = NavRoutes.appointment(server, 8301)!!
        assertEquals(before, kept.get("starts_at").asString)
        // Declining also leaves no tracker.
        assertNull(kept.get("tracker"))
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.success_reschedule_actionbtn).performClick()
        settle()
        assertTrue(inFullScreen(main) is NewAppointmentDetailsFragment)
    }

    @Test
    fun theSuccessScreenStillLeadsBackWhenTheDeviceTurns() {
        val newStart = Instant.now().plus(Duration.ofHours(170)).truncatedTo(ChronoUnit.HOURS)
        NegotiationRoutes.clientRequestsReschedule(server, 8303, newStart, newStart.plus(Duration.ofHours(1)), "Can we move it?")
        // A handle on an activity that can be recreated. Its get() is called again after each
        // recreate to reach the current instance.
        val turnable = signInTurnable()
        // Opens the details on that activity instead of a fresh sign-in.
        val main = openDetails("Thai massage for Mia T.", turnable.get())
        requestScreen(main).requireView().findViewById<View>(R.id.client_reschedule_action_positive).performClick()
        waitUntil { inFullScreen(main) is SuccessOperationFragment }
        // Simulates the device turning. The old activity and its fragments are stale afterwards,
        // hence turnable.get() below.
        turnable.recreate()
        settle()
        val success = inFullScreen(turnable.get())!!.requireView()
        // The restored success screen still has the title for a client-initiated reschedule.
        assertEquals(app.getString(R.string.success_reschedule_client_init_title), success.text(R.id.success_reschedule_title))
        success.findViewById<View>(R.id.success_reschedule_actionbtn).performClick()
        settle()
        assertTrue(inFullScreen(turnable.get()) is NewAppointmentDetailsFragment)
    }

    @Test
    fun theRescheduleRequestRestoredAfterTheAppWasKilledStillOffersTheCall() {
        val newStart = Instant.now().plus(Duration.ofHours(170)).truncatedTo(ChronoUnit.HOURS)
        NegotiationRoutes.clientRequestsReschedule(server, 8301, newStart, newStart.plus(Duration.ofHours(1)), "Can we move it?")
        val turnable = signInTurnable()
        // Brings the request screen up on the turnable activity so there is state to restore.
        requestScreen(openDetails("Aromatherapy massage for Liam P.", turnable.get()))
        // The restored screens, before the details are read again.
        restoredInNewProcess(turnable, RescheduleNewDetailsFragment::class.java) { main ->
            val request = requestScreen(main)
            // The restored request still carries the client's message.
            assertTrue(showsText(request.requireView(), "Can we move it?"))
            request.find(R.id.client_reschedule_action_negative).performClick()
            settle()
            // The positive button of the decline sheet is the call option.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.reschedule_decline_positivebtn).performClick()
            settle()
            // A dialog naming Contact Client shows the call still works on the restored screen.
            assertTrue(dialogTexts().contains("Contact Client"))
        }
    }

    // ---- the rules and error paths ----

    @Test
    fun aRequestTakenMeanwhileShowsTheServersMessage() {
        val (main, propose) = proposeTimesForTheRequest()
        addRange(main, propose)
        // The stub marks offer 9003 taken between adding the range and sending.
        OffersRoutes.takeOffer(server, 9003)
        propose.requireView().findViewById<View>(R.id.send_action).performClick()
        // The server's own message is shown in a dialog.
        waitUntil { dialogTexts().contains("This request is no longer open.") }
        // The app stays on the propose screen, and no proposal is stored.
        assertTrue(inFullScreen(main) is SessionProposeTimesFragment)
        assertNull(NegotiationRoutes.proposal(server, 9003))
    }

    @Test
    fun aSpecialRequestsTimesSpanAtLeastTwoHoursAndCanBeRemoved() {
        val (main, propose) = proposeTimesForTheRequest()
        propose.requireView().findViewById<View>(R.id.propose_times_btn).performClick()
        settle()
        // Chooses times on the calendar's default day without changing it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choose_times_btn).performClick()
        settle()
        // The picker is a fragment inside the fade container's tree, and first() throws if it is
        // not there.
        val picker = fragmentTree(fade(main)!!).filterIsInstance<BottomModalTimePickerFragment>().first().requireView()
        val start = picker.findViewById<NumberPicker>(R.id.timepicker_ga_starttimepicker)
        val end = picker.findViewById<NumberPicker>(R.id.timepicker_ga_endtimepicker)
        // Both wheels hold quarter hours from 8:00 AM; the end is pushed on when the start comes within two hours of it.
        start.value = 0
        // Value 8 is eight quarter hours after value 0, so the range is exactly two hours, 8:00 to
        // 10:00.
        end.value = 8
        val old = start.value
        // NumberPicker.setValue does not notify its listener. The change is delivered by hand
        // through the shadow, with the old and new values.
        start.value = 1
        shadowOf(start).onValueChangeListener.onValueChange(start, old, 1)
        // Start 1 is 8:15, so the end moves one step to 9, which is 10:15, keeping the two hours.
        assertEquals(9, end.value)
        picker.findViewById<View>(R.id.textview_timepicker_save).performClick()
        settle()
        val rows = propose.requireView().findViewById<RecyclerView>(R.id.recyclerview_available_at)
        assertEquals(1, rows.adapter!!.itemCount)
        // Measuring and laying out the list makes it create row views; without this, getChildAt(0)
        // would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.getChildAt(0).findViewById<View>(R.id.delete_action).performClick()
        settle()
        // Deleting the only row empties the list and hides send again.
        assertEquals(0, rows.adapter!!.itemCount)
        assertFalse(propose.requireView().findViewById<View>(R.id.send_action).isShown)
    }

    // ---- helpers ----

    /** The add-times button, the calendar's first day and the time picker's default range, saved. */
    private fun addRange(main: NavigationActivity, propose: SessionProposeTimesFragment) {
        propose.requireView().findViewById<View>(R.id.propose_times_btn).performClick()
        settle()
        // The day after the first one the calendar offers, so the range lies ahead whatever the hour.
        val sheet = ShadowDialog.getLatestDialog()
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day after the calendar's minimum date.
        sheet.findViewById<CalendarView>(R.id.calendar).let { it.date = it.minDate + 24 * 60 * 60 * 1000 }
        sheet.findViewById<View>(R.id.choose_times_btn).performClick()
        settle()
        // first() throws if the picker has not opened in the fade container.
        val picker = fragmentTree(fade(main)!!).filterIsInstance<BottomModalTimePickerFragment>().first()
        // The latest end of that day.
        val end = picker.requireView().findViewById<NumberPicker>(R.id.timepicker_ga_endtimepicker)
        end.value = end.maxValue
        // Saving adds one row to the propose list.
        picker.requireView().findViewById<View>(R.id.textview_timepicker_save).performClick()
        settle()
    }

    /** The single-time wheel's last time on the first day the calendar offers, confirmed. */
    private fun pickSingleTime(propose: SessionProposeTimesFragment) {
        // The holder opens the single-time sheet.
        propose.requireView().findViewById<View>(R.id.propose_single_time_holder).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val wheel = sheet.findViewById<NumberPicker>(R.id.propose_single_time_hourpicker)
        val old = wheel.value
        wheel.value = wheel.maxValue
        // setValue alone does not reach the listener, so the shadow delivers the change from the
        // old value to the maximum.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, wheel.value)
        // Confirms the picked time and closes the sheet.
        sheet.findViewById<View>(R.id.propose_single_time_action).performClick()
        settle()
    }

    /** The direct request from the offers, then its propose-times option. */
    private fun proposeTimesForTheRequest(): Pair<NavigationActivity, SessionProposeTimesFragment> {
        val main = openRequest("Sports massage")
        // Chooses the propose-times option among the request's answers; the cast below fails if
        // another screen opens.
        respond(main, R.id.propose_times_btn)
        return main to inFullScreen(main) as SessionProposeTimesFragment
    }

    /** An appointment's details, then one of the two kinds of reschedule. */
    private fun proposeRescheduleTimes(kind: Int): Pair<NavigationActivity, SessionProposeTimesFragment> {
        // The Liam P. appointment, id 8301 in the stub.
        val main = openDetails("Aromatherapy massage for Liam P.")
        reschedule(main, kind)
        return main to inFullScreen(main) as SessionProposeTimesFragment
    }

    /** Sends the proposed times with this message to the client; waits for the success page. */
    private fun sendWithMessage(main: NavigationActivity, propose: SessionProposeTimesFragment, message: String) {
        // Send opens the confirm screen, where a message is required before anything reaches the
        // stub.
        propose.requireView().findViewById<View>(R.id.send_action).performClick()
        settle()
        val confirm = inFullScreen(main) as ConfirmRescheduleChangesFragment
        confirm.requireView().findViewById<TextView>(R.id.confirm_reschedule_comments_editbox).text = message
        confirm.requireView().findViewById<View>(R.id.confirm_reschedule_actionbtn).performClick()
        // Returns only once the success screen is on top.
        waitUntil { inFullScreen(main) is SuccessOperationFragment }
    }

    /**
     * Signs in, opens the offers from the drawer and taps the direct-request card with this title.
     * Returns once a full-screen page shows the title.
     */
    private fun openRequest(title: String): NavigationActivity {
        val main = openDrawerItem(R.id.linearlayout_navigationactivity_offers)
        val direct = firstPage<DirectRequestsFragment>(main)
        waitUntil { showsText(direct.requireView(), title) }
        // Only direct children of a RecyclerView that carry the card's listener count, so the
        // click lands on the row showing the title.
        allViews(direct.requireView()).first {
            it.parent is RecyclerView && it.findViewById<View>(R.id.cart_product_container_listener) != null && showsText(it, title)
        }.findViewById<View>(R.id.cart_product_container_listener).performClick()
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, title) } == true }
        return main
    }

    /** My appointments, then a tap on the card with this title; waits for the details to load. */
    private fun openDetails(title: String, signedIn: NavigationActivity = signIn()): NavigationActivity {
        // The default argument signs in only when the caller passes no activity.
        val main = openDrawerItem(R.id.linearlayout_navigationactivity_myappointments, signedIn)
        val list = firstPage<NewAppointmentsFragment>(main)
        waitUntil { showsText(list.requireView(), title) }
        // The first visible text view that contains the title.
        val view = allViews(list.requireView()).first { it is TextView && it.isShown && it.text.toString().contains(title) }
        // Walks from the text up through its ancestors to the first one holding either card
        // layout's listener; firstNotNullOf throws if none does.
        generateSequence(view) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.product_card_reduced_container_listener) ?: it.findViewById(R.id.cart_product_simple_listener) }
            .performClick()
        // The details are found by tag and count as loaded once their action list has rows, which
        // tapAction needs.
        waitUntil {
            (main.supportFragmentManager.findFragmentByTag("appointment_details_fragment") as? NewAppointmentDetailsFragment)
                ?.view?.findViewById<RecyclerView>(R.id.manage_appointment_actions)?.adapter?.itemCount?.let { it > 0 } == true
        }
        settle()
        return main
    }

    /**
     * Opens a drawer item on the given activity, signing in by default.
     */
    private fun openDrawerItem(item: Int, main: NavigationActivity = signIn()): NavigationActivity {
        openFromDrawer(main, item)
        return main
    }

    /** The details' reschedule action, then one of the two kinds on its sheet. */
    private fun reschedule(main: NavigationActivity, kind: Int) {
        // Opens the reschedule sheet, then taps the kind's button on it.
        tapAction(main, "Reschedule Appointment")
        ShadowDialog.getLatestDialog().findViewById<View>(kind).performClick()
        settle()
    }

    private fun tapAction(main: NavigationActivity, title: String) {
        // The double bang requires the details fragment to be attached under its tag.
        val details = main.supportFragmentManager.findFragmentByTag("appointment_details_fragment")!!
        val actions = details.requireView().findViewById<RecyclerView>(R.id.manage_appointment_actions)
        // All the rows laid out, as on a screen tall enough for them.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        actions.layout(0, 0, 1080, actions.measuredHeight)
        // The row whose title equals this text exactly.
        allViews(actions).first { it.id == R.id.view_container && it.findViewById<TextView>(R.id.view_title).text == title }.performClick()
        settle()
    }

    /**
     * The details' date and time text, used to detect a reload.
     */
    private fun dateShown(main: NavigationActivity): String =
        main.supportFragmentManager.findFragmentByTag("appointment_details_fragment")!!.requireView()
            .findViewById<TextView>(R.id.product_date_time).text.toString()

    private fun requestScreen(main: NavigationActivity): RescheduleNewDetailsFragment {
        // Waits until the fade container holds the request screen and its view exists, so callers
        // can use requireView.
        waitUntil { fade(main) is RescheduleNewDetailsFragment && fade(main)!!.view != null }
        return fade(main) as RescheduleNewDetailsFragment
    }

    /**
     * The fragment in the full-screen fade container, or null when it is empty.
     */
    private fun fade(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)
}
