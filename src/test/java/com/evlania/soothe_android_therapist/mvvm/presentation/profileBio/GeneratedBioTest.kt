/*
 * Each test signs in as the therapist whose bio sits under therapists/101 on the stub server. It
 * drives the steps through generateBios and then checks either the views or the record read back
 * with serverGet. generateBios walks specialties, interests and tones in order, waiting at each
 * step for its list before tapping rows. It returns the container fragment whose Next button the
 * tests look up once and click again at every step. waitForGeneratedBios is shared with the
 * regenerating test, because the bios can be used only once the generating screen is gone and the
 * pager exists.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.ProfileAreaTestBase
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.GeneratingBioAnimatedViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Generating a bio, from the launcher, the login and the account menu against the stub server:
 * specialties, interests and tones are chosen, the server composes the bios, one is picked,
 * adjusted and submitted.
 */
class GeneratedBioTest : ProfileAreaTestBase() {

    @Test
    fun generatePickAdjustAndSubmitABio() {
        val main = signIn()
        // Specialties' start years and training places, four interests, two tones; the server composes the bios.
        val steps = generateBios(main)
        // The label shows that Next now stands on the bios page, where tapping it picks the shown
        // bio for editing.
        val next = steps.find(R.id.provider_bio_nextbtn)
        assertEquals("Select 1 & edit", (next as TextView).text.toString())

        // Pick the first bio, adjust it and submit it for review.
        next.performClick()
        var editor: TextView? = null
        // The editor exists only after the click has moved on to the editing step, so the lookup
        // is repeated inside the wait and kept in a var the lambda writes.
        waitUntil { editor = steps.requireView().findViewById(R.id.profile_bio_edit_content); editor != null }
        // The first bio carries the training place typed in generateBios, which ties the composed
        // text to the inputs.
        assertTrue(editor!!.text.toString().startsWith("Hi, I'm Maria, trained at City Massage School"))
        editor!!.text = editor!!.text.toString() + " Book a session!"
        next.performClick()
        // The test waits for the record to turn pending before reading its bio; until then the bio
        // read back may not be the submitted one.
        waitUntil { serverGet("api/therapists/101/pro_bio").getAsJsonObject("therapist_info").get("status").asString == "pending" }
        assertTrue(serverGet("api/therapists/101/pro_bio").getAsJsonObject("therapist_info").get("bio").asString.endsWith("Book a session!"))
    }

    @Test
    fun bioRefusedByTheServerIsSubmittedAgain() {
        val main = signIn()
        val steps = generateBios(main)
        val next = steps.find(R.id.provider_bio_nextbtn)
        next.performClick()
        var editor: TextView? = null
        waitUntil { editor = steps.requireView().findViewById(R.id.profile_bio_edit_content); editor != null }
        // An empty bio is sent so that the refusal path runs; the test then waits for the
        // refusal's message among the dialog texts.
        editor!!.text = ""
        next.performClick()
        waitUntil { dialogTexts().contains("Your bio can't be blank.") }
        // The dialog is closed so that the retry can go through the same editor and the same Next
        // button.
        dismissDialog()
        editor!!.text = "A bio in my own words."
        next.performClick()
        waitUntil { serverGet("api/therapists/101/pro_bio").getAsJsonObject("therapist_info").get("status").asString == "pending" }
        // Exact equality shows that the retry's text replaced the bio as a whole.
        assertEquals("A bio in my own words.", serverGet("api/therapists/101/pro_bio").getAsJsonObject("therapist_info").get("bio").asString)
    }

    @Test
    fun biosGeneratedAgainAfterGoingBackAreTheNewOnes() {
        val main = signIn()
        val steps = generateBios(main)
        val next = steps.find(R.id.provider_bio_nextbtn)
        // Back to the tones, a third one, and the server composes the bios again.
        steps.find(R.id.profile_bio_main_backbtn).performClick()
        settle()
        val tones = steps.requireView().findViewById<RecyclerView>(R.id.profile_speciality_tones_list)
        rowAt(tones, 2).findViewById<View>(R.id.profile_speciality_tone_checkbox).performClick()
        settle()
        next.performClick()
        // The same wait as in generateBios, so Next is tapped only after the new bios are in the
        // pager.
        waitForGeneratedBios(main, steps)
        next.performClick()
        var editor: TextView? = null
        waitUntil { editor = steps.requireView().findViewById(R.id.profile_bio_edit_content); editor != null }
        // The greeting differs from the one the first test sees, which shows that the page holds
        // the new bios; the text doubles as the failure message.
        assertTrue(editor!!.text.toString(), editor!!.text.toString().startsWith("Welcome! I'm Maria"))
    }

