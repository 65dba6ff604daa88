/*
 * Drives the availability screens of the app against the stub server, and checks the results both
 * in the calendar views and in the blocks and weekly hours the server stores. Every test starts
 * from openCalendar, which signs in, opens My availability from the drawer and waits for today's
 * calendar page. The step helpers then move through the floating menu, the period choice, the
 * setup page and its sub-pages, and the review page. AvailabilityUtils holds static screen state
 * that survives between tests, so it is reset before each one. The server starts with two blocks
 * for therapist 101, and the counts in the assertions are measured from that.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability

import android.content.DialogInterface
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.AppTestBase
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityPeriodSelectionFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.ICCalendarTimePickerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.InstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.MultidaysAvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICAboutFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICAppointmentTypesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICEditAvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICLocationBundleFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICReviewAndConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalTimePickerFragment
import com.evlania.soothe_android_therapist.utility.AvailabilityUtils
import com.evlania.stubserver.AvailabilityRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.Calendar

/**
 * The availability jobs, from the launcher and the login against the stub server: the calendar of
 * instant-confirmation blocks and bookings by day, the weekly general availability, setting up
 * instant confirmation for one day and across several days, and editing or deleting a block.
 */
class AvailabilityTest : AppTestBase() {

    /** The availability screens keep their state in AvailabilityUtils; no earlier test's state is carried in. */
    @Before
    fun clearAvailabilityState() {
        AvailabilityUtils.mIcBlockToUpdate = null
        AvailabilityUtils.mPersistedDefaultSettings = null
        AvailabilityUtils.mPersistedContinuousAvailabilityBundle = null
        AvailabilityUtils.mSelectedLocationBundles = arrayListOf()
        // The custom instant-confirmation settings are cleared through their own method, not set
        // to null like the fields above.
        AvailabilityUtils.clearCustomICSettings()
        AvailabilityUtils.availability = null
        AvailabilityUtils.mRefreshContent = false
    }

    // ---- the jobs ----

    @Test
    fun calendarShowsTheDaysBlocksAndBookings() {
        // Each row is looked up by the time it starts at; rowView turns that time into the row's
        // position.
        val (_, calendar) = openCalendar()
        // Today's 10:00-12:00 block with Olivia's booking, the 4:00-5:30 PM block at Riverside, and
        // Noah's other appointment at 2:00 PM.
        assertTrue(rowText(calendar, "10:15 AM").contains("Olivia C."))
        assertTrue(rowText(calendar, "4:15 PM").contains("4 PM - 5:30 PM"))
        assertTrue(rowText(calendar, "4:30 PM").contains("Riverside"))
        assertTrue(rowText(calendar, "2:15 PM").contains("Noah P."))
        // Outside the day's hours (9 AM - 6 PM) the rows say so.
        assertTrue(rowView(calendar, "7:00 AM").findViewById<View>(R.id.view_datepickericslot_ga_not_available).isShown)
    }

