/*
 * Checks the therapist's own profile page, the client-facing preview and the bio editor through
 * the app's screens. After each submit, the bio's status is read straight from the server through
 * serverGet. The profile page is found by waitForProfile among the activity's fragments and those
 * of the main nav container. Its tabs come from the ViewPager's adapter through tab and showTab,
 * where index 0 is the about page and index 2 the bio. The preview is the fragment in the
 * full-screen container, found with waitForFullScreen. Tests that rebuild the process pass
 * profileClasses along to restoredInNewProcess, then look every screen up again on the activity it
 * returns.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileBioFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileHomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.bioDetails.BioDetailFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The profile's jobs, from the launcher and the login against the stub server: the own profile
 * page, the client-facing preview with its reviews, sharing the profile link and editing the bio
 * by hand; then the rules they rest on.
 */
class ProfileTest : ProfileAreaTestBase() {

    // ---- the jobs ----

    @Test
    fun ownProfileShowsBookingsRatingComplimentsAndBio() {
        val main = signIn()
        val profile = openOwnProfile(main)
        val view = profile.requireView()
        // The counter's text holds the number among other words, so only contains is checked; the
        // rating and the name must match exactly.
        assertTrue(view.text(R.id.textview_therapistprofile_booking_counter).contains("42"))
        assertEquals("4.8", view.text(R.id.textview_navigationactivity_therapistratingvalue))
        assertEquals("Maria L.", view.text(R.id.textview_therapistprofile_name))
        // tab reads the about page through the adapter without moving the pager to it; the
        // compliments list is taken from that page.
        val about = tab(profile, 0).requireView()
        assertEquals(2, about.findViewById<RecyclerView>(R.id.recyclerview_aboutpro_clientcompliments).adapter!!.itemCount)
        val bio = showTab(profile, 2).requireView()
        assertTrue(bio.text(R.id.textview_profilebio_content_desc).startsWith("I have been practising massage"))
    }

    @Test
    fun previewProfileShowsReviewsPageByPage() {
        val main = signIn()
        openFromDrawer(main, R.id.textview_navigationactivity_preview_profile)
        val preview = waitForFullScreen<NewProviderProfileFragment>(main)
        val reviews = preview.requireView().findViewById<RecyclerView>(R.id.profile_reviews_list)
        waitUntil { (reviews.adapter?.itemCount ?: 0) > 0 }
        // The first page holds ten reviews and a row that loads the next page.
        assertEquals(11, reviews.adapter!!.itemCount)
        // Row 10 is the row after the ten reviews; its see-more tap must bring the list from 11
        // rows to 12.
        rowAt(reviews, 10).findViewById<View>(R.id.entry_reviews_see_more).performClick()
        waitUntil { reviews.adapter!!.itemCount == 12 }
        // The profile, with its compliments, comes in an answer of its own beside the reviews.
        val compliments = preview.requireView().findViewById<RecyclerView>(R.id.profile_compliments_list)
        waitUntil { compliments.adapter != null }
        assertEquals(2, compliments.adapter!!.itemCount)
        assertEquals("Maria L.", preview.requireView().text(R.id.profile_provider_name))
    }

    @Test
    fun shareProfileLinkOpensTheShareSheet() {
        val main = signIn()
        // Here the drawer's preview entry is clicked straight on the activity rather than through
        // openFromDrawer.
        main.findViewById<View>(R.id.textview_navigationactivity_preview_profile).performClick()
        val preview = waitForFullScreen<NewProviderProfileFragment>(main)
        // The button shows at once; its tap is set once the profile is read from the server.
        waitUntil { preview.requireView().text(R.id.profile_provider_name) == "Maria L." }
        preview.requireView().findViewById<View>(R.id.profile_sharebtn).performClick()
        // The share goes out as a chooser that wraps an ACTION_SEND. The text of that send must
        // end with the signed-in user's id, 101.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("provider_id=101"))
    }

