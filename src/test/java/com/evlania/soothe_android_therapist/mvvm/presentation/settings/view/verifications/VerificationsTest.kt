/*
 * Tests here sign in as therapist 101, or as JAMES for the unknown type, and open the
 * verifications landing through openVerifications. They address its two-level list by a type index
 * and a row index through typeRow and row. Form tests go through startForm, then fillLicense or
 * fillInsurance, which move through a ViewPager2 one step at a time and check that the button
 * comes on only when a step is complete, and finally submit, which waits for the success page and
 * compares the newest server record. A photo comes in either as a gallery pick served by the
 * FileProvider started before each test or as a camera capture written to the Uri the app asks
 * for. Server checks read VerificationRoutes or the HTTP API directly.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.activity.GenericWebViewActivity
import com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission.VerificationCertificatePagerAdapter
import com.evlania.soothe_android_therapist.custom.CustomProgressDialog
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.stubserver.VerificationRoutes
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.Locale

/**
 * The verifications jobs, from the launcher and the login, through the account menu's
 * Verifications row, against the stub server: the list and the specialties, deleting a certificate,
 * a state license and liability insurance sent with photos (uploaded to the URL the server hands
 * out), the background check and the identity check; then the rules the forms rest on.
 */
@Config(shadows = [ImageDecoderFdShadow::class])
class VerificationsTest : AppTestBase() {

    /** The photo the forms pick comes through the app's own FileProvider, as a picker hands it over. */
    @Before
    fun startFileProvider() {
        // The provider has to exist before a form asks it for a content Uri; its info comes from
        // the entry registered for AUTHORITY, and the !! fails the test if there is none.
        val info = app.packageManager.resolveContentProvider(AUTHORITY, android.content.pm.PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
    }

    /** The screen's last loads (it reloads the specialties after each change) end before the server stops. */
    @After
    fun finishLoads() {
        waitUntil { !ViewUtils.isDialogShowing() }
    }

    // ---- the jobs ----

    @Test
    fun seeVerificationsAndTurnOnASpecialty() {
        val main = signIn()
        val landing = openVerifications(main)
        assertEquals(listOf("Massage License", "Liability Insurance", "Background Check", "Identity Verification"), typeTitles(landing))
        // Rows of type 0 give the state and the status together: California approved and Nevada
        // rejected.
        assertEquals(listOf(label("California", "Approved"), label("Nevada", "Rejected")), rowStatuses(landing, 0))
        // Every type is one this version knows, and a specialty is on.
        assertEquals(View.GONE, landing.find(R.id.new_verifications_update_container).visibility)
        assertEquals(View.GONE, landing.find(R.id.new_verifications_empty_container).visibility)
        landing.find(R.id.new_verifications_specialties).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.pro_specialties_list)
        // Position 2 is the third specialty; switching one on asks for nothing, unlike switching
        // one off in the test further down.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.entry_specialty_switch_mask).performClick()
        settle()
        sheet.findViewById<View>(R.id.pro_specialties_save).performClick()
        // After the save specialties 1 to 3 are active, so 3 is the one just switched on.
        waitUntil { activeSpecialties() == listOf(1, 2, 3) }
        // The list loads again after the change and still shows all four types once it has.
        waitUntil { typeTitles(landing).size == 4 }
    }