    @Test
    fun weeklyAvailabilityIsSavedAndReadBack() {
        val main = openCalendar().first
        tapFab(main, R.id.ic_fab_general_offers)
        var week = page<MultidaysAvailabilityFragment>(main)
        var rows = week.requireView().findViewById<RecyclerView>(R.id.multidays_availability_entrydays_calendar)
        // The weekly list starts at today, so Sunday's position is its distance ahead of today.
        // For example, on a Wednesday (DAY_OF_WEEK 4): (1 - 4 + 7) % 7 = 3, the fourth row; on a
        // Sunday it is 0.
        val sunday = (Calendar.SUNDAY - Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 7) % 7
        // The rows start on today; Sunday's hours come from the server.
        waitUntil { rowTextAt(rows, sunday).contains("10:00 AM") }
        assertTrue(row(rows, sunday).findViewById<android.widget.CheckBox>(R.id.checkbox_ga).isChecked)
        // Sunday off, then Update.
        row(rows, sunday).findViewById<View>(R.id.checkbox_ga).performClick()
        settle()
        week.requireView().findViewById<View>(R.id.multidays_availability_updatebutton).performClick()
        // The saved week has no Sunday entry at all, rather than an entry that is switched off.
        waitUntil { !AvailabilityRoutes.weekly(server, 101).has("sunday") }
        val monday = AvailabilityRoutes.weekly(server, 101).getAsJsonObject("monday")
        assertEquals(900, monday.get("start_time").asInt)
        assertEquals(1800, monday.get("end_time").asInt)
        // Closed and opened again, the week is read back from the server.
        waitUntil { showsText(main.window.decorView, app.getString(R.string.ga_custom_banner_availability_updated)) }
        week.requireView().findViewById<View>(R.id.multidays_closebtn).performClick()
        // The old page has to be gone, or page() could return it instead of the one opened next.
        waitUntil { fragmentTree(main).none { it is MultidaysAvailabilityFragment && it.isAdded } }
        tapFab(main, R.id.ic_fab_general_offers)
        week = page(main)
        rows = week.requireView().findViewById(R.id.multidays_availability_entrydays_calendar)
        // Same offset as for Sunday. On a Wednesday, (2 - 4 + 7) % 7 = 5.
        val mondayRow = (Calendar.MONDAY - Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 7) % 7
        waitUntil { rowTextAt(rows, mondayRow).contains("9:00 AM") }
        assertFalse(row(rows, sunday).findViewById<android.widget.CheckBox>(R.id.checkbox_ga).isChecked)
    }

    @Test
    fun instantConfirmationForOneDay() {
        // Maria has yet to accept the instant-confirmation terms.
        synchronized(server.state()) { server.state().user(101).addProperty("ic_needs_to_accepted_terms", true) }
        val (main, setup) = openOneDaySetup()
        chooseAppointmentTypes(main, setup, couples = "Yes")
        chooseLocation(main, setup, "Riverside")
        // An end before the start: the app's own message, nothing sent.
        pickTimes(main, setup, "2:00 PM", "1:00 PM")
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        settle()
        assertTrue(showsText(main.window.decorView, app.getString(R.string.message_starttimelaterthanendtime)))
        // The two blocks the server starts with are all it holds, so the refused times sent
        // nothing.
        assertEquals(2, AvailabilityRoutes.blocks(server, 101).size)
        // 7 to 8 PM, then the terms and conditions sheet.
        pickTimes(main, setup, "7:00 PM", "8:00 PM")
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        // Save leads to the review page, and its button confirms there, which also accepts the
        // terms.
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        waitUntil { AvailabilityRoutes.blocks(server, 101).size == 3 }
        val made = AvailabilityRoutes.blocks(server, 101).last()
        assertEquals("Riverside", made.getAsJsonArray("location_bundles")[0].asJsonObject.get("name").asString)
        assertTrue(made.get("allow_couples").asBoolean)
        // The server keeps start times as "date time", so the part before the space is the block's
        // day.
        assertEquals(LocalDate.now().toString(), made.get("start_time").asString.substringBefore(" "))
        // The settings are kept as the defaults of the next blocks, and the terms as accepted.
        assertNotNull(AvailabilityRoutes.defaults(server, 101))
        // The terms flag is cleared on the server by the confirmation on the review page.
        assertFalse(server.state().user(101).get("ic_needs_to_accepted_terms").asBoolean)
    }

