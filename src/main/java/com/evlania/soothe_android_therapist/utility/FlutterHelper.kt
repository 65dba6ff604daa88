/*
 * Hosts one shared, cached Flutter engine and the MethodChannels that the Android side uses to
 * talk to the Dart code it runs. initializeFlutterEngine creates the engine, starts the default
 * Dart entrypoint at route /main, registers the main channel and stores the engine in
 * FlutterEngineCache under ENGINE_ID. Other channels are added through addMethodChannel, whose
 * handler signature the handle...MethodCall functions match. Calls from Dart become RxBus events
 * or HomeNavigationViewModel calls and are answered through MethodChannel.Result, while
 * invokeMethod and safeInvokeMethod send calls to Dart by channel name. The engine field, the
 * cache entry and the channel map are shared state that cleanup resets together.
 */
package com.evlania.soothe_android_therapist.utility

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.homeScreen.viewModel.HomeNavigationViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.DynamicHeaderProvider
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * The constructor is private, so getInstance is the only way to get an instance, and every caller
 * shares the same engine reference and channel map.
 */
class FlutterHelper private constructor() {

    companion object {
        /**
         * Key used for every put, get and remove on FlutterEngineCache, so the cached engine can
         * be found again after this object's own field is cleared.
         */
        const val ENGINE_ID = "soothe_flutter_engine"
        const val TAG = "FlutterHelper"
        /**
         * Channel names must match the names the Dart side opens, because a MethodChannel is
         * paired by name over the engine's binary messenger.
         */
        const val FLUTTER_THERAPIST_MAIN_CHANNEL = "com.evlania.therapist/main"
        const val FLUTTER_THERAPIST_HOME_SCREEN_CHANNEL = "com.evlania.therapist/homeScreen"
        const val FLUTTER_THERAPIST_INBOX_SCREEN_CHANNEL = "com.evlania.therapist/inbox"
        const val FLUTTER_THERAPIST_ACTIVITY_SCREEN_CHANNEL = "com.evlania.therapist/activityScreen"
        const val FLUTTER_THERAPIST_FULLSCREEN_MAP_CHANNEL = "com.evlania.therapist/fullScreenMap"

        /**
         * Volatile makes a write to instance inside the synchronized block visible to threads that
         * read it without taking the lock.
         */
        @Volatile
        private var instance: FlutterHelper? = null

        /**
         * Double-checked locking: the first read skips the lock once an instance exists, and the
         * second read inside synchronized stops two threads that both saw null from each building
         * an instance.
         */
        fun getInstance(): FlutterHelper {
            return instance ?: synchronized(this) {
                instance ?: FlutterHelper().also { instance = it }
            }
        }
    }

    /**
     * Set by initializeFlutterEngine and cleared by cleanup; when null, getFlutterEngine falls
     * back to the cache entry under ENGINE_ID.
     */
    private var flutterEngine: FlutterEngine? = null
    /**
     * Maps channel name to its MethodChannel. invokeMethod and safeInvokeMethod can only reach
     * channels stored here, and a ConcurrentHashMap lets registration and lookup happen from
     * different threads.
     */
    private val methodChannels = ConcurrentHashMap<String, MethodChannel>()
    /**
     * May be null, in which case the home screen handler skips the navigation calls but still
     * answers Dart with success.
     */
    private var homeNavigationViewModel: HomeNavigationViewModel? = null

    @Inject
    lateinit var httpClient: HttpClient

    /**
     * Injection runs once, when the singleton is built. If the application instance or its
     * component is null at that point, nothing is injected, and reading httpClient throws
     * UninitializedPropertyAccessException.
     */
    init {
        SootheApplication.sootheAppInstance?.sootheComponent?.inject(this)
    }
    
