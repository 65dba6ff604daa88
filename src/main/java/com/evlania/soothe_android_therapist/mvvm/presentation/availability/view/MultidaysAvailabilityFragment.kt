/*
 * Lets the user set a start and end time for each of a run of consecutive days starting today, in
 * one of two flows chosen by the "availability_flow_type" argument. In the general flow it loads
 * saved times from the activity-scoped AvailabilitySharedViewModel, merges them into default rows,
 * validates the edited rows and posts them back, observing the same LiveData for both results. In
 * the instant-confirm multi-day flow, rows start disabled and the Continue button looks active
 * only once a row is enabled; Continue then hands the enabled rows to the view model and opens the
 * setup screen. Rows live in one list shared with AvailabilityAdapter, which calls back into
 * showTimePickerDialog and updateContinueButtonState, and picker results return through a fragment
 * result keyed "pickerTime".
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.availability.AvailabilityAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentGeneralAvailabilityBinding
import com.evlania.soothe_android_therapist.interfaces.UpdateAvailabilityInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.ICAboutFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalTimePickerFragment
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Also implements UpdateAvailabilityInterface, so code holding this fragment through that
 * interface can trigger the Continue button's action.
 */
class MultidaysAvailabilityFragment : BaseFragment(), UpdateAvailabilityInterface {
    private lateinit var mAvailabilityViewModel: AvailabilitySharedViewModel
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing while no view exists.
     */
    var binding: FragmentGeneralAvailabilityBinding? = null

