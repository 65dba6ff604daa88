package com.evlania.soothe_android_therapist.mvvm.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.ButterKnife

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.leanplum.Leanplum
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityNavigationBinding
import com.evlania.soothe_android_therapist.interfaces.ActivityHelperInterface
import com.evlania.soothe_android_therapist.interfaces.AvailabilityICInterface
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.OffersAndAppointmentsTabHostInterface
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.interfaces.ToolbarIconInterface
import com.evlania.soothe_android_therapist.interfaces.TutorialListItemCallback
import com.evlania.soothe_android_therapist.interfaces.TutorialNavigationInterface
import com.evlania.soothe_android_therapist.interfaces.UpdateAvailabilityInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.AvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.GeneralAvailabilityFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.view.new_ic_revamp.SetupInstantConfirmFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.BundleFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsCityMapFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.NeighborhoodFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.model.MessageData
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.view.MessageListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.viewmodel.MessagesViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.HomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ComprehensivePerformanceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileHomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.onboarding.ProfileOnboardingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.view.ServicesLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.SettingsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.view.dynamicAppTheme.ThemeSettingsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.SupportFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialPopupFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialSlidesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.PrivacyUpdateFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.TermsOfServiceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.AppointmentsHelper
import com.evlania.soothe_android_therapist.utility.AskForPermissions
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DrawableUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.TutorialsUtils

import java.util.EnumMap
import java.util.Locale

