/*
 * Supplies the two pages of the offers pager, general offers at position 0 and direct requests at
 * position 1, and builds a labelled tab view for each from one shared layout. getItem stores the
 * latest fragment it creates for each page so the getters can hand it to callers. Unlike the
 * title-only tabs, both tabs here keep their badge view, so each badge can be updated on its own;
 * a badge update does nothing until getTabView has built that tab.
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
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.GeneralOffersFragment

/**
 * The !! makes a null FragmentManager throw at construction; the owning fragment supplies the
 * inflation context and the tab strings.
 */
class OfferSectionPagerAdapter(fm: FragmentManager?, private val fragmentContext: BaseFragment) : FragmentStatePagerAdapter(fm!!){
    private var generalOffersFragment : GeneralOffersFragment? = null
    private var directRequestsFragment : DirectRequestsFragment? = null
    private var generalOffersBadge : TextView? = null
    private var directRequestsBadge : TextView? = null



    /**
     * Index 1 is the only case that makes a direct-requests page; 0 and any other index create a
     * general-offers fragment. Each call replaces the stored reference with the new instance.
     */
    override fun getItem(i: Int): Fragment {
        return when(i){
            1 -> {
                directRequestsFragment=  DirectRequestsFragment()
                directRequestsFragment!!
            }
            else -> {
                generalOffersFragment = GeneralOffersFragment()
                generalOffersFragment!!
            }
        }
    }

    /**
     * No getPageTitle override exists here, so the tab text comes only from this view. Positions 0
     * and 1 each keep their own badge view, and a call for any other position gets an empty title
     * and no badge.
     */
    fun getTabView(position : Int) : View {
        val tab = LayoutInflater.from(fragmentContext.mContext).inflate(R.layout.view_landing_offer_tab, null)
        val tabTv = tab.findViewById<TextView>(R.id.textview_tab_title)
        when(position){
            0 -> {
                tabTv.text = fragmentContext.getString(R.string.offers_tab_general_offers)
                generalOffersBadge = tab.findViewById<TextView>(R.id.textview_tab_badge)
            }
            1 -> {
                tabTv.text = fragmentContext.getString(R.string.offers_tab_requests)
                directRequestsBadge = tab.findViewById<TextView>(R.id.textview_tab_badge)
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
     * Returns null until getItem has created page 0, and afterwards the newest page-0 instance.
     */
    fun getGeneralOffersFragment(): GeneralOffersFragment?{
        return generalOffersFragment
    }

    fun getDirectRequestsFragment(): DirectRequestsFragment?{
        return directRequestsFragment
    }

    /**
     * The counter must parse as an integer, or toInt throws NumberFormatException; "0" hides the
     * badge, while "12" shows it with the text 12.
     */
    fun updateGeneralOffersBadge(counter : String) {
        if (counter.toInt() == 0){
            generalOffersBadge?.visibility = View.GONE
        } else {
            generalOffersBadge?.visibility = View.VISIBLE
            generalOffersBadge?.text = counter
        }
    }

    /**
     * Same rule as the general-offers badge, but it acts on the view kept for position 1.
     */
    fun updateDirectRequestsBadge(counter : String) {
        if (counter.toInt() == 0){
            directRequestsBadge?.visibility = View.GONE
        } else {
            directRequestsBadge?.visibility = View.VISIBLE
            directRequestsBadge?.text = counter
        }
    }
}
