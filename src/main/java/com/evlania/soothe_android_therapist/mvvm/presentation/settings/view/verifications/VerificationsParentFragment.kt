/*
 * Stores a verification screen's title, description, call-to-action label, step name and
 * call-to-action active flag, written through two setters and read back through plain getters.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications

import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment

open class VerificationsParentFragment : BaseFragment() {

    private var mTitle: String = ""
    private var mDesc: String = ""
    private var mCTALabel: String = ""
    private var mCurrFragment: String = ""
    private var mIsCTALabelActive = false

    fun getFragmentStep() = mCurrFragment
    fun getTitle() = mTitle
    fun getDesc() = mDesc
    fun getCTALabel() = mCTALabel
    fun isCtaLabelActive() = mIsCTALabelActive

    fun updateCtaLabel(state: Boolean) {
        mIsCTALabelActive = state;
    }

    /**
     * Overwrites all four texts together; the active flag set by updateCtaLabel keeps its value.
     */
    fun setGeneralInfoSettings(title: String, desc: String, ctaLabel: String, fragmentStep: String) {
        mTitle = title
        mDesc = desc
        mCTALabel = ctaLabel
        mCurrFragment = fragmentStep
    }
}
