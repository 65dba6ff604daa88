package com.evlania.soothe_android_therapist.mvvm.presentation.performance

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityLandingPageFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityPayoutHistoryFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityRateAndReviewFragment
import com.evlania.stubserver.ApiError
import com.evlania.stubserver.PerformanceRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The pro activity's jobs from the launcher, the login and the drawer's Performance, against the
 * stub server: the dashboard for a period, the payout history and the reviews page by page, and
 * the help articles of its info sheets.
 */
class ProActivityTest : AppTestBase() {

    /** The profile photo step shows its pictures through Picasso. */
    override val imagesThroughPicasso = true

    @Test
    fun dashboardShowsTheNumbersOfEachPeriod() {
        val main = signIn()
        val landing = openDashboard(main)
        // Today: one session.
        waitUntil { landing.text(R.id.performance_special_requests_value).isNotEmpty() }
        assertEquals("1", landing.text(R.id.pro_activity_bookings_value))
        assertEquals("$85.00", landing.text(R.id.pro_activity_earnings_value))
        assertEquals("5.0\u2605", landing.text(R.id.performance_rating_value))
        assertEquals("97%", landing.text(R.id.performance_reliability_rate_value))
        assertEquals("57%", landing.text(R.id.performance_special_requests_value))
        assertEquals("3 of 3 left", landing.text(R.id.performance_early_cancellations_value))

        period(main, 1) // 1W
        waitUntil { landing.text(R.id.pro_activity_bookings_value) == "4" }
        assertEquals("$372.75", landing.text(R.id.pro_activity_earnings_value))
        period(main, 5) // All, one session cancelled by the pro left out
        waitUntil { landing.text(R.id.pro_activity_bookings_value) == "31" }
    }

