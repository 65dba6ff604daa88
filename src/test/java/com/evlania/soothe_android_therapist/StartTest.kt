/*
 * Drives the app's start from the launcher against the stub server, through login, the stored
 * session, log out and the password reset link. Each test builds its activities with Robolectric
 * and runs the main looper until the app's calls have answered. It then checks the screens and the
 * server's own state, such as sessions and reset tokens, to see what the app sent. The private
 * helpers at the end request the reset e-mail and open its link through the splash screen, as the
 * system would.
 */
package com.evlania.soothe_android_therapist

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.amplitude.api.Amplitude
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.config.EndpointConfigActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.LoginActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.SplashActivity
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.SootheCookieManager
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpCookie
import java.net.URI
import java.util.Collections

/** The jobs of the program's start, from the launcher against the stub server. */
class StartTest : AppTestBase() {

    @Test
    fun withoutSessionTheSplashLeadsToLogin() {
        val login = openLogin()
        // openLogin has already checked that the splash started LoginActivity; the first panel's
        // Sign in button shows that no panel was passed.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.textview_login_signinbutton).visibility)
        assertFalse(User.isAuthenticated())
    }

    @Test
    fun logInShowsTheTherapistOnTheMainScreen() {
        val main = signIn()
        // The name comes from the stub server's answer for MARIA, so it proves the login reached
        // the server.
        assertEquals("Maria Lopez", main.findViewById<TextView>(R.id.textview_navigationactivity_therapistname).text.toString())
        assertTrue(User.isAuthenticated())
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        logIn(openLogin(), MARIA, "not-her-password")
        // The server's error comes back in a dialog, so the test waits until a dialog with text is
        // showing.
        waitUntil { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Invalid email or password."))
        assertFalse(User.isAuthenticated())
    }

    @Test
    fun emptyEmailShowsTheAppsOwnCheck() {
        val login = openLogin()
        logIn(login, "", MARIA_PASSWORD)
        settle()
        val email = login.findViewById<TextInputLayout>(R.id.edittext_login_email)
        // The check runs on the device: the error is set on the e-mail field, and since no
        // activity is started, no login reached the main screen.
        assertEquals(login.getString(R.string.login_email_missing), email.error.toString())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun storedSessionGoesStraightToTheMainScreen() {
        // Finishing the main screen keeps the stored session, so the next launch must skip the
        // login screen.
        signIn().finish()
        assertEquals(NavigationActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun forcedUpdateShowsTheUpdateDialog() {
        // The update dialog is expected once the server asks for at least version 7.0.0 on
        // android.
        server.setMinimumAppVersion("android", "7.0.0")
        val login = openLogin()
        waitUntil { dialogTexts().contains(login.getString(R.string.force_update_title)) }
    }

    @Test
    fun logOutEndsTheSessionAndShowsLogin() {
        val main = signIn()
        val token = User.getUser()!!.sessionToken
        assertNotNull(server.state().userIdForSession(token))
        // A cookie is added first, so the empty cookie store at the end shows that log out cleared
        // it and not that it was never set.
        SootheCookieManager(app).add(URI(server.baseUrl()), HttpCookie("visit", "1"))
        main.findViewById<View>(R.id.navigation_bar_togglemenubutton).performClick()
        settle()
        main.findViewById<View>(R.id.linearlayout_navigationactivity_accountmenu).performClick()
        settle()
        main.findViewById<View>(R.id.accountmenu_logout_container).performClick()
        waitForStarted(LoginActivity::class.java)
        // The token no longer maps to a user on the server, so log out ended the session there as
        // well as on the device.
        assertNull(server.state().userIdForSession(token))
        assertNull(User.getUser())
        assertFalse(User.isAuthenticated())
        assertTrue(SootheCookieManager(app).cookies.isEmpty())
    }

    @Test
    fun forgotPasswordThenResetFromTheLink() {
        requestResetEmail()
        // The server's real expiry keeps the link valid, so the app opens the reset form and not
        // the expired screen.
        val login = openResetLink(server.resetTokenFor(MARIA)!!, server.resetTokenExpiryFor(MARIA)!!)
        val form = login.supportFragmentManager.findFragmentByTag("reset_password_fragment")!!.requireView()
        form.findViewById<TextView>(R.id.reset_password_newpassword_field).text = "Fresh#Pass1"
        form.findViewById<TextView>(R.id.reset_password_confirm_field).text = "Fresh#Pass1"
        form.findViewById<View>(R.id.reset_password_btn).performClick()
        // The server drops the token once the new password is set, which marks the end of the
        // reset.
        waitUntil { server.resetTokenFor(MARIA) == null }

        logIn(openLogin(), MARIA, MARIA_PASSWORD)
        // The old password must now be refused before the new one is tried.
        waitUntil { dialogTexts().contains("Invalid email or password.") }
        logIn(openLogin(), MARIA, "Fresh#Pass1")
        waitForStarted(NavigationActivity::class.java)
    }

    @Test
    fun forgotPasswordTapIsTrackedAsAResetPasswordEvent() {
        // Amplitude's instance lives as long as the process; the middleware records each event
        // type before it is sent.
        val amplitude = Amplitude.getInstance().initialize(app, "test-key").setServerUrl("http://127.0.0.1:9/").setOptOut(false)
        val events = Collections.synchronizedList(mutableListOf<String>())
        amplitude.addEventMiddleware { payload, next -> events.add(payload.event.getString("event_type")); next.run(payload) }
        try {
            openLogin().findViewById<View>(R.id.textview_login_forgotpassword).performClick()
            waitUntil { events.contains("spe_login_reset_password_click") }
            assertFalse(events.contains("spe_liability_insurance_view"))
        } finally {
            // Opting out again keeps tracking off for later tests that share the instance.
            amplitude.setOptOut(true)
        }
    }

    @Test
    fun expiredLinkOffersToResendAndSendsANewToken() {
        requestResetEmail()
        val oldToken = server.resetTokenFor(MARIA)!!
        // An expiry in the past makes the app show the expired screen in place of the reset form.
        val login = openResetLink(oldToken, "2020-01-01T00:00:00.000+00:00")
        val expired = login.supportFragmentManager.findFragmentByTag("email_send_fragment")!!.requireView()
        assertEquals(login.getString(R.string.email_send_token_expired_title),
            expired.findViewById<TextView>(R.id.email_sent_successfull_title).text.toString())
        // Resend asks the server for a new token in place of the one in the link.
        expired.findViewById<View>(R.id.email_send_resend_link).performClick()
        waitUntil { server.resetTokenFor(MARIA) != oldToken }
        // A changed token and no error dialog show that the resend succeeded.
        assertTrue(dialogTexts().isEmpty())
    }

    @Test
    fun theExpiredLinkScreenStillResendsAfterTheDeviceTurns() {
        requestResetEmail()
        val oldToken = server.resetTokenFor(MARIA)!!
        val login = openResetLinkTurnable(oldToken, "2020-01-01T00:00:00.000+00:00")
        // recreate stands in for turning the device, so the expired screen comes back from saved
        // state and its resend link must still work.
        login.recreate()
        settle()
        val expired = login.get().supportFragmentManager.findFragmentByTag("email_send_fragment")!!.requireView()
        assertEquals(app.getString(R.string.email_send_token_expired_title),
            expired.findViewById<TextView>(R.id.email_sent_successfull_title).text.toString())
        expired.findViewById<View>(R.id.email_send_resend_link).performClick()
        waitUntil { server.resetTokenFor(MARIA) != oldToken }
    }

    @Test
    fun theEmailSentScreenStillResendsAfterTheDeviceTurns() {
        // The login screen is built directly to keep its controller for recreate. The sent screen
        // then lives in the reset fragment's child manager.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().also { settle() }
        requestResetEmail(login.get())
        val oldToken = server.resetTokenFor(MARIA)!!
        login.recreate()
        settle()
        val request = login.get().supportFragmentManager.findFragmentByTag("reset_password_fragment")!!
        request.childFragmentManager.findFragmentByTag("email_send_fragment")!!.requireView()
            .findViewById<View>(R.id.email_send_resend_link).performClick()
        waitUntil { server.resetTokenFor(MARIA) != oldToken }
    }

    @Test
    fun anotherTherapistsLoginClearsTheOneTimeFlagsOfTheLastOne() {
        logInFrom(openLogin(), JAMES, JAMES_PASSWORD)
        SootheApplication.putValue(GlobalConstants.INBOX_DIALOG_DISMISSED, true)
        logInFrom(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), JAMES, JAMES_PASSWORD)
        // A second login by the same therapist keeps the flag.
        assertTrue(SootheApplication.getBoolean(GlobalConstants.INBOX_DIALOG_DISMISSED))
        logInFrom(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), MARIA, MARIA_PASSWORD)
        // A different therapist's login removes the flag's key altogether.
        assertFalse(SootheApplication.hasKey(GlobalConstants.INBOX_DIALOG_DISMISSED))
        assertEquals("Maria", User.getUser()!!.firstName)
    }

    @Test
    fun backDuringTheSplashWaitOpensNoMainScreen() {
        signIn().finish()
        // Activities that earlier screens started are drained, as launch does, so the final null
        // check only sees what the splash starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        Robolectric.buildActivity(EndpointConfigActivity::class.java).setup()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, started(SplashActivity::class.java)).setup()
        // The signed-in therapist leaves during the two-second wait.
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        // Three seconds covers the splash wait, so a delayed start would have shown up.
        settle(3000)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resetLinkWithoutAnExpiryLeavesTheLoginScreenOpen() {
        requestResetEmail()
        // The link has no token_expiry, and the app must then stay on the login screen's first
        // panel.
        val link = Uri.parse("soothepro://proapp_reset_password?reset_password_token=" + server.resetTokenFor(MARIA)!!)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitForStarted(LoginActivity::class.java)).setup().get()
        settle(600)
        assertFalse(login.isFinishing)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.textview_login_signinbutton).visibility)
    }

