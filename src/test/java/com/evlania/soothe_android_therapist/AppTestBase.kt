package com.evlania.soothe_android_therapist

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.mvvm.main.ComposeClicks
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.config.EndpointConfigActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.LoginActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.utility.ApiConfig
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.stubserver.Call
import com.evlania.stubserver.StubApiServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Modifier
import java.time.Duration
import java.time.LocalDate

/**
 * Starts the stub API server, points the app at it through ApiConfig and rebuilds the app's graph;
 * then the helpers run the app from its launcher the way a user does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    protected lateinit var server: StubApiServer
    protected val app get() = RuntimeEnvironment.getApplication() as SootheApplication

    @Before
    fun startServer() {
        dropEventBusListeners()
        server = StubApiServer.start(0)
        ApiConfig.setApiHost(server.baseUrl(), app)
        app.setupGraph()
    }

    /**
     * A test may end once the server's state has changed, with the app's call still under way:
     * stopped then, the server fails it, and the failure reaches the main looper after Robolectric
     * has reset it, so the next test runs it. The app's calls end here first, in this test.
     */
    @After
    fun stopServer() {
        val deadline = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val working = !shadowOf(Looper.getMainLooper()).isIdle || Thread.getAllStackTraces().keys.any {
                it.name.startsWith("OkHttp http") || it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
            }
            quiet = if (working) 0 else quiet + 1
            Thread.sleep(20)
        }
        server.stop()
    }

    /**
     * The app's event bus (RxBus) is a static object that outlives each test's screens, whose
     * listeners are never removed: screens of earlier tests would still act on this test's events.
     */
    private fun dropEventBusListeners() {
        val empty = PublishSubject::class.java.getDeclaredField("EMPTY").apply { isAccessible = true }.get(null)
        eventBusSubscribers().set(empty)
    }

    /** How many listeners the app's event bus has. */
    protected fun eventBusListeners(): Int = java.lang.reflect.Array.getLength(eventBusSubscribers().get())

    private fun eventBusSubscribers(): java.util.concurrent.atomic.AtomicReference<Any> {
        val publisher = RxBus::class.java.getDeclaredField("publisher").apply { isAccessible = true }.get(null)
        val subscribers = PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return subscribers.get(publisher) as java.util.concurrent.atomic.AtomicReference<Any>
    }

    /** The launcher, then the splash screen; returns what the splash screen starts. */
    protected fun launch(): Intent {
        // Activities that earlier screens started are left behind.
        while (shadowOf(app).nextStartedActivity != null) Unit
        Robolectric.buildActivity(EndpointConfigActivity::class.java).setup()
        Robolectric.buildActivity(SplashActivity::class.java, started(SplashActivity::class.java)).setup()
        return waitForStarted(Activity::class.java)
    }

    protected fun openLogin(): LoginActivity {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get().also { settle() }
    }

    /** Taps Sign in on the login screen's first panel, fills the form and taps Log in. */
    protected fun logIn(login: LoginActivity, email: String, password: String) {
        login.findViewById<View>(R.id.textview_login_signinbutton).performClick()
        settle()
        login.findViewById<TextView>(R.id.edittext_login_email_field).text = email
        login.findViewById<TextView>(R.id.edittext_login_password_field).text = password
        login.findViewById<View>(R.id.textview_login_loginbutton).performClick()
    }

    /** Logs in as a therapist who has been through the onboarding dialogs once; the main screen. */
    protected fun signIn(email: String = MARIA, password: String = MARIA_PASSWORD): NavigationActivity =
        signInTurnable(email, password).get()

    /** Signs in as signIn does, keeping the main screen's controller to turn the device. */
    protected fun signInTurnable(email: String = MARIA, password: String = MARIA_PASSWORD): ActivityController<NavigationActivity> {
        logIn(openLogin(), email, password)
        val main = waitForStarted(NavigationActivity::class.java)
        SootheApplication.putValue(GlobalConstants.NEW_ONBOARDING_FLOW_FINISHED, true)
        return Robolectric.buildActivity(NavigationActivity::class.java, main).setup().also { settle() }
    }

    /**
     * The main screen as the system rebuilds it after killing the app in the background: the saved
     * state comes back through a parcel, the static fields of these classes start empty as in a new
     * process. The steps run on it while the server holds its answers (a slow network), so its pages
     * are still loading.
     */
    protected fun restoredInNewProcess(main: ActivityController<NavigationActivity>, vararg types: Class<*>, steps: (NavigationActivity) -> Unit = {}): NavigationActivity {
        val saved = Bundle()
        main.pause().stop().saveInstanceState(saved).destroy()
        val state = throughAParcel(saved, Bundle.CREATOR)
        types.flatMap { it.declaredFields.asList() }.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
            .forEach { it.isAccessible = true; it.set(null, null) }
        return synchronized(server.state()) { Robolectric.buildActivity(NavigationActivity::class.java, main.intent).setup(state).get().also(steps) }
    }

    /** The activity the app started last, which must be of this type. */
    protected fun started(type: Class<out Activity>): Intent {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next?.component?.className)
        return next
    }

    protected fun waitForStarted(type: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil {
            val next = shadowOf(app).nextStartedActivity
            if (next != null && (type == Activity::class.java || next.component?.className == type.name)) found = next
            found != null
        }
        return found!!
    }

    /** Waits for the dialer to start; its intent. */
    protected fun waitForDial(): Intent {
        var dial: Intent? = null
        waitUntil {
            val next = shadowOf(app).nextStartedActivity
            if (next?.action == Intent.ACTION_DIAL) dial = next
            dial != null
        }
        return dial!!
    }

    /** The texts of the dialog shown last. */
    protected fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        if (!dialog.isShowing) return emptyList()
        return texts(dialog.window!!.decorView)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper while the app's background calls to the stub server finish. */
    protected fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            settle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    protected fun settle(millis: Long = 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The answer of the stub server's own route to a call that a test's route took, given the id that its pattern would have read. */
    protected fun ownAnswer(routes: Class<*>, route: String, call: Call): Any? {
        Call::class.java.getDeclaredField("params").apply { isAccessible = true }.set(call, mapOf("therapist_id" to "101"))
        return routes.getDeclaredMethod(route, Call::class.java).apply { isAccessible = true }.invoke(null, call)
    }

    /** This value written to a parcel and read back by its creator. */
    protected fun <T : android.os.Parcelable> throughAParcel(value: T, creator: android.os.Parcelable.Creator<T>): T =
        android.os.Parcel.obtain().run { value.writeToParcel(this, 0); setDataPosition(0); creator.createFromParcel(this) }

    // ---- steps and finders the area tests share ----

    /** Set by the classes whose screens load images through Picasso, whose provider the manifest declares. */
    protected open val imagesThroughPicasso = false

    @Before
    fun startPicassoProviderWhenUsed() {
        if (imagesThroughPicasso) {
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.evlania.soothe_android_therapist.com.squareup.picasso")
        }
    }

    /**
     * As the app starts, the platform starts the content providers of its manifest; Robolectric starts none.
     * Firebase's provider starts Firebase with the app's project values. Firebase lives as long as the process: an
     * earlier test's goes first.
     */
    @Before
    fun startFirebaseProvider() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.evlania.soothe_android_therapist.firebaseinitprovider")
    }

    /** Opens the drawer and taps one of its items. */
    protected fun openFromDrawer(main: NavigationActivity, item: Int) {
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(item).performClick()
        settle()
    }

    /**
     * Runs the steps and fails with what reached the thread's uncaught-exception handler (on a device, a
     * crash), for example an event bus listener that throws.
     */
    protected fun assertNoCrash(steps: () -> Unit) {
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            steps()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Taps the bottom bar item with this label, as a screen reader user would. */
    protected fun tapBottomTab(main: NavigationActivity, label: String) {
        assertTrue("no bottom tab $label", ComposeClicks.clickNodeWithText(main.findViewById(R.id.bottom_navigation_bar), label))
        settle()
    }

    /** The drawer's account menu, once it has the settings it loads. */
    protected fun openAccountMenu(main: NavigationActivity): AccountMenuFragment {
        openFromDrawer(main, R.id.linearlayout_navigationactivity_accountmenu)
        var menu: AccountMenuFragment? = null
        waitUntil {
            menu = main.mainNavContainerFragment?.childFragmentManager
                ?.findFragmentByTag("account_menu_fragment") as? AccountMenuFragment
            menu?.mSetting != null
        }
        settle()
        return menu!!
    }

    /** The fragment of this type in the main screen's tab container, once its view is there. */
    protected inline fun <reified T : Fragment> tabPage(main: NavigationActivity): T = tabPage(main, T::class.java)

    // The waits live in functions that are not inline: a lambda inlined into another package may not call protected members.
    protected fun <T : Fragment> tabPage(main: NavigationActivity, type: Class<T>): T {
        var found: T? = null
        waitUntil {
            found = main.mainNavContainerFragment?.childFragmentManager?.fragments?.filterIsInstance(type)?.firstOrNull()
            found?.view != null
        }
        return found!!
    }

    /** The page in the main screen's full-screen container. */
    protected fun inFullScreen(main: NavigationActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)

    /** The page added to the main screen under this tag, once its view is there. */
    protected fun fullScreen(main: NavigationActivity, tag: String): Fragment {
        var found: Fragment? = null
        waitUntil { found = main.supportFragmentManager.findFragmentByTag(tag); found?.view != null }
        return found!!
    }

    /** The main screen's fragments with all the fragments inside them. */
    protected fun fragmentTree(main: NavigationActivity): Sequence<Fragment> =
        main.supportFragmentManager.fragments.asSequence().flatMap { fragmentTree(it) }

    protected fun fragmentTree(fragment: Fragment): Sequence<Fragment> =
        sequenceOf(fragment) + fragment.childFragmentManager.fragments.asSequence().flatMap { fragmentTree(it) }

    /** The first fragment of this type on the main screen, once it has its view. */
    protected inline fun <reified T : Fragment> firstPage(main: NavigationActivity): T = firstPage(main, T::class.java)

    protected fun <T : Fragment> firstPage(main: NavigationActivity, type: Class<T>): T {
        var found: T? = null
        waitUntil {
            found = fragmentTree(main).filterIsInstance(type).firstOrNull()
            found?.view != null
        }
        return found!!
    }

    protected fun Fragment.find(id: Int): View = requireView().findViewById(id)

    protected fun Fragment.text(id: Int): String = requireView().text(id)

    protected fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The view and every view inside it. */
    protected fun allViews(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(allViews(root.getChildAt(i)))
    }

    /** Whether a text view shown under this view holds this text. */
    protected fun showsText(root: View, text: String): Boolean =
        allViews(root).any { it is TextView && it.isShown && it.text.toString().contains(text) }

    /** The row at this position once the list, laid out tall, has it. */
    protected fun rowAt(list: RecyclerView, position: Int): View {
        waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The respond sheet of the offer or request on the full screen, and one of its options. */
    protected fun respond(main: NavigationActivity, option: Int) {
        inFullScreen(main)!!.requireView().findViewById<View>(R.id.respond_btn).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        settle()
    }

    /** Taps a date field and sets this date on the picker it opens. */
    protected fun pickDate(field: View, date: LocalDate) {
        field.performClick()
        settle()
        val picker = shownDatePicker()
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Taps the button of the dialog shown last that shows this label. */
    protected fun tapDialogButton(label: String) {
        allViews(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == label }.performClick()
        settle()
    }

    protected fun dismissDialog() {
        ShadowDialog.getLatestDialog()?.dismiss()
        settle()
    }

    /** The date picker last shown, though a progress dialog of a load still running came after it. */
    protected fun shownDatePicker(): DatePickerDialog =
        ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last()

    protected fun dismissAllDialogs() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        settle()
    }

    companion object {
        const val MARIA = "maria.therapist@example.com"
        const val MARIA_PASSWORD = "maria-pass-1"
        const val JAMES = "james.therapist@example.com"
        const val JAMES_PASSWORD = "james-pass-2"
        /** A therapist in the UK who has not opted in to the privacy policy. */
        const val SOPHIE = "sophie.therapist@example.com"
        const val SOPHIE_PASSWORD = "sophie-pass-4"
    }
}
