/*
 * Runs the signed-in therapist's main screen: a drawer, a top bar, a content container that holds
 * the bottom-tab host, and two full-screen containers stacked above it. Requests to navigate come
 * from drawer clicks, intents, deep links, RxBus and EventBus events, and callbacks from child
 * screens. All of them end in loadNavBarContent for bottom tabs, addNonNavScreen for drawer
 * screens, or the full-screen loaders for details and flows. Full-screen fragments go on the
 * activity back stack under their class name, and syncFullScreenContainers hides emptied
 * containers and unlocks the drawer each time that stack changes. Two flags record unsaved
 * availability edits, and the menu and back paths check them and show a save prompt before
 * leaving.
 */
package com.evlania.soothe_android_therapist.mvvm.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.leanplum.Leanplum
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityNavigationBinding
import com.evlania.soothe_android_therapist.databinding.FragmentClientListSortByModalBinding
import com.evlania.soothe_android_therapist.event_bus.Actions
import com.evlania.soothe_android_therapist.event_bus.EventBusActions
import com.evlania.soothe_android_therapist.interfaces.ActivityHelperInterface
import com.evlania.soothe_android_therapist.interfaces.AvailabilityICInterface
import com.evlania.soothe_android_therapist.interfaces.BioStateCallback
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.interfaces.OffersAndAppointmentsTabHostInterface
import com.evlania.soothe_android_therapist.interfaces.TabHostInterface
import com.evlania.soothe_android_therapist.interfaces.ToolbarIconInterface
import com.evlania.soothe_android_therapist.interfaces.UpdateAvailabilityInterface
import com.evlania.soothe_android_therapist.interfaces.offersAndAppointments.CancelReasonsInterface
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialListItemCallback
import com.evlania.soothe_android_therapist.interfaces.tutorials.TutorialNavigationInterface
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.account.view.AccountMenuFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.views.MainNavigationContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.InboxLocalUtils
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view.InboxLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.LocationsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.locations.view.NeighborhoodFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.view.MessageListFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.Appointment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments.NewAppointmentDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.OfferPreferencesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.offers.newOffers.OfferDetailsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.view.OnboardingDialogsActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.GenericWebViewFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.view.ProActivityContainerFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.bioDetails.BioDetailFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.ProfileHomeFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.view.newProviderProfile.NewProviderProfileFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword.ResetPasswordFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.support.view.ContactUsFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialLandingFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialPopupFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.view.TutorialSlidesFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.PrivacyUpdateFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.view.TermsOfServiceFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel.UserPrivacyViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.DeepLinkKeys
import com.evlania.soothe_android_therapist.utility.DeepLinkUtils
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.TutorialsUtils
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.EnumMap
import java.util.Locale

import net.evlania.shared_ui.inbox.callbacks.InboxGlobalEventInterface
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxMessageSend
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxReportEvent
import net.evlania.shared_ui.inbox.model.analyticModel.AnalyticInboxViewHelpCenter
import net.evlania.shared_ui.inbox.model.chatModel.InboxChatAppointment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * The main screen after login. The content container holds the [MainNavigationContainerFragment]
 * with its bottom tabs (home, appointments, offers, availability); the drawer opens the other
 * screens inside it; details and flows are stacked in the full-screen containers above it.
 */
