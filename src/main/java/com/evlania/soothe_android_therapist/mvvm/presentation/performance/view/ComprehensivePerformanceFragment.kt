/*
 * Loads the therapist's performance data for today and shows it in a tabbed pager, with a toolbar
 * info dialog that depends on the selected tab. onViewCreated binds the view, takes the
 * activity-scoped PerformanceViewModel, then calls setupVariables and setupLogic, which shows a
 * progress dialog, requests data for the current date and observes the response. On a successful
 * response the observer builds ViewPagerPerformanceAdapter from the Performance result and links
 * the tab layout to the pager. Tab selection replaces the toolbar's MessageCallback, and tab 1
 * also forwards analytics to its page fragment, which only works once the adapter exists.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.ViewPagerPerformanceAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentComprehensivePerformanceBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.interfaces.ToolbarIconInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ListTypeAlertModel
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel.PerformanceViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * ComprehensivePerformanceFragment is responsible for setting up Activity ratings of therapist.
 */
class ComprehensivePerformanceFragment : BaseFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through safe calls, so a
     * response that arrives after the view is gone changes no views.
     */
    var binding: FragmentComprehensivePerformanceBinding? = null
    /**
     * Stays null until a success response arrives; tabs are only created from this adapter, so tab
     * selection cannot happen before it is set.
     */
    var adapter: ViewPagerPerformanceAdapter? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Scoped to the activity, so every fragment that asks the same provider for it shares one
     * instance and its response LiveData.
     */
    lateinit var performanceViewModel: PerformanceViewModel
    var mTabHostInterface: TabHostInterface? = null
    /**
     * Locale.US keeps the date digits and separators the same whatever the device locale is.
     */
    private val  mSdf = SimpleDateFormat("yyyy-MM-dd",Locale.US)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the binding is made from this view in onViewCreated.
        return inflater.inflate(R.layout.fragment_comprehensive_performance, container, false)
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        binding = FragmentComprehensivePerformanceBinding.bind(view)
        // ViewModelsFactory receives the activity, and the provider returns the existing instance
        // if the activity already holds one.
        performanceViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelsFactory(requireActivity())
            ).get(PerformanceViewModel::class.java)
        setupVariables()
        setupLogic()
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases view references; the observer tied to
        // viewLifecycleOwner stops at the same point.
        binding = null
        super.onDestroyView()
    }

    fun setupVariables() {
        // The nullable cast gives null when there is no activity, but throws ClassCastException if
        // the activity does not implement TabHostInterface.
        mTabHostInterface = activity as TabHostInterface?
    }

    fun setupLogic() {
       // Dismissed in the observer on every status, failure included.
       showProgressDialog()
        val ca : Calendar = Calendar.getInstance()

        // Today's date in the device's default time zone, formatted as yyyy-MM-dd for the request.
        val mSelectedDate = mSdf.format(ca.time)
        // Pages use the child manager, so their fragments follow this fragment's lifecycle.
        mFragmentManager = childFragmentManager
        // api call
        performanceViewModel.getPerformanceDataByDate(
            mSelectedDate,
            1,
            1
        )
        // data listener
        performanceViewModel.getPerformanceDataResponse()
            .observe(viewLifecycleOwner, fetchPerformanceByDateObserver)

        // The listener is added before any tabs exist; tabs appear only after a success response
        // calls setupWithViewPager.
        binding?.tablayoutComprehensivefragment?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val toolbarIconInterface =
                    activity as ToolbarIconInterface?
                if (toolbarIconInterface != null) when (tab.position) {
                    0 -> {
                        // Each selection swaps the toolbar callback, so the info icon always
                        // describes the tab currently shown.
                        toolbarIconInterface.setCallback(object : MessageCallback {
                            override fun onConfirm() {
                                val dialog = CustomAlertDialog.Builder(
                                    getMContext(), getMContext().getString(R.string.title_rebookingandreliability),
                                    getListForTheAlertType()
                                ).button1Text(getMContext().getString(R.string.button_dismiss)).build()
                                dialog.show()
                            }
                        })
                        // Tab 0 records tracking here, while tab 1 delegates tracking to its page
                        // fragment.
                        AppTracking.Activity.activityRatingsView("R.layout.fragment_comprehensive_performance")
                    }
                    1 -> {
                        toolbarIconInterface.setCallback(object : MessageCallback {
                            override fun onConfirm() {
                                // Tab 1 shows a single title-and-description dialog instead of the
                                // list used by tab 0.
                                val dialog = CustomAlertDialog.Builder(
                                    getMContext(),
                                    getMContext().getString(R.string.title_performance),
                                    getMContext().getString(R.string.performance_description)
                                ).button1Text(getMContext().getString(R.string.button_dismiss)).build()
                                dialog.show()
                            }
                        })
                        // Casts page 1 of the adapter to PerformanceFragment; any other page type
                        // would throw ClassCastException.
                        sendAnalytics(1)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * Send Analytics
     */
    internal fun sendAnalytics(position: Int) {
        (adapter!!.getItem(position) as PerformanceFragment).sendAnalytics()
    }

    /**
     * Items for the rebooking and reliability alert
     */
    internal fun getListForTheAlertType(): MutableList<ListTypeAlertModel> {
        // Builds four heading/description pairs in a fixed order, each description in the light
        // font.
        val mAlertList: MutableList<ListTypeAlertModel> = mutableListOf()
        run {
            mAlertList.add(
                ListTypeAlertModel(
                    getMContext().getString(R.string.rebookandreliability_recentactivity),
                    R.font.new_poppins_medium,
                    getMContext().getString(R.string.rebookandreliability_descriptionrecentactivity),
                    R.font.new_poppins_light
                )
            )
            mAlertList.add(
                ListTypeAlertModel(
                    getMContext().getString(R.string.activitypage_popup_rebookingrate),
                    R.font.new_poppins_medium,
                    getMContext().getString(R.string.rebookandreliability_descriptionrebookingrate),
                    R.font.new_poppins_light
                )
            )
            mAlertList.add(
                ListTypeAlertModel(
                    getMContext().getString(R.string.activitypage_popup__reliabilityrate),
                    R.font.new_poppins_medium,
                    getMContext().getString(R.string.rebookandreliability_descriptionreliabilityrate),
                    R.font.new_poppins_light
                )
            )
            // The closing "why it is important" heading uses semibold italic to set it apart from
            // the three medium headings.
            mAlertList.add(
                ListTypeAlertModel(
                    getMContext().getString(R.string.rebookandreliability_whyisitimporatnt),
                    R.font.new_poppins_semibolditalic,
                    getMContext().getString(R.string.rebookandreliability_descriptionwhyisitimportant),
                    R.font.new_poppins_light
                )
            )
        }
        return mAlertList
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): ComprehensivePerformanceFragment {
            return ComprehensivePerformanceFragment()
        }
    }

    /**
     * Fetch Performance By Date Api Response
     */
    private var fetchPerformanceByDateObserver =
        Observer<CustomTripleTuple<Any>> { tuple ->
            dismissProgressDialog()
            // Any status other than FAILURE or SUCCESS is ignored, after the progress dialog has
            // already been dismissed.
            when (tuple.status) {
                GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                    // On failure only a Crashlytics log with the current user id is written; no
                    // message is shown and the pager stays empty.
                    FirebaseCrashlytics.getInstance()
                        .log(
                            "Performance Callback failed for " +
                                 User.getCurrentUserId()
                        )
                }
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // A SUCCESS tuple is expected to carry a Performance; any other response type
                    // throws ClassCastException here.
                    val performanceSummaryResponse =
                        tuple.response as Performance
                    // Passing data to Fragment..
                    adapter = ViewPagerPerformanceAdapter(mFragmentManager, performanceSummaryResponse)
                    binding?.viewpagerComprehensivefragment?.adapter = adapter
                    binding?.viewpagerComprehensivefragment?.isPagingEnabled = true
                    // Keeps up to two pages on each side of the current one alive, so switching
                    // tabs does not rebuild them.
                    binding?.viewpagerComprehensivefragment?.offscreenPageLimit = 2
                    // Creates the tabs from the adapter, which is what makes the tab listener
                    // above able to fire.
                    binding?.tablayoutComprehensivefragment?.setupWithViewPager(binding?.viewpagerComprehensivefragment)
                }
                else -> {}
            }
        }
}
