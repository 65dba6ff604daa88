/*
 * Robolectric tests that sign in against the stub server, walk to each screen with a map, and
 * check where the map camera points, what bundles the server stored and how location permission
 * prompts are handled. Navigation steps reach a screen, and drawSquare and tapMap feed made-up
 * touches to the drawing pad and the map. Because fragments and maps load asynchronously, mapOf,
 * page and openMap poll with waitUntil until the thing they return exists. Tests that need the
 * device's position call allowLocation before signIn, so the grant and the simulated fix are in
 * place before any map asks for them.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityPeriodSelectionFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.InstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICAboutFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICLocationBundleFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.BottomModalCreateBundleFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.LocationBundleMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.view.MapHintFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.stubserver.ApiError
import com.evlania.stubserver.LocationRoutes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.JsonObject
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The locations jobs, from the launcher and the login against the stub server: the offer and
 * appointment details with their maps, the general-offer service area drawn from the offer
 * preferences, the instant-confirmation location bundles drawn and redrawn from the availability
 * screens, and the map centred on the device's location (or the app's message when location is
 * denied).
 */
class LocationsTest : AppTestBase() {

    /** Near Market Street, San Francisco: where the device says it is. */
    private val here = Location("gps").apply {
        // Both clocks are stamped with the current time, so the simulated fix carries present
        // timestamps rather than zeros.
        latitude = 37.7897; longitude = -122.4011; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** The offer cards load their map images through Picasso. */
    override val imagesThroughPicasso = true

    /**
     * AvailabilityUtils keeps its selections and settings in static fields, which would otherwise
     * carry over from one test to the next in the same process.
     */
    @Before
    fun clearScreenState() {
        AvailabilityUtils.mSelectedLocationBundles = arrayListOf()
        AvailabilityUtils.clearCustomICSettings()
        AvailabilityUtils.mPersistedDefaultSettings = null
    }

    // ---- the jobs ----

    @Test
    fun offerAndAppointmentDetailsShowTheirAddressOnTheMap() {
        // With location allowed, the appointment's details also hand its geofences to the device.
        allowLocation()
        val main = signIn()
        // Sends the home screen's navigate call with an offer id, so the offer details open just
        // as they would from the home screen.
        openFromHome("navigateToOffer", "offerId", 9001)
        val offer = inFullScreen(main) as OfferDetailsFragment
        var map = mapOf(offer, R.id.product_map_details)
        // The exact == comparison relies on the camera target equalling the stub offer's stored
        // latitude exactly; the longitude is then checked with a 1e-9 tolerance.
        waitUntil { map.cameraPosition.target.latitude == 37.7936 }
        assertEquals(-122.3958, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(16f, map.cameraPosition.zoom)

        // Going back first means the next call opens the appointment from the home screen, not on
        // top of the offer.
        main.onBackPressed()
        settle()
        openFromHome("navigateToAppointment", "appointmentId", 8101)
        val appointment = inFullScreen(main) as NewAppointmentDetailsFragment
        map = mapOf(appointment, R.id.product_map_details)
        waitUntil { map.cameraPosition.target.latitude == 37.7881 }
        assertEquals(-122.3960, map.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun theGeneralOfferServiceAreaIsDrawnAndSaved() {
        allowLocation()
        // James has no service area yet: Edit map offers to draw a new one.
        val main = signIn(JAMES, JAMES_PASSWORD)
        val preferences = openOfferPreferences(main)
        // A side of 200 pixels makes a larger square than the 120 used for instant-confirmation
        // bundles.
        drawAndSave(main, preferences.requireView().findViewById(R.id.offer_preferences_edit_map), 200)
        // A bundle needs a name: the app says so and keeps the sheet open.
        val sheet = page<BottomModalCreateBundleFragment>(main).requireView()
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        settle()
        // The sheet is reused below, so the refusal must leave it open and attached.
        assertEquals("Please input a location bundle name", ShadowToast.getTextOfLatestToast())
        sheet.findViewById<EditText>(R.id.edittext_create_bundle_inputbox).setText("Service area")
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        // Polls the stub server's stored bundles for id 102, the id this test reads for James's
        // saves, until the save arrives.
        waitUntil { LocationRoutes.bundles(server, 102).isNotEmpty() }
        val saved = LocationRoutes.bundles(server, 102).single()
        assertEquals("general_offer", saved.get("bundle_type").asString)
        assertEquals("Service area", saved.get("name").asString)
        val corners = saved.getAsJsonArray("location_polygons")[0].asJsonArray
        // A square traced through nine points yields at least four stored corners; the exact count
        // depends on how the app reduces the path.
        assertTrue(corners.size() >= 4)
        // Back on the preferences, the map frames the new area, which lies around the device.
        val map = mapOf(preferences, R.id.offer_preferencesfragment_map)
        // A zoom below 15 shows the camera has moved from the device-centred view (zoom 15 in
        // theMapCentresOnTheDevicesLocation) to framing the new area.
        waitUntil { map.cameraPosition.zoom < 15f }
        // inside tests the bounding box of the corners, which is enough for a square drawn around
        // the centre.
        assertTrue(inside(corners, map.cameraPosition.target.latitude, map.cameraPosition.target.longitude))
        assertTrue(inside(corners, here.latitude, here.longitude))
    }

    @Test
    fun anInstantConfirmationLocationBundleIsDrawnThenRedrawn() {
        allowLocation()
        val main = signIn()
        val locations = openICLocations(main)
        drawAndSave(main, locations.requireView().findViewById(R.id.textview_ic_locations_addbundle), 120)
        val sheet = page<BottomModalCreateBundleFragment>(main).requireView()
        sheet.findViewById<EditText>(R.id.edittext_create_bundle_inputbox).setText("Gym")
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        val list = locations.requireView().findViewById<RecyclerView>(R.id.recyclerview_ic_locations_bundleslist)
        // Both conditions are needed: the row must appear, and the map screen must have closed, so
        // that the list is the visible page.
        waitUntil { hasText(list, "Gym") && inFullScreen(main) !is LocationBundleMapFragment }
        val gym = LocationRoutes.bundles(server, 101).single { it.get("name").asString == "Gym" }
        assertEquals("continuous_availability", gym.get("bundle_type").asString)

        // Its map: the old area's delete marker removes it, a new area is drawn and saved.
        row(list, "Gym").findViewById<View>(R.id.icbundle_seemap).performClick()
        val drawing = openMap(main)
        val map = mapOf(drawing, R.id.locations_mapdialog_map)
        // The first corner of the first polygon is where the old area's delete marker stands.
        val corner = gym.getAsJsonArray("location_polygons")[0].asJsonArray[0].asJsonObject
        waitUntil { map.cameraPosition.zoom > 2f }
        // The projection turns the stored corner into the current screen pixel, so the tap lands
        // on the marker wherever the camera is.
        tapMap(drawing, map.projection.toScreenLocation(
            com.google.android.gms.maps.model.LatLng(corner.get("latitude").asDouble, corner.get("longitude").asDouble)))
        drawSquare(drawing, 0, 0, 160)
        drawing.requireView().findViewById<View>(R.id.locations_map_save).performClick()
        // Gson's JsonObject compares members, so this waits until the server holds a Gym bundle
        // whose content differs from the first save.
        waitUntil { LocationRoutes.bundles(server, 101).single { it.get("name").asString == "Gym" } != gym }
        val redrawn = LocationRoutes.bundles(server, 101).single { it.get("name").asString == "Gym" }
        assertEquals(1, redrawn.getAsJsonArray("location_polygons").size())
        // Comparing the single polygon with the old one shows the area was replaced, not left
        // unchanged.
        assertFalse(redrawn.getAsJsonArray("location_polygons")[0] == gym.getAsJsonArray("location_polygons")[0])
        waitUntil { inFullScreen(main) !is LocationBundleMapFragment }
    }

    @Test
    fun bundlesChosenStayChosenWhenANewOneIsMade() {
        allowLocation()
        val main = signIn()
        val locations = openICLocations(main)
        val list = locations.requireView().findViewById<RecyclerView>(R.id.recyclerview_ic_locations_bundleslist)
        waitUntil { hasText(list, "Riverside") }
        row(list, "Riverside").findViewById<View>(R.id.icbundle_checkbox).performClick()
        drawAndSave(main, locations.requireView().findViewById(R.id.textview_ic_locations_addbundle), 120)
        val sheet = page<BottomModalCreateBundleFragment>(main).requireView()
        sheet.findViewById<EditText>(R.id.edittext_create_bundle_inputbox).setText("Gym")
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        waitUntil { hasText(list, "Gym") && inFullScreen(main) !is LocationBundleMapFragment }
        locations.requireView().findViewById<View>(R.id.textview_ic_locations_save).performClick()
        settle()
        assertTrue(page<SetupInstantConfirmFragment>(main).requireView()
            .findViewById<TextView>(R.id.textview_config_ic_locationsvalue).text.contains("Riverside"))
    }

    @Test
    fun theLocationsScreenStaysWhenTheDeviceTurns() {
        val main = openLocationsTurnable()
        // recreate runs the activity through the destroy-and-create cycle of a configuration
        // change.
        main.recreate()
        settle()
        val locations = firstPage<LocationsFragment>(main.get())
        // The page is looked up again after recreate, because the old fragment instance does not
        // survive it.
        waitUntil { locations.text(R.id.textview_locations_home).endsWith("Market") }
    }

    @Test
    fun theHomeMarketStaysWhenTheDeviceTurns() {
        val main = openLocationsTurnable()
        firstPage<LocationsFragment>(main.get()).find(R.id.constraintlayout_locations_homemarket).performClick()
        // The neighborhood screen is opened by its tag before turning, so the recreate has to
        // restore it.
        fullScreen(main.get(), "neighborhood_fragment")
        main.recreate()
        settle()
        val market = fullScreen(main.get(), "neighborhood_fragment")
        waitUntil { market.find(R.id.textview_myneighborhood_savebutton).visibility == View.VISIBLE }
    }

    @Test
    fun theHomeMarketShowsWhyItsNeighborhoodsDidNotLoad() {
        // Every neighborhood request for id 101 fails with a 500 error whose message is "Try
        // again".
        server.route("GET", "api/therapists/101/neighborhood_bucket_taggings") { throw ApiError(500, "server_error", "Try again") }
        val main = openLocationsTurnable().get()
        firstPage<LocationsFragment>(main).find(R.id.constraintlayout_locations_homemarket).performClick()
        fullScreen(main, "neighborhood_fragment")
        waitUntil { dialogTexts().contains("Try again") }
        // No progress dialog may still be showing once the error is shown.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<CustomProgressDialog>().none { it.isShowing })
    }

    @Test
    fun theServiceAreaSavesOnTheMapRestoredAfterTheAppWasKilled() {
        allowLocation()
        // James has no service area yet: the map makes one.
        val turnable = signInTurnable(JAMES, JAMES_PASSWORD)
        openOfferPreferences(turnable.get()).requireView().findViewById<View>(R.id.offer_preferences_edit_map).performClick()
        // The map screen must be open before the process dies, so that restoredInNewProcess has it
        // to restore.
        openMap(turnable.get())
        val main = restoredInNewProcess(turnable, LocationBundleMapFragment::class.java)
        // openMap runs again on the restored activity, because views and the map belong to the new
        // instance.
        val drawing = openMap(main)
        drawSquare(drawing, 0, 0, 120)
        drawing.requireView().findViewById<View>(R.id.locations_map_save).performClick()
        settle()
        val sheet = page<BottomModalCreateBundleFragment>(main).requireView()
        sheet.findViewById<EditText>(R.id.edittext_create_bundle_inputbox).setText("Service area")
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        waitUntil { LocationRoutes.bundles(server, 102).any { it.get("bundle_type").asString == "general_offer" } }
    }

    @Test
    fun aNewBundleFormStaysWhenTheDeviceTurns() {
        val main = openLocationsTurnable()
        firstPage<LocationsFragment>(main.get()).find(R.id.textview_locations_createbundlebutton).performClick()
        fullScreen(main.get(), "bundle_locations_fragment")
        main.recreate()
        settle()
        val form = fullScreen(main.get(), "bundle_locations_fragment")
        // The save button still reading the create label shows the form stayed in create mode.
        assertEquals(app.getString(R.string.button_create), form.text(R.id.textview_mybundle_savebutton))
        assertTrue(form.requireView().isShown)
    }

    @Test
    fun aZoneDeletedBeforeSavingIsNotSaved() {
        allowLocation()
        val main = signIn()
        val locations = openICLocations(main)
        locations.requireView().findViewById<View>(R.id.textview_ic_locations_addbundle).performClick()
        val drawing = openMap(main)
        val map = mapOf(drawing, R.id.locations_mapdialog_map)
        // A zone left of the centre, whose delete marker stands on its first corner, is taken
        // away; then a zone right of the centre is drawn and the bundle saved.
        val pad = drawing.requireView().findViewById<View>(R.id.locations_map_drawer_view)
        // Worked out before drawing: the left square's top-left corner sits 150 + 60 pixels left
        // of the pad's centre and 60 pixels above it, for example (330, 900) on a 1080×1920 pad.
        // Storing it as a map position keeps the tap on it even if the camera moves.
        val corner = map.projection.fromScreenLocation(android.graphics.Point(pad.width / 2 - 150 - 60, pad.height / 2 - 60))
        drawSquare(drawing, -150, 0, 120)
        tapMap(drawing, map.projection.toScreenLocation(corner))
        drawSquare(drawing, 150, 0, 120)
        drawing.requireView().findViewById<View>(R.id.locations_map_save).performClick()
        settle()
        val sheet = page<BottomModalCreateBundleFragment>(main).requireView()
        sheet.findViewById<EditText>(R.id.edittext_create_bundle_inputbox).setText("Gym")
        sheet.findViewById<View>(R.id.button_create_bundle_action).performClick()
        waitUntil { LocationRoutes.bundles(server, 101).any { it.get("name").asString == "Gym" } }
        val gym = LocationRoutes.bundles(server, 101).single { it.get("name").asString == "Gym" }
        // A single polygon means the deleted left zone was not sent with the bundle.
        assertEquals(1, gym.getAsJsonArray("location_polygons").size())
    }

    @Test
    fun theMapCentresOnTheDevicesLocation() {
        allowLocation()
        val main = signIn()
        // Maria's service area has no drawn polygon yet: the map shows where she is.
        val map = mapOf(openOfferPreferences(main), R.id.offer_preferencesfragment_map)
        // Exact zoom 15 marks the device-centred view rather than a view framing a service area.
        waitUntil { map.cameraPosition.zoom == 15f }
        assertEquals(here.latitude, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(here.longitude, map.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun withLocationDeniedTheAppSaysWhereToAllowIt() {
        // No allowLocation here, so the permission is not granted and the app has to ask.
        val main = signIn()
        openOfferPreferences(main)
        // The system asks once; the therapist denies.
        assertTrue(answerLocationRequest(main).contains(Manifest.permission.ACCESS_FINE_LOCATION))
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.alert_location_title),
            alert.findViewById<TextView>(R.id.permission_dialog_title).text.toString())
    }

    @Test
    fun theFirstRequestAsksForPreciseAndApproximateLocationAndApproximateIsEnough() {
        val main = signIn()
        val map = mapOf(openOfferPreferences(main), R.id.offer_preferencesfragment_map)
        // Since Android 12 the system asks only when both are requested; the therapist allows
        // approximate location.
        val requested = answerLocationRequest(main, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requested.toSet())
        waitUntil { map.cameraPosition.zoom == 15f }
        assertEquals(here.latitude, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(here.longitude, map.cameraPosition.target.longitude, 1e-9)
    }

    // ---- steps ----

    /** Signs in on a main screen that can be turned, then its locations screen (no menu item opens it) once loaded. */
    private fun openLocationsTurnable(): ActivityController<NavigationActivity> {
        val main = signInTurnable()
        // gotoTab is used because no menu item opens the locations tab.
        main.get().gotoTab(NavigationActivity.Tabs.locations_tab)
        val locations = firstPage<LocationsFragment>(main.get())
        waitUntil { locations.text(R.id.textview_locations_home).endsWith("Market") }
        return main
    }

    /**
     * By default both precise and approximate location are granted.
     */
    private fun allowLocation(vararg permissions: String =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        shadowOf(app).grantPermissions(*permissions)
        val manager = app.getSystemService(android.location.LocationManager::class.java)
        // The shadow LocationManager reports here as the device's fix to anything that reads or
        // listens for location.
        shadowOf(manager).simulateLocation(here)
    }

    /** Waits for the system's location request and answers it, allowing these; what it asked for. */
    private fun answerLocationRequest(main: NavigationActivity, vararg allowed: String): Array<String> {
        // Polls until the activity has issued a permission request, then reads that request.
        waitUntil { shadowOf(main).lastRequestedPermission != null }
        val request = shadowOf(main).lastRequestedPermission
        // Permissions are granted in the shadow before the result is delivered, so any permission
        // check made inside the callback sees them as granted.
        if (allowed.isNotEmpty()) allowLocation(*allowed)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) {
                // One result per requested permission, in order: with [FINE, COARSE] requested and
                // only COARSE allowed, the results are [DENIED, GRANTED].
                if (request.requestedPermissions[it] in allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            })
        settle()
        return request.requestedPermissions
    }

    private fun openFromHome(method: String, key: String, id: Int) {
        // The Flutter engine must already be cached under FlutterHelper.ENGINE_ID by sign-in; !!
        // fails the test otherwise.
        val engine = FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID)!!
        // Passes the method name with a one-entry argument map, such as navigateToOffer with
        // {offerId: 9001}; every reply is ignored.
        engine.dartExecutor.dispatchFromDart(FlutterHelper.FLUTTER_THERAPIST_HOME_SCREEN_CHANNEL, method, mapOf(key to id),
            object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        settle()
    }

    /** Offers from the drawer, then the preferences icon of its toolbar. */
    private fun openOfferPreferences(main: NavigationActivity): OfferPreferencesFragment {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        page<OffersContainerFragment>(main).requireView().findViewById<View>(R.id.offers_preferences_icon).performClick()
        // The returned page is the newest OfferPreferencesFragment that has a view.
        return page(main)
    }

    /** My availability, instant confirmation for today, then its locations row. */
    private fun openICLocations(main: NavigationActivity): ICLocationBundleFragment {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myavailability)
        val ic = page<InstantConfirmFragment>(main).requireView()
        ic.findViewById<View>(R.id.ic_fab_main_menu).performClick()
        settle()
        ic.findViewById<View>(R.id.ic_fab_instant_confirm).performClick()
        settle()
        page<AvailabilityPeriodSelectionFragment>(main).requireView()
            .findViewById<View>(R.id.availability_period_selection_singleday).performClick()
        settle()
        // Accepting the date picker as shown picks today's date.
        shownDatePicker().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val setup = page<SetupInstantConfirmFragment>(main)
        // Each poll taps the about dialog's positive button if it is showing, and the wait ends
        // once the locations row shows text.
        waitUntil {
            fragmentTree(main).filterIsInstance<ICAboutFragment>().firstOrNull { it.view != null }
                ?.requireView()?.findViewById<View>(R.id.button_aboutic_positivebtn)?.performClick()
            setup.view?.findViewById<TextView>(R.id.textview_config_ic_locationsvalue)?.text?.isNotEmpty() == true
        }
        setup.requireView().findViewById<View>(R.id.config_ic_locations_listener).performClick()
        settle()
        // Any dialog still open would sit over the locations screen that is returned.
        dismissAllDialogs()
        return page(main)
    }

    /** The map screen once its map is ready, past the first-time hint. */
    private fun openMap(main: NavigationActivity): LocationBundleMapFragment {
        // Marks the walkthrough as seen, so the hint should not appear for this map.
        SootheApplication.putValue("map_walkthrough_displayed", true)
        settle()
        // If the hint still appears, ticking its checkbox and pressing get started dismisses it.
        fragmentTree(main).filterIsInstance<MapHintFragment>().firstOrNull { it.view != null }?.requireView()?.let {
            it.findViewById<View>(R.id.map_hint_checkbox).performClick()
            it.findViewById<View>(R.id.map_hint_get_started).performClick()
            settle()
        }
        val drawing = page<LocationBundleMapFragment>(main)
        val map = mapOf(drawing, R.id.locations_mapdialog_map)
        // A zoom above 2 is taken as a sign that the map has been positioned and is ready.
        waitUntil { map.cameraPosition.zoom > 2f }
        return drawing
    }

    /** A tap that opens the map, then a square of this side drawn there and saved. */
    private fun drawAndSave(main: NavigationActivity, open: View, side: Int) {
        open.performClick()
        val drawing = openMap(main)
        drawSquare(drawing, 0, 0, side)
        drawing.requireView().findViewById<View>(R.id.locations_map_save).performClick()
        settle()
    }

    /** Draw, then a finger around a square (pixels off the map's centre) and up. */
    private fun drawSquare(drawing: LocationBundleMapFragment, dx: Int, dy: Int, side: Int) {
        drawing.requireView().findViewById<View>(R.id.locations_map_draw).performClick()
        settle()
        val pad = drawing.requireView().findViewById<View>(R.id.locations_map_drawer_view)
        // Worked example: a 1000×800 pad, a 0,0 offset and a side of 120 give left 440 and top
        // 340.
        val left = pad.width / 2 + dx - side / 2
        val top = pad.height / 2 + dy - side / 2
        // Grid steps of half a side trace the square clockwise from its top-left corner and back:
        // with the numbers above, (440,340), (500,340), (560,340), (560,400) and so on, ending at
        // (440,340).
        val path = listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1, 2 to 2, 1 to 2, 0 to 2, 0 to 1, 0 to 0)
            .map { (x, y) -> left + x * side / 2f to top + y * side / 2f }
        // DOWN at the first point, MOVE through all nine points, and UP at the closing point make
        // one closed stroke.
        touch(pad, MotionEvent.ACTION_DOWN, path.first())
        path.forEach { touch(pad, MotionEvent.ACTION_MOVE, it) }
        touch(pad, MotionEvent.ACTION_UP, path.last())
        settle()
    }

    private fun tapMap(drawing: LocationBundleMapFragment, at: android.graphics.Point) {
        // Taps go to the SupportMapFragment's own view, not to the drawing pad, so the map's
        // markers receive them.
        val surface = (drawing.childFragmentManager.findFragmentById(R.id.locations_mapdialog_map) as SupportMapFragment).requireView()
        touch(surface, MotionEvent.ACTION_DOWN, at.x.toFloat() to at.y.toFloat())
        touch(surface, MotionEvent.ACTION_UP, at.x.toFloat() to at.y.toFloat())
        settle()
    }

    private fun touch(view: View, action: Int, at: Pair<Float, Float>) {
        // downTime 0 and metaState 0; the event time is the current uptime.
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at.first, at.second, 0)
        view.dispatchTouchEvent(event)
        // recycle returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle()
    }

    /** The map a fragment shows, as its map fragment hands it out. */
    private fun mapOf(fragment: Fragment, id: Int): GoogleMap {
        var map: GoogleMap? = null
        // The child map fragment may not be attached yet, so the lookup waits for it first.
        waitUntil { fragment.childFragmentManager.findFragmentById(id) != null }
        (fragment.childFragmentManager.findFragmentById(id) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null }
        return map!!
    }

    private fun inside(ring: com.google.gson.JsonArray, lat: Double, lng: Double): Boolean {
        val lats = ring.map { (it as JsonObject).get("latitude").asDouble }
        val lngs = ring.map { (it as JsonObject).get("longitude").asDouble }
        // A bounding-box test: true when the point lies within the corners' latitude and longitude
        // ranges. min() throws on an empty ring, so the ring needs at least one corner.
        return lat in lats.min()..lats.max() && lng in lngs.min()..lngs.max()
    }

    private inline fun <reified T : Fragment> page(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            // The last match with a view is the most recently attached page of that type; reified
            // T lets filterIsInstance filter by it.
            found = fragmentTree(main).filterIsInstance<T>().lastOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    private fun hasText(root: View, text: String): Boolean =
        allViews(root).any { it is TextView && it.isShown && it.text.toString() == text }

    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.icbundle_name).text == name }
}
