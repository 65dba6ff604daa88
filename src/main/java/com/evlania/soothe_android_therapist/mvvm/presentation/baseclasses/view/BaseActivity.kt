/*
 * Provides the base activity that other screens extend. In onCreate it applies the theme, resolves
 * themed color resource ids into public fields, builds the session and base view models and
 * registers a foreground/background listener. While resumed it rebinds the shared progress dialog,
 * listens for a local logout broadcast and warns when there is no network; onPause and onDestroy
 * undo those registrations. Logout starts from the broadcast receiver or a direct call and goes
 * through SessionViewModel, whose LiveData response clears stored session data and restarts at
 * LoginActivity. It also offers helpers for dialogs, the keyboard, Flutter channel setup, header
 * refresh, country-based support calls and app-update checks.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.leanplum.Leanplum
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import java.util.Locale
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.viewmodel.BaseViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.login.view.LoginActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.login.viewmodel.SessionViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.DynamicHeaderProvider
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.SootheCookieManager
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.BackgroundManager
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.PhoneBridgeUtils
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base class for activities.
 *
 */
open class BaseActivity : FragmentActivity() {

    /**
     * Set to this activity in onCreate and null before that, so code that reads it before onCreate
     * gets null.
     */
    @JvmField
    var mContext: Context? = null

    /**
     * Backs the isDestroyed override; it becomes true only in onDestroy, after super.onDestroy has
     * run.
     */
    private var mIsDestroyed = false

    private var mConciergePopupWindow: PopupWindow? = null

    var menu: Menu? = null

    /**
     * Created in onCreate and disposed in onDestroy, so it must not be read before onCreate has
     * run.
     */
    lateinit var logoutDisposable: CompositeDisposable

    private lateinit var sessionViewModel: SessionViewModel

    private lateinit var baseViewModel: BaseViewModel

    /**
     * These fields hold theme resource ids rather than color ints, so callers still resolve them
     * with a Context, for example through ContextCompat.getColor. Each stays 0 until
     * initialiseAttributeColors runs in onCreate.
     */
    @JvmField var mSoothePrimaryColor = 0
    @JvmField var mSoothePrimaryColor2 = 0
    @JvmField var mSootheLightTextColor = 0
    @JvmField var mSootheTextColor = 0
    @JvmField var mSootheDarkTextColor = 0
    @JvmField var mSootheBackgroundColor = 0
    @JvmField var mSootheHomepageColor = 0
    @JvmField var mSootheLightGrayColor = 0
    @JvmField var mSootheCanceledTextColor = 0

    @JvmField var mContentBlueIconTrueWhiteIcon = 0
    @JvmField var mContentStateDisable = 0
    @JvmField var mContentPrimaryDarkPrimary = 0
    @JvmField var mContentOnColor = 0

    @JvmField var mBackgroundNegative = 0
    @JvmField var mBackgroundStateDisable = 0
    @JvmField var mBackgroundLightGrayDarkBlue = 0
    @JvmField var mBackgroundLightNegative = 0

    /**
     * One receiver instance per activity, so the register call in onResume and the unregister call
     * in onPause act on the same object.
     */
    private val logoutReceiver = LogoutIntent()

    var mBackgroundManager: BackgroundManager? = null
    protected var mBackgroundListener: BackgroundManager.Listener? = null

