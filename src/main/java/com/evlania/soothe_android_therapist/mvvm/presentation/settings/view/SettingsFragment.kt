/*
 * Shows the therapist settings screen as a column of collapsible sections, each hosting its own
 * child fragment. Once the view exists, it takes the activity-scoped SettingsSharedViewModel, asks
 * it for the therapist's settings and waits on that LiveData. A successful reply is stored in
 * mSetting and drives setupLogic, which places one child fragment per section; each child gets the
 * same Setting under the "setting" key and most also get the shared view model, while the country
 * in mSetting decides which sections stay visible. When the fetchUser flag is set, either reply
 * also starts a user fetch whose result is saved and handed to the host NavigationActivity.
 * Tapping a section header expands or collapses it and rotates its arrow.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.databinding.FragmentSettingBinding
import com.evlania.soothe_android_therapist.interfaces.ExpandableLayoutToggleInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.changePassword.ChangePasswordFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.dynamicAppTheme.ThemeSettingsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.insurance.InsuranceInformationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.license.LicenseSkillSetFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.mailingAddress.MailingAddressFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.payout.PayoutInfoFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.preferredTransportationMethods.PreferredTransportationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement.TherapistAgreementFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.taxForms.TaxDocumentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.vacation.VacationModeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.VerificationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import java.util.Locale

/**
 * Implements ExpandableLayoutToggleInterface so a holder of this fragment can toggle the payout
 * section. It is also put into a Bundle with putParcelable, so it must be Parcelable, which is why
 * describeContents, writeToParcel and CREATOR appear below.
 */
class SettingsFragment : BaseFragment(), ExpandableLayoutToggleInterface{

    /**
     * Nulled in onDestroyView, so every use goes through a safe call and does nothing while no
     * view exists, including in delayed runnables that fire after the view is gone.
     */
    var binding: FragmentSettingBinding? = null
    /**
     * Scoped to the activity rather than this fragment, so the child sections handed this instance
     * share its data. Assigned in onViewCreated; any earlier use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSettingsSharedViewModel: SettingsSharedViewModel
    /**
     * Null until the settings request succeeds, and also null if the reply's data is not a
     * Setting. A null here is passed to the children as is and falls into the non-US branch of the
     * country checks.
     */
    var mSetting: Setting? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager attaches it;
        // binding is made later from this view in onViewCreated.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Binding the view
        binding = FragmentSettingBinding.bind(view)

        // Initializing viewModels
        mSettingsSharedViewModel = ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(SettingsSharedViewModel::class.java)

