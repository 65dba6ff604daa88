/*
 * Checks the tutorial flow from the account menu. The menu badge reflects the incomplete
 * tutorials, and the landing screen splits tutorials into incomplete and completed lists. Paging
 * through a tutorial's slides marks it complete, both on the local user and on the stub server.
 * The second test restores the slides fragment in a new process before finishing, so completion
 * must still work after process death. Both tests wait for three completed tutorials: the two
 * already done plus the one finished here.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.tutorials

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.ProfileAreaTestBase
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialSlidesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Browsing and completing tutorials, from the launcher, the login and the account menu against the
 * stub server.
 */
class TutorialsTest : ProfileAreaTestBase() {

    @Test
    fun completingATutorialDropsTheBadgeCount() {
        val main = signIn()
        val menu = openAccountMenu(main)
        // With one tutorial incomplete, the badge reads "1".
        assertEquals("1", menu.text(R.id.accountmenu_tutorials_badge))
        menu.find(R.id.accountmenu_tutorials_container).performClick()
        val landing = fullScreen(main, "tutorial_landing_fragment")
        val incomplete = landing.find(R.id.recyclerview_tutorials_incomplete_list) as RecyclerView
        assertEquals(1, incomplete.adapter!!.itemCount)
        assertEquals(2, (landing.find(R.id.recyclerview_tutorials_completed_list) as RecyclerView).adapter!!.itemCount)

        rowAt(incomplete, 0).findViewById<View>(R.id.constraintlayuot_tutorials_open_tutorial_container).performClick()
        finish(fullScreen(main, "tutorial_slides_fragment"))
        // Completion is saved asynchronously, so the test polls the stored user.
        waitUntil { User.getUser()!!.completedTutorials!!.size == 3 }
        // With nothing left, the badge is hidden rather than showing zero.
        assertEquals(View.GONE, menu.find(R.id.accountmenu_tutorials_badge).visibility)
        // The server's therapist record must list the same three tutorials.
        assertTrue(serverGet("api/therapists/101").getAsJsonArray("completed_tutorials").size() == 3)
    }

    @Test
    fun aTutorialRestoredAfterTheAppWasKilledIsCompleted() {
        // signInTurnable returns a controller rather than the activity, so the activity can later
        // be restored; get() gives the current instance.
        val main = signInTurnable()
        openAccountMenu(main.get()).find(R.id.accountmenu_tutorials_container).performClick()
        val incomplete = fullScreen(main.get(), "tutorial_landing_fragment").find(R.id.recyclerview_tutorials_incomplete_list) as RecyclerView
        rowAt(incomplete, 0).findViewById<View>(R.id.constraintlayuot_tutorials_open_tutorial_container).performClick()
        fullScreen(main.get(), "tutorial_slides_fragment")
        // The slides fragment is read from the restored activity, not the one opened above.
        finish(fullScreen(restoredInNewProcess(main, TutorialSlidesFragment::class.java), "tutorial_slides_fragment"))
        waitUntil { User.getUser()!!.completedTutorials!!.size == 3 }
    }

    /** Next goes through the slides; on the last one it completes the tutorial. */
    private fun finish(slides: Fragment) {
        // Ten rounds caps the walk; once the last Next removes the fragment, isAdded is false and
        // the remaining rounds only settle.
        repeat(10) {
            if (slides.isAdded) slides.find(R.id.textview_profile_tutorial_next_slide).performClick()
            settle()
        }
    }
}