    @Test
    fun deleteARejectedCertificate() {
        val main = signIn()
        val landing = openVerifications(main)
        // Row 1 of type 0 is the rejected Nevada license, whose record the wait below expects to
        // be gone as id 502.
        row(landing, 0, 1).findViewById<View>(R.id.verification_delete_cta).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_verification_positivebtn).performClick()
        waitUntil { VerificationRoutes.records(server, 101).none { it.get("id").asInt == 502 } }
        waitUntil { rowCount(landing, 0) == 1 }
    }

    @Test
    fun submitAStateLicenseWithAPhoto() {
        val main = signIn()
        val landing = openVerifications(main)
        val form = fillLicense(main, landing, "Texas", "TX-5521")
        val license = submit(main, form.find(R.id.submit_form_certificate_main_cta), "success_license_submit_flow_fragment",
            "status" to "Needs Approval", "state" to "Texas", "number" to "TX-5521", "name" to "Maria Lopez")
        // The server keeps the bytes of the copy the app made of the picked photo.
        val copy = File(app.getExternalFilesDir(null), "Soothe").listFiles()!!.single { it.name.startsWith("license_file") }
        assertTrue(copy.name.endsWith(".png"))
        // Comparing the whole byte arrays shows that the bytes behind the record's first image URL
        // are those of the copy.
        assertArrayEquals(copy.readBytes(), uploaded(license))
        // The list shows the new license as pending.
        waitUntil { rowStatuses(landing, 0).contains(label("Texas", "Pending")) }
    }

    @Test
    fun submitLiabilityInsuranceWithACameraPhoto() {
        val main = signIn()
        val landing = openVerifications(main)
        // Type 1 starts with no rows and shows its empty label, which rowCount counts as zero
        // rows.
        assertEquals(View.VISIBLE, typeRow(landing, 1).findViewById<View>(R.id.no_license_label).visibility)
        val form = fillInsurance(main, landing)
        val cta = form.find(R.id.submit_form_certificate_main_cta)
        // Step 6 is the expiration date, the one step fillInsurance leaves empty, so the button is
        // off until a date is picked.
        val date = step(form, 6)
        assertFalse(cta.isEnabled)
        pickDate(date.findViewById(R.id.insurance_expiration_date_selector), LocalDate.now().plusYears(1))
        assertTrue(cta.isEnabled)
        // The expected phone is the E.164 form of the (310) 555-0142 typed in fillInsurance.
        val insurance = submit(main, cta, "success_liability_insurance_submit_flow_fragment", "name" to "Coastal Mutual",
            "insured_name" to "Maria Lopez", "phone_number" to "+13105550142", "number" to "POL-7781",
            "expiration_date" to LocalDate.now().plusYears(1).toString())
        // Camera bytes are only checked to be present, not compared.
        assertTrue(uploaded(insurance).isNotEmpty())
        waitUntil { rowCount(landing, 1) == 1 }
    }

    @Test
    fun startABackgroundCheckInTheWebView() {
        val main = signIn()
        val landing = openVerifications(main)
        // The Add of type 2 starts a web view activity rather than a form.
        typeRow(landing, 2).findViewById<View>(R.id.verification_type_add).performClick()
        val web = waitForStarted(GenericWebViewActivity::class.java)
        val url = web.getStringExtra("url")!!
        // The URL points back at the stub server's background check pages.
        assertTrue(url.startsWith(server.baseUrl() + "background_checks/"))
        val page = Robolectric.buildActivity(GenericWebViewActivity::class.java, web).setup()
        // shadowOf gives the last URL handed to the web view, which should be the one the activity
        // was started with.
        assertEquals(url, shadowOf(page.get().binding.proActivityWebview).lastLoadedUrl)
        // The URL serves the check's page (the web view here loads nothing).
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        // Robolectric does not pass results between activities by itself, so the result the page
        // set on finishing is handed to main by hand.
        page.get().finish()
        val result = shadowOf(page.get())
        shadowOf(main).receiveResult(web, result.resultCode, result.resultIntent)
        // Back from the page, the check shows as waiting for approval, with its page to view again.
        waitUntil { rowStatuses(landing, 2) == listOf(label("Pending")) }
        assertEquals("View", row(landing, 2, 0).findViewById<TextView>(R.id.verification_update_cta).text.toString())
        assertEquals(View.GONE, typeRow(landing, 2).findViewById<View>(R.id.verification_type_add).visibility)
    }

    @Test
    fun verifyIdentityThroughTheInquiry() {
        val main = signIn()
        val landing = openVerifications(main)
        // Type 3 starts with one row and no state, so its label carries the status alone.
        assertEquals(listOf(label("Not Started")), rowStatuses(landing, 3))
        val begin = row(landing, 3, 0).findViewById<TextView>(R.id.verification_update_cta)
        assertEquals("Begin", begin.text.toString())
        begin.performClick()
        // Tapping Begin is followed by record 503 turning to Needs Approval and holding the
        // inquiry id checked on the next line.
        waitUntil { VerificationRoutes.records(server, 101).first { it.get("id").asInt == 503 }.get("status").asString == "Needs Approval" }
        assertEquals("inq_itmpl_identity_check_101", VerificationRoutes.records(server, 101).first { it.get("id").asInt == 503 }.get("inquiry_id").asString)
        waitUntil { rowStatuses(landing, 3) == listOf(label("Pending")) }
    }

    @Test
    fun anUnknownVerificationTypeOffersTheAppUpdate() {
        // The JAMES account's third type is one this version of the app does not know.
        val main = signIn(JAMES, JAMES_PASSWORD)
        val landing = openVerifications(main)
        assertEquals(listOf("Massage License", "Liability Insurance", "Esthetician License"), typeTitles(landing))
        assertEquals(View.VISIBLE, landing.find(R.id.new_verifications_update_container).visibility)
        // The type's Add does nothing in this version.
        typeRow(landing, 2).findViewById<View>(R.id.verification_type_add).performClick()
        settle()
        // No form opened: nothing is under the form flow's tag.
        assertNull(main.supportFragmentManager.findFragmentByTag("verification_slides_flow_fragment"))
        landing.find(R.id.new_verifications_update_cta).performClick()
        // The update button starts a market: URI naming the app's own package, taken from the
        // application's queue of started activities.
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    // ---- rules and error paths ----

    @Test
    fun aLicenseAlreadyOnFileIsRefusedWithTheServersMessage() {
        val main = signIn()
        val form = fillLicense(main, openVerifications(main), "California", "MT-20931")
        // tap rather than submit, since no success page follows a refusal.
        tap(form.find(R.id.submit_form_certificate_main_cta))
        waitUntil { dialogTexts().contains("License MT-20931 for California is already on file.") }
        // Still three records for 101, so the refused license was not stored.
        assertEquals(3, VerificationRoutes.records(server, 101).size)
        assertNull(main.supportFragmentManager.findFragmentByTag("success_license_submit_flow_fragment"))
    }

    @Test
    fun turningEverySpecialtyOffHidesTheVerificationsAndOpensThePickerAgain() {
        val main = signIn()
        val landing = openVerifications(main)
        landing.find(R.id.new_verifications_specialties).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.pro_specialties_list)
        // Positions 0 and 1 are the two specialties that are on; each switch-off is confirmed
        // before the next row is touched.
        for (position in 0..1) {
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.entry_specialty_switch_mask).performClick()
            settle()
            // Switching one off asks first.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.remove_specialty_confirm).performClick()
            settle()
        }
        sheet.findViewById<View>(R.id.pro_specialties_save).performClick()
        waitUntil { activeSpecialties().isEmpty() }
        waitUntil { landing.find(R.id.new_verifications_empty_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, landing.find(R.id.new_verifications_content).visibility)
        // Exactly one other specialties sheet is showing, so emptying the specialties opened the
        // picker again.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it !== sheet && it.isShowing && it.findViewById<View>(R.id.pro_specialties_list) != null })
    }

    @Test
    fun expirationDatesPickedWhereTheDigitsAreNotLatinGoOutInLatinDigits() {
        val main = signIn()
        val landing = openVerifications(main)
        // Only the filling, date pick included, runs in Arabic; the submit then expects the ISO
        // date in Latin digits, which LocalDate.toString gives.
        val licenseForm = inArabic { fillLicense(main, landing, "Texas", "TX-5521") }
        submit(main, licenseForm.find(R.id.submit_form_certificate_main_cta), "success_license_submit_flow_fragment",
            "expiration_date" to LocalDate.now().plusYears(2).toString())
        // Done on the success page closes the flow, so the insurance form can start from the same
        // landing.
        fullScreen(main, "success_license_submit_flow_fragment").find(R.id.success_reschedule_actionbtn).performClick()
        // Done leads back to the list, which loads again.
        waitUntil { main.supportFragmentManager.findFragmentByTag("verification_slides_flow_fragment") == null && !ViewUtils.isDialogShowing() }
        val insuranceForm = fillInsurance(main, landing)
        // Here only the date pick runs in Arabic, the one step of the insurance form under test.
        inArabic { pickDate(step(insuranceForm, 6).findViewById(R.id.insurance_expiration_date_selector), LocalDate.now().plusYears(1)) }
        submit(main, insuranceForm.find(R.id.submit_form_certificate_main_cta), "success_liability_insurance_submit_flow_fragment",
            "expiration_date" to LocalDate.now().plusYears(1).toString())
    }

    @Test
    fun aPhotoCanBeTakenAgainAfterGoingBackToItsStep() {
        val main = signIn()
        val form = fillInsurance(main, openVerifications(main))
        // Waiting for step 6 makes sure the whole form has been walked before going back.
        step(form, 6)
        // Five Back taps lead from step 6 to step 1, the photo step.
        repeat(5) { tap(form.find(R.id.submit_form_certificate_main_backbtn)) }
        // A second picture is taken on a step that already holds one, and the button still has to
        // come on.
        takePicture(main, step(form, 1).findViewById(R.id.license_add_new_photo))
        assertTrue(form.find(R.id.submit_form_certificate_main_cta).isEnabled)
    }

    // ---- helpers ----

    /** Runs the steps with the device's language Arabic (Egypt), whose digits are not 0-9. */
    private fun <T> inArabic(steps: () -> T): T {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        // The finally puts back the earlier default even when the steps fail, so later tests do
        // not run in Arabic.
        try {
            return steps()
        } finally {
            Locale.setDefault(before)
        }
    }

    private fun openVerifications(main: NavigationActivity): Fragment {
        openAccountMenu(main).find(R.id.accountmenu_verifications_container).performClick()
        val landing = fullScreen(main, "new_verifications_fragment").also { settle() }
        // The list, then the specialties it fetches next (the progress dialog closes with them).
        waitUntil {
            (types(landing).adapter?.itemCount ?: 0) > 0 &&
                ShadowDialog.getShownDialogs().none { it is CustomProgressDialog && it.isShowing }
        }
        // A last settle lets the views bound during the wait lay out before the caller reads rows.
        settle()
        return landing
    }

    private fun types(landing: Fragment) = landing.find(R.id.new_verifications_typed_list) as RecyclerView

    private fun typeRow(landing: Fragment, position: Int): View {
        val list = types(landing)
        // Rows off screen have no view holder, so every try scrolls to the position again before
        // looking.
        waitUntil {
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun typeTitles(landing: Fragment): List<String> =
        (0 until types(landing).adapter!!.itemCount).map { typeRow(landing, it).findViewById<TextView>(R.id.verification_type).text.toString() }

    private fun rows(landing: Fragment, type: Int) = typeRow(landing, type).findViewById<RecyclerView>(R.id.verification_licenses_list)

    /**
     * A type with no rows shows its empty label instead of the nested list, so the label decides
     * zero before the adapter is asked; a missing adapter counts as zero too.
     */
    private fun rowCount(landing: Fragment, type: Int): Int =
        if (typeRow(landing, type).findViewById<View>(R.id.no_license_label).visibility == View.VISIBLE) 0
        else rows(landing, type).adapter?.itemCount ?: 0

    private fun row(landing: Fragment, type: Int, position: Int): View {
        val list = rows(landing, type)
        // Unlike typeRow, no scrolling is done here; the nested row has to be laid out already.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowStatuses(landing: Fragment, type: Int): List<String> =
        (0 until rowCount(landing, type)).map { row(landing, type, it).findViewById<TextView>(R.id.verification_status).text.toString() }

    /** A row's status line as the list writes it: with the state for licenses, else the status alone. */
    private fun label(state: String, status: String) = app.getString(R.string.verification_landing_stateandstatus, state, status)

    private fun label(status: String) = app.getString(R.string.verification_landing_statusonly, status)

    private fun tap(cta: View) {
        cta.performClick()
        settle()
    }

    /**
     * The pager's page index, which fillInsurance waits on after the photo upload.
     */
    private fun currentItem(form: Fragment) = (form.find(R.id.submit_form_certificate_viewpager) as ViewPager2).currentItem

    /** The view of the form's step at this position, once the pager shows it. */
    private fun step(form: Fragment, position: Int): View {
        val pager = form.find(R.id.submit_form_certificate_viewpager) as ViewPager2
        // The page index and the page's view are awaited one after the other, so a step is
        // returned only once both exist.
        waitUntil { pager.currentItem == position }
        val step = (pager.adapter as VerificationCertificatePagerAdapter).getFragmentByPosition(position)
        waitUntil { step.view != null }
        return step.requireView()
    }

    /**
     * For a one-field step: the button is off while the field is empty and comes on as soon as the
     * text is set, then it moves to the next step.
     */
    private fun fillAndContinue(form: Fragment, cta: View, position: Int, value: String) {
        val step = step(form, position)
        assertFalse(cta.isEnabled)
        step.findViewById<TextView>(R.id.insurance_input_field).text = value
        assertTrue(cta.isEnabled)
        tap(cta)
    }

    /** The Add of this verification type, then the Get Started of the form it opens. */
    private fun startForm(main: NavigationActivity, landing: Fragment, type: Int): Fragment {
        typeRow(landing, type).findViewById<View>(R.id.verification_type_add).performClick()
        val form = fullScreen(main, "verification_slides_flow_fragment").also { settle() }
        // The intro is step 0, so the form's fields start at step 1.
        tap(form.find(R.id.submit_form_certificate_main_cta))
        return form
    }

    /** Submits the form; once its success page shows, the record the server made of it holds these values. */
    private fun submit(main: NavigationActivity, cta: View, success: String, vararg fields: Pair<String, String>): JsonObject {
        tap(cta)
        waitUntil { main.supportFragmentManager.findFragmentByTag(success)?.view != null }
        // The newest record is taken as the one this submission made, and each pair is compared as
        // a string.
        val record = VerificationRoutes.records(server, 101).last()
        fields.forEach { (key, value) -> assertEquals(value, record.get(key).asString) }
        return record
    }

    /**
     * Opens the license form from the list and fills it as far as its photo: the name, the state,
     * the number, an expiration date and a photo from the gallery. The button stays off while a
     * field is missing.
     */
    private fun fillLicense(main: NavigationActivity, landing: Fragment, state: String, number: String): Fragment {
        val form = startForm(main, landing, 0)
        val cta = form.find(R.id.submit_form_certificate_main_cta)
        // Both names are needed; the button comes on only once the last name is set as well.
        val name = step(form, 1)
        assertFalse(cta.isEnabled)
        name.findViewById<TextView>(R.id.license_fullname_firstname_field).text = "Maria"
        assertFalse(cta.isEnabled)
        name.findViewById<TextView>(R.id.license_fullname_lastname_field).text = "Lopez"
        assertTrue(cta.isEnabled)
        tap(cta)
        val details = step(form, 2)
        details.findViewById<View>(R.id.license_details_state_selector).performClick()
        settle()
        val states = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.state_list)
        // Rows in the state list follow the license_states array, so the state's index there is
        // its row; indexOf gives -1 for a name not in it.
        val position = app.resources.getStringArray(R.array.license_states).indexOf(state)
        states.scrollToPosition(position)
        waitUntil { states.findViewHolderForAdapterPosition(position) != null }
        states.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
        assertEquals(state, details.findViewById<TextView>(R.id.license_details_state_selector).text.toString())
        details.findViewById<TextView>(R.id.license_add_number_field).text = number
        assertFalse(cta.isEnabled) // no expiration date yet
        pickDate(details.findViewById(R.id.license_details_expiration_selector), LocalDate.now().plusYears(2))
        assertTrue(cta.isEnabled)
        tap(cta)
        val photo = step(form, 3)
        assertFalse(cta.isEnabled)
        // The file is written before the gallery result is sent, so the Uri made from it points at
        // real bytes.
        val file = File(app.filesDir, "license.png").apply { writeBytes(picture()) }
        photo.findViewById<View>(R.id.license_add_new_photo).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photo_selection_choosegallery_container).performClick()
        settle()
        // The gallery pick is answered by hand: the request main started is taken from its shadow
        // and answered with RESULT_OK and a FileProvider Uri, as a picker would.
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, AUTHORITY, file)))
        settle()
        assertEquals("1 item selected.", photo.findViewById<TextView>(R.id.license_upload_photo_photocounter).text.toString())
        assertTrue(cta.isEnabled)
        return form
    }

    /**
     * Opens the insurance form from the list and fills it as far as its expiration date: a camera
     * photo (uploaded as the next step opens), the insured's and the company's names, the agent's
     * phone (a number too short keeps the button off) and the policy number.
     */
    private fun fillInsurance(main: NavigationActivity, landing: Fragment): Fragment {
        val form = startForm(main, landing, 1)
        val cta = form.find(R.id.submit_form_certificate_main_cta)
        val photo = step(form, 1)
        assertFalse(cta.isEnabled)
        takePicture(main, photo.findViewById(R.id.license_add_new_photo))
        assertTrue(cta.isEnabled)
        tap(cta) // the photo goes up, then the next step opens by itself
        waitUntil { currentItem(form) == 2 }
        fillAndContinue(form, cta, 2, "Maria Lopez")
        fillAndContinue(form, cta, 3, "Coastal Mutual")
        val phone = step(form, 4)
        (phone.findViewById<TextView>(R.id.insurance_input_field)).text = "310555"
        assertEquals("Invalid phone number length. Please enter a valid phone number",
            phone.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.insurance_input_layout).error.toString())
        assertFalse(cta.isEnabled)
        (phone.findViewById<TextView>(R.id.insurance_input_field)).text = "(310) 555-0142"
        tap(cta)
        fillAndContinue(form, cta, 5, "POL-7781")
        return form
    }

    /** A small PNG picture. */
    private fun picture(): ByteArray {
        // Encoded as PNG through desktop Java's ImageIO, which the JVM test run offers, not
        // through Android's graphics.
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    /** Takes a picture with the camera app: writes it where the app asked. */
    private fun takePicture(main: NavigationActivity, add: View) {
        // The permission is granted and an activity is registered for the capture intent, so
        // resolving it finds a camera to start.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val capture = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        shadowOf(app.packageManager).addResolveInfoForIntent(capture, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" }
        })
        add.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photo_selection_takephoto_container).performClick()
        settle()
        val request = shadowOf(main).nextStartedActivityForResult
        // The app names the Uri to write to in EXTRA_OUTPUT; the PNG is written there before
        // success is reported with no data, as a camera app does.
        val output = request.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { it.write(picture()) }
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle()
    }

    /** The bytes the server keeps for the record's first image. */
    private fun uploaded(record: JsonObject): ByteArray {
        val url = record.getAsJsonArray("images")[0].asString
        // The record's first image URL is cut down to the name the server stores it under, after
        // uploads/verifications/.
        return VerificationRoutes.uploaded(server, url.removePrefix(server.baseUrl() + "uploads/verifications/"))!!
    }

    private fun activeSpecialties(): List<Int> {
        val connection = URL(server.baseUrl() + "api/therapists/101/pro_specialities").openConnection() as HttpURLConnection
        // The request carries the signed-in user's session token, and the !! fails if no user is
        // set.
        connection.setRequestProperty("SESSION-TOKEN", User.getUser()!!.sessionToken)
        val body = com.google.gson.JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        // Only the ids of entries whose active flag is true, in the order the server lists them.
        return body.getAsJsonArray("pro_specialities").map { it.asJsonObject }.filter { it.get("active").asBoolean }.map { it.get("id").asInt }
    }

    companion object {
        /**
         * The authority that startFileProvider resolves and that the gallery Uri is made with;
         * they have to match for the pick to work.
         */
        const val AUTHORITY = "com.evlania.soothe_android_therapist.provider"
    }
}