        // Must follow the view model assignment above, since loadInfo uses it at once and observes
        // with viewLifecycleOwner, which only exists once the view is created.
        loadInfo()
    }

    override fun onDestroyView() {
        // Cleared before the super call so nothing that runs after this point touches views of the
        // destroyed layout.
        binding = null
        super.onDestroyView()
    }

    /** Inititalizes the logic for the setting fragment */
    fun setupLogic(){

        //payment information setup
        paymentInformationSetup()

        //transportation method setup
        preferredTransportationMethodsSetup()

        //mailing address setup
        mailingAddressSetup()

        //insurance information setup
        insuranceInfoSetup()

        //vacation mode setup
        vacationModeSetup()

        // view therapist agreement setup
        viewTherapistAgreementSetup()

        // view change password setup
        viewChangePasswordSetup()

        // tax forms setup
        taxFormsSetup()

        // Lowercased with Locale.US so that "US" or "Us" both match. A null mSetting or country
        // makes the left side null, which is not equal to "us", so such a profile gets the non-US
        // layout. Example: country "CA" shows the insurance and license sections and hides
        // verification, while "US" does the opposite.
        if(mSetting?.country?.lowercase(Locale.US) != "us"){
            binding?.constraintlayoutSettingsVerificationcontainer?.visibility = View.GONE
            binding?.constraintlayoutSettingsInsuranceinformationcontainer?.visibility = View.VISIBLE
            binding?.constraintlayoutSettingsLicenseskillsetcontainer?.visibility = View.VISIBLE
            //license & skill set setup
            licenseSkillSetSetup()
        } else {
            binding?.constraintlayoutSettingsVerificationcontainer?.visibility = View.VISIBLE
            // insuranceInfoSetup has already placed its child fragment above; for US profiles only
            // its container is hidden.
            binding?.constraintlayoutSettingsInsuranceinformationcontainer?.visibility = View.GONE
            binding?.constraintlayoutSettingsLicenseskillsetcontainer?.visibility = View.GONE
            //verification mode setup
            verificationModeSetup()
        }
    }

    /** Inititalizes the logic for setting settings */
    private fun loadInfo() {
        // Shown before the request and dismissed on any reply status, including statuses that are
        // neither success nor failure.
        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.getTherapistSettings()
        // Starting the request before observing still works, since LiveData hands its latest value
        // to a new active observer.
        mSettingsSharedViewModel.getTherapistSettingsResponse().observe(viewLifecycleOwner, object : Observer<ServiceResponse<Any>> {
                override fun onChanged(t: ServiceResponse<Any>) {
                    ViewUtils.dismissProgressDialog()
                    when (t.status) {
                        GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                            // A safe cast: a reply whose data is not a Setting leaves mSetting
                            // null, and the sections are still built with null passed to each
                            // child.
                            mSetting = t.data as? Setting
                            // fetchUser lives in the companion, so this reads whatever the most
                            // recent newInstance call stored, whichever instance made it.
                            if (fetchUser) {
                                retrieveUser()
                            }
                            // Runs on every successful reply. Each section uses replace on its
                            // container, so a later reload, such as the one from the vacation
                            // callback, swaps in fresh child fragments rather than stacking them.
                            setupLogic()
                        }
                        GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                            // On failure the sections are never built, but the user fetch still
                            // happens when requested.
                            if (fetchUser) {
                                retrieveUser()
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    private fun retrieveUser(){
        // The request starts before the observer is attached. fetchUserObs is one object per
        // fragment, so on repeated calls LiveData does not add it twice for the same
        // viewLifecycleOwner.
        mSettingsSharedViewModel.retrieveUser()
        mSettingsSharedViewModel.getUserDataResponse().observe(viewLifecycleOwner, fetchUserObs)
    }

    /** Inititalizes the logic for preffered transportation methods*/
    fun preferredTransportationMethodsSetup(){
        // Every section setup follows this pattern: a new child built for the section, the current
        // Setting under the "setting" key, and a replace into the section's frame, so each frame
        // holds at most one child.
        val bundle = Bundle()
        val tempFragment = PreferredTransportationFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        // The transaction runs only while the fragment is attached to an activity; the click
        // listener below is set either way.
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_transportationmethods, tempFragment)
                .commit()
        }

        // The arrow follows the layout's state at tap time: an expanded layout collapses with
        // transitionClose, and anything else expands with transitionOpen.
        binding?.constraintlayoutSettingsTransportationmethodscontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsTransportationsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsTransportationsettings?.collapse()
                transitionClose(binding?.imageviewSettingsTransportationmethodsarrow)
            } else {
                binding?.expandablelayoutSettingsTransportationsettings?.expand()
                transitionOpen(binding?.imageviewSettingsTransportationmethodsarrow)
            }
        }
    }

    /** Inititalizes the logic for the mailing addresses*/
    private fun mailingAddressSetup() {
        val bundle = Bundle()
        // The child receives the Setting as it is in mSetting at this call; a later reload hands a
        // newer one to a new child.
        val tempFragment = MailingAddressFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_mailingaddress, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsMailinginformationcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsMailingaddresssettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsMailingaddresssettings?.collapse()
                transitionClose(binding?.imageviewSettingsMailingaddressarrow)
            } else {
                binding?.expandablelayoutSettingsMailingaddresssettings?.expand()
                transitionOpen(binding?.imageviewSettingsMailingaddressarrow)
            }
        }
    }

    /** Inititalizes the logic for payment information */
    private fun paymentInformationSetup(){
        val bundle = Bundle()
        val tempFragment = PayoutInfoFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting", mSetting)
        // Puts this fragment itself into the payout child's arguments. writeToParcel writes
        // nothing and CREATOR returns null, so nothing of this fragment survives being written to
        // a Parcel.
        bundle.putParcelable("settingFragment", this)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_paymentinformationframeLayout, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsPayoutinformationcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsPayoutinformationsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsPayoutinformationsettings?.collapse()
                transitionClose(binding?.imageviewSettingsPaymentinformationarrow)

            } else {
                binding?.expandablelayoutSettingsPayoutinformationsettings?.expand()
                transitionOpen(binding?.imageviewSettingsPaymentinformationarrow)
            }
        }
        // Runs after the child is placed and the listener is set, so a non-US or null country
        // hides the whole payout section while its child fragment still exists.
        if(mSetting?.country?.lowercase(Locale.US) != "us") {
            binding?.constraintlayoutSettingsPayoutinformationcontainer?.visibility = View.GONE
        }
    }

    /** Inititalizes the logic for license/skill set */
    private fun licenseSkillSetSetup(){
        // Only reached through the non-US branch of setupLogic.
        val bundle = Bundle()
        val tempFragment = LicenseSkillSetFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_licenseskillset, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsLicenseskillsetcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsLicenseskillsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsLicenseskillsettings?.collapse()
                transitionClose(binding?.imageviewSettingsLicenseskillsetarrow)
            } else {
                binding?.expandablelayoutSettingsLicenseskillsettings?.expand()
                transitionOpen(binding?.imageviewSettingsLicenseskillsetarrow)
            }
        }
    }

    /** Inititalizes the logic for insurance information */
    private fun insuranceInfoSetup(){
        // Called by setupLogic for every profile; whether its container shows is decided
        // afterwards by the country check there.
        val bundle = Bundle()
        val tempFragment = InsuranceInformationFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_insuranceinformation, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsInsuranceinformationcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsInsuranceinformationsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsInsuranceinformationsettings?.collapse()
                transitionClose(binding?.imageviewSettingsInsuranceinformationarrow)

            } else {
                binding?.expandablelayoutSettingsInsuranceinformationsettings?.expand()
                transitionOpen(binding?.imageviewSettingsInsuranceinformationarrow)

            }
        }
    }

    /** Inititalizes the logic for viewing the therapist agreement*/
    private fun viewTherapistAgreementSetup(){
        val bundle = Bundle()
        // Built without the shared view model, unlike most sections; it receives only the Setting
        // in its arguments.
        val tempFragment = TherapistAgreementFragment.newInstance()
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_therapistagreement, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsTherapistagreementcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsTherapistagreementsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsTherapistagreementsettings?.collapse()
                transitionClose(binding?.imageviewSettingsTherapistagreementarrow)
            } else {
                binding?.expandablelayoutSettingsTherapistagreementsettings?.expand()
                transitionOpen(binding?.imageviewSettingsTherapistagreementarrow)
            }
        }
    }

    /**
     * Only reached through the US branch of setupLogic, for profiles whose country lowercases to
     * "us".
     */
    private fun verificationModeSetup() {
        val bundle = Bundle()
        val tempFragment = VerificationFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_verificationmode, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsVerificationcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsVerificationsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsVerificationsettings?.collapse()
                transitionClose(binding?.imageviewSettingsVerificationarrow)
            } else {
                binding?.expandablelayoutSettingsVerificationsettings?.expand()
                transitionOpen(binding?.imageviewSettingsVerificationarrow)
            }
        }
    }

    /** Inititalizes the logic for vacation mode*/
    private fun vacationModeSetup(){

        val bundle = Bundle()
        // When the child reports true, the callback reloads all settings through loadInfo and, on
        // success, setupLogic, which replaces every section including this one; false does
        // nothing.
        val tempFragment = VacationModeFragment.newInstance(mSettingsSharedViewModel) { if (it) loadInfo() }
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_vacationmode, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsVacationmodecontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsVacationmodesettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsVacationmodesettings?.collapse()
                transitionClose(binding?.imageviewSettingsVacationmodearrow)
            } else {
                binding?.expandablelayoutSettingsVacationmodesettings?.expand()
                transitionOpen(binding?.imageviewSettingsVacationmodearrow)
            }
        }
    }

    private fun viewChangePasswordSetup(){
        val bundle = Bundle()
        val tempFragment = ChangePasswordFragment.newInstance(mSettingsSharedViewModel)
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_changepassword, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsChangepasswordcontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsChangepasswordsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsChangepasswordsettings?.collapse()
                transitionClose(binding?.imageviewSettingsChangepasswordarrow)
            } else {
                binding?.expandablelayoutSettingsChangepasswordsettings?.expand()
                transitionOpen(binding?.imageviewSettingsChangepasswordarrow)
            }
        }
    }

    /**
     * Not called from setupLogic. When invoked, it places the theme child and wires its header
     * like the other sections.
     */
    fun viewChangeThemeSetup() {
        val bundle = Bundle()
        val tempFragment = ThemeSettingsFragment.newInstance()
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_changetheme, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsChangethemecontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsThemesettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsThemesettings?.collapse()
                transitionClose(binding?.imageviewSettingsChangethemearrow)
            } else {
                binding?.expandablelayoutSettingsThemesettings?.expand()
                transitionOpen(binding?.imageviewSettingsChangethemearrow)
            }
        }

        // Consume the restart flag and show the arrow as open
        if (SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) {
            // Only rotates the arrow to its open pose; the expandable layout itself is not
            // expanded here. Deleting the key means the flag is acted on once, so the check in
            // taxFormsSetup sees it only if it has not already been consumed.
            transitionOpen(binding?.imageviewSettingsChangethemearrow)
            SootheApplication.deleteValue(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)
        }
    }

    /** Initializes the logic for tax forms */
    private fun taxFormsSetup(){
        val bundle = Bundle()
        // Built without the shared view model; only the Setting is passed.
        val tempFragment = TaxDocumentsFragment.newInstance()
        bundle.putParcelable("setting",mSetting)
        tempFragment.arguments = bundle
        activity?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_settings_taxforms, tempFragment)
                .commit()
        }

        binding?.constraintlayoutSettingsTaxformscontainer?.setOnClickListener {
            if (binding?.expandablelayoutSettingsTaxformssettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsTaxformssettings?.collapse()
                transitionClose(binding?.imageviewSettingsTaxformsarrow)
            } else {
                binding?.expandablelayoutSettingsTaxformssettings?.expand()
                transitionOpen(binding?.imageviewSettingsTaxformsarrow)
            }
        }

        // Consume the restart flag and show the arrow as open
        if (SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) {
            // Checks the same theme restart key as viewChangeThemeSetup. In setupLogic this is the
            // check that runs, so when the key is set, the tax forms arrow is shown open and the
            // key is removed.
            transitionOpen(binding?.imageviewSettingsTaxformsarrow)
            SootheApplication.deleteValue(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)
        }


    }

    /*----- Transitional Animations */
    /**
     * Apply logic to open the arrow view for the settings icons
     * @param arrowView Image view to rotate upwards
     */
    internal fun transitionOpen(arrowView: ImageView?) {
        // The pivot is at 0.5 of the view's own width and height, so the arrow turns about its
        // centre from 0 to -180 degrees, half a turn counter-clockwise.
        val rotate = RotateAnimation(
            0.0f, -180.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Keeps the final angle after the 125 ms animation ends; without it the arrow would snap
        // back to 0 degrees.
        rotate.fillAfter = true
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 125
        arrowView?.startAnimation(rotate)
    }

    /**
     * Apply logic to close the arrow view for the settings icons
     * @param arrowView Image view to rotate downwards
     */
    internal fun transitionClose(arrowView: ImageView?) {
        // Starts from -180, the pose transitionOpen leaves, and returns to 0. Because the start
        // angle is fixed, closing an arrow that was never opened first jumps it to -180.
        val rotate = RotateAnimation(
            -180.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.fillAfter = true
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 125
        arrowView?.startAnimation(rotate)
    }

    /** Toggle the expansion of the payout layout */
    override fun toggleExpandableLayout() {
        // The first toggle flips the payout section's state at once, the same way the header click
        // handler does.
        if (binding?.expandablelayoutSettingsPayoutinformationsettings?.isExpanded == true) {
            binding?.expandablelayoutSettingsPayoutinformationsettings?.collapse()
            transitionClose(binding?.imageviewSettingsPaymentinformationarrow)
        } else {
            binding?.expandablelayoutSettingsPayoutinformationsettings?.expand()
            transitionOpen(binding?.imageviewSettingsPaymentinformationarrow)
        }

        // Toggle the payout layout again after a short delay
        binding?.constraintlayoutSettingsPayoutinformationcontainer?.postDelayed(Runnable {
            // Runs 325 ms after the first toggle and flips the state again, so the section ends
            // where it began. Starting collapsed, it expands and then collapses; starting
            // expanded, it collapses and then expands.
            if (binding?.expandablelayoutSettingsPayoutinformationsettings?.isExpanded == true) {
                binding?.expandablelayoutSettingsPayoutinformationsettings?.collapse()
                transitionClose(binding?.imageviewSettingsPaymentinformationarrow)
            } else {
                binding?.expandablelayoutSettingsPayoutinformationsettings?.expand()
                transitionOpen(binding?.imageviewSettingsPaymentinformationarrow)
            }

            /* Make sure it is correctly scroll into view when the expanded view is open */
            binding?.constraintlayoutSettingsPayoutinformationcontainer?.postDelayed(Runnable {
                // Runs 200 ms later, 525 ms after the call, and scrolls to a y equal to the scroll
                // view's own bottom edge in its parent. If the binding or the scroll view is null
                // by then, the safe call skips the whole statement, including the !! argument.
                binding?.nestedscrollviewSettingsParent?.scrollTo(0, binding?.nestedscrollviewSettingsParent?.bottom!!)
            }, 200L)
        }, 325L)
    }

    companion object {

        /**
         * Held in the companion, not the instance: every SettingsFragment shares it, and it keeps
         * the last value set through newInstance, also for instances created any other way.
         */
        var fetchUser = false

        @JvmStatic
        fun newInstance(fetchUser: Boolean) = SettingsFragment().apply {
            // Writes the companion field through this@Companion; the created fragment keeps no
            // copy of its own.
            this@Companion.fetchUser = fetchUser
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any?> {
            override fun createFromParcel(parcel: Parcel) : Any? {
                return null
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, matching the CREATOR above, which reads nothing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    /**
     * Declared as a property so retrieveUser passes the same observer every time. Only a success
     * reply is acted on; any other status is ignored.
     */
    private val fetchUserObs : Observer<ServiceResponse<Any>> = object : Observer<ServiceResponse<Any>> {
        override fun onChanged(t: ServiceResponse<Any>) {
            when (t.status) {
                GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                    // Resets the banner flag before the user is saved, so each freshly fetched
                    // user starts with the warning banner not dismissed. The host cast at the end
                    // needs a NavigationActivity and throws for any other host.
                    SootheApplication.putValue("WARNING_BANNER_DISMISSED", false);
                    // Hard cast: data that is not a User throws ClassCastException here, before
                    // any later step runs.
                    User.saveCurrentUser(t.data as User)
                    if(User.getUser()?.suspended == true) {
                        SootheApplication.putValue("WARNING_BANNER_DISMISSED", false);
                    }
                    (requireActivity() as NavigationActivity).checkProviderStatus()
                }

                else -> {}
            }
        }
    }
}
