package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentAnnouncementDetailsBinding
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData

class AnnouncementFragment : BaseFragment() {

    lateinit var mBinding: FragmentAnnouncementDetailsBinding
    companion object {
        /**
         * Held in the companion rather than in arguments, so every instance reads the value from
         * the last newInstance call. It stays null if newInstance never ran in this process.
         */
        var announcementData : AnnouncementData? = null
        fun newInstance(announcement: AnnouncementData?): AnnouncementFragment {
            // Must run before the view is created, because onViewCreated reads this field.
            announcementData = announcement
            return AnnouncementFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_announcement_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentAnnouncementDetailsBinding.bind(view)

        // Without data nothing can be shown, so confirming the dialog closes the screen the same
        // way the close button does.
        if (announcementData != null) {
            mBinding.announcementDetailSubject.text = announcementData?.subject
            mBinding.announcementDetailsBody.text = announcementData?.body

            mBinding.announcementDetailsClosebtn.setOnClickListener {
                (requireActivity() as NavigationActivity).removeFullScreenFadeFragment(false)
            }
        } else {
            CustomAlertDialog.Builder(
                requireActivity(), getString(R.string.title_sorry), getString(R.string.something_went_wrong)
            ).setSingle(object : MessageCallback {
                override fun onConfirm() {
                    (requireActivity() as NavigationActivity).removeFullScreenFadeFragment(false)
                }
            }, getString(R.string.button_continue)).build().show()
        }
    }
}
