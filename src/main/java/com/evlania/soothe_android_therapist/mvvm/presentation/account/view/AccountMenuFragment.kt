/*
 * Builds the therapist account menu: rows for settings, profile, availability, tutorials, support
 * and logout, plus expandable sections that host child fragments. Loading runs as a chain.
 * onViewCreated calls retrieveUser, whose observer calls fetchTherapistSettings, whose observer
 * calls setupLogic to wire every row. setupLogic also opens any screen named by a pending "sent"
 * deep-link key. onResume separately fetches Stripe status and feeds it to stripeSetup. The
 * fragment holds shared state: mSetting is passed to each child fragment, and
 * mPreviousExpandableLayout lets only one section stay open at a time.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.account.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentAccountMenuBinding
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialListItemCallback
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialNavigationInterface
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityPeriodSelectionFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.MultidaysAvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy.ProviderPrivacyContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.providerPrivacy.ProviderPrivacyIntroFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.OnboardingProfileBioFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.view.ProfileBioPreviewFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword.ResetPasswordFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view.EnableServicesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.mailingAddress.MailingAddressFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.preferredTransportationMethods.PreferredTransportationFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.proAgreement.NewProAgreementFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.taxForms.TaxDocumentsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.vacation.VacationModeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.verifications.NewVerificationsLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel.SettingsSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.ContactUsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialSlidesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.viewmodel.TutorialSharedViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.PrivacyUpdateFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.TermsOfServiceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalContainerFragment
import com.evlania.soothe_android_therapist.mvvm.sharedViews.BottomModalSingleDescSingleButtonFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.extensions.gone
import com.evlania.soothe_android_therapist.utility.extensions.scrollToView
import com.evlania.soothe_android_therapist.utility.extensions.visible
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

class AccountMenuFragment : BaseFragment(), TutorialNavigationInterface {
    /**
     * Assigned in onViewCreated. Every observer and setup method writes through it, so none of
     * them may run before the view exists.
     */
    lateinit var binding: FragmentAccountMenuBinding
    /**
     * Created in onViewCreated. Its snackbar is checked and toggled by onResume, the settings
     * failure path and updateUserVacationModeStatus.
     */
    lateinit var customBannerCreatorInstance:CustomBannerCreator
    /**
     * Rebuilt on each onViewCreated, after the previous container is disposed, so Rx subscriptions
     * from an earlier view do not pile up.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Chooses what a successful settings response rebuilds. When false, the whole menu is rebuilt
     * through setupLogic. When true, set by refreshUserSettings, only the vacation section is
     * rebuilt. The flag is reset to false after every successful response.
     */
    private var fetchUser = false
    /**
     * Section and arrow most recently opened through handleViewsState; null until the first one is
     * opened. It is used to close that section when another one opens.
     */
    private var mPreviousExpandableLayout: Pair<ExpandableLayout, ImageView>? = null
    /**
     * Filled by stripeInfoObserver. It stays null until the check started in onResume returns, and
     * stripeSetup treats null as having no restriction.
     */
    private var mStripeInfo: StripeInfo? = null
    /**
     * Result of the last successful settings fetch, or null when the response data is not a
     * Setting. Each child fragment receives it under the "setting" argument key.
     */
    var mSetting: Setting? = null
    /**
     * The three view models are scoped to the activity, so other fragments of that activity see
     * the same instances. Because they are lazy, requireActivity is only called on first use, once
     * the fragment is attached.
     */
    private val mSettingsSharedViewModel: SettingsSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
                SettingsSharedViewModel::class.java
        )
    }

    private val mUserPrivacyViewModel: UserPrivacyViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            UserPrivacyViewModel::class.java
        )
    }

    private val mTutorialsSharedViewModel: TutorialSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity())).get(
            TutorialSharedViewModel::class.java
        )
    }

    /**
     * Only inflates the layout. The binding is attached later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_account_menu, container, false)

    /**
     * Order matters here. The binding and banner creator must exist before retrieveUser, because
     * its observer writes to both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = view.let { FragmentAccountMenuBinding.bind(it) }
        // Disposes any subscriptions left from an earlier view of this same fragment instance
        // before making a fresh container.
        disposables?.dispose()
        disposables = CompositeDisposable()
        customBannerCreatorInstance = CustomBannerCreator(binding.root,layoutInflater,requireActivity())
        customBannerCreatorInstance.createAndShowWarningBanner()
        setupUI()
        // Starts the chain user fetch, then settings fetch, then setupLogic or vacationModeSetup.
        // The rows are only wired once that chain finishes.
        retrieveUser()
        setupRxListeners()
        // Wired here rather than in setupLogic, so logout works even when the settings fetch never
        // succeeds.
        logoutSetup()
        AppTracking.AccountMenu.Verifications.accountView("R.layout.fragment_account_menu")
    }

    /**
     * Refreshes Stripe status only when the fragment found under the "account_menu_fragment" tag
     * in the main nav container is currently visible. If the container or fragment is missing,
     * nothing happens.
     */
    override fun onResume() {
        super.onResume()
        val currentFragment =
            (requireActivity() as NavigationActivity).mainNavContainerFragment?.childFragmentManager?.findFragmentByTag(
                "account_menu_fragment"
            )
        if (currentFragment != null && currentFragment.isVisible) {
            // Any banner still on screen is removed before the fresh status check.
            if(customBannerCreatorInstance.snackbar.isShown){
                customBannerCreatorInstance.snackbar.dismiss()
            }
            ViewUtils.showProgressDialog()
            mUserPrivacyViewModel.checkUserStripeStatus()
            // The observer is registered with the fragment itself as lifecycle owner, not with the
            // view lifecycle.
            mUserPrivacyViewModel.userStripeData.observe(this, stripeInfoObserver)
        }
    }

    /**
     * The close button first publishes a refresh result under "account_menu_fragment_listener",
     * then asks the nav bar over RxBus to load Home.
     */
    private fun setupUI(){
        binding.imageviewAccountmenuClosebtn.setOnClickListener {
            setFragmentResult("account_menu_fragment_listener", bundleOf("refresh_content" to true))
            RxBus.publish(RxBusEventType.LoadNavBarFragment(title = "Home", displayOobe = false))
        }
    }

    /**
     * Both subscriptions are kept in disposables. A PopBackStack event pops the activity's back
     * stack. A bottom-modal event wraps a single-description modal, built from the event's title,
     * in a container keyed by the event's tag.
     */
    private fun setupRxListeners() {
        disposables?.add(RxBus.listen(RxBusEventType.PopBackStack::class.java).subscribe{
            requireActivity().supportFragmentManager.popBackStack()
        })

        disposables?.add(RxBus.listen(RxBusEventType.LoadBottomModalSingleDescSingleButtonFragment::class.java).subscribe{
            (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                BottomModalContainerFragment(BottomModalSingleDescSingleButtonFragment.newInstance(it.title),it.fragmentTag),
                    "bottom_modal_fragment",
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
        })
    }

    /**
     * Every response closes the progress dialog opened by fetchTherapistSettings. A status other
     * than SUCCESS or FAILURE does nothing else.
     */
    private val fetchTherapistSettingsObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mSetting = it.data as? Setting
                // For example, on first load fetchUser is false, so all rows are built. After the
                // vacation screen asks for a refetch, fetchUser is true, so only the vacation
                // section is replaced.
                if (!fetchUser) {
                    setupLogic()
                } else {
                    vacationModeSetup()
                }
                fetchUser = false
            }
            // Failure leaves mSetting and the rows untouched. It builds a retry banner and shows
            // it only if a snackbar is not already showing.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                customBannerCreatorInstance.createAndShowSimpleBanner(mContext.getString(R.string.messages_retry_message), mContext.getString(R.string.button_close),CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,null)
                if(!customBannerCreatorInstance.snackbar.isShown){
                    customBannerCreatorInstance.snackbar.show()
                }
            }
        }
    }

  /**
   * Success and failure both go on to fetchTherapistSettings, so the menu is still built when the
   * user request fails. Only success updates the labels.
   */
  private val fetchUserObs = Observer<ServiceResponse<Any>> {
    ViewUtils.dismissProgressDialog()
    when (it.status) {
      GlobalConstants.LiveDataMapperStatus.FAILURE -> {
          fetchTherapistSettings()
      }
      GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
          //Suspended users get the warning banner flag reset
          if(it.data is User && (it.data as User).suspended && !SootheApplication.getBoolean("WARNING_BANNER_DISMISSED")){
              // Both steps run only for a suspended user whose warning banner has not been
              // dismissed.
              User.saveCurrentUser(it.data)
              SootheApplication.putValue("WARNING_BANNER_DISMISSED",false)
          }
        // Visibility comes from the cached User.getUser(), not from this response's data. A null user
        // hides the label.
        binding.accountmenuPauseoffersStatus.visibility =
          if (User.getUser() != null && User.getUser()!!.suspended) View.VISIBLE else View.GONE
          // Passing true lets updateUserVacationModeStatus show the warning banner for a suspended
          // user.
          handleActionNeededLabel(true)
        fetchTherapistSettings()
      }
    }
  }

    /**
     * Data that is not StripeInfo, including a failed response, sets mStripeInfo to null, and
     * stripeSetup then shows the plain arrow row.
     */
    private val stripeInfoObserver = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        mStripeInfo = it.data as? StripeInfo
        stripeSetup()
    }


    /**
     * The request is started first, then observed with the fragment as owner. The result is
     * handled by fetchTherapistSettingsObs.
     */
    private fun fetchTherapistSettings() {
        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.getTherapistSettings()
        mSettingsSharedViewModel.getTherapistSettingsResponse().observe(this, fetchTherapistSettingsObs)
    }

    /**
     * Observed with viewLifecycleOwner, so this observer goes away with the view. Its handler,
     * fetchUserObs, always moves on to the settings fetch.
     */
    private fun retrieveUser() {
        ViewUtils.showProgressDialog()
        mSettingsSharedViewModel.retrieveUser()
        mSettingsSharedViewModel.getUserDataResponse().observe(viewLifecycleOwner, fetchUserObs)
    }

    /**
     * Runs after a successful settings load with fetchUser false. Each call replaces the child
     * fragments, using the current mSetting, and re-attaches every row listener.
     */
    fun setupLogic() {
        preferredTransportationMethodsSetup()
        changePasswordSetup()
        mailingAddressSetup()
        vacationModeSetup()
        taxFormsSetup()
        verificationModeSetup()
        agreementsSetup()
        stripeSetup()
        profileImageSetup(false)
        bioSetup()
        previewProfileSetup()
        generalAvailabiltySetup()
        instantConfirmSetup()
        servicesSetup()
        offerPreferencesSetup()
        tutorialsSetup()
        chatSupportSetup()
        emailSupportSetup()
        helpCenterSetup()
        termsAndConditionsSetup()
        privacyPolicySetup()

        // A pending "sent" value opens one deep-linked screen, then is deleted below, so it is
        // handled once. A value matching no branch is only deleted.
        if(SootheApplication.hasKey("sent")){
            ViewUtils.clearProgressDialogValues()
            when(SootheApplication.getString("sent")){
                "reset_password" ->{
                    val resetPasswordFragment = ResetPasswordFragment(GlobalConstants.ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN)
                    displayDeepLinkFragment(resetPasswordFragment,"reset_password_fragment")
                }
                "services" ->{
                    val servicesFragment = EnableServicesFragment()
                    displayDeepLinkFragment(servicesFragment,"services_landing_fragment")
                }
                "preview_bio" ->{
                    val profileBioPreviewFragment = ProfileBioPreviewFragment().apply {
                        val bundle = Bundle()
                        bundle.putBoolean("is_onboarding_flow", false)
                        bundle.putBoolean("organic_manual_flow", true)
                        bundle.putString("click_source","deeplink")
                        arguments = bundle
                    }
                    displayDeepLinkFragment(profileBioPreviewFragment,"profile_preview_bio_fragment")
                }
                "settings" ->{
                    // Keeps dismissing until no progress dialog reports showing, so none covers
                    // the scrolled-to section.
                    while(ViewUtils.isDialogShowing()){ ViewUtils.dismissProgressDialog() }
                    // The scroll is posted to a later main-thread message, so it runs after the
                    // work already queued by this method, such as the child fragment commits
                    // above.
                    Handler(Looper.getMainLooper()).post {
                        binding.accountmenuScrollview.scrollToView(binding.accountmenuScrollview,binding.accountmenuGeneralsettingsContainer)
                    }
                }
                "taxes" ->{
                    while(ViewUtils.isDialogShowing()){ ViewUtils.dismissProgressDialog() }
                    Handler(Looper.getMainLooper()).post{
                        binding.accountmenuScrollview.scrollToView(binding.accountmenuScrollview,binding.accountmenuTaxformsContainer)
                    }
                    // The tax section is opened only when it is closed, because this toggle would
                    // otherwise collapse it.
                    if(!binding.accountmenuTaxformsExpandableview.isExpanded){handleViewsState(binding.accountmenuTaxformsExpandableview, binding.accountmenuTaxformsOpenarrow)
                        transitionOpen(binding.accountmenuTaxformsOpenarrow)
                    }
                }
                "verifications" ->{
                    // verificationModeSetup, called earlier in setupLogic, set the click source to
                    // "none". This overrides it for the deep-link case.
                    AppTracking.AccountMenu.Verifications.clickSource = "deeplink"
                    while(ViewUtils.isDialogShowing()){ ViewUtils.dismissProgressDialog() }
                    loadFullScreenFragment(NewVerificationsLandingFragment(), "new_verifications_fragment")
                }
                "agreements" ->{
                    val newProAgreementFragment = NewProAgreementFragment().apply {
                        val bundle = Bundle()
                        bundle.putString("click_source","DEEP_LINK_SOURCE".toLowerCase(Locale.ROOT))
                        arguments = bundle
                    }

                    // Uses the same key as agreementsSetup, on the activity's fragment manager
                    // with the activity as owner. Registering again under that key replaces the
                    // earlier listener.
                    val requestKey = "update_agreements_status"
                    (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                        requestKey,
                        requireActivity()
                    ) { _, bundle ->
                        val shouldUpdateAgreementsView = bundle.getBoolean("needs_update")
                        //Refreshes the agreements status when the agreement screen reports a change
                        if(shouldUpdateAgreementsView){
                            // Reads the cached user, not a new fetch. The label shows only when an
                            // agreement exists and still needs signing.
                            if(User.getUser()?.proAgreement != null && User.getUser()!!.proAgreement!!.needsAgreementToSign){
                                binding.accountmenuAgreementsStatus.visible()
                            }else{
                                binding.accountmenuAgreementsStatus.gone()
                            }
                        }
                    }
                    displayDeepLinkFragment(newProAgreementFragment, "javaClass")
                }
                "gen_ai_bios_splashscreen" ->{
                    val onboardingProfileBioFragment = OnboardingProfileBioFragment().apply {
                        val bundle = Bundle()
                        bundle.putString("click_source","deeplink")
                        arguments = bundle
                    }
                    displayDeepLinkFragment(onboardingProfileBioFragment,"onboarding_profile_bio_fragment")
                }
                "offer_preferences" ->{
                    (requireActivity() as NavigationActivity).loadOfferPreferences()
                }
                "tutorials" ->{
                    // Passes this fragment as the TutorialNavigationInterface, so the landing
                    // screen can call back into displayTutorialWalkthrough and
                    // updateTutorialsCounterBadge.
                    val tutorialLandingFragment = TutorialLandingFragment(this)
                    displayDeepLinkFragment(tutorialLandingFragment,"tutorial_landing_fragment")
                }
                "edit_avatar" ->{profileImageSetup(true)}
            }
            // Deleted after any branch runs, so reopening the menu does not repeat the deep link.
            SootheApplication.deleteValue("sent")
            ViewUtils.dismissProgressDialog()
        }

        // Writes the version label. If the package lookup fails, the exception is recorded and
        // logged and the label is left as laid out.
        try {
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            val version = pInfo.versionName
            binding.accountmenuVersioncode.text = String.format("%s %s", getString(R.string.navigation_drawer_version), version)
        } catch (e: PackageManager.NameNotFoundException) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
    }

    /**
     * replace, not add, so each setupLogic call swaps in one new transport fragment instead of
     * stacking copies.
     */
    private fun preferredTransportationMethodsSetup() {
        val fragment = PreferredTransportationFragment.newInstance(mSettingsSharedViewModel).apply {
            arguments = Bundle().apply { putParcelable("setting", mSetting) }
        }
        childFragmentManager.beginTransaction().replace(R.id.accountmenu_transport_framelayout, fragment).commit()
        // Tapping the header toggles the section through the shared accordion listener.
        binding.accountmenuTransportContainer.setOnClickListener(
                createExpandableViewListeners(binding.accountmenuTransportExpandableview, binding.accountmenuTransportOpenarrow))
    }

    /**
     * Sets the reset-password click source before opening the logged-in new-password state.
     */
    private fun changePasswordSetup() {
        binding.accountmenuChangePasswordContainer.setOnClickListener {
            AppTracking.ResetPassword.clickSource = "Settings"
            loadFullScreenFragment(ResetPasswordFragment(GlobalConstants.ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN), "reset_password_fragment")
        }
    }

    /**
     * Called from setupLogic and from each Stripe response. Statuses are compared exactly with
     * lowercase strings. For example, "restricted_soon" shows the title on the warning tint,
     * "restricted" shows it white on the negative tint, and anything else, including null, shows
     * only the arrow.
     */
    private fun stripeSetup() {
        val stripeBody = mStripeInfo?.stripeBody
        binding.accountmenuStripeContainer.visibility = View.VISIBLE
        binding.accountmenuStripeStatus.visibility = View.GONE
        if (stripeBody?.status == "RESTRICTED_SOON".lowercase(Locale.US)) {
            binding.accountmenuStripearrow.visibility = View.GONE
            binding.accountmenuStripeStatus.visibility = View.VISIBLE
            binding.accountmenuStripeStatus.text = stripeBody.settingsStripeTitle
            binding.accountmenuStripeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.darkestBlue))
            binding.accountmenuStripeStatus.backgroundTintList = ContextCompat.getColorStateList(mContext,R.color.bannerWarningColor)
        } else if (stripeBody?.status == "RESTRICTED".lowercase(Locale.US)) {
            binding.accountmenuStripearrow.visibility = View.GONE
            binding.accountmenuStripeStatus.visibility = View.VISIBLE
            binding.accountmenuStripeStatus.text = stripeBody.settingsStripeTitle
            binding.accountmenuStripeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.trueWhite))
            binding.accountmenuStripeStatus.backgroundTintList = ContextCompat.getColorStateList(mContext,R.color.bannerNegativeHighColor)
        } else {
            binding.accountmenuStripearrow.visibility = View.VISIBLE
            binding.accountmenuStripeStatus.visibility = View.GONE
        }

        // The click opens the link in a browser only when info, body and link are all present.
        // Otherwise the tap does nothing.
        binding.accountmenuStripeContainer.setOnClickListener {
            if (mStripeInfo != null && mStripeInfo?.stripeBody != null && mStripeInfo?.stripeBody?.stripeLink != null) {
                CLog.out.println("STRIPE LINK opened")
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mStripeInfo!!.stripeBody!!.stripeLink))
                startActivity(browserIntent)
            }
        }
    }

    /**
     * Same embed pattern as the transport section. The listener below behaves like
     * createExpandableViewListeners but is written inline.
     */
    private fun mailingAddressSetup() {
        val fragment = MailingAddressFragment.newInstance(mSettingsSharedViewModel).apply {
            arguments = Bundle().apply { putParcelable("setting", mSetting) }
        }
        childFragmentManager.beginTransaction()
                .replace(R.id.accountmenu_mailing_framelayout, fragment)
                .commit()

        val onClickListener = View.OnClickListener {
            if (binding.accountmenuMailingExpandableview.isExpanded) {
                binding.accountmenuMailingExpandableview.collapse()
                transitionClose(binding.accountmenuMailingOpenarrow)
            } else {
                handleViewsState(binding.accountmenuMailingExpandableview, binding.accountmenuMailingOpenarrow)
                transitionOpen(binding.accountmenuMailingOpenarrow)
            }
        }
        binding.accountmenuMailingContainer.setOnClickListener(onClickListener)
    }

    /**
     * Resets the verifications click source to "none" every time the menu is set up.
     */
    private fun verificationModeSetup() {
        AppTracking.AccountMenu.Verifications.clickSource = "none"
        binding.accountmenuVerificationsContainer.setOnClickListener {
            loadFullScreenFragment(NewVerificationsLandingFragment(),  "new_verifications_fragment")
        }
    }

    /**
     * Sets the agreements label from the cached user when the menu is built.
     */
    private fun agreementsSetup(){
        if(User.getUser()?.proAgreement != null && User.getUser()!!.proAgreement!!.needsAgreementToSign){
            binding.accountmenuAgreementsStatus.visible()
        }else{
            binding.accountmenuAgreementsStatus.gone()
        }

        // A fresh result listener is registered on each tap, before the agreement screen opens. It
        // refreshes the label only when that screen reports "needs_update" as true.
        binding.accountmenuAgreementsContainer.setOnClickListener {
            val requestKey = "update_agreements_status"
            (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(
                requestKey,
                requireActivity()
            ) { _, bundle ->
                val shouldUpdateAgreementsView = bundle.getBoolean("needs_update")
                if(shouldUpdateAgreementsView){
                    if(User.getUser()?.proAgreement != null && User.getUser()!!.proAgreement!!.needsAgreementToSign){
                        binding.accountmenuAgreementsStatus.visible()
                    }else{
                        binding.accountmenuAgreementsStatus.gone()
                    }
                }
            }
            val fragment = NewProAgreementFragment().apply {
                val bundle = Bundle()
                bundle.putString("click_source","ACCOUNT_SOURCE".toLowerCase(Locale.ROOT))
                arguments = bundle
            }
            loadFullScreenFragment(fragment, "javaClass")
        }
    }

    /**
     * Passes refreshUserSettings as a callback. When the vacation screen calls it with true, the
     * user and settings are fetched again and only this section is rebuilt.
     */
    private fun vacationModeSetup() {
        val fragment = VacationModeFragment.newInstance(mSettingsSharedViewModel, ::refreshUserSettings).apply {
            arguments = Bundle().apply { putParcelable("setting", mSetting) }
        }
        childFragmentManager.beginTransaction().replace(R.id.accountmenu_pauseoffers_framelayout, fragment).commit()
        binding.accountmenuPauseoffersContainer.setOnClickListener(
                createExpandableViewListeners(binding.accountmenuPauseoffersExpandableview, binding.accountmenuPauseoffersOpenarrow))
    }

    /**
     * Embeds the tax documents screen with the menu's settings and wires the accordion toggle.
     */
    private fun taxFormsSetup() {
        val fragment = TaxDocumentsFragment.newInstance().apply {
            // The tax screen has an mSetting of its own: the menu's settings are handed on.
            arguments = Bundle().apply { putParcelable("setting", this@AccountMenuFragment.mSetting) }
        }
        childFragmentManager.beginTransaction().replace(R.id.accountmenu_taxforms_framelayout, fragment).commit()
        binding.accountmenuTaxformsContainer.setOnClickListener(
                createExpandableViewListeners(binding.accountmenuTaxformsExpandableview, binding.accountmenuTaxformsOpenarrow))
    }

    /**
     * Opens the terms screen full screen.
     */
    private fun termsAndConditionsSetup() {
        binding.accountmenuTermsConditionsContainer.setOnClickListener {
            loadFullScreenFragment(TermsOfServiceFragment.newInstance(), "terms_of_service_fragment")
        }
    }

    /**
     * Opens the privacy screen full screen.
     */
    private fun privacyPolicySetup() {
        binding.accountmenuPrivacyContainer.setOnClickListener {
            loadFullScreenFragment(PrivacyUpdateFragment(), "privacy_update_fragment")
        }
    }

    /**
     * Opens multi-day availability in the general-availability flow, tagged with the account click
     * source.
     */
    private fun generalAvailabiltySetup() {
        binding.accountmenuGeneralavailabilityContainer.setOnClickListener {
            val bundle =  Bundle().apply {
                putString("availability_flow_type","GENERAL_AVAILABILITY")
                putString("click_source","account")
            }
            val multiDaysAvailabilityFragment = MultidaysAvailabilityFragment().apply {
                arguments = bundle
            }
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
                multiDaysAvailabilityFragment,
                "multi_days_availability_setup_fragment",
                false,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )
        }
    }

    /**
     * Opens offer preferences with "account" as the source.
     */
    private fun offerPreferencesSetup() {
        binding.accountmenuOfferpreferencesContainer.setOnClickListener {
            loadFullScreenFragment(OfferPreferencesFragment("account"), "offer_preferences_fragment")
        }
    }

    /**
     * Opens availability period selection with "account" as the source.
     */
    private fun instantConfirmSetup() {
        binding.accountmenuInstantConfirmContainer.setOnClickListener {
            (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(AvailabilityPeriodSelectionFragment("account"), "availability_period_selection_fragment", false, R.anim.enter_from_right, R.anim.exit_to_right)
        }
    }

    /**
     * Opens the services screen full screen.
     */
    private fun servicesSetup() {
        binding.accountmenuServicesContainer.setOnClickListener {
            loadFullScreenFragment(EnableServicesFragment(), "enable_services_fragment")
        }
    }

    /**
     * The avatar result listener stores the returned URL, refreshes the activity's avatar and
     * closes the full-screen manager. It is registered only on the branch that opens the privacy
     * container.
     */
    private fun profileImageSetup(isDeeplinkNav: Boolean) {
        val requestKey = "profile_avatar_selection"
        val listener = FragmentResultListener { _, bundle ->
            SootheApplication.putValue("SootheTherapistAvatarUrl", bundle.getString("avatar_picture"))
            (requireActivity() as NavigationActivity).updateAvatarPicture()
            (requireActivity() as NavigationActivity).removeFullScreenManager()
        }

        binding.accountmenuProfileimageContainer.setOnClickListener {
            val privatePublicProfileTutorialCompletedAt = User.getUser()?.completedTutorials?.find { it.slug == "TUTORIAL_PUBLIC_PRIVATE_PROFILE".lowercase(Locale.US) }?.createdAt
            // needsOnboarding must not be true, so a null value counts as allowed. With no
            // completion date for the lowercase tutorial slug, the intro modal opens instead.
            if (privatePublicProfileTutorialCompletedAt != null && (User.getUser()?.needsOnboarding != true)) {
                (requireActivity() as NavigationActivity).supportFragmentManager.setFragmentResultListener(requestKey, this, listener)
                val providerPrivacyContainerFragment = ProviderPrivacyContainerFragment(true)
                loadFullScreenFragment(providerPrivacyContainerFragment, "provider_container_fragment")
            } else {
                (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
                        ProviderPrivacyIntroFragment(),
                        "provider_intro_fragment",
                        R.anim.enter_from_bottom,
                        R.anim.exit_to_bottom
                )
            }
        }
        // The deep-link case reuses the tap path by simulating a click on the row.
        if(isDeeplinkNav){
            binding.accountmenuProfileimageContainer.performClick()
        }
    }

  /**
   * Reads the "profile_bio_onboarding_view" flag. If it is set, the bio preview opens. If not, the
   * bio onboarding opens. Both carry the "account" source.
   */
  private fun bioSetup() {
    binding.accountmenuBioContainer.setOnClickListener {
      if (SootheApplication.getBoolean("profile_bio_onboarding_view")) {
        val profileBioPreviewFragment = ProfileBioPreviewFragment().apply {
          val bundle = Bundle()
          bundle.putBoolean("is_onboarding_flow", false)
          bundle.putBoolean("organic_manual_flow", true)
          bundle.putString("click_source","account")
          arguments = bundle
        }
        loadFullScreenFragment(profileBioPreviewFragment, "profile_preview_bio_fragment")
      } else {
        val onboardingProfileBioFragment = OnboardingProfileBioFragment().apply {
            val bundle = Bundle()
            bundle.putString("click_source","account")
            arguments = bundle
         }
        loadFullScreenFragment(onboardingProfileBioFragment, "onboarding_profile_bio_fragment")
      }
    }
  }

    /**
     * Opens the current user's provider profile with the "account" source.
     */
    private fun previewProfileSetup() {
        binding.accountmenuPreviewProfileContainer.setOnClickListener {loadFullScreenFragment(NewProviderProfileFragment.newInstance(User.currentUserId, false,"account"), "provider_profile_fragment")  }
    }

    /**
     * Delegates logout to the activity.
     */
    private fun logoutSetup() {
        binding.accountmenuLogoutContainer.setOnClickListener { (requireActivity() as NavigationActivity).logout() }
    }

    /**
     * Refreshes the warning banner and the verifications label from the cached user.
     */
    private fun handleActionNeededLabel(checkBannerStatus:Boolean){
        updateUserVacationModeStatus(checkBannerStatus)
        updateVerificationsStatus()
    }

    /**
     * The label shows only when a cached user exists and requires verification.
     */
    private fun updateVerificationsStatus(){
      if (User.getUser() != null && User.getUser()!!.requiresVerification) {
        binding.accountmenuVerificationsStatus.visible()
      } else {
        binding.accountmenuVerificationsStatus.gone()
      }
    }

    private fun updateUserVacationModeStatus(checkBannerStatus:Boolean){
        // A suspended user sees the warning banner only when Stripe status is "ACTIVE" in any case,
        // the caller asks for it, and the banner is not already shown.
        if (User.getUser() != null && User.getUser()!!.suspended) {
            // equals on a null string returns false, so a missing Stripe status never shows the
            // banner.
            val stripeStatus = User.stripeInfo?.stripeBody?.status
            if(stripeStatus.equals("ACTIVE", ignoreCase = true) && checkBannerStatus && !customBannerCreatorInstance.snackbar.isShown){
                customBannerCreatorInstance.createAndShowWarningBanner()
                customBannerCreatorInstance.snackbar.show()
            }else{
                return
            }
        } else {
            //Dismiss the warning banner if it's shown and Stripe is active
            val stripeStatus = User.stripeInfo?.stripeBody?.status
            // Reached only for a user who is not suspended, or when there is no cached user. The
            // banner is dismissed only when Stripe is active and a snackbar is showing.
            if(stripeStatus.equals("ACTIVE", ignoreCase = true) && customBannerCreatorInstance.snackbar.isShown){
                customBannerCreatorInstance.snackbar.dismiss()
            }
        }
    }

    /**
     * The chat and email rows below both open the same contact screen.
     */
    private fun chatSupportSetup() {
        binding.accountmenuChatContainer.setOnClickListener {   loadFullScreenFragment(ContactUsFragment(), "contact_us_fragment")  }
    }


    private fun emailSupportSetup() {
        binding.accountmenuEmailContainer.setOnClickListener {
            loadFullScreenFragment(ContactUsFragment(), "contact_us_fragment")
        }
    }

    /**
     * Opens the help center page in an external browser.
     */
    private fun helpCenterSetup() {
        binding.accountmenuHelpcenterContainer.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://help.provider-app.example/provider"))
            startActivity(browserIntent)
        }
    }

    /**
     * Sets the badge count before wiring the tap that opens the tutorial landing screen.
     */
    private fun tutorialsSetup() {
        handleTutorialBadgeStatus()
        binding.accountmenuTutorialsContainer.setOnClickListener {
            loadFullScreenFragment(TutorialLandingFragment(this), "tutorial_landing_fragment")
        }
    }

    /**
     * Kept as one place for deep-link navigation. It currently opens the same full-screen way as a
     * tap.
     */
    private fun displayDeepLinkFragment(fragment:BaseFragment, fragmentTag:String){
        loadFullScreenFragment(fragment, fragmentTag)
    }

    /**
     * For example, three incomplete tutorials show a badge reading "3". A null or empty list hides
     * the badge.
     */
    private fun handleTutorialBadgeStatus(){
        val pendingTutorialsList = mTutorialsSharedViewModel.getIncompleteTutorialsList(User.getUser())
        if(pendingTutorialsList!=null && pendingTutorialsList.isNotEmpty()){
            binding.accountmenuTutorialsBadge.visibility = View.VISIBLE
            binding.accountmenuTutorialsBadge.text = pendingTutorialsList.size.toString()
        }else{
            binding.accountmenuTutorialsBadge.visibility = View.GONE
        }
    }

    /**
     * Rotates the arrow 180 degrees about its centre in 125 ms, and fillAfter keeps it turned. A
     * null arrow is ignored.
     */
    private fun transitionOpen(arrowView: ImageView?) {
        val transition = RotateAnimation(0.0f, -180.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        transition.fillAfter = true
        transition.interpolator = LinearInterpolator()
        transition.duration = 125
        arrowView?.startAnimation(transition)
    }

    /**
     * Mirror of transitionOpen, turning the arrow from -180 back to 0.
     */
    private fun transitionClose(arrowView: ImageView?) {
        val transition = RotateAnimation(-180.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        transition.fillAfter = true
        transition.interpolator = LinearInterpolator()
        transition.duration = 125
        arrowView?.startAnimation(transition)
    }

    /**
     * Makes the sections act as an accordion. For example, with transport open, tapping taxes
     * collapses transport, turns its arrow back, records taxes and expands them. When nothing was
     * recorded yet, the first branch passes null, which the safe call ignores.
     */
    private fun handleViewsState(expandView: ExpandableLayout, imageView: ImageView) {
        when {
            mPreviousExpandableLayout?.first == null -> {
                transitionClose(mPreviousExpandableLayout?.second)
            }

            mPreviousExpandableLayout?.first != null&& mPreviousExpandableLayout!!.first.isExpanded -> {
                mPreviousExpandableLayout!!.first.collapse()
                transitionClose(mPreviousExpandableLayout!!.second)
            }
            else -> {
                transitionClose(mPreviousExpandableLayout?.second)
            }
        }

        // Recorded before expanding, so the next open call can close this section.
        mPreviousExpandableLayout = Pair(expandView, imageView)
        expandView.expand()
    }

    /**
     * Collapses only the recorded section, the one most recently opened through handleViewsState.
     */
    private fun collapseAllViews(){
        if (mPreviousExpandableLayout?.first != null){
            mPreviousExpandableLayout?.first?.collapse()
        }
        transitionClose(mPreviousExpandableLayout?.second)
    }

    /**
     * Collapses an open section directly. A closed section goes through handleViewsState, so any
     * other open one is closed first.
     */
    private fun createExpandableViewListeners(expandView: ExpandableLayout, openArrow: ImageView): View.OnClickListener {
        return View.OnClickListener {
            if (expandView.isExpanded) {
                expandView.collapse()
                transitionClose(openArrow)
            } else {
                handleViewsState(expandView, openArrow)
                transitionOpen(openArrow)
            }
        }
    }

    /**
     * A false argument does nothing. A true one collapses the open section and refetches the user,
     * and the settings response then rebuilds only the vacation section.
     */
    private fun refreshUserSettings(isFetchUserAction:Boolean){
        if(isFetchUserAction){
            fetchUser = true
            collapseAllViews()
            retrieveUser()
        }
    }

    /**
     * Every full-screen navigation here uses the same right-side enter and exit animations.
     */
    private fun loadFullScreenFragment(fragment: BaseFragment, fragmentTag:String) {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(fragment, fragmentTag,false,R.anim.enter_from_right,R.anim.exit_to_right)
    }

  /**
   * Called by the tutorial landing screen. It packs status, id and origin card index into a bundle
   * and opens the slides as a bottom modal.
   */
  override fun displayTutorialWalkthrough(
    tutorialStatus: String,
    tutorialID: String,
    callback: TutorialListItemCallback,
    originCard: Int
  ) {
    val bundle = Bundle()
    bundle.putString("tutorial_status",tutorialStatus)
    bundle.putString("tutorial_id",tutorialID)
    bundle.putInt("tutorial_origin_card_index",originCard)
      (requireActivity() as NavigationActivity).loadFullScreenFadeBackgroundFragment(
          TutorialSlidesFragment.newInstance(callback, bundle),
          "tutorial_slides_fragment",
          R.anim.enter_from_bottom,
          R.anim.exit_to_bottom
      )
    }

    /**
     * Lets the tutorial screens recount pending tutorials after progress changes.
     */
    override fun updateTutorialsCounterBadge() {
        handleTutorialBadgeStatus()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions stay alive until the fragment is destroyed. A new view disposes them
        // earlier in onViewCreated.
        disposables?.clear()
    }
}
