package com.raldatro.androidchatsdk

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.raldatro.androidchatsdk.internal.ChatActivity
import com.raldatro.androidchatsdk.internal.analytics.AnalyticsService
import com.raldatro.androidchatsdk.internal.analytics.AnalyticsServiceImpl
import com.raldatro.androidchatsdk.internal.analytics.domain.AnalyticsContext
import com.raldatro.androidchatsdk.internal.analytics.domain.AnalyticsEventEnum
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowApiCallEvent
import com.raldatro.androidchatsdk.internal.messaging.NotificationUtils
import com.raldatro.androidchatsdk.internal.storage.RaldatroInternalUser
import com.raldatro.androidchatsdk.internal.storage.Storage
import com.raldatro.androidchatsdk.models.EventInterface
import com.raldatro.androidchatsdk.models.RaldatroError
import com.raldatro.androidchatsdk.models.NotificationConfig
import com.raldatro.androidchatsdk.models.Settings
import com.raldatro.androidchatsdk.models.SidekickError
import com.raldatro.androidchatsdk.models.SidekickEvent
import com.raldatro.androidchatsdk.models.User
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

/**
 * Entry point of the Raldatro Chat SDK.
 *
 * This singleton initializes the SDK, manages the user and push notifications and opens the chat.
 *
 */
@SuppressLint("StaticFieldLeak")
object Raldatro {
    /**
     * SDK version name.
     */
    const val version = "1.7.7"

    private const val TAG = "Raldatro"

    internal var chatActivity: ChatActivity? = null

    private var initialized: Boolean = false

    internal lateinit var analyticsService: AnalyticsService

    /**
     * Receives SDK events; replaced by the event interface passed to [initialize].
     */
    internal var eventInterface: EventInterface =
        object : EventInterface {
            override fun onEvent(event: SidekickEvent) {
                Log.d(TAG, "Default EventInterface: onEvent: $event")
            }

            override fun onError(error: SidekickError) {
                Log.e(TAG, "Default EventInterface: onError: $error")
            }

            override fun onMessageReceived(text: String) {
                Log.i(TAG, "Default EventInterface: onMessageReceived: $text")
            }
        }

    internal var notificationConfig: NotificationConfig = NotificationConfig()

