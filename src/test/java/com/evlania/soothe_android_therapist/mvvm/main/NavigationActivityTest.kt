/*
 * Drives the main screen under Robolectric. Most tests sign in through AppTestBase helpers, then
 * act on the screen by tapping views, replaying intents, feeding push messages or dispatching
 * Flutter method calls. They then check the fragment in the tab container or the full-screen
 * container, the top bar, dialogs, the queue of started activities and the records on the test
 * server. Robolectric only records started activities, so each follow-up screen is built from its
 * recorded intent. Most steps end with settle or waitUntil, so posted work and fragment
 * transactions finish before the asserts.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.ICCalendarTimePickerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.config.EndpointConfigActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.NeighborhoodFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.LoginActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.view.OnboardingDialogsActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.ContactUsFragment
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.IntentReceiver
import com.evlania.stubserver.NavRoutes
import com.google.firebase.messaging.RemoteMessage
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's jobs, from the launcher and the login against the stub server: the drawer, the
 * bottom tabs, calls from the Flutter home, push messages, deep links, an invalid session, the
 * update check, the tutorials popup, the onboarding dialogs, the locations screens and the push token.
 */
class NavigationActivityTest : AppTestBase() {

    /** The offer cards load their map images through Picasso. */
    override val imagesThroughPicasso = true

    // ---- the jobs ----