    private fun logInFrom(login: LoginActivity, email: String, password: String) {
        // The looper settles first, so the login screen has finished starting before its fields
        // are filled.
        settle()
        logIn(login, email, password)
        waitForStarted(NavigationActivity::class.java)
    }

    /** Forgot password on the login screen: the reset e-mail is sent for Maria. */
    private fun requestResetEmail(login: LoginActivity = openLogin()) {
        login.findViewById<View>(R.id.textview_login_forgotpassword).performClick()
        settle()
        val request = login.supportFragmentManager.findFragmentByTag("reset_password_fragment")!!
        request.requireView().findViewById<TextInputLayout>(R.id.reset_password_email_input).editText!!.setText(MARIA)
        request.requireView().findViewById<View>(R.id.reset_password_btn).performClick()
        // The sent screen is added only once the server has answered the request.
        waitUntil { request.childFragmentManager.findFragmentByTag("email_send_fragment") != null }
    }

    /** The link of the reset e-mail opens the app; returns the login screen it leads to. */
    private fun openResetLink(token: String, expiry: String): LoginActivity = openResetLinkTurnable(token, expiry).get()

    private fun openResetLinkTurnable(token: String, expiry: String): ActivityController<LoginActivity> {
        // The expiry is encoded because its "+" and ":" would change the query: an unencoded
        // "+00:00" would be read with a space.
        val link = Uri.parse("soothepro://proapp_reset_password?reset_password_token=$token&token_expiry=" + Uri.encode(expiry))
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitForStarted(LoginActivity::class.java)).setup()
        // The extra time lets the login screen read the link and add its reset or expired
        // fragment.
        settle(600)
        return login
    }
}
