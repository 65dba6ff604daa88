package com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

class VerificationCertificatePagerAdapter(
    val activity: BaseActivity,
    var mSubmitFormCertificatesList: List<BaseFragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return mSubmitFormCertificatesList.size
    }

    /**
     * Hands out the instance stored in the list rather than building a new one, so
     * getFragmentByPosition returns that same object. A destroyed instance can't be shown again,
     * so the pager keeps every page (NewVerificationsSubmitFormFragment's offscreenPageLimit).
     */
    override fun createFragment(position: Int): BaseFragment {
        return mSubmitFormCertificatesList[position]
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    fun getFragmentByPosition(position: Int) = mSubmitFormCertificatesList[position]
}