    @Test
    fun instantConfirmationForALaterDay() {
        // The day after tomorrow, picked in the calendar.
        val day = LocalDate.now().plusDays(2)
        val (main, setup) = openOneDaySetup(day)
        // The setup shows the picked day, and the block is made on it.
        val shown = setup.requireView().findViewById<TextView>(R.id.textview_config_ic_datevalue).text.toString()
        // The date label must start with the English weekday name and end with the day of the
        // month; the failing text is the assertion message.
        assertTrue(shown, shown.endsWith(" ${day.dayOfMonth}") && shown.startsWith(day.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US)))
        chooseAppointmentTypes(main, setup, couples = "No")
        chooseLocation(main, setup, "Downtown")
        pickTimes(main, setup, "7:00 PM", "8:00 PM")
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        waitUntil { AvailabilityRoutes.blocks(server, 101).size == 3 }
        // The block's start time combines the picked day with the picked 7:00 PM.
        assertEquals("$day 7:00 PM", AvailabilityRoutes.blocks(server, 101).last().get("start_time").asString)
    }

    @Test
    fun instantConfirmationAcrossSeveralDays() {
        val main = openCalendar().first
        tapFab(main, R.id.ic_fab_instant_confirm)
        // The multi-day option opens the weekly list, reused here to pick days.
        page<AvailabilityPeriodSelectionFragment>(main).requireView()
            .findViewById<View>(R.id.availability_period_selection_multiday).performClick()
        val days = page<MultidaysAvailabilityFragment>(main)
        val rows = days.requireView().findViewById<RecyclerView>(R.id.multidays_availability_entrydays_calendar)
        // Tomorrow and the day after, 10 AM - 8 PM as offered.
        row(rows, 1).findViewById<View>(R.id.checkbox_ga).performClick()
        row(rows, 2).findViewById<View>(R.id.checkbox_ga).performClick()
        settle()
        days.requireView().findViewById<View>(R.id.multidays_availability_updatebutton).performClick()
        val setup = page<SetupInstantConfirmFragment>(main)
        // An about sheet appears first, and a second one once the days are loaded. Each close
        // waits for a sheet not closed before.
        closeAboutSheet(main)
        waitUntil { setup.view?.findViewById<RecyclerView>(R.id.config_ic_multiday_date_time_value)?.adapter?.itemCount == 2 }
        closeAboutSheet(main)
        chooseAppointmentTypes(main, setup, couples = "No")
        chooseLocation(main, setup, "Downtown")
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        waitUntil { AvailabilityRoutes.blocks(server, 101).size == 4 }
        // The server's first two blocks are skipped, leaving the two made here in order.
        val starts = AvailabilityRoutes.blocks(server, 101).drop(2).map { it.get("start_time").asString }
        assertEquals(listOf("${LocalDate.now().plusDays(1)} 10:00 AM", "${LocalDate.now().plusDays(2)} 10:00 AM"), starts)
    }

    @Test
    fun editABlock() {
        val (main, calendar) = openCalendar()
        // The afternoon block is the server's second block, index 1 in the server's list below.
        val setup = editTheAfternoonBlock(main, calendar)
        chooseAppointmentTypes(main, setup, couples = "Yes")
        pickTimes(main, setup, "4:00 PM", "5:00 PM")
        waitForBlockLocation(setup)
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        // The couples flag is waited on because it is the change the save makes to this block.
        waitUntil { AvailabilityRoutes.blocks(server, 101)[1].get("allow_couples").asBoolean }
        val block = AvailabilityRoutes.blocks(server, 101)[1]
        assertTrue(block.get("start_time").asString.endsWith(" 4:00 PM"))
        assertEquals("Riverside", block.getAsJsonArray("location_bundles")[0].asJsonObject.get("name").asString)
        // The calendar shows the new times.
        waitUntil { rowText(calendar, "4:15 PM").contains("4 PM - 5 PM") }
    }

    @Test
    fun sessionLengthsLeftAsShownAreSavedAsShown() {
        val (main, calendar) = openCalendar()
        val setup = editTheAfternoonBlock(main, calendar)
        // The block takes 60 - 90 minute sessions; the slider shows that and is left alone.
        chooseAppointmentTypes(main, setup, couples = "Yes")
        waitForBlockLocation(setup)
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        waitUntil { AvailabilityRoutes.blocks(server, 101)[1].get("allow_couples").asBoolean }
        assertEquals(90, AvailabilityRoutes.blocks(server, 101)[1].get("max_session_length").asInt)
    }

    @Test
    fun theDefaultNoticeLeftAsShownIsSavedAsShown() {
        val (main, setup) = openOneDaySetup()
        // The day's defaults ask a 1 hour notice; this block has no notice of its own yet.
        AvailabilityUtils.mPersistedContinuousAvailabilityBundle!!.defaultAvailabilitySettings = InstantConfirmBlock(minAdvancedNotice = 60)
        setup.requireView().findViewById<View>(R.id.config_ic_appttypes_listener).performClick()
        val types = page<ICAppointmentTypesFragment>(main).requireView()
        // With defaults only, the first notice choice is shown as selected.
        assertTrue((types.findViewById<RadioGroup>(R.id.textview_ic_appttypes_notice_radiogroup).getChildAt(0) as RadioButton).isChecked)
        allViews(types.findViewById(R.id.textview_ic_appttypes_couplesmassage_radiogroup)).first { (it as? RadioButton)?.text == "No" }.performClick()
        types.findViewById<View>(R.id.textview_ic_appttypes_save).performClick()
        settle()
        assertTrue(showsText(setup.requireView(), "Minimum 1 hour notice"))
        // Saving without touching the notice still records the one-hour default as this block's
        // own.
        assertEquals(60, AvailabilityUtils.mPersistedCustomICSettings.minAdvancedNotice)
    }

    @Test
    fun deleteABlock() {
        // Today has no hours: the block's rows are outside them, like every row of the day.
        AvailabilityRoutes.closeDay(server, 101, LocalDate.now().dayOfWeek)
        val (main, calendar) = openCalendar()
        rowView(calendar, "4:15 PM").findViewById<View>(R.id.edit_icon).performClick()
        settle()
        val edit = page<ICEditAvailabilityFragment>(main).requireView()
        // The first tap asks again; the second deletes.
        edit.findViewById<View>(R.id.textview_button_negative).performClick()
        settle()
        // The first tap on the negative button only shows the confirmation text; the block is not
        // yet deleted.
        assertTrue(edit.findViewById<View>(R.id.textview_icedit_desc).isShown)
        edit.findViewById<View>(R.id.textview_button_negative).performClick()
        // One block is left on the server out of the two it started with.
        waitUntil { AvailabilityRoutes.blocks(server, 101).size == 1 }
        waitUntil { showsText(main.window.decorView, app.getString(R.string.ic_block_deleted)) }
        // The calendar drops the block's labels.
        waitUntil { !rowText(calendar, "4:15 PM").contains("4 PM - 5:30 PM") && !rowText(calendar, "4:30 PM").contains("Riverside") }
    }

    // ---- rules and error paths ----

    @Test
    fun anOverlappingBlockIsRefusedWithTheServersMessage() {
        val (main, calendar) = openCalendar()
        val setup = editTheAfternoonBlock(main, calendar)
        // Moved to 11 AM - 12 PM, it runs into the morning block.
        pickTimes(main, setup, "11:00 AM", "12:00 PM")
        waitForBlockLocation(setup)
        setup.requireView().findViewById<View>(R.id.button_config_ic_savebtn).performClick()
        page<ICReviewAndConfirmFragment>(main).requireView().findViewById<View>(R.id.button_icinfo).performClick()
        waitUntil { showsText(main.window.decorView, "overlap an instant confirmation block") }
        // The block still starts at 4:00 PM, so the refused save changed nothing.
        assertTrue(AvailabilityRoutes.blocks(server, 101)[1].get("start_time").asString.endsWith(" 4:00 PM"))
    }

    @Test
    fun aScreenReaderClickOnTheDaysPagesIsTaken() {
        val main = openCalendar().first
        val pages = page<InstantConfirmFragment>(main).requireView().findViewById<View>(R.id.viewpager_instantconfirmation_iccontent)
        // performAccessibilityAction returns true only when the view handles the click.
        assertTrue(pages.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    // ---- steps ----

    /** Edit icon of the 4 PM block, then Edit: the block's setup page once it shows the block's times. */
    private fun editTheAfternoonBlock(main: NavigationActivity, calendar: ICCalendarTimePickerFragment): SetupInstantConfirmFragment {
        // The 4:15 PM row belongs to the afternoon block, so its edit icon edits that block.
        rowView(calendar, "4:15 PM").findViewById<View>(R.id.edit_icon).performClick()
        settle()
        // The positive button of the edit sheet is Edit; the negative one deletes.
        page<ICEditAvailabilityFragment>(main).requireView().findViewById<View>(R.id.textview_button_positive).performClick()
        val setup = page<SetupInstantConfirmFragment>(main)
        closeAboutSheet(main)
        // The block's own times load after the page opens; the wait ends once they show.
        waitUntil { setup.view?.findViewById<TextView>(R.id.textview_config_ic_timevalue)?.text?.contains("4:00 PM") == true }
        closeAboutSheet(main)
        return setup
    }

    /** Logs in, opens My availability from the drawer and waits for today's calendar page. */
    /** Instant confirmation for one day from the calendar, on this day or the date dialog's own; its setup once the about sheet is closed. */
    private fun openOneDaySetup(day: LocalDate? = null): Pair<NavigationActivity, SetupInstantConfirmFragment> {
        val main = openCalendar().first
        tapFab(main, R.id.ic_fab_instant_confirm)
        page<AvailabilityPeriodSelectionFragment>(main).requireView()
            .findViewById<View>(R.id.availability_period_selection_singleday).performClick()
        settle()
        // shownDatePicker returns the date dialog opened by the single-day choice.
        val dialog = shownDatePicker()
        // DatePicker months run from 0, hence the minus one. With no day given, the dialog's own
        // date is kept.
        day?.let { dialog.updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val setup = page<SetupInstantConfirmFragment>(main)
        // First time: the about sheet, then (no default settings yet) once more.
        closeAboutSheet(main)
        // The time row fills once the day's settings have loaded, which is when the second sheet
        // can appear.
        waitUntil { setup.view?.findViewById<TextView>(R.id.textview_config_ic_timevalue)?.text?.isNotEmpty() == true }
        closeAboutSheet(main)
        return main to setup
    }

    private fun openCalendar(): Pair<NavigationActivity, ICCalendarTimePickerFragment> {
        val main = signIn()
        openFromDrawer(main, R.id.linearlayout_navigationactivity_myavailability)
        var today: ICCalendarTimePickerFragment? = null
        waitUntil {
            // The view pager holds calendar pages for several dates; only today's page with a view
            // is taken.
            today = fragmentTree(main).filterIsInstance<ICCalendarTimePickerFragment>()
                .firstOrNull { it.date == LocalDate.now().toString() && it.view != null }
            // The list's adapter is set only after the page has loaded its day, so that is the
            // signal to stop waiting.
            today?.view?.findViewById<RecyclerView>(R.id.recyclerview_icdatepicker_list)?.adapter != null
        }
        return main to today!!
    }

    private fun tapFab(main: NavigationActivity, option: Int) {
        val ic = page<InstantConfirmFragment>(main).requireView()
        // The main button opens the floating menu, and only then is the chosen option clickable.
        ic.findViewById<View>(R.id.ic_fab_main_menu).performClick()
        settle()
        ic.findViewById<View>(option).performClick()
        settle()
    }

    /**
     * A new test class instance is made for each test, so the set of closed sheets starts empty in
     * each one.
     */
    private val closedSheets = mutableSetOf<ICAboutFragment>()

    /** Waits for the about sheet (a new one each time) and taps its positive button. */
    private fun closeAboutSheet(main: NavigationActivity) {
        var about: ICAboutFragment? = null
        waitUntil {
            // Sheets already closed are skipped, because a dismissed sheet can still be in the
            // fragment tree with a view.
            about = fragmentTree(main).filterIsInstance<ICAboutFragment>().firstOrNull { it.view != null && it !in closedSheets }
            about != null
        }
        closedSheets += about!!
        about!!.requireView().findViewById<View>(R.id.button_aboutic_positivebtn).performClick()
        settle()
    }

    private fun chooseAppointmentTypes(main: NavigationActivity, setup: SetupInstantConfirmFragment, couples: String) {
        setup.requireView().findViewById<View>(R.id.config_ic_appttypes_listener).performClick()
        val types = page<ICAppointmentTypesFragment>(main).requireView()
        val notice = types.findViewById<RadioGroup>(R.id.textview_ic_appttypes_notice_radiogroup)
        (notice.getChildAt(0) as RadioButton).performClick()
        val couplesGroup = types.findViewById<RadioGroup>(R.id.textview_ic_appttypes_couplesmassage_radiogroup)
        // The couples choice is found by its button text, such as "Yes" or "No".
        allViews(couplesGroup).first { (it as? RadioButton)?.text == couples }.performClick()
        settle()
        types.findViewById<View>(R.id.textview_ic_appttypes_save).performClick()
        settle()
    }

    private fun chooseLocation(main: NavigationActivity, setup: SetupInstantConfirmFragment, name: String) {
        // The locations row answers once the locations are loaded.
        waitUntil { setup.requireView().findViewById<TextView>(R.id.textview_config_ic_locationsvalue).text.isNotEmpty() }
        setup.requireView().findViewById<View>(R.id.config_ic_locations_listener).performClick()
        settle()
        // Dialogs opened together with the locations page are dismissed so the list can be used.
        dismissAllDialogs()
        val locations = page<ICLocationBundleFragment>(main).requireView()
        val list = locations.findViewById<RecyclerView>(R.id.recyclerview_ic_locations_bundleslist)
        waitUntil { showsText(list, name) }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.icbundle_name).text == name }
            .findViewById<View>(R.id.icbundle_checkbox).performClick()
        locations.findViewById<View>(R.id.textview_ic_locations_save).performClick()
        settle()
        // The setup's locations row lists the chosen location once the page is saved.
        assertTrue(setup.requireView().findViewById<TextView>(R.id.textview_config_ic_locationsvalue).text.contains(name))
    }

    /**
     * Save answers only once the locations are loaded and the block's own (Riverside) is marked;
     * they come in a call of their own, which may answer after the block's times.
     */
    private fun waitForBlockLocation(setup: SetupInstantConfirmFragment) =
        waitUntil { setup.requireView().findViewById<TextView>(R.id.textview_config_ic_locationsvalue).text.contains("Riverside") }

    /** Opens the time row's picker, turns its wheels to these times and saves. */
    private fun pickTimes(main: NavigationActivity, setup: SetupInstantConfirmFragment, startAt: String, endAt: String) {
        setup.requireView().findViewById<View>(R.id.constraintlayout_config_ic_singleday_timecontainer).performClick()
        val picker = page<BottomModalTimePickerFragment>(main).requireView()
        val start = picker.findViewById<NumberPicker>(R.id.timepicker_ga_starttimepicker)
        val end = picker.findViewById<NumberPicker>(R.id.timepicker_ga_endtimepicker)
        // displayedValues index 0 is shown for minValue, so a label's index plus minValue gives
        // its value.
        start.value = start.minValue + start.displayedValues.indexOfFirst { it.equals(startAt, ignoreCase = true) }
        end.value = end.minValue + end.displayedValues.indexOfFirst { it.equals(endAt, ignoreCase = true) }
        picker.findViewById<View>(R.id.textview_timepicker_save).performClick()
        settle()
    }

    /** The calendar row starting at this time (e.g. "10:15 AM"), laid out. */
    private fun rowView(calendar: ICCalendarTimePickerFragment, time: String): View {
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.recyclerview_icdatepicker_list)
        val (hour, minute) = java.time.LocalTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US))
            .let { it.hour to it.minute }
        // Rows here start at 6:00 AM, four per hour. For example, "10:15 AM" gives (10 - 6) * 4 +
        // 15 / 15 = 17, and "7:00 AM" gives 4.
        val position = (hour - 6) * 4 + minute / 15
        return row(list, position)
    }

    /**
     * Only visible texts are joined, so hidden labels of a row do not match.
     */
    private fun rowText(calendar: ICCalendarTimePickerFragment, time: String): String =
        allViews(rowView(calendar, time)).filter { it is TextView && it.isShown }.joinToString(" | ") { (it as TextView).text }

    private fun rowTextAt(list: RecyclerView, position: Int): String =
        allViews(row(list, position)).filter { it is TextView && it.isShown }.joinToString(" | ") { (it as TextView).text }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the list bind the row, and the wait then holds until the holder
        // exists.
        list.scrollToPosition(position)
        var found: View? = null
        waitUntil {
            found = list.findViewHolderForAdapterPosition(position)?.itemView
            found != null
        }
        return found!!
    }

    private inline fun <reified T : Fragment> page(main: NavigationActivity): T {
        var found: T? = null
        waitUntil {
            // The last fragment of this type with a view is the newest page, so a page reopened
            // later replaces an older one still in the tree.
            found = fragmentTree(main).filterIsInstance<T>().lastOrNull { it.view != null }
            found != null
        }
        // settle lets the page finish its first layout before callers click in it.
        settle()
        return found!!
    }
}
