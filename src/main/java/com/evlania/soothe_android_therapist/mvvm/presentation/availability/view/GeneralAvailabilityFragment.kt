/*
 * Shows a week of availability rows that the user can view, edit through a bottom time picker, and
 * send back through the shared availability view model. onViewCreated requests the saved
 * availability and observes the response LiveData; bindViews builds seven local rows and hands
 * that same list to the adapter, so every later change is made in place and then redrawn with a
 * notify call. The update button checks every enabled row, swaps the observer on the same LiveData
 * from the load handler to the post handler, and posts the list. On success it shows a banner,
 * sends a fragment result and closes the full-screen container; failures go to
 * handleFailureResponse.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.AvailabilityAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentGeneralAvailabilityBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.UpdateAvailabilityInterface
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel.AvailabilitySharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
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

import java.util.GregorianCalendar
import java.util.Locale

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

/**
 * Acts as the callback for the adapter's rows and for outside requests to send the update
 * (updateAvailability).
 */
class GeneralAvailabilityFragment : BaseFragment(), UpdateAvailabilityInterface,
    AvailabilityAdapter.AvailabilityInterface {
    /**
     * Scoped to the activity, so other fragments of the same activity get this instance and its
     * LiveData.
     */
    private lateinit var mAvailabilityViewModel: AvailabilitySharedViewModel
    /**
     * Null until bindViews runs, then always seven rows; the adapter holds this same list, so
     * edits here show once the adapter is notified.
     */
    private var mAvailabilities: ArrayList<Availability>? = null
    private var mAdapter: AvailabilityAdapter? = null

    var binding: FragmentGeneralAvailabilityBinding? = null
    /**
     * Written to application storage under "show_unavail" when an update is sent.
     */
    private var show_unavail: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_general_availability, container, false)

        // Keeps the soft keyboard hidden while this screen is open.
        requireActivity().window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return (v)
    }

    /**
     * Copies the server values onto the local rows, matching them by the day string from
     * getDayOfWeek(false). Only enabled, hour and minute are copied, so each row keeps its own
     * date. A missing start hour falls back to 8 and every other missing field to 0. For example,
     * a server row of 09:30–17:00 turns a local 08:00–00:00 row into 09:30–17:00, while a day
     * missing from the map is disabled.
     */
    private val getAvailabilitiesObs = Observer<CustomTripleTuple<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // A response that is not a LinkedHashMap throws ClassCastException here.
                val map = it.response as LinkedHashMap<String, Availability>
                // LiveData delivers only once the view lifecycle is STARTED, which is after
                // onViewCreated has run bindViews, so the list is already built here.
                for (av in mAvailabilities!!) {
                    val day_av = av.getDayOfWeek(false)
                    if (map.containsKey(day_av)) {
                        av.enabled = map[day_av]!!.enabled
                        av.start?.set(
                            GregorianCalendar.HOUR_OF_DAY,
                            map[day_av]?.start?.get(GregorianCalendar.HOUR_OF_DAY) ?: 8
                        )
                        av.start?.set(
                            GregorianCalendar.MINUTE, map[day_av]?.start?.get(
                                GregorianCalendar.MINUTE
                            ) ?: 0
                        )
                        av.end?.set(
                            GregorianCalendar.HOUR_OF_DAY, map[day_av]?.end?.get(
                                GregorianCalendar.HOUR_OF_DAY
                            ) ?: 0
                        )
                        av.end?.set(
                            GregorianCalendar.MINUTE, map[day_av]?.end?.get(
                                GregorianCalendar.MINUTE
                            ) ?: 0
                        )
                    } else {
                        av.enabled = false
                    }
                }
                // The whole list is redrawn because any row may have changed.
                mAdapter?.notifyDataSetChanged()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                handleFailureResponse(it.error)
            }
            else -> {
            }
        }
    }


    /**
     * Attached only by the update button, after the load observer has been removed, so this
     * handles the post response.
     */
    private val postAvailabilitiesObs = Observer<CustomTripleTuple<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                AppTracking.Availability.availabilityGeneralEdit("R.layout.fragment_general_offers",clickSource)
                val customBannerCreatorInstance =
                    (requireActivity() as NavigationActivity).getCustomBannerCreatorInstance()!!
                createCustomBanner(
                    customBannerCreatorInstance,
                    mContext.getString(R.string.ga_custom_banner_availability_updated),
                    mContext.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH
                )
                // A listener registered for "general_offers" on the activity's FragmentManager
                // receives update_not_available_for_ga = true.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "general_offers",
                    bundleOf("update_not_available_for_ga" to true)
                )
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment(false)
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                handleFailureResponse(it.error)
            }
            else -> {
            }
        }
    }

    /**
     * Fills the activity's shared banner creator with the text, button label and type, with no
     * action callback, then shows its snackbar.
     */
    private fun createCustomBanner(
        customBannerInstance: CustomBannerCreator,
        desc: String,
        buttonText: String,
        bannerType: CustomBannerCreator.Companion.BannerType,
    ) {
        customBannerInstance.createAndShowSimpleBanner(desc, buttonText, bannerType, null)
        customBannerInstance.getSnackbar().show()
    }

    /**
     * Steps run in order: bind the view, get the view model, show progress, request the data,
     * observe the response, then build the list and adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGeneralAvailabilityBinding.bind(view)

        mAvailabilityViewModel = ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity())
        )[AvailabilitySharedViewModel::class.java]

        // The progress dialog is dismissed by whichever observer gets the next response.
        ViewUtils.showProgressDialog()
        mAvailabilityViewModel.getAvailabilities()
        mAvailabilityViewModel.getGeneralOffersResponse()
            .observe(viewLifecycleOwner, getAvailabilitiesObs)

        AppTracking.Availability.availabilityGeneralView("R.layout.activity_account_menu",clickSource)

        bindViews()
    }

    /**
     * loadDefaultAvailabilities must run first, because the adapter below takes mAvailabilities
     * with !!.
     */
    private fun bindViews() {
        loadDefaultAvailabilities()
        // Both header buttons only publish RxBus events; whoever subscribes handles the navigation
        // and the modal.
        binding?.imageviewGaClosebtn?.setOnClickListener { RxBus.publish(RxBusEventType.PopBackStack()) }

        binding?.imageviewGaInfobtn?.setOnClickListener {
            val modalTitle =
                mContext.getString(R.string.bottom_modal_singledesc_singleaction_title)
            RxBus.publish(
                RxBusEventType.LoadBottomModalSingleDescSingleButtonFragment(
                    modalTitle, "bottom_modal_singledesc_singleaction_fragment"
                )
            )
        }

        // The adapter gets the fragment's own list, not a copy, so rows the load observer changes
        // are the rows it draws.
        mAdapter = AvailabilityAdapter(
            mContext = this,
            mAvailabilities = mAvailabilities!!,
            mAvailabilityInterface = this
        )
        binding?.recyclerviewGeneralavailabilityCalendar?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
        }

        // A disabled row is never checked. If any enabled row fails isValid, the click does
        // nothing and shows no message.
        binding?.textviewGeneralavailabilityUpdatebutton?.setOnClickListener {
            var is_all_valid = true
            for (av in mAvailabilities!!) {
                if (av.enabled && !av.isValid()) {
                    is_all_valid = false
                }
            }
            if (is_all_valid) {
                SootheApplication.putValue("show_unavail",show_unavail)
                ViewUtils.showProgressDialog()
                // The load observer is removed first because both handlers read the same LiveData;
                // otherwise the post response would reach the load handler and be cast to a map.
                mAvailabilityViewModel.getGeneralOffersResponse()
                    .removeObserver(getAvailabilitiesObs)
                mAvailabilityViewModel.postAvailabilities(
                    mAvailabilities
                )
                mAvailabilityViewModel.getGeneralOffersResponse()
                    .observe(viewLifecycleOwner, postAvailabilitiesObs)
            }
        }

    }

    /**
     * Builds one row per DAY_OF_WEEK value (seven), starting from today rather than Sunday. Row i
     * is dated today plus i days, from 08:00:00.000 to 00:00:00.000 on that date; for example, if
     * today is Monday, row 2 is Wednesday 08:00 to Wednesday 00:00.
     */
    private fun loadDefaultAvailabilities() {
        mAvailabilities = ArrayList<Availability>()
        for (i in DAY_OF_WEEK.values().indices) {
            val availability = Availability()
            val startDate = GregorianCalendar.getInstance() as GregorianCalendar
            startDate.add(GregorianCalendar.DATE, i)
            startDate[GregorianCalendar.HOUR_OF_DAY] = 8
            startDate[GregorianCalendar.MINUTE] = 0
            startDate[GregorianCalendar.SECOND] = 0
            startDate[GregorianCalendar.MILLISECOND] = 0
            availability.start = startDate

            val endDate = GregorianCalendar.getInstance() as GregorianCalendar
            endDate.add(GregorianCalendar.DATE, i)
            endDate[GregorianCalendar.HOUR_OF_DAY] = 0
            endDate[GregorianCalendar.MINUTE] = 0
            endDate[GregorianCalendar.SECOND] = 0
            endDate[GregorianCalendar.MILLISECOND] = 0
            availability.end = endDate
            mAvailabilities?.add(availability)
        }
    }

    /**
     * The names are read through the application context when the enum is first used, so they keep
     * the language in effect at that moment. This file only uses the count of values.
     */
    enum class DAY_OF_WEEK(val value: String) {
        SUNDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_sunday))),
        MONDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_monday))),
        TUESDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_tuesday))),
        WEDNESDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_wednesday))),
        THURSDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_thursday))),
        FRIDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_friday))),
        SATURDAY(StringUtils.capitalize(SootheApplication.getAppContext().resources.getString(R.string.all_saturday)))
    }

    enum class TIME_SECTION {
        START, END
    }


    /**
     * Writes the picked times onto one row and redraws only that row.
     */
    private fun setTimePickerTime(
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        position: Int,
    ) {
        val availability = mAvailabilities?.get(position)
        availability?.set24HourMinute(startHour, startMin, endHour, endMin)
        mAdapter?.notifyItemChanged(position)
    }

    /**
     * Registers the "pickerTime" result listener on the activity's FragmentManager with this
     * fragment as its lifecycle owner. A new registration for the same key replaces the old one,
     * so the result goes to the row last opened. Both result strings must parse to dates, or the
     * !! calls throw. The picker is then opened with this row's start and end times as its two
     * values.
     */
    override fun showTimePickerDialog(position: Int) {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pickerTime",
            this
        )
        { _, result ->
            val startTime = DateTimeUtils.convertStringToDateTime(result.getString("startTime"))
            val endTime = DateTimeUtils.convertStringToDateTime(result.getString("endTime"))

            setTimePickerTime(
                startTime!!.hourOfDay,
                startTime.minuteOfHour,
                endTime!!.hourOfDay,
                endTime.minuteOfHour,
                position
            )
        }

        val modalTitle = getFragmentTitle(position, mAvailabilities)
        // Each call builds the row's start DateTime again from its calendar.
        val minValue = mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.START)
        // Without an end time, the picker proposes one hour after the start
        val maxValue =
            if (mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.END) != null) {
                mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.END)
            } else {
                (mAvailabilities?.get(position)?.getDateTime(Availability.TIME_SECTION.START) as DateTime).plusHours(1)
            }
        // The picker is wrapped in the bottom-modal container and shown in the activity's
        // full-screen fade layer, entering and leaving from the bottom.
        val fragment = BottomModalContainerFragment(
            BottomModalTimePickerFragment.newInstance(
                modalTitle, minValue, maxValue,
                BottomModalTimePickerFragment.Companion.TimePickerType.GENERAL_AVAILABILITY_TIME_PICKER.name
            ),
            "bottom_modal_timepicker_fragment",
            false,
            true
        )
        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            fragment,
            "bottom_modal_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }

    /**
     * Returns the row's day string with its first letter in title case, using Locale.US, and the
     * rest unchanged; for example, "monday" becomes "Monday". An empty day stays empty. A null
     * list or null day gives the text "null" through toString. An out-of-range position throws.
     */
    private fun getFragmentTitle(
        position: Int, availabilities: java.util.ArrayList<Availability>?,
    ): String {
        var bottomModalTitle: String? = null
        bottomModalTitle = availabilities?.let { availabilities.get(position) }?.let {
            it.getDayOfWeek(false)?.let { day ->
                if (day.isNotEmpty()) {
                    day[0].let { first ->
                        if (first.isLowerCase()) first.titlecase(Locale.US) else first.toString()
                    } + day.substring(1)
                } else {
                    day
                }
            }
        }
        return bottomModalTitle.toString()
    }


    /**
     * Success delivers a value of type T; failure delivers a CustomError.
     */
    interface GeneralOffersCallback<T> {
        fun onOperationComplete(response: T)
        fun onOperationFail(error: CustomError)
    }

    /**
     * Calls the update button's click handler, so this path runs the same checks and post as a
     * tap. It does nothing once the view binding is cleared.
     */
    override fun updateAvailability() {
        binding?.textviewGeneralavailabilityUpdatebutton?.performClick()
    }

    /**
     * If the device is offline, it shows a dialog with the server message, or the no-internet
     * text if there is none. Otherwise it shows a dialog only for "server_error_code", and a
     * banner for anything else. Both dialogs pop the back stack when OK is pressed.
     */
    private fun handleFailureResponse(error: CustomError?) {
        // Connectivity is checked first, so an offline device gets the offline dialog even when
        // the error carries "server_error_code".
        if (!(requireActivity() as BaseActivity).isDeviceConnected()) {
            val customAlertDialogBuilder = CustomAlertDialog.Builder(
                mContext, getString(R.string.title_whoops), error?.errorMessage
                    ?: getString(R.string.app_no_internet_connection_message)
            )
            customAlertDialogBuilder.setSingle(object : MessageCallback {
                override fun onConfirm() {
                    RxBus.publish(RxBusEventType.PopBackStack())
                }
            }, getString(R.string.button_ok))
                .build().show()
        } else if (error?.errorCode == "server_error_code") {
            // When server throws error
            val customAlertDialogBuilder = CustomAlertDialog.Builder(
                mContext, getString(R.string.title_sorry),
                error?.errorMessage ?: getString(R.string.phone_bridge_error)
            )
            customAlertDialogBuilder.setSingle(object : MessageCallback {
                override fun onConfirm() {
                    RxBus.publish(RxBusEventType.PopBackStack())
                }
            }, getString(R.string.button_ok))
                .build().show()
        } else {
            // A null error or message shows the text "null" in the banner, since toString is
            // called on it.
            val customBannerCreatorInstance =
                (requireActivity() as NavigationActivity).getCustomBannerCreatorInstance()!!
            createCustomBanner(
                customBannerCreatorInstance,
                error?.errorMessage.toString(),
                mContext.getString(R.string.banner_warning_btn_done),
                CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
            )
        }
    }


    /**
     * clickSource is shared by every instance of this fragment. Each newInstance call overwrites
     * it, so tracking always uses the source from the most recent call; the default is
     * "availability".
     */
    companion object {
        var clickSource = "availability"
        fun newInstance(clickSource:String="availability") : GeneralAvailabilityFragment {
            this.clickSource = clickSource
            return GeneralAvailabilityFragment()
        }
    }

    /**
     * The view binding is dropped because the fragment can outlive its view. The click handlers
     * and updateAvailability use binding?., so they do nothing after this.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