class NavigationActivity : BaseActivity(), TabHostInterface,
    OffersAndAppointmentsTabHostInterface, ToolbarIconInterface, ActivityHelperInterface,
    BioStateCallback, TutorialNavigationInterface, AvailabilityICInterface,
    CancelReasonsInterface, com.evlania.soothe_android_therapist.interfaces.CancelReasonsInterface,
    InboxGlobalEventInterface {

    /**
     * Built in onCreate through ViewModelsFactory. Its retrieveUser result reaches usersObserver
     * through usersDataResponse.
     */
    var mUserPrivacyViewModel: UserPrivacyViewModel? = null
    /**
     * Set by setGeneralClickable. Together with instantOffersHasChanges it makes hasOfferChanges
     * true, which sends drawer navigation, the avatar tap and back on the availability tab through
     * displaySavePrompt.
     */
    private var generalOffersHasChanges: Boolean = false
    private var instantOffersHasChanges: Boolean = false
    var alertPermissionDeniedIntent: CustomAlertDialog? = null
    /**
     * While this is set, the drawer toggle runs it instead of opening the drawer.
     * customizeMainLeftIcon sets it, and loadNavBarContent and loadDefault clear it.
     */
    private var mLeftToolbarIconCallback: MessageCallback? = null
    /**
     * Run by the info button. Each path that hides the info button also clears this callback, so a
     * hidden button never keeps a stale action.
     */
    private var mQuestionMetaButtonCallback: MessageCallback? = null
    private var mFullFragmentManager: FragmentManager? = null
    /**
     * The tab whose drawer item is highlighted, or null. setCurrentTab reads it to restore the old
     * item before it stores the new tab.
     */
    private var mCurrentTab: Tabs? = null
    private var updateAvailabilityInterface: UpdateAvailabilityInterface? = null

    /** The bottom-tab host shown in the content container. */
    var mainNavContainerFragment: MainNavigationContainerFragment? = null

    /** Shown once when the server or the session reports the user as unauthorized. */
    lateinit var mSessionInvalidDialog: CustomAlertDialog

    /** Shown while a forced password reset is pending; ResetPasswordFragment dismisses it. */
    var mForcePasswordResetSheet: Dialog? = null

    /** Inbox screens observe these: list refresh, tab to show, chat to open. */
    val mInboxUpdateTrigger = MutableLiveData<Boolean>()
    /**
     * loadInbox posts the landing tab here before it adds the inbox screen. LiveData keeps the
     * latest value for observers that start later, so the new screen still receives it.
     */
    val mInboxTabNavigateTrigger = MutableLiveData<Int>()
    /**
     * openChatById posts the chat id here after the inbox screen has been added.
     */
    val mInboxThreadMessageTrigger = MutableLiveData<Int>()

    /**
     * Holds the parsed payload between setDeepLinkPayloadAndParse or the restore in
     * checkPendingDeepLinks and parseDeepLink, which clears it. deepLinkParameter reads the raw
     * payload from it.
     */
    private val mDeepLinkUtils = DeepLinkUtils()
    /**
     * Every RxBus subscription made in setupRxListeners is added here, and onDestroy disposes them
     * all together.
     */
    private var mDisposables = CompositeDisposable()
    /**
     * The last state animateTopBar applied. animateTopBar compares against it so that a repeated
     * request for the same state does not start another animation.
     */
    private var mHomeScrolled = false
    /** True while a drawer screen (account menu, inbox, …) is shown over the tabs. */
    private var mDrawerScreenShown = false

    /**
     * Runs each time retrieveUser posts a result. The progress dialog is dismissed for every
     * status, but the user is only read on SUCCESS.
     */
    private val usersObserver = ObserverFunctionAdapter { response ->
        dismissProgressDialog()
        // The response is split into status and payload. On SUCCESS the payload is taken as the
        // fetched User.
        val (status, data) = response as ServiceResponse<*>
        if (status === GlobalConstants.LiveDataMapperStatus.SUCCESS) {
            val mUser = data as User
            populateDrawerHeader(mUser)
            /*Check for PP/TOS update*/
            val countryCode: String = mUser.country ?: ""
            // The country is matched against three codes, ignoring case: "gb" or "De" match, while
            // "US" or a missing country (read as "") skip the privacy check.
            if (countryCode.equals(
                    "UK",
                    ignoreCase = true
                ) || countryCode.equals("GB", ignoreCase = true)
                || countryCode.equals("DE", ignoreCase = true)
            ) {
                val optedInToPrivacyPolicy = mUser.optedInToPrivacyPolicy
                // A null opt-in counts as not opted in, so both null and false open the privacy
                // update screen.
                if (null == optedInToPrivacyPolicy || !optedInToPrivacyPolicy) {
                    loadFragmentWithFullScreenSettings(
                        PrivacyUpdateFragment(),
                        "privacy_update_fragment", true,
                        R.anim.enter_from_right, R.anim.exit_to_right
                    )
                }
            }
            // displayForcePasswordReset ignores the call while its sheet is already showing, so
            // each fetch of a flagged user does not stack sheets.
            if (mUser.forcePasswordReset) displayForcePasswordReset()

            // checkProviderStatus reads the stored user, which retrieveUser has just saved.
            checkProviderStatus()
        }
    }

    /**
     * Set first thing in onCreate. Most methods dereference it with !!, so they can only run after
     * onCreate has inflated the layout.
     */
    var binding: ActivityNavigationBinding?=null

    /** Banners for the screens in this activity; built in onCreate. */
    @get:JvmName("customBannerCreator")
    lateinit var customBannerCreatorInstance: CustomBannerCreator

    fun getCustomBannerCreatorInstance(): CustomBannerCreator = customBannerCreatorInstance

    /**
     * The info-button listener set up in setupViewListeners runs this callback, and does nothing
     * while it is null.
     */
    override fun setCallback(messageCallback: MessageCallback?) {
        mQuestionMetaButtonCallback = messageCallback
    }

    /**
     * The new icon is tinted with mSootheLightTextColor as soon as it is set.
     */
    override fun updateInfoMetaButtonIcon(drawableID: Int) {
        binding!!.navigationBarInfometaviewbutton.setImageResource(drawableID)
        binding!!.navigationBarInfometaviewbutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheLightTextColor
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Built right after the layout, because checkProviderStatus reads its snackbar later in
        // onCreate and again in usersObserver.
        customBannerCreatorInstance = CustomBannerCreator(
            binding!!.root,
            layoutInflater,
            this
        )
        // The banner is built and shown on every create. The checkProviderStatus call further down
        // then dismisses the snackbar when the stored user is not suspended.
        customBannerCreatorInstance.createAndShowWarningBanner()
        // The dialog cannot be cancelled by back or an outside tap, so its button, handled by
        // SessionInvalidConfirmCallback, is the only way to close it.
        mSessionInvalidDialog = CustomAlertDialog(this, SessionInvalidConfirmCallback(this))
        mSessionInvalidDialog.setCancelable(false)
        mUserPrivacyViewModel =
            ViewModelProvider(this, ViewModelsFactory(this)).get(
                UserPrivacyViewModel::class.java
            )

        Leanplum.start(this)
        // Both analytics clients receive the stored current user id as a string before any screen
        // is loaded.
        Leanplum.setUserId(User.currentUserId.toString() + "")
        val amplitude: AmplitudeClient = Amplitude.getInstance()
        amplitude.setUserId(User.currentUserId.toString())

        /* setup tabs persistence*/setupTabsMap()
        // The drawer header is filled from the stored user if there is one. usersObserver fills it
        // again when the fetched user arrives.
        User.getUser()?.let { populateDrawerHeader(it) }
        handleUnreadMessagesBadgeStatus()

        mFullFragmentManager = supportFragmentManager
        // Full-screen containers follow the back stack: once their last fragment is popped they
        // are hidden and the drawer is unlocked again.
        supportFragmentManager.addOnBackStackChangedListener { syncFullScreenContainers() }

        // Only a fresh start builds the tab host, using the tab the intent asks for. On recreation
        // the system restores the fragments, so only references are looked up again.
        if (savedInstanceState == null) {
            loadMainNavigation(startPayload(intent))
            // The onboarding dialogs show at the start until they have been finished once.
            if (!SootheApplication.getBoolean(GlobalConstants.NEW_ONBOARDING_FLOW_FINISHED)) {
                startActivity(Intent(this, OnboardingDialogsActivity::class.java))
            }
        } else {
            // The as? cast leaves the field null if the container holds something else.
            // loadNavBarContent and addNonNavScreen then build a new host.
            mainNavContainerFragment = supportFragmentManager.findFragmentById(
                R.id.framelayout_navigationactivity_container
            ) as? MainNavigationContainerFragment
            // Restored full-screen fragments come back into containers that the layout hides.
            if (supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer) != null) binding!!.framelayoutNavigationactivityFullscreencontainer.visibility = View.VISIBLE
            if (supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer) != null) binding!!.framelayoutNavigationactivityFullscreenfadecontainer.visibility = View.VISIBLE
            // The restored profile page and bio editor have no callback; the bio flow's host is this activity.
            (mainNavContainerFragment?.childFragmentManager?.findFragmentByTag("profile_account_fragment") as? ProfileHomeFragment)?.mBioStateCallback = this
            (supportFragmentManager.findFragmentByTag("bio_detail_fragment") as? BioDetailFragment)?.mBioStateCallback = this
            // A tutorial the system restored has no callback: it reports to the tutorials list under it.
            (supportFragmentManager.findFragmentByTag("tutorial_slides_fragment") as? TutorialSlidesFragment)?.mCallback =
                supportFragmentManager.findFragmentByTag("tutorial_landing_fragment") as? TutorialListItemCallback
        }

        /*Get UserData*/mUserPrivacyViewModel!!.retrieveUser()
        // retrieveUser runs before observe is attached. LiveData hands its latest value to an
        // observer once it becomes active, so a result posted in between is not lost.
        mUserPrivacyViewModel!!.usersDataResponse.observe(this, usersObserver)

        setupDrawerStateListener()

        /*Tutorial setup*/createListOfSupportedTutorials()
        // A restored activity keeps its full-screen fragments, the popup among them.
        if (savedInstanceState == null) checkTutorialsStatus()

        /*Update provider profile button if there is an action required*/binding!!.constraintlayoutNavigationactivityProfileonboardingContainer.visibility =
            if (User.getUser()?.needsOnboarding == true) View.VISIBLE else View.GONE
        // Runs here with the stored user, and again from usersObserver once the fetched user has
        // been saved.
        checkProviderStatus()

        /*Set up view listeners here*/setupViewListeners()
        setupRxListeners()
        // Runs after the tab host exists, so product details named by the intent open on top of
        // it.
        handleIntentActions(intent)
        checkForUpdates()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, so later reads see the latest extras.
        setIntent(intent)
        // With IntentShowOffers set, the offers tab loads on its first page before
        // handleIntentActions opens any details the intent names.
        if (intent.getBooleanExtra(INTENT_SHOW_OFFERS, false)) loadOffers(false, 0)
        handleIntentActions(intent)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a link stored while the activity was in the background opens
        // when it comes back.
        checkPendingDeepLinks()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so onBadgeStatus receives events only while
        // the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Ends every RxBus subscription made in setupRxListeners.
        mDisposables.dispose()
        super.onDestroy()
    }

    /**
     * The appointment lists post their count; the drawer's appointments item shows a dot while
     * there are any.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeStatus(event: EventBusActions) {
        // Other EventBusActions arriving here are ignored.
        if (event.action == Actions.EVENT_UPDATE_APPOINTMENT_BADGE_STATUS) {
            // The count comes from stringPayload when it parses as an integer, otherwise from
            // payload. For example "3" gives 3 and shows the dot, while "x" falls back to payload,
            // and 0 or less hides the dot.
            val count = event.stringPayload?.toIntOrNull() ?: event.payload
            binding?.navigationactivityAppointmentsBadge?.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The bottom tab the screen opens on: offers when IntentShowOffers is set, appointments when
     * an appointment flow asks for its list ("fragment"), else home.
     */
    private fun startPayload(intent: Intent?): Map<String, Any?> {
        // The checks run in order, so when both extras are set, offers wins. A null intent opens
        // home.
        val item = when {
            intent?.getBooleanExtra(INTENT_SHOW_OFFERS, false) == true -> BottomNavBarItems.OFFERS_PAGE
            intent?.getBooleanExtra("fragment", false) == true -> BottomNavBarItems.APPOINTMENTS_PAGE
            else -> BottomNavBarItems.HOME_PAGE
        }
        // Uses the same two keys that loadDefault and the drawer loaders build for
        // loadNavBarContent.
        return mapOf("nav_index" to item.index, "route" to item.route)
    }

    /**
     * A push tap reaches this screen through SplashActivity and Parser with the product type and
     * id: the offer or appointment details open over the tabs.
     */
    private fun handleIntentActions(intent: Intent?) {
        // A missing product type ends handling here, which is the normal case for intents that
        // carry no push data.
        val type = intent?.getStringExtra(Appointment.APPOINTMENT_ENUM_TYPE) ?: return
        val id = intent.getIntExtra(Appointment.APPOINTMENT_ID, -1)
        // The type extra is removed, so a later call with the same intent object returns at the
        // first check and does not reopen the details.
        intent.removeExtra(Appointment.APPOINTMENT_ENUM_TYPE)
        // -1 is the default when the id is missing. For example, type "OFFER" with no id opens
        // nothing.
        if (id < 0) return
        openProductDetails(type, id)
    }

    private fun openProductDetails(type: String, id: Int) {
        // Only the exact string "OFFER" opens offer details. Any other type opens appointment
        // details.
        val fragment: Fragment =
            if (type == "OFFER") OfferDetailsFragment() else NewAppointmentDetailsFragment()
        fragment.arguments = Bundle().apply { putInt(Appointment.APPOINTMENT_ID, id) }
        // The product type is reduced to the two values loadProductDetailsFragment uses to choose
        // a tag.
        loadProductDetailsFragment(fragment, if (type == "OFFER") "OFFER" else "APPOINTMENTS")
    }

    /**
     * Opens offer or appointment details in the full-screen container, under the tags the lists
     * use for the same screens.
     */
    fun loadProductDetailsFragment(fragment: Fragment, productType: String) {
        // Any productType other than "OFFER" gets the appointment tag.
        val tag = if (productType == "OFFER") "offer_details_fragment" else "appointment_details_fragment"
        loadFragmentWithFullScreenSettings(
            fragment, tag, true,
            R.anim.enter_from_right, R.anim.exit_to_right
        )
    }

    private fun populateDrawerHeader(mUser: User) {
        // Missing name parts become empty strings. A user with only a first name shows that name
        // followed by a space.
        val therapistName = (mUser.firstName ?: "") + " " + (mUser.lastName ?: "")
        /*get stored provider Name to populate UI*/binding!!.textviewNavigationactivityTherapistname.text =
            therapistName
        updateAvatarPicture()
        /*get therapist rating*/
        val rating = mUser.rating ?: SootheApplication.getString(User.USER_RATINGS_KEY)
        if (rating != null && rating != "") {
            binding!!.textviewNavigationactivityTherapistratingvalue.text = rating
            binding!!.imageviewNavigationactivityTherapistratingstars.visibility = View.VISIBLE
        } else {
            // With no rating, the star is hidden and the text shows a placeholder.
            binding!!.textviewNavigationactivityTherapistratingvalue.text = getString(R.string.all_na)
            binding!!.imageviewNavigationactivityTherapistratingstars.visibility = View.GONE
        }
    }

    /**
     * Shows the stored avatar in the drawer header. The avatar view falls back to the initials of
     * the name when there is no picture.
     */
    fun updateAvatarPicture() {
        val user = User.getUser()
        try {
            // The stored user's URL comes first, then the one stored under USER_AVATAR_URL_KEY.
            // listOfNotNull joins only the name parts that exist, so a missing last name leaves no
            // trailing space.
            binding!!.simpledraweeviewNavigationactivityTherapistphoto.setAvatarPicture(
                user?.avatarUrl ?: SootheApplication.getString(User.USER_AVATAR_URL_KEY),
                listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
            )
        } catch (e: Exception) {
            Log.i(TAG, "Unable to load avatar due to exception:$e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun checkProviderStatus(){
        // A missing stored user counts as not suspended.
        if (User.getUser()?.suspended == true) {
            binding!!.constraintlayoutNavigationactivityStatuscontainer.visibility = View.VISIBLE
            // The snackbar is only shown or dismissed when its state differs, so calling this
            // repeatedly from onCreate and usersObserver changes nothing extra.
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
     * Refreshes the paused-offers state: the status row follows the suspended flag, and with
     * checkBannerStatus the warning banner is rebuilt so the caller can show it.
     */
    fun updateUserVacationModeStatus(checkBannerStatus: Boolean) {
        val suspended = User.getUser()?.suspended == true
        binding!!.constraintlayoutNavigationactivityStatuscontainer.visibility =
            if (suspended) View.VISIBLE else View.GONE
        // Unlike checkProviderStatus, this builds a new banner with createAndShowWarningBanner
        // instead of showing the existing snackbar. A suspended user without checkBannerStatus
        // gets only the status row.
        if (suspended && checkBannerStatus && !customBannerCreatorInstance.snackbar.isShown) {
            customBannerCreatorInstance.createAndShowWarningBanner()
        } else if (!suspended && customBannerCreatorInstance.snackbar.isShown) {
            customBannerCreatorInstance.snackbar.dismiss()
        }
    }

    /**
     * Marks the profile onboarding as done for the stored user and hides the drawer banner.
     */
    fun submitProviderProfileComplete() {
        // With no stored user nothing is saved, but the drawer banner is still hidden.
        User.getUser()?.let {
            it.needsOnboarding = false
            User.saveCurrentUser(it)
        }
        binding!!.constraintlayoutNavigationactivityProfileonboardingContainer.visibility = View.GONE
    }

    /**
     * Stores the list of supported tutorials.
     */
    private fun createListOfSupportedTutorials() {
        val set: MutableList<String> = ArrayList()
        // Enum names are lowercased with Locale.US so the stored ids do not depend on the device
        // locale. The HashSet drops any duplicates.
        set.add(GlobalConstants.TutorialID.TUTORIAL_PROVIDER_ACCOUNT.name.lowercase(Locale.US))
        set.add(GlobalConstants.TutorialID.TUTORIAL_AVAILABILITY_AND_LOCATIONS.name.lowercase(Locale.US))
        SootheApplication.putSetValue("supported_tutorial_list", HashSet(set))
    }

    /**
     * Refreshes tutorial state first, then shows the popup only if some tutorial is still
     * incomplete.
     */
    private fun checkTutorialsStatus() {
        // The status refresh must run first because it fills mUncompletedTutorials. A null list
        // counts as nothing left to do.
        TutorialsUtils.checkTutorialsStatus()
        if (TutorialsUtils.mUncompletedTutorials?.isNotEmpty() == true) loadFragmentWithFullScreenSettings(
            TutorialPopupFragment(), "tutorial_popup_fragment", true,
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    private fun setupDrawerStateListener() {
        binding!!.drawerlayoutNavigationactivityParent.addDrawerListener(DrawerStateListener())
    }

    // ---- events that other screens publish for this one ----

    private fun setupRxListeners() {
        // Every handler here except UpdateHomePage touches views, so each one posts its work with
        // runOnUiThread. Errors from each stream go to ErrorLogConsumer.
        mDisposables.add(RxBus.listen(RxBusEventType.UnauthorizedUserDetectedType::class.java)
            .subscribe({ runOnUiThread { showSessionInvalidDialog() } }, ErrorLogConsumer))
        // Child screens switch tabs by posting the same payload map that loadNavBarContent takes.
        mDisposables.add(RxBus.listen(RxBusEventType.LoadNavBarFragment::class.java)
            .subscribe({ runOnUiThread { loadNavBarContent(it.payloadMap) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.ConfigureTopBar::class.java)
            .subscribe({ runOnUiThread { configureTopBar(it.feature) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.SelectMenuItemFromNavBar::class.java)
            .subscribe({ runOnUiThread { selectMenuItemFromRoute(it.route) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.ShowWebView::class.java)
            .subscribe({ runOnUiThread {
                loadFragmentWithFullScreenSettings(
                    GenericWebViewFragment.newInstance(it.url), "generic_web_view_fragment",
                    true, R.anim.enter_from_bottom, R.anim.exit_to_bottom
                )
            } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.OpenChatById::class.java)
            .subscribe({ runOnUiThread { openChatById(it.chatId) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.PostDeepLink::class.java)
            .subscribe({ runOnUiThread { setDeepLinkPayloadAndParse(it.deeplinkKey) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.OpenDirectionsMapApp::class.java)
            .subscribe({ runOnUiThread { openDirections(it.lat, it.lng) } }, ErrorLogConsumer))
        // Only hasNotifications decides the top-bar badge here. handleUnreadMessagesBadgeStatus
        // sets the same badge from the stored unread count.
        mDisposables.add(RxBus.listen(RxBusEventType.NotificationUpdates::class.java)
            .subscribe({ runOnUiThread {
                handleBadgeVisibility(if (it.hasNotifications) View.VISIBLE else View.GONE)
            } }, ErrorLogConsumer))
        // Each home scroll update goes to animateTopBar, which skips states that are already
        // applied.
        mDisposables.add(RxBus.listen(RxBusEventType.HomeScrolledUpdate::class.java)
            .subscribe({ runOnUiThread { animateTopBar(it.hasScrolled) } }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.UpdateHomePage::class.java)
            .subscribe({
                // Asks the Flutter home screen to run refreshHome on FlutterHelper's home channel.
                // The activity's own views are not touched.
                FlutterHelper.getInstance().invokeMethod(
                    FlutterHelper.FLUTTER_THERAPIST_HOME_SCREEN_CHANNEL, "refreshHome"
                )
            }, ErrorLogConsumer))
        mDisposables.add(RxBus.listen(RxBusEventType.TutorialsLandingType::class.java)
            .subscribe({ runOnUiThread { loadTutorials() } }, ErrorLogConsumer))
    }

    /**
     * One dialog for every source of the event (401 answers, an empty session token, a lost
     * Flutter engine). Its button logs out to the login screen.
     */
    fun showSessionInvalidDialog() {
        // Returns while finishing or already showing, so several unauthorized events in a row
        // produce one dialog.
        if (isFinishing || mSessionInvalidDialog.isShowing) return
        mSessionInvalidDialog.displaySingleAlert(
            getString(R.string.title_sorry),
            getString(R.string.session_invalid_message),
            getString(R.string.button_ok)
        )
    }

    private fun displayForcePasswordReset() {
        // Returns while a sheet is showing, so each call that arrives during that time does not
        // stack another sheet.
        if (mForcePasswordResetSheet?.isShowing == true) return
        val sheet = CustomAlertDialog(this, object : MessageCallback {
            override fun onConfirm() {
                // Continue opens the logged-in password reset screen from the bottom, as
                // full-screen content on the back stack.
                loadFragmentWithFullScreenSettings(
                    ResetPasswordFragment(GlobalConstants.ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN),
                    "reset_password_fragment", true,
                    R.anim.enter_from_bottom, R.anim.exit_to_bottom
                )
            }
        })
        // The sheet cannot be cancelled, so Continue is the only way past it.
        sheet.setCancelable(false)
        mForcePasswordResetSheet = sheet
        sheet.displaySingleAlert(
            getString(R.string.main_force_password_reset_title),
            getString(R.string.main_force_password_reset_message),
            getString(R.string.button_continue)
        )
    }

    /**
     * Configures the top bar for what the bottom tab or a screen shows: the logo on home, a title
     * elsewhere.
     */
    private fun configureTopBar(feature: TopBarFeature) {
        val navBinding = binding ?: return
        // The right label is hidden for every feature. Only loadMyClients shows it again, for the
        // sort sheet.
        navBinding.navigationBarRightlabel.visibility = View.GONE
        val title = when (feature) {
            TopBarFeature.HOME -> null
            TopBarFeature.UPCOMING_APPOINTMENTS -> getString(R.string.main_topbar_upcoming)
            TopBarFeature.OFFERS -> getString(R.string.main_topbar_offers)
            TopBarFeature.AVAILABILITY -> getString(R.string.main_topbar_availability)
            TopBarFeature.ACTIVITY -> getString(R.string.main_topbar_activity)
        }
        // HOME has no title, so the logo, the brand title and the notifications icon show and the
        // plain title hides. Every other feature shows the reverse.
        navBinding.navigationBarSootheLogo.visibility = if (title == null) View.VISIBLE else View.GONE
        navBinding.navigationBarSootheTitle.visibility = if (title == null) View.VISIBLE else View.GONE
        navBinding.navigationBarNotificationsIcon.visibility = if (title == null) View.VISIBLE else View.GONE
        navBinding.navigationBarTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        navBinding.navigationBarTitle.text = title ?: ""
        // Features other than home make the bar solid. HOME leaves the bar as it is, so home
        // scrolling keeps control of it.
        if (feature != TopBarFeature.HOME) animateTopBar(true)
    }

    /**
     * Used for drawer screens: it hides everything else in the bar, shows the given title, and
     * makes the bar solid.
     */
    private fun setToolbarTitle(title: String) {
        binding!!.navigationBarRightlabel.visibility = View.GONE
        binding!!.navigationBarSootheLogo.visibility = View.GONE
        binding!!.navigationBarSootheTitle.visibility = View.GONE
        binding!!.navigationBarNotificationsIcon.visibility = View.GONE
        binding!!.navigationBarTitle.visibility = View.VISIBLE
        binding!!.navigationBarTitle.text = title
        animateTopBar(true)
    }

    /**
     * The empty app bar over the Flutter home fades to solid once the home is scrolled and back
     * to transparent at the top.
     */
    private fun animateTopBar(solid: Boolean) {
        val appbar = binding?.navigationEmptyAppbar ?: return
        // For example, two true updates in a row start one fade, and the second returns here.
        if (mHomeScrolled == solid) return
        mHomeScrolled = solid
        appbar.animate().alpha(if (solid) 1f else 0f).setDuration(200)
            .setListener(if (solid) ScrollToSolidAnimatorListener(this) else SolidToTransparentAnimatorListener(this))
    }

    /**
     * The home route and any unknown route pass null, which only clears the drawer highlight.
     */
    private fun selectMenuItemFromRoute(route: String) {
        when (route) {
            BottomNavBarItems.APPOINTMENTS_PAGE.route -> setCurrentTab(Tabs.appointments_tab)
            BottomNavBarItems.OFFERS_PAGE.route -> setCurrentTab(Tabs.offers_tab)
            BottomNavBarItems.AVAILABILITY_PAGE.route -> setCurrentTab(Tabs.availability_tab)
            else -> setCurrentTab(null)
        }
    }

    private fun openDirections(lat: Double?, lng: Double?) {
        // Without both coordinates nothing happens.
        if (lat == null || lng == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng"))
        // resolveActivity returns null when no installed app handles the navigation URI. In that
        // case no activity is started, so no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    private fun openChatById(chatId: Int) {
        // Negative ids are ignored.
        if (chatId < 0) return
        // The id is stored before the inbox is built, so the inbox can read it while it is being
        // set up.
        InboxLocalUtils.deeplinkChatId = chatId
        loadInbox()
        mInboxThreadMessageTrigger.value = chatId
    }

    // ---- deep links ----

    /**
     * A soothepro:// link kept by SplashActivity while the user was signed in.
     */
    private fun checkPendingDeepLinks() {
        // Without a stored "deep_link_value" there is nothing pending, and nothing is restored or
        // parsed.
        if (!SootheApplication.hasKey("deep_link_value")) return
        mDeepLinkUtils.restoreAppsFlyerDeepLinkData()
        // The restored attribution value comes first. The location parsed into DeepLinkUtils is
        // used when that value is absent.
        val location = mDeepLinkUtils.storedAttributionData?.get("deep_link_value")
            ?: mDeepLinkUtils.deepLinkLocation
        parseDeepLink(location)
    }

    /**
     * Takes a link ("soothepro://proapp_offer?id=12", or the part after the scheme) and opens the
     * screen it names.
     */
    fun setDeepLinkPayloadAndParse(payload: String?) {
        // A null payload is ignored, and the pending payload is left as it is.
        if (payload == null) return
        mDeepLinkUtils.setDeepLinkPayloadAndParse(payload)
        parseDeepLink(mDeepLinkUtils.deepLinkLocation)
    }

    private fun deepLinkParameter(name: String): String? {
        // Unregistered parameters are allowed, so any query name can be read without declaring it
        // first.
        val sanitizer = UrlQuerySanitizer()
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(mDeepLinkUtils.deepLinkPayload.replace("\"", ""))
        return if (sanitizer.hasParameter(name)) sanitizer.getValue(name) else null
    }

    /**
     * Screens of the account menu read the "sent" value once they are built, so those links store
     * it and open the menu.
     */
    private fun openAccountMenuWith(sent: String) {
        // The value is stored before the menu is built, since the menu screens read it once they
        // exist.
        SootheApplication.putValue("sent", sent)
        loadAccountMenu()
    }

    private fun parseDeepLink(location: String?) {
        CLog.out.println("NavigationActivity - deeplink $location")
        // Only the exact keys listed act. Any other location, including null, does nothing, but
        // the payload is still cleared at the end.
        when (location) {
            DeepLinkKeys.EVENT_HOME -> loadDefault(BottomNavBarItems.HOME_PAGE.index)
            DeepLinkKeys.EVENT_AVAILABILITY -> loadMyAvailability(null)
            DeepLinkKeys.EVENT_IC_SLOT_SETUP -> {
                // As openAccountMenuWith does for the menu, the availability setup links store a
                // "sent" value before the availability tab is opened.
                SootheApplication.putValue("sent", "ic_slot_setup")
                loadMyAvailability(null)
            }
            DeepLinkKeys.EVENT_GENERAL_AVAILABILITY_SETUP -> {
                SootheApplication.putValue("sent", "ic_multidays_setup")
                loadMyAvailability(null)
            }
            DeepLinkKeys.EVENT_ACTIVITY_AND_PERFORMANCE -> loadPerformance()
            DeepLinkKeys.EVENT_EARNINGS -> loadPerformance("activity_earnings_page")
            DeepLinkKeys.EVENT_RATING_REVIEWS -> loadPerformance("activity_reviews_page")
            DeepLinkKeys.EVENT_CLIENT_LIST_VIEW -> loadMyClients()
            DeepLinkKeys.EVENT_INBOX_TAB_VIEW, DeepLinkKeys.EVENT_INBOX_MESSAGES_VIEW -> {
                // The tab index goes through loadInbox into mInboxTabNavigateTrigger: 0 for
                // messages and 1 for announcements.
                InboxLocalUtils.initialInboxLandingTab = 0
                loadInbox()
            }
            DeepLinkKeys.EVENT_INBOX_ANNOUNCEMENTS_VIEW -> {
                InboxLocalUtils.initialInboxLandingTab = 1
                loadInbox()
            }
            DeepLinkKeys.EVENT_ACCOUNT -> loadAccountMenu()
            DeepLinkKeys.EVENT_SETTINGS -> openAccountMenuWith("settings")
            DeepLinkKeys.EVENT_PASSWORD_RESET -> openAccountMenuWith("reset_password")
            DeepLinkKeys.EVENT_OFFER_PREFERENCES -> openAccountMenuWith("offer_preferences")
            DeepLinkKeys.EVENT_VIEW_BIO -> openAccountMenuWith("preview_bio")
            DeepLinkKeys.EVENT_VIEW_GEN_AI_BIOS_ONBOARDING -> openAccountMenuWith("gen_ai_bios_splashscreen")
            DeepLinkKeys.EVENT_EDIT_AVATAR -> openAccountMenuWith("edit_avatar")
            DeepLinkKeys.EVENT_1099TAXFORMS -> openAccountMenuWith("taxes")
            DeepLinkKeys.EVENT_VERIFICATIONS -> openAccountMenuWith("verifications")
            DeepLinkKeys.EVENT_AGREEMENTS -> openAccountMenuWith("agreements")
            DeepLinkKeys.EVENT_TUTORIALS -> openAccountMenuWith("tutorials")
            DeepLinkKeys.EVENT_SERVICES -> openAccountMenuWith("services")
            DeepLinkKeys.EVENT_PROFILE -> loadTherapistProfile(false)
            DeepLinkKeys.EVENT_PREVIEW_PROFILE ->
                loadNewProviderProfile(User.currentUserId, false, "deeplink")
            DeepLinkKeys.EVENT_OFFERS_GENERAL -> loadOffers(false, 0)
            DeepLinkKeys.EVENT_OFFERS_REQUEST -> {
                // The request and partner links store "tab2" or "tab3" and open offers pages 1 or
                // 2, while general offers opens page 0 with no stored value.
                SootheApplication.putValue("sent", "tab2")
                loadOffers(false, 1)
            }
            DeepLinkKeys.EVENT_OFFERS_PARTNER -> {
                SootheApplication.putValue("sent", "tab3")
                loadOffers(false, 2)
            }
            // Both list links open the same appointments tab; which list was named is not passed
            // on.
            DeepLinkKeys.EVENT_UPCOMING_APPOINTMENTS_LIST, DeepLinkKeys.EVENT_PAST_APPOINTMENTS_LIST ->
                loadMyAppointments(false)
            DeepLinkKeys.EVENT_OFFER_DETAILS ->
                deepLinkParameter("id")?.toIntOrNull()?.let { openProductDetails("OFFER", it) } ?: loadOffers(false, 0)
            DeepLinkKeys.EVENT_APPOINTMENT_DETAILS, DeepLinkKeys.EVENT_RESCHEDULE_REQUEST ->
                deepLinkParameter("id")?.toIntOrNull()?.let { openProductDetails("APPOINTMENTS", it) }
                    ?: loadMyAppointments(false)
            DeepLinkKeys.EVENT_IC_LOCATION_BUNDLES -> loadOfferPreferences()
            else -> {
                //Do Nothing
            }
        }
        // Runs after every location, matched or not, so a parsed payload is not left for
        // deepLinkParameter or a later parse.
        mDeepLinkUtils.clearDeepLinkPayLoad()
    }

    // ---- the drawer ----

    private fun setupViewListeners() {
        binding!!.navigationBarTogglemenubutton.setOnClickListener(View.OnClickListener {
            // A screen's custom left action wins over the drawer.
            if (mLeftToolbarIconCallback != null) mLeftToolbarIconCallback!!.onConfirm()
            else binding!!.drawerlayoutNavigationactivityParent.openDrawer(GravityCompat.START)
        })

        binding!!.navigationBarInfometaviewbutton.setOnClickListener(View.OnClickListener {
            // With no callback set, a tap does nothing.
            if (mQuestionMetaButtonCallback != null) mQuestionMetaButtonCallback!!.onConfirm()
        })
        // The bell opens the same inbox as the drawer's inbox item, through the same unsaved-edits
        // check.
        binding!!.navigationBarNotificationsIcon.setOnClickListener {
            handleSimpleMenuItemNavigation(LoadInboxAction(this))
        }

        // Each drawer item goes through handleSimpleMenuItemNavigation, so unsaved availability
        // edits bring up the save prompt before leaving.
        binding!!.linearlayoutNavigationactivityOffers.setOnClickListener {
            handleSimpleMenuItemNavigation { LoadOffersAction(this).invoke(false, 0) }
        }
        binding!!.linearlayoutNavigationactivityMyappointments.setOnClickListener {
            // false is passed as noScroll, so the appointments tab always loads from the drawer.
            handleSimpleMenuItemNavigation(false, LoadMyAppointmentsAction(this))
        }
        binding!!.linearlayoutNavigationactivityMyavailability.setOnClickListener {
            // The view is tracked before the check, so a tap is counted even if the user then
            // stays.
            AppTracking.Availability.availabilityGeneralView(
                "R.layout.activity_navigation",
                "menu"
            )
            handleSimpleMenuItemNavigation { LoadMyAvailabilityAction(this).invoke(null) }
        }
        binding!!.linearlayoutNavigationactivityClients.setOnClickListener {
            handleSimpleMenuItemNavigation(LoadMyClientsAction(this))
        }
        binding!!.linearlayoutNavigationactivityPerformance.setOnClickListener {
            handleSimpleMenuItemNavigation { loadPerformance() }
        }
        binding!!.linearlayoutNavigationactivityInbox.setOnClickListener {
            handleSimpleMenuItemNavigation(LoadInboxAction(this))
        }
        binding!!.linearlayoutNavigationactivityAccountmenu.setOnClickListener {
            handleSimpleMenuItemNavigation(LoadAccountMenuAction(this))
        }
        binding!!.linearlayoutNavigationactivityHelpcenter.setOnClickListener {
            // The help center skips the unsaved-edits check and only closes the drawer before
            // leaving the app.
            closeDrawer()
            visitHelpCenter()
        }
        binding!!.linearlayoutNavigationactivitySupport.setOnClickListener {
            handleSimpleMenuItemNavigation(LoadSupportAction(this))
        }
        binding!!.textviewNavigationactivityPreviewProfile.setOnClickListener {
            handleSimpleMenuItemNavigation {
                loadNewProviderProfile(User.currentUserId, false, "navigation")
            }
        }
        binding!!.constraintlayoutNavigationactivityProfileonboardingContainer.setOnClickListener {
            handleSimpleMenuItemNavigation(false, LoadTherapistProfileAction(this))
        }
        binding!!.simpledraweeviewNavigationactivityTherapistphoto.setOnClickListener(View.OnClickListener {
            // While the companion's inContactChoose flag is set, avatar taps are ignored.
            if (inContactChoose) {
                return@OnClickListener
            }
            // Unsaved edits bring up the prompt with ExitConfirmCallback. Otherwise the profile
            // opens directly.
            if (hasOfferChanges()) displaySavePrompt(ExitConfirmCallback(this)) else loadTherapistProfile(false)
        })
    }

    private fun closeDrawer() {
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
    }

    private fun handleSimpleMenuItemNavigation(func: () -> Unit) {
        // Without unsaved edits the action runs at once. With them, it runs only from the prompt's
        // callback.
        val mChangesHaveBeenMade = hasOfferChanges()
        if (mChangesHaveBeenMade) {
            val updateCallback: MessageCallback = object : MessageCallback {
                override fun onConfirm() {
                    // The flags are cleared before navigating, so the screen loaded next does not
                    // prompt again for the same edits.
                    disableAvailabilitySavePrompt()
                    func.invoke()
                }
            }
            displaySavePrompt(updateCallback)
        } else {
            func.invoke()
        }
    }

    private fun handleSimpleMenuItemNavigation(
        booleanValue: Boolean, func: (Boolean) -> Unit
    ) {
        // Same flow as the overload above, passing booleanValue through to func.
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

    // ---- the tabs and the screens the drawer opens ----

    /**
     * Puts a new tab host with the payload in the content container; pendingAction runs once its
     * first tab is shown.
     */
    private fun loadMainNavigation(payload: Map<String, Any?>, pendingAction: (() -> Unit)? = null) {
        // The host receives the payload and the pending action in its constructor and runs the
        // action once its first tab shows.
        val fragment = MainNavigationContainerFragment(payload, pendingAction)
        mainNavContainerFragment = fragment
        // commitNow adds the host synchronously, so the field and the isAdded check in
        // addNonNavScreen see it right after this returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout_navigationactivity_container, fragment, "main_navigation_container_fragment")
            .commitNow()
    }

    /**
     * Shows the bottom tab named by payloadMap ("nav_index", "route" and the tab's own keys such
     * as "tab_position" or "custom_date"), closing the drawer and any full-screen content.
     */
    fun loadNavBarContent(payloadMap: Map<String, Any?>) {
        // Each bottom-tab switch first closes the drawer, empties the full-screen back stack and
        // drops the left icon action and info button. A drawer screen's toolbar state does not
        // carry over to the tab.
        closeDrawer()
        clearFullScreenContainers()
        mLeftToolbarIconCallback = null
        hideInfoButton()
        mDrawerScreenShown = false
        val host = mainNavContainerFragment
        // A missing host, or one without a view yet, is replaced by a new one built from this
        // payload.
        if (host == null || !host.isAdded || host.view == null) {
            loadMainNavigation(payloadMap)
        } else {
            // Null values are dropped before the host sees them. For loadMyAvailability(null),
            // "custom_date" is removed and nav_index, route and click_source remain.
            @Suppress("UNCHECKED_CAST")
            host.updateNavBarContent(payloadMap.filterValues { it != null } as Map<String, Any>)
        }
    }

    /** The info button belongs to the screen that shows it (the locations). */
    private fun hideInfoButton() {
        // The button and its callback are cleared together.
        binding!!.navigationBarInfometaviewbutton.visibility = View.GONE
        mQuestionMetaButtonCallback = null
    }

    private fun addNonNavScreen(fragment: BaseFragment, tag: String, title: String?, tab: Tabs?) {
        closeDrawer()
        clearFullScreenContainers()
        hideInfoButton()
        val host = mainNavContainerFragment
        // Without an added host, one is built on the home payload and this same call is passed as
        // its pending action. The retry then finds the host added.
        if (host == null || !host.isAdded) {
            loadMainNavigation(startPayload(null)) { addNonNavScreen(fragment, tag, title, tab) }
            return
        }
        host.addNonNavMenuFragment(fragment, tag, R.anim.enter_from_right, R.anim.exit_to_right)
        // Marks that a drawer screen covers the tabs, so onBackPressed returns to the home tab
        // instead of closing anything else.
        mDrawerScreenShown = true
        // A null title leaves the top bar as it is.
        if (title != null) setToolbarTitle(title)
        // A tab without a drawer item only clears the highlight.
        setCurrentTab(tab)
    }

    /**
     * A true noScroll means a tab inside the offers screen triggered this, so no navigation
     * happens. newPosition is the offers page to show.
     */
    fun loadOffers(noScroll: Boolean?, newPosition: Int = 0) {
        // Only true stops here. null and false both load the offers tab.
        if (noScroll == true) return
        loadNavBarContent(
            mapOf(
                "nav_index" to BottomNavBarItems.OFFERS_PAGE.index,
                "route" to BottomNavBarItems.OFFERS_PAGE.route,
                "tab_position" to newPosition
            )
        )
    }

    /**
     * A true noScroll means the appointments screen is already shown, so nothing is reloaded.
     */
    fun loadMyAppointments(noScroll: Boolean?) {
        if (noScroll == true) return
        // Tracked only when the tab actually loads, after the noScroll check.
        AppTracking.Appointments.appointmentUpcomingListPageView(
            "R.layout.activity_navigation"
        )
        loadNavBarContent(
            mapOf(
                "nav_index" to BottomNavBarItems.APPOINTMENTS_PAGE.index,
                "route" to BottomNavBarItems.APPOINTMENTS_PAGE.route
            )
        )
    }

    /**
     * Opens the availability tab on targetDate's day, or today when it is null.
     */
    fun loadMyAvailability(targetDate: DateTime? = null) {
        // A null targetDate is dropped by loadNavBarContent, so the tab receives no "custom_date"
        // and opens on today.
        loadNavBarContent(
            mapOf(
                "nav_index" to BottomNavBarItems.AVAILABILITY_PAGE.index,
                "route" to BottomNavBarItems.AVAILABILITY_PAGE.route,
                "custom_date" to targetDate,
                "click_source" to "menu"
            )
        )
    }

    fun loadAccountMenu() {
        addNonNavScreen(AccountMenuFragment(), "account_menu_fragment",
            getString(R.string.main_drawer_accountmenu), Tabs.account_setting_tab)
    }

    fun loadInbox() {
        // The landing tab is posted before the screen exists, so it must already be set in
        // InboxLocalUtils when this runs.
        mInboxTabNavigateTrigger.value = InboxLocalUtils.initialInboxLandingTab
        addNonNavScreen(InboxLandingFragment(), "inbox_landing_fragment",
            getString(R.string.main_drawer_inbox), Tabs.inbox_tab)
    }

    fun loadMessages() {
        // The toggle and title are tinted with mSootheTextColor before the screen is added.
        binding!!.navigationBarTogglemenubutton.setColorFilter(ContextCompat.getColor(this, mSootheTextColor))
        binding!!.navigationBarTitle.setTextColor(ContextCompat.getColor(this, mSootheTextColor))
        addNonNavScreen(MessageListFragment.newInstance(), "messages_fragment",
            getString(R.string.navigation_drawer_messages), Tabs.messages_tab)
    }

    fun loadMyClients() {
        // Each call creates a new LiveData that the list observes and the sort sheet writes. No
        // sort value has been set yet.
        val sortType = MutableLiveData<String>()
        addNonNavScreen(ClientListLandingFragment.newInstance(sortType),
            "client_list_landing_fragment", getString(R.string.main_drawer_clients), Tabs.clients_tab)
        // The list's sort comes from the toolbar's sort sheet, through the LiveData the list observes.
        binding!!.navigationBarRightlabel.text = getString(R.string.sort_by)
        binding!!.navigationBarRightlabel.visibility = View.VISIBLE
        // The listener is replaced on each call, so it always writes to the current list's
        // LiveData.
        binding!!.navigationBarRightlabel.setOnClickListener { showClientsSortSheet(sortType) }
    }

    private fun showClientsSortSheet(sortType: MutableLiveData<String>) {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheet = FragmentClientListSortByModalBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        // With no value yet, "recent" is treated as selected.
        val current = sortType.value ?: "recent"
        sheet.sortByRecentSelectedLabel.visibility = if (current == "recent") View.VISIBLE else View.GONE
        sheet.sortByAlphabeticalSelectedLabel.visibility = if (current == "name") View.VISIBLE else View.GONE
        // Setting the value notifies the list that observes it, then the sheet closes. Choosing
        // the current sort sets it again.
        sheet.sortByRecentContainer.setOnClickListener { sortType.value = "recent"; dialog.dismiss() }
        sheet.sortByAlphabeticalContainer.setOnClickListener { sortType.value = "name"; dialog.dismiss() }
        sheet.clientListClosebtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * An empty destination opens the activity screen without jumping to a section.
     */
    fun loadPerformance() = loadPerformance("")

    fun loadPerformance(directDestiny: String) {
        addNonNavScreen(ProActivityContainerFragment(directDestiny, "menu"),
            "pro_activity_container_fragment", getString(R.string.main_topbar_activity), Tabs.performance_tab)
    }

    fun loadSupport() {
        addNonNavScreen(ContactUsFragment(), "contact_us_fragment",
            getString(R.string.main_drawer_support), Tabs.support_tab)
    }

    /**
     * Shows the therapist's own profile page. fromProfile tells that the profile flow itself asks
     * for it (after a bio or photo change), which reloads the page the same way.
     */
    fun loadTherapistProfile(fromProfile: Boolean) {
        CLog.out.println("loadTherapistProfile fromProfile=$fromProfile")
        // Each call builds a new profile page whose callbacks come back to this activity.
        addNonNavScreen(ProfileHomeFragment.newInstance(this), "profile_account_fragment",
            getString(R.string.main_profile_title), Tabs.profile_tab)
    }

    /**
     * A provider's client-facing profile: another provider's (a partner clinic) in the fade
     * container as a bottom sheet, the therapist's own in the full-screen container.
     */
    fun loadNewProviderProfile(providerId: Int, isFromPartnerClinic: Boolean, profileSource: String) {
        val fragment = NewProviderProfileFragment.newInstance(providerId, isFromPartnerClinic, profileSource)
        // Comparing with the current user id picks the container: another provider's profile goes
        // in the fade container, while the therapist's own goes in the full-screen container.
        if (providerId != User.currentUserId) {
            loadFullScreenFadeBackgroundFragment(
                fragment, "new_provider_profile_fragment",
                R.anim.enter_from_bottom, R.anim.exit_to_bottom
            )
        } else {
            loadFragmentWithFullScreenSettings(
                fragment, "new_provider_profile_fragment", true,
                R.anim.enter_from_right, R.anim.exit_to_right
            )
        }
    }

    fun loadLocations(isICFlow: Boolean) {
        binding!!.navigationBarTogglemenubutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        /*Update toolbar title*/binding!!.navigationBarTitle.setTextColor(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.navigationBarInfometaviewbutton.setColorFilter(
            ContextCompat.getColor(
                this,
                mSootheTextColor
            )
        )
        binding!!.navigationBarInfometaviewbutton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.button_info
            )
        )
        // In the IC flow only the toolbar is recoloured and the toggle hidden. No locations screen
        // is loaded.
        if (isICFlow) {
            binding!!.navigationBarTogglemenubutton.visibility = View.GONE
            return
        }
        var shouldDisplayOobe = false
        val fragment: BaseFragment
        val fragmentTag: String
        // A missing stored country counts as not "US". "US" in any case loads LocationsFragment with the
        // info button; every other country loads NeighborhoodFragment without it.
        val currentCountry: String = User.getUser()?.country?.lowercase(Locale.US) ?: ""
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
        // The screen is added before the info button is set, because addNonNavScreen hides the
        // button.
        addNonNavScreen(fragment, fragmentTag, getString(R.string.navigation_drawer_locations), Tabs.locations_tab)
        /*set info button*/if (shouldDisplayOobe) {
            binding!!.navigationBarInfometaviewbutton.visibility = View.VISIBLE
        } else {
            binding!!.navigationBarInfometaviewbutton.visibility = View.GONE
            mQuestionMetaButtonCallback = null
        }
    }

    fun loadOfferPreferences() {
        loadFragmentWithFullScreenSettings(
            OfferPreferencesFragment("offers"), "offer_preferences_fragment", true,
            R.anim.enter_from_right, R.anim.exit_to_right
        )
    }

    fun loadTutorials() {
        loadFragmentWithFullScreenSettings(
            TutorialLandingFragment(this), "tutorial_landing_fragment", true,
            R.anim.enter_from_right, R.anim.exit_to_right
        )
    }

    /**
     * The chat screen, opened once a chat has been created or fetched.
     */
    fun openInboxChatScreen(fragment: Fragment, tag: String, removeInfoMetaViewButton: Boolean, enterAnim: Int, exitAnim: Int) {
        // Goes through loadFragmentWithFullScreenSettings, so the chat lands on the back stack and
        // back closes it.
        loadFragmentWithFullScreenSettings(fragment, tag, removeInfoMetaViewButton, enterAnim, exitAnim)
    }

    /**
     * Fifteen values. Only the eight entered in setupTabsMap have a drawer item to highlight, and
     * the others only clear the highlight.
     */
    enum class Tabs {
        offers_tab, appointments_tab, availability_tab, locations_tab,
        account_setting_tab, support_tab, services_tab, advanced_offers,
        terms_of_service, messages_tab, profile_tab, performance_tab, tutorials_tab,
        clients_tab, inbox_tab
    }

    /**
     * The bottom tabs of the home screen, in the order of the bar: index and route.
     */
    enum class BottomNavBarItems(val index: Int, val route: String) {
        /**
         * index is what loadDefault maps back to an item. route is what onBackPressed compares
         * with the host's selected item.
         */
        HOME_PAGE(0, "home"),
        APPOINTMENTS_PAGE(1, "appointments"),
        OFFERS_PAGE(2, "offers"),
        AVAILABILITY_PAGE(3, "availability")
    }

    /**
     * What the top bar shows: the home logo or the title of a tab or screen.
     */
    enum class TopBarFeature {
        HOME, UPCOMING_APPOINTMENTS, OFFERS, AVAILABILITY, ACTIVITY
    }

    /**
     * Filled once in onCreate. Stays null before that, and setCurrentTab then highlights nothing.
     */
    var mTabsMap: EnumMap<Tabs, ConstraintLayout?>? = null
    /*setup tabs persistence*/
    private fun setupTabsMap() {
        // The map must be filled before the first setCurrentTab call; tabs without a drawer item
        // are never highlighted.
        mTabsMap = EnumMap(Tabs::class.java)
        mTabsMap!![Tabs.offers_tab] = binding?.linearlayoutNavigationactivityOffers
        mTabsMap!![Tabs.appointments_tab] = binding?.linearlayoutNavigationactivityMyappointments
        mTabsMap!![Tabs.availability_tab] = binding?.linearlayoutNavigationactivityMyavailability
        mTabsMap!![Tabs.performance_tab] = binding?.linearlayoutNavigationactivityPerformance
        mTabsMap!![Tabs.account_setting_tab] = binding?.linearlayoutNavigationactivityAccountmenu
        mTabsMap!![Tabs.support_tab] = binding?.linearlayoutNavigationactivitySupport
        mTabsMap!![Tabs.clients_tab] = binding?.linearlayoutNavigationactivityClients
        mTabsMap!![Tabs.inbox_tab] = binding?.linearlayoutNavigationactivityInbox
    }

    /**
     * Each tab layout holds an ImageView at child 0 and a TextView at child 1. The previous tab
     * gets its text colour with MULTIPLY and the regular font; the new tab gets the primary colour
     * with SRC_IN and the semibold font. A tab without a drawer item only clears the highlight.
     */
    fun setCurrentTab(tab: Tabs?) {
        // The old highlight is looked up before mCurrentTab changes. EnumMap returns null for a
        // null key, so no tab selected means nothing to restore.
        val previous = mTabsMap?.get(mCurrentTab)
        if (previous != null) {
            // --- Unselect the current tab
            (previous.getChildAt(0) as ImageView).setColorFilter(
                    ContextCompat.getColor(this, mSootheTextColor),
                    PorterDuff.Mode.MULTIPLY
                );
            (previous.getChildAt(1) as TextView).setTextColor(
                    ContextCompat.getColor(
                            this,
                            mSootheTextColor
                        )
                );
            (previous.getChildAt(1) as TextView).typeface = ResourcesCompat.getFont(mContext!!,
                    R.font.new_poppins_regular
                );
        }

        /*set tab as selected*/mCurrentTab = tab
        val tabLayout = mTabsMap?.get(tab) ?: return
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
    }

    // ---- toolbar helpers the screens call ----

    /**
     * Replaces the drawer toggle with iconRes and action; null restores the menu icon and the
     * drawer.
     */
    fun customizeMainLeftIcon(iconRes: Int?, action: (() -> Unit)?) {
        // A null icon or a null action resets both the icon and the callback.
        if (iconRes == null || action == null) {
            binding!!.navigationBarTogglemenubutton.setImageResource(R.drawable.button_menu)
            mLeftToolbarIconCallback = null
        } else {
            binding!!.navigationBarTogglemenubutton.setImageResource(iconRes)
            mLeftToolbarIconCallback = object : MessageCallback {
                // The toggle's click listener runs this in place of opening the drawer.
                override fun onConfirm() = action()
            }
        }
    }

    /**
     * Hides the drawer toggle while a screen over the tabs has its own way back.
     */
    fun handleToggleIcon(hide: Boolean) {
        // INVISIBLE keeps the icon's space, so the title does not shift when it hides.
        binding!!.navigationBarTogglemenubutton.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    fun handleBadgeVisibility(visibility: Int) {
        binding!!.navigationBarUnreadBadge.visibility = visibility
    }

    /**
     * The unread badges of the top bar and the drawer's inbox item follow the stored user's count.
     */
    fun handleUnreadMessagesBadgeStatus() {
        // A missing user counts as 0. For example, 4 shows "4" on the inbox item and shows the top
        // badge, while 0 hides both.
        val unread = User.getUser()?.unreadMessages ?: 0
        binding!!.navigationactivityInboxBadge.text = unread.toString()
        binding!!.navigationactivityInboxBadge.visibility = if (unread > 0) View.VISIBLE else View.GONE
        handleBadgeVisibility(if (unread > 0) View.VISIBLE else View.GONE)
    }

    /**
     * Pops the activity back stack down to the entry of fragmentTag; flags is the
     * FragmentManager flag (1 = inclusive).
     */
    fun popbackStackToFragment(fragmentTag: String, flags: Int) {
        // Back stack entries are named after the fragment's class. A tag such as
        // "offer_details_fragment" is first turned into its fragment, and that class name is the
        // entry name to pop to.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        // When no fragment has the tag, the tag itself is used as the entry name. With flags 0,
        // only the entries above the match are popped.
        supportFragmentManager.popBackStack(fragment?.javaClass?.name ?: fragmentTag, flags)
    }

    /**
     * The bottom bar is part of the tab host under the full-screen container, so it is hidden
     * whenever full-screen content shows.
     */
    private fun syncFullScreenContainers() {
        // This only ever hides containers. The loaders make them visible.
        val navBinding = binding ?: return
        val fullScreen = supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)
        val fade = supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)
        if (fullScreen == null) navBinding.framelayoutNavigationactivityFullscreencontainer.visibility = View.GONE
        if (fade == null) {
            navBinding.framelayoutNavigationactivityFullscreenfadecontainer.visibility = View.GONE
            // The fade container's alpha is reset after it hides, after the fade-out in
            // removeFullScreenFadeFragment left it at 0.
            navBinding.framelayoutNavigationactivityFullscreenfadecontainer.alpha = 1f
        }
        // The drawer is unlocked only when both containers are empty.
        if (fullScreen == null && fade == null) {
            navBinding.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    private fun clearFullScreenContainers() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            // Popping inclusively to the first entry empties the whole back stack. Because the pop
            // is immediate, the sync that follows already sees the empty containers.
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        syncFullScreenContainers()
    }

    fun disableAvailabilitySavePrompt() {
        // Both flags are cleared, so hasOfferChanges turns false.
        generalOffersHasChanges = false
        instantOffersHasChanges = false
    }

    /**
     * Checks run in this order. Blocking screens come first, then an open drawer is closed, then
     * the overlays and full-screen content are popped, then screens over the tabs, then a tab
     * other than home goes home, and last the exit prompt.
     */
    override fun onBackPressed() {
        /*Back presses are ignored while these screens are shown*/
        if (supportFragmentManager.findFragmentByTag("tutorial_slides_fragment") != null
            || supportFragmentManager.findFragmentByTag("fragment_setup_ic") != null
        ) {
            // These screens keep the user in place until they finish themselves.
            return
        }
        /*Check if Drawer is open*/if (binding!!.drawerlayoutNavigationactivityParent.isDrawerOpen(
                GravityCompat.START
            )
        ) {
            binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
            return
        }
        // The fade overlay closes before other full-screen content under it.
        if (supportFragmentManager.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer) != null) {
            removeFullScreenFadeFragment(false)
            return
        }
        // Pops one full-screen entry per press. The back stack listener hides the container once
        // it is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        val host = mainNavContainerFragment
        if (mDrawerScreenShown) {
            // A drawer screen over the tabs: back shows the home tab again.
            loadDefault(BottomNavBarItems.HOME_PAGE.index)
            return
        }
        // Leaving availability goes through the unsaved-edits check.
        if (host?.getCurrentNavBarItemSelected() == BottomNavBarItems.AVAILABILITY_PAGE.route) {
            backPressedAvailability()
            return
        }
        // Any other non-home tab goes back to home.
        if (host != null && host.getCurrentNavBarItemSelected() != BottomNavBarItems.HOME_PAGE.route) {
            loadDefault(BottomNavBarItems.HOME_PAGE.index)
            return
        }
        // Home is the root screen, so back asks whether to exit. Only confirming calls finish().
        displayQuitMessage()
    }

    override fun popBackStack(view: View) {
        // The view is ignored, so toolbar back buttons run the same checks as the system back.
        onBackPressed()
    }

    /**
     * Pops the top full-screen entry; the containers hide once they are empty.
     */
    override fun popBackStack() {
        // Unlike onBackPressed, this skips the drawer and blocking-screen checks.
        supportFragmentManager.popBackStack()
    }

    /**
     * Leaves the flow for the offers tab.
     */
    override fun backToOffers() {
        loadOffers(false, 0)
    }

    private fun backPressedAvailability() {
        val mChangesHaveBeenMade = hasOfferChanges()
        // Confirming clears the flags and presses back again. That second pass reaches the else
        // branch here and returns to home.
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
     * The Save action closes the drawer and calls updateAvailabilityInterface when one is set.
     * callback is handed to CustomAlertDialog together with the Save action.
     */
    fun displaySavePrompt(callback: MessageCallback?) {
        val updateAvailability: MessageCallback = object : MessageCallback {
            override fun onConfirm() {
                // Save closes the drawer before asking for an update.
                binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
                updateAvailabilityInterface?.updateAvailability()
            }
        }

        // The caller's callback is passed on as is. In the menu paths it clears the change flags
        // and navigates.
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
            // Only confirming ends the activity. The other button gets no callback here.
            override fun onConfirm() {
                finish()
            }
        }
        val alertDialog = CustomAlertDialog(this, null, yesQuit)
        alertDialog.displayDoubleAlert(
            getString(R.string.message_hey, User.getUser()?.firstName ?: ""),
            getString(R.string.message_doyouwanttoexit),
            getString(R.string.button_no),
            getString(R.string.button_exit)
        )
    }

    /**
     * Full-screen content is added on top of the tabs and put on the back stack, so back,
     * popBackStack and removeFullScreenManager remove it. The container is made visible even when
     * fragment is null.
     */
    fun loadFragmentWithFullScreenSettings(
        fragment: Fragment?,
        fragmentTag: String?,
        removeInfoMetaViewButton: Boolean,
        enterAnimId: Int?,
        exitAnimId: Int?
    ) {
        // The keyboard is hidden and the drawer locked closed while full-screen content shows.
        // syncFullScreenContainers unlocks it again.
        hideKeyboard()
        binding!!.drawerlayoutNavigationactivityParent.closeDrawer(GravityCompat.START)
        binding!!.drawerlayoutNavigationactivityParent.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The container is made visible before the fragment check, so a null fragment still shows
        // it, as the KDoc notes.
        binding!!.framelayoutNavigationactivityFullscreencontainer.visibility =
                View.VISIBLE
        if (fragment != null) {
            mFullFragmentManager = supportFragmentManager
            // No transaction is started once the activity is destroyed.
            if (!isDestroyed) {
                // A null animation id becomes 0, which FragmentTransaction treats as no animation.
                // The same pair is used when the entry is popped.
                mFullFragmentManager!!.beginTransaction()
                    .setCustomAnimations(
                        enterAnimId ?: 0, exitAnimId ?: 0,
                        enterAnimId ?: 0, exitAnimId ?: 0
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
            // The info button is hidden and its callback cleared only when the caller asks for it.
            binding!!.navigationBarInfometaviewbutton.visibility = View.GONE
            mQuestionMetaButtonCallback = null
        }
    }

    fun loadFullScreenFadeBackgroundFragment(
        fragment: Fragment?,
        fragmentTag: String?,
        enterAnimId: Int,
        exitAnimId: Int
    ) {
        hideKeyboard()
        // A tap on the dim background outside the fragment removes the overlay.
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
                // The container starts transparent, is made visible, and fades in over 250 ms.
                // With a null fragment it stays hidden.
                binding!!.framelayoutNavigationactivityFullscreenfadecontainer.alpha = 0f
                binding!!.framelayoutNavigationactivityFullscreenfadecontainer.visibility =
                    View.VISIBLE
                // The fragment is added at once; the background fades in over 250 ms.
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
                binding!!.framelayoutNavigationactivityFullscreenfadecontainer.animate()
                    .alpha(1f).setDuration(250).setListener(null)
            }
        }
    }

    /**
     * Resets both toolbar icons, drops the left toolbar callback, then shows the tab at index i.
     */
    override fun loadDefault(i: Int) {
        // The toolbar icons are reset before the tab switch, which also clears the info callback
        // through hideInfoButton.
        binding!!.navigationBarInfometaviewbutton.setImageResource(R.drawable.button_more_info)
        binding!!.navigationBarTogglemenubutton.setImageResource(R.drawable.button_menu)
        binding!!.navigationBarTogglemenubutton.visibility = View.VISIBLE
        mLeftToolbarIconCallback = null
        // Unknown indexes fall back to home. For example, 5 or -1 load the home tab.
        val item = BottomNavBarItems.values().firstOrNull { it.index == i } ?: BottomNavBarItems.HOME_PAGE
        loadNavBarContent(mapOf("nav_index" to item.index, "route" to item.route))
    }

    fun loadDefault() {
        loadDefault(BottomNavBarItems.HOME_PAGE.index)
    }

    override fun removeFullScreenManager() {
        removeFullScreenManager(false)
    }

    /**
     * Removes the top full-screen fragment (popping it when it is on the back stack, removing it
     * otherwise, like the bio details); with loadDefault the tab at defaultIndex is shown
     * afterwards.
     */
    fun removeFullScreenManager(loadDefault: Boolean, defaultIndex: Int = BottomNavBarItems.HOME_PAGE.index) {
        val fm = supportFragmentManager
        val top = fm.findFragmentById(R.id.framelayout_navigationactivity_fullscreencontainer)
        // With no full-screen fragment, the containers are only synced.
        if (top != null) {
            val topEntry = if (fm.backStackEntryCount > 0) fm.getBackStackEntryAt(fm.backStackEntryCount - 1) else null
            // A top fragment that was added with a back stack entry is popped, and the back stack
            // listener syncs the containers. A fragment added without one, such as the bio
            // details, is removed directly.
            if (topEntry != null && topEntry.name == top.javaClass.name) {
                fm.popBackStack()
            } else {
                fm.beginTransaction().remove(top).commit()
                // Runs the removal at once, because the back stack listener does not fire for it
                // and the sync needs to see the container empty.
                fm.executePendingTransactions()
                syncFullScreenContainers()
            }
        } else {
            syncFullScreenContainers()
        }
        // The tab load happens after the removal, so the full-screen content is gone before the
        // tab shows.
        if (loadDefault) loadDefault(defaultIndex)
    }

    override fun removeFullScreenFadeFragment() {
        removeFullScreenFadeFragment(false)
    }

    fun removeFullScreenFadeFragment(loadDefault: Boolean) {
        val fm = supportFragmentManager
        val fade = fm.findFragmentById(R.id.framelayout_navigationactivity_fullscreenfadecontainer)
        if (fade != null) {
            val topEntry = if (fm.backStackEntryCount > 0) fm.getBackStackEntryAt(fm.backStackEntryCount - 1) else null
            // The overlay is popped when it heads the back stack and removed directly otherwise.
            if (topEntry != null && topEntry.name == fade.javaClass.name) fm.popBackStack()
            else fm.beginTransaction().remove(fade).commit()
        }
        // The background fades out even when nothing was removed. The sync at the end of the fade
        // hides the container and resets its alpha.
        binding!!.framelayoutNavigationactivityFullscreenfadecontainer.animate().alpha(0f)
            .setDuration(250).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    syncFullScreenContainers()
                }
            })
        // With loadDefault, home loads at once, without waiting for the fade to finish.
        if (loadDefault) loadDefault()
    }

    override fun loadAppointmentsTab(isBottomMenuNavigation: Boolean) {
        // The flag passes through as noScroll, so bottom-menu calls with true only clear the save
        // prompt and load nothing.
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
     * Settings live in the account menu; fetchUser is read by the menu itself, which always
     * fetches the user.
     */
    override fun loadAccountSettings(fetchUser: Boolean) {
        loadAccountMenu()
    }

    override fun bioSubmitted() {
        // The editor is removed before the profile reloads, so the new page is not left under it.
        hideBioDetailsPartialFullScreen()
        loadTherapistProfile(false)
    }

    override fun quitBioAndLoadDefault() {
        // Only the left icon is reset here. loadDefault resets the rest of the toolbar.
        binding!!.navigationBarTogglemenubutton.setImageResource(R.drawable.button_menu)
        loadDefault()
    }

    override fun displayBioDetailsPartialFullScreen(
        fragment: BaseFragment,
        fragmentTag: String
    ) {
        // The container is shown before the add.
        binding!!.framelayoutNavigationactivityFullscreencontainer.visibility = View.VISIBLE
        val fragmentManager = supportFragmentManager
        // The editor is added without a back stack entry and under the fixed "bio_detail_fragment"
        // tag, which hideBioDetailsPartialFullScreen and the restore in onCreate look up.
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom
            )
            .add(
                R.id.framelayout_navigationactivity_fullscreencontainer,
                fragment,
                "bio_detail_fragment"
            )
            .commit()
    }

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
            // Runs the removal at once and syncs by hand, because no back stack change fires the
            // listener.
            fragmentManager.executePendingTransactions()
            syncFullScreenContainers()
        }
    }

   override fun setGeneralClickable(setting: Boolean) {
        // Feeds hasOfferChanges for the general offers editor.
        generalOffersHasChanges = setting
    }

    override fun setInstantOfferClickable(setting: Boolean) {
        instantOffersHasChanges = setting
    }

    override fun hasOfferChanges(): Boolean {
        // Either editor with unsaved edits makes navigation prompt first.
        return generalOffersHasChanges || instantOffersHasChanges
    }

    override fun gotoTab(tabs: Tabs?) {
        // Only locations and availability are handled. Other tabs and null do nothing.
        when (tabs) {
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
        // The slides read the status, the tutorial id and the index of the card that opened them
        // from these keys.
        bundle.putString("tutorial_status", tutorialStatus)
        bundle.putString("tutorial_id", tutorialID)
        bundle.putInt("tutorial_origin_card_index", originCard)
        loadFullScreenFadeBackgroundFragment(
            TutorialSlidesFragment.newInstance(callback, bundle),
            "tutorial_slides_fragment",
            R.anim.enter_from_bottom, R.anim.exit_to_bottom
        )
    }

    override fun updateTutorialsCounterBadge() {
        // The drawer has no tutorials item; the account menu shows the count.
    }

    override fun updateProfilePicture() {
        updateAvatarPicture()
    }

    override fun openLocationBundles() {
        loadLocations(false)
    }

    override fun refreshContinuousBookingList() {
    }

    // ---- InboxGlobalEventInterface: what the shared chat screens ask of their host ----

    override fun openTermsAndConditions() {
        // The terms open over the chat as full-screen content on the back stack.
        loadFragmentWithFullScreenSettings(
            TermsOfServiceFragment.newInstance(), "terms_of_service_fragment", true,
            R.anim.enter_from_right, R.anim.exit_to_right
        )
    }

    /** Leaves the chat for the list, which reloads. */
    override fun closeInboxInterface() {
        // The top full-screen fragment (the chat) is removed first, then the list is told to
        // reload.
        removeFullScreenManager()
        mInboxUpdateTrigger.value = true
    }

    /** The chat's appointment or offer (the chat view model notes which) opens in its details. */
    override fun openCartDetails(chatAppt: InboxChatAppointment?) {
        val appt = chatAppt ?: return
        // The chat's cart type is compared with the lowercased appointment type constant. Any
        // other cart type opens offer details.
        val isAppointment = InboxLocalUtils.cartType == Appointment.APPOINTMENT_ENUM_TYPE.lowercase(Locale.US)
        openProductDetails(if (isAppointment) "APPOINTMENTS" else "OFFER", appt.apptId)
    }

    override fun visitHelpCenter() {
        // The help center address comes from a string resource and opens in whichever app handles
        // the link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.main_help_center_url))))
    }

    override fun navigateToAfterSuccessReportIssue() {
        // After a report the chat closes and the inbox list reloads.
        closeInboxInterface()
    }

    override fun sendAnalyticEventInboxInitPhoneBridge() {
        AppTracking.Inbox.inboxProviderContact(INBOX_CHAT_LAYOUT)
    }

    override fun sendAnalyticEventInboxMessageSend(event: AnalyticInboxMessageSend) {
        AppTracking.Inbox.inboxSendMessage(INBOX_CHAT_LAYOUT, event.isTherapistPresentInChat, event.typeGroup)
    }

    override fun sendAnalyticEventInboxHelpCenterView(event: AnalyticInboxViewHelpCenter) {
        AppTracking.Inbox.viewHelpCenter(event.originScreen, event.clickSource)
    }

    override fun sendAnalyticEventInboxFinalizeReport(event: AnalyticInboxReportEvent) {
        AppTracking.Inbox.inboxFinalizeReport(INBOX_CHAT_LAYOUT, event.reason, event.isPartnerPro)
    }

    companion object {
        /**
         * Used as the log tag for avatar load failures.
         */
        private val TAG = NavigationActivity::class.java.name
        /**
         * The screen name sent with each inbox analytics event from the chat.
         */
        private const val INBOX_CHAT_LAYOUT = "R.layout.fragment_inbox_chat"

        /**
         * Intent for loading offers fragment with visible intro
         */
        const val INTENT_SHOW_OFFERS: String = "IntentShowOffers"

        /**
         * Shared by every instance. While it is true, taps on the drawer avatar are ignored.
         */
        var inContactChoose: Boolean = false
    }
}