    /**
     * Initialize the Flutter engine and set up the main method channel
     */
    fun initializeFlutterEngine(context: Context) {
        // Builds a new engine only when neither the field nor the cache holds one, so repeated
        // calls do not start a second Dart isolate.
        if (flutterEngine == null && !engineCachedExists()) {
            try {
                CLog.out.log(TAG, "Creating new Flutter engine")
                
                
                // Create Flutter engine
                flutterEngine = FlutterEngine(context).apply {
                    // Set initial route to main screen
                    navigationChannel.setInitialRoute("/main")
                    
                    // Execute the Dart entrypoint
                    dartExecutor.executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault()
                    )
                }
                
                // Set up the main method channel
                flutterEngine?.dartExecutor?.binaryMessenger?.let { messenger ->
                    val mainChannel = MethodChannel(messenger, FLUTTER_THERAPIST_MAIN_CHANNEL)
                    
                    // Set up method call handler for Flutter to call Android methods
                    mainChannel.setMethodCallHandler { call, result ->
                        println("Received method call from Flutter: ${call.method} with arguments: ${call.arguments}")
                        // Every call on the main channel is routed to handleDefaultMethodCall; any
                        // method name that it does not list is answered with notImplemented.
                        handleDefaultMethodCall(call, result)
                    }
                    
                    // The main channel is stored in the map so that invokeMethod can reach it by
                    // name. Because addMethodChannel ignores names already present, a later add
                    // for this name leaves this handler in place.
                    methodChannels[FLUTTER_THERAPIST_MAIN_CHANNEL] = mainChannel
                }
                
                // Cache the engine for reuse
                FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine!!)
                
                CLog.out.log(TAG, "Flutter engine initialized and cached successfully")
                
                // Add engine validation
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs on the main looper one second after setup and only logs whether Dart is
                    // executing; nothing waits for this check.
                    if (flutterEngine?.dartExecutor?.isExecutingDart == true) {
                        CLog.out.log(TAG, "Flutter engine is ready and executing Dart")
                    } else {
                        CLog.out.log(TAG, "Flutter engine may not be ready yet")
                    }
                }, 1000) // Check after 1 second
                
            } catch (e: Exception) {
                // Clearing the field means the next initializeFlutterEngine call starts over,
                // unless the engine had already been put in the cache before the failure.
                CLog.out.log(TAG, "Failed to initialize Flutter engine: $e")
                // Clear reference on failure
                flutterEngine = null
            }
        } else {
            CLog.out.log(TAG, "Flutter engine already initialized or cached")
            // This branch does not create the main channel. After a cached engine is adopted, the
            // channel map keeps only what was registered earlier.
            flutterEngine = getFlutterEngine()
        }
    }

    fun engineCachedExists(): Boolean {
        return try {
            // True if either this object holds an engine or the cache has one under ENGINE_ID, so
            // an engine created elsewhere and cached under that key also counts.
            val engineExists = flutterEngine != null || FlutterEngineCache.getInstance().get(ENGINE_ID) != null
            if (!engineExists) {
                CLog.out.log(TAG, "Flutter engine not found in cache")
            }
            engineExists
        } catch (e: Exception) {
            println("FlutterHelper.kt - Logout unauthorized user")
            CLog.out.log(TAG, "Error checking Flutter engine cache: $e")
            // An exception here is treated like a missing engine. The method records it, publishes
            // the same logout event used by handleCriticalFlutterFailure, and returns false.
            FirebaseCrashlytics.getInstance().log("Caught flutter engine non existing or not cached. Logging out - Exception: $e")
            RxBus.publish(RxBusEventType.UnauthorizedUserDetectedType())
            false // Return false to trigger reinitialization
        }
    }

    /**
     * Validate that the Flutter engine is ready and executing Dart code
     */
    fun isFlutterEngineReady(): Boolean {
        return try {
            val engine = getFlutterEngine()
            // Readiness needs both an engine, from the field or the cache, and a Dart entrypoint
            // that is executing. An engine that was created but has not started Dart returns
            // false.
            val isReady = engine?.dartExecutor?.isExecutingDart == true
            if (!isReady) {
                CLog.out.log(TAG, "Flutter engine is not ready - engine: ${engine != null}, executing: ${engine?.dartExecutor?.isExecutingDart}")
            }
            isReady
        } catch (e: Exception) {
            CLog.out.log(TAG, "Error validating Flutter engine readiness: $e")
            false
        }
    }
    
    /**
     * Default method call handler for Flutter to Android communication
     */
    private fun handleDefaultMethodCall(call: MethodCall, result: MethodChannel.Result) {
        println("Received handleDefaultMethodCall for ${call.method}")
        when (call.method) {
            "showWebView" -> {
                // A missing url is not rejected. The ShowWebView event is still published, with an
                // empty value.
                val url = call.argument<String>("url") ?: ""
                RxBus.publish(RxBusEventType.ShowWebView(url))
                result.success(null)
            }
            "showTabBar" -> {
                RxBus.publish(RxBusEventType.ShowTopBar())
                result.success(null)
            }
            "hideTabBar" -> {
                RxBus.publish(RxBusEventType.HideTopBar())
                result.success(null)
            }
            "getPlatformInfo" -> {
                // Answers with a map of three entries, for example platform Android, version 14
                // and sdkVersion 34 on such a device. The Dart side receives it as a map.
                result.success(mapOf(
                    "platform" to "Android",
                    "version" to Build.VERSION.RELEASE,
                    "sdkVersion" to Build.VERSION.SDK_INT
                ))
            }
            "getHttpConfiguration" -> {
                // Returns the same map as getHttpConfiguration, so Dart can fetch the base path
                // and headers on demand.
                result.success(getHttpConfiguration())
            }
            else -> {
                result.notImplemented()
            }
        }
    }
    
    /**
     * Get the Flutter engine instance
     */
    fun getFlutterEngine(): FlutterEngine? {
        return try {
            // Prefers the field and falls back to the cache, so the engine is still found after
            // the field was cleared but the cache entry remains.
            flutterEngine ?: FlutterEngineCache.getInstance().get(ENGINE_ID)
        } catch (e: Exception) {
            println("FlutterHelper.kt - Logout unauthorized user")
            // As in engineCachedExists, a lookup exception publishes the logout event, and callers
            // receive null as if no engine existed.
            FirebaseCrashlytics.getInstance().log("Caught flutter engine non existing or not cached. Logging out - Exception: $e")
            RxBus.publish(RxBusEventType.UnauthorizedUserDetectedType())
            null
        }
    }
    
    /**
     * Add a new method channel
     */
    fun addMethodChannel(channelName: String, handler: (MethodCall, MethodChannel.Result) -> Unit) {
        // Without an engine the channel cannot be created, so the call only logs and returns, and
        // later invokeMethod calls for this name report that the channel was not found.
        val engine = getFlutterEngine() ?: run {
            CLog.out.log(TAG, "Flutter engine not initialized")
            return
        }
        
        // A second add with the same name is ignored, and the first handler stays active; to
        // replace a handler, call removeMethodChannel first.
        if (methodChannels.containsKey(channelName)) {
            return
        }
        
        // DartExecutor serves as the BinaryMessenger here, the same messenger the main channel was
        // built on.
        val channel = MethodChannel(engine.dartExecutor, channelName)
        channel.setMethodCallHandler { call, result ->
            println("Received method call from Flutter: ${call.method} with arguments: ${call.arguments}")
            handler(call, result)
        }
        methodChannels[channelName] = channel
        
        CLog.out.log(TAG, "Added method channel: $channelName")
    }
    
    /**
     * Remove a method channel
     */
    fun removeMethodChannel(channelName: String) {
        // The handler is detached before the map entry is dropped, so calls from Dart on this name
        // stop reaching the old handler.
        methodChannels[channelName]?.setMethodCallHandler(null)
        methodChannels.remove(channelName)
        
        CLog.out.log(TAG, "Removed method channel: $channelName")
    }
    
    /**
     * Invoke a method on the Flutter side
     */
    fun invokeMethod(channelName: String, method: String, arguments: Any? = null, result: MethodChannel.Result? = null) {
        // Sending is asynchronous: the result callback, if any, is invoked later when Dart
        // replies. This method only reports a missing channel immediately.
        methodChannels[channelName]?.let { channel ->
            channel.invokeMethod(method, arguments, result)
            CLog.out.log(TAG, "Invoked method: $method on channel: $channelName")
        } ?: run {
            CLog.out.log(TAG, "Method channel not found: $channelName")
            // With a null result, a missing channel is only logged, and the caller gets no signal.
            result?.error("CHANNEL_NOT_FOUND", "Method channel $channelName not found", null)
        }
    }

    /**
     * Invoke a method on the Flutter side without a result callback
     */
    fun invokeMethod(channelName: String, method: String, arguments: Any? = null) {
        // Passes a null callback, so Dart's reply and any missing-channel error are not delivered
        // to the caller.
        invokeMethod(channelName, method, arguments, null)
    }

    /**
     * Safely invoke a method with validation and error handling
     */
    fun safeInvokeMethod(channelName: String, method: String, arguments: Any? = null, result: MethodChannel.Result? = null): Boolean {
        // Returns true only when the call was handed to the channel, not when Dart finished it;
        // Dart's answer still arrives through result.
        return try {
            // Validate Flutter engine is ready
            if (!isFlutterEngineReady()) {
                CLog.out.log(TAG, "Flutter engine not ready, cannot invoke method: $method on channel: $channelName")
                result?.error("ENGINE_NOT_READY", "Flutter engine is not ready", null)
                
                // Critical method failure handling
                if (isCriticalMethod(method)) {
                    handleCriticalFlutterFailure("Engine not ready for critical method: $method")
                }
                return false
            }

            // Validate channel exists
            val channel = methodChannels[channelName]
            if (channel == null) {
                CLog.out.log(TAG, "Method channel not found: $channelName")
                result?.error("CHANNEL_NOT_FOUND", "Method channel $channelName not found", null)
                
                // Critical method failure handling
                if (isCriticalMethod(method)) {
                    handleCriticalFlutterFailure("Channel not found for critical method: $method")
                }
                return false
            }

            // Invoke the method
            channel.invokeMethod(method, arguments, result)
            CLog.out.log(TAG, "Successfully invoked method: $method on channel: $channelName")
            true
            
        } catch (e: Exception) {
            CLog.out.log(TAG, "Error invoking Flutter method: $method on channel: $channelName - $e")
            result?.error("INVOKE_ERROR", "Failed to invoke $method: ${e.message}", null)
            
            // Critical method failure handling
            if (isCriticalMethod(method)) {
                handleCriticalFlutterFailure("Exception in critical method: $method - ${e.message}")
            }
            false
        }
    }

    /**
     * Check if a method is critical for app functionality
     */
    private fun isCriticalMethod(method: String): Boolean {
        // Membership is an exact, case-sensitive string match against these four names; for
        // example, "navigateToHome" escalates, while "NavigateToHome" does not.
        return method in listOf("navigateToHome", "updateUserId", "updateNetworkConfiguration", "updateAppTheme")
    }
    
    /**
     * Get all active method channels
     */
    fun getActiveChannels(): Set<String> = methodChannels.keys
    
    /**
     * Provide a map containing the dynamic API base path and headers.
     * The Flutter side can use this to configure its HTTP client.
     */
    fun getHttpConfiguration(): Map<String, Any> {
        // The returned map always has the two keys apiBasePath and headers, the latter mapping
        // header names to values.
        val endpoint: String = ApiConfig.getApiHost()

        val headersMap = mutableMapOf<String, String>()
        val headers = DynamicHeaderProvider.getInstance().buildHeaders(SootheApplication.appContext)
        // Pairs are copied in order, so if two pairs share a name, the later value replaces the
        // earlier one in headersMap.
        for (headerPair in headers) {
            headersMap[headerPair.first] = headerPair.second
        }


        val resultMap: MutableMap<String, Any> = mutableMapOf("apiBasePath" to endpoint)
        resultMap["headers"] = headersMap

        println("HTTP Configuration - Endpoint: $endpoint, Headers: ${headersMap.keys}")
        return resultMap
    }
    
    /**
     * Clear all method channels
     */
    fun clearAllChannels() {
        // Detaches every handler before clearing, so no channel left in the map can still dispatch
        // calls from Dart.
        methodChannels.values.forEach { it.setMethodCallHandler(null) }
        methodChannels.clear()
        CLog.out.log(TAG, "Cleared all method channels")
    }
    
    /**
     * Set the HomeNavigationViewModel reference for method channel calls
     */
    fun setHomeNavigationViewModel(viewModel: HomeNavigationViewModel) {
        // Holds a strong reference until cleanup sets it to null or a later call replaces it.
        this.homeNavigationViewModel = viewModel
    }
    
    /**
     * Handle MethodCall from Flutter for homeScreen
     */
    fun handleHomeScreenMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "navigateToAppointment" -> {
                    // A missing or null appointmentId selects the list branch, which answers with
                    // a map holding a null appointmentId instead of null.
                    val appointmentId = call.argument<Int?>("appointmentId")
                    if (appointmentId != null) {
                        println("FlutterHelper: Navigating to appointment: $appointmentId")
                        homeNavigationViewModel?.navigateToAppointment(appointmentId)
                        result.success(null)
                    } else {
                        println("FlutterHelper: Navigating to appointments list")
                        homeNavigationViewModel?.navigateToAppointmentsList()
                        result.success(mapOf("appointmentId" to null))
                    }
                }
                "navigateToOffer" -> {
                    // Same pattern as navigateToAppointment: an offerId selects the single offer,
                    // while its absence opens the list and answers with offerId mapped to null.
                    val offerId = call.argument<Int>("offerId")
                    if (offerId != null) {
                        println("FlutterHelper: Navigating to offer: $offerId")
                        homeNavigationViewModel?.navigateToOffer(offerId)
                        result.success(null)
                    } else {
                        println("FlutterHelper: Navigating to offers list")
                        homeNavigationViewModel?.navigateToOffersList()
                        result.success(mapOf("offerId" to null))
                    }
                }
                "navigateToAvailability" -> {
                    println("FlutterHelper: Navigating to availability")
                    homeNavigationViewModel?.navigateToAvailability()
                    result.success(null)
                }
                "setActivityNavBar" -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.ACTIVITY))
                    result.success(null)
                }
                "setHomeNavBar" -> {
                    RxBus.publish(RxBusEventType.ConfigureTopBar(NavigationActivity.TopBarFeature.HOME))
                    result.success(null)
                }
                "openDirections" -> {
                    println("FlutterHelper: openDirections called")
                    val lat = call.argument<Double?>("lat")
                    val lng = call.argument<Double?>("lng")
                    // Coordinates are passed through as given, so either may be null if Dart
                    // omitted it.
                    RxBus.publish(RxBusEventType.OpenDirectionsMapApp(lat, lng))
                    result.success(null)
                }
                "notificationsUpdate" -> {
                    println("FlutterHelper: notificationsUpdate called")
                    val hasNotifications = call.argument<Boolean?>("hasNotifications")
                    // A missing flag is published as false.
                    RxBus.publish(RxBusEventType.NotificationUpdates(hasNotifications ?: false))
                    result.success(null)
                }
                "homeScrolledUpdate" -> {
                    println("FlutterHelper: homeScrolledUpdate called")
                    val hasScrolled = call.argument<Boolean?>("hasScrolled")
                    val viewModel = homeNavigationViewModel
                    // The event is published only when the value differs from the stored flag. For
                    // example, with the flag true and hasScrolled false, the flag becomes false
                    // and one event is sent; a repeated false sends nothing. If hasScrolled is
                    // null, it never equals the stored Boolean, so the flag is set to false and an
                    // event is published.
                    if (viewModel != null && viewModel.homeScrollUpdateFlag != hasScrolled) {
                        viewModel.homeScrollUpdateFlag = hasScrolled == true
                        RxBus.publish(RxBusEventType.HomeScrolledUpdate(viewModel.homeScrollUpdateFlag))
                    }
                    result.success(null)
                }
                else -> {
                    println("FlutterHelper: Unknown method: ${call.method}")
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            println("FlutterHelper: Error handling method call: ${call.method} - $e")
            // Any exception from the branches above is turned into an INTERNAL_ERROR reply, so
            // Dart always receives an answer.
            result.error("INTERNAL_ERROR", "Failed to execute ${call.method}: ${e.message}", null)
        }
    }

    fun handleActivityScreenMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "setAppBarVisibility" -> {
                    // Nothing is changed on the Android side; the call is logged and acknowledged
                    // with success.
                    CLog.out.log(TAG, "FlutterHelper: Received setAppBarVisibility")
                    result.success(null)
                }
                else -> {
                    CLog.out.log(TAG, "FlutterHelper: Unknown method: ${call.method}")
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            CLog.out.log(TAG, "FlutterHelper: Error handling method call: ${call.method} - $e")
            result.error("INTERNAL_ERROR", "Failed to execute ${call.method}: ${e.message}", null)
        }
    }

    fun handleInboxMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "openNotification" -> {
                    val deeplinkAction = call.argument<String?>("action")

                    val fakeDeepLinkRoute = deeplinkAction?.split("soothepro://")?.get(1)
                    RxBus.publish(RxBusEventType.PostDeepLink(fakeDeepLinkRoute))

                    CLog.out.log(TAG, "FlutterHelper: Deeplink action received: $deeplinkAction")
                    result.success(null)
                }
                "showChat" -> {
                    val chatId = call.argument<Int?>("chatId")

                    // A missing chatId is published as -1 rather than null.
                    RxBus.publish(RxBusEventType.OpenChatById(chatId ?: -1))

                    CLog.out.log(TAG, "FlutterHelper: showChat received with chat id: $chatId")
                    result.success(null)
                }
                else -> {
                    CLog.out.log(TAG, "FlutterHelper: Unknown method: ${call.method}")
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            CLog.out.log(TAG, "FlutterHelper: Error handling method call: ${call.method} - $e")
            result.error("INTERNAL_ERROR", "Failed to execute ${call.method}: ${e.message}", null)
        }
    }

    /**
     * Clean up Flutter engine resources
     */
    fun cleanup() {
        // Handlers are detached before the engine is dropped and destroyed. Removing the cache
        // entry makes the next initializeFlutterEngine build a fresh engine.
        val engine = flutterEngine ?: FlutterEngineCache.getInstance().get(ENGINE_ID)
        // Channels are cleared while the old engine still exists, so handlers are detached before
        // the engine is destroyed.
        clearAllChannels()
        flutterEngine = null
        FlutterEngineCache.getInstance().remove(ENGINE_ID)
        engine?.destroy()
        homeNavigationViewModel = null
        CLog.out.log(TAG, "FlutterHelper cleaned up")
    }

    /**
     * Handle critical Flutter failures
     */
    fun handleCriticalFlutterFailure(error: String) {
        // Logs the error locally and to Crashlytics, then publishes UnauthorizedUserDetectedType,
        // the same event that engine lookup exceptions send; what happens next depends on the
        // subscribers of that RxBus event.
        CLog.out.log(TAG, "Critical Flutter failure detected: $error")
        
        // Log to Firebase Crashlytics
        FirebaseCrashlytics.getInstance().log("Critical Flutter failure: $error")
        
        // Trigger app logout
        println("FlutterHelper.kt - Logout unauthorized user")
        RxBus.publish(RxBusEventType.UnauthorizedUserDetectedType())
    }

}
