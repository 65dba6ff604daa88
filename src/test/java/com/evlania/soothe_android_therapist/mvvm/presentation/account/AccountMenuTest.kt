/*
 * Drives the account menu of the app under Robolectric against an in-process stub server, and
 * checks each outcome on the screen and on the server. The tests go through helpers from
 * AppTestBase to sign in, open the drawer's account menu and wait for the main looper. Results are
 * read back from the server with the raw HTTP helper at the bottom, not from the app's own state.
 * Each test signs in afresh and changes only the server data of the signed-in therapist, numbered
 * 101. Several helpers pass the NavigationActivity and the AccountMenuFragment along as a pair, so
 * later steps can reopen screens on the same activity.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.dynamicAppTheme.ThemeSettingsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.mailingAddress.MailingAddressFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.preferredTransportationMethods.PreferredTransportationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.vacation.VacationModeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.TermsOfServiceFragment
import com.evlania.soothe_android_therapist.utility.Util
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * The account menu's jobs, from the launcher and the login, opened from the drawer as a user does,
 * against the stub server: status, change password, transportation, mailing address, vacation,
 * tax forms, agreements, Stripe, privacy, terms; then the theme choice and the rules they rest on.
 */
class AccountMenuTest : AppTestBase() {

    // ---- the jobs ----

    @Test
    fun accountMenuShowsTheStatusFromTheServer() {
        // This account differs from the default sign-in used elsewhere, and its server data leaves
        // verifications and agreements flagged while offers are not paused.
        val main = signIn(JAMES, JAMES_PASSWORD)
        // The first three statuses come with the menu. The payout status is loaded by a later
        // call, so it is polled rather than asserted at once.
        val menu = openAccountMenu(main)
        assertEquals(View.VISIBLE, menu.find(R.id.accountmenu_verifications_status).visibility)
        assertEquals(View.VISIBLE, menu.find(R.id.accountmenu_agreements_status).visibility)
        assertEquals(View.GONE, menu.find(R.id.accountmenu_pauseoffers_status).visibility)
        waitUntil { menu.find(R.id.accountmenu_stripe_status).visibility == View.VISIBLE }
        assertEquals("Action needed", menu.text(R.id.accountmenu_stripe_status))
        // Only the suffix is checked, so any label text in front of the version number is allowed.
        assertTrue(menu.text(R.id.accountmenu_versioncode).endsWith(" 6.1.3"))
    }

    /**
     * The error on the new-password field appears as soon as the weak text is set, before any tap.
     * Only the intro of the hint is compared, so the list of rules that follows it may change.
     */
    @Test
    fun changePasswordWhileLoggedIn() {
        val form = passwordForm()
        form.findViewById<TextView>(R.id.current_password_confirm_field).text = MARIA_PASSWORD
        form.findViewById<TextView>(R.id.reset_password_newpassword_field).text = "weakpass"
        val newPassword = form.findViewById<TextInputLayout>(R.id.reset_password_newpassword_input_layout)
        assertTrue(newPassword.error.toString().startsWith(app.getString(R.string.strong_password_hint_intro)))
        form.findViewById<TextView>(R.id.reset_password_newpassword_field).text = "Fresh#Pass1"
        form.findViewById<TextView>(R.id.reset_password_confirm_field).text = "Fresh#Pass1"
        form.findViewById<View>(R.id.reset_password_btn).performClick()
        // Success is judged on the server: the new password signs in with 200, and the old one
        // then gets 422.
        waitUntil { signInStatus(MARIA, "Fresh#Pass1") == 200 }
        assertEquals(422, signInStatus(MARIA, MARIA_PASSWORD))
    }

