/*
 * Lets the user pick one of five transportation modes and save it through the shared settings view
 * model. When the view is created, the "setting" argument decides which row starts checked.
 * setModals then builds the rows and the adapter, and the save button sends the adapter's
 * selection. The reply comes back as a ServiceResponse observed on the view lifecycle, which
 * closes the progress dialog and shows a success or error dialog. The view model must be set
 * before onViewCreated reads it, either by newInstance or by the fallback there.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.preferredTransportationMethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.PreferredTransportationAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentPreferredTransportationBinding
import com.evlania.soothe_android_therapist.model.Modals
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class PreferredTransportationFragment : BaseFragment() {
    /**
     * Non-null only between onViewCreated and onDestroyView, and every use goes through ?., so
     * calls made after the view is gone do nothing.
     */
    var binding: FragmentPreferredTransportationBinding? = null
    /**
     * Rebuilt by each setModals call. The save listener uses !! on it, which holds because every
     * branch of setDefaultStates calls setModals before that listener is attached.
     */
    private var mAdapter: PreferredTransportationAdapter? = null
    /**
     * Set through newInstance. A fragment the system restored has none and takes the activity's
     * view model, the one the hosts hand to newInstance.
     */
    private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the binding is created from this view in
        // onViewCreated, not here.
        val view =
            inflater.inflate(R.layout.fragment_preferred_transportation, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPreferredTransportationBinding.bind(view)
        if (!::mSettingsSharedViewModel.isInitialized) mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)

        // Throws if the fragment has no arguments at all. A missing or null "setting" entry is
        // allowed and leaves every row unchecked.
        val setting: Setting? = this.arguments!!.getParcelable("setting")
        setDefaultStates(setting)
    }

    override fun onDestroyView() {
        binding = null // WARNING: You have to clean binding to avoid memory leaks
        super.onDestroyView()
    }

    private fun setDefaultStates(setting: Setting?) {
        // Null when the setting or any nested part of it is null.
        val preferredTransportationMethods = setting?.preferredTransportationMethods?.preferredTransportation
        // String?.equals is case-sensitive and returns false for null, so null or a value such as
        // "car" falls to the else branch with nothing checked. Flags follow setModals' order (car,
        // rideshare, public, walking, bicycle), so a stored "Walking" sets the fourth flag.
        when {
            preferredTransportationMethods.equals(RIDESHARE) -> setModals(
                false,
                true,
                false,
                false,
                false
            )
            preferredTransportationMethods.equals(WALKING) -> setModals(
                false,
                false,
                false,
                true,
                false
            )
            preferredTransportationMethods.equals(PUBLIC) -> setModals(
                false,
                false,
                true,
                false,
                false
            )
            preferredTransportationMethods.equals(CAR) -> setModals(
                true,
                false,
                false,
                false,
                false
            )
            preferredTransportationMethods.equals(BICYCLE) -> setModals(
                false,
                false,
                false,
                false,
                true
            )
            else -> setModals(false, false, false, false, false)
        }

        binding?.textviewPreferredtransportationSavebutton?.setOnClickListener {
            // The progress dialog shown on this path is closed only by
            // transportationPreferencesObserver, so the request and the observe must stay paired.
            if (mAdapter!!.hasOnlyOneSelected()) {
                ViewUtils.showProgressDialog()
                // A null selection is sent as an empty string.
                mSettingsSharedViewModel.saveTransportationPreferences(mAdapter?.getSelected() ?: "")
                // The observer is registered on each tap, against the view lifecycle, so it stops
                // receiving once the view is destroyed.
                mSettingsSharedViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner, transportationPreferencesObserver)
            } else {
                CustomAlertDialog.Builder(
                    mContext,
                    getString(R.string.title_error),
                    getString(R.string.message_transportationonlyoneselection)
                ).button1Text(getString(R.string.button_ok)).build().show()
            }
        }

    }

    /**
     * Dismissing comes first so the progress dialog closes for every status. Any status other than
     * SUCCESS or FAILURE does nothing more.
     */
    private val transportationPreferencesObserver = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                // The label passed is a plain string literal, not the layout resource id.
                AppTracking.Settings.settingsTransportation("R.layout.fragment_preferred_transportation")
                CustomAlertDialog.Builder(
                    mContext,
                    getString(R.string.title_success),
                    getString(R.string.message_transportationsuccessfullyupdated)
                ).button1Text(getString(R.string.button_ok)).build().show()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                // Shows the server's error message when present, else the generic text.
                CustomAlertDialog.Builder(
                    mContext,
                    getString(R.string.title_error),
                    it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                ).button1Text(getString(R.string.button_ok)).build().show()
            }
        }
    }

    /**
     * Each row pairs a constant key with its localized label and its checked flag, always added in
     * the same five-row order.
     */
    private fun setModals(carSetting: Boolean, rideShareSetting: Boolean, publicSetting: Boolean, walkingSetting: Boolean, bicycleSetting: Boolean) {
        // Replaces the companion list instead of clearing it, so rows from an earlier call are not
        // carried over.
        transportationModes = ArrayList()
        transportationModes.add(
            Modals(
                CAR,
                resources.getString(R.string.transportation_car),
                carSetting
            )
        )
        transportationModes.add(
            Modals(
                RIDESHARE,
                resources.getString(R.string.transportation_rideshare),
                rideShareSetting
            )
        )
        transportationModes.add(
            Modals(
                PUBLIC,
                resources.getString(R.string.transportation_public),
                publicSetting
            )
        )
        transportationModes.add(
            Modals(
                WALKING,
                resources.getString(R.string.transportation_walking),
                walkingSetting
            )
        )
        transportationModes.add(
            Modals(
                BICYCLE,
                resources.getString(R.string.transportation_bicycle),
                bicycleSetting
            )
        )
        // The adapter receives the shared list and this fragment.
        mAdapter = PreferredTransportationAdapter(transportationModes, this)
        binding?.recyclerviewPreferredtransportation?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(mContext)
        binding?.recyclerviewPreferredtransportation?.layoutManager = layoutManager
        binding?.recyclerviewPreferredtransportation?.itemAnimator = DefaultItemAnimator()
        binding?.recyclerviewPreferredtransportation?.adapter = mAdapter
    }

    companion object {
        private val TAG = PreferredTransportationFragment::class.java.name

        /**
         * These strings serve both as the match keys in setDefaultStates and as the key of each
         * row, so editing one changes which saved preference checks that row.
         */
        const val CAR = "Car"
        const val RIDESHARE = "Taxi/Uber"
        const val PUBLIC = "Bus/Metro"
        const val WALKING = "Walking"
        const val BICYCLE = "Bicycle"

        /**
         * Held in the companion, so it is one list shared by all instances; each setModals call
         * swaps in a new one.
         */
        var transportationModes: ArrayList<Modals> = ArrayList()

        /**
         * Sets the view model directly on the new fragment but adds no arguments. Because
         * onViewCreated requires arguments, callers must supply them before the fragment is shown.
         */
        @JvmStatic
        fun newInstance(viewModel: SettingsSharedViewModel): PreferredTransportationFragment {
            val fragment = PreferredTransportationFragment()
            fragment.mSettingsSharedViewModel = viewModel
            return fragment
        }
    }
}