    /**
     * The bio moves through a set order, and each step is checked on the server: draft after the
     * secondary button, pending after submitting the draft, approved after withdrawing, then
     * pending again for a fresh edit. waitForProfile between steps holds until the editor has
     * closed.
     */
    @Test
    fun editBioByHandDraftSubmitCancelAndResubmit() {
        val main = signIn()
        var detail = openBioEditor(main)
        // An approved bio is edited from an empty field; an empty bio is refused by the app.
        detail.requireView().findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        settle()
        assertTrue(dialogTexts().contains(app.getString(R.string.profile_onboarding_bio_blank)))
        dismissDialog()

        // The secondary button keeps the text as a draft; the bio tab's edit label then changes to
        // the drafted text.
        detail.requireView().findViewById<TextView>(R.id.edittext_editbio_bio_editor).text = "A draft about my practice."
        detail.requireView().findViewById<View>(R.id.textview_editbio_secondarybtn).performClick()
        var profile = waitForProfile(main)
        assertEquals("draft", bioStatus())
        assertEquals(app.getString(R.string.edit_bio_view_drafted_bio_text), showTab(profile, 2).requireView().text(R.id.textview_profilebio_edit_profile))

        // Reopened after a draft, the editor shows the saved-draft title and puts the draft text
        // back in the field.
        detail = openBioEditor(main)
        assertEquals(app.getString(R.string.pro_profile_saved_draft_bio_title), detail.requireView().text(R.id.textview_editbio_dialog_title))
        assertEquals("A draft about my practice.", detail.requireView().text(R.id.edittext_editbio_bio_editor))
        // With a draft loaded, the primary button submits it, which moves the status to pending.
        detail.requireView().findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        profile = waitForProfile(main)
        assertEquals("pending", bioStatus())
        assertEquals(app.getString(R.string.edit_bio_view_pending_bio_text), showTab(profile, 2).requireView().text(R.id.textview_profilebio_edit_profile))

        // A pending bio can only be withdrawn; the approved one stands again.
        detail = openBioEditor(main)
        assertEquals(app.getString(R.string.pro_profile_cancel_submission_button), detail.requireView().text(R.id.button_editbio_primarybtn))
        // This tap withdraws the submission, and the server's status must read approved again.
        detail.requireView().findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        waitForProfile(main)
        assertEquals("approved", bioStatus())

        detail = openBioEditor(main)
        detail.requireView().findViewById<TextView>(R.id.edittext_editbio_bio_editor).text = "My new bio."
        // A fresh edit made after the withdrawal reaches pending with a single tap.
        detail.requireView().findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        waitForProfile(main)
        assertEquals("pending", bioStatus())
    }

    @Test
    fun declinedBioShowsTheReasonsAndANewOneIsSubmitted() {
        val main = signIn(JAMES, JAMES_PASSWORD)
        val detail = openBioEditor(main)
        val view = detail.requireView()
        assertEquals(app.getString(R.string.pro_profile_declined_bio_title), view.text(R.id.textview_editbio_dialog_title))
        assertEquals("Contains contact details", view.text(R.id.textview_editbio_rejectionlist))
        assertEquals("Please remove your phone number.", view.text(R.id.textview_editbio_rejectioncomments))
        // Two primary taps: the first comes before any text is typed, with a settle after it. Only
        // the second, made after typing, is the submit that the pending status confirms.
        view.findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        settle()
        view.findViewById<TextView>(R.id.edittext_editbio_bio_editor).text = "A bio with no contact details."
        view.findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        waitForProfile(main)
        // The defaults are Maria and 101, so reading James's status needs his login and his id,
        // 102.
        assertEquals("pending", bioStatus(JAMES, JAMES_PASSWORD, 102))
    }

    @Test
    fun bioPreviewEditedFromTheAccountMenuGoesToReview() {
        val main = signIn()
        // The stored flag is set before the account menu opens; the bio entry is then expected to
        // lead to the screen tagged profile_preview_bio_fragment.
        com.evlania.soothe_android_therapist.SootheApplication.putValue("profile_bio_onboarding_view", true)
        openAccountMenu(main).find(R.id.accountmenu_bio_container).performClick()
        val preview = fullScreen(main, "profile_preview_bio_fragment")
        waitUntil { preview.text(R.id.provider_bio_preview).startsWith("I have been practising") }
        preview.find(R.id.button_providerbio_primarybtn).performClick()
        val editor = fullScreen(main, "javaClass")
        // An empty bio is refused with the app's own message.
        (editor.find(R.id.edittext_providerbio_bio_editor) as TextView).text = ""
        editor.find(R.id.bio_edit_primarybtn).performClick()
        settle()
        assertTrue(dialogTexts().contains(app.getString(R.string.profile_onboarding_bio_blank)))
        dismissDialog()
        (editor.find(R.id.edittext_providerbio_bio_editor) as TextView).text = "Edited in the new editor."
        editor.find(R.id.bio_edit_primarybtn).performClick()
        // Success shows on the preview: its alert title turns to the under-review status and its
        // text becomes the new bio. The server must read pending.
        waitUntil { preview.text(R.id.profile_bio_alert_title) == app.getString(R.string.profile_bio_under_review_status) }
        assertEquals("Edited in the new editor.", preview.text(R.id.provider_bio_preview))
        assertEquals("pending", bioStatus())
    }