    @Test
    fun payoutHistoryPageByPage() {
        val main = openAllTimeCard(R.id.pro_activity_earnings_card)
        val history = child<ProActivityPayoutHistoryFragment>(main).requireView().findViewById<RecyclerView>(R.id.pro_activity_history_list)
        waitUntil { (history.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Swedish massage with Emma R", row(history, 0).text(R.id.payout_history_desc))
        pageOnScroll(history, 31)
    }

    @Test
    fun reviewsPageByPage() {
        val main = openAllTimeCard(R.id.pro_activity_rating_card)
        val reviews = child<ProActivityRateAndReviewFragment>(main).requireView().findViewById<RecyclerView>(R.id.pro_activity_rate_reviews_list)
        waitUntil { (reviews.adapter?.itemCount ?: 0) > 0 }
        // The reviewer's name and initial, with the dot the row adds.
        assertTrue(row(reviews, 0).text(R.id.pro_activity_rate_review_info).startsWith("Emma R. \u2022 "))
        pageOnScroll(reviews, 21)
    }

    @Test
    fun infoSheetsOpenTheirHelpArticles() {
        val main = signIn()
        val landing = openDashboard(main)
        waitUntil { landing.text(R.id.performance_reliability_rate_value) == "97%" }
        landing.requireView().findViewById<View>(R.id.pro_activity_reliability_rate_card).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.performance_sheet_btn).performClick()
        val article = waitForStarted(GenericWebViewActivity::class.java)
        assertEquals("https://help.wellness-pros.example/provider/docs/reliability-rating", article.getStringExtra("url"))
    }

    @Test
    fun eachTipForSuccessOpensItsStep() {
        server.state().user(101).addProperty("bio_available", false)
        server.state().user(101).addProperty("is_default_avatar", true)
        val main = signIn()
        openDashboard(main)
        tip(main, R.string.tip_for_success_locations_label).performClick()
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
            org.robolectric.Shadows.shadowOf(main).lastRequestedPermission.requestedPermissions.first())
        tip(main, R.string.tip_for_success_bio_label).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("profile_preview_bio_fragment")?.view != null }
        main.supportFragmentManager.popBackStack()
        settle()
        tip(main, R.string.tip_for_success_profile_label).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("provider_container_fragment")?.view != null }
    }

    @Test
    fun leavingPerformanceWhileItLoads() {
        val main = signIn()
        this.main = main
        // The server answers once the pro has left the dashboard (back to the home tab).
        synchronized(server.state()) {
            openFromDrawer(main, R.id.linearlayout_navigationactivity_performance)
            main.onBackPressed()
            settle()
        }
        requestsDone()
        settle()
    }

    @Test
    fun performanceOpensAgainFromTheDrawerOverTheOffers() {
        // The offers open over the dashboard, which stays under them; Performance then replaces both.
        val main = signIn()
        openDashboard(main)
        openFromDrawer(main, R.id.linearlayout_navigationactivity_offers)
        openDashboard(main)
    }

    @Test
    fun stripeTipShowsOnceTheAccountMenuHasTheRestrictedStatus() {
        // James's Stripe account is restricted.
        val main = signIn(JAMES, JAMES_PASSWORD)
        val menu = openAccountMenu(main)
        waitUntil { menu.find(R.id.accountmenu_stripe_status).visibility == View.VISIBLE }
        openDashboard(main)
        tip(main, R.string.tip_for_success_stripe_label)
    }

    @Test
    fun aYoungAccountsSelectorFetchesThePeriodTapped() {
        // Twenty days old: the selector shows Today, 1W and All.
        server.state().user(101).addProperty("created_at", "${java.time.LocalDate.now().minusDays(20)}T09:30:00.000+00:00")
        val main = signIn()
        val landing = openDashboard(main)
        period(main, 2) // All
        waitUntil { landing.text(R.id.pro_activity_bookings_value) == "31" }
    }

    @Test
    fun aYoungAccountsSelectorFetchesThePeriodTappedAfterARetry() {
        server.state().user(101).addProperty("created_at", "${java.time.LocalDate.now().minusDays(20)}T09:30:00.000+00:00")
        val main = retriedAfterAFailed("special_request_rate", "specialRequestRate")
        val landing = child<ProActivityLandingPageFragment>(main)
        waitUntil { landing.text(R.id.performance_special_requests_value).isNotEmpty() }
        requestsDone()
        period(main, 2) // All
        waitUntil { landing.text(R.id.pro_activity_bookings_value) == "31" }
    }

    @Test
    fun thePayoutPageOpenedWhileARetriedRatingLoadsShowsTheEarnings() {
        // The retry's ratings are held until the payout page is open.
        val held = java.util.concurrent.CountDownLatch(1)
        val main = retriedAfterAFailed("ratings", "ratings") { held.await() }
        child<ProActivityLandingPageFragment>(main).requireView().findViewById<View>(R.id.pro_activity_earnings_card).performClick()
        val history = child<ProActivityPayoutHistoryFragment>(main).requireView().findViewById<RecyclerView>(R.id.pro_activity_history_list)
        held.countDown()
        assertTrue(history.isShown)
    }

    // ---- helpers ----

    private var main: NavigationActivity? = null

    /**
     * The dashboard after a retry: the first answer of this performance path fails; the retry
     * gets it from the server's own route, given the id that its pattern would have read.
     */
    private fun retriedAfterAFailed(path: String, route: String, beforeAnswer: () -> Unit = {}): NavigationActivity {
        var failed = false
        server.route("GET", "api/therapists/101/performance/$path") { call ->
            if (!failed) { failed = true; throw ApiError(500, "server_error", "Try again") }
            beforeAnswer()
            ownAnswer(PerformanceRoutes::class.java, route, call)
        }
        val main = signIn()
        this.main = main
        openFromDrawer(main, R.id.linearlayout_navigationactivity_performance)
        waitUntil { dialogTexts().contains(main.getString(R.string.button_retry)) }
        tapDialogButton(main.getString(R.string.button_retry))
        return main
    }

    /** The dashboard's requests still on their way end before the server stops. */
    @org.junit.After
    fun letTheRequestsFinish() {
        requestsDone()
    }

    /** Waits for the dashboard's requests of the period (earnings, bookings, then ratings) to end. */
    private fun requestsDone() {
        val model = main?.let { androidx.lifecycle.ViewModelProvider(it,
            com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory(it))[
            com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel::class.java] }
        waitUntil { model?.mainPerformanceJob?.isActive != true }
    }

    /** The button of the tip with this label, brought into view in the tips pager. */
    private fun tip(main: NavigationActivity, label: Int): View {
        val pager = container(main).requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pro_activity_tips_success_content)
        val pages = pager.getChildAt(0) as RecyclerView
        for (i in 0 until pager.adapter!!.itemCount) {
            pager.setCurrentItem(i, false)
            val button = row(pages, i).findViewById<TextView>(R.id.entry_tip_success_action)
            if (button.text == main.getString(label)) return button
        }
        throw AssertionError("no tip " + main.getString(label))
    }

    private fun openDashboard(main: NavigationActivity): ProActivityLandingPageFragment {
        this.main = main
        openFromDrawer(main, R.id.linearlayout_navigationactivity_performance)
        val landing = child<ProActivityLandingPageFragment>(main)
        // The first load ends with the special request rate; a period is chosen after it.
        waitUntil { landing.text(R.id.performance_special_requests_value).isNotEmpty() }
        requestsDone()
        return landing
    }

    /** The dashboard for all time once its requests are done, then one of its cards. */
    private fun openAllTimeCard(card: Int): NavigationActivity {
        val main = signIn()
        val landing = openDashboard(main)
        period(main, 5)
        waitUntil { landing.text(R.id.pro_activity_bookings_value) == "31" }
        requestsDone()
        landing.requireView().findViewById<View>(card).performClick()
        return main
    }

    private fun container(main: NavigationActivity) = tabPage<ProActivityContainerFragment>(main)

    private inline fun <reified T : Fragment> child(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            found = container(main).childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            found?.view != null
        }
        return found!!
    }

    /** Taps the period at this place of the selector (Today, 1W, 1M, 3M, 1Y, All). */
    private fun period(main: NavigationActivity, index: Int) {
        val selector = container(main).requireView().findViewById<RecyclerView>(R.id.pro_activity_horizontal_periodselector)
        row(selector, index).findViewById<View>(R.id.pro_performance_period_container).performClick()
        settle()
    }

    /** Ten a page: scrolls to the end of the list until it holds all entries. */
    private fun pageOnScroll(list: RecyclerView, all: Int) {
        while (list.adapter!!.itemCount < all) {
            row(list, list.adapter!!.itemCount - 1)
            RecyclerView::class.java.getDeclaredMethod("dispatchOnScrollStateChanged", Int::class.java)
                .apply { isAccessible = true }.invoke(list, RecyclerView.SCROLL_STATE_IDLE)
            val before = list.adapter!!.itemCount
            waitUntil { list.adapter!!.itemCount > before }
        }
        assertEquals(all, list.adapter!!.itemCount)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // The period selector's cells are as wide as the list: it is scrolled to the cell.
        list.scrollToPosition(position)
        return rowAt(list, position)
    }
}
