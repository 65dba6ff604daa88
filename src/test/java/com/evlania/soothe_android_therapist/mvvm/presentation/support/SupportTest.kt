/*
 * Drives support features end to end for a signed-in therapist and reads each outcome off
 * Robolectric shadows: started intents, WebView state, notifications, or the chat module's own
 * counters. The account menu opens the contact-us fragment, which leads to the chat screen and the
 * mail chooser. The suspended banner leads to the dialer, the menu's help-center row to the
 * browser, and the drawer's support entry to analytics. The FAQ test reaches its screen through
 * the Flutter home channel and an appointment's actions rather than through the menus.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.IntentReceiver
import com.google.firebase.messaging.RemoteMessage
import com.raldatro.androidchatsdk.Raldatro
import com.raldatro.androidchatsdk.internal.ChatActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import net.cachapa.expandablelayout.ExpandableLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * Support's jobs from the launcher and the login, against the stub server: the support chat (and its
 * push messages), e-mail, the phone line, the help center, the FAQ, and the analytics the screens send.
 */
class SupportTest : AppTestBase() {

    /** The appointment details' avatar goes through Picasso. */
    override val imagesThroughPicasso = true

    /** The chat module lives as long as the process; each test starts it anew. */
    @After
    fun endTheChatModule() {
        Raldatro.destroy(app)
    }

    @Test
    fun chatWithSupportFromTheAccountMenu() {
        val chat = openSupportChat(signIn())
        // The chat WebView is looked up by the chat SDK's own resource id, not the app's R.
        val web = shadowOf(chat.findViewById<WebView>(com.raldatro.androidchatsdk.R.id.webView))
        // lastLoadDataWithBaseURL holds the last page given to loadDataWithBaseURL; the page must
        // call back into the native bridge to get its configuration.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("AndroidInterface.getConfiguration"))
        // The page boots with what the app stored: the chat app and the therapist.
        val bridge = web.getJavascriptInterface("AndroidInterface")
        // The bridge object is the SDK's own class, so getConfiguration is reached by reflection
        // and made accessible before it is invoked.
        val getConfiguration = bridge.javaClass.getMethod("getConfiguration").apply { isAccessible = true }
        // getConfiguration returns a JSON string; the checks read app.appId and then
        // platform.storedState.user.
        val config = JSONObject(getConfiguration.invoke(bridge) as String)
        assertEquals(app.getString(R.string.support_chat_app_id), config.getJSONObject("app").getString("appId"))
        val user = config.getJSONObject("platform").getJSONObject("storedState").getJSONObject("user")
        assertEquals(MARIA, user.getString("email"))
        assertEquals("Maria", user.getString("name"))
    }

    @Test
    fun aLinkThatNoAppOpensLeavesTheSupportChatOpen() {
        val chat = openSupportChat(signIn())
        // With checkActivities(true), Robolectric throws when no activity resolves a started
        // intent, so the sms link below really has no handler.
        shadowOf(app).checkActivities(true)
        val web = chat.findViewById<WebView>(com.raldatro.androidchatsdk.R.id.webView)
        // A hand-built main-frame request with a user gesture, pointing at an sms: URI.
        val link = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("sms:5550100")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // True means the chat's WebViewClient took the URL itself instead of letting the WebView
        // load it; the chat screen must still be open afterwards.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertFalse(chat.isFinishing)
    }