    /**
     * initialize registers the SDK to be ready to use
     *
     * [initialize] will take a [Context], e.g., `this`, [Settings] and an event interface as parameters.
     *
     * After [initialize] is done, you can call the rest of the Raldatro methods to get your customers chatting.
     *
     * @param context the context the SDK will be initialized in
     * @param settings the [Settings] for the SDK instance
     * @param ei [EventInterface] used to receive events from the SDK
     * @throws RaldatroError.InternalError when the [settings] are invalid
     */
    @Throws(PackageManager.NameNotFoundException::class, RaldatroError.InternalError::class, URISyntaxException::class)
    fun initialize(
        context: Context,
        settings: Settings,
        ei: EventInterface,
    ) {
        Log.d(TAG, "Raldatro Chat SDK Version Information $version")

        // A repeat call returns here before the new settings are validated, so the settings and
        // event interface it passes are ignored until destroy resets the flag.
        if (initialized) {
            Log.d(TAG, "Raldatro Chat already initialized...")
            return
        }

        // Validation runs before Firebase, storage or analytics are touched, so invalid settings
        // write nothing and leave the SDK uninitialized.
        val isSettingsValid = verify(settings)
        if (!isSettingsValid) {
            throw RaldatroError.InternalError("Invalid settings")
        }

        try {
            // The application context is used so this singleton never holds on to an Activity
            // passed in as context.
            FirebaseApp.initializeApp(context.applicationContext)

            // Fetching the token is asynchronous, so the push token may be saved after initialize
            // has returned. A failed fetch is only logged and initialization carries on.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(
                        TAG,
                        "getInstanceId failed",
                        task.exception,
                    )
                    return@addOnCompleteListener
                }
                val pushToken = task.result
                if (pushToken != null) {
                    Storage.savePushToken(context.applicationContext, pushToken)
                }
            }
        } catch (e: IOException) {
            // Only an IOException from the Firebase setup is turned into InternalError; other
            // exceptions propagate unchanged.
            throw RaldatroError.InternalError("Failed to initialize Firebase. Please double check your firebase configuration details.")
        }

        val deviceToken = Storage.loadDeviceToken(context)
        // Every analyticsService.track call in this object relies on this assignment, and this is
        // the only place it is made.
        analyticsService = AnalyticsServiceImpl(deviceToken.value)

        // A null configuration skips the org and site fields. Individual missing values are passed
        // on as empty strings.
        val raldatroConfig = Storage.loadConfiguration(context)
        if (null != raldatroConfig) {
            analyticsService.set(
                context,
                raldatroConfig.orgId ?: "",
                raldatroConfig.raldatroSite ?: "",
                raldatroConfig.raldatroStage ?: "",
                raldatroConfig.eventHost.getEventHostname() ?: "",
            )
        }

        var user = Storage.loadUser(context)
        analyticsService.set(context, user.raldatroCustomerId)

        NotificationUtils.createNotificationChannel(context.applicationContext)
        // Settings must be saved before getAnalyticsContext runs below, because it reads them back
        // and asserts they are non-null.
        Storage.saveSettings(context.applicationContext, settings)

        // The caller's interface is installed first so that it, not the logging default, receives
        // SDKInitialized.
        this.eventInterface = ei
        ei.onEvent(SidekickEvent.SDKInitialized)

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.Initialize),
            getAnalyticsContext(context),
        )

        // This is set last, so if any earlier step throws, the next initialize call runs every
        // step again.
        initialized = true
    }

    /**
     * destroy cleans up and stops the SDK lifecycle
     *
     * [destroy] will close the Raldatro chat activity if it is open and
     * will ensure the SDK is uninitialized.
     *
     * The SDK instance is no longer usable until the SDK is initialized again!
     *
     */
    fun destroy(context: Context) {
        Log.d(TAG, "destroy")
        if (!initialized) {
            Log.d(TAG, "Cannot be destroyed! Not initialized!")
            return
        }

        chatActivity?.finish()

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.Destroy),
            getAnalyticsContext(context),
        )
        // Stored settings, user and tokens are kept here; only logout deletes the user and
        // messages.
        initialized = false
    }

    /**
     * handleOnTrimMemory allows the SDK to appropriately deal with `onTrimMemory` calls
     *
     * Consumers should wire up `Activity.onTrimMemory` to this method.
     *
     * At [ComponentCallbacks2.TRIM_MEMORY_BACKGROUND] or above, the chat activity is closed.
     */
    fun handleOnTrimMemory(
        context: Context,
        level: Int,
    ) {
        Log.d(TAG, "Received memory trim level: $level")
        // TRIM_MEMORY_BACKGROUND and the higher MODERATE and COMPLETE levels close the chat. The
        // RUNNING_* and UI_HIDDEN levels leave it open.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            Log.d(TAG, "Freeing unnecessary memory...")
            chatActivity?.finish()
        }
    }

    /**
     * setUser defines the user that the SDK is concerned with
     *
     * [setUser] is like logging the [User] into the SDK
     *
     * @param user the [User] that the SDK is concerned with
     * @throws RaldatroError.NotInitialized when the SDK is not initialized
     * @throws RaldatroError.UserAlreadyDefined when the chat activity is visible
     */
    @Throws(RaldatroError.NotInitialized::class, RaldatroError.UserAlreadyDefined::class)
    fun setUser(
        context: Context,
        user: User,
    ) {
        Log.d(TAG, "setUser")
        if (!initialized) {
            throw RaldatroError.NotInitialized("Cannot setUser when not initialized!")
        }

        // The user cannot be replaced while the chat screen is showing.
        if (ChatActivity.isChatActivityVisible) {
            throw RaldatroError.UserAlreadyDefined("User already defined!")
        }
        Storage.updateUser(context.applicationContext, RaldatroInternalUser(user))

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.SetUser),
            getAnalyticsContext(context),
        )
    }

    /**
     * logout clears the user that the SDK is currently using
     *
     * Clears any [User] data & chat session data
     * and unregisters the device from the `Raldatro system`.
     *
     */
    fun logout(context: Context) {
        Log.d(TAG, "logout")
        if (!initialized) {
            Log.e(TAG, "Cannot logout when not initialized!")
            return
        }

        Storage.unregisterDeviceID(context.applicationContext)
        Storage.deleteUser(context.applicationContext)
        Storage.clearMessages(context)

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.Logout),
            getAnalyticsContext(context),
        )
    }

    /**
     * showChat should be called from a given context to launch the chat activity
     *
     * Please note that this will return immediately, it will open the chat activity asynchronously.
     *
     * @throws RaldatroError.NotInitialized when the SDK is not initialized
     */
    fun showChat(context: Context) {
        Log.d(TAG, "showChat")
        if (!initialized) {
            throw RaldatroError.NotInitialized("Cannot showChat when not initialized!")
        }

        // The attempt is tracked before the connectivity check, so attempts made while offline are
        // counted too.
        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.ShowChat),
            getAnalyticsContext(context),
        )

        // When offline, the failure goes to eventInterface.onError instead of being thrown, and no
        // activity is started.
        if (!isOnline(context.applicationContext)) {
            Log.d(TAG, "showChat: No network connectivity...")
            eventInterface.onError(SidekickError.NoNetworkConnectivityError)
            return
        }

        val chatActivityIntent = Intent(context.applicationContext, ChatActivity::class.java)
        // With CLEAR_TOP, if a ChatActivity already exists in the task, the activities above it
        // are closed instead of a second chat being stacked on top.
        chatActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(chatActivityIntent)
    }

    /**
     * registerPushToken registers a device token to allow chat messages to be sent via push notifications.
     *
     * Consumers should call [registerPushToken] with the `firebase push token` during their Firebase push registration callback.
     *
     */
    fun registerPushToken(
        context: Context,
        deviceToken: String,
    ) {
        Log.d(TAG, "registerPushToken")
        Storage.savePushToken(context.applicationContext, deviceToken)

        // The token usually arrives before the chat is started; analytics exist only after.
        if (initialized) analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.RegisterToken),
            getAnalyticsContext(context),
        )
    }

    /**
     * unregisterPushToken unregisters a device token from the Raldatro server.
     *
     * Devices that are unregistered will not receive push notifications related to Raldatro.
     *
     */
    fun unregisterPushToken(context: Context) {
        Log.d(TAG, "unregisterPushToken")
        Storage.deletePushToken(context.applicationContext)
        Storage.unregisterDeviceID(context.applicationContext)

        if (initialized) analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.UnregisterToken),
            getAnalyticsContext(context),
        )
    }

    /**
     * clearPushNotifications removes any Raldatro push notifications that appear in the system tray.
     *
     * Consumers may want to call [clearPushNotifications] at the start and end of the chat activity.
     *
     */
    fun clearPushNotifications(context: Context) {
        Log.d(TAG, "clearPushNotifications")
        if (!initialized) {
            // Do nothing if we aren't initialized
            return
        }

        NotificationUtils.clearPushNotifications(context)

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.ClearPushNotifications),
            getAnalyticsContext(context),
        )
    }

    /**
     * clearUnreadMessages tells the SDK to clear all unread message id's and unread message count.
     *
     * Consumers should call [clearUnreadMessages] once the user opens the activity where they consume chat messages.
     *
     */
    fun clearUnreadMessages(context: Context) {
        Log.d(TAG, "clearUnreadMessages")
        if (!initialized) {
            // Do nothing if we aren't initialized
            return
        }
        NotificationUtils.clearUnreadMessages(context)

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.ClearUnreadMessages),
            getAnalyticsContext(context),
        )
    }

    /**
     * handleMessageReceived allows Raldatro to handle incoming push notifications.
     *
     * Consumers should wire up the `Firebase message received listener` to this method.
     *
     * Also note - that the notification ID & channel ID's are defined by the SDK.
     *
     * @param context [Context] for the SDK to use to send notifications
     * @param remoteMessage a `Firebase` [RemoteMessage] instance
     * @param suppressNotifications set this flag if you want to disable UI notifications for chat messages while the app is in the foreground
     *
     * @return a [Boolean] value will be returned to indicate if the message was programmatically handled by the SDK or not.
     */
    fun handleMessageReceived(
        context: Context,
        remoteMessage: RemoteMessage,
        suppressNotifications: Boolean = false,
    ): Boolean {
        // False tells the caller that the SDK did not handle the message, so the app can process
        // it itself.
        if (!initialized) {
            return false
        }
        return NotificationUtils.handleMessageReceived(context, remoteMessage, suppressNotifications)
    }

    /**
     * setPushNotificationConfig sets the configuration for push notifications.
     *
     * see [NotificationConfig] for more details on what can be customized.
     *
     * @param config a [NotificationConfig] instance
     */
    fun setPushNotificationConfig(context: Context, config: NotificationConfig) {
        if (initialized) analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.SetPushNotificationConfig),
            getAnalyticsContext(context),
        )
        notificationConfig = config
    }

    /**
     * getUnreadCount returns the number of unread messages that have been handled by the SDK.
     *
     * @return an [Int] representing the number of unread messages, or 0 when the SDK is not initialized or the chat is open.
     */
    fun getUnreadCount(context: Context): Int {
        // While chatActivity is set the count is always 0, and no analytics event is sent.
        if (!initialized || chatActivity != null) {
            return 0
        }
        // The unread count is the number of stored messages.
        val unreadCount = Storage.getMessages(context).messages.size
        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.GetUnreadCount),
            getAnalyticsContext(context),
        )
        return unreadCount
    }

    /**
     * openNotificationChannelSettings opens the system-level settings page for the chat SDK notification channel.
     */
    fun openNotificationChannelSettings(context: Context) {
        if (!initialized) {
            return
        }

        analyticsService.track(
            context,
            SnowPlowApiCallEvent(AnalyticsEventEnum.OpenChannelNotificationSettings),
            getAnalyticsContext(context),
        )
        NotificationUtils.openNotificationChannelSettings(context)
    }

    @SuppressLint("ObsoleteSdkInt")
    internal fun isOnline(context: Context): Boolean {
        // Each lookup falls back to false: no connectivity service, no active network, or no
        // capabilities for that network.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular, Ethernet and Bluetooth transports count as online; any other
        // transport returns false. Internet reachability is not checked, only that one of these
        // transports is present.
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> return true
        }
        return false
    }

    internal fun getAnalyticsContext(context: Context): AnalyticsContext {
        // Settings are stored by initialize. If none are stored, the !! below throws
        // NullPointerException.
        val settings = Storage.loadSettings(context)
        val deviceToken = Storage.loadDeviceToken(context)
        return AnalyticsContext(
            settings!!.appId,
            ChatActivity.isChatActivityVisible,
            deviceToken.registered,
            NotificationUtils.isNotificationChannelEnabled(context),
        )
    }

    // Valid settings need an app id and an environment of PROD, STAGING or a URI with a scheme and an authority.
    @Throws(URISyntaxException::class)
    private fun verify(settings: Settings): Boolean {
        // Only an empty app id is rejected; a whitespace-only id passes.
        if (settings.appId.isEmpty()) {
            return false
        }
        val env = settings.environment
        // The match is exact and case-sensitive, so "prod" is not treated as PROD and goes on to
        // URI parsing. An empty environment is rejected before parsing.
        when (env) {
            "PROD", "STAGING" -> return true
            "" -> return false
        }
        // A malformed environment string makes the URI constructor throw URISyntaxException, which
        // propagates out of initialize.
        val environmentURI = URI(env)
        val hasScheme = !environmentURI.scheme.isNullOrBlank()
        val hasAuthority = !environmentURI.authority.isNullOrBlank()
        return hasScheme && hasAuthority
    }
}
