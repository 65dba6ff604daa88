/*
 * Drives the appointment screens of the therapist app under Robolectric against the stub server.
 * Each test signs in, reaches the appointments list, taps a card into the details, signature or
 * parking screens, works the controls, then checks the stub's records through NavRoutes,
 * AppointmentRoutes and RegionRoutes. The helpers build on one another: opening the list, finding
 * a card, opening details, then tapping manage actions or reviewing, and the parking helpers open,
 * build and fill the reimbursement screen in that order. Some tests change the stub's stored JSON
 * by reflection before the app reads it, reset the location singleton, or read private fields by
 * name to wait for upload data. Replies and fragment changes arrive later, so steps poll or
 * settle.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.model.TherapistRegion
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.SessionCancellationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.PastAppointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BAppointmentListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.b2b.B2BSessionsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.view.ParkingReimbursementActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.view.SignatureFragment
import com.evlania.soothe_android_therapist.service.GeofenceTransitionsIntentService
import com.evlania.soothe_android_therapist.utility.LocationManager
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.stubserver.AppointmentRoutes
import com.evlania.stubserver.NavRoutes
import com.evlania.stubserver.RegionRoutes
import com.evlania.stubserver.StubState
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The appointments jobs, from the launcher and the login against the stub server: the upcoming
 * and past lists, an appointment's details, on my way, check in and out, extending, cancelling
 * with a reason, rating and blocking the client, a corporate event's sessions, an
 * employee-wellness event and the parking reimbursement.
 */
class AppointmentsTest : AppTestBase() {

    /** The details' avatars load through Picasso. */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun upcomingAndPastAppointmentsList() {
        // The list fragment from the pair, after sign-in and the drawer.
        val list = openAppointments().second
        waitUntil { showsText(list.requireView(), "Swedish massage for Olivia B.") }
        assertTrue(showsText(list.requireView(), "Deep tissue massage for Noah K."))
        // Past appointments come in the same list, under the upcoming ones, a page at a time.
        waitUntil { showsInList(list, "Sports massage for Emma R.") }
        // Only the first page of past appointments is read before more are asked for.
        assertEquals(listOf(1), AppointmentRoutes.pastPagesRead(server))
        // Tapping load more reads page 2 as well.
        allViews(list.requireView()).first { it.id == R.id.dynamic_vertical_simple_loadmore }.performClick()
        waitUntil { AppointmentRoutes.pastPagesRead(server) == listOf(1, 2) }
    }

    @Test
    fun appointmentDetailsShowTheAppointment() {
        val (main, details) = openDetails("Swedish massage for Olivia B.")
        // The details were opened with appointment 8101 in their arguments.
        assertEquals(8101, details.requireArguments().getInt(Appointment.APPOINTMENT_ID))
        // The address fills in only after the details load.
        waitUntil { details.requireView().findViewById<TextView>(R.id.product_address).text.isNotEmpty() }
        // Street and city are joined by a space and a line break.
        assertEquals("500 Howard Street \nSan Francisco, CA",
            details.requireView().findViewById<TextView>(R.id.product_address).text.toString())
        // The cancel label appears somewhere in the window, not only in the details' view.
        assertTrue(showsText(main.window.decorView, app.getString(R.string.normal_appt_cancel_label)))
    }

    @Test
    fun theUpcomingTabOpensASecondTime() = assertNoCrash {
        val main = signIn()
        // Going to Upcoming, then Home, then Upcoming again must build a second list fragment.
        tapBottomTab(main, "Upcoming")
        val first = tabPage<NewAppointmentsFragment>(main)
        tapBottomTab(main, "Home")
        tapBottomTab(main, "Upcoming")
        val list = tabPage<NewAppointmentsFragment>(main)
        // A reference check proves the old list was not reused, so the waits below act on the new
        // one.
        assertTrue(list !== first)
        waitUntil { showsText(list.requireView(), "Swedish massage for Olivia B.") }
        tapCard(list, "Swedish massage for Olivia B.")
        waitUntil { (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.let { showsText(it, "500 Howard Street") } == true }
        // The details' back arrow asks the appointments list to reload.
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.product_details_backarrow).performClick()
        settle()
        // The list from the second visit is visible again after the back arrow.
        assertTrue(list.isVisible)
    }

    @Test
    fun onMyWayInsideTheTwelveHoursTellsTheClientAndKeepsTheFences() {
        val details = openDetails("Swedish massage for Olivia B.").second
        // Inside twelve hours, so the stub records the departure.
        details.requireView().findViewById<View>(R.id.on_my_way_action).performClick()
        waitUntil { NavRoutes.appointment(server, 8101)!!.has("departed") }
        waitUntil { dialogTexts().contains(app.getString(R.string.title_haveagreatsession)) }
        // Five rings around the address, from 500 m to 16 km, kept for the location manager.
        assertEquals(listOf(500, 1609, 3218, 8045, 16090), TherapistRegion.regions!!.map { it!!.radius })
    }

