/*
 * Each test signs in, opens the services landing from the account menu, taps a category row to
 * open its modalities screen, toggles rows by adapter position and saves with the call to action.
 * Results are read back from the stub server through offered, which looks across categories,
 * sections and modalities and asks whether one modality id is active. toggle settles after every
 * click, so the next row lookup sees the switched state. The rotation test builds its own
 * NavigationActivity controller, which lets it recreate the activity in the middle of the flow.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.ProfileAreaTestBase
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Choosing services and modalities, from the launcher, the login and the account menu against the
 * stub server.
 */
class ServicesTest : ProfileAreaTestBase() {

    @Test
    fun chooseModalitiesOfACategoryAndReadThemBack() {
        val main = signIn()
        openAccountMenu(main).find(R.id.accountmenu_services_container).performClick()
        val landing = fullScreen(main, "enable_services_fragment")
        val categories = landing.find(R.id.service_categories_list) as RecyclerView
        waitUntil { categories.adapter != null }
        // The two category rows carry different detail texts: a count of what is enabled, or an
        // invitation to apply.
        assertEquals("2 services, 1 supply enabled", rowAt(categories, 0).text(R.id.service_category_details))
        assertEquals("Apply today", rowAt(categories, 1).text(R.id.service_category_details))

        rowAt(categories, 0).performClick()
        val modalities = fullScreen(main, "modalities_and_supplies_fragment")
        val rows = modalities.find(R.id.modalities_list) as RecyclerView
        // Header, four modalities, header, one add-on, header, two supplies: Swedish and Deep
        // Tissue are offered; switch Deep Tissue off and Sports and the add-on on.
        toggle(rows, 2)
        toggle(rows, 3)
        toggle(rows, 6)
        modalities.find(R.id.services_and_supplies_cta).performClick()
        // The save is checked on the server rather than on the screen, and all four conditions
        // must hold in the same pass.
        waitUntil { offered(31) && offered(33) && offered(35) && !offered(32) }

    }

    @Test
    fun aModalityNotAvailableToTheTherapistIsRefusedAndNothingChanges() {
        val main = signIn()
        openAccountMenu(main).find(R.id.accountmenu_services_container).performClick()
        val categories = fullScreen(main, "enable_services_fragment").find(R.id.service_categories_list) as RecyclerView
        waitUntil { categories.adapter != null }
        rowAt(categories, 0).performClick()
        val modalities = fullScreen(main, "modalities_and_supplies_fragment")
        // Position 4 is the fourth modality, id 34 in the check below.
        toggle(modalities.find(R.id.modalities_list) as RecyclerView, 4)
        modalities.find(R.id.services_and_supplies_cta).performClick()
        // The failure message is searched for across the whole window, so texts walks the decor
        // view.
        waitUntil { texts(main.window.decorView).contains("Section Failed to save. Please try again.") }
        // After the refusal, 31 and 32 are still on and 34 is still off, so none of the save was
        // kept.
        assertEquals(listOf(true, true, false), listOf(offered(31), offered(32), offered(34)))
    }

    @Test
    fun anOpenCategoryStaysWhenTheDeviceTurns() {
        // The login runs by hand, and the activity is built from the intent it was started with,
        // which gives a controller that can be recreated.
        logIn(openLogin(), MARIA, MARIA_PASSWORD)
        val intent = waitForStarted(NavigationActivity::class.java)
        // The flag is stored before setup(), so the activity sees it from its first start.
        SootheApplication.putValue(GlobalConstants.NEW_ONBOARDING_FLOW_FINISHED, true)
        val main = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().also { settle() }
        openAccountMenu(main.get()).find(R.id.accountmenu_services_container).performClick()
        val categories = fullScreen(main.get(), "enable_services_fragment").find(R.id.service_categories_list) as RecyclerView
        waitUntil { categories.adapter != null }
        rowAt(categories, 0).performClick()
        fullScreen(main.get(), "modalities_and_supplies_fragment")
        // Recreation rebuilds the fragments, so the modalities screen is looked up again and its
        // list is waited for.
        main.recreate()
        settle()
        val modalities = fullScreen(main.get(), "modalities_and_supplies_fragment")
        val rows = modalities.find(R.id.modalities_list) as RecyclerView
        waitUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // The title still names the same category after the turn.
        assertEquals(app.getString(R.string.services_and_supplies_title, "Massage"), modalities.text(R.id.services_and_supplies_title))
        // Deep Tissue switched off and saved for the same category.
        toggle(rows, 2)
        modalities.find(R.id.services_and_supplies_cta).performClick()
        waitUntil { offered(31) && !offered(32) }
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, subclasses such as
     * buttons included; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the switch of the row at this adapter position, counting header rows.
     */
    private fun toggle(rows: RecyclerView, position: Int) {
        rowAt(rows, position).findViewById<CompoundButton>(R.id.modality_entry_togglebtn).performClick()
        settle()
    }

    /**
     * Fetches the server's state afresh on every call; an id that appears in no section, or whose
     * active flag is false, gives false.
     */
    private fun offered(id: Int): Boolean =
        serverGet("api/therapists/101/service_categories?version=v2").getAsJsonArray("service_categories")
            .flatMap { it.asJsonObject.getAsJsonArray("sections") }
            .flatMap { it.asJsonObject.getAsJsonArray("modalities") }
            .any { it.asJsonObject.get("id").asInt == id && it.asJsonObject.get("active").asBoolean }
}
