/*
 * Hosts the home screen's bottom navigation: a Compose bar reports tab taps, and each tab index
 * maps to one child fragment in a shared container. The home tab is a Flutter fragment on a cached
 * engine, and the other tabs are native fragments. A payload map given at construction picks the
 * starting tab and route. It is written to the activity-scoped HomeNavigationViewModel, whose
 * stored payload later supplies each tab's arguments. onViewCreated registers Flutter method
 * channels, observers and RxBus listeners around the first tab switch, and onDestroyView removes
 * the channels and disposes the subscriptions.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.FragmentHomeContainerBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.viewModel.HomeNavigationViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OffersContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The observers cast the host activity to NavigationActivity to open detail screens, so that
 * action throws if the fragment is hosted elsewhere.
 */
class MainNavigationContainerFragment : BaseFragment {

    private lateinit var binding: FragmentHomeContainerBinding
    /**
     * Set only when createFlutterHomeScreenFragment builds a new Flutter fragment. It stays null
     * until the home tab is first built and is not updated when an existing fragment is reused.
     */
    var mFlutterFragment: FlutterFragment? = null

    /**
     * Obtained in onViewCreated, so every ?. call made before then does nothing.
     */
    private var mFlutterHelper: FlutterHelper? = null
    /**
     * Used as the fragment tag, the back stack entry name and the lookup key for reusing the home
     * Flutter fragment.
     */
    private val TAG_FLUTTER_FRAGMENT = "flutter_fragment"

    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * stored payload. The first access must happen while attached, because requireActivity throws
     * otherwise.
     */
    private val mHomeNavigationViewModel: HomeNavigationViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity())
        ).get(HomeNavigationViewModel::class.java)
    }

    /**
     * -1 means no tab. switchNavFragment skips all fragment work for negative indices.
     */
    private var mCurrentSelectedTab = -1
    /**
     * The secondary constructor may store null here, and onViewCreated substitutes an empty map.
     */
    private var mPayloadMap: Map<String, Any?>? = emptyMap()
    /**
     * Runs once, at the end of the first switchNavFragment that reaches its tail, and is then
     * cleared.
     */
    private var mPendingAttachedAction: (() -> Unit)? = null
    /**
     * Each entry disposes one RxBus subscription. All entries run and are cleared in onDestroyView
     * so listeners do not outlive the view.
     */
    private val mRxDisposers: MutableList<() -> Unit> = mutableListOf()

    /**
     * The framework uses this constructor when it recreates the fragment. Values from the
     * secondary constructor live only in fields, so such an instance starts at tab -1 with an
     * empty payload.
     */
    constructor() : super()

    constructor(payloadMap: Map<String, Any?>?, pendingActions: (() -> Unit)?) : this() {
        mPayloadMap = payloadMap
        // When nav_index is present and non-null it must be an Int, or the cast throws. For
        // example, {"nav_index": 2} gives tab 2, while a missing or null nav_index keeps -1.
        mCurrentSelectedTab = if (mPayloadMap?.containsKey("nav_index") == true) {
            if (mPayloadMap?.get("nav_index") != null) {
                (mPayloadMap?.get("nav_index") as Int)
            } else {
                mCurrentSelectedTab
            }
        } else {
            mCurrentSelectedTab
        }
        mPendingAttachedAction = pendingActions
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept because the RxBus listeners toggle its bottom bar later.
        binding = FragmentHomeContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFlutterHelper = FlutterHelper.getInstance()
        // The view model is handed to the singleton helper before the channels are registered, so
        // the channel handlers can reach it.
        mFlutterHelper?.setHomeNavigationViewModel(mHomeNavigationViewModel)
        setupFlutterMethodChannels()

        setupViewModelObservers()
        // Stores the constructor payload so the tab factories can read tab_position, custom_date
        // and click_source from mNavBarPayload.
        mHomeNavigationViewModel.persistHomeNavBarPayload(mPayloadMap ?: emptyMap())

        // Each tap in the Compose bar is routed through selectTab with the tab's index and route.
        binding.bottomNavigationBar.setContent {
            HomeBottomNavigationBarView(
                onTabSelected = { tabIndex, route ->
                    selectTab(tabIndex, route)
                },
                viewModel = mHomeNavigationViewModel
            )
        }

        // The first switch uses the constructor tab. The route falls back to an empty string when
        // it is missing or not a String. Because mCurrentSelectedTab already holds this tab, a
        // later tap on the same tab is ignored by selectTab.
        switchNavFragment(mCurrentSelectedTab, mPayloadMap?.get("route") as? String ?: "")

        // Registered after the binding exists, because both listeners touch
        // binding.bottomNavigationBar.
        setupRxListeners()
    }

    /**
     * Runs on every resume, so the Flutter side receives the current user id, HTTP configuration
     * and theme each time.
     */
    override fun onResume() {
        super.onResume()

        // Refresh Flutter configuration
        refreshFlutterConfiguration()
    }

    private fun refreshFlutterConfiguration() {
        // Any exception from the three main-channel calls is caught and printed, so onResume
        // finishes even if the helper fails.
        try {
            mFlutterHelper?.let { helper ->
                println("Refreshing Flutter configuration in MainNavigationContainerFragment")

                // Refresh user ID
                helper.invokeMethod("com.evlania.therapist/main", "updateUserId", mapOf("userId" to User.getCurrentUserId()))

                // Refresh network configuration
                helper.invokeMethod("com.evlania.therapist/main", "updateNetworkConfiguration", helper.getHttpConfiguration())

                // Refresh app theme
                helper.invokeMethod("com.evlania.therapist/main", "updateAppTheme")
            }
        } catch (e: Exception) {
            println("Error refreshing Flutter configuration: ${e.message}")
        }
    }

    /**
     * Returns only a Flutter fragment this instance created. It is null if home was never built,
     * or if an existing fragment was reused.
     */
    fun getFlutterFragment(): FlutterFragment? {
        return mFlutterFragment
    }

    private fun setupViewModelObservers() {
        // Bound to the view lifecycle, so navigation actions stop arriving after onDestroyView.
        // Each list action becomes a LoadNavBarFragment event carrying the action payload, or an
        // empty map when that payload is null.
        mHomeNavigationViewModel.navigationAction.observe(viewLifecycleOwner) { navigationAction ->
            when (navigationAction.type) {
                // The offers list is requested with an empty route, unlike the named routes of the
                // other two cases.
                HomeNavigationViewModel.NavigationType.NAVIGATE_TO_OFFERS_LIST -> {
                    RxBus.publish(
                        RxBusEventType.LoadNavBarFragment(
                            navigationAction.payload ?: emptyMap(), "", true
                        )
                    )
                }
                HomeNavigationViewModel.NavigationType.NAVIGATE_TO_APPOINTMENTS_LIST -> {
                    RxBus.publish(
                        RxBusEventType.LoadNavBarFragment(
                            navigationAction.payload ?: emptyMap(),
                            "Appointments",
                            true
                        )
                    )
                }
                HomeNavigationViewModel.NavigationType.NAVIGATE_TO_AVAILABILITY -> {
                    RxBus.publish(
                        RxBusEventType.LoadNavBarFragment(
                            navigationAction.payload ?: emptyMap(),
                            "Availability",
                            true
                        )
                    )
                }
                else -> {}
            }
        }

        // Detail screens receive the action's args unchanged and are shown through the activity,
        // not this fragment's child container.
        mHomeNavigationViewModel.fragmentAction.observe(viewLifecycleOwner) { fragmentAction ->
            when (fragmentAction.type) {
                HomeNavigationViewModel.FragmentActionType.LOAD_OFFER_DETAILS -> {
                    val offerDetailsFragment = OfferDetailsFragment()
                    offerDetailsFragment.arguments = fragmentAction.args
                    (requireActivity() as NavigationActivity).loadProductDetailsFragment(
                        offerDetailsFragment,
                        "OFFER"
                    )
                }
                HomeNavigationViewModel.FragmentActionType.LOAD_APPOINTMENT_DETAILS -> {
                    val appointmentDetailsFragment = NewAppointmentDetailsFragment()
                    appointmentDetailsFragment.arguments = fragmentAction.args
                    (requireActivity() as NavigationActivity).loadProductDetailsFragment(
                        appointmentDetailsFragment,
                        "APPOINTMENTS"
                    )
                }
            }
        }
    }

    private fun setupRxListeners() {
        // Show and hide events toggle the bottom navigation bar's visibility. Each disposer is
        // kept so onDestroyView can end the subscription.
        val showTopBarSubscription = RxBus.listen(RxBusEventType.ShowTopBar::class.java).subscribe {
            binding.bottomNavigationBar.visible()
        }
        mRxDisposers.add { showTopBarSubscription.dispose() }

        val hideTopBarSubscription = RxBus.listen(RxBusEventType.HideTopBar::class.java).subscribe {
            binding.bottomNavigationBar.gone()
        }
        mRxDisposers.add { hideTopBarSubscription.dispose() }
    }

    /**
     * Only stores the payload and publishes UpdateNavItem; it switches no fragment itself. The map
     * must hold an Int nav_index and a String route, or the casts throw. The default selects home
     * with an empty route.
     */
    fun updateNavBarContent(payloadMap: Map<String, Any> = mapOf("nav_index" to HomeNavigationViewModel.TAB_HOME, "route" to "")) {
        println("UpdateNavBarContent with $payloadMap")
        mHomeNavigationViewModel.persistHomeNavBarPayload(payloadMap)
        RxBus.publish(
            RxBusEventType.UpdateNavItem(
                payloadMap["nav_index"] as Int,
                payloadMap["route"] as String
            )
        )
    }

    private fun selectTab(tabIndex: Int, route: String) {
        println("TabIndex: $tabIndex and route: $route")

        // The home reset runs on every home tap, even when home is already selected. The same-tab
        // check comes only afterwards.
        if (route == "home") {
            // Reset Flutter navigation to home when home tab is clicked
            mFlutterHelper?.invokeMethod("com.evlania.therapist/main", "navigateToHome")
            mFlutterHelper?.invokeMethod("com.evlania.therapist/homeScreen", "refreshHome")
            mFlutterHelper?.invokeMethod("com.evlania.therapist/fullScreenMap", "minimizeMap")
            // Update top bar to home feature
            RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.HOME))
        }

        // Example: with tab 0 selected, tapping tab 0 again returns here, and tapping tab 2
        // switches first and then records 2.
        if (mCurrentSelectedTab == tabIndex) return
        switchNavFragment(tabIndex, route)
        mCurrentSelectedTab = tabIndex
    }

    private fun switchNavFragment(navTabIndex: Int, route: String) {
        // The tab's own keys (tab_position, custom_date, click_source) stay for the fragment it
        // creates.
        mHomeNavigationViewModel.persistHomeNavBarPayload(mHomeNavigationViewModel.mNavBarPayload + mapOf("nav_index" to navTabIndex, "route" to route))
        println("Switch nav fragment index: $navTabIndex and route: $route")
        // Negative indices skip straight to the pending action.
        if (navTabIndex >= 0) {
            RxBus.publish(RxBusEventType.SelectMenuItemFromNavBar(route))
            val fragmentId = navTabIndex
            val newFragment = getFragmentForNavItem(fragmentId)
            val tag = getFragmentTagForNavItem(fragmentId)

            // Check the fragment currently shown in the container
            val activeFragment = childFragmentManager.findFragmentById(R.id.main_navigation_container)
            val activeTag = activeFragment?.tag

            // If the requested fragment is already at the top
            if (activeTag == tag) {
                println("Fragment $tag is already at the top, no need to switch")
                // This early return also skips the pending action below, which stays stored until
                // a later switch reaches the end.
                return
            }

            // Try to pop back to fragment if it exists in the stack
            val fragmentExistsInStack = childFragmentManager.findFragmentByTag(tag) != null
            // popBackStack with flag 0 pops the entries above the one named tag and leaves it on
            // top. This works because each tab's back stack name equals its fragment tag.
            if (fragmentExistsInStack) {
                println("Fragment $tag exists in stack, popping back to it")
                childFragmentManager.popBackStack(tag, 0)
            } else {
                println("Adding new fragment $tag to stack")
                val fragmentTransition = childFragmentManager.beginTransaction()
                fragmentTransition.setCustomAnimations(R.anim.popup_show, R.anim.popup_hide)
                // Using add keeps earlier tab fragments alive beneath the new one. The lookup by
                // tag above keeps each tab from being added twice.
                fragmentTransition.addToBackStack(tag)
                fragmentTransition.add(R.id.main_navigation_container, newFragment, tag)
                fragmentTransition.commit()
            }
            // Any other index shows the home top bar.
            when (navTabIndex) {
                HomeNavigationViewModel.TAB_APPOINTMENTS -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.UPCOMING_APPOINTMENTS))
                }
                HomeNavigationViewModel.TAB_OFFERS -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.OFFERS))
                }
                HomeNavigationViewModel.TAB_AVAILABILITY -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.AVAILABILITY))
                }
                else -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.HOME))
                }
            }
        }

        println("Pending actions: $mPendingAttachedAction")
        // Invoked whatever the tab index, including -1, and then cleared so it fires once.
        mPendingAttachedAction?.invoke()
        mPendingAttachedAction = null
    }

    fun getCurrentNavBarItemSelected(): Any? {
        return mHomeNavigationViewModel.getSelectedNavItem()
    }

    /**
     * Unlike tab switches, replace removes every fragment in the container. All such screens share
     * one back stack name, and mCurrentSelectedTab is left unchanged.
     */
    fun addNonNavMenuFragment(fragment: BaseFragment, fragmentTag: String, animEnter: Int, animExit: Int) {
        val fragmentTransition = childFragmentManager.beginTransaction()
        fragmentTransition.setCustomAnimations(animEnter, animExit)
        fragmentTransition.addToBackStack("bottom_navigation_stack")
        fragmentTransition.replace(R.id.main_navigation_container, fragment, fragmentTag)
        fragmentTransition.commit()
        RxBus.publish(RxBusEventType.UpdateNavItem())
    }

    /**
     * Indices are compared with the view model's tab values. Any unmatched index falls back to the
     * Flutter home fragment.
     */
    private fun getFragmentForNavItem(navItemIndex: Int): Fragment {
        return when (navItemIndex) {
            mHomeNavigationViewModel.tabHome -> {
                // Reuses an existing Flutter fragment in the child fragment manager if present
                createFlutterHomeScreenFragment()
            }
            mHomeNavigationViewModel.tabAppointments -> NewAppointmentsFragment()
            mHomeNavigationViewModel.tabOffers -> createOffersFragment()
            mHomeNavigationViewModel.tabAvailability -> {
                createAvailabilityFragment()
            }
            else -> {
                createFlutterHomeScreenFragment()
            }
        }
    }

    /**
     * Gets the tag for a fragment based on navigation item index
     * @param navItemIndex Navigation bar item index
     * @return Fragment tag string
     */
    private fun getFragmentTagForNavItem(navItemIndex: Int): String {
        // These tags must match the fragments built by getFragmentForNavItem, because
        // switchNavFragment uses the same tag for lookup, back stack naming and popping.
        return when (navItemIndex) {
            mHomeNavigationViewModel.tabHome -> TAG_FLUTTER_FRAGMENT
            mHomeNavigationViewModel.tabAppointments -> NewAppointmentsFragment::class.simpleName
                ?: "NewAppointmentsFragment"
            mHomeNavigationViewModel.tabOffers -> OffersContainerFragment::class.simpleName ?: "OffersContainerFragment"
            mHomeNavigationViewModel.tabAvailability -> AvailabilityFragment::class.simpleName ?: "AvailabilityFragment"
            else -> TAG_FLUTTER_FRAGMENT
        }
    }

    private fun createOffersFragment(): BaseFragment {
        val payloadMap = mHomeNavigationViewModel.mNavBarPayload
        val fragment = OffersContainerFragment()

        // A stored tab_position must be an Int. If it is missing or null, the offers container
        // opens at position 0.
        val tabPosition = if (payloadMap.containsKey("tab_position") && payloadMap["tab_position"] != null) {
            payloadMap["tab_position"] as Int
        } else {
            0
        }

        val args = Bundle().apply {
            putInt("tab_position", tabPosition)
        }
        fragment.arguments = args

        return fragment
    }

    private fun createAvailabilityFragment(): BaseFragment {
        val payloadMap = mHomeNavigationViewModel.mNavBarPayload
        // HH is the 24-hour field and "a" reads the marker, parsed under an English locale below.
        val dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm a")

        val clickSource = if (payloadMap.containsKey("click_source") && payloadMap["click_source"] != null) {
            payloadMap["click_source"] as String
        } else {
            "bottom_navigation_bar"
        }

        // A stored custom_date must be a Joda DateTime. Otherwise the current moment is used.
        val customDate = if (payloadMap.containsKey("custom_date") && payloadMap["custom_date"] != null) {
            payloadMap["custom_date"] as DateTime
        } else {
            DateTime()
        }

        // Only the date part of customDate is kept, and the time is set to 08:00. For example, a
        // custom date at 17:30 becomes the same day at 08:00.
        val selectedDate = dtf.withLocale(Locale.ENGLISH)
            .parseDateTime("${DateTimeFormat.forPattern("yyyy-MM-dd").print(customDate)} 08:00 AM")

        return AvailabilityFragment.newInstance(selectedDate, clickSource)
    }

    private fun createFlutterHomeScreenFragment(): Fragment {
        // First check if we already have a Flutter fragment in the container
        val existingFragment = childFragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT)

        // A fragment found by tag but not added is not reused; a new one is built instead.
        if (existingFragment != null && existingFragment.isAdded) {
            CLog.out.println("Reusing existing Flutter fragment")
            return existingFragment
        }

        CLog.out.println("Creating new Flutter fragment")
        // Create FlutterFragment with explicit configuration
        val flutterFragment = FlutterFragment.withCachedEngine(
            "soothe_flutter_engine"
        ).shouldAttachEngineToActivity(true)
            .renderMode(RenderMode.texture)
            .build<FlutterFragment>()

        CLog.out.println("Flutter fragment created successfully")

        mFlutterFragment = flutterFragment
        return flutterFragment
    }

    private fun setupFlutterMethodChannels() {
        // The same four channel names must be removed in onDestroyView. Each handler forwards the
        // call and its result object to the helper.
        mFlutterHelper?.let { helper ->
            // Setup method channels for each feature
            helper.addMethodChannel("com.evlania.therapist/homeScreen") { call, result ->
                helper.handleHomeScreenMethodCall(call, result)
            }
            helper.addMethodChannel("com.evlania.therapist/activityScreen") { call, result ->
                helper.handleActivityScreenMethodCall(call, result)
            }

            helper.addMethodChannel("com.evlania.therapist/inbox") { call, result ->
                helper.handleInboxMethodCall(call, result)
            }

            helper.addMethodChannel("com.evlania.therapist/fullScreenMap") { call, result ->
                helper.handleInboxMethodCall(call, result)
            }
        }
    }

    /**
     * Removes the channels registered in setupFlutterMethodChannels and disposes the RxBus
     * subscriptions. Clearing the list keeps a recreated view from disposing the old ones again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up method channels when view is destroyed
        mFlutterHelper?.removeMethodChannel("com.evlania.therapist/homeScreen")
        mFlutterHelper?.removeMethodChannel("com.evlania.therapist/activityScreen")
        mFlutterHelper?.removeMethodChannel("com.evlania.therapist/inbox")
        mFlutterHelper?.removeMethodChannel("com.evlania.therapist/fullScreenMap")
        mRxDisposers.forEach { it() }
        mRxDisposers.clear()
    }
}
