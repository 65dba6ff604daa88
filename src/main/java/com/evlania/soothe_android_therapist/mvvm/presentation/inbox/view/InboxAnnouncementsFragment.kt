package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.inbox.AnnouncementMessagesAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentAnnouncementsListBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.MessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils

class InboxAnnouncementsFragment : BaseFragment() {

    lateinit var mBinding: FragmentAnnouncementsListBinding
    lateinit var mInboxChatViewModel: InboxChatViewModel

    private var mAnnouncementsList = arrayListOf<AnnouncementData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_announcements_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentAnnouncementsListBinding.bind(view)

        // Scoped to the activity, so the ViewModel and its announcementsResponse outlive this view
        // and are shared with the activity's other fragments.
        mInboxChatViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelsFactory(requireActivity()))[InboxChatViewModel::class.java]

        // Fetches on every view creation. A new active observer also gets the value already held,
        // so an earlier response may render first.
        mInboxChatViewModel.getAnnouncementMessagesList()
        mInboxChatViewModel.getAnnouncementsResponse().observe(viewLifecycleOwner, mGetAnnouncementsObs)
    }


    /**
     * Kept as one instance because LiveData ignores a repeated observe with the same observer and
     * owner, so retrying doesn't double the callbacks.
     */
    private val mGetAnnouncementsObs = Observer<ServiceResponse<Any>> { response ->
        when (response.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val announcements = response.data as MessageResponse
                mAnnouncementsList = announcements.messages
                // Mirrors the result into InboxLandingFragment's shared fields. FAILURE resets
                // them to 0 and an empty list, so no earlier unread count remains.
                InboxLandingFragment.mUnreadAnnouncements = mInboxChatViewModel.getUnreadAnnouncementsCount(mAnnouncementsList)
                InboxLandingFragment.mAnnouncementsList = announcements.messages
                mInboxChatViewModel.updateAnnouncementsCounter(mAnnouncementsList)
                updateUI(false)
            }

            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                InboxLandingFragment.mUnreadAnnouncements = 0
                InboxLandingFragment.mAnnouncementsList = arrayListOf()
                updateUI(true)
            }
            else -> {}
        }

        // Tab 1 is the announcements tab
        if (InboxLandingFragment.mContentTabSelected == 1){
            // Runs for every status, including those the when ignores.
            InboxLandingFragment.sendAnnouncementsAnalytics()
        }
    }

    private fun updateUI(failedToLoadData: Boolean) {
        if (failedToLoadData) {
            mBinding.announcementFailureContainer.visibility = View.VISIBLE
            mBinding.announcementFailureAction.setOnClickListener {
                mInboxChatViewModel.getAnnouncementMessagesList()
                mInboxChatViewModel.getAnnouncementsResponse().observe(viewLifecycleOwner, mGetAnnouncementsObs)
            }
        } else {
            if (mAnnouncementsList.isEmpty()) {
                mBinding.announcementFailureContainer.visibility = View.GONE
                mBinding.announcementsList.visibility = View.GONE
                mBinding.announcementsEmptyLabel.visibility = View.VISIBLE
            }
            else {
                mBinding.announcementsList.visibility = View.VISIBLE
                mBinding.announcementsEmptyLabel.visibility = View.GONE
                mBinding.announcementFailureContainer.visibility = View.GONE

                mBinding.announcementsList.layoutManager = LinearLayoutManager(context)
                mBinding.announcementsList.adapter = AnnouncementMessagesAdapter(mAnnouncementsList, ::closeMessageAndUpdateBadge)
            }
        }
    }

    /**
     * The badge refresh runs for every status; a read announcement also lowers the tab's count.
     */
    private val mReadAnnouncementObs = Observer<ServiceResponse<Any>> { response ->
        ViewUtils.dismissProgressDialog()

        (requireActivity() as NavigationActivity).handleUnreadMessagesBadgeStatus()
        when (response.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS ->
                mInboxChatViewModel.updateAnnouncementsCounter(mAnnouncementsList)
            GlobalConstants.LiveDataMapperStatus.FAILURE -> { }
            else -> { }
        }
    }

    /**
     * Only a non-null, unread announcement triggers the close call. The details screen opens in
     * every case, and for null it shows its error dialog.
     */
    private fun closeMessageAndUpdateBadge(announcement: AnnouncementData?) {
        if (announcement != null && !announcement.read) {
            ViewUtils.showProgressDialog()

            mInboxChatViewModel.closeAnnouncements(announcement.id)
            // This is the same LiveData the list observer uses, so on an active lifecycle it fires
            // at once with the held value and dismisses the progress dialog.
            mInboxChatViewModel.getAnnouncementsResponse().observe(viewLifecycleOwner, mReadAnnouncementObs)
        }

        //Show announcement's details:

        (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
            AnnouncementFragment.newInstance(announcement),
            "announcement_fragment",
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        )
    }
}
