package com.evlania.soothe_android_therapist

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.amplitude.api.Amplitude
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.leanplum.Leanplum
import com.evlania.soothe_android_therapist.dependencyinjection.DaggerSootheComponent
import com.evlania.soothe_android_therapist.dependencyinjection.SootheComponent
import com.evlania.soothe_android_therapist.dependencyinjection.SootheModule
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import com.evlania.soothe_android_therapist.utility.ApiConfig
import com.evlania.soothe_android_therapist.utility.BackgroundManager
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.FlutterHelper
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import org.json.JSONObject

/**
 * Application class: holds the app context, the shared preferences file "SoothePrefsFile" and the
 * Dagger graph, and starts the API host, notification channel, Flutter engine and analytics.
 */
class SootheApplication : Application() {

    /**
     * The Dagger graph; rebuilt by setupGraph after login and logout.
     */
    var sootheComponent: SootheComponent? = null
        @JvmName("sootheComponentValue") get
        private set

    fun getSootheComponent(): SootheComponent? = sootheComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The API host must be known before the graph builds Retrofit.
        ApiConfig.init(this)
        setupGraph()
        BackgroundManager.get(this)
        createNotificationChannel()
        // The layouts' SimpleDraweeViews (avatars, pictures) need Fresco set up before they inflate.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
        Leanplum.setApplicationContext(this)
        FlutterHelper.getInstance().initializeFlutterEngine(this)
    }

    /**
     * Builds a new graph, so the network singletons pick up the current host and session.
     */
    fun setupGraph() {
        sootheComponent = DaggerSootheComponent.builder()
            .sootheModule(SootheModule(this))
            .sootheLocalDatabase(SootheLocalDatabase(this))
            .build()
    }

    fun recordFirebaseException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * The engine is dropped and built again so the Flutter side starts with the new user.
     */
    fun reinitializeFlutterEngineAfterLogin() {
        FlutterHelper.getInstance().cleanup()
        FlutterHelper.getInstance().initializeFlutterEngine(this)
    }

    fun cleanupFlutterEngineOnLogout() {
        FlutterHelper.getInstance().cleanup()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /**
     * Sends events to Amplitude and Leanplum. Neither SDK is given a key here, so both drop the
     * events until one is configured.
     */
    object SendAnalytics {
        fun amplitudeTracking(event: String, properties: JSONObject?) {
            Amplitude.getInstance().logEvent(event, properties)
        }

        fun amplitudeUpdateUser(properties: JSONObject?) {
            Amplitude.getInstance().setUserProperties(properties)
        }

        fun leanplumTracking(event: String, properties: JSONObject?) {
            val params = HashMap<String, Any>()
            properties?.keys()?.forEach { key -> params[key] = properties.get(key) }
            Leanplum.track(event, params)
        }

        /**
         * No attribution SDK is in the build; the event is only logged.
         */
        fun appsflyerTracking(event: String, properties: Map<String, Any>) {
            CLog.out.log("SendAnalytics", "$event $properties")
        }
    }

    companion object {
        const val PREFS_FILE = "SoothePrefsFile"
        const val NOTIFICATION_CHANNEL_ID = "soothe_channel_id"
        const val DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN = "DONT_ASK_FOR_STORAGE_PERMISSION_AGAIN"

        private var instance: SootheApplication? = null

        @JvmStatic
        var logEnabled: Boolean = BuildConfig.DEBUG

        @JvmStatic
        val sootheAppInstance: SootheApplication?
            @JvmName("sootheAppInstanceValue") get() = instance

        @JvmStatic
        fun getSootheAppInstance(): SootheApplication? = instance

        @JvmStatic
        val appContext: Context
            @JvmName("appContextValue") get() = instance!!.applicationContext

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        val context: Context?
            @JvmName("contextValue") get() = instance?.applicationContext

        @JvmStatic
        fun getContext(): Context = appContext

        @JvmStatic
        fun from(context: Context): SootheApplication = context.applicationContext as SootheApplication

        @JvmStatic
        val isTablet: Boolean
            @JvmName("isTabletValue") get() = appContext.resources.configuration.smallestScreenWidthDp >= 600

        @JvmStatic
        fun isTablet(): Boolean = isTablet

        @JvmStatic
        fun isAppInForeground(): Boolean = BackgroundManager.get(instance!!).isInForeground

        /**
         * The device's Android id, sent as the device id at login.
         */
        @JvmStatic
        fun id(): String? = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

        private fun prefs(): SharedPreferences = appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

        /**
         * Stores a String, Int, Boolean, Long or Float under the key; null removes the key.
         */
        @JvmStatic
        fun putValue(key: String, value: Any?) {
            val editor = prefs().edit()
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        @JvmStatic
        fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

        @JvmStatic
        fun putLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

        @JvmStatic
        fun putSetValue(key: String, value: HashSet<String>) = prefs().edit().putStringSet(key, value).apply()

        @JvmStatic
        fun getString(key: String): String? = prefs().getString(key, null)

        @JvmStatic
        fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

        @JvmStatic
        fun getInt(key: String): Int = prefs().getInt(key, 0)

        @JvmStatic
        fun getStringSet(key: String): Set<String>? = prefs().getStringSet(key, null)

        @JvmStatic
        fun hasKey(key: String): Boolean = prefs().contains(key)

        @JvmStatic
        fun deleteValue(key: String) = prefs().edit().remove(key).apply()

        @JvmStatic
        fun clearValue(key: String) = deleteValue(key)

        /**
         * Removes every one-time-dialog key kept in the given scope.
         */
        @JvmStatic
        fun clearSharedPrefs(scope: GlobalConstants.OneTimeDialogScope) {
            val editor = prefs().edit()
            GlobalConstants.oneTimeDialogsList.filter { it.second == scope }.forEach { editor.remove(it.first) }
            editor.apply()
        }
    }
}