class NavigationActivity : BaseActivity(), TabHostInterface,
    OffersAndAppointmentsTabHostInterface, ToolbarIconInterface, ActivityHelperInterface,
    BioStateCallback, TutorialNavigationInterface, AvailabilityICInterface {

    var mUserPrivacyViewModel: UserPrivacyViewModel? = null
    private var generalOffersHasChanges: Boolean = false
    private var instantOffersHasChanges: Boolean = false
    var alertPermissionDeniedIntent: CustomAlertDialog? = null
    private var mLeftToolbarIconCallback: MessageCallback? = null
    private var mQuestionMetaButtonCallback: MessageCallback? = null
    private var mFullFragmentManager: FragmentManager? = null
    private var mCurrentTab: Tabs? = null
    var mMessagesViewModel: MessagesViewModel? = null
    private var updateAvailabilityInterface: UpdateAvailabilityInterface? = null

    /**
     * This handles the result of retrieveUser. The progress dialog is dismissed whatever the
     * status. Only SUCCESS refreshes the drawer header, and the user data is expected to be a
     * User.
     */
    private val usersObserver = Observer<CustomTripleTuple<Any>> { (status, data) ->
        dismissProgressDialog()
        if (status === GlobalConstants.LiveDataMapperStatus.SUCCESS) {
            val mUser = data as User
            val therapistName = mUser.firstName + " " + mUser.LastName
            /*get stored provider Name to populate UI*/binding!!.textviewNavigationactivityTherapistname.text =
                therapistName
            /*get stored user avatar from shared preference*/
            try {
                val avatarUri: Uri =
                    Uri.parse(SootheApplication.getString("SootheTherapistAvatarUrl"))
                // A missing stored avatar URL makes Uri.parse throw. The exception is logged and
                // recorded, and the old image stays.
                binding!!.simpledraweeviewNavigationactivityTherapistphoto.setImageURI(avatarUri)
            } catch (e: Exception) {
                Log.i(TAG, "Unable to load avatar due to exception:$e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            /*get therapist rating*/
            if (SootheApplication.getString("SootheTherapistRating") != null && SootheApplication.getString(
                    "SootheTherapistRating"
                ) != ""
            ) {
                binding!!.textviewNavigationactivityTherapistratingvalue.text =
                    SootheApplication.getString("SootheTherapistRating")
                // Only a null or empty rating is screened out. The stored string is otherwise
                // parsed as a float, so "4.8" shows 4.8 stars.
                binding!!.ratingbarNavigationactivityTherapistratingstars.rating =
                    SootheApplication.getString("SootheTherapistRating").toFloat()
            } else {
                binding!!.textviewNavigationactivityTherapistratingvalue.text =
                    getString(R.string.all_na)
                // With no rating, the stars are cleared to 0 and the text shows a placeholder.
                binding!!.ratingbarNavigationactivityTherapistratingstars.rating = 0f
            }
            /*Check for PP/TOS update*/
            val countryCode: String = mUser.country ?: ""
            // The country match ignores case, so "gb", "GB", "uk" and "de" all qualify. A null
            // country becomes "" and never matches.
            if (countryCode.equals(
                    "UK",
                    ignoreCase = true
                ) || countryCode.equals("GB", ignoreCase = true)
                || countryCode.equals("DE", ignoreCase = true)
            ) {
                val optedInToPrivacyPolicy = mUser.optedInToPrivacyPolicy
                // A null opt-in counts as not opted in, so the privacy update screen opens.
                if (null == optedInToPrivacyPolicy || !optedInToPrivacyPolicy) {
                    loadFragmentWithFullScreenSettings(
                        PrivacyUpdateFragment(),
                        "privacy_update_fragment", true,
                        R.anim.enter_from_right, R.anim.exit_to_right
                    )
                }
            }

            // checkProviderStatus reads User.getCurrentUser(), not the user delivered to this
            // observer.
            checkProviderStatus()
        }
    }

    var binding: ActivityNavigationBinding?=null
    lateinit var customBannerCreatorInstance: CustomBannerCreator

    override fun setCallback(messageCallback: MessageCallback?) {
        mQuestionMetaButtonCallback = messageCallback
    }

    override fun updateInfoMetaButtonIcon(drawableID: Int) {
        binding!!.imageviewNavigationactivityInfometaviewbutton.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(
                this,
                drawableID
            )
        )
        binding!!.imageviewNavigationactivityInfometaviewbutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheLightTextColor
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        // binding is assigned before any other step, because every later step dereferences it with
        // !!.
        setContentView(binding!!.root)
        customBannerCreatorInstance = CustomBannerCreator(
            binding!!.root,
            layoutInflater,
            this
        )
        // customBannerCreatorInstance is lateinit. It must be created before checkProviderStatus,
        // which reads its snackbar.
        customBannerCreatorInstance.createAndShowWarningBanner()
        ButterKnife.bind(
            this,
            findViewById(R.id.drawerlayout_navigationactivity_parent)
        )
        mUserPrivacyViewModel =
            ViewModelProvider(this, ViewModelsFactory(this)).get(
                UserPrivacyViewModel::class.java
            )
        mMessagesViewModel =
            ViewModelProvider(this, ViewModelsFactory(this)).get(
                MessagesViewModel::class.java
            )
        // A signed-in user must already be stored; the !! throws otherwise.
        val mUser: User = User.getCurrentUser()!!
        val therapistName = mUser.firstName + " " + mUser.LastName
        Leanplum.start(this)
        Leanplum.setUserId(mUser.id.toString() + "")
        val amplitude: AmplitudeClient = Amplitude.getInstance()
        amplitude.setUserId(User.getCurrentUserId().toString())

        /* setup tabs persistence*/setupTabsMap()
        // setupTabsMap must have run on the line above, because setCurrentTab dereferences
        // mTabsMap. During a theme restart the drawer highlights account settings instead of
        // appointments.
        if (!SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) setCurrentTab(
            Tabs.appointments_tab
        ) else setCurrentTab(Tabs.account_setting_tab)
        /*get stored provider Name to populate UI*/binding!!.textviewNavigationactivityTherapistname.text =
            therapistName
        /*get stored user avatar from shared preference*/
        try {
            val avatarUri: Uri =
                Uri.parse(SootheApplication.getString("SootheTherapistAvatarUrl"))
            binding!!.simpledraweeviewNavigationactivityTherapistphoto.setImageURI(avatarUri)
        } catch (e: Exception) {
            Log.i(TAG, "Unable to load avatar due to exception:$e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        /*get therapist rating*/
        if (SootheApplication.getString("SootheTherapistRating") != null && SootheApplication.getString(
                "SootheTherapistRating"
            ) != ""
        ) {
            binding!!.textviewNavigationactivityTherapistratingvalue.text =
                SootheApplication.getString("SootheTherapistRating")
            binding!!.ratingbarNavigationactivityTherapistratingstars.rating =
                SootheApplication.getString("SootheTherapistRating").toFloat()
        } else {
            binding!!.textviewNavigationactivityTherapistratingvalue.text = "N/A"
            binding!!.ratingbarNavigationactivityTherapistratingstars.rating = 0f
        }
        /*get app version code*/
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionCode = pInfo.versionName
            binding!!.textviewNavigationactivityVersioncode.text =
                String.format(
                    "%s %s",
                    getString(R.string.navigation_drawer_version),
                    versionCode
                )
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
        // When INTENT_SHOW_OFFERS is true, the offers tab is selected and the info button is
        // hidden. During a theme restart no fragment is loaded in either branch, so the container
        // keeps whatever it already holds.
        if (intent.extras != null && intent.extras!!.getBoolean(
                INTENT_SHOW_OFFERS,
                false
            )
        ) {
            binding!!.imageviewNavigationactivityInfometaviewbutton.visibility = View.GONE
            setCurrentTab(Tabs.offers_tab)
            /*handle fragment reload case*/if (!SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) loadOffers(
                false
            )
        } else if (!SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) loadDefault()
        binding!!.textviewNavigationactivityTherapistname.setOnClickListener { }

        /*Get UserData*/mUserPrivacyViewModel!!.retrieveUser()
        // LiveData hands its latest value to a new active observer, so a result already present is
        // still delivered.
        mUserPrivacyViewModel!!.usersDataResponse.observe(this, usersObserver)

        Leanplum.setUserId(User.getCurrentUserId().toString() + "")
        setupDrawerStateListener()

        /*Tutorial setup*/createListOfSupportedTutorials()
        // This runs after loadDefault. If tutorials are still incomplete, the popup's replace
        // transaction is committed after the home fragment's, so the popup ends up in the
        // container.
        checkTutorialsStatus()

        /*Update provider profile button if there is an action required*/binding!!.textviewNavigationactivityProfileonboarding.visibility =
            if (User.getCurrentUser()!!.needsOnboarding) View.VISIBLE else View.GONE
        checkProviderStatus()

        binding!!.simpledraweeviewNavigationactivityTherapistphoto.setOnClickListener(View.OnClickListener {
            // inContactChoose lives in the companion object and is shared by every instance. While
            // it is true, photo taps are ignored.
            if (inContactChoose) {
                return@OnClickListener
            }
            // This overload passes true, so a photo tap opens the profile onboarding flow.
            handleSimpleMenuItemNavigation(true) { shouldDisplayOobe: Boolean ->
                loadTherapistProfile(shouldDisplayOobe, false)
            }
        })

        /*Set up view listeners here*/setupViewListeners()
        checkForUpdates()
    }

    /**
     * Keeps the status container and the warning snackbar in line with the suspended flag. The
     * isShown checks avoid showing the snackbar twice or dismissing one that is not shown.
     */
    fun checkProviderStatus(){
        if (User.getCurrentUser()!!.suspended) {
            binding!!.constraintlayoutNavigationactivityStatuscontainer.visibility = View.VISIBLE
            if(!customBannerCreatorInstance.snackbar.isShown){
                customBannerCreatorInstance.snackbar.show()
            }
        } else {
            binding!!.constraintlayoutNavigationactivityStatuscontainer.visibility = View.GONE
            if(customBannerCreatorInstance.snackbar.isShown){
                customBannerCreatorInstance.snackbar.dismiss()
            }
        }
    }

    /**
     * Stores the list of supported tutorials.
     */
    private fun createListOfSupportedTutorials() {
        // Tutorial names are lowercased with Locale.US so the stored ids do not depend on the
        // device locale. Storing them as a HashSet drops duplicates.
        val set: MutableList<String> = ArrayList()
        set.add(GlobalConstants.TutorialID.TUTORIAL_PROVIDER_ACCOUNT.name.lowercase(Locale.US))
        set.add(GlobalConstants.TutorialID.TUTORIAL_AVAILABILITY_AND_LOCATIONS.name.lowercase(Locale.US))
        SootheApplication.putSetValue("supported_tutorial_list", HashSet(set))
    }

    /**
     * Refreshes tutorial state first, then the badge, then shows the popup only if some tutorial
     * is still incomplete.
     */
    private fun checkTutorialsStatus() {
        TutorialsUtils.checkTutorialsStatus()
        handleTutorialBadgeStatus()
        if (TutorialsUtils.mUncompletedTutorials.isNotEmpty()) updateFragment(
            TutorialPopupFragment.newInstance(
                false,
                this
            ), "tutorial_popup_fragment"
        )
    }

    private fun handleTutorialBadgeStatus() {
        /*update Counter Badge for tutorials*/if (TutorialsUtils.mUncompletedTutorials.isNotEmpty()) {
            binding!!.textviewNavigationactivityTutorialsBadge.visibility = View.VISIBLE
            // The badge shows the count of incomplete tutorials, e.g. 2 incomplete gives "2". With
            // none, the badge is hidden.
            binding!!.textviewNavigationactivityTutorialsBadge.text =
                TutorialsUtils.mUncompletedTutorials.size.toString()
        } else binding!!.textviewNavigationactivityTutorialsBadge.visibility = View.GONE
    }

    private fun setupDrawerStateListener() {
        binding!!.drawerlayoutNavigationactivityParent.addDrawerListener(object :
            DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { /*DO NOTHING*/
            }

            override fun onDrawerOpened(drawerView: View) { /*DO NOTHING*/
            }
            override fun onDrawerClosed(drawerView: View) { /*DO NOTHING*/
            }
            override fun onDrawerStateChanged(newState: Int) { /*DO NOTHING*/
            }
        })
    }

    /**
     * A null list throws on the !!, and an empty list returns false. The loop stops at the first
     * unread message.
     */
    private fun hasUnreadMessages(messageDataArrayList: ArrayList<MessageData>?): Boolean {
        for (md in messageDataArrayList!!) {
            // Is this message read?
            if (!md.isRead()) {
                // At least one unread message is enough.
                return true
            }
        }
        return false
    }

    /**
     * Permissions are checked on every resume. This also covers coming back from the app settings
     * screen.
     */
    override fun onResume() {
        super.onResume()
        /*Check for permissions*/
        val permssions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        loadPermissions(permssions)
    }

    override fun bioSubmitted() {
        hideBioDetailsPartialFullScreen()
        loadTherapistProfile(false, false)
    }

    /**
     * Restores the menu icon, because onboarding mode swaps it for a close icon.
     */
    override fun quitBioAndLoadDefault() {
        binding!!.textviewNavigationactivityTogglemenubutton.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(
                this,
                R.drawable.button_menu
            )
        )
        loadDefault()
    }

    override fun loadProfile(displayOnboarding: Boolean) {
        binding!!.simpledraweeviewNavigationactivityTherapistphoto.setImageURI(
            Uri.parse(
                User.getCurrentUser()!!.avatar_url
            )
        )
        /* hide Action Required Button */if (TutorialsUtils.mHideActionRequired) binding!!.textviewNavigationactivityProfileonboarding.visibility =
            View.GONE
        loadTherapistProfile(displayOnboarding, false)
    }

    /**
     * The fragment is always tagged "bio_detail_fragment", whatever fragmentTag says, because
     * hideBioDetailsPartialFullScreen looks it up by that tag. It is not put on the back stack.
     */
    override fun displayBioDetailsPartialFullScreen(
        fragment: BaseFragment,
        fragmentTag: String
    ) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
            .add(
                R.id.framelayout_navigationactivity_container,
                fragment,
                "bio_detail_fragment"
            )
            .commit()
    }

    /**
     * If no bio fragment is attached, nothing happens.
     */
    override fun hideBioDetailsPartialFullScreen() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("bio_detail_fragment")
        if (fragment != null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
                .remove(fragment)
                .commit()
        }
    }

    private fun setupViewListeners() {
        binding!!.textviewNavigationactivityTogglemenubutton.setOnClickListener(View.OnClickListener {
            binding!!.drawerlayoutNavigationactivityParent.openDrawer(GravityCompat.START)
        })


  // Taps do nothing unless a screen has registered a callback. Every path that hides this button
  // also clears the callback.
  binding!!.imageviewNavigationactivityInfometaviewbutton.setOnClickListener(View.OnClickListener {
            if (mQuestionMetaButtonCallback != null) mQuestionMetaButtonCallback!!.onConfirm()
        })

        binding!!.textviewNavigationactivityOffers.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation(false) { isBottomMenuNavigation: Boolean ->
                loadOffers(isBottomMenuNavigation)
            }
        })
        binding!!.textviewNavigationactivityMyappointments.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation(false) { isBottomMenuNavigation: Boolean ->
                loadMyAppointments(isBottomMenuNavigation)
            }
        })
        binding!!.textviewNavigationactivityMyavailability.setOnClickListener(View.OnClickListener {
            // The availability view is tracked before the save prompt, so it is recorded even if
            // navigation waits for that prompt.
            AppTracking.Availability.availabilityGeneralView(
                "R.layout.activity_navigation",
                "menu"
            )
            handleSimpleMenuItemNavigation { loadMyAvailability() }
        })
        binding!!.textviewNavigationactivitySupport.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation { loadSupport() }
        })
        binding!!.textviewNavigationactivityMyneighborhoods.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation(false) { isFromICSetup: Boolean ->
                loadLocations(
                    isFromICSetup
                )
            }
        })
        binding!!.textviewNavigationactivityTermsofservice.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation { loadTermsOfService() }
        })
        binding!!.textviewNavigationactivityPerformance.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation { loadPerformance() }
        })
        binding!!.textviewNavigationactivityServices.setOnClickListener {
            handleSimpleMenuItemNavigation { loadServicesAndModalities() }
        }
        binding!!.textviewNavigationactivityProfileonboarding.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation { displayOnboarding: Boolean, isProfileEditionAction: Boolean ->
                loadTherapistProfile(displayOnboarding, isProfileEditionAction)
            }
        })
        binding!!.textviewNavigationactivityMysettings.setOnClickListener(View.OnClickListener() {
            // The drawer entry loads settings with fetchUser set to false.
            handleSimpleMenuItemNavigation(false) { shouldUpdateSettingsMap ->
                loadMySettings(
                    shouldUpdateSettingsMap
                )
            }
        })
        binding!!.textviewNavigationactivityLogout.setOnClickListener(View.OnClickListener {
            // Logout is not held back by unsaved availability changes.
            makeLogout(SootheApplication.getString(GlobalConstants.SOOTHE_TOKEN))
        })
        binding!!.textviewNavigationactivityMessages.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation({ loadMessages() })
        })
        binding!!.textviewNavigationactivityTutorials.setOnClickListener(View.OnClickListener {
            handleSimpleMenuItemNavigation({ loadTutorials() })
        })
    }

    /**
     * All three overloads follow the same rule. With unsaved general or instant offer changes,
     * func only runs from the prompt's onConfirm, after the flags are cleared. With no changes it
     * runs at once.
     */
    private fun handleSimpleMenuItemNavigation(func: () -> Unit) {
        val mChangesHaveBeenMade = hasOfferChanges()
        if (mChangesHaveBeenMade) {
            val updateCallback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    disableAvailabilitySavePrompt()
                    func.invoke()
                }
            }
            displaySavePrompt(updateCallback)
        } else {
            func.invoke()
        }
    }

    /**
     * This overload always calls func with (true, false). For the profile button, that means the
     * onboarding flow opens in non-edit mode.
     */
    private fun handleSimpleMenuItemNavigation(func: (Boolean, Boolean) -> Unit) {
        val mChangesHaveBeenMade = hasOfferChanges()
        if (mChangesHaveBeenMade) {
            val updateCallback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    disableAvailabilitySavePrompt()
                    func.invoke(true, false)
                }
            }
            displaySavePrompt(updateCallback)
        } else {
            func.invoke(true, false)
        }
    }

    /**
     * booleanValue is passed straight to func, on the direct path and after confirmation alike.
     */
    private fun handleSimpleMenuItemNavigation(
        booleanValue: Boolean, func: (Boolean) -> Unit
    ) {
        val mChangesHaveBeenMade = hasOfferChanges()
        if (mChangesHaveBeenMade) {
            val updateCallback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    disableAvailabilitySavePrompt()
                    func.invoke(booleanValue)
                }
            }
            displaySavePrompt(updateCallback)
        } else {
            func.invoke(booleanValue)
        }
    }

    /**
     * Checks run in this order. Blocking screens come first, then the location sub-screens are
     * popped, then tutorials and profile return home, then an open drawer is closed, and last the
     * current tab decides.
     */
    override fun onBackPressed() {
        /*Back presses are ignored while these screens are shown*/
        if (supportFragmentManager.findFragmentByTag("profile_onboarding_fragment") is ProfileOnboardingFragment
            || supportFragmentManager.findFragmentByTag("tutorial_slides_fragment") is TutorialSlidesFragment
            || supportFragmentManager.findFragmentByTag("fragment_setup_ic") is SetupInstantConfirmFragment
            || supportFragmentManager.findFragmentByTag("general_availability_fragment") is GeneralAvailabilityFragment
        ) {
            // The back press is swallowed while any of these screens is present. Only their own
            // controls can leave them.
            return
        }
        if (supportFragmentManager.findFragmentByTag("bundle_locations_fragment") is BundleFragment
            || supportFragmentManager.findFragmentByTag("neighborhood_fragment") is NeighborhoodFragment
            || supportFragmentManager.findFragmentByTag("map_fragment") is LocationsCityMapFragment
            || supportFragmentManager.findFragmentByTag("locations_ic_fragment") is LocationsFragment
        ) {
            // These screens are left by popping the fragment back stack, not by reloading the home
            // screen.
            supportFragmentManager.popBackStack()
            return
        }
        if (supportFragmentManager.findFragmentByTag("tutorial_landing_fragment") is TutorialLandingFragment || supportFragmentManager.findFragmentByTag(
                "profile_account_fragment"
            ) is ProfileHomeFragment
        ) {
            loadDefault()
            return
        }
        /*Check if Drawer is open*/if (binding!!.drawerlayoutNavigationactivityParent.isDrawerOpen(
                GravityCompat.START
            )
        ) {
            binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        } else {
            // A null tab, tutorials_tab and advanced_offers reach super.onBackPressed.
            if (mCurrentTab != null) {
                when (mCurrentTab) {
                    Tabs.appointments_tab -> {
                        // Appointments is the root screen, so back asks whether to exit. Only
                        // confirming calls finish().
                        displayQuitMessage()
                        return
                    }
                    Tabs.messages_tab, Tabs.performance_tab, Tabs.offers_tab, Tabs.support_tab, Tabs.account_setting_tab, Tabs.terms_of_service, Tabs.locations_tab, Tabs.profile_tab, Tabs.services_tab -> {
                        loadDefault()
                        return
                    }
                    Tabs.availability_tab -> {
                        backPressedAvailability()
                        return
                    }
                    else -> {}
                }
            }
            super.onBackPressed()
        }
    }

    /**
     * The view argument is ignored; this goes through the same back rules as the system button.
     */
    fun popBackStack(view: View?) {
        onBackPressed()
    }

    /**
     * After confirming, both change flags are cleared before onBackPressed runs again. On re-entry
     * hasOfferChanges is false, so this method takes the loadDefault branch instead of prompting a
     * second time.
     */
    private fun backPressedAvailability() {
        val mChangesHaveBeenMade = hasOfferChanges()
        if (mChangesHaveBeenMade) {
            val updateCallback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    disableAvailabilitySavePrompt()
                    onBackPressed()
                }
            }
            displaySavePrompt(updateCallback)
        } else {
            loadDefault()
        }
    }

    /**
     * The Save action closes the drawer and calls updateAvailabilityInterface with !!, so that
     * interface must be set before Save is pressed. callback is handed to CustomAlertDialog
     * together with the Save action.
     */
    fun displaySavePrompt(callback: MessageCallback?) {
        val updateAvailability: MessageCallback = object : MessageCallback {
            override fun onConfirm() {
                binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
                updateAvailabilityInterface!!.updateAvailability()
            }
        }

        val alert = CustomAlertDialog(this, callback, updateAvailability)
        alert.displayDoubleAlert(
            getString(R.string.title_alert),
            getString(R.string.message_changestoavailability),
            getString(R.string.button_cancel),
            getString(R.string.button_save)
        )
    }

    fun displayQuitMessage() {
        val yesQuit: MessageCallback = object : MessageCallback {
            override fun onConfirm() {
                finish()
            }
        }
        val alertDialog = CustomAlertDialog(this, null, yesQuit)
        alertDialog.displayDoubleAlert(
            getString(R.string.message_hey, User.getCurrentUser()!!.firstName),
            getString(R.string.message_doyouwanttoexit),
            getString(R.string.button_no),
            getString(R.string.button_exit)
        )
    }

    fun loadHomeFragment(
        shouldDisplayOobe: Boolean, tab: Tabs, title: String?,
        type: HomeFragment.AppointmentType
    ) {
        // The offers tab has no toolbar title; every other tab shows one.
        binding!!.textviewNavigationactivityTitle.visibility =
            if (tab == Tabs.offers_tab) View.GONE else View.VISIBLE
        /*enable menu button*/binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_UNLOCKED
        )
        /*Setup home Fragment*/val fragment: Fragment = HomeFragment()
        val bundle = Bundle()
        // The type is stored as its ordinal, so reordering AppointmentType changes the value this
        // fragment receives.
        bundle.putInt("fragment", type.ordinal)
        fragment.arguments = bundle
        // The fragment tag is the type's name, e.g. "OFFER" or "APPOINTMENT".
        loadFragmentWithSettings(shouldDisplayOobe, tab, fragment, title, type.toString())
    }

    /**
     * Closes and unlocks the drawer, sets the title, selects the tab, then replaces the main
     * container.
     */
    fun loadFragmentWithSettings(
        shouldDisplayOobe: Boolean,
        tab: Tabs,
        fragment: Fragment?,
        title: String?,
        fragmentTag: String?
    ) {
        binding!!.textviewNavigationactivityTitle.visibility =
            if (tab == Tabs.offers_tab) View.GONE else View.VISIBLE
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.text = title
        /*set Tab selected*/
        setCurrentTab(tab)
        updateFragment(
            fragment,
            fragmentTag ?: "")

        /*set info button*/if (shouldDisplayOobe) {
            binding!!.imageviewNavigationactivityInfometaviewbutton.visibility = View.VISIBLE
        } else {
            binding!!.imageviewNavigationactivityInfometaviewbutton.visibility = View.GONE
            mQuestionMetaButtonCallback = null
        }
    }

    /**
     * Full-screen content is added on top of the main container and put on the back stack, so
     * removeFullScreenManager can pop it. The container is made visible even when fragment is
     * null.
     */
    fun loadFragmentWithFullScreenSettings(
        fragment: Fragment?,
        fragmentTag: String?,
        removeInfoMetaViewButton: Boolean,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        hideKeyboard()
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        // The drawer is locked closed so it cannot be swiped open over full-screen content.
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding!!.framelayoutNavigationactivityFullscreencontainer.visibility =
                View.VISIBLE
        if (fragment != null) {
            mFullFragmentManager = supportFragmentManager
            // Once the activity is destroyed, no transaction is started.
            if (!isDestroyed) {
                mFullFragmentManager!!.beginTransaction()
                    .setCustomAnimations(
                        enterAnimId, exitAnimId,
                        enterAnimId, exitAnimId
                    )
                    .add(
                        R.id.framelayout_navigationactivity_fullscreencontainer,
                        fragment, fragmentTag
                    )
                    .addToBackStack(fragment.javaClass.getName())
                    .commit()
            }
        }
        /*set info button*/if (removeInfoMetaViewButton) {
            binding!!.imageviewNavigationactivityInfometaviewbutton.visibility = View.GONE
            mQuestionMetaButtonCallback = null
        }
    }

    /**
     * A tap on the faded background removes the overlay without loading the default screen.
     */
    fun loadFullScreenFadeBackgroundFragment(
        fragment: Fragment?,
        fragmentTag: String?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        hideKeyboard()
        binding!!.framelayoutNavigationactivityFullscreenfadecontainer.setOnClickListener {
            removeFullScreenFadeFragment(
                false
            )
        }
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        if (fragment != null) {
            mFullFragmentManager = supportFragmentManager
            if (!isDestroyed) {
                // The background fades in over 250 ms. The fragment is added only when that
                // animation ends.
                binding!!.framelayoutNavigationactivityFullscreenfadecontainer.animate()
                    .alpha(1f).setDuration(250).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding!!.framelayoutNavigationactivityFullscreenfadecontainer.alpha =
                                0f
                            binding!!.framelayoutNavigationactivityFullscreenfadecontainer.visibility =
                                View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            mFullFragmentManager!!.beginTransaction()
                                .setCustomAnimations(
                                    enterAnimId, exitAnimId,
                                    enterAnimId, exitAnimId
                                )
                                .add(
                                    R.id.framelayout_navigationactivity_fullscreenfadecontainer,
                                    fragment, fragmentTag
                                )
                                .addToBackStack(fragment.javaClass.getName())
                                .commit()
                        }
                    })
            }
        }
    }

    /**
     * Resets both toolbar icons, drops the left toolbar callback, then shows appointments as a
     * full navigation.
     */
    override fun loadDefault() {
        binding!!.imageviewNavigationactivityInfometaviewbutton.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(
                this,
                R.drawable.button_more_info
            )
        )
        binding!!.textviewNavigationactivityTogglemenubutton.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(
                this,
                R.drawable.button_menu
            )
        )
        mLeftToolbarIconCallback = null
        loadMyAppointments(false)
    }

    /**
     * Unlocks the drawer, hides the container and pops one back stack entry. mFullFragmentManager
     * stays null until a full-screen or fade fragment is first loaded.
     */
    override fun removeFullScreenManager(loadDefault: Boolean) {
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding!!.framelayoutNavigationactivityFullscreencontainer.visibility = View.GONE
        if (mFullFragmentManager != null) mFullFragmentManager!!.popBackStack()
        if (loadDefault) loadDefault()
    }

    /**
     * The fragment is popped at once. The background then fades out over 250 ms and is set to GONE
     * when the fade ends.
     */
    override fun removeFullScreenFadeFragment(loadDefault: Boolean) {
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        if (mFullFragmentManager != null) mFullFragmentManager!!.popBackStack()
        binding!!.framelayoutNavigationactivityFullscreenfadecontainer.animate().alpha(0f)
            .setDuration(250).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding!!.framelayoutNavigationactivityFullscreenfadecontainer.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding!!.framelayoutNavigationactivityFullscreenfadecontainer.visibility =
                        View.GONE
                }
            })
        if (loadDefault) loadDefault()
    }

    /**
     * A true value means a tab inside the home fragment triggered this, so no new home fragment is
     * loaded.
     */
    override fun loadAppointmentsTab(isBottomMenuNavigation: Boolean) {
        handleSimpleMenuItemNavigation(
            isBottomMenuNavigation
        ) { isBottomMenuNavigation1: Boolean -> loadMyAppointments(isBottomMenuNavigation1) }
    }

    override fun loadOffersTab(isBottomMenuNavigation: Boolean) {
        handleSimpleMenuItemNavigation(
            isBottomMenuNavigation
        ) { isBottomMenuNavigation1: Boolean -> loadOffers(isBottomMenuNavigation1) }
    }

    /**
     * isBottomMenuNavigation must not be null, because of the !!. Offers flags are reset and
     * offers sub-tab 0 is selected before any navigation.
     */
    fun loadOffers(isBottomMenuNavigation: Boolean?) {
        binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheLightTextColor
            )
        )
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        AppointmentsHelper.resetAppointmentFlags()
        AppointmentsHelper.setOffersTabSelected(0)
        /*If load was triggered by a tabfragment then don't trigger new navigation*/if (!isBottomMenuNavigation!!) loadHomeFragment(
            false, Tabs.offers_tab, "", HomeFragment.AppointmentType.OFFER
        ) else binding!!.textviewNavigationactivityTitle.visibility = View.GONE
    }

    /**
     * isBottomMenuNavigation must not be null. When it is true, only the toolbar state and flags
     * change; the fragment stays.
     */
    fun loadMyAppointments(isBottomMenuNavigation: Boolean?) {
        // The toggle is bound back to opening the drawer, because profile onboarding rebinds it to
        // loadDefault.
        binding!!.textviewNavigationactivityTogglemenubutton.setOnClickListener {
            binding!!.drawerlayoutNavigationactivityParent.openDrawer(
                GravityCompat.START
            )
        }
        binding!!.textviewNavigationactivityTitle.visibility = View.GONE
        /*enable menu button*/binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_UNLOCKED
        )
        AppTracking.Appointments.appointmentUpcomingListPageView(
            "R.layout.activity_navigation"
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheLightTextColor
            )
        )
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        AppointmentsHelper.resetAppointmentFlags()
        AppointmentsHelper.setAppointmentsTabSelected(0)
        /*reload fragment*/if (!isBottomMenuNavigation!!) loadHomeFragment(
            false,
            Tabs.appointments_tab,
            "",
            HomeFragment.AppointmentType.APPOINTMENT
        ) else binding!!.textviewNavigationactivityTitle.visibility = View.VISIBLE
    }

    override fun loadAccountSettings(fetchUser: Boolean) {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadMySettings(fetchUser)
    }

    fun loadMessages() {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.messages_tab,
            MessageListFragment.newInstance(),
            getString(R.string.navigation_drawer_messages), "messages_fragment"
        )
    }

    fun loadMyAvailability() {
        binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.imageviewNavigationactivityInfometaviewbutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.imageviewNavigationactivityInfometaviewbutton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.calendar_icon
            )
        )
        val availabilityFragment: Fragment = AvailabilityFragment()
        loadFragmentWithSettings(
            true, Tabs.availability_tab, availabilityFragment,
            getString(R.string.navigation_drawer_myavailability), "availability_fragment"
        )
    }

    fun loadSupport() {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.support_tab, SupportFragment(),
            getString(R.string.navigationdrawer_support), "support_fragment"
        )
    }

    fun loadTermsOfService() {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.terms_of_service, TermsOfServiceFragment.newInstance(),
            getString(R.string.navigation_drawer_termsofservice), "terms_of_service_fragment"
        )
    }

    fun loadMySettings(fetchUser: Boolean) {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.account_setting_tab, SettingsFragment.newInstance(fetchUser),
            getString(R.string.navigation_drawer_accountsettings),
            "account_settings_fragment"
        )
    }

    fun loadPerformance() {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            true, Tabs.performance_tab, ComprehensivePerformanceFragment.newInstance(),
            getString(R.string.navigation_drawer_performance), "performance_fragment"
        )
    }

    fun loadLocations(isICFlow: Boolean) {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.imageviewNavigationactivityInfometaviewbutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.imageviewNavigationactivityInfometaviewbutton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.button_info
            )
        )
        // In the IC flow only the toolbar is restyled and the toggle is hidden; no fragment is
        // loaded.
        if (isICFlow) {
            binding!!.textviewNavigationactivityTogglemenubutton.visibility = View.GONE
            return
        }
        // Only reached when isICFlow is false, so both fragments below receive false.
        var shouldDisplayOobe = false
        var fragment: Fragment? = null
        var fragmentTag: String? = null
        // The stored country must be non-null. "US" in any case loads LocationsFragment with the
        // info button; every other country loads NeighborhoodFragment without it.
        val currentCountry: String = User.getCurrentUser()!!.country!!.lowercase(Locale.US)
        when (currentCountry) {
            "us" -> {
                shouldDisplayOobe = true
                fragment = LocationsFragment(isICFlow)
                fragmentTag = "locations_fragment"
            }
            else -> {
                fragment = NeighborhoodFragment(isICFlow)
                fragmentTag = "neighborhoods_fragment"
            }
        }
        loadFragmentWithSettings(
            shouldDisplayOobe, Tabs.locations_tab, fragment,
            getString(R.string.navigation_drawer_locations), fragmentTag
        )
    }

    fun loadServicesAndModalities(
    ) {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.services_tab, ServicesLandingFragment(),
            getString(R.string.services_landing_page_title), "services_fragment"
        )
    }

    /**
     * Shows either the profile onboarding flow or the profile landing page.
     *
     * @param displayOnboarding true to show the onboarding flow
     */
    fun loadTherapistProfile(displayOnboarding: Boolean, isProfileEditionAction: Boolean) {
        binding!!.textviewNavigationactivityTitle.visibility = View.VISIBLE
        if (displayOnboarding) {
            binding!!.textviewNavigationactivityTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    mSootheTextColor
                )
            )
            binding!!.textviewNavigationactivityTogglemenubutton.setImageBitmap(
                DrawableUtils.compressImageSameAspectRatio(
                    this,
                    R.drawable.button_close
                )
            )
            binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            binding!!.textviewNavigationactivityTogglemenubutton.setOnClickListener { v ->
                loadDefault()
                // The listener removes itself after one tap, so a second tap does nothing until
                // another screen rebinds the toggle.
                v.setOnClickListener(null)
            }
            binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
                ContextCompat.getColor(
                    this,
                    mSootheTextColor
                )
            )
            binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
            binding!!.textviewNavigationactivityTitle.setText(R.string.profile_onboarding_title)
            AppTracking.ProProfile.onboardingView("R.layout.activity_navigation")
            val callback: BioStateCallback = this
            // The fragment receives the toggle button view along with the callback.
            updateFragment(
                ProfileOnboardingFragment.newInstance(
                    callback,
                    binding!!.textviewNavigationactivityTogglemenubutton,
                    isProfileEditionAction
                ), "profile_onboarding_fragment"
            )
        } else {
            // This re-applies the current tab's highlight and requires a tab to be selected
            // already; profile_tab itself is never selected here.
            setCurrentTab(mCurrentTab)
            binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
                ContextCompat.getColor(
                    this,
                    mSootheLightTextColor
                )
            )
            binding!!.textviewNavigationactivityTogglemenubutton.setImageBitmap(
                DrawableUtils.compressImageSameAspectRatio(
                    this,
                    R.drawable.button_menu
                )
            )
            binding!!.textviewNavigationactivityTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    mSootheLightTextColor
                )
            )
            binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
            binding!!.textviewNavigationactivityTogglemenubutton.setOnClickListener {
                binding!!.drawerlayoutNavigationactivityParent.openDrawer(
                    GravityCompat.START
                )
            }
            binding!!.textviewNavigationactivityTitle.setText(R.string.profile_landing_title)
            updateFragment(
                ProfileHomeFragment.newInstance(this),
                "profile_account_fragment"
            )
        }
        // Both branches hide the info button and clear its callback.
        binding!!.imageviewNavigationactivityInfometaviewbutton.visibility = View.GONE
        mQuestionMetaButtonCallback = null
    }

    fun loadTutorials() {
        binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.textviewNavigationactivityTogglemenubutton.setImageBitmap(
            DrawableUtils.compressImageSameAspectRatio(
                this,
                R.drawable.button_menu
            )
        )
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        binding!!.textviewNavigationactivityTogglemenubutton.setOnClickListener {
            binding!!.drawerlayoutNavigationactivityParent.openDrawer(
                GravityCompat.START
            )
        }
        binding!!.textviewNavigationactivityTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        loadFragmentWithSettings(
            false, Tabs.tutorials_tab, TutorialLandingFragment.newInstance(this),
            getString(R.string.tutorials_page_title), "tutorial_landing_fragment"
        )
    }

    /**
     * This method will be used to update the current fragment.
     *
     * @param fragment Fragment to update with
     */
    fun updateFragment(fragment: Fragment?, fragmentTag: String?) {
        if (fragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            if (!isDestroyed) fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_right, R.anim.exit_to_left
            )
                .replace(
                    R.id.framelayout_navigationactivity_container,
                    fragment, fragmentTag
                )
                    .commitAllowingStateLoss()
        }
    }

    /**
     * This method will be used to add a fragment on top of the current one and the back stack.
     *
     * @param fragment Fragment to add
     */
    fun addFragment(fragment: Fragment?, fragmentTag: String?) {
        if (fragment != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_right
            )
                .add(
                    R.id.framelayout_navigationactivity_container,
                    fragment, fragmentTag
                )
                .addToBackStack(fragment.javaClass.getName())
                .commit()
        }
    }

    /**
     * Clears both unsaved-change flags, so hasOfferChanges returns false until a screen sets one
     * again.
     */
    fun disableAvailabilitySavePrompt() {
        generalOffersHasChanges = false
        instantOffersHasChanges = false
    }

    private fun loadPermissions(perm: Array<String>) {
        // This callback runs for permissions denied with "never ask again". Its dialog leads to
        // this app's details page in system settings.
        val deniedWithNeverAskAgain = AskForPermissions.PermissionDeniedWithNeverAskAgain {
            /*denied permissions can only be granted again from the app settings*/
            alertPermissionDeniedIntent = CustomAlertDialog(this, null, object : MessageCallback {
                override fun onConfirm() {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            })
            alertPermissionDeniedIntent!!.displayDoubleAlert(
                getString(R.string.title_alert),
                "Some permissions were denied. You can allow them in the app settings.",
                getString(R.string.button_cancel),
                "Settings"
            )
        }
        AskForPermissions.getPermissions(
            this, perm,
            object : AskForPermissions.AskForGooglePermissionCallback {
                // permissionsToAsk must not be null here, because of the !!.
                override fun openAskForPermissionDialog(permissionsToAsk: Array<String>?) {
                    ActivityCompat.requestPermissions(
                        this@NavigationActivity, permissionsToAsk!!,
                        ASK_MULTIPLE_PERMISSION_REQUEST_CODE
                    )
                }
            },
            object : AskForPermissions.IfPermissionHasBeenGivenManually {
                override fun closeGotoSettingsDialog() {
                    // When a permission is found granted by hand, the settings dialog is dismissed
                    // only if it was created and is still showing.
                    if (alertPermissionDeniedIntent != null) if (alertPermissionDeniedIntent!!.isShowing) alertPermissionDeniedIntent!!.dismiss()
                }
            },
            deniedWithNeverAskAgain
        )
    }

    enum class Tabs {
        offers_tab, appointments_tab, availability_tab, locations_tab,
        account_setting_tab, support_tab, services_tab, advanced_offers,
        terms_of_service, messages_tab, profile_tab, performance_tab, tutorials_tab
    }

    var mTabsMap: EnumMap<Tabs, LinearLayout?>? = null
    /*setup tabs persistence*/
    private fun setupTabsMap() {
        // Every tab handed to setCurrentTab needs an entry here, since both lookups dereference
        // the value with !!. The map must be filled before the first setCurrentTab call.
        mTabsMap = EnumMap(Tabs::class.java)
        mTabsMap!![Tabs.offers_tab] = binding?.linearlayoutNavigationactivityOffers
        mTabsMap!![Tabs.appointments_tab] = binding?.linearlayoutNavigationactivityMyappointments
        mTabsMap!![Tabs.availability_tab] = binding?.linearlayoutNavigationactivityMyavailability
        mTabsMap!![Tabs.performance_tab] = binding?.linearlayoutNavigationactivityPerformance
        mTabsMap!![Tabs.account_setting_tab] = binding?.linearlayoutNavigationactivityMysettings
        mTabsMap!![Tabs.locations_tab] = binding?.linearlayoutNavigationactivityLocations
        mTabsMap!![Tabs.support_tab] = binding?.linearlayoutNavigationactivitySupport
        mTabsMap!![Tabs.services_tab] = binding?.linearlayoutNavigationactivityServices
        mTabsMap!![Tabs.messages_tab] = binding?.linearlayoutNavigationactivityMessage
        mTabsMap!![Tabs.profile_tab] = binding?.linearlayoutNavigationactivityProfile
        mTabsMap!![Tabs.tutorials_tab] = binding?.linearlayoutNavigationactivityTutorials
    }

    /**
     * Each tab layout must hold an ImageView at child 0 and a TextView at child 1, because both
     * are cast without checks. The previous tab gets its text colour with MULTIPLY and the regular
     * font; the new tab gets the primary colour with SRC_IN and the semibold font.
     */
    fun setCurrentTab(tab: Tabs?) {
        if (mCurrentTab != null) {
            // --- Unselect the current tab
            val tabLayout = mTabsMap!![mCurrentTab]!!; // Will throw an exception if the key is invalid.
            (tabLayout.getChildAt(0) as ImageView).setColorFilter(
                    ContextCompat.getColor(this, mSootheTextColor),
                    PorterDuff.Mode.MULTIPLY
                );
            (tabLayout.getChildAt(1) as TextView).setTextColor(
                    ContextCompat.getColor(
                            this,
                            mSootheTextColor
                        )
                );
            (tabLayout.getChildAt(1) as TextView).typeface = ResourcesCompat.getFont(mContext!!,
                    R.font.new_poppins_regular
                );
        }


        /*set tab as selected*/mCurrentTab = tab
        // The tab must have a layout in mTabsMap, and a null tab finds none. Either way the !!
        // throws, so a tab without an entry cannot be selected.
        val tabLayout = mTabsMap!![tab]!!
        (tabLayout.getChildAt(0) as ImageView).setColorFilter(
            ContextCompat.getColor(
                this,
                mSoothePrimaryColor2
            ), PorterDuff.Mode.SRC_IN
        )
        /*get Textview*/(tabLayout.getChildAt(1) as TextView).setTextColor(
            ContextCompat.getColor(
                this,
                mSoothePrimaryColor2
            )
        )
        (tabLayout.getChildAt(1) as TextView).typeface = ResourcesCompat.getFont(mContext!!,
                R.font.new_poppins_semibold
            )


        /*Keep account settings selected while the app restarts for a theme change*/if (SootheApplication.hasKey(ThemeSettingsFragment.SOOTHE_RESTARTING_FLAG)) {
            // While the theme-restart flag is set, the tab passed in keeps its highlight, but
            // mCurrentTab is forced to account settings. Back navigation and the toolbar then
            // follow account settings.
            mCurrentTab = Tabs.account_setting_tab
            binding!!.textviewNavigationactivityTitle.text =
                getString(R.string.navigation_drawer_accountsettings)
            binding!!.textviewNavigationactivityTogglemenubutton.setColorFilter(
                ContextCompat.getColor(
                    this,
                    mSootheTextColor
                ),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.textviewNavigationactivityTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    mSootheTextColor
                )
            )
        }
    }

    /**
     * The loop goes over every permission in the result. Only the rationale check decides what
     * gets stored; grantResults is never read and requestCode is never compared.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        for (permission: String in permissions) {
            var shouldRationalShow = false
            // shouldShowRequestPermissionRationale exists only from Android M. On older versions
            // the rationale is treated as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) shouldRationalShow =
                shouldShowRequestPermissionRationale(permission) else shouldRationalShow = false
            // The base implementation is forwarded only when CAMERA is in the result, and once per
            // CAMERA entry.
            if (permission == Manifest.permission.CAMERA) super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
            // Writes a "don't ask again" flag for storage or location whenever no rationale is due
            // for that permission. Before Android M the rationale is always false, so the flag is
            // written for every storage or location result there.
            if (!shouldRationalShow && permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) SootheApplication.putValue(
                SootheApplication.DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN,
                true
            ) else if (!shouldRationalShow && permission == Manifest.permission.ACCESS_FINE_LOCATION) SootheApplication.putValue(
                SootheApplication.DONT_ASK_FOR_LOOCATION_PERMISSION_AGAIN,
                true
            )
        }
    }

   /**
    * A true value marks unsaved general offer changes.
    */
   override fun setGeneralClickable(setting: Boolean) {
        generalOffersHasChanges = setting
    }

    /**
     * A true value marks unsaved instant offer changes.
     */
    override fun setInstantOfferClickable(setting: Boolean) {
        instantOffersHasChanges = setting
    }

    /**
     * Either flag alone is enough to raise the save prompt.
     */
    override fun hasOfferChanges(): Boolean {
        return generalOffersHasChanges || instantOffersHasChanges
    }

    /**
     * Only locations and availability are handled; other tabs are ignored.
     */
    override fun gotoTab(tab: Tabs) {
        when (tab) {
            Tabs.locations_tab -> loadLocations(false)
            Tabs.availability_tab -> {
                AppTracking.Availability.availabilityGeneralView(
                    "R.layout.activity_navigation",
                    "menu"
                )
                loadMyAvailability()
            }
            else -> {}
        }
    }

    override fun displayTutorialWalkthrough(
        tutorialStatus: String,
        tutorialID: String,
        callback: TutorialListItemCallback,
        originCard: Int
    ) {
        //load Overlay Page
        val bundle = Bundle()
        bundle.putString("tutorial_status", tutorialStatus)
        bundle.putString("tutorial_id", tutorialID)
        bundle.putInt("tutorial_origin_card_index", originCard)
        // The tutorial screen opens in the fade container, above everything else, and a tap on the
        // background closes it.
        loadFullScreenFadeBackgroundFragment(
            TutorialSlidesFragment.newInstance(callback, bundle),
            "tutorial_slides_fragment",
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    override fun updateTutorialsCounterBadge() {
        /*update Counter Badge for tutorials*/handleTutorialBadgeStatus()
    }

    override fun displayTutorialLandingPage() {
        loadTutorials()
    }

    override fun displayCompletionPage() {
        updateFragment(TutorialPopupFragment.newInstance(true, this), "tutorial_popup_fragment")
    }

    override fun displayPhotoOnboardingScreens(isEditProfileAction: Boolean) {
        loadTherapistProfile(true, isEditProfileAction)
    }

    override fun updateProfilePicture() {
        binding!!.simpledraweeviewNavigationactivityTherapistphoto.setImageURI(
            Uri.parse(
                User.getCurrentUser()!!.avatar_url
            )
        )
    }

    override fun openLocationBundles() {
        loadLocations(false)
    }

    override fun refreshContinuousBookingList() {
    }

    companion object {
        private val TAG = NavigationActivity::class.java.name
        /**
         * Sent with requestPermissions; onRequestPermissionsResult here does not compare it.
         */
        private const val ASK_MULTIPLE_PERMISSION_REQUEST_CODE: Int = 43

        /**
         * Intent for loading offers fragment with visible intro
         */
        const val INTENT_SHOW_OFFERS: String = "IntentShowOffers"

        /**
         * As a companion property, this is shared by every instance of the activity.
         */
        var inContactChoose: Boolean = false
    }
}