    @Test
    fun profileOfATherapistWithNoLastNameOpens() {
        // With the last name blank on the server, the name, the about title and the bio title must
        // still carry the first name.
        server.state().user(101).addProperty("last_name", "")
        val main = signIn()
        val profile = openOwnProfile(main)
        assertTrue(profile.requireView().text(R.id.textview_therapistprofile_name).startsWith("Maria"))
        assertTrue(tab(profile, 0).requireView().text(R.id.textview_aboutpro_abittitle).contains("Maria"))
        assertTrue(showTab(profile, 2).requireView().text(R.id.textview_profilebio_content_title).contains("Maria"))
    }

    @Test
    fun previewOfATherapistWithNoLastNameOpens() {
        server.state().user(101).addProperty("last_name", "")
        val main = signIn()
        openFromDrawer(main, R.id.textview_navigationactivity_preview_profile)
        val preview = waitForFullScreen<NewProviderProfileFragment>(main)
        waitUntil { preview.requireView().text(R.id.profile_provider_name).startsWith("Maria") }
    }

    @Test
    fun previewShowsTheReviewOfAClientWithNoPicture() {
        // James's first review is checked by its text alone.
        val main = signIn(JAMES, JAMES_PASSWORD)
        openFromDrawer(main, R.id.textview_navigationactivity_preview_profile)
        val preview = waitForFullScreen<NewProviderProfileFragment>(main)
        val reviews = preview.requireView().findViewById<RecyclerView>(R.id.profile_reviews_list)
        waitUntil { (reviews.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Good massage.", rowAt(reviews, 0).text(R.id.entry_review_desc))
    }

    @Test
    fun ownPreviewSharesItsOwnLinkAfterAPartnersProfile() {
        val main = signIn()
        openFromDrawer(main, R.id.textview_navigationactivity_preview_profile)
        val own = waitForFullScreen<NewProviderProfileFragment>(main)
        waitUntil { own.requireView().text(R.id.profile_provider_name) == "Maria L." }
        // A notification opens an appointment shared with James; his profile opens from it and is closed.
        main.setDeepLinkPayloadAndParse("soothepro://proapp_appointment?id=8102")
        val details = fullScreen(main, "appointment_details_fragment")
        waitUntil { details.find(R.id.view_partner_provider_profile_container).let { it.isShown && it.hasOnClickListeners() } }
        details.find(R.id.view_partner_provider_profile_container).performClick()
        // The partner's profile now fills the full-screen container, so it is read there by id;
        // the earlier own reference still points at Maria's preview.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)?.view?.text(R.id.profile_provider_name) == "James C." }
        // Closing James's profile and then going back from the appointment returns to Maria's
        // preview.
        main.supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)!!.find(R.id.profile_closebtn).performClick()
        settle()
        main.onBackPressed()
        settle()
        // Clearing earlier started activities makes the next one read the share from Maria's
        // preview. Its link must end with her id, 101, not James's.
        shadowOf(app).clearNextStartedActivities()
        own.requireView().findViewById<View>(R.id.profile_sharebtn).performClick()
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("provider_id=101"))
    }

    @Test
    fun previewShowsItsReviewsAgainWhenItsViewIsMadeAnew() {
        val main = signIn()
        openFromDrawer(main, R.id.textview_navigationactivity_preview_profile)
        val preview = waitForFullScreen<NewProviderProfileFragment>(main)
        waitUntil { (preview.requireView().findViewById<RecyclerView>(R.id.profile_reviews_list).adapter?.itemCount ?: 0) > 0 }
        // The page keeps its place while its view is taken down and made again, as on a return from the back stack.
        main.supportFragmentManager.beginTransaction().detach(preview).commitNow()
        main.supportFragmentManager.beginTransaction().attach(preview).commitNow()
        val reviews = preview.requireView().findViewById<RecyclerView>(R.id.profile_reviews_list)
        waitUntil { (reviews.adapter?.itemCount ?: 0) > 0 }
        // The count is 11 again: the same first page of ten reviews plus the see-more row that was
        // there before the detach.
        assertEquals(11, reviews.adapter!!.itemCount)
    }

    @Test
    fun profilePageLoadsAgainAfterTheAppWasKilled() {
        val main = signInTurnable()
        openOwnProfile(main.get())
        // The profile must be found again on the activity rebuilt after the restart, with the name
        // read from the server again.
        val profile = waitForProfile(restoredInNewProcess(main, *profileClasses))
        assertEquals("Maria L.", profile.requireView().text(R.id.textview_therapistprofile_name))
    }

