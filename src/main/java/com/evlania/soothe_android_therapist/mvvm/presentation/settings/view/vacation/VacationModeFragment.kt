/*
 * Lets the user start or end a vacation period from the settings screen. onViewCreated binds the
 * layout, takes the activity-scoped SettingsSharedViewModel if newInstance did not supply one,
 * reads the "setting" argument and calls setupLogic. setupLogic shows either a summary of the
 * active vacation or start and end date pickers. The confirm button then either cancels the
 * vacation or saves the picked dates through the view model, and watches the therapist settings
 * response with one of two observers built in init. Picked dates live in the start and end year,
 * month and day fields, with months stored 1-based.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.vacation

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentVacationModeBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.Calendar

class VacationModeFragment : BaseFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through ?. so
     * callbacks that arrive after the view is gone leave the views untouched.
     */
    var binding: FragmentVacationModeBinding? = null
    /**
     * Both flags turn true only when the user confirms a date in the matching picker; saving needs
     * both, so the default of today is never sent unless it was picked.
     */
    private var mSetEndDate = false
    private var mSetStartDate = false
    private var mSetting: Setting? = null
    /**
     * Used only to seed the start and end fields with today's date when the fragment is
     * constructed.
     */
    private val c: Calendar = Calendar.getInstance()
    private var mStartYear = c.get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0, so one is added to keep months 1-based here (January is 1);
     * the pickers subtract it again when opening.
     */
    private var mStartMonth = c.get(Calendar.MONTH) + 1
    private var mStartDay = c.get(Calendar.DAY_OF_MONTH)
    private var mEndYear = c.get(Calendar.YEAR)
    private var mEndMonth = c.get(Calendar.MONTH) + 1
    private var mEndDay = c.get(Calendar.DAY_OF_MONTH)
    /**
     * lateinit, but assigned in init, so both observers exist before any click can use them.
     */
    private lateinit var mSaveVacationsObserver: Observer<ServiceResponse<Any>>
    private lateinit var mCancelVacationsObserver: Observer<ServiceResponse<Any>>


    /**
     * Set through newInstance. A fragment the system restored takes the activity's view model, the
     * one the host hands in, and has no callback: its host rebuilds this section once it has loaded.
     */
    private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel
    /**
     * Stays null for a fragment built without newInstance, so OK on the success dialog then does
     * nothing.
     */
    private var refreshUserFn: ((fetchUser: Boolean) -> Unit)? = null

    companion object {
        fun newInstance(
            viewModel: SettingsSharedViewModel,
            refreshUserFn: (fetchUser: Boolean) -> Unit
        ): VacationModeFragment {
            // The view model and callback are set as plain fields on the new instance, not put
            // into its arguments.
            return VacationModeFragment().apply {
                mSettingsSharedViewModel = viewModel
                this.refreshUserFn = refreshUserFn
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_vacation_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVacationModeBinding.bind(view)
        // Scoped to requireActivity(), so the fallback instance is the same one the host activity
        // and its other fragments get.
        if (!::mSettingsSharedViewModel.isInitialized) mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)
        // When there is no argument, mSetting stays null and setupLogic falls through to the
        // date-picking branch.
        mSetting = arguments?.getParcelable("setting")
        setupLogic()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy reachable.
        binding = null
        super.onDestroyView()
    }

    init {
        // Any status first closes the progress dialog; only SUCCESS and FAILURE show a message,
        // and success logs the pause-offers event as "on" and asks for a user refresh.
        mSaveVacationsObserver = Observer {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    AppTracking.Settings.settingsPauseOffers(
                        "R.layout.fragment_vacation_mode", "on"
                    )
                    showMessage(
                        getString(R.string.title_success),
                        getString(R.string.message_successfullyupdatedvacationsettings),
                        true
                    )
                }
                // Uses the server's error message when present, otherwise the generic fallback
                // text.
                GlobalConstants.LiveDataMapperStatus.FAILURE -> showMessage(
                    getString(R.string.title_error), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong), false)
            }
        }

        // Mirrors the save observer, but logs "off" and shows the canceled-vacation message on
        // success.
        mCancelVacationsObserver = Observer {
            ViewUtils.dismissProgressDialog()
            when (it.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    AppTracking.Settings.settingsPauseOffers(
                        "R.layout.fragment_vacation_mode",
                        "off"
                    )
                    showMessage(
                        getString(R.string.title_success),
                        getString(R.string.message_successfullycanceledvacationsettings),
                        true
                    )
                }
                GlobalConstants.LiveDataMapperStatus.FAILURE -> showMessage(
                    getString(R.string.title_error), it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong), false)
            }
        }

    }

    fun setupLogic() {
        // Active mode needs a setting, a vacation object and its active flag all set; anything
        // else means no vacation is running and dates must be picked.
        if (mSetting != null && mSetting?.vacation != null && mSetting?.vacation!!.active) {

            // Show the vacation overview and hide the start and end date views
            binding?.textviewVacationmodeDatedetailsoverview?.visibility = TextView.VISIBLE
            binding?.textviewVacationmodeDatedetailsoverview?.text =
                resources.getString(R.string.vacation_full_details,
                    mSetting?.vacation?.startDate, mSetting?.vacation?.endDate)

            binding?.textviewVacationmodeEnddatelabel?.visibility = TextView.GONE
            binding?.textviewVacationmodeEnddatedetail?.visibility = TextView.GONE
            binding?.textviewVacationmodeStartdatelabel?.visibility = TextView.GONE
            binding?.textviewVacationmodeStartdatedetail?.visibility = TextView.GONE
            binding?.textviewVacationmodeConfirmbutton?.text = getString(R.string.button_endvacationow)
        } else {
            binding?.textviewVacationmodeDatedetailsoverview?.visibility = TextView.GONE
            binding?.textviewVacationmodeEnddatelabel?.visibility = TextView.VISIBLE
            binding?.textviewVacationmodeEnddatedetail?.visibility = TextView.VISIBLE
            binding?.textviewVacationmodeStartdatelabel?.visibility = TextView.VISIBLE
            binding?.textviewVacationmodeStartdatedetail?.visibility = TextView.VISIBLE
            binding?.textviewVacationmodeConfirmbutton?.text = getString(R.string.button_save)
        }

        // Set in both modes, but in active mode these date views are hidden, so only the confirm
        // button can be used.
        binding?.textviewVacationmodeStartdatedetail?.setOnClickListener {
            getCalendarStartDate()
        }
        binding?.textviewVacationmodeEnddatedetail?.setOnClickListener {
            getCalendarEndDate()
        }
        binding?.textviewVacationmodeConfirmbutton?.setOnClickListener {
            if (mSetting != null && mSetting?.vacation != null && mSetting?.vacation!!.active) {
                // End the ongoing vacation
                ViewUtils.showProgressDialog()
                // The request is started before the observer is attached, and the button stays
                // disabled until showMessage re-enables it.
                mSettingsSharedViewModel.cancelVacations()
                mSettingsSharedViewModel.getTherapistSettingsResponse().observe(
                    viewLifecycleOwner,
                    mCancelVacationsObserver
                )
                setClickable(false)
            } else {
                if (mSetStartDate && mSetEndDate) {
                    ViewUtils.showProgressDialog()
                    // Parts are joined without zero padding, so month 3 and day 7 end in "-3-7".
                    val startDate =
                        mStartYear.toString() + "-" + mStartMonth + "-" + mStartDay
                    val endDate = mEndYear.toString() + "-" + mEndMonth + "-" + mEndDay
                    mSettingsSharedViewModel.saveVacationSettings(startDate, endDate)
                    mSettingsSharedViewModel.getTherapistSettingsResponse().observe(
                        viewLifecycleOwner,
                        mSaveVacationsObserver
                    )
                    setClickable(false)
                } else {
                    // Shown when either date is still unpicked; no request is made and the button
                    // stays enabled.
                    CustomAlertDialog.Builder(requireActivity(),
                        getString(R.string.title_incompletedata),
                        getString(R.string.message_setstartandenddate)
                    ).build().show()
                }
            }
        }
    }

    private fun setClickable(isEnabled: Boolean) {
        binding?.textviewVacationmodeConfirmbutton?.isEnabled = isEnabled
        binding?.textviewVacationmodeConfirmbutton?.isClickable = isEnabled

    }

    private fun showMessage(title: String, message: String, fetchUser: Boolean) {
        // The callback is chosen by comparing the title with the success string, so only the
        // success dialog calls refreshUserFn when OK is pressed.
        if (title == getString(R.string.title_success)) {
            CustomAlertDialog.Builder(requireActivity(), title, message)
                .setSingle(object : MessageCallback {
                    override fun onConfirm() {
                        refreshUserFn?.invoke(fetchUser)

                    }
                }, getString(R.string.button_ok)).build().show()
        } else
        {
            // On errors the dialog has no callback, so the fetchUser value passed in is not used.
            CustomAlertDialog.Builder(requireActivity(), title, message).setSingle(null, getString(R.string.button_ok)).build().show()
        }
        // Runs as soon as the dialog is shown, for both outcomes, letting the user retry after an
        // error.
        setClickable(true)
    }

    private fun getCalendarStartDate() {
        // The picker opens on the last chosen start date, or today if none was picked; it expects
        // a 0-based month, hence mStartMonth - 1.
        DatePickerDialog(
            requireActivity(),
            Util.getThemeForCalendar(),
            { _, year, monthOfYear, dayOfMonth ->
                mStartYear = year
                // The picker returns a 0-based month; adding one keeps the stored value 1-based,
                // so a March pick stores 3.
                mStartMonth = monthOfYear + 1
                mStartDay = dayOfMonth
                // Only the label goes through Util.convertAndReverseDateToLocal; the numeric
                // fields keep the value that is later sent.
                binding?.textviewVacationmodeStartdatedetail?.text =
                    Util.convertAndReverseDateToLocal("$mStartYear-$mStartMonth-$mStartDay")

                mSetStartDate = true
            }, mStartYear, mStartMonth - 1, mStartDay
        ).show()
    }

    private fun getCalendarEndDate() {
        // Same flow as the start picker, writing to the end fields and the end date label.
        DatePickerDialog(
            requireActivity(),
            Util.getThemeForCalendar(),
            { _, year, monthOfYear, dayOfMonth ->
                mEndYear = year
                mEndMonth = monthOfYear + 1
                mEndDay = dayOfMonth
                binding?.textviewVacationmodeEnddatedetail?.text =
                    Util.convertAndReverseDateToLocal("$mEndYear-$mEndMonth-$mEndDay")
                // Set only after a date is confirmed; closing the picker without choosing leaves
                // the end date unset.
                mSetEndDate = true
            }, mEndYear, mEndMonth - 1, mEndDay
        ).show()
    }


}