    @Test
    fun generatedBiosStayShownWhenTheDeviceTurns() {
        // main is used through get() and recreate(), so after the turn every lookup goes through
        // the new activity.
        val main = signInTurnable()
        generateBios(main.get())
        main.recreate()
        // The fragment held from before the turn belongs to the old activity, so the container is
        // found again by its tag.
        val steps = fullScreen(main.get(), "profile_bio_container_fragment")
        var pages = emptyList<String>()
        // The list fills once the restored pager has built at least one bio page.
        waitUntil { pages = allViews(steps.requireView()).filter { it.id == R.id.generated_bio_text }.map { (it as TextView).text.toString() }.toList(); pages.isNotEmpty() }
        // With any, the check does not depend on the order in which allViews returns the pages.
        assertTrue(pages.toString(), pages.any { it.startsWith("Hi, I'm Maria, trained at City Massage School") })
    }

    /** The account menu's bio, the steps up to the tones (two of them), then the bios the server composes. */
    private fun generateBios(main: NavigationActivity): Fragment {
        // The steps are reached through the account menu's bio row and then the onboarding
        // screen's Try now button.
        openAccountMenu(main).find(R.id.accountmenu_bio_container).performClick()
        fullScreen(main, "onboarding_profile_bio_fragment").find(R.id.onboarding_profile_bio_trynow).performClick()
        val steps = fullScreen(main, "profile_bio_container_fragment")
        val next = steps.find(R.id.provider_bio_nextbtn)
        var list: RecyclerView? = null
        // Both specialty rows have to be bound before their selectors can be tapped, so the wait
        // asks for exactly two items.
        waitUntil { list = steps.requireView().findViewById(R.id.profile_bio_specialty_info_list); (list?.adapter?.itemCount ?: 0) == 2 }
        for (i in 0 until 2) {
            // The year dialog's button is tapped without changing anything in it, and the place is
            // typed straight into the selector's text.
            rowAt(list!!, i).findViewById<View>(R.id.profile_bio_specialty_year_selector).performClick()
            settle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.year_selector_cta).performClick()
            rowAt(list!!, i).findViewById<TextView>(R.id.profile_bio_specialty_place_selector).text = "City Massage School"
        }
        next.performClick()
        settle()
        // The interests list is nested: the first row of the main list holds its own list, and its
        // first four entries are tapped.
        waitUntil { list = steps.requireView().findViewById(R.id.profile_bio_interests_main_list); (list?.adapter?.itemCount ?: 0) > 0 }
        val interests = rowAt(list!!, 0).findViewById<RecyclerView>(R.id.specialty_interests_list)
        for (i in 0 until 4) rowAt(interests, i).findViewById<View>(R.id.speciality_interest_container).performClick()
        settle()
        next.performClick()
        settle()
        // Four tones are listed; only the first two are ticked, which leaves the third for the
        // regenerating test.
        waitUntil { list = steps.requireView().findViewById(R.id.profile_speciality_tones_list); (list?.adapter?.itemCount ?: 0) == 4 }
        rowAt(list!!, 0).findViewById<View>(R.id.profile_speciality_tone_checkbox).performClick()
        rowAt(list!!, 1).findViewById<View>(R.id.profile_speciality_tone_checkbox).performClick()
        settle()
        next.performClick()
        waitForGeneratedBios(main, steps)
        return steps
    }

    /** The bios are shown once the generating screen in front of them has closed. */
    private fun waitForGeneratedBios(main: NavigationActivity, steps: Fragment) {
        // The generating screen is looked up by a tag equal to its class name; the wait ends only
        // when that screen is gone and the bios pager is in the steps' view.
        waitUntil {
            main.supportFragmentManager.findFragmentByTag(GeneratingBioAnimatedViewFragment::class.java.name) == null &&
                steps.requireView().findViewById<View>(R.id.generated_bios_viewpager) != null
        }
    }
}