    /**
     * Order matters here: Util.setTheme runs before initialiseAttributeColors because the
     * attributes are resolved against the activity theme that is current at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.setTheme(this)
        actionBar?.hide()

        val context: Context = this
        val sootheHomeApp: Application = SootheApplication.from(context)
        mBackgroundManager = BackgroundManager.get(sootheHomeApp)
        initialiseAttributeColors()
        ViewUtils.initContextValues(context)
        mContext = context
        // Both view models come from the same factory and are scoped to this activity, so they
        // survive configuration changes and are shared with its observers.
        sessionViewModel = ViewModelProvider(this, ViewModelsFactory(applicationContext)).get(SessionViewModel::class.java)
        baseViewModel = ViewModelProvider(this, ViewModelsFactory(applicationContext)).get(BaseViewModel::class.java)
        logoutDisposable = CompositeDisposable()

        // The listener only flips the global background flag in ViewUtils: false when the app
        // comes to the foreground, true when it goes to the background.
        mBackgroundListener = object : BackgroundManager.Listener {
            override fun onBecameForeground() {
                ViewUtils.setAppBackgroundState(false)
            }

            override fun onBecameBackground() {
                ViewUtils.setAppBackgroundState(true)
            }
        }

        // The listener was assigned on the line above, so the non-null assertion cannot fail here.
        // onDestroy removes it again.
        mBackgroundManager?.registerListener((mBackgroundListener)!!)
    }

    /**
     * One TypedValue is reused for every lookup. With resolveRefs set to true, resourceId is the
     * id of the final resource the attribute points to, and that id is copied into the matching
     * field before the next lookup overwrites it.
     */
    private fun initialiseAttributeColors() {
        val typedValue = TypedValue()

        theme.resolveAttribute(R.attr.soothePrimaryColor, typedValue, true)
        mSoothePrimaryColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.soothePrimaryColor2, typedValue, true)
        mSoothePrimaryColor2 = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheTextColor, typedValue, true)
        mSootheTextColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheLightTextColor, typedValue, true)
        mSootheLightTextColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheDarkTextColor, typedValue, true)
        mSootheDarkTextColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheBackgroundTrueWhiteDarkestBlue, typedValue, true)
        mSootheBackgroundColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheInverseHomePageColor, typedValue, true)
        mSootheHomepageColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheNonClickableButtonColor, typedValue, true)
        mSootheLightGrayColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheNotAvailableColor, typedValue, true)
        mSootheCanceledTextColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.contentBlueIcon_WhiteIcon, typedValue, true)
        mContentBlueIconTrueWhiteIcon = typedValue.resourceId

        theme.resolveAttribute(R.attr.contentStateDisabled, typedValue, true)
        mContentStateDisable = typedValue.resourceId

        theme.resolveAttribute(R.attr.contentPrimary_DarkPrimary, typedValue, true)
        mContentPrimaryDarkPrimary = typedValue.resourceId

        theme.resolveAttribute(R.attr.contentOnColor, typedValue, true)
        mContentOnColor = typedValue.resourceId

        theme.resolveAttribute(R.attr.backgroundNegative, typedValue, true)
        mBackgroundNegative = typedValue.resourceId

        theme.resolveAttribute(R.attr.backgroundStateDisabled, typedValue, true)
        mBackgroundStateDisable = typedValue.resourceId

        theme.resolveAttribute(R.attr.sootheBackgroundLightGrayDarkBlue, typedValue, true)
        mBackgroundLightGrayDarkBlue = typedValue.resourceId

        theme.resolveAttribute(R.attr.backgroundLightNegative, typedValue, true)
        mBackgroundLightNegative = typedValue.resourceId
    }

    /**
     * Each resume binds the shared progress dialog to this activity first, so the dialog calls
     * that follow act on the activity now in front.
     */
    override fun onResume() {
        super.onResume()
        val context: Context = this
        ViewUtils.initProgressDialog(context, this)
        if (ViewUtils.isDialogShowing()) {
            ViewUtils.resetProgressDialogOnAppResume()
        } else {
            // Reset the Progress Dialog values when app is minimised and restored somehow
            ViewUtils.clearProgressDialogValues()
        }
        // Only the activity in front answers a logout broadcast, so it runs once.
        ContextCompat.registerReceiver(this, logoutReceiver, IntentFilter(GlobalConstants.INTENT_EXTRA_LOGOUT), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The connectivity check runs on every resume, so the "no internet" dialog appears again
        // each time a screen returns without a network.
        ViewUtils.ensureConsistentState()
        if (!isDeviceConnected) {
            // Display network error dialog.
            CustomAlertDialog.Builder(context, getString(R.string.title_whoops), getString(R.string.app_no_internet_connection_message))
                    .button1Text(getString(R.string.button_ok))
                    .build()
                    .show()
        }

    }

    /**
     * Assumes onCreate ran, because logoutDisposable is lateinit and would throw if it were never
     * assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIsDestroyed = true
        logoutDisposable.dispose()
        // Pairs with the registration in onCreate. The null checks skip removal when onCreate did
        // not get far enough to create the listener.
        if (mBackgroundListener != null && mBackgroundManager != null) {
            mBackgroundManager!!.unregisterListener(mBackgroundListener!!)
        }
    }

    /**
     * Unregisters the receiver registered in onResume. This pairing keeps the receiver active only
     * while the activity is resumed, and any progress dialog is dismissed as the screen leaves.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(logoutReceiver)
        ViewUtils.dismissProgressDialog()
    }

    /**
     * Reports this class's own flag instead of the framework state, so it turns true only after
     * this onDestroy body runs.
     */
    override fun isDestroyed(): Boolean {
        return mIsDestroyed
    }

    /**
     * A null message falls back to the no-argument overload, which shows the dialog with its
     * default text.
     */
    fun showProgressDialog(message: String?) {
        message?.let { ViewUtils.showProgressDialog(it) } ?: ViewUtils.showProgressDialog()
    }

    fun dismissProgressDialog() {
        ViewUtils.dismissProgressDialog()
    }

    /**
     * A null title becomes an empty string and a null message becomes the generic
     * something_went_wrong text. The dialog has a single OK button.
     */
    fun showErrorDialog(title: String?, message: String?) {
        CustomAlertDialog.Builder(this, title ?: "", message ?: getString(R.string.something_went_wrong))
            .button1Text(getString(R.string.button_ok)).build().show()
    }



    /**
     * Only logs whether FlutterHelper has a cached engine and never creates one. Any exception is
     * logged and reported to the application, so this method never throws.
     */
    fun ensureFlutterEngineAvailable() {
        try {
            val flutterHelper = FlutterHelper.getInstance()
            if (!flutterHelper.engineCachedExists()) {
                CLog.out.log("BaseActivity", "Flutter engine not available, this may cause issues")
            } else {
                CLog.out.log("BaseActivity", "Flutter engine is available")
            }
        } catch (ex: Exception) {
            CLog.out.log("BaseActivity", "Error checking Flutter engine availability: $ex")
            SootheApplication.getSootheAppInstance()?.recordFirebaseException(ex)
        }
    }

    /**
     * Logout broadcasts reach this receiver only between onResume and onPause. It hands the work
     * to the outer activity's UI thread.
     */
    private inner class LogoutIntent internal constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@BaseActivity.runOnUiThread { logout() }
        }
    }

    /**
     * The progress dialog shown here is dismissed by logoutObs once SessionViewModel posts a
     * response. Observing with this activity as owner ties delivery to its lifecycle.
     */
    fun logout() {
        ViewUtils.showProgressDialog()
        AppTracking.Logout.logout("R.layout.activity_navigation")
        sessionViewModel.logoutUser()
        sessionViewModel.getLogoutStatusResponse().observe(this, logoutObs)
    }

    /**
     * Runs for every logout response, whatever its status, so local session state is always
     * cleared once the server call reports back. The steps are: drop the current user, auth key
     * and cookies; delete the Iterable keys; release the Flutter engine; reset Leanplum
     * attributes; rebuild the application graph; then open login.
     */
    private val logoutObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        User.saveCurrentUser(null)
        SootheApplication.putValue("UserAuthKey", null)
        SootheCookieManager(SootheApplication.getAppContext()).removeAll()
        SootheApplication.deleteValue("iterableSetID")
        SootheApplication.deleteValue("iterableRegisteredAppVersion")
        val application = SootheApplication.getSootheAppInstance()
        application?.cleanupFlutterEngineOnLogout()
        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP together with NEW_TASK brings LoginActivity to the front and clears the
        // activities above it. finish() below also removes this activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Setting the package makes the intent resolve only inside this app.
        loginIntent.setPackage(SootheApplication.getAppContext().packageName)
        val leanplumParameters = HashMap<String, Any>()
        leanplumParameters["logged_in"] = false
        leanplumParameters["logged_out"] = true
        Leanplum.setUserAttributes(leanplumParameters)
        // forceContentUpdate runs after the attributes are set, so Leanplum refreshes its content
        // with logged_in false and logged_out true.
        Leanplum.forceContentUpdate()
        val currentApplication = SootheApplication.getSootheAppInstance()
        // Rebuilt before startActivity so that LoginActivity starts against the fresh graph.
        currentApplication?.setupGraph()
        startActivity(loginIntent)
        finish()
    }


    /**
     * With no focused view there is no window token to use, so the method does nothing.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * All three calls use the same channel and run in a fixed order: user id, then the HTTP
     * configuration from FlutterHelper, then a theme update with no arguments. A user id that is
     * not set is sent as it is.
     */
    fun sendFlutterConfiguration() {
        val flutterHelper = FlutterHelper.getInstance()
        // Send user Id
        CLog.out.println("UserID: " + User.getCurrentUserId())
        flutterHelper.safeInvokeMethod("com.evlania.therapist/main", "updateUserId", mapOf("userId" to User.getCurrentUserId()))
        // Send network configuration
        flutterHelper.safeInvokeMethod("com.evlania.therapist/main", "updateNetworkConfiguration", flutterHelper.getHttpConfiguration())
        // Send app theme configuration
        flutterHelper.safeInvokeMethod("com.evlania.therapist/main", "updateAppTheme")
    }

    /**
     * Force refresh network headers with current fresh auth token
     */
    fun refreshNetworkHeaders() {
        // Failures are only logged, so callers cannot tell whether the headers were actually
        // refreshed.
        try {
            // Use DynamicHeaderProvider to refresh headers with fresh auth token
            DynamicHeaderProvider.getInstance().refreshHeaders(this)
            CLog.out.println("Network headers refreshed with fresh session token")
        } catch (ex: Exception) {
            CLog.out.println("Error refreshing network headers: " + ex.message)
        }
    }

    /** Dials the concierge of the signed-in therapist's country (the US line elsewhere). */
    fun callDispatch() {
        // The country is lowercased with Locale.US before matching, so "GB" and "uk" both reach
        // the UK line. A null user or country gives null, which falls to else. Only gb, uk, au and
        // de are matched here, so "ca" goes to the US concierge.
        when (User.getUser()?.country?.lowercase(Locale.US)) {
            "gb", "uk" -> callUKConcierge(null)
            "au" -> callAUConcierge(null)
            "de" -> callGermanyConcierge(null)
            else -> callUSConcierge(null)
        }
    }

    /** Dials the therapist success line of the signed-in therapist's country (the US line elsewhere). */
    fun callTherapistSuccess() {
        // Matches the same way as callDispatch, with an extra "ca" case that selects the Canada
        // line.
        when (User.getUser()?.country?.lowercase(Locale.US)) {
            "gb", "uk" -> callUKTherapistSuccess(null)
            "au" -> callAUTherapistSuccess(null)
            "ca" -> callCATherapistSuccess(null)
            "de" -> callGermanyTherapistSuccess(null)
            else -> callUSTherapistSuccess(null)
        }
    }

    /**
     * The View parameter is not read. It lets these methods serve as XML onClick handlers, and the
     * country methods above pass null. Each method builds a "tel:" URI from a string resource and
     * hands it to PhoneBridgeUtils.
     */
    fun callUSConcierge(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_united_states_concierge_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callUKConcierge(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_uk_concierge_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callAUConcierge(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_australia_concierge_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callGermanyConcierge(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_de_concierge_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callUSTherapistSuccess(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_united_states_therapist_success_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callUKTherapistSuccess(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_uk_therapist_success_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callAUTherapistSuccess(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_australia_therapist_success_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callCATherapistSuccess(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_canada_therapist_success_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    fun callGermanyTherapistSuccess(view: View?) {
        val phoneNumber = resources.getString(R.string.contact_ireland_therapist_success_number)
        PhoneBridgeUtils(this).callPhone("tel:$phoneNumber")
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. For example,
     * no active network gives false, and a Wi-Fi link that is still connecting gives true.
     */
    val isDeviceConnected: Boolean
        get() {
            var result = false
            // The cast is non-nullable, so cm is never null after this line and the assertion
            // below just unwraps it.
            val cm: ConnectivityManager? = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm!!.getActiveNetworkInfo()
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            return result
        }

    // Version checking section
    private val updatesObserver = Observer<ServiceResponse<Any?>> { result: ServiceResponse<Any?> ->
        when (result.status) {
            // The alert appears only when the data is an AppUpdateResponse whose needUpdate is
            // true. Data of any other type casts to null and nothing is shown.
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                if ((result.data as? AppUpdateResponse)?.needUpdate == true) {
                    displayUpdateAlert()
                }
            }
            // Failure is deliberately silent, so a failed update check does not interrupt the
            // user.
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
            }
        }
    }

    /**
     * Each call asks the view model to fetch again and adds updatesObserver to baseDataResponse,
     * scoped to this activity's lifecycle.
     */
    fun checkForUpdates() {
        baseViewModel.checkForUpdates()
        baseViewModel.baseDataResponse.observe(this, updatesObserver)
    }

    private fun displayUpdateAlert() {
        val alertDialog = CustomAlertDialog(this, object : MessageCallback {
            override fun onConfirm() {
                val appPackageName = packageName // getPackageName() from Context or Activity object
                try {
                    // Tries the Play Store app's market URI first. When no app can handle it,
                    // ActivityNotFoundException is reported and the same package is opened through
                    // the web store URL instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (ex: ActivityNotFoundException) {
                    SootheApplication.getSootheAppInstance()?.recordFirebaseException(ex)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        })
        // The alert has a single button, whose confirm callback is the store launch defined above.
        alertDialog.displaySingleAlert(getString(R.string.force_update_title), getString(R.string.force_update_description), getString(R.string.force_update_buttontext))
    }
}