    @Test
    fun supportChatPushIsShownAndCountedUnread() {
        val main = signIn()
        openContactUs(main, R.id.accountmenu_chat_container).requireView()
            .findViewById<View>(R.id.constraintlayout_contact_chatwithprosuccess).performClick()
        // The chat screen is taken through pause, stop and destroy, so the push below arrives
        // while no chat screen is running.
        Robolectric.buildActivity(ChatActivity::class.java, waitForStarted(ChatActivity::class.java)).setup().pause().stop().destroy()
        main.onBackPressed()
        settle()
        // The RaldatroNotificationKey flag marks the data message as the chat module's; body
        // carries the text.
        val push = Bundle().apply { putString("RaldatroNotificationKey", "true"); putString("body", "How can we help?") }
        // The app's messaging service receives the message directly, as it would from Firebase.
        Robolectric.setupService(IntentReceiver::class.java).onMessageReceived(RemoteMessage(push))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The notification goes on the app's default channel, and the module counts exactly one
        // unread message.
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.last().channelId)
        assertEquals(1, Raldatro.getUnreadCount(app))
    }

    @Test
    fun emailSupportGivesTheMailAppTheSupportAddress() {
        val main = signIn()
        val contact = openContactUs(main, R.id.accountmenu_email_container)
        contact.requireView().findViewById<View>(R.id.constraintlayout_contact_emailprosuccess).performClick()
        // nextStartedActivity takes the intent the click started.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent under EXTRA_INTENT.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // EXTRA_EMAIL is a string array; the support address must be its only entry.
        assertEquals(listOf(app.getString(R.string.contact_therapist_support_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun callSupportFromTheSuspendedBanner() {
        // Marking the user suspended on the stub server before sign-in is what makes the home show
        // the suspended banner.
        server.state().userByEmail(MARIA).addProperty("suspended", true)
        val main = signIn()
        // The banner is a snackbar that appears later, so the test polls for it.
        waitUntil { main.customBannerCreatorInstance.snackbar.isShown }
        val text = main.customBannerCreatorInstance.snackbar.view.findViewById<TextView>(R.id.banner_description)
        // The phone number is a ClickableSpan inside the banner description; the first span is
        // taken as the call link.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        spans.first().onClick(text)
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL only opens the dialer with the number filled in; the string must match
        // exactly, including the dash character.
        assertEquals("tel:+1 (555) 010\u20130100", dial.dataString)
    }

    @Test
    fun helpCenterFromTheAccountMenu() {
        val main = signIn()
        openAccountMenu(main).find(R.id.accountmenu_helpcenter_container).performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The help-center address is compared exactly, path included.
        assertEquals("https://help.provider-app.example/provider", browser.dataString)
    }

    @Test
    fun trackedActionsReachTheAnalyticsSdksWithoutNetwork() {
        // The SDK set up as a configured build would have it, its server out of reach.
        val amplitude = Amplitude.getInstance().initialize(app, "test-key").setServerUrl("http://127.0.0.1:9/").setOptOut(false)
        val events = Collections.synchronizedList(mutableListOf<JSONObject>())
        // The middleware records each event before passing it on; the list is synchronized because
        // the SDK can run middleware off the test thread.
        amplitude.addEventMiddleware { payload, next -> events.add(payload.event); next.run(payload) }
        try {
            val main = signIn()
            openFromDrawer(main, R.id.linearlayout_navigationactivity_support)
            // Logging doesn't finish by the time the screen opens, so the test polls until the
            // support page view shows up.
            waitUntil { events.any { it.getString("event_type") == "spe_support_page_view" } }
            val view = events.first { it.getString("event_type") == "spe_support_page_view" }
            assertEquals("R.layout.activity_contact", view.getJSONObject("event_properties").getString("Origin View Controller"))
            // The upload goes to the unreachable address; the sleep and settle give that attempt
            // time to run inside this test.
            amplitude.uploadEvents()
            Thread.sleep(500)
            settle()
        } finally {
            amplitude.setOptOut(true)
        }
    }

    @Test
    fun faqFromAnAppointmentThatCannotBeRescheduled() {
        val main = signIn()
        // The home lists appointment 8302, which the server doesn't let the therapist reschedule.
        val engine = FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID)!!
        // dispatchFromDart acts as the Dart side calling navigateToAppointment on the home-screen
        // channel; the Result callbacks ignore the reply.
        engine.dartExecutor.dispatchFromDart(FlutterHelper.FLUTTER_THERAPIST_HOME_SCREEN_CHANNEL, "navigateToAppointment",
            mapOf("appointmentId" to 8302), object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        var actions: RecyclerView? = null
        // The details fragment and its action list appear later, so the list is looked up again on
        // each poll until a Reschedule row turns up.
        waitUntil {
            actions = main.supportFragmentManager.findFragmentByTag("appointment_details_fragment")?.view
                ?.findViewById(R.id.manage_appointment_actions)
            rowTitled(actions, "Reschedule Appointment") != null
        }
        // On an appointment that can't be rescheduled, this click leads to a screen with a
        // help-center button.
        rowTitled(actions, "Reschedule Appointment")!!.performClick()
        settle()
        main.findViewById<View>(R.id.reschedule_unavailable_help_center_btn).performClick()
        settle()
        val faq = main.supportFragmentManager.findFragmentByTag("faq_fragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerview_faqhelperactivity_list)
        // Rows bind only after layout, so the test waits for position 0's view holder.
        waitUntil { faq.findViewHolderForAdapterPosition(0) != null }
        val first = faq.findViewHolderForAdapterPosition(0)!!.itemView
        val answer = first.findViewById<ExpandableLayout>(R.id.expandablelayout_viewentryfaq_faqcontent)
        assertFalse(answer.isExpanded)
        // Tapping the question expands the answer, and tapping the arrow collapses it again.
        first.findViewById<View>(R.id.textview_viewentryfaq_question).performClick()
        settle()
        assertTrue(answer.isExpanded)
        first.findViewById<View>(R.id.imageview_viewentryfaq_arrow).performClick()
        settle()
        assertFalse(answer.isExpanded)
    }

    // ---- helpers ----

    /** The action row with this title, scrolled to (the list shows a few rows at a time). */
    private fun rowTitled(list: RecyclerView?, title: String): View? {
        // A null list or adapter gives zero iterations, so the helper returns null.
        for (position in 0 until (list?.adapter?.itemCount ?: 0)) {
            // Only rows on screen have view holders, so each position is scrolled into view and
            // settled before its holder is read.
            list!!.scrollToPosition(position)
            settle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            if (row?.findViewById<TextView>(R.id.view_title)?.text?.toString() == title) return row
        }
        return null
    }

    /** The account menu's chat with support, opened. */
    private fun openSupportChat(main: NavigationActivity): ChatActivity {
        openContactUs(main, R.id.accountmenu_chat_container).requireView()
            .findViewById<View>(R.id.constraintlayout_contact_chatwithprosuccess).performClick()
        // Robolectric doesn't launch started activities, so the chat screen is built from the
        // started intent and setup() takes it through create, start and resume.
        return Robolectric.buildActivity(ChatActivity::class.java, waitForStarted(ChatActivity::class.java)).setup().get()
    }

    private fun openContactUs(main: NavigationActivity, row: Int): Fragment {
        openAccountMenu(main).find(row).performClick()
        settle()
        // The !! makes the test fail here if the menu row didn't open the contact-us fragment.
        return main.supportFragmentManager.findFragmentByTag("contact_us_fragment")!!
    }
}