    private var mAdapter: AvailabilityAdapter? = null
    /**
     * Holds one row per CalendarDayOfWeek entry, built by setupLogic; the adapter receives this
     * same list instance, so edits made here appear after a notify call.
     */
    private var mAvailabilities: ArrayList<Availability>? = null
    private var mShowUnavail = false
    /**
     * These are defaults for missing arguments; both are overwritten in onViewCreated before any
     * other method reads them.
     */
    private var mClickSource = "availability"
    private var mFlowType = "GENERAL_AVAILABILITY"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_general_availability, container, false)
        // Keeps the soft keyboard hidden when this screen appears.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGeneralAvailabilityBinding.bind(view)
        // Scoped to the activity rather than the fragment, so its data outlives this fragment and
        // is reachable from other fragments of the same activity.
        mAvailabilityViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            AvailabilitySharedViewModel::class.java)

        // The flow type must be read before setupLogic, because the default hours and the layout
        // branch on it; setupLogic must in turn run before setupUI, which builds the title and
        // adapter from the list.
        mClickSource = requireArguments().getString("click_source") ?: "availability"
        mFlowType = requireArguments().getString("availability_flow_type") ?: "GENERAL_AVAILABILITY"

        setupLogic()
        setupUI()

        // Clears any open progress dialog first; only the general flow then shows one, which
        // getAvailabilitiesObs dismisses when a result arrives.
        ViewUtils.dismissProgressDialog()
        if (mFlowType == "GENERAL_AVAILABILITY") {
            ViewUtils.showProgressDialog()
            mAvailabilityViewModel.getAvailabilities()
            // Registered with viewLifecycleOwner, so delivery stops once the view is destroyed.
            mAvailabilityViewModel.generalOffersResponse.observe(viewLifecycleOwner, getAvailabilitiesObs)
            AppTracking.Availability.availabilityGeneralView("R.layout.fragment_general_availability", mClickSource)
        } else {
            AppTracking.Availability.icMultidaysSetupView("R.layout.fragment_general_availability", mClickSource, true)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Merges the saved availabilities into the default rows instead of replacing them, so each row
     * keeps its own date and copies only enabled, hour and minute. A day missing from the response
     * is disabled and keeps its default times. A day that is present but has a null start falls
     * back to 8:00, and a null end falls back to 0:00. For example, a saved 9:30 start turns the
     * row's 8:00 default into 9:30 on the same date.
     */
    private val getAvailabilitiesObs = Observer<CustomTripleTuple<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The success payload is expected to be a map from the day key produced by
                // getDayOfWeek to that day's Availability; any other type makes this cast throw.
                val availabilityList = it?.response as java.util.LinkedHashMap<String, Availability>
                mAvailabilities?.forEach {
                    val isInstantConfirmMultiDayEnabled = mFlowType.equals("INSTANT_CONFIRM_MULTI_DAYS")
                    val availabilityKey = it.getDayOfWeek(false, isInstantConfirmMultiDayEnabled)
                    if (!availabilityList.containsKey(availabilityKey)) {
                        it.enabled = false
                    } else {
                        it.enabled = availabilityList[availabilityKey]?.enabled == true
                        it.start?.set(Calendar.HOUR_OF_DAY, availabilityList[availabilityKey]?.start?.get(Calendar.HOUR_OF_DAY) ?: 8)
                        it.start?.set(Calendar.MINUTE, availabilityList[availabilityKey]?.start?.get(Calendar.MINUTE) ?: 0)
                        it.end?.set(Calendar.HOUR_OF_DAY, availabilityList[availabilityKey]?.end?.get(Calendar.HOUR_OF_DAY) ?: 0)
                        it.end?.set(Calendar.MINUTE, availabilityList[availabilityKey]?.end?.get(Calendar.MINUTE) ?: 0)
                    }
                }
                // Redraws every row, since any of them may have changed.
                mAdapter?.notifyDataSetChanged()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Failures go to the view model together with the host activity; this cast
                // requires the fragment to be hosted by NavigationActivity.
                mAvailabilityViewModel.handleFailureResponse(requireActivity() as NavigationActivity, it.error)
            }
        }
    }

    /**
     * Runs after postGeneralAvailabilities. On success it logs the edit, shows a positive banner
     * and publishes the "general_offers" result. It then removes the full-screen fade fragment
     * from the activity.
     */
    private val postAvailabilitiesObs = Observer<CustomTripleTuple<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                AppTracking.Availability.availabilityGeneralEdit("R.layout.fragment_general_offers", mClickSource)

                val nActivity = requireActivity() as NavigationActivity
                nActivity.customBannerCreatorInstance?.createAndShowSimpleBanner(
                    nActivity.getString(R.string.ga_custom_banner_availability_updated),
                    nActivity.mContext?.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH,
                    null)
                nActivity.customBannerCreatorInstance?.snackbar?.show()

                // The result is set on the activity's fragment manager, so a listener registered
                // there for "general_offers" gets the flag even after this fragment is gone.
                requireActivity().supportFragmentManager.setFragmentResult("general_offers", Bundle().apply { putBoolean("update_not_available_for_ga", true) })
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                mAvailabilityViewModel.handleFailureResponse(requireActivity() as NavigationActivity, it.error)
            }
        }
    }

    /**
     * Builds the default rows, with row i on the date i days from now. The general flow uses an
     * 8:00 start and a 0:00 end; other flows use 10:00 to 20:00. Seconds and milliseconds are
     * zeroed, so only hour and minute stay set. For i = 2 in the instant-confirm flow, the row
     * runs from 10:00 to 20:00 two days after today.
     */
    private fun setupLogic() {
        mAvailabilities = ArrayList()
        // Each day of week
        for (i in AvailabilityFragment.CalendarDayOfWeek.entries.indices) {
            val availability = Availability()

            // Default start calendar time
            val startHour = if (mFlowType == "GENERAL_AVAILABILITY") 8 else 10
            val startCal = GregorianCalendar.getInstance() as GregorianCalendar
            // Calendar.add carries over into the next month or year, so a row near a month's end
            // still lands on the correct later date.
            startCal.add(Calendar.DAY_OF_YEAR, i)
            startCal[Calendar.HOUR_OF_DAY] = startHour
            startCal[Calendar.MINUTE] = 0
            startCal[Calendar.SECOND] = 0
            startCal[Calendar.MILLISECOND] = 0
            availability.start = startCal

            // Default end calendar time
            val endHour = if (mFlowType == "GENERAL_AVAILABILITY") 0 else 20
            val endCal = GregorianCalendar.getInstance() as GregorianCalendar
            endCal.add(Calendar.DAY_OF_YEAR, i)
            endCal[Calendar.HOUR_OF_DAY] = endHour
            endCal[Calendar.MINUTE] = 0
            endCal[Calendar.SECOND] = 0
            endCal[Calendar.MILLISECOND] = 0
            availability.end = endCal
            mAvailabilities?.add(availability)
        }
    }

    private fun setupUI() {
        // Shows the short name of the device's default time zone in its standard-time form, since
        // false excludes daylight time.
        binding?.multidayAvailabilityTimezoneLabel?.text = getString(R.string.setup_ic_timezone, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        binding?.multidaysClosebtn?.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        // In the general flow the info button publishes a bottom-modal event on RxBus; in the
        // other flows it opens the instant-confirm about screen from the bottom.
        if (mFlowType == "GENERAL_AVAILABILITY") {
            binding?.multidaysInfobtn?.setOnClickListener {
                val title = mContext.getString(R.string.bottom_modal_singledesc_singleaction_title)
                RxBus.publish(RxBusEventType.LoadBottomModalSingleDescSingleButtonFragment(title, "bottom_modal_singledesc_singleaction_fragment"))
            }
            binding?.multidaysAvailabilityTitle?.text = getString(R.string.general_availability_title)
            binding?.multidaysAvailabilityDesc?.text = getString(R.string.general_availability_desc)
        } else {
            binding?.multidaysInfobtn?.setOnClickListener { (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                ICAboutFragment.newInstance(false, false),
                "about_ic_fragment",
                R.anim.enter_from_bottom, R.anim.exit_to_bottom) }
            // Prints the first and last rows' dates as month/day without leading zeros; if a start
            // is missing, time zero is printed instead.
            val shortMDFormat = DateTimeFormat.forPattern("M/d")
            binding?.multidaysAvailabilityTitle?.text = getString(R.string.setup_ic_multidays_title,
                shortMDFormat.print(mAvailabilities?.first()?.start?.timeInMillis ?: 0L),
                shortMDFormat.print(mAvailabilities?.last()?.start?.timeInMillis ?: 0L))
            binding?.multidaysAvailabilityDesc?.text = getString(R.string.setup_ic_multidays_desc)
            // Rows start disabled in this flow, so the user picks the days and the Continue button
            // begins inactive.
            if (mFlowType == "INSTANT_CONFIRM_MULTI_DAYS") {
                mAvailabilities?.forEach { it.enabled = false }
            }
        }

        // Setup RecyclerView stuff
        mAdapter = AvailabilityAdapter(this, mAvailabilities ?: arrayListOf(), ::showTimePickerDialog, ::updateContinueButtonState, mFlowType)
        binding?.multidaysAvailabilityEntrydaysCalendar?.setHasFixedSize(true)
        binding?.multidaysAvailabilityEntrydaysCalendar?.layoutManager = LinearLayoutManager(mContext)
        binding?.multidaysAvailabilityEntrydaysCalendar?.itemAnimator = DefaultItemAnimator()
        // The adapter was given the row list plus callbacks for opening a row's time picker and
        // refreshing the Continue button.
        binding?.multidaysAvailabilityEntrydaysCalendar?.adapter = mAdapter

        // Set click listener for Continue button.
        setupContinueButtonClickListener()
        // Sets the button's initial look; this has an effect only in the instant-confirm multi-day
        // flow.
        updateContinueButtonState()
    }

    /**
     * Writes the picked times into the row at position and redraws only that row.
     */
    private fun setTimePickerTime(startHour: Int, startMin: Int, endHour: Int, endMin: Int, position: Int) {
        val availability = mAvailabilities?.get(position)
        availability?.set24HourMinute(startHour, startMin, endHour, endMin)
        mAdapter?.notifyItemChanged(position)
    }

    /**
     * Registers the "pickerTime" listener before opening the picker. Registering again under the
     * same key replaces the earlier listener, so a result goes to the row whose position was
     * captured last. The listener is tied to this fragment's lifecycle.
     */
    internal fun showTimePickerDialog(position: Int) {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pickerTime", this, { _: String, bundle: Bundle ->
                val returnedStartTime = DateTimeUtils.sanitizeStringIntoDateTime(bundle.getString("startTime"))
                val returnedEndTime = DateTimeUtils.sanitizeStringIntoDateTime(bundle.getString("endTime"))
                // Both times are parsed from the returned strings, and the !! here requires both
                // to parse.
                setTimePickerTime(returnedStartTime!!.hourOfDay, returnedStartTime.minuteOfHour, returnedEndTime!!.hourOfDay, returnedEndTime.minuteOfHour, position)
            })
        val title = getFragmentTitle(position, mAvailabilities)
        val selectedStartTime = mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.START)
        var selectedEndTime = mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.END)

        // When the row has no end time, the picker opens with the end one hour after the start; a
        // 10:00 start gives 11:00.
        if (selectedEndTime != null) selectedEndTime = mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.END)
        else selectedEndTime = mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.START)!!.plusHours(1)

        // The picker is wrapped in a bottom modal container and shown over the screen on a fade
        // background.
        val modalTimePickerFragment = BottomModalContainerFragment(BottomModalTimePickerFragment.newInstance(title, selectedStartTime, selectedEndTime, "AVAILABILITY_SELECTION_TIME_PICKER"), "bottom_modal_timepicker_fragment", false, true)
        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            fragment = modalTimePickerFragment,
            fragmentTag = "bottom_modal_fragment",
            enterAnimId = R.anim.enter_from_bottom,
            exitAnimId = R.anim.exit_to_bottom)
    }

    /**
     * Builds the picker title from the row's day name: the first letter is title-cased with US
     * rules and " Hours" is appended, so "monday" becomes "Monday Hours". A null or empty name is
     * appended as its string form.
     */
    private fun getFragmentTitle(position: Int, mAvailabilities: ArrayList<Availability>?) =
        StringBuilder().apply {
            val dayOfWeek = mAvailabilities?.get(position)?.getDayOfWeek(false, false)
            if (dayOfWeek != null && dayOfWeek.isNotEmpty()) {
                append(dayOfWeek[0].let { if(it.isLowerCase()) it.titlecase(Locale.US) else it.toString() } + dayOfWeek.substring(1))
            } else {
                append(dayOfWeek.toString())
            }
            append(" Hours")
        }.toString()

    /**
     * In the general flow, if any enabled row fails isValid, nothing is posted and this method
     * shows no message. Otherwise it stores the preference, shows a progress dialog, posts the
     * rows and attaches postAvailabilitiesObs. In the instant-confirm multi-day flow, it opens the
     * setup fragment, with calendar navigation on only for the "availability" source, and passes
     * the enabled rows to the view model. Other flows do nothing here.
     */
    private fun setupContinueButtonClickListener() {
        binding?.multidaysAvailabilityUpdatebutton?.setOnClickListener {
            if (mFlowType == "GENERAL_AVAILABILITY") {
                // validate the start and end times
                var isStartEndTimeValid: Boolean = true
                for (i in mAvailabilities!!.indices) {
                    if (mAvailabilities!![i].enabled && !mAvailabilities!![i].isValid()) {
                        isStartEndTimeValid = false
                    }
                }

                if (isStartEndTimeValid) {
                    // update the unavail preference
                    SootheApplication.putValue("show_unavail", mShowUnavail)
                    // Saves mShowUnavail under "show_unavail" before the post starts.
                    ViewUtils.showProgressDialog()
                    mAvailabilityViewModel.postGeneralAvailabilities(mAvailabilities!!)
                    mAvailabilityViewModel.generalOffersResponse.observe(viewLifecycleOwner, postAvailabilitiesObs)
                }
            } else if (mFlowType == "INSTANT_CONFIRM_MULTI_DAYS") {
                // pass on the data and move to next fragment
                (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                    SetupInstantConfirmFragment(isEditFlow = false, isCalendarNavigation = (mClickSource == "availability"), needsAboutICSheetDisplay = false, mClickSource, "INSTANT_CONFIRM_MULTI_DAYS"),
                    "ic_setup_fragment",
                    removeInfoMetaViewButton = false,
                    R.anim.enter_from_right, R.anim.exit_to_right)
                // Only the enabled rows go into a new list, so toggling rows afterwards doesn't
                // change which rows were handed over; the Availability objects themselves are
                // shared.
                val enabledAvailabilities = ArrayList(mAvailabilities!!.filter { it.enabled })
                mAvailabilityViewModel.setMultiDayTimesArray(enabledAvailabilities)
            }
        }
    }

    /**
     * Reuses the Continue button's click path, so the same validation and flow branching apply,
     * including the no-op listener when it is disabled.
     */
    override fun updateAvailability() {
        binding?.multidaysAvailabilityUpdatebutton?.performClick()
    }

    /**
     * Only the instant-confirm multi-day flow changes the button; other flows keep the listener
     * set by setupContinueButtonClickListener. With at least one enabled row, the button is styled
     * active, and its listener reinstalls the real click handler and then clicks again so that
     * handler runs. With none, it gets disabled colors and a listener that does nothing.
     */
    internal fun updateContinueButtonState() {
        if (mFlowType == "INSTANT_CONFIRM_MULTI_DAYS") {
            val shouldEnable = mAvailabilities?.firstOrNull { it.enabled }
            binding?.multidaysAvailabilityUpdatebutton?.let {
                if (shouldEnable != null) {
                    it.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_on)
                    it.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
                    it.setOnClickListener {
                        setupContinueButtonClickListener()
                        it.performClick()
                    }
                } else {
                    it.background = ContextCompat.getDrawable(mContext, R.drawable.ripple_button_color_disabled)
                    it.setTextColor(ContextCompat.getColor(mContext, R.color.gray400_grey))
                    it.setOnClickListener {}
                }
            }
        }
    }

    /**
     * Generic callback with one method for a response, which may be null, and one for a
     * CustomError.
     */
    interface GeneralOffersCallback<T> {
        fun onOperationComplete(response: T?)

        fun onOperationFail(error: CustomError?)
    }
}
