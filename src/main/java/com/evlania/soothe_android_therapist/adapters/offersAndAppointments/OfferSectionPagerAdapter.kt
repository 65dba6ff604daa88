/*
 * Supplies the three pages of the offers pager and the custom views for their tabs, and keeps each
 * tab's badge TextView so offer counts can be shown later. Positions map the same way in getItem
 * and getTabView: 0 is general offers, 1 is direct requests, and any other position is partner
 * (b2b) offers. getTabView must run for a position before updateOffersBadgeByType can change that
 * tab's badge; until then the stored badge is null and the update does nothing.
 */
package com.evlania.soothe_android_therapist.adapters.offersAndAppointments

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.DirectRequestsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.GeneralOffersFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.PartnerOffersFragment

/**
 * fm must not be null, because the !! throws a NullPointerException before the superclass is
 * built; fragmentContext supplies both the context for inflation and the strings for the tab
 * titles.
 */
class OfferSectionPagerAdapter(
    fm: FragmentManager?,
    private val fragmentContext: BaseFragment
) : FragmentStatePagerAdapter(fm!!) {

    /**
     * Filled in by getTabView; calling it again for the same position replaces the stored view
     * with the new tab's badge.
     */
    private var generalOffersBadge: TextView? = null
    private var directRequestsBadge: TextView? = null
    private var b2bOffersBadge: TextView? = null

    override fun getCount(): Int {
        // Show 3 total pages
        return 3
    }

    /**
     * A new fragment is built on every call; the state pager calls this only when it holds no
     * fragment for that position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> GeneralOffersFragment()
            1 -> DirectRequestsFragment()
            else -> PartnerOffersFragment()
        }
    }

    fun getTabView(position: Int): View {
        // Inflated without a parent, so the caller is left to attach the returned view.
        val tab = LayoutInflater
            .from(fragmentContext.mContext)
            .inflate(R.layout.view_landing_offer_tab, null)
        val tabTitle = tab.findViewById<TextView>(R.id.textview_tab_title)
        when (position) {
            0 -> {
                tabTitle.text = fragmentContext.getString(R.string.offers_tab_general_offers)
                generalOffersBadge = tab.findViewById(R.id.textview_tab_badge)
            }
            1 -> {
                tabTitle.text = fragmentContext.getString(R.string.offers_tab_requests)
                directRequestsBadge = tab.findViewById(R.id.textview_tab_badge)
            }
            else -> {
                tabTitle.text = fragmentContext.getString(R.string.offers_tab_b2b_offers)
                b2bOffersBadge = tab.findViewById(R.id.textview_tab_badge)
            }
        }

        return tab
    }

    /**
     * counter must be a decimal integer string, since toInt throws NumberFormatException
     * otherwise; "0" hides the badge, while any other value shows it with the string as given, so
     * "04" is displayed as "04". OTHER_OFFERS and FOR_YOU both update the general tab,
     * SPECIAL_REQUESTS updates the requests tab, and every other type updates the b2b tab.
     */
    fun updateOffersBadgeByType(
        counter: String,
        offerType: Appointment.Companion.OfferTypeEnum
    ) {
        when (offerType) {
            Appointment.Companion.OfferTypeEnum.OTHER_OFFERS,
            Appointment.Companion.OfferTypeEnum.FOR_YOU -> {
                if (counter.toInt() == 0) {
                    generalOffersBadge?.visibility = View.GONE
                } else {
                    generalOffersBadge?.visibility = View.VISIBLE
                    generalOffersBadge?.text = counter
                }
            }
            Appointment.Companion.OfferTypeEnum.SPECIAL_REQUESTS -> {
                if (counter.toInt() == 0) {
                    directRequestsBadge?.visibility = View.GONE
                } else {
                    directRequestsBadge?.visibility = View.VISIBLE
                    directRequestsBadge?.text = counter
                }
            }
            else -> {
                if (counter.toInt() == 0) {
                    b2bOffersBadge?.visibility = View.GONE
                } else {
                    b2bOffersBadge?.visibility = View.VISIBLE
                    b2bOffersBadge?.text = counter
                }
            }
        }
    }
}