    @Test
    fun bioTabOpensTheEditorAfterTheAppWasKilled() {
        val main = signInTurnable()
        showTab(openOwnProfile(main.get()), 2)
        val restored = restoredInNewProcess(main, *profileClasses)
        // After the restart the bio text must reload, and its edit label must still open the
        // screen tagged bio_detail_fragment.
        val bio = showTab(waitForProfile(restored), 2).requireView()
        assertTrue(bio.text(R.id.textview_profilebio_content_desc).startsWith("I have been practising massage"))
        bio.findViewById<View>(R.id.textview_profilebio_edit_profile).performClick()
        settle()
        assertTrue(restored.supportFragmentManager.findFragmentByTag("bio_detail_fragment") is BioDetailFragment)
    }

    @Test
    fun bioEditorOpenWhenTheAppWasKilledStillSubmits() {
        val main = signInTurnable()
        openBioEditor(main.get())
        val restored = restoredInNewProcess(main, *profileClasses)
        settle()
        // The editor is looked up by its tag on the restored activity; the reference from before
        // the restart belongs to the old activity.
        val detail = restored.supportFragmentManager.findFragmentByTag("bio_detail_fragment")!!.requireView()
        detail.findViewById<TextView>(R.id.edittext_editbio_bio_editor).text = "Written after a restart."
        detail.findViewById<View>(R.id.button_editbio_primarybtn).performClick()
        waitForProfile(restored)
        assertEquals("pending", bioStatus())
    }

    // ---- helpers ----

    /** The profile page's screens that keep state of their own. */
    private val profileClasses = arrayOf(ProfileHomeFragment::class.java, ProfileBioFragment::class.java, BioDetailFragment::class.java)

    private fun openOwnProfile(main: NavigationActivity): ProfileHomeFragment {
        // The profile page opens from the drawer's therapist photo.
        main.findViewById<View>(R.id.simpledraweeview_navigationactivity_therapistphoto).performClick()
        return waitForProfile(main)
    }

    /**
     * Used both to open the page and to wait after a submit.
     */
    private fun waitForProfile(main: NavigationActivity): ProfileHomeFragment {
        var found: ProfileHomeFragment? = null
        waitUntil {
            // The page may sit in the activity's own manager or among the main nav container's
            // children, so both lists are searched. lastOrNull over the resumed pages picks the
            // last one listed.
            found = main.supportFragmentManager.fragments.plus(main.mainNavContainerFragment?.childFragmentManager?.fragments ?: emptyList())
                .filterIsInstance<ProfileHomeFragment>().lastOrNull { it.isResumed }
            // The search ends only when the pager has its adapter and no bio editor is showing, so
            // a caller after a submit also waits for the editor to close.
            found?.view?.findViewById<ViewPager>(R.id.viewpager_therapistprofile)?.adapter != null &&
                main.supportFragmentManager.findFragmentByTag("bio_detail_fragment") == null
        }
        return found!!
    }

    private fun openBioEditor(main: NavigationActivity): BioDetailFragment {
        val profile = openOwnProfile(main)
        showTab(profile, 2).requireView().findViewById<View>(R.id.textview_profilebio_edit_profile).performClick()
        settle()
        // The cast fails the test if no editor is under that tag after the settle.
        return main.supportFragmentManager.findFragmentByTag("bio_detail_fragment") as BioDetailFragment
    }

    private fun tab(profile: ProfileHomeFragment, index: Int): Fragment {
        val pager = profile.requireView().findViewById<ViewPager>(R.id.viewpager_therapistprofile)
        // instantiateItem gives back the page the adapter already holds for this index, or makes
        // one; the settle lets it reach its view.
        val fragment = pager.adapter!!.instantiateItem(pager, index) as Fragment
        settle()
        return fragment
    }

    private fun showTab(profile: ProfileHomeFragment, index: Int): Fragment {
        // The pager is moved to the index first, so the page returned is the one on screen.
        profile.requireView().findViewById<ViewPager>(R.id.viewpager_therapistprofile).currentItem = index
        settle()
        return tab(profile, index)
    }

    private inline fun <reified T : Fragment> waitForFullScreen(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            // A fragment of another type in the full-screen container leaves found null, so the
            // wait goes on until a T with a view is there.
            found = inFullScreen(main) as? T
            found?.view != null
        }
        return found!!
    }

    /**
     * Reads therapist_info.status from the pro_bio answer; these tests see draft, pending and
     * approved.
     */
    private fun bioStatus(email: String = MARIA, password: String = MARIA_PASSWORD, id: Int = 101): String =
        serverGet("api/therapists/$id/pro_bio", email, password).getAsJsonObject("therapist_info").get("status").asString
}