    /**
     * The server stores Car for therapist 101, so the list opens with Car on. Car is switched off
     * before Walking is switched on, so exactly one method is selected when Save is tapped.
     */
    @Test
    fun chooseTransportationAndItReadsBack() {
        // Both values are var because the menu fragment is replaced when the drawer reopens it.
        var (main, menu) = openMenuRow(R.id.accountmenu_transport_container)
        val rows = menu.find(R.id.recyclerview_preferredtransportation) as RecyclerView
        toggle(rows, 0) // Car, the stored method, off
        toggle(rows, 3) // Walking on
        menu.find(R.id.textview_preferredtransportation_savebutton).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.message_transportationsuccessfullyupdated)) }
        assertEquals("Walking", setting("preferred_transportation_methods", "preferred_transportation"))

        // Back returns to the account menu, so the row can be tapped again on a newly built
        // transportation screen.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // The screen keeps its list in a static field. Emptying it means the wait below can only
        // pass once the reopened screen has refilled it from the server; the list left over from
        // the first visit would otherwise satisfy the check at once.
        PreferredTransportationFragment.transportationModes = ArrayList()
        menu = openAccountMenu(main)
        menu.find(R.id.accountmenu_transport_container).performClick()
        // The reopened list has only Walking switched on.
        waitUntil { PreferredTransportationFragment.transportationModes.map { it.enabled } == listOf(false, false, false, true, false) }
    }

    /**
     * The form opens with the address the server holds, and the save is confirmed by reading each
     * field back from the settings endpoint.
     */
    @Test
    fun editMailingAddressKeepsStateAndPostalCodeApart() {
        val menu = openMenuRow(R.id.accountmenu_mailing_container).second
        assertEquals("90401", menu.text(R.id.edittext_mailingaddressfragment_zipcode))
        (menu.find(R.id.edittext_mailingaddressfragment_state) as TextView).text = "NY"
        (menu.find(R.id.edittext_mailingaddressfragment_zipcode) as TextView).text = "10001"
        (menu.find(R.id.edittext_mailingaddressfragment_city) as TextView).text = "New York"
        menu.find(R.id.textview_mailingaddressfragment_savebutton).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.message_successfullysavedmailingaddress)) }
        assertEquals("NY", setting("mailing_address", "state"))
        assertEquals("10001", setting("mailing_address", "postal_code"))
        assertEquals("New York", setting("mailing_address", "city"))
    }

    /**
     * Covers both directions of vacation mode: starting it from picked dates and ending it from a
     * relaunched app.
     */
    @Test
    fun pauseOffersWithVacationDatesThenEndTheVacation() {
        var menu = openMenuRow(R.id.accountmenu_pauseoffers_container).second
        // Saving without dates shows the app's own message, and Save still works afterwards.
        menu.find(R.id.textview_vacationmode_confirmbutton).performClick()
        settle()
        assertTrue(dialogTexts().contains(app.getString(R.string.message_setstartandenddate)))
        dismissDialog()
        // The dates follow the device clock, so the vacation always starts today and ends a week
        // later.
        val today = LocalDate.now()
        pickDate(menu.find(R.id.textview_vacationmode_startdatedetail), today)
        pickDate(menu.find(R.id.textview_vacationmode_enddatedetail), today.plusDays(7))
        menu.find(R.id.textview_vacationmode_confirmbutton).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.message_successfullyupdatedvacationsettings)) }
        // The status row and the user flag are refreshed only after the success dialog's OK is
        // tapped, which is why the waits below follow the tap.
        tapDialogOk()
        waitUntil { menu.find(R.id.accountmenu_pauseoffers_status).visibility == View.VISIBLE }
        // Checks the locally cached user, not the server, to show the app took on the paused
        // state.
        assertTrue(User.getUser()!!.suspended)

        // Started again, the main screen shows the paused status.
        val again = Robolectric.buildActivity(NavigationActivity::class.java, launch()).setup().get()
        settle()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.constraintlayout_navigationactivity_statuscontainer).visibility)

        menu = openAccountMenu(again)
        menu.find(R.id.accountmenu_pauseoffers_container).performClick()
        settle()
        // With a vacation running, the same confirm button offers to end it, so tapping it again
        // sends the cancellation.
        assertEquals(app.getString(R.string.button_endvacationow), menu.text(R.id.textview_vacationmode_confirmbutton))
        menu.find(R.id.textview_vacationmode_confirmbutton).performClick()
        waitUntil { dialogTexts().contains(app.getString(R.string.message_successfullycanceledvacationsettings)) }
        tapDialogOk()
        waitUntil { menu.find(R.id.accountmenu_pauseoffers_status).visibility == View.GONE }
        assertFalse(User.getUser()!!.suspended)
    }

    @Test
    fun viewAndShareTaxForms() {
        val menu = openMenuRow(R.id.accountmenu_taxforms_container).second
        val forms = menu.find(R.id.recyclerview_taxforms_list) as RecyclerView
        // The forms list fills from the server asynchronously, so position 0 is awaited before it
        // is read.
        waitUntil { forms.findViewHolderForAdapterPosition(0) != null }
        val newest = forms.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2024", newest.findViewById<TextView>(R.id.textview_tax_year).text.toString())
        newest.findViewById<View>(R.id.imageview_tax_downloadicon).performClick()
        // nextStartedActivity removes the intent it returns, so the read for the share action
        // below sees only the share intent and not the earlier view intent.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://files.provider-app.example/1099/101/2024.pdf", open.dataString)
        newest.findViewById<View>(R.id.imageview_tax_shareicon).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser carries the actual share intent in EXTRA_INTENT, and the link travels there
        // as plain text.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://files.provider-app.example/1099/101/2024.pdf", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Uses the account whose agreement is still unsigned, so the screen opens as incomplete and
     * offers signing on the web.
     */
    @Test
    fun reviewAndSignTheAgreement() {
        val main = signIn(JAMES, JAMES_PASSWORD)
        openAccountMenu(main).find(R.id.accountmenu_agreements_container).performClick()
        val screen = fullScreen(main, "javaClass")
        waitUntil { screen.text(R.id.agreement_status) == app.getString(R.string.incomplete_label) }
        assertEquals(View.VISIBLE, screen.find(R.id.agreement_open_web_action).visibility)
        screen.find(R.id.agreement_open_web_action).performClick()
        val web = waitForStarted(GenericWebViewActivity::class.java)
        val signUrl = web.getStringExtra("url")!!
        // The signing link has to point at the stub server, so that the GET below reaches a served
        // page.
        assertTrue(signUrl.startsWith(server.baseUrl()))

        // The signing page in the web view; closing it hands the result back to the agreement.
        val page = Robolectric.buildActivity(GenericWebViewActivity::class.java, web).setup()
        assertEquals(signUrl, shadowOf(page.get().binding.proActivityWebview).lastLoadedUrl)
        // The signing page exists on the stub server; requesting it directly is what gives the
        // agreement its signed state there.
        assertEquals(200, get(signUrl))
        page.get().finish()
        val result = shadowOf(page.get())
        // The finished web activity's result code and data are handed to the main activity by
        // hand, as the system would do, and that delivery is what makes the agreement screen
        // refresh.
        shadowOf(main).receiveResult(web, result.resultCode, result.resultIntent)
        waitUntil { screen.text(R.id.agreement_status) == app.getString(R.string.complete_label) }
        // needsAgreementToSign is compared with false so that a null agreement does not count as
        // signed.
        waitUntil { User.getUser()!!.proAgreement?.needsAgreementToSign == false }
    }

    @Test
    fun stripeRowOpensThePayoutLinkFromTheServer() {
        val main = signIn()
        val menu = openAccountMenu(main)
        // The row opens the link once the Stripe status has come back.
        var browser: Intent? = null
        // Each pass taps the row again. Taps made before the payout status has arrived start
        // nothing, and the loop ends on the first tap that starts an activity.
        waitUntil {
            menu.find(R.id.accountmenu_stripe_container).performClick()
            browser = shadowOf(app).nextStartedActivity
            browser != null
        }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        assertEquals("https://connect.stripe.example/express/acct_101", browser!!.dataString)
    }

    @Test
    fun acceptPrivacyPolicyAndMarketingConsent() {
        val main = openMenuRow(R.id.accountmenu_privacy_container).first
        val privacy = fullScreen(main, "privacy_update_fragment")
        privacy.find(R.id.button_privacyupdate_privacyupdatebutton).performClick()
        settle()
        // Accepting without ticking the checkbox only shows the must-accept dialog; the fragment
        // stays.
        assertTrue(dialogTexts().contains(app.getString(R.string.privacyupdate_youmustaccept)))
        dismissDialog()
        privacy.find(R.id.checkbox_privacyupdate_privacyupdatecheckbox).performClick()
        privacy.find(R.id.button_privacyupdate_privacyupdatebutton).performClick()
        // Accepting the policy reveals the marketing-consent panel inside the same fragment.
        assertEquals(View.VISIBLE, privacy.find(R.id.constraintlayout_privacyupdate_emailwindow).visibility)
        privacy.find(R.id.checkbox_privacyupdate_emailcheckbox).performClick()
        privacy.find(R.id.button_privacyupdate_emailupdatebutton).performClick()
        // The fragment removes itself once consent is sent, and the server flag below confirms
        // what was sent.
        waitUntil { main.supportFragmentManager.findFragmentByTag("privacy_update_fragment") == null }
        assertEquals(true, server.state().user(101).get("gdpr_marketing_permissions").asBoolean)
    }

    @Test
    fun readTheTermsOfService() {
        val main = openMenuRow(R.id.accountmenu_terms_conditions_container).first
        val terms = fullScreen(main, "terms_of_service_fragment") as TermsOfServiceFragment
        // binding is nullable on this fragment, so it is forced here; it has a view because
        // fullScreen waited for it.
        assertEquals(app.getString(R.string.terms_of_service_url), shadowOf(terms.binding!!.termsOfServiceWebview).lastLoadedUrl)
    }

    /**
     * Theme values are read from the app's stored settings. A new activity is built after each
     * change, because the stored current-theme value is rewritten when an activity starts.
     */
    @Test
    fun aManualThemeChoiceIsKeptAcrossScreens() {
        signIn()
        // Dark chosen on the theme screen while the device is in light mode.
        SootheApplication.putInt(ThemeSettingsFragment.SOOTHE_THEME_SETTING, 0)
        Robolectric.buildActivity(GenericWebViewActivity::class.java).setup()
        assertEquals(0, SootheApplication.getInt(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID))
        assertEquals(0, SootheApplication.getInt(ThemeSettingsFragment.SOOTHE_THEME_SETTING))
        assertEquals(R.style.MyDialogDark, Util.getThemeForCalendar())
        // Following the device again gives its light theme on the next screen.
        SootheApplication.putValue(ThemeSettingsFragment.SOOTHE_TOGGLE_SETTING, true)
        Robolectric.buildActivity(GenericWebViewActivity::class.java).setup()
        assertEquals(1, SootheApplication.getInt(ThemeSettingsFragment.SOOTHE_CURRENT_THEME_ID))
        assertEquals(R.style.MyDialogLight, Util.getThemeForCalendar())
    }

    // ---- rules and error paths ----

    @Test
    fun transportationNeedsExactlyOneMethod() {
        val menu = openMenuRow(R.id.accountmenu_transport_container).second
        // Position 1 is switched on while Car at 0 stays on, so two methods are selected and the
        // save is refused locally.
        toggle(menu.find(R.id.recyclerview_preferredtransportation) as RecyclerView, 1) // Car stays on
        menu.find(R.id.textview_preferredtransportation_savebutton).performClick()
        settle()
        assertTrue(dialogTexts().contains(app.getString(R.string.message_transportationonlyoneselection)))
        // The stored method is still Car, so no request changed it.
        assertEquals("Car", setting("preferred_transportation_methods", "preferred_transportation"))
    }

    @Test
    fun mailingAddressRefusedByTheServerShowsItsMessage() {
        val menu = openMenuRow(R.id.accountmenu_mailing_container).second
        (menu.find(R.id.edittext_mailingaddressfragment_zipcode) as TextView).text = ""
        menu.find(R.id.textview_mailingaddressfragment_savebutton).performClick()
        waitUntil { dialogTexts().contains("Please enter your postal code.") }
        // The stored postal code is unchanged after the refused save.
        assertEquals("90401", setting("mailing_address", "postal_code"))
    }

    @Test
    fun wrongCurrentPasswordIsMarkedOnItsField() {
        val form = passwordForm()
        // All three fields are filled validly except the current password, so the refusal can only
        // come from the server.
        changePassword(form, "not-my-password", "Fresh#Pass1", "Fresh#Pass1")
        val current = form.findViewById<TextInputLayout>(R.id.current_password_confirm_input_layout)
        waitUntil { current.error?.toString() == app.getString(R.string.incorrect_current_password) }
        // The account still signs in with its old password, so nothing was changed.
        assertEquals(200, signInStatus(MARIA, MARIA_PASSWORD))
    }

    @Test
    fun newPasswordMustMatchItsConfirmationAndDifferFromTheCurrent() {
        val form = passwordForm()
        // Mismatching confirmation: the form marks the confirmation field itself and sends
        // nothing.
        changePassword(form, MARIA_PASSWORD, "Fresh#Pass1", "Fresh#Pass2")
        settle()
        val confirm = form.findViewById<TextInputLayout>(R.id.reset_password_confirm_input_layout)
        assertEquals(app.getString(R.string.new_password_match), confirm.error?.toString())
        // The server refuses the current password as the new one; the message goes on the new password.
        request("PUT", "api/users/password", "{\"user\":{\"password\":\"Current#Pass1\",\"current_password\":\"$MARIA_PASSWORD\"}}",
            User.getUser()!!.sessionToken)
        changePassword(form, "Current#Pass1", "Current#Pass1", "Current#Pass1")
        val newPassword = form.findViewById<TextInputLayout>(R.id.reset_password_newpassword_input_layout)
        waitUntil { newPassword.error?.toString() == app.getString(R.string.new_password_different_from_current) }
        // The server kept Current#Pass1, so its refusal changed nothing.
        assertEquals(200, signInStatus(MARIA, "Current#Pass1"))
    }

    @Test
    fun aConfirmationChangedAfterItMatchedIsNotSent() {
        val form = passwordForm()
        form.findViewById<TextView>(R.id.current_password_confirm_field).text = MARIA_PASSWORD
        form.findViewById<TextView>(R.id.reset_password_newpassword_field).text = "Fresh#Pass1"
        form.findViewById<TextView>(R.id.reset_password_confirm_field).text = "Fresh#Pass1"
        // The confirmation is changed once both matched: the button sends nothing.
        form.findViewById<TextView>(R.id.reset_password_confirm_field).text = "Fresh#Pass2"
        form.findViewById<View>(R.id.reset_password_btn).performClick()
        settle()
        val confirm = form.findViewById<TextInputLayout>(R.id.reset_password_confirm_input_layout)
        assertEquals(app.getString(R.string.new_password_match), confirm.error?.toString())
        // Matching again, the form sends the new password.
        changePassword(form, MARIA_PASSWORD, "Other#Pass3", "Other#Pass3")
        waitUntil { signInStatus(MARIA, "Other#Pass3") == 200 }
        // Fresh#Pass1 fails to sign in, while Other#Pass3, sent only by the later matching form,
        // works.
        assertEquals(422, signInStatus(MARIA, "Fresh#Pass1"))
    }

    @Test
    fun theChangePasswordFormStaysWhenTheDeviceTurns() {
        // signInTurnable returns the activity controller, not the activity, so the test can
        // recreate it.
        val main = signInTurnable()
        openAccountMenu(main.get()).find(R.id.accountmenu_change_password_container).performClick()
        fullScreen(main.get(), "reset_password_fragment")
        // recreate() runs a configuration change such as a rotation, destroying and rebuilding the
        // activity and its fragments.
        main.recreate()
        settle()
        // The fragment is looked up again, because the one found before recreate() belongs to the
        // destroyed activity.
        val form = fullScreen(main.get(), "reset_password_fragment").requireView()
        // The restored form keeps the logged-in layout: the current-password section is shown and
        // the email-send section is hidden.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.current_password_container).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.reset_password_email_send_container).visibility)
        changePassword(form, MARIA_PASSWORD, "Fresh#Pass1", "Fresh#Pass1")
        waitUntil { signInStatus(MARIA, "Fresh#Pass1") == 200 }
    }

    @Test
    fun mailingAddressSavesOnTheFormRestoredAfterTheAppWasKilled() {
        val main = signInTurnable()
        openAccountMenu(main.get()).find(R.id.accountmenu_mailing_container).performClick()
        settle()
        // The block runs against the activity rebuilt from saved state, so the form found there is
        // the restored instance and not the one opened above.
        restoredInNewProcess(main, MailingAddressFragment::class.java) {
            val form = fragmentTree(it).filterIsInstance<MailingAddressFragment>().first()
            (form.find(R.id.edittext_mailingaddressfragment_state) as TextView).text = "NY"
            form.find(R.id.textview_mailingaddressfragment_savebutton).performClick()
        }
        waitUntil { setting("mailing_address", "state") == "NY" }
    }

    @Test
    fun transportationSavesOnTheFormRestoredAfterTheAppWasKilled() {
        val main = signInTurnable()
        openAccountMenu(main.get()).find(R.id.accountmenu_transport_container).performClick()
        settle()
        // Walking is stored meanwhile; the form still has Car, the method it was opened with.
        request("POST", "api/therapists/101/therapist_info/preferred_transportation", "{\"preferred_transportation\":\"Walking\"}",
            User.getUser()!!.sessionToken)
        restoredInNewProcess(main, PreferredTransportationFragment::class.java) {
            fragmentTree(it).filterIsInstance<PreferredTransportationFragment>().first().find(R.id.textview_preferredtransportation_savebutton).performClick()
        }
        // Saving the restored form writes its own saved Car back over the server's Walking.
        waitUntil { setting("preferred_transportation_methods", "preferred_transportation") == "Car" }
    }

    @Test
    fun vacationEndsOnTheFormRestoredAfterTheAppWasKilled() {
        val main = signInTurnable()
        val today = LocalDate.now()
        // The vacation is started on the server before the screen opens, so the screen comes up
        // with the end-vacation action that the restored form taps.
        request("POST", "api/therapists/101/vacations", "{\"vacation\":{\"active\":true,\"start_date\":\"$today\",\"end_date\":\"${today.plusDays(7)}\"}}",
            User.getUser()!!.sessionToken)
        openAccountMenu(main.get()).find(R.id.accountmenu_pauseoffers_container).performClick()
        settle()
        restoredInNewProcess(main, VacationModeFragment::class.java) {
            fragmentTree(it).filterIsInstance<VacationModeFragment>().first().find(R.id.textview_vacationmode_confirmbutton).performClick()
        }
        // The server's suspended flag is read directly, since the restored app's local user is not
        // checked here.
        waitUntil { !server.state().user(101).get("suspended").asBoolean }
    }

    @Test
    fun vacationEndingBeforeItStartsShowsTheServerMessage() {
        val menu = openMenuRow(R.id.accountmenu_pauseoffers_container).second
        val today = LocalDate.now()
        // The end date falls before the start date; the form lets this through and the server
        // refuses it.
        pickDate(menu.find(R.id.textview_vacationmode_startdatedetail), today.plusDays(7))
        pickDate(menu.find(R.id.textview_vacationmode_enddatedetail), today.plusDays(2))
        menu.find(R.id.textview_vacationmode_confirmbutton).performClick()
        waitUntil { dialogTexts().contains("The end date must be after the start date.") }
        // The confirm button is enabled again after the refusal, so the user can retry.
        assertTrue(menu.find(R.id.textview_vacationmode_confirmbutton).isEnabled)
        assertFalse(server.state().user(101).get("suspended").asBoolean)
    }

    /**
     * The default sign-in's agreement is already signed, so its status row is hidden.
     */
    @Test
    fun agreementAlreadySignedOffersTheSignedDocument() {
        val main = signIn()
        val menu = openAccountMenu(main)
        assertEquals(View.GONE, menu.find(R.id.accountmenu_agreements_status).visibility)
        menu.find(R.id.accountmenu_agreements_container).performClick()
        val screen = fullScreen(main, "javaClass")
        waitUntil { screen.text(R.id.agreement_status) == app.getString(R.string.complete_label) }
        // A signed agreement offers View on the same button, and that button stays enabled.
        assertEquals(app.getString(R.string.button_view), screen.text(R.id.agreement_open_web_action))
        assertTrue(screen.find(R.id.agreement_open_web_action).isEnabled)
        // Only opening the screen starts no other activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // ---- helpers ----

    /** Signs in, opens the account menu and taps one of its rows. */
    private fun openMenuRow(row: Int): Pair<NavigationActivity, AccountMenuFragment> {
        val main = signIn()
        val menu = openAccountMenu(main)
        menu.find(row).performClick()
        settle()
        // The activity is returned alongside the menu, because full-screen pages are looked up
        // through the activity's fragment manager.
        return main to menu
    }

    private fun passwordForm(): View {
        val main = openMenuRow(R.id.accountmenu_change_password_container).first
        // The form's root view is returned, since the tests reach its fields by id.
        return fullScreen(main, "reset_password_fragment").requireView()
    }

    /** Fills the change-password form and taps its button. */
    private fun changePassword(form: View, current: String, new: String, confirm: String) {
        form.findViewById<TextView>(R.id.current_password_confirm_field).text = current
        form.findViewById<TextView>(R.id.reset_password_newpassword_field).text = new
        form.findViewById<TextView>(R.id.reset_password_confirm_field).text = confirm
        // The button is tapped without waiting, so the callers wait for the outcome themselves.
        form.findViewById<View>(R.id.reset_password_btn).performClick()
    }

    private fun toggle(rows: RecyclerView, position: Int) {
        // Rows are bound lazily, so the wait holds until the row at this position has a view
        // holder.
        waitUntil { rows.findViewHolderForAdapterPosition(position) != null }
        // Each row's switch is the toggle button inside it, and a click flips its state.
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.MyModalitiesToggleButton).performClick()
        // settle lets the adapter take the change before the next row is toggled or Save is
        // tapped.
        settle()
    }

    private fun tapDialogOk() {
        // Only the most recently shown dialog is used, so this is called right after the success
        // dialog has appeared.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alertOkButton).performClick()
        settle()
    }

    /** A value of the signed-in therapist's settings as the server now holds them. */
    private fun setting(section: String, key: String): String {
        // The settings edit endpoint is called with the cached user's session token, so this works
        // only while a user is signed in.
        val body = request("GET", "api/therapists/101/settings/edit", null, User.getUser()!!.sessionToken)
        // The response body is the second item of the pair. The named section must exist and the
        // key must be a primitive, or Gson throws.
        return com.google.gson.JsonParser.parseString(body.second).asJsonObject
            .getAsJsonObject(section).get(key).asString
    }

    /**
     * Only the status code is kept: 200 when the credentials sign in, and 422 in these tests when
     * they do not.
     */
    private fun signInStatus(email: String, password: String): Int =
        request("POST", "api/sessions.json", "{\"user\":{\"email\":\"$email\",\"password\":\"$password\"}}", null).first

    /**
     * request prepends the server's base URL, so a full URL on that server is cut back to its path
     * first.
     */
    private fun get(url: String): Int = request("GET", url.removePrefix(server.baseUrl()), null, null).first

    private fun request(method: String, path: String, body: String?, token: String?): Pair<Int, String> {
        // Paths are appended to the base URL as given, so they carry no leading slash.
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // The session header is added only when a token is given; sign-in calls pass null.
        token?.let { connection.setRequestProperty("SESSION-TOKEN", it) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The body is written as UTF-8, Kotlin's default for toByteArray.
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws from inputStream for statuses of 400 and above, so error bodies
        // are read from errorStream instead.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to stream.bufferedReader().readText()
    }
}
