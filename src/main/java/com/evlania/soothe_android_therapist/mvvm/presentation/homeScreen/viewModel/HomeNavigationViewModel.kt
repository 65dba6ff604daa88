/*
 * Holds the bottom navigation state for the home screen and turns navigation requests into events
 * on two LiveData streams. The navigate methods that switch tabs post a NavigationAction whose
 * payload carries the tab's nav_index and route from NavigationActivity.BottomNavBarItems. The
 * navigate methods that open detail screens post a FragmentAction carrying a Bundle with the id.
 * Observers react to these values. Separately, persistHomeNavBarPayload stores a map, and
 * getSelectedNavItem reads its "route" entry back.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.utility.CLog

class HomeNavigationViewModel : RootViewModel() {

    // MARK: - Constants
    companion object {
        private const val TAG = "HomeNavigationViewModel"
        
        // Bottom Navigation Indexes
        const val TAB_HOME = 0
        /**
         * These indexes follow the order of getBottomNavItems: Home 0, Upcoming 1, Offers 2,
         * Availability 3.
         */
        const val TAB_APPOINTMENTS = 1
        const val TAB_OFFERS = 2
        const val TAB_AVAILABILITY = 3
        
    }

    // MARK: - Properties
    var mNavBarPayload: Map<String, Any?> = emptyMap()

    /**
     * Each item holds a reference to this view model because it is an inner class. Route is a
     * plain string such as "offers".
     */
    inner class BottomNavItem(
        val label: String,
        val icon: Int, // Resource ID
        val badgeCount: Int = 0,
        val route: String // Route used for identification
    )

    // MARK: - LiveData for Fragment Navigation
    val navigationAction = MutableLiveData<NavigationAction>()

    /**
     * Receives detail-screen requests, while navigationAction receives tab switches.
     */
    val fragmentAction = MutableLiveData<FragmentAction>()

    // MARK: - Navigation and Fragment Action Classes
    data class NavigationAction(
        val type: NavigationType,
        val payload: Map<String, Any>? = null
    )

    /**
     * Each value is posted by exactly one navigate method.
     */
    enum class NavigationType {
        NAVIGATE_TO_OFFERS_LIST,
        NAVIGATE_TO_APPOINTMENTS_LIST,
        NAVIGATE_TO_AVAILABILITY,
    }

    /**
     * The navigate methods in this class set only type and args, so fragment stays null.
     */
    data class FragmentAction(
        val type: FragmentActionType,
        val fragment: Any? = null,
        val args: Bundle? = null
    )

    enum class FragmentActionType {
        LOAD_OFFER_DETAILS,
        LOAD_APPOINTMENT_DETAILS
    }


    /**
     * Only this class can change this value, and nothing here does, so it stays TAB_HOME.
     */
    var tabHome: Int = TAB_HOME
        private set

    val tabAppointments: Int = TAB_APPOINTMENTS
    val tabOffers: Int = TAB_OFFERS
    val tabAvailability: Int = TAB_AVAILABILITY

    fun persistHomeNavBarPayload(payload : Map<String, Any?>)
    {
        // Replaces the whole map without merging. If the new map has no "route" key,
        // getSelectedNavItem returns null.
        this.mNavBarPayload = payload
        CLog.out.println("Navigation map entries: ${payload.entries}") // Debug log
    }

    fun getBottomNavItems(): List<BottomNavItem> {
        // Builds a new list on every call, with every badge count at 0.
        return listOf(
            BottomNavItem("Home", R.drawable.home_navigation_icon, 0, "home"),
            BottomNavItem("Upcoming", R.drawable.upcoming_navigation_icon, 0, "appointments"),
            BottomNavItem("Offers", R.drawable.offers_navigation_icon, 0, "offers"),
            BottomNavItem("Availability", R.drawable.availability_navigation_icon, 0, "availability")
        )
    }

    // Route of the currently selected bottom nav item
    fun getSelectedNavItem(): Any? = mNavBarPayload["route"]

    fun navigateToOffersList() {
        // postValue lets this run off the main thread. If several values are posted before the
        // main thread runs, observers may see only the last one.
        navigationAction.postValue(
            NavigationAction(
                type = NavigationType.NAVIGATE_TO_OFFERS_LIST,
                payload = mapOf(
                    "nav_index" to NavigationActivity.BottomNavBarItems.OFFERS_PAGE.index,
                    "route" to NavigationActivity.BottomNavBarItems.OFFERS_PAGE.route
                )
            )
        )
    }


    fun navigateToOffer(offerId: Int) {
        fragmentAction.postValue(
            FragmentAction(
                type = FragmentActionType.LOAD_OFFER_DETAILS,
                args = Bundle().apply {
                    // The offer id is stored under the same key as appointment ids, so the
                    // receiver tells them apart by FragmentActionType.
                    putInt(Appointment.APPOINTMENT_ID, offerId)
                }
            )
        )
    }

    fun navigateToAppointmentsList(){
        navigationAction.postValue(
            NavigationAction(
                type = NavigationType.NAVIGATE_TO_APPOINTMENTS_LIST,
                payload = mapOf(
                    "nav_index" to NavigationActivity.BottomNavBarItems.APPOINTMENTS_PAGE.index,
                    "route" to NavigationActivity.BottomNavBarItems.APPOINTMENTS_PAGE.route
                )
            )
        )
    }


    fun navigateToAvailability(){
        navigationAction.postValue(
            NavigationAction(
                type = NavigationType.NAVIGATE_TO_AVAILABILITY,
                payload = mapOf(
                    "nav_index" to NavigationActivity.BottomNavBarItems.AVAILABILITY_PAGE.index,
                    "route" to NavigationActivity.BottomNavBarItems.AVAILABILITY_PAGE.route
                )
            )
        )
    }

    fun navigateToAppointment(appointmentId: Int) {
        fragmentAction.postValue(
            FragmentAction(
                type = FragmentActionType.LOAD_APPOINTMENT_DETAILS,
                args = Bundle().apply {
                    putInt(Appointment.APPOINTMENT_ID, appointmentId)
                }
            )
        )
    }

    /**
     * Defaults to false. Nothing in this class reads it or sets it.
     */
    var homeScrollUpdateFlag: Boolean = false
}
