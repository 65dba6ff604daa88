/*
 * Runs a multi-step form for submitting either a license or an insurance verification, with one
 * page per step in a ViewPager2 that cannot be swiped. The verification arrives through the
 * secondary constructor or from saved state, and its slug decides which list of slide fragments
 * setupUI builds. setupLogic then sizes the progress bar to that list, so setupUI must run first.
 * Selecting a page updates the header, step label, progress and CTA from that slide, and CTA taps
 * either advance the pager or post a trigger to the activity-scoped SettingsSharedViewModel.
 * Slides call back into updateCTAStatus, and insurance slides also into autoUpdateSlide.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.newVerifications.doucmentsSubmission.VerificationCertificatePagerAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentNewVerificationsSubmitFormBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.verificationSlides.SlideHeaderContent
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.liabilityInsuranceSubmit.InsuranceSubmitFlowFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.licenseSubmit.LicenseSubmitFlowFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.visible
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NewVerificationsSubmitFormFragment() : BaseFragment() {

    /**
     * The verification being submitted; it is null until the constructor or saved state sets it,
     * and a null value matches neither flow in setupUI.
     */
    private var mVerification: VerificationType?=null;

    /**
     * Resource id that the theme's backgroundStateDisabled attribute resolves to, filled in by
     * setupUI and used as the CTA tint while the button is disabled.
     */
    private var mBackgroundStateDisabled: Int = 0

    /**
     * Resource id from the theme's soothePrimaryColor attribute, used as the CTA tint while the
     * button is enabled.
     */
    private var mBackgroundRippleColor: Int = 0

    /**
     * Slide count for the current flow, set in setupLogic and used as the progress bar maximum.
     */
    private var mCurrentMaxSlidesCount: Int = 0
    /**
     * Index of the selected page, kept in step with the pager by onPageSelected and read by the
     * back button and the CTA handler.
     */
    private var mCurrentSlideItemPosition: Int = 0

    /**
     * Bound in onViewCreated; touching it before then throws, so the header observer and the
     * callbacks given to slides must not run earlier.
     */
    lateinit var mBinding: FragmentNewVerificationsSubmitFormBinding

    /**
     * Set only in the license and insurance branches of setupUI; the CTA handler and the analytics
     * call switch on it.
     */
    private lateinit var mVerificationFlowTypeEnum: GlobalConstants.VerificationFlowTypeEnum

    /**
     * Scoped to the activity rather than this fragment, so its request objects and triggers
     * outlive this screen until the exit button resets them.
     */
    private val mSettingsSharedViewModel : SettingsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(context = requireActivity())).get(SettingsSharedViewModel::class.java)
    }

    /**
     * Page fragments for the active flow, in display order, handed to the pager adapter; the
     * position in this list is the step number.
     */
    private var listOfSubmitCertificateSlides: ArrayList<VerificationsParentFragment> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_verifications_submit_form, container, false)
    }
    /**
     * Overwrites the header with whatever SlideHeaderContent is posted to mSliderHeaderData, so a
     * slide can change the title and description after onPageSelected has set them.
     */
    var mSlideHeaderObs = Observer<SlideHeaderContent>{
        mBinding.submitFormCertificateTitle.setText(it.slideTitle)
        mBinding.submitFormCertificateDesc.setText(it.slideDescription)
    }
    /**
     * Public so other code can push header text; the latest value from here or from onPageSelected
     * is what stays on screen.
     */
    var mSliderHeaderData = MutableLiveData<SlideHeaderContent>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The verification is read back here, before setupUI needs it.
        if (savedInstanceState != null) {
            // Recreated fragments come back through the no-argument constructor, so the saved copy
            // is the only way to recover the verification before setupUI reads its slug.
            mVerification = savedInstanceState.getParcelable("current_verification")
        }
        mBinding = FragmentNewVerificationsSubmitFormBinding.bind(view)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get a second one.
        mSliderHeaderData.observe(viewLifecycleOwner, mSlideHeaderObs)
        // Copies the verification type id into the shared license request before any slide is
        // built; this runs for every flow, and a missing verification writes null.
        mSettingsSharedViewModel.mLicenseSubmitRequest.proLicense.verificationTypeId =
            mVerification?.verificationInfo?.verificationRequestAPI?.params?.verificationTypeID
        setupUI()
        setupLogic()
    }

    /**
     * Reads the same saved key a second time, after the view hierarchy has restored its own state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Keep the verification passed to the constructor when there is no saved state
        if (savedInstanceState != null) {
            mVerification = savedInstanceState.getParcelable("current_verification")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Parcels the current verification under the key that onViewCreated and
        // onViewStateRestored read back.
        outState.putParcelable("current_verification", mVerification)

    }
    /**
     * Lets a caller pass the verification directly; this value survives only until the fragment is
     * recreated, after which the saved state takes over.
     */
    constructor(verificationType: VerificationType) : this() {
        mVerification = verificationType
    }

    private fun setupUI() {

        val typedValue4BackgroundStateDisabled = TypedValue()

        // With resolveRefs true, resourceId holds the resource that the theme attribute finally
        // points at, which ContextCompat.getColorStateList then loads in updateCTAStatus.
        requireActivity().theme.resolveAttribute(
            R.attr.backgroundStateDisabled,
            typedValue4BackgroundStateDisabled,
            true
        )

        mBackgroundStateDisabled = typedValue4BackgroundStateDisabled.resourceId

        val typedValue4Ripple = TypedValue()
        requireActivity().theme.resolveAttribute(
            R.attr.soothePrimaryColor,
            typedValue4Ripple,
            true
        )
        mBackgroundRippleColor = typedValue4Ripple.resourceId

        // The slug is compared with lowercase constants, so only the exact values "license" and
        // "insurance" select a flow.
        if (mVerification?.slug=="LICENSE".lowercase(Locale.ROOT)){

            mVerificationFlowTypeEnum = GlobalConstants.VerificationFlowTypeEnum.STATE_LICENSE
            // Clearing first keeps slides from doubling when the view is recreated and setupUI
            // runs again on the same fragment instance.
            listOfSubmitCertificateSlides.clear()

            // Each license slide gets its title, description, CTA label, the updateCTAStatus
            // callback, its step and the verification; the step is what the CTA handler later
            // matches against.
            listOfSubmitCertificateSlides.add(
                LicenseSubmitFlowFragment(
                    getString(R.string.license_onboarding_title, mVerification?.title),
                    getString(R.string.license_onboarding_desc),
                    "Get Started",
                    ::updateCTAStatus,
                    GlobalConstants.LicenseSubmitFlowStepEnum.LICENSE_ONBOARDING,mVerification
                )
            )

            listOfSubmitCertificateSlides.add(
                LicenseSubmitFlowFragment(
                    getString(R.string.license_upload_flow_title),
                    getString(R.string.license_upload_flow_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.LicenseSubmitFlowStepEnum.LICENSE_FULL_NAME,mVerification
                )
            )

            listOfSubmitCertificateSlides.add(
                LicenseSubmitFlowFragment(
                    getString(R.string.license_upload_details_title, mVerification?.title),
                    getString(R.string.license_upload_details_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.LicenseSubmitFlowStepEnum.LICENSE_DETAILS, mVerification
                )
            )


            // Last license page, labelled Submit: a CTA tap here posts the image submit trigger
            // instead of advancing.
            listOfSubmitCertificateSlides.add(
                LicenseSubmitFlowFragment(
                    getString(R.string.license_upload_photo_title),
                    getString(R.string.license_upload_photo_desc),
                    "Submit",
                    ::updateCTAStatus,
                    GlobalConstants.LicenseSubmitFlowStepEnum.LICENSE_UPLOAD_PHOTO, mVerification
                )
            )
        }else if (mVerification?.slug== "INSURANCE".lowercase(Locale.ROOT)){
            mVerificationFlowTypeEnum = GlobalConstants.VerificationFlowTypeEnum.LIABILITY_INSURANCE
            listOfSubmitCertificateSlides.clear()
            listOfSubmitCertificateSlides?.clear();

            // Insurance slides also receive autoUpdateSlide, which lets a slide move the pager
            // forward by itself.
            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_onboarding_title),
                    getString(R.string.insurance_onboarding_desc),
                    "Get Started",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_ONBOARDING,
                    ::autoUpdateSlide
                )
            )

            // Photo upload is the second insurance page; a CTA tap here posts the image trigger
            // and does not advance.
            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_photo_title),
                    getString(R.string.insurance_photo_desc),
                    "Submit",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_UPLOAD_PHOTO,
                    ::autoUpdateSlide
                )
            )

            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_name_title),
                    getString(R.string.insurance_name_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_NAME,
                    ::autoUpdateSlide
                )
            )

            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_agent_name_title),
                    getString(R.string.insurance_agent_name_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_NAME,
                    ::autoUpdateSlide
                )
            )

            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_agent_phone_title),
                    getString(R.string.insurance_agent_phone_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_AGENT_PHONE,
                    ::autoUpdateSlide
                )
            )

            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_policynumber_title),
                    getString(R.string.insurance_policynumber_desc),
                    "Continue",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_NUMBER,
                    ::autoUpdateSlide
                )
            )

            // Final insurance page; a CTA tap here posts the full insurance submit trigger.
            listOfSubmitCertificateSlides.add(
                InsuranceSubmitFlowFragment(
                    getString(R.string.insurance_policyexpiration_title),
                    getString(R.string.insurance_policyexpiration_desc),
                    "Submit",
                    ::updateCTAStatus,
                    GlobalConstants.InsuranceSubmitFlowStepEnum.INSURANCE_POLICY_EXPIRATION_DATE,
                    ::autoUpdateSlide
                )
            )
        }else{
            // Unknown or missing slug: the screen is popped and the slide list stays as it was,
            // but the listeners below are still attached.
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Exit discards the partial answers by replacing both shared requests with empty ones,
        // since the activity-scoped view model would otherwise keep them for the next visit.
        mBinding.submitFormCertificateMainExit.setOnClickListener {
            mSettingsSharedViewModel.mLicenseSubmitRequest = LicenseSubmitRequest(proLicense = LicenseSubmitRequestBody())
            mSettingsSharedViewModel.mInsuranceSubmitRequest = InsuranceSubmitRequest(insurance = InsuranceSubmitRequestBody())
            requireActivity().supportFragmentManager.popBackStack()
        }

        mBinding.submitFormCertificateMainBackbtn.setOnClickListener {
            // On the first page Back leaves the screen; on any later page it hides the keyboard
            // and steps back one page.
            if (mCurrentSlideItemPosition == 0) {
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                (requireActivity() as BaseActivity).hideKeyboard()
                mBinding.submitFormCertificateViewpager.setCurrentItem(mCurrentSlideItemPosition - 1)
            }
        }
        // Dispatchers.Main posts this coroutine, so it runs after setupLogic has set the progress
        // maximum.
        MainScope().launch {
            mBinding.submitFormCertificateMainProgressbar.setProgress(1, true)
        }


        val submitFormPagerAdapter = VerificationCertificatePagerAdapter(
            requireActivity() as BaseActivity,
            listOfSubmitCertificateSlides
        )

        // Swiping is off, so pages change only through the CTA, the back button or
        // autoUpdateSlide.
        mBinding.submitFormCertificateViewpager.isUserInputEnabled = false
        mBinding.submitFormCertificateViewpager.adapter = submitFormPagerAdapter
        // Keeps every page attached while the user moves between steps: the adapter hands out the
        // stored slides, which can't be shown again once destroyed.
        mBinding.submitFormCertificateViewpager.offscreenPageLimit = maxOf(listOfSubmitCertificateSlides.size, 1)
        mBinding.submitFormCertificateViewpager.registerOnPageChangeCallback(object:
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // A new step starts from the top of the outer scroll container, not from where the
                // previous step was scrolled to.
                this@NewVerificationsSubmitFormFragment.mBinding.mverificationsMainScrollcontainer.scrollTo(0, 0);
                mCurrentSlideItemPosition = position

                // Reports the flow type, the step of the selected slide and the verification to
                // the view model for analytics.
                mSettingsSharedViewModel.submitAmpEventsBasedOnPosition(mVerificationFlowTypeEnum,
                    (submitFormPagerAdapter.getFragmentByPosition(mCurrentSlideItemPosition) as VerificationsParentFragment).getFragmentStep(),
                    mVerification
                )
                mBinding.submitFormCertificateTitle.setText(
                    (submitFormPagerAdapter.getFragmentByPosition(position) as VerificationsParentFragment).getTitle()
                )
                mBinding.submitFormCertificateDesc.setText(
                    (submitFormPagerAdapter.getFragmentByPosition(position) as VerificationsParentFragment).getDesc()
                )

                mBinding.submitFormCertificateMainCta.setText(
                    (submitFormPagerAdapter.getFragmentByPosition(position) as VerificationsParentFragment).getCTALabel()
                )

                // Progress is 1-based against the slide count, so on the 4-page license flow
                // position 0 shows 1 of 4 and position 3 shows 4 of 4.
                MainScope().launch {
                    mBinding.submitFormCertificateMainProgressbar.setProgress(
                        position + 1,
                        true
                    )
                }

                // The CTA's enabled state comes from the slide itself on each page change, because
                // one button is shared by all pages.
                updateCTAStatus((submitFormPagerAdapter.getFragmentByPosition(position) as VerificationsParentFragment).isCtaLabelActive())
                // Page 0 is the onboarding page, so it shows neither a step number nor the exit
                // button.
                if (position == 0) {

                    mBinding.submitFormCertificateStep.gone()
                    mBinding.submitFormCertificateMainExit.gone()
                } else {
                    mBinding.submitFormCertificateMainExit.visible()
                    mBinding.submitFormCertificateStep.visible()
                    // The onboarding page is left out of the count: with 7 insurance slides,
                    // position 3 reads "Step 3 of 6".
                    mBinding.submitFormCertificateStep.setText("Step ${position} of ${listOfSubmitCertificateSlides?.size?.minus(1)}")

                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })




        mBinding.submitFormCertificateMainCta.setOnClickListener {

            (requireActivity() as BaseActivity).hideKeyboard()

            when (mVerificationFlowTypeEnum) {

                GlobalConstants.VerificationFlowTypeEnum.STATE_LICENSE -> {
                    // getFragmentStep returns the step name as a string, which is compared with
                    // the enum constant's name.
                    if ((submitFormPagerAdapter.getFragmentByPosition(mCurrentSlideItemPosition) as VerificationsParentFragment).getFragmentStep() ==
                        "LICENSE_UPLOAD_PHOTO"
                    ) {
                        mSettingsSharedViewModel.mSubmitLicenseImagesTriggerData.postValue(true)
                    } else {
                        // Posts a notice that the current license step's CTA was used, then moves
                        // on; postValue delivers it on the main thread after this handler returns,
                        // by which point the pager has already advanced.
                        mSettingsSharedViewModel.mUpdateLicenseCTAByStatus.postValue(true)

                        mBinding.submitFormCertificateViewpager.setCurrentItem(mBinding.submitFormCertificateViewpager.currentItem+1)

                    }
                }


                GlobalConstants.VerificationFlowTypeEnum.LIABILITY_INSURANCE -> {

                    val fragmentStep = (submitFormPagerAdapter.getFragmentByPosition(mCurrentSlideItemPosition) as VerificationsParentFragment).getFragmentStep()
                    if(fragmentStep == "INSURANCE_UPLOAD_PHOTO"){
                        mSettingsSharedViewModel.mSubmitInsuranceImagesTriggerData.postValue(true)
                    }else if(fragmentStep == "INSURANCE_POLICY_EXPIRATION_DATE"){
                        mSettingsSharedViewModel.mSubmitInsuranceTriggerData.postValue(true)

                    }  else {

                        // No update notice is posted from the onboarding page, which collects no
                        // data.
                        if(mBinding.submitFormCertificateViewpager.currentItem > 0)
                            mSettingsSharedViewModel.mUpdateInsuranceCTAByStatus.postValue(true)
                        // Advancing from the last page does nothing, because ViewPager2 clamps the
                        // target index to the last item.
                        mBinding.submitFormCertificateViewpager.setCurrentItem(mBinding.submitFormCertificateViewpager.currentItem+1)

                    }

                }

                else -> {}
            }

        }

    }

    private fun setupLogic() {
        // Must run after setupUI has filled the list; for the license flow this sets the maximum
        // to 4 and for insurance to 7.
        mCurrentMaxSlidesCount = listOfSubmitCertificateSlides.size
        mBinding.submitFormCertificateMainProgressbar.max = mCurrentMaxSlidesCount
        mBinding.submitFormCertificateMainProgressbar.isIndeterminate = false
    }

    /**
     * Moves one page forward, on the same path as a CTA tap; ViewPager2 clamps the index on the
     * last page, so calling it there has no effect.
     */
    internal fun autoUpdateSlide() {
        mBinding.submitFormCertificateViewpager.setCurrentItem(mBinding.submitFormCertificateViewpager.currentItem+1)
    }

    /**
     * Shared by every slide through a function reference: true gives the primary tint and enabled
     * text colour, false the disabled tint and text colour, both from the resource ids resolved in
     * setupUI.
     */
    internal fun updateCTAStatus(enableCTA: Boolean) {
        if(enableCTA){
            mBinding.submitFormCertificateMainCta.setEnabled(true)
            mBinding.submitFormCertificateMainCta.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), mBackgroundRippleColor)

            mBinding.submitFormCertificateMainCta.setTextColor(
                ContextCompat.getColorStateList(
                    requireActivity(),
                    mContentOnColor
                )
            )
        }else{
            mBinding.submitFormCertificateMainCta.setEnabled(false)
            mBinding.submitFormCertificateMainCta.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), mBackgroundStateDisabled)

            mBinding.submitFormCertificateMainCta.setTextColor(
                ContextCompat.getColorStateList(requireActivity(), mContentStateDisable))
        }
    }

}
