/*
 * Supplies two fixed pages and custom tab views, and keeps each tab's binding so its badge can be
 * set later. getTabView has to run for a position before that tab's badge can change; until then,
 * updating the badge does nothing.
 */
package com.evlania.soothe_android_therapist.adapters.inbox

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewInboxLandingTabBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxAnnouncementsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxChatListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxLandingFragment
import kotlin.reflect.KFunction

/**
 * The inbox tabs: 0 the chats, 1 the announcements, each with its title and unread badge.
 */
class InboxLandingPagerAdapter(
    childFragmentManager: FragmentManager,
    private val landingFragment: InboxLandingFragment,
    private val onChatClick: KFunction<Unit>
) : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One slot per tab, filled by getTabView: index 0 for chats, 1 for announcements.
     */
    private val tabs = arrayOfNulls<ViewInboxLandingTabBinding>(2)

    override fun getCount(): Int = 2

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position, so the chat
     * list gets onChatClick when it is created. Any position other than 0 gets the announcements.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> InboxChatListFragment.newInstance(onChatClick)
        else -> InboxAnnouncementsFragment()
    }

    /**
     * Reads its strings through landingFragment, so the fragment must be attached.
     */
    override fun getPageTitle(position: Int): CharSequence = landingFragment.getString(
        if (position == 0) R.string.inbox_tab_messages else R.string.inbox_tab_announcements
    )

    fun getTabView(position: Int): View {
        val tab = ViewInboxLandingTabBinding.inflate(LayoutInflater.from(landingFragment.requireContext()))
        tab.inboxTabTitle.text = getPageTitle(position)
        // The badge starts hidden until a count arrives.
        tab.inboxTabBadge.visibility = View.GONE
        tabs[position] = tab
        return tab.root
    }

    fun updateMessagesBadge(count: Int) = updateBadge(0, count)

    fun updateAnnouncementsBadge(count: Int) = updateBadge(1, count)

    private fun updateBadge(position: Int, count: Int) {
        // A count of 3 shows "3". A count of 0 hides the badge, though its text is still set to
        // "0".
        tabs[position]?.inboxTabBadge?.let {
            it.text = count.toString()
            it.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }
}