    @Test
    fun onMyWayFencesTheAddressAndEnteringARingTellsTheServer() {
        // Location allowed, the device about 30 km from the address: outside every ring.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Drops the location singleton so it is built again under this test's application and the
        // granted permissions.
        freshLocationManager()
        // Android's location manager is named in full because the app's own LocationManager is
        // imported; its shadow feeds positions to the app.
        val device = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        // A degree of latitude is about 111 km. The gap to the later position, 37.7971 − 37.52 =
        // 0.2771°, is therefore about 31 km.
        device.simulateLocation(fix(37.52, -122.3960))
        val details = openDetails("Swedish massage for Olivia B.").second
        details.requireView().findViewById<View>(R.id.on_my_way_action).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.title_haveagreatsession)) }
        // About 1 km from the address: inside every ring but the 500 m one. The fences' intent starts the service.
        device.simulateLocation(fix(37.7971, -122.3960))
        // Each read takes the next started service off Robolectric's queue, so the loop keeps
        // pulling until the geofence service's intent comes up.
        var started: Intent? = null
        waitUntil {
            started = shadowOf(app).nextStartedService
            started?.component?.className == GeofenceTransitionsIntentService::class.java.name
        }
        // Robolectric does not run started services, so the service is built from the captured
        // intent and started with flags 0 and id 1.
        Robolectric.buildService(GeofenceTransitionsIntentService::class.java, started).create().startCommand(0, 1)
        // Four entries, one for each ring that the 1 km position lies inside.
        waitUntil { RegionRoutes.activities(server).size == 4 }
        // Sorted, so the order in which the entries reached the stub does not matter.
        assertEquals(listOf(1, 2, 3, 4), RegionRoutes.activities(server).map { it.get("region_id").asInt }.sorted())
        // Each entry is an entered event for therapist 101, the signed-in user.
        assertTrue(RegionRoutes.activities(server).all { it.get("event").asString == "entered" && it.get("therapist_id").asInt == 101 })
    }

    @Test
    fun onMyWayIsRefusedMoreThanTwelveHoursAhead() {
        // Noah K.'s appointment, id 8102, is more than twelve hours away.
        val details = openDetails("Deep tissue massage for Noah K.").second
        details.requireView().findViewById<View>(R.id.on_my_way_action).performClick()
        settle()
        assertEquals(app.getString(R.string.message_onmywaywithin12hours), ShadowToast.getTextOfLatestToast())
        // The refusal comes before any request is sent, so the stub has no departure.
        assertFalse(NavRoutes.appointment(server, 8102)!!.has("departed"))
    }

    @Test
    fun checkInAndCheckOut() {
        // Hot stone massage starts in an hour and the pro is already on the way.
        val view = openDetails("Hot stone massage for Liam P.").second.requireView()
        // The check-in action appears once the details have loaded.
        waitUntil { view.findViewById<View>(R.id.checkin_action).isShown }
        view.findViewById<View>(R.id.checkin_action).performClick()
        waitUntil { NavRoutes.appointment(server, 8107)!!.has("checked_in_at") }
        waitUntil { view.findViewById<View>(R.id.checkout_action).isShown }
        view.findViewById<View>(R.id.checkout_action).performClick()
        waitUntil { NavRoutes.appointment(server, 8107)!!.has("checked_out_at") }
        // Checking out completes the appointment.
        assertEquals("completed", NavRoutes.appointment(server, 8107)!!.get("status").asString)
    }

    @Test
    fun extendAnAppointment() {
        val (main, details) = openDetails("Swedish massage for Olivia B.")
        // Opens the extension window inside the details.
        tapAction(main, "Extend Appointment")
        val view = details.requireView()
        assertTrue(view.findViewById<View>(R.id.productdetails_extensionwindow).isShown)
        view.findViewById<View>(R.id.productdetails_extensionextend).performClick()
        // The first option is 15 minutes.
        waitUntil { NavRoutes.appointment(server, 8101)!!.get("time_extended").asInt == 15 }
        waitUntil { !view.findViewById<View>(R.id.productdetails_extensionwindow).isShown }
    }

    @Test
    fun anExtensionStepsBackToTheFirstOptionWhenTheWindowOpensAgain() {
        val (main, details) = openDetails("Swedish massage for Olivia B.")
        val view = details.requireView()
        tapAction(main, "Extend Appointment")
        // Plus raises the minutes, and cancel closes the window without sending.
        view.findViewById<View>(R.id.productdetails_extensionplus).performClick()
        view.findViewById<View>(R.id.productdetails_extensioncancel).performClick()
        tapAction(main, "Extend Appointment")
        // Reopening steps back to 15 minutes, dropping the earlier plus.
        assertEquals("15 min", view.text(R.id.productdetails_extensionminutes))
        view.findViewById<View>(R.id.productdetails_extensionextend).performClick()
        waitUntil { !view.findViewById<View>(R.id.productdetails_extensionwindow).isShown }
        // Only the first option reaches the stub.
        assertEquals(15, NavRoutes.appointment(server, 8101)!!.get("time_extended").asInt)
    }

    @Test
    fun rescheduleOffersOneTimeOrARange() {
        val main = openDetails("Swedish massage for Olivia B.").first
        tapAction(main, "Reschedule Appointment")
        // The range option is on the sheet beside the single time.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.reschedule_range_times).isShown)
    }

    @Test
    fun cancelWithAReasonLeavesTheUpcomingList() {
        val (main, list) = openAppointments()
        waitUntil { showsText(list.requireView(), "Deep tissue massage for Noah K.") }
        tapCard(list, "Deep tissue massage for Noah K.")
        // The Ferry Building address marks the details of appointment 8102 as open.
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, "1 Ferry Building") } == true }
        tapAction(main, app.getString(R.string.normal_appt_cancel_label))
        val cancel = inFullScreen(main)
        assertTrue(cancel is SessionCancellationFragment)
        val view = cancel!!.requireView()
        // The reasons load from the server, and Family emergency is one of them.
        waitUntil { showsText(view, "Family emergency") }
        // No reason chosen: the screen offers no way to send the cancellation.
        assertEquals(View.GONE, view.findViewById<View>(R.id.appt_cancellation_submitbtn).visibility)
        // Selects the radio button on the list row that shows Family emergency.
        allViews(view).first { it.parent is RecyclerView && showsText(it, "Family emergency") }
            .findViewById<View>(R.id.appt_cancel_radiobtn).performClick()
        view.findViewById<View>(R.id.appt_cancellation_submitbtn).performClick()
        settle()
        // The confirm modal's positive button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.appt_cancel_modal_positive).performClick()
        waitUntil { NavRoutes.appointment(server, 8102)!!.get("status").asString == "cancelled" }
        assertEquals("Family emergency", NavRoutes.appointment(server, 8102)!!.get("cancellation_reason").asString)
        // The stub stores the reason's index along with its text.
        assertEquals(1, NavRoutes.appointment(server, 8102)!!.get("cancellation_index").asInt)
        // The signed-in user is left with 2 cancellations after this one.
        assertEquals(2, server.state().user(101).get("available_cancellations").asInt)
        // The app goes back to the offers; the appointment has left the upcoming list.
        waitUntil { fragmentTree(main).any { it is com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment && it.isVisible } }
        // Reopens the appointments to check the list.
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myappointments)
        waitUntil {
            // Both conditions must hold on the same list view, so a list still showing the
            // cancelled card does not pass.
            fragmentTree(main).filterIsInstance<NewAppointmentsFragment>().mapNotNull { it.view }
                .any { showsText(it, "Swedish massage for Olivia B.") && !showsText(it, "Deep tissue massage for Noah K.") }
        }
    }

    @Test
    fun rateAndReviewTheClientNeedsARating() {
        val main = openDetails("Sports massage for Emma R.").first
        // The review controls are found inside the returned row.
        val review = tapAction(main, "Rate and Review")
        // Submitting without stars shows the app's own message and sends nothing.
        review.findViewById<View>(R.id.review_submitaction).performClick()
        settle()
        // The toast shows the app's own string, and nothing is sent.
        assertEquals(app.getString(R.string.message_pleaseratebeforesubmitting), ShadowToast.getTextOfLatestToast())
        // Four stars and a body.
        review.findViewById<View>(R.id.review_star4).performClick()
        review.findViewById<TextView>(R.id.review_inputbox).text = "Lovely client"
        review.findViewById<View>(R.id.review_submitaction).performClick()
        settle()
        // A confirm dialog comes before anything is sent.
        tapDialogButton(app.getString(R.string.button_submit))
        // client_reviewed may be absent until the review arrives, hence the ?. call.
        waitUntil { NavRoutes.appointment(server, 8103)!!.get("client_reviewed")?.asBoolean == true }
        val sent = NavRoutes.appointment(server, 8103)!!.getAsJsonObject("reviews").getAsJsonObject("client_review")
        assertEquals(4, sent.get("value").asInt)
        assertEquals("Lovely client", sent.get("body").asString)
    }

    @Test
    fun blockTheClientAfterTheReview() {
        val (main, _) = openDetails("Sports massage for Emma R.")
        // Blocking is offered once the client has been reviewed.
        reviewClient(main)
        tapAction(main, app.getString(R.string.button_block))
        tapDialogButton(app.getString(R.string.button_yes))
        waitUntil { NavRoutes.appointment(server, 8103)!!.get("therapist_requested_block")?.asBoolean == true }
    }

    @Test
    fun corporateEventListsItsSessions() {
        val (main, list) = openAppointments()
        // Globex is the corporate event's card.
        waitUntil { showsText(list.requireView(), "Globex") }
        tapCard(list, "Globex")
        waitUntil { inFullScreen(main)?.view?.findViewById<View>(R.id.b2b_legacy_sessions)?.isShown == true }
        // The legacy sessions button opens the sessions list over the details.
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.b2b_legacy_sessions).performClick()
        settle()
        val sessions = fragmentTree(main).filterIsInstance<B2BAppointmentListFragment>().first()
        // The sessions list receives the event's details as a parcelable under the key
        // Appointment, with id 8106.
        assertEquals(8106, (sessions.requireArguments().getParcelable<android.os.Parcelable>("Appointment")
            as com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails).id)
    }

    @Test
    fun employeeWellnessEventSessionsOnMyWayAndChangesViewed() {
        val (main, details) = openDetails("Employee wellness day")
        val view = details.requireView()
        // The state action shows once the event's details have loaded.
        waitUntil { view.findViewById<View>(R.id.b2b_session_updatestate_action).isShown }
        view.findViewById<View>(R.id.b2b_sessions_view).performClick()
        settle()
        assertTrue(fragmentTree(main).any { it is B2BSessionsFragment })
        // Closes the sessions overlay so the details' buttons are on top again.
        main.removeFullScreenFadeFragment()
        settle()
        // The first state is on my way, and the stub records the departure on 8105.
        view.findViewById<View>(R.id.b2b_session_updatestate_action).performClick()
        waitUntil { NavRoutes.appointment(server, 8105)!!.has("departed") }
        // The button turns to Check in.
        waitUntil { view.text(R.id.b2b_session_updatestate_action) == app.getString(R.string.button_checkin) }
        dismissAllDialogs()
        // Leaving the event marks its new changes as seen.
        view.findViewById<View>(R.id.product_details_backarrow).performClick()
        // The stub clears new_changes once the back arrow is tapped.
        waitUntil { !NavRoutes.appointment(server, 8105)!!.get("new_changes").asBoolean }
    }

    @Test
    fun parkingReimbursementOpensForARecentReviewedSessionAndNotAfterSevenDays() {
        // Sports massage was a day ago.
        val main = openDetails("Sports massage for Emma R.").first
        reviewClient(main)
        tapAction(main, "Parking Reimbursement")
        // Waits for the started activity's intent; the activity itself is not run here.
        val started = waitForStarted(ParkingReimbursementActivity::class.java)
        // getIntExtra returns -1 when the extra is missing, so the assertion also catches an
        // absent id.
        assertEquals(8103, started.getIntExtra(Appointment.APPOINTMENT_ID, -1))

        // Ten days after a reviewed session the app says the request time is over.
        main.removeFullScreenManager()
        val list = firstPage<NewAppointmentsFragment>(main)
        // Polled, because showsInList turns the list to its other section when the title is not
        // shown.
        waitUntil { showsInList(list, "Prenatal massage for Ava M.") }
        tapCard(list, "Prenatal massage for Ava M.")
        waitUntil { inFullScreen(main)?.view?.let { showsText(it, "10 Lombard Street") } == true }
        dismissAllDialogs()
        tapAction(main, "Parking Reimbursement")
        // The expired message comes in a dialog.
        assertTrue(dialogTexts().contains(app.getString(R.string.parking_reimbursement_message_expired)))
    }

    @Test
    fun signForAnAppointmentNeedsASignature() {
        val view = openSignature()
        // Submits before anything is drawn.
        view.findViewById<View>(R.id.textview_signature_submitButton).performClick()
        settle()
        assertTrue(dialogTexts().contains(app.getString(R.string.message_cannotsubmitblanksignature)))
        dismissAllDialogs()
        signAndSubmit(view)
        waitUntil { NavRoutes.appointment(server, 8108)!!.has("signed") }
        // The stored URL contains the key prefix of the upload slot for 8108.
        assertTrue(NavRoutes.appointment(server, 8108)!!.get("signature_url").asString.contains("signature/8108/"))
    }

    @Test
    fun theSignatureScreenStillSignsAfterTheDeviceTurns() {
        val main = signInTurnable()
        openFromDrawer(main.get(), R.id.linearlayout_navigationactivity_myappointments)
        val list = firstPage<NewAppointmentsFragment>(main.get())
        waitUntil { showsText(list.requireView(), "Relaxation massage for Mia T.") }
        tapCard(list, "Relaxation massage for Mia T.")
        // The relaxation massage's card opens the signature screen directly.
        waitUntil { (inFullScreen(main.get()) as? SignatureFragment)?.view != null }
        // Recreates the activity as turning the device does, and every later lookup goes through
        // get().
        main.recreate()
        settle()
        // Waits until the recreated screen holds its upload data before signing.
        waitUntil { heldField(inFullScreen(main.get())!!, "mS3Data") != null }
        signAndSubmit(inFullScreen(main.get())!!.requireView())
        waitUntil { NavRoutes.appointment(server, 8108)!!.has("signed") }
    }

    @Test
    fun aSignatureUploadThatFailsClosesTheSpinnerAndOffersARetry() {
        val view = openSignature()
        // The connection is lost before the upload.
        server.stop()
        signAndSubmit(view)
        waitUntil { dialogTexts().contains(app.getString(R.string.title_uploadfailed)) }
        // The failure dialog offers a retry.
        assertTrue(dialogTexts().contains(app.getString(R.string.button_retry)))
        // ViewUtils reports no dialog showing, so the spinner was closed.
        assertFalse(ViewUtils.isDialogShowing())
    }

    @Test
    fun parkingReimbursementWithAReceiptPhoto() {
        val main = openDetails("Sports massage for Emma R.").first
        reviewClient(main)
        tapAction(main, "Parking Reimbursement")
        // Robolectric records the started activity without running it, so it is built and set up
        // from the started intent.
        val parking = Robolectric.buildActivity(ParkingReimbursementActivity::class.java,
            waitForStarted(ParkingReimbursementActivity::class.java)).setup().get()
        // The take-picture button's listener marks the screen as ready.
        waitUntil { parking.findViewById<View>(R.id.button_parkingreimbursement_takepicture).hasOnClickListeners() }
        // Submitting with no receipt shows the app's own message.
        parking.findViewById<View>(R.id.textview_parkingreimbursement_submit).performClick()
        settle()
        // With no receipt set, the app's own message is shown.
        assertTrue(dialogTexts().contains(app.getString(R.string.parking_reimbursement_didntsetimage)))
        dismissAllDialogs()

        fillParking(parking)
        parking.findViewById<View>(R.id.textview_parkingreimbursement_submit).performClick()
        waitUntil { NavRoutes.appointment(server, 8103)!!.getAsJsonObject("parking_reimbursement").get("submitted").asBoolean }
        val expense = NavRoutes.appointment(server, 8103)!!.getAsJsonObject("parking_reimbursement")
        assertEquals("Fifth Street Garage", expense.get("merchant_name").asString)
        // The amount field reads the typed digits as cents, so 1250 becomes 12.50.
        assertEquals(12.5, expense.get("amount").asDouble, 0.001)
        // The image URL ends in one of the keys uploaded to the stub.
        assertTrue(AppointmentRoutes.uploads(server).keys.any { expense.get("image").asString.endsWith(it) })
    }

    @Test
    fun parkingReimbursementWithTheAmountDeletedAsksForIt() {
        val parking = parkingScreen(openParking())
        // The pro deletes the whole amount, then sends: the screen asks for the amount.
        parking.findViewById<TextView>(R.id.edittext_parking_reimbursement_amountvalue).text = ""
        parking.findViewById<View>(R.id.textview_parkingreimbursement_submit).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.parking_reimbursement_didnt_add_amount)) }
        dismissAllDialogs()
        // The receipt is uploaded; with the amount typed again the expense goes out.
        parking.findViewById<TextView>(R.id.edittext_parking_reimbursement_amountvalue).text = "1250"
        parking.findViewById<View>(R.id.textview_parkingreimbursement_submit).performClick()
        waitUntil { NavRoutes.appointment(server, 8103)!!.getAsJsonObject("parking_reimbursement").get("submitted").asBoolean }
        // 1250 again becomes 12.50.
        assertEquals(12.5, NavRoutes.appointment(server, 8103)!!.getAsJsonObject("parking_reimbursement").get("amount").asDouble, 0.001)
    }

    @Test
    fun parkingReimbursementRefusedByTheServerSaysWhy() {
        // The expense is open on two screens; the first one sends it.
        val intent = openParking()
        // The first screen, filled, then sent.
        val first = parkingScreen(intent)
        first.findViewById<View>(R.id.textview_parkingreimbursement_submit).performClick()
        waitUntil { NavRoutes.appointment(server, 8103)!!.getAsJsonObject("parking_reimbursement").get("submitted").asBoolean }
        dismissAllDialogs()
        // The server refuses the second: the screen says why and Submit can be tapped again.
        val second = parkingScreen(intent)
        val submit = second.findViewById<View>(R.id.textview_parkingreimbursement_submit)
        submit.performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.parking_reimbursement_upload_failed)) }
        // The server's refusal text appears alongside the app's failure message.
        assertTrue(dialogTexts().contains("Parking reimbursement was already submitted."))
        // Submit is enabled again after the refusal.
        assertTrue(submit.isEnabled)
    }

    @Test
    fun cancellingWithNoCancellationsLeftIsRefused() {
        // User 101 in the stub has no cancellations left before the app reads it.
        server.state().user(101).addProperty("available_cancellations", 0)
        val (main, _) = openDetails("Deep tissue massage for Noah K.")
        tapAction(main, app.getString(R.string.normal_appt_cancel_label))
        assertTrue(inFullScreen(main) is SessionCancellationFragment)
        // The cancellation screen opens with the message over it.
        assertTrue(dialogTexts().contains(app.getString(R.string.appointmentdetails_nocancellationsavailable)))
        // Closing the message leaves the appointment as it was.
        tapDialogButton(app.getString(R.string.button_close))
        assertTrue(inFullScreen(main) is NewAppointmentDetailsFragment)
        // The appointment stays confirmed in the stub.
        assertEquals("confirmed", NavRoutes.appointment(server, 8102)!!.get("status").asString)
    }

    @Test
    fun extendingACheckedInAppointmentKeepsItsCheckOut() {
        val (main, details) = openDetails("Swedish massage for Olivia B.")
        val view = details.requireView()
        // Sets the appointment on the way before checking in.
        view.findViewById<View>(R.id.on_my_way_action).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.title_haveagreatsession)) }
        dismissAllDialogs()
        waitUntil { view.findViewById<View>(R.id.checkin_action).isShown }
        view.findViewById<View>(R.id.checkin_action).performClick()
        waitUntil { view.findViewById<View>(R.id.checkout_action).isShown }
        // The check-out label before the extension, compared after it.
        val checkOut = view.text(R.id.checkout_action)
        tapAction(main, "Extend Appointment")
        view.findViewById<View>(R.id.productdetails_extensionextend).performClick()
        waitUntil { !view.findViewById<View>(R.id.productdetails_extensionwindow).isShown }
        // Still in progress: the button still checks out, under its own label.
        assertEquals(checkOut, view.text(R.id.checkout_action))
        assertTrue(view.findViewById<View>(R.id.checkout_action).isEnabled)
    }

    @Test
    fun reviewingAPastAppointmentWithoutParkingReimbursement() = assertNoCrash {
        val main = openDetails("Sports massage for Emma R.").first
        // The field is removed after the details were first read, so only the reply the app reads
        // next lacks it.
        storedAppointment(8103).remove("parking_reimbursement")
        reviewClient(main)
        // The review still reaches the stub.
        assertTrue(NavRoutes.appointment(server, 8103)!!.get("client_reviewed").asBoolean)
    }

    @Test
    fun wellnessSessionsShowABreakWithoutItsEndTime() = assertNoCrash {
        val (main, list) = openAppointments()
        waitUntil { showsInList(list, "Employee wellness day") }
        // The break comes without its end time: the calendar takes the session length.
        storedAppointment(8105).getAsJsonArray("slots")[1].asJsonObject.remove("end_time")
        tapCard(list, "Employee wellness day")
        waitUntil { (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById<RecyclerView>(R.id.manage_appointment_actions)?.adapter?.itemCount?.let { it > 0 } == true }
        settle()
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.b2b_sessions_view).performClick()
        waitUntil { fragmentTree(main).any { it is B2BSessionsFragment } }
        val sessions = fragmentTree(main).filterIsInstance<B2BSessionsFragment>().first()
        // The sessions list fills asynchronously, and a row count above zero marks it as loaded.
        waitUntil { sessions.requireView().findViewById<RecyclerView>(R.id.b2b_sessions_list).adapter?.itemCount?.let { it > 0 } == true }
        assertTrue(showsText(sessions.requireView(), "Break"))
    }

    @Test
    fun refreshingTheAppointmentsLeavesNoEventBusListenersBehind() {
        val list = openAppointments().second
        waitUntil { showsText(list.requireView(), "Swedish massage for Olivia B.") }
        // The listener count once the list has loaded.
        val before = eventBusListeners()
        repeat(3) {
            // Called directly, as a pull to refresh would call it.
            list.onRefresh()
            waitUntil { showsText(list.requireView(), "Swedish massage for Olivia B.") }
        }
        // After three refreshes the count is unchanged, so each refresh removes what it adds.
        assertEquals(before, eventBusListeners())
    }

    @Test
    fun anAppointmentKeepsItsDataThroughAParcel() {
        // One record is parsed into two model classes; the JSON names are snake case.
        val json = """{"id":8201,"client":{"id":7,"name":"Emma R."},"client_reviewed":true,"address_line":"12 Pine Street"}"""
        // The parsed past appointment after a round through a parcel with its CREATOR; each field
        // below must survive it.
        val past = throughAParcel(Gson().fromJson(json, PastAppointment::class.java), PastAppointment.CREATOR)
        assertEquals(8201, past.id)
        assertEquals("Emma R.", past.client?.name)
        assertTrue(past.clientReviewed)
        assertEquals("12 Pine Street", past.addressLine)
        val details = throughAParcel(Gson().fromJson(json, AppointmentDetails::class.java), AppointmentDetails.CREATOR)
        assertEquals(8201, details.id)
        assertTrue(details.clientReviewed)
    }


    // ---- helpers ----

    /** The main screen and its appointments list, opened from the drawer. */
    private fun openAppointments(): Pair<NavigationActivity, NewAppointmentsFragment> {
        // Signs in, opens My appointments from the drawer and returns the first page, whose type
        // is inferred from the return type.
        val main = signIn()
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myappointments)
        return main to firstPage(main)
    }

    /** Whether the list shows this text; when it doesn't, the list turns to its other section (upcoming, past). */
    private fun showsInList(list: NewAppointmentsFragment, text: String): Boolean {
        // Returns false after scrolling, so a polling caller checks again once the list shows the
        // other section.
        if (showsText(list.requireView(), text)) return true
        val sections = list.requireView().findViewById<RecyclerView>(R.id.new_appointments_dynamic_list)
        // Cast to LinearLayoutManager, which throws if the list uses another manager.
        val first = (sections.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
        // Alternates between sections: at the top (first visible 0) it scrolls to section 1,
        // otherwise back to 0.
        sections.scrollToPosition(if (first > 0) 0 else 1)
        return false
    }

    /** The appointments list, then a tap on the card with this title; waits for the details to load. */
    private fun openDetails(title: String): Pair<NavigationActivity, NewAppointmentDetailsFragment> {
        val (main, list) = openAppointments()
        waitUntil { showsInList(list, title) }
        tapCard(list, title)
        // Loaded once the details' action list has rows, which tapAction needs.
        waitUntil { (inFullScreen(main) as? NewAppointmentDetailsFragment)?.view?.findViewById<RecyclerView>(R.id.manage_appointment_actions)?.adapter?.itemCount?.let { it > 0 } == true }
        settle()
        return main to inFullScreen(main) as NewAppointmentDetailsFragment
    }

    /**
     * The signature screen of the relaxation massage, which needs the client's signature (the pro is checked in and it
     * has ended), opened from its card; waits for the upload slot it asks for first. Returns the screen's view.
     */
    private fun openSignature(): View {
        val (main, list) = openAppointments()
        waitUntil { showsText(list.requireView(), "Relaxation massage for Mia T.") }
        tapCard(list, "Relaxation massage for Mia T.")
        waitUntil { (inFullScreen(main) as? SignatureFragment)?.view != null }
        // The stub has handed out an upload key under signature/8108/.
        waitUntil { AppointmentRoutes.uploadKeys(server).any { it.startsWith("signature/8108/") } }
        // The screen holds the slot's data in a private field.
        waitUntil { heldField(inFullScreen(main)!!, "mS3Data") != null }
        return inFullScreen(main)!!.requireView()
    }

    /** Draws a signature on the pad and taps submit. */
    private fun signAndSubmit(view: View) {
        // Sets a solid black 300 × 150 bitmap as the pad's signature, so the pad is not blank.
        view.findViewById<SignaturePad>(R.id.signpad_signature_signaturepad).signatureBitmap =
            Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        view.findViewById<View>(R.id.textview_signature_submitButton).performClick()
    }

    /** Taps the row of the appointment's manage list that shows this title; returns the row. */
    private fun tapAction(main: NavigationActivity, title: String): View {
        // The details must be the full-screen page; the row is found by its id and by showing the
        // title.
        val actions = inFullScreen(main)!!.requireView().findViewById<RecyclerView>(R.id.manage_appointment_actions)
        val row = allViews(actions).first { it.id == R.id.view_container && showsText(it, title) }
        row.performClick()
        settle()
        // Returned so that callers can reach controls inside the row, such as the review stars.
        return row
    }

    /** Gives the client five stars from the appointment's review action; waits for the app to say the review is in. */
    private fun reviewClient(main: NavigationActivity) {
        val review = tapAction(main, "Rate and Review")
        // Five stars, with no text.
        review.findViewById<View>(R.id.review_star5).performClick()
        review.findViewById<View>(R.id.review_submitaction).performClick()
        settle()
        // Confirms the dialog before sending.
        tapDialogButton(app.getString(R.string.button_submit))
        waitUntil { dialogTexts().contains(app.getString(R.string.title_reviewsubmitted)) }
        // Closes the submitted dialog so later taps reach the screen.
        dismissAllDialogs()
    }

    /** Taps the appointment card that shows this text. */
    private fun tapCard(list: NewAppointmentsFragment, text: String) {
        // The first visible text containing this text. The walk up its parents then reaches the
        // listener in either card layout.
        val view = allViews(list.requireView()).first { it is TextView && it.isShown && it.text.toString().contains(text) }
        generateSequence(view) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.product_card_reduced_container_listener) ?: it.findViewById(R.id.cart_product_simple_listener) }
            .performClick()
        settle()
    }

    /** The app's location manager is a singleton that outlives each test's application: this test starts without it. */
    private fun freshLocationManager() {
        // Sets the static field instance to null by reflection, so the next use builds a new
        // manager.
        LocationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * A location from the gps provider at the given place.
     */
    private fun fix(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        // Stamped with the current wall-clock and elapsed-realtime times.
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** The reviewed sports massage's details, then its parking reimbursement; the screen's intent. */
    private fun openParking(): Intent {
        val main = openDetails("Sports massage for Emma R.").first
        reviewClient(main)
        tapAction(main, "Parking Reimbursement")
        return waitForStarted(ParkingReimbursementActivity::class.java)
    }

    /** A parking screen for this intent, filled by [fillParking]. */
    private fun parkingScreen(intent: Intent): ParkingReimbursementActivity {
        // Built and set up from the intent, then filled once the take-picture listener is there.
        val parking = Robolectric.buildActivity(ParkingReimbursementActivity::class.java, intent).setup().get()
        waitUntil { parking.findViewById<View>(R.id.button_parkingreimbursement_takepicture).hasOnClickListeners() }
        fillParking(parking)
        return parking
    }

    /** A receipt from the gallery, $12.50, the garage and today's date; then the upload slot that submitting needs. */
    private fun fillParking(parking: ParkingReimbursementActivity) {
        // A content URI that the shadow content resolver answers with the PNG bytes below.
        val receipt = Uri.parse("content://gallery.example/images/receipt")
        // A blank 40 × 60 RGB image, encoded as PNG with the JVM's ImageIO.
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }
        shadowOf(app.contentResolver).registerInputStream(receipt, png.toByteArray().inputStream())
        // Take picture offers the choice, and choose takes the gallery path.
        parking.findViewById<View>(R.id.button_parkingreimbursement_takepicture).performClick()
        parking.findViewById<View>(R.id.textview_parkingreimbursement_choose).performClick()
        // The gallery intent that the screen started for a result.
        val pick = shadowOf(parking).nextStartedActivityForResult
        // The result comes back with the receipt URI as its data.
        shadowOf(parking).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(receipt))
        settle()
        parking.findViewById<View>(R.id.textview_parkingreimbursement_theinformationisvisible).performClick()
        parking.findViewById<TextView>(R.id.edittext_parking_reimbursement_amountvalue).text = "1250"
        parking.findViewById<TextView>(R.id.edittext_parking_reimbursement_merchantnamevalue).text = "Fifth Street Garage"
        parking.findViewById<View>(R.id.textview_parkingreimbursement_parkingdate).performClick()
        // The positive button accepts the date picker's preset day.
        shownDatePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both private fields are set once the upload slot has arrived, and submitting needs them.
        waitUntil { heldField(parking, "s3URL") != null && heldField(parking, "mS3Data") != null }
    }

    /** The stub server's own record of an appointment (changes to it are what the app reads next). */
    private fun storedAppointment(id: Int): JsonObject {
        // Calls the private static of on NavRoutes with the stub's state to reach its appointments
        // area.
        val area = NavRoutes::class.java.getDeclaredMethod("of", StubState::class.java).apply { isAccessible = true }
            .invoke(null, server.state())
        // The private appointments map keyed by id, cast unchecked.
        @Suppress("UNCHECKED_CAST")
        val appointments = area.javaClass.getDeclaredField("appointments").apply { isAccessible = true }.get(area) as Map<Int, JsonObject>
        // getValue throws when the id is absent. The object returned is the stored record itself,
        // so edits show in later replies.
        return appointments.getValue(id)
    }

    /**
     * getDeclaredField searches only the holder's own class, not its superclasses, so the field
     * must be declared there.
     */
    private fun heldField(holder: Any, name: String): Any? =
        holder.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(holder)
}
