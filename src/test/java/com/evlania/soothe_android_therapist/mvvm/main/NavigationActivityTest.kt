package com.evlania.soothe_android_therapist.mvvm.main

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.config.EndpointConfigActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.LoginActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's jobs, from the launcher and the login against the stub server: the drawer, the
 * bottom tabs, calls from the Flutter home, push messages, deep links, an invalid session and the
 * push token.
 */
class NavigationActivityTest : AppTestBase() {

    // ---- the jobs ----

    @Test
    fun bottomTabsSwitchScreens() {
        val main = signIn()
        assertTrue(tabContent(main) is FlutterFragment)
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
    fun onMyWayPushTellsTheServer() {
        signIn()
        receivePush(mapOf("action" to "tsoothe://appointment_on_my_way/7001", "lp_message" to "Time to head out"))
        waitUntil { NavRoutes.appointment(server, 7001)!!.has("on_my_way_at") }
    }

    @Test
    fun soothepro_deepLinkOpensTheScreenItNames() {
        // The app is closed after signing in; the link opens it again.
        logIn(openLogin(), MARIA, MARIA_PASSWORD)
        Robolectric.buildActivity(NavigationActivity::class.java, waitForStarted(NavigationActivity::class.java))
            .setup().pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("soothepro://proapp_1099taxforms"))
        val main = throughSplash(link)
        assertTrue(tabContent(main) is AccountMenuFragment)
        assertEquals("Account menu", main.findViewById<TextView>(R.id.navigation_bar_title).text.toString())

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
        server.state().closeSession(User.getUser()!!.sessionToken)
        openDrawerAndTap(main, R.id.linearlayout_navigationactivity_accountmenu)
        waitUntil { main.mSessionInvalidDialog.isShowing }
        assertEquals(main.getString(R.string.session_invalid_message),
            main.mSessionInvalidDialog.findViewById<TextView>(R.id.alertDescription).text.toString())
        main.mSessionInvalidDialog.findViewById<View>(R.id.alertOkButton).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }

    // ---- helpers ----

    private fun throughSplash(intent: Intent): NavigationActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            intent.setClass(app, SplashActivity::class.java)).setup().get()
        settle(3000)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(NavigationActivity::class.java, waitForStarted(NavigationActivity::class.java))
            .setup().get()
        settle()
        return main
    }

    private fun receivePush(data: Map<String, String>) {
        val receiver = Robolectric.setupService(IntentReceiver::class.java)
        val message = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })
        receiver.onMessageReceived(message)
        waitUntil { true }
    }

    private fun callFromFlutterHome(method: String, arguments: Map<String, Any?>, replies: MutableList<Any?>) {
        val engine = FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID)
        assertNotNull(engine)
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
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(item).performClick()
        settle()
    }

    /** Taps the bottom bar item with this label, as a screen reader user would. */
    private fun tapBottomTab(main: NavigationActivity, label: String) {
        val bar = main.findViewById<View>(R.id.bottom_navigation_bar)
        val clicked = ComposeClicks.clickNodeWithText(bar, label)
        assertTrue("no bottom tab $label", clicked)
        settle()
    }

    private fun tabContent(main: NavigationActivity): Fragment? =
        main.mainNavContainerFragment?.childFragmentManager?.findFragmentById(R.id.main_navigation_container)

    private fun fullScreenContent(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)

}