    @Test
    fun drawerItemsOpenTheirScreensWithTitleAndBack() {
        val main = signIn()
        // Each entry pairs a drawer item id with the fragment class expected in the tab container
        // and the title the top bar should show for it.
        val screens = listOf(
            Triple(R.id.linearlayout_navigationactivity_offers, OffersContainerFragment::class.java, "Offers"),
            Triple(R.id.linearlayout_navigationactivity_myappointments, NewAppointmentsFragment::class.java, "Upcoming"),
            Triple(R.id.linearlayout_navigationactivity_myavailability, AvailabilityFragment::class.java, "Availability"),
            Triple(R.id.linearlayout_navigationactivity_clients, ClientListLandingFragment::class.java, "Clients"),
            Triple(R.id.linearlayout_navigationactivity_inbox, InboxLandingFragment::class.java, "Inbox"),
            Triple(R.id.linearlayout_navigationactivity_accountmenu, AccountMenuFragment::class.java, "Account menu"),
            Triple(R.id.linearlayout_navigationactivity_support, ContactUsFragment::class.java, "Support"),
        )
        // Every pass starts from the home tab, because the back press at the end of the previous
        // pass is checked to return there.
        for ((item, screen, title) in screens) {
            openDrawerAndTap(main, item)
            // The class is compared exactly, so a subclass of the expected fragment would not
            // match.
            assertEquals(screen, tabContent(main)?.javaClass)
            assertEquals(title, main.findViewById<TextView>(R.id.navigation_bar_title).text.toString())
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigation_bar_title).visibility)
            // Back from any drawer screen returns to the home tab with its logo.
            main.onBackPressed()
            settle()
            assertTrue(tabContent(main) is FlutterFragment)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigation_bar_soothe_logo).visibility)
        }

        // The profile preview does not use the tab container. It opens in the full-screen
        // container, which back empties and hides again.
        openDrawerAndTap(main, R.id.textview_navigationactivity_preview_profile)
        assertTrue(inFullScreen(main) is NewProviderProfileFragment)
        main.onBackPressed()
        settle()
        assertEquals(null, inFullScreen(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.framelayout_navigationactivity_fullscreencontainer).visibility)

        openDrawerAndTap(main, R.id.linearlayout_navigationactivity_helpcenter)
        // The help center leaves the app: the tap starts an ACTION_VIEW intent, read here from the
        // shadow application's started-activity queue.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(main.getString(R.string.main_help_center_url), browser.dataString)
    }

    @Test
    fun drawerInboxBadgeShowsTheUnreadCountAtTheStart() {
        // Maria has not yet seen Olivia's last message in their chat.
        val main = signIn()
        // The unread count must already be set when the drawer first opens, before any inbox
        // screen has been visited.
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        val badge = main.findViewById<TextView>(R.id.navigationactivity_inbox_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun bottomTabsSwitchScreens() {
        val main = signIn()
        assertTrue(tabContent(main) is FlutterFragment)
        // Tabs are picked by their visible label, and Home brings the Flutter fragment back.
        tapBottomTab(main, "Upcoming")
        assertTrue(tabContent(main) is NewAppointmentsFragment)
        tapBottomTab(main, "Offers")
        assertTrue(tabContent(main) is OffersContainerFragment)
        tapBottomTab(main, "Availability")
        assertTrue(tabContent(main) is AvailabilityFragment)
        tapBottomTab(main, "Home")
        assertTrue(tabContent(main) is FlutterFragment)
    }

    @Test
    fun flutterHomeOpensOfferAndAppointmentDetails() {
        val main = signIn()
        // Collects every answer the Kotlin handler sends back, in call order, across all three
        // calls below.
        val replies = mutableListOf<Any?>()
        // The offer id passed in the arguments map must reach the details fragment's arguments
        // under APPOINTMENT_ID.
        callFromFlutterHome("navigateToOffer", mapOf("offerId" to 9001), replies)
        val offer = inFullScreen(main)
        assertTrue(offer is OfferDetailsFragment)
        assertEquals(9001, offer!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))

        callFromFlutterHome("navigateToAppointment", mapOf("appointmentId" to 7001), replies)
        val appointment = inFullScreen(main)
        assertTrue(appointment is NewAppointmentDetailsFragment)
        assertEquals(7001, appointment!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
        // Its day and time, once loaded.
        val day = NavRoutes.appointment(server, 7001)!!.getAsJsonObject("date_time").get("day_of_week_abbrev").asString
        val date = appointment.requireView().findViewById<TextView>(R.id.product_date_time)
        waitUntil { date.text.startsWith("New cart product date: $day ") }
        // A field missing while the text is formatted would show up as the word null.
        assertFalse(date.text.contains("null"))

        // Without an id the home asks for the list: the offers tab opens.
        main.onBackPressed()
        // Two back presses are made to leave the two details screens opened above before the next
        // call.
        main.onBackPressed()
        callFromFlutterHome("navigateToOffer", emptyMap(), replies)
        assertTrue(tabContent(main) is OffersContainerFragment)
        // Calls that carry an id answer null, and the call without one answers a map whose offerId
        // is null.
        assertEquals(listOf(null, null, mapOf("offerId" to null)), replies)
    }

    @Test
    fun flutterHomeSetsTheTopBarAndEachCallIsAnswered() {
        val main = signIn()
        val replies = mutableListOf<Any?>()
        // setActivityNavBar must put the activity title string in the top bar, and setHomeNavBar
        // must show the logo again.
        callFromFlutterHome("setActivityNavBar", emptyMap(), replies)
        assertEquals(main.getString(R.string.main_topbar_activity), main.findViewById<TextView>(R.id.navigation_bar_title).text.toString())
        callFromFlutterHome("setHomeNavBar", emptyMap(), replies)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigation_bar_soothe_logo).visibility)
        // The Dart side awaits each answer.
        assertEquals(listOf(null, null), replies)
    }

    @Test
    fun pushMessageShowsNotificationAndItsTapOpensTheOffer() {
        signIn()
        // The action field is the link the notification carries, and rid is the id of the server's
        // location request.
        receivePush(mapOf("action" to "tsoothe://offer/9001", "lp_message" to "A new offer near you", "rid" to "12"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // last() takes the most recently posted notification.
        val notification = notifications.last()
        assertEquals("soothe_channel_id", notification.channelId)
        // Every push answers the server's location request, with its request id (sent in the background).
        waitUntil { NavRoutes.locationRequests(server).isNotEmpty() }
        assertEquals(12, NavRoutes.locationRequests(server).last().get("rid").asInt)

        // The tap starts SplashActivity with the action; it opens the main screen on the offer.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        settle(3000)
        assertTrue(splash.isFinishing)
        // The queue of started activities is drained until nextStartedActivity gives null. The
        // last intent with an APPOINTMENT_ID extra is the main screen that the splash handed the
        // offer to.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val withOffer = started.last { it.hasExtra(Appointment.APPOINTMENT_ID) }
        assertEquals("OFFER", withOffer.getStringExtra(Appointment.APPOINTMENT_ENUM_TYPE))
        // The recorded intent is replayed by building NavigationActivity from it, which must open
        // the offer details in the full-screen container.
        val main = Robolectric.buildActivity(NavigationActivity::class.java, withOffer).setup().get()
        settle()
        val details = inFullScreen(main)
        assertTrue(details is OfferDetailsFragment)
        assertEquals(9001, details!!.requireArguments().getInt(Appointment.APPOINTMENT_ID))
    }

    @Test
    fun tapOnAPushWhoseLinkHasNoIdOpensTheMainScreen() {
        signIn()
        // This link ends without an id, so the screen must fall back to the home tab.
        receivePush(mapOf("action" to "tsoothe://offers", "lp_message" to "New offers near you"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // The queue is cleared so that waitForStarted in throughSplash only sees the activities
        // started by the tap.
        shadowOf(app).clearNextStartedActivities()
        val main = throughSplash(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(tabContent(main) is FlutterFragment)
    }

    @Test
    fun onMyWayPushTellsTheServer() {
        signIn()
        receivePush(mapOf("action" to "tsoothe://appointment_on_my_way/7001", "lp_message" to "Time to head out"))
        // Only the effect on the server is checked: the record of appointment 7001 gains an
        // on_my_way_at field.
        waitUntil { NavRoutes.appointment(server, 7001)!!.has("on_my_way_at") }
    }

    @Test
    fun soothepro_deepLinkOpensTheScreenItNames() {
        // The app is closed after signing in; the link opens it again.
        logIn(openLogin(), MARIA, MARIA_PASSWORD)
        // The main screen the login started is built and driven through to destroy, so the link
        // arrives while no main screen exists.
        Robolectric.buildActivity(NavigationActivity::class.java, waitForStarted(NavigationActivity::class.java))
            .setup().pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        // A bare ACTION_VIEW link; throughSplash redirects it to SplashActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("soothepro://proapp_1099taxforms"))
        val main = throughSplash(link)
        assertTrue(tabContent(main) is AccountMenuFragment)
        assertEquals("Account menu", main.findViewById<TextView>(R.id.navigation_bar_title).text.toString())
        // The menu acts on the section the link names (`sent`), then forgets it.
        waitUntil { !SootheApplication.hasKey("sent") }

        // A key the Flutter inbox posts reaches the same routing.
        main.setDeepLinkPayloadAndParse("soothepro://proapp_client_list")
        settle()
        assertTrue(tabContent(main) is ClientListLandingFragment)
        // An unknown key changes nothing.
        main.setDeepLinkPayloadAndParse("soothepro://proapp_unknown_place")
        settle()
        assertTrue(tabContent(main) is ClientListLandingFragment)
    }

    @Test
    fun invalidSessionShowsTheDialogThenTheLoginScreen() {
        val main = signIn()
        // The session ends on the server (signed out elsewhere); the next call answers 401.
        val signOut = URL(server.baseUrl() + "api/sessions.json?session_token=" + User.getUser()!!.sessionToken)
            .openConnection() as HttpURLConnection
        signOut.requestMethod = "DELETE"
        assertEquals(200, signOut.responseCode)
        // The account menu's request is the next call to the server, and its 401 must raise the
        // session dialog.
        openDrawerAndTap(main, R.id.linearlayout_navigationactivity_accountmenu)
        waitUntil { main.mSessionInvalidDialog.isShowing }
        assertEquals(main.getString(R.string.session_invalid_message),
            main.mSessionInvalidDialog.findViewById<TextView>(R.id.alertDescription).text.toString())
        main.mSessionInvalidDialog.findViewById<View>(R.id.alertOkButton).performClick()
        // peekNextStartedActivity leaves the queue unchanged while waitUntil polls it again and
        // again.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun storedSessionWithAnOutdatedAppShowsTheUpdateDialog() {
        // Signing in stores a session, and finishing the screen lets the next launch start from
        // that stored session.
        signIn().finish()
        // The server now requires 7.0.0 for android, which the test expects to be above the
        // running app's version.
        server.setMinimumAppVersion("android", "7.0.0")
        val main = Robolectric.buildActivity(NavigationActivity::class.java, launch()).setup().get()
        waitUntil { dialogTexts().contains(main.getString(R.string.force_update_title)) }
    }

    @Test
    fun incompleteTutorialsShowThePopupWhichOpensTheTutorials() {
        // James has done none of the tutorials.
        val main = signIn(JAMES, JAMES_PASSWORD)
        // The popup is looked up under the tutorial_popup_fragment tag; after its primary button
        // the landing fragment must be found under its own tag.
        fullScreen(main, "tutorial_popup_fragment").find(R.id.button_tutorial_popup_primarybtn).performClick()
        settle()
        fullScreen(main, "tutorial_landing_fragment")
    }

    @Test
    fun onboardingDialogsShowAtTheFirstStartOnly() {
        val onboarding = onboardingAfterLogIn(MARIA, MARIA_PASSWORD)
        // With the permissions given, a therapist in the US has the welcome slide alone: Next ends the dialogs.
        onboarding.findViewById<View>(R.id.onboarding_nextbtn).performClick()
        // A single Next finishing the activity shows that the welcome slide was the only one.
        assertTrue(onboarding.isFinishing)
        Robolectric.buildActivity(NavigationActivity::class.java, launch()).setup()
        settle()
        // After a second start of the main screen, none of the activities started since may be the
        // onboarding.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }
            .none { it.component?.className == OnboardingDialogsActivity::class.java.name })
    }

    @Test
    fun onboardingPolicySlideLinksThePrivacyPolicyForATherapistOutsideTheUS() {
        val onboarding = onboardingAfterLogIn(SOPHIE, SOPHIE_PASSWORD)
        val link = onboarding.getString(R.string.onboarding_privacy_link)
        // The link's text view is found by scanning every view under the window for one whose text
        // contains the link string.
        val description = allViews(onboarding.window.decorView).filterIsInstance<TextView>().first { it.text.contains(link) }
        val text = description.text as Spanned
        val start = text.indexOf(link)
        // single() requires exactly one clickable span over the link text; its onClick starts the
        // browser intent checked on the next line.
        text.getSpans(start, start + link.length, ClickableSpan::class.java).single().onClick(description)
        assertEquals("https://www.wellness.example/legal/privacy/us", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun icCalendarLocationsOpenTheLocationsScreenForATherapistInTheUS() {
        val main = openICCalendarLocations(MARIA, MARIA_PASSWORD)
        val locations = tabPage<LocationsFragment>(main)
        waitUntil { locations.text(R.id.textview_locations_home) == "Home Market" }
        assertEquals("Locations", main.findViewById<TextView>(R.id.navigation_bar_title).text.toString())
    }

    @Test
    fun icCalendarLocationsOpenTheNeighborhoodsForATherapistOutsideTheUS() {
        val main = openICCalendarLocations(SOPHIE, SOPHIE_PASSWORD)
        val neighborhoods = tabPage<NeighborhoodFragment>(main)
        waitUntil { neighborhoods.text(R.id.textview_myneighborhood_markettitle) == "London" }
        // This therapist's market is expected to list two neighborhoods.
        assertEquals(2, (neighborhoods.find(R.id.recyclerview_myneighborhood_locations) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun icCalendarLocationsOpenTheNeighborhoodsForATherapistWithoutACountry() {
        // User 101 loses its country on the server, which must route to the neighborhoods and keep
        // the top bar's info button hidden.
        server.state().user(101).remove("country")
        val main = openICCalendarLocations(MARIA, MARIA_PASSWORD)
        tabPage<NeighborhoodFragment>(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.navigation_bar_infometaviewbutton).visibility)
    }

    @Test
    fun newPushTokenIsStoredUnderTheKeyTheAppReads() {
        // setupService creates the messaging service and runs its onCreate before the token
        // arrives.
        val receiver = Robolectric.setupService(IntentReceiver::class.java)
        receiver.onNewToken("push-token-123")
        // The token must be stored under GCM_TOKEN_KEY in the app's store.
        assertEquals("push-token-123", SootheApplication.getString("GCM_TOKEN_KEY"))
    }

    // ---- helpers ----

    /** The first login of this therapist, who has given the app its permissions; the onboarding dialogs it starts. */
    private fun onboardingAfterLogIn(email: String, password: String): OnboardingDialogsActivity {
        // Both permissions are granted before the login, so the onboarding asks for neither of
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        logIn(openLogin(), email, password)
        // The main screen is set up from the intent the login started, and the next line waits for
        // the onboarding that this start leads to.
        Robolectric.buildActivity(NavigationActivity::class.java, waitForStarted(NavigationActivity::class.java)).setup()
        return Robolectric.buildActivity(OnboardingDialogsActivity::class.java, waitForStarted(OnboardingDialogsActivity::class.java))
            .setup().get().also { settle() }
    }

    /**
     * Today's instant-confirmation calendar from My availability, and its locations
     * (TimePickerInterface.openLocationBundles, which no view of the calendar calls).
     */
    private fun openICCalendarLocations(email: String, password: String): NavigationActivity {
        val main = signIn(email, password)
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myavailability)
        // The locations are opened by calling the picker's method directly, and settle lets the
        // resulting navigation finish.
        firstPage<ICCalendarTimePickerFragment>(main).openLocationBundles()
        settle()
        return main
    }

    private fun throughSplash(intent: Intent): NavigationActivity {
        // setClass sends any intent, such as a bare deep link, to SplashActivity, and the splash
        // must then finish itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            intent.setClass(app, SplashActivity::class.java)).setup().get()
        settle(3000)
        assertTrue(splash.isFinishing)
        // The main screen is built from the intent the splash started, which waitForStarted takes
        // from the queue.
        val main = Robolectric.buildActivity(NavigationActivity::class.java, waitForStarted(NavigationActivity::class.java))
            .setup().get()
        settle()
        return main
    }

    private fun receivePush(data: Map<String, String>) {
        val receiver = Robolectric.setupService(IntentReceiver::class.java)
        // Each map entry becomes a string extra in the Bundle from which the RemoteMessage reads
        // its data.
        val message = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        receiver.onMessageReceived(message)
        waitUntil { true }
    }

    private fun callFromFlutterHome(method: String, arguments: Map<String, Any?>, replies: MutableList<Any?>) {
        // The engine must be cached under ENGINE_ID by the Flutter home; when it is not cached,
        // assertNotNull fails before the dispatch.
        val engine = FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID)
        assertNotNull(engine)
        // The call is dispatched on the home screen channel as if Dart had sent it. reached must
        // be true, and each Result branch adds an entry, so every kind of answer shows up in
        // replies.
        val reached = engine!!.dartExecutor.dispatchFromDart(
            FlutterHelper.FLUTTER_THERAPIST_HOME_SCREEN_CHANNEL, method, arguments,
            object : MethodChannel.Result {
                override fun success(result: Any?) { replies.add(result) }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies.add(errorCode) }
                override fun notImplemented() { replies.add("not implemented") }
            })
        assertTrue(reached)
        settle()
    }

    private fun openDrawerAndTap(main: NavigationActivity, item: Int) {
        // The drawer is opened and settled before the item is tapped, so the item is tapped in the
        // open drawer.
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(item).performClick()
        settle()
    }

    /**
     * Gives the fragment in main_navigation_container inside the navigation host fragment, or null
     * when either of them is missing.
     */
    private fun tabContent(main: NavigationActivity): Fragment? =
        main.mainNavContainerFragment?.childFragmentManager?.findFragmentById(R.id.main_navigation_container)

}
