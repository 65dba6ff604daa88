/*
 * Hosts the appointment tabs: a TabLayout bound to a ViewPager whose pages come from
 * AppointmentSectionPagerAdapter. onViewCreated binds the view, gets the activity-scoped
 * ProductsSharedViewModel and subscribes to its upcoming-appointment count, then setupUI builds
 * the adapter and tabs. Selecting a tab records its index in AppointmentsHelper, logs a page view
 * for the first two tabs and asks that page's fragment to load its feed. The third tab shows a
 * one-time introduction dialog, and count updates from the view model become the upcoming tab's
 * badge text.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.adapters.offers_and_appointments.AppointmentSectionPagerAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentAppointmentsContainerBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel.ProductsSharedViewModel
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper

class AppointmentsContainerFragment : BaseFragment() {
    /**
     * Nullable because it only exists between onViewCreated and onDestroyView, so every use goes
     * through a safe call.
     */
    var binding: FragmentAppointmentsContainerBinding? = null

    var mAppSectionsPagerAdapter: AppointmentSectionPagerAdapter? = null

    lateinit var viewModel: ProductsSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_appointments_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAppointmentsContainerBinding.bind(view)
        // Scoping to the activity's ViewModelStore means every fragment that asks through the same
        // activity gets this same instance.
        viewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner, ViewModelsFactory(requireActivity())).get(ProductsSharedViewModel::class.java)

        // LiveData delivers values only once the view lifecycle is at least STARTED, which is
        // after setupUI below has created the adapter the observer writes to.
        viewModel.upcomingApptUpdates.observe(viewLifecycleOwner,upcomingApptObs)

        setupUI()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupUI() {
        // childFragmentManager keeps the page fragments nested inside this fragment's own
        // lifecycle.
        mAppSectionsPagerAdapter = AppointmentSectionPagerAdapter(childFragmentManager, this)
        // Set up the ViewPager with the sections adapter.
        binding?.viewpagerAppointmentsViewpager?.adapter = mAppSectionsPagerAdapter

        binding?.tablayoutAppointmentsTabs?.setupWithViewPager(binding?.viewpagerAppointmentsViewpager)
        // setupWithViewPager creates one tab per adapter page, so this loop swaps each tab's
        // default look for the adapter's custom view at the same index.
        for (i in 0 until binding?.tablayoutAppointmentsTabs?.tabCount!!) {
            val tab = binding?.tablayoutAppointmentsTabs?.getTabAt(i)
            tab?.customView = mAppSectionsPagerAdapter?.getTabView(i)
        }

        binding?.tablayoutAppointmentsTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos = tab.position
                // The index is stored before anything else, so it is saved even for tab 2, which
                // triggers no feed load.
                AppointmentsHelper.setAppointmentsTabSelected(tab.position)
                when (pos) {
                    // For example, tapping the first tab (position 0) logs the upcoming list view
                    // and reloads only the upcoming fragment; position 1 does the same for the
                    // past list.
                    0 -> {
                        AppTracking.Appointments.appointmentUpcomingListPageView("R.layout.fragment_appointment")
                        val appFragment = mAppSectionsPagerAdapter?.upcomingAppointmentFragment
                        appFragment?.startFeedLoad(false)
                    }
                    1 -> {
                        AppTracking.Appointments.appointmentPastListPageView("R.layout.fragment_appointment")
                        val appFragment = mAppSectionsPagerAdapter?.pastAppointmentFragment
                        appFragment?.startFeedLoad(false)
                    }
                }

                // Show the special request introduction once, until the user confirms it
                if (pos == 2 && !SootheApplication.getBoolean("SootheSpecialRequestOobe")) {
                    // Only onConfirm here sets the flag, so closing the dialog any other way
                    // leaves it false and the dialog appears again on the next selection of tab 2.
                    CustomAlertDialog(mContext, object : MessageCallback {
                        override fun onConfirm() {
                            SootheApplication.putValue("SootheSpecialRequestOobe", true)
                        }
                    }, true).displaySingleAlert(mContext.getString(R.string.title_specialrequest), mContext.getString(R.string.message_specialrequestmessage), mContext.getString(R.string.button_awesome))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


    }
    /**
     * The count is passed to the adapter as text, so a value of 3 reaches the badge as "3".
     */
    var upcomingApptObs: Observer<Int> = object : Observer<Int> {
        override fun onChanged(value: Int?) {
            mAppSectionsPagerAdapter?.updateUpcomingApptsBadge(value.toString())
        }
    }
}
