/*
 * Supplies the two pages of the appointment pager, upcoming at position 0 and past at position 1,
 * and builds a custom tab view for each page from one shared layout. getItem remembers the most
 * recent fragment it created for each page so callers can reach it later through the two getters.
 * getTabView remembers the upcoming tab's badge view, and updateUpcomingApptsBadge changes only
 * that remembered view, so the tab must be built before a badge update has any effect.
 */
package com.evlania.soothe_android_therapist.adapters.offers_and_appointments

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.PastAppointmentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.UpcomingAppointmentsFragment

/**
 * The !! on the manager makes a null FragmentManager throw at construction; the owning fragment
 * provides the context for inflating tabs and the localized tab titles.
 */
class AppointmentSectionPagerAdapter(fm: FragmentManager?, private val fragmentContext: BaseFragment) : FragmentStatePagerAdapter(fm!!){
    private var pastAppointmentsFeedFragment : PastAppointmentsFragment? = null
    private var upcomingAppointmentsFeedFragment : UpcomingAppointmentsFragment? = null
    private var upcomingApptBadge : TextView? = null

    /**
     * Any index other than 1 falls to the upcoming list, so 0 and any out-of-range index both
     * create an upcoming fragment. Each call makes a new instance and overwrites the stored
     * reference, so the field holds only the latest fragment the pager asked for.
     */
    override fun getItem(i: Int): Fragment {
        return when(i){
            1 -> {
                pastAppointmentsFeedFragment =  PastAppointmentsFragment()
                pastAppointmentsFeedFragment!!
            }
            else -> {
                upcomingAppointmentsFeedFragment = UpcomingAppointmentsFragment()
                upcomingAppointmentsFeedFragment!!
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> fragmentContext.getString(R.string.type_upcoming)
            1 -> fragmentContext.getString(R.string.type_past)
            else -> null
        }
    }

    /**
     * Each call inflates a fresh view without a parent, for the caller to attach to a tab. Only
     * position 0 keeps its badge view; building tab 0 again moves the badge reference to the new
     * view.
     */
    fun getTabView(position : Int) : View {
        val tab = LayoutInflater.from(fragmentContext.mContext).inflate(R.layout.view_landing_offer_tab, null)
        val tabTv = tab.findViewById<TextView>(R.id.textview_tab_title)
        when(position){
            0 -> {
                tabTv.text = fragmentContext.getString(R.string.type_upcoming)
                upcomingApptBadge = tab.findViewById<TextView>(R.id.textview_tab_badge)
            }
            1 -> {
                tabTv.text = fragmentContext.getString(R.string.type_past)
            }
            else -> {
                tabTv.text = ""
            }
        }
        return tab
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * The counter must be a decimal integer string, or toInt throws NumberFormatException. For
     * example, "0" hides the badge and "3" shows it with the text 3; before getTabView(0) has run
     * the badge is null and nothing changes.
     */
    fun updateUpcomingApptsBadge(counter : String) {
        if (counter.toInt() == 0){
            upcomingApptBadge?.visibility = View.GONE
        } else {
            upcomingApptBadge?.visibility = View.VISIBLE
            upcomingApptBadge?.text = counter
        }
    }

    /**
     * Null until the pager has asked getItem for page 0.
     */
    fun getUpcomingAppointmentFragment(): UpcomingAppointmentsFragment?{
        return upcomingAppointmentsFeedFragment
    }

    fun getPastAppointmentFragment() : PastAppointmentsFragment?{
        return pastAppointmentsFeedFragment
    }
}
