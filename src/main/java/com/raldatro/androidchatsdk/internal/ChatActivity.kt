/*
 * ChatActivity hosts a web chat widget inside a WebView and bridges it to the native SDK. onCreate
 * reads the stored user, device token and settings from Storage, builds BootOptions from them,
 * loads the bundled loader.html under a base URL chosen from the environment, and registers a
 * JavaScript bridge named AndroidInterface. The page pulls its configuration through that bridge
 * and pushes storage writes and events back, which update Storage, analytics and the loading
 * spinner. Raldatro.chatActivity points at this instance from onCreate until onDestroy. The
 * companion's isChatActivityVisible is true only between onResume and onPause. mFilePathCallback
 * carries a pending file-chooser request from the WebView to the activity result.
 */
package com.raldatro.androidchatsdk.internal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.raldatro.androidchatsdk.Raldatro
import com.raldatro.androidchatsdk.R
import com.raldatro.androidchatsdk.databinding.ActivityChatBinding
import com.raldatro.androidchatsdk.internal.analytics.domain.SnowPlowUserActionEvent
import com.raldatro.androidchatsdk.internal.analytics.domain.UserAction
import com.raldatro.androidchatsdk.internal.messaging.NotificationUtils
import com.raldatro.androidchatsdk.internal.storage.AppConfiguration
import com.raldatro.androidchatsdk.internal.storage.AuthenticationSuccessEvent
import com.raldatro.androidchatsdk.internal.storage.BootOptions
import com.raldatro.androidchatsdk.internal.storage.Configuration
import com.raldatro.androidchatsdk.internal.storage.ConfigurationOverride
import com.raldatro.androidchatsdk.internal.storage.CustomFont
import com.raldatro.androidchatsdk.internal.storage.Event
import com.raldatro.androidchatsdk.internal.storage.EventDeserializer
import com.raldatro.androidchatsdk.internal.storage.EventType
import com.raldatro.androidchatsdk.internal.storage.FontLibrary
import com.raldatro.androidchatsdk.internal.storage.Formats
import com.raldatro.androidchatsdk.internal.storage.RaldatroInternalUser
import com.raldatro.androidchatsdk.internal.storage.MessageEvent
import com.raldatro.androidchatsdk.internal.storage.PayloadGeneric
import com.raldatro.androidchatsdk.internal.storage.PayloadHeader
import com.raldatro.androidchatsdk.internal.storage.PayloadUser
import com.raldatro.androidchatsdk.internal.storage.PlatformConfiguration
import com.raldatro.androidchatsdk.internal.storage.ServerConfigurationEvent
import com.raldatro.androidchatsdk.internal.storage.Storage
import com.raldatro.androidchatsdk.internal.storage.StoredState
import com.raldatro.androidchatsdk.internal.storage.ThemeConfiguration
import com.raldatro.androidchatsdk.models.EventInterface
import com.raldatro.androidchatsdk.models.Settings
import com.raldatro.androidchatsdk.models.SidekickError
import com.raldatro.androidchatsdk.models.SidekickEvent
import com.raldatro.androidchatsdk.models.UIConfiguration
import com.google.gson.Gson

import java.io.File

import kotlinx.serialization.json.Json

class ChatActivity : AppCompatActivity() {
  /**
   * Holds the WebView's file-chooser callback from onShowFileChooser until the chooser activity
   * returns; it is cleared after a successful pick.
   */
  private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
  /**
   * ignoreUnknownKeys lets payloads from the page carry extra fields without failing to decode.
   */
  private val mJson = Json { ignoreUnknownKeys = true }

  /**
   * Request code passed by the result launcher to onActivityResult, which only acts on this value.
   */
  private val FILECHOOSER_RESULTCODE = 1

  private lateinit var mActivityChatBinding: ActivityChatBinding

  override fun onResumeFragments() {
    super.onResumeFragments()
    // Handle Push Notification creating this activity (so emit the event)
    val intent = this.intent
    // onResumeFragments runs on every resume. The extra is removed once handled, so the
    // push-notification event and the message clear happen once per launching intent rather than
    // on each return to the screen.
    if (intent != null) {
      val openedFromNotification = intent.getBooleanExtra(FROM_PUSH_NOTIFICATION, false)
      if (openedFromNotification) {
        intent.removeExtra(FROM_PUSH_NOTIFICATION)
        Raldatro.eventInterface.onEvent(SidekickEvent.ChatClientOpenedFromPushNotification)
        Storage.clearMessages(this)
      }
    }
  }

  /**
   * No setIntent call is made here, so this.intent keeps the original intent and a push flag on
   * the new intent is not seen by onResumeFragments; the only check is connectivity.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    if (!Raldatro.isOnline(this)) {
      Log.d(TAG, "No required connectivity to continue ChatActivity!")
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mActivityChatBinding = ActivityChatBinding.inflate(layoutInflater)
    setContentView(mActivityChatBinding.root)
    // Static reference to the live activity, cleared again in onDestroy.
    Raldatro.chatActivity = this

    // registerForActivityResult has to be called before the activity is started, which is why the
    // launcher is created here rather than inside the file-chooser callback.
    val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onActivityResult(FILECHOOSER_RESULTCODE, result) }

    // Get stored data
    val storedUser: RaldatroInternalUser? = Storage.loadUser(this)
    val storedDeviceToken: String? = Storage.loadDeviceToken(this).value

    // Configuration
    val storedSettings: Settings? = Storage.loadSettings(this)
    val storedUiConfiguration: UIConfiguration? = storedSettings?.uiConfiguration
    val configuration: PlatformConfiguration =
        PlatformConfiguration(
            PLATFORM,
            storedDeviceToken,
            ConfigurationOverride(
                ThemeConfiguration(
                    fontLibrary =
                        FontLibrary(
                            storedUiConfiguration?.font,
                            storedUiConfiguration?.secondaryFont
                        ),
                    formats =
                        Formats(
                            storedUiConfiguration?.timeFormat,
                            storedUiConfiguration?.dateFormat
                        )
                )
            ),
            StoredState(storedUser),
            Build.MANUFACTURER,
            Build.MODEL,
            Raldatro.version,
            "Android",
            Build.VERSION.SDK_INT.toString()
        )

    val bootSettings: Settings? = Storage.loadSettings(this)
    // Without stored settings, environment and appId fall back to empty strings and are still sent
    // to the widget in BootOptions.
    val environment: String = bootSettings?.environment ?: ""
    val appId: String = bootSettings?.appId ?: ""
    val customFontsToLoad: List<CustomFont> = loadCustomFontsToLoad()

    // Create the BootOptions for the widget
    val bootOptions: BootOptions =
        BootOptions(
            environment = environment,
            app = AppConfiguration(appId),
            platform = configuration,
            localFonts = customFontsToLoad
        )

    // The loader page is read fresh from assets on every create; the widget script itself comes
    // from the base URL resolved below.
    val html: String = loadHtmlFromAsset()

    // Setup WebKit
    mActivityChatBinding.webView.settings.javaScriptEnabled = true
    mActivityChatBinding.webView.settings.domStorageEnabled = true
    // Lets the page start audio or video without a user tap.
    mActivityChatBinding.webView.settings.mediaPlaybackRequiresUserGesture = false

    // Set default font size for the HTML page
    mActivityChatBinding.webView.settings.defaultFontSize = 18

    // Clear cache and history
    mActivityChatBinding.webView.clearCache(true)
    // Cache, including disk files, and back/forward history are wiped so each chat session starts
    // from a fresh load.
    mActivityChatBinding.webView.clearHistory()

    // Allow embedding assets from external sources
    mActivityChatBinding.webView.settings.mixedContentMode =
        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    // Let the page open a file chooser for images
    mActivityChatBinding.webView.webChromeClient = object : WebChromeClient() {
      // Returning true tells the WebView that the result will be delivered later through
      // filePathCallback; the chooser only offers images.
      override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
      ): Boolean {
        mFilePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        fileChooserLauncher.launch(Intent.createChooser(intent, "File Chooser"))
        return true
      }
    }
    // Every navigation request the page makes is handed to an external app and never loaded in
    // this WebView. Returning true cancels the in-WebView load even when no app can open the link.
    mActivityChatBinding.webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, request?.url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
          startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          Log.e(TAG, "No app found to open the link")
        }
        return true
      }
    }

    // Force clear cookies anytime a chat is started
    clearCookies()

    // Maps the environment name to a widget URL. STAGING and PROD get fixed CDN URLs, and any
    // other value, including an empty one, is used as the URL itself.
    var urlString = environment
    // Resolve the widget URL for the environment, then load into the WebView
    urlString =
        when (environment) {
          "STAGING" -> "https://cdn-staging.example/chat-sdk/widget.js"
          "PROD" -> "https://cdn.example/chat-sdk/widget.js"
          else -> urlString
        }

    // The current time in milliseconds is added as the now query parameter of the base URL, which
    // differs on each launch.
    val now: String = System.currentTimeMillis().toString()
    val url = Uri.parse(urlString)

    if (url != null) {
      // The base URL keeps only the https scheme, the authority of the resolved URL and the now
      // parameter. For PROD its host is the CDN host, so the inline HTML runs with that origin and
      // its relative requests resolve there.
      val baseURL =
          Uri.Builder().scheme("https").authority(url.authority).appendQueryParameter("now", now).build().toString()
      mActivityChatBinding.webView.loadDataWithBaseURL(
          baseURL,
          html,
          "text/html",
          "UTF-8",
          ""
      )
    }

    // Add JavaScriptInterface to the WebView
    mActivityChatBinding.webView.addJavascriptInterface(
        JavascriptInterface(bootOptions, Raldatro.eventInterface),
        "AndroidInterface"
    )

    val actionBar = supportActionBar
    // Configure style of the actionBar/toolbar
    if (actionBar != null && storedUiConfiguration != null) {
      // Header styling applies only when there is an action bar, a stored UI configuration and a
      // header configuration inside it; otherwise the default bar is left as is.
      val headerConfig = storedUiConfiguration.headerConfiguration
      if (headerConfig != null) {
        // Add background color
        actionBar.setBackgroundDrawable(ColorDrawable(headerConfig.backgroundColor))

        // Add status bar color
        window.statusBarColor = headerConfig.statusBarColor
        // A non-blank close label switches to a custom header with text close buttons. A blank
        // label keeps the standard up arrow, handled in onOptionsItemSelected, with the title
        // text.
        if (headerConfig.closeText.isNotBlank()) {
          actionBar.setDisplayShowCustomEnabled(true)
          actionBar.setDisplayHomeAsUpEnabled(false)

          // Allow to customize header close button label and title font family
          val customView =
              LayoutInflater.from(this).inflate(R.layout.chat_action_bar, null)
          val titleView = customView.findViewById<TextView>(R.id.titleTextView)
          val backButtonViewLeft = customView.findViewById<Button>(R.id.backButtonLeft)
          val backButtonViewRight = customView.findViewById<Button>(R.id.backButtonRight)
          val selectedFontName = storedUiConfiguration.font
          // The configured font name is matched against asset font file names without extension.
          // For example, font "Inter" matches fonts/Inter.ttf; with no match the title keeps its
          // default typeface.
          val selectedFont: CustomFont? =
            customFontsToLoad.find { it.name == selectedFontName }

          selectedFont?.let {
            val selectedFontAsset =
              Typeface.createFromAsset(assets, it.sourceUrlInAssetsFolder)
            titleView.typeface = selectedFontAsset
          }

          titleView.text = headerConfig.titleText

          // Both buttons get the same label, size and click handler, and only the visibility below
          // decides which side shows. INVISIBLE, unlike GONE, still reserves the hidden button's
          // space in the layout.
          val backButtonViewPair = listOf(backButtonViewLeft, backButtonViewRight)
          for (v in backButtonViewPair) {
            v.text = headerConfig.closeText
            v.textSize = 10f
            v.setOnClickListener {
              // Goes through the dispatcher so the callback registered below runs backPress.
              onBackPressedDispatcher.onBackPressed()
            }
          }

          actionBar.title = ""
          if (headerConfig.closeAlignmentLeft) {
            backButtonViewLeft.visibility = View.VISIBLE
            backButtonViewRight.visibility = View.INVISIBLE
          } else {
            backButtonViewLeft.visibility = View.INVISIBLE
            backButtonViewRight.visibility = View.VISIBLE
          }

          actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
          actionBar.setCustomView(
            customView,
            ActionBar.LayoutParams(
              ActionBar.LayoutParams.MATCH_PARENT,
              ActionBar.LayoutParams.MATCH_PARENT
            )
          )
          (actionBar.customView.parent as Toolbar).setContentInsetsAbsolute(0, 0)

          // Forces the custom view to span the whole bar after setCustomView; the toolbar's
          // content insets were zeroed just above.
          customView.layoutParams.width =
            ActionBar.LayoutParams.MATCH_PARENT
        } else {
          actionBar.setDisplayShowCustomEnabled(false)
          actionBar.setDisplayHomeAsUpEnabled(true)
          actionBar.title = headerConfig.titleText
        }
      }
    }
    // The callback is enabled from the start, so every back press, whether from the system, the
    // close buttons or the up arrow, ends in backPress.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            backPress()
          }
        }
    )

    // Show the loading spinner
    showLoadingSpinner(true)

    // The spinner stays visible until the page reports AppInitialized through handleEvent.
    Raldatro.eventInterface.onEvent(SidekickEvent.ChatClientOpened)
  }

  /**
   * On RESULT_OK the picked image URIs are parsed from the result intent and handed to the
   * WebView. On cancel the WebView gets null so it can accept another chooser request. Other
   * result codes are ignored.
   */
  private fun onActivityResult(requestCode: Int, result: ActivityResult) {
    when (result.resultCode) {
      RESULT_OK -> {
        if (requestCode == FILECHOOSER_RESULTCODE) {
          mFilePathCallback?.onReceiveValue(
              WebChromeClient.FileChooserParams.parseResult(
                result.resultCode,
                result.data
              )
          )
          mFilePathCallback = null
        }
      }
      RESULT_CANCELED -> {
        mFilePathCallback?.onReceiveValue(null)
      }
    }
  }

  /**
   * The home item is the up arrow enabled when the header has no close label.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressedDispatcher.onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Posted to the UI thread because handleEvent calls this from the JavaScript bridge, whose
   * methods run off the main thread.
   */
  fun showLoadingSpinner(show: Boolean) {
    runOnUiThread {
      if (show) {
        mActivityChatBinding.loading.loadingLayout.visibility = View.VISIBLE
      } else {
        mActivityChatBinding.loading.loadingLayout.visibility = View.GONE
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Shared flag in the companion object, so it reflects whichever ChatActivity last resumed or
    // paused.
    isChatActivityVisible = true
  }

  override fun onPause() {
    super.onPause()
    isChatActivityVisible = false
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the bridge by the same name it was registered under in onCreate, before the static
    // activity reference is dropped.
    mActivityChatBinding.webView.removeJavascriptInterface("AndroidInterface")
    Raldatro.chatActivity = null
    Raldatro.eventInterface.onEvent(SidekickEvent.ChatClientDestroyed)
  }

  /**
   * Emits the closed event and a CloseChat analytics event, then finishes with RESULT_OK for the
   * caller.
   */
  private fun backPress() {
    Raldatro.eventInterface.onEvent(SidekickEvent.ChatClientClosed)

    Raldatro.analyticsService.track(
        this,
        SnowPlowUserActionEvent(UserAction.CloseChat),
        Raldatro.getAnalyticsContext(this)
    )

    setResult(RESULT_OK)
    finish()
  }

  private fun loadHtmlFromAsset(): String {
    // Reads the whole asset into memory and decodes it as UTF-8; a missing asset throws from open.
    return application.assets.open("loader.html").use { it.readBytes() }.toString(Charsets.UTF_8)
  }

  /**
   * Collects the fonts found in the assets/fonts folder so the webview can load them
   */
  private fun loadCustomFontsToLoad(): List<CustomFont> {
    val patterns = listOf("ttf", "otf", "woff", "woff2")
    val outArray = mutableListOf<CustomFont>()
    this.assets.list("fonts")?.forEach {
      val file = File(it)
      if (patterns.contains(file.extension)) {
        val fileName = file.nameWithoutExtension
        val localFileName = "file:///android_asset/fonts/$it"
        outArray.add(
            CustomFont(
                fileName,
                localFileName,
                "fonts/$it"
            )
        )
        Log.d(TAG, "Local Fonts found. Loading $localFileName as $fileName")
      }
    }

    return outArray
  }

  private inner class JavascriptInterface(
    val bootOptions: BootOptions,
    val eventInterface: EventInterface
  ) {
    @android.webkit.JavascriptInterface
    fun getConfiguration(): String {
      // Returns the BootOptions built in onCreate as a JSON string for the widget to boot with.
      return mJson.encodeToString(BootOptions.serializer(), bootOptions)
    }

    @android.webkit.JavascriptInterface
    fun handleError(name: String, message: String) {
      Log.e(TAG, "Javascript error Glad App widget: $name $message")
      // Every page error is reported to the host app as the same JavascriptError, and only name
      // and message are logged.
      eventInterface.onError(SidekickError.JavascriptError)
    }

    @android.webkit.JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    fun storageSave(payload: String) {
      // The payload is decoded twice: first as PayloadHeader to read its key, then as the type for
      // that key. A "user" key stores the user and sets the analytics customer id. Three keys are
      // accepted but dropped, and any other key is saved as a generic key/value. kotlinx decoding
      // failures throw SerializationException, a subclass of IllegalArgumentException, so they are
      // caught and logged here.
      try {
        when (mJson.decodeFromString(PayloadHeader.serializer(), payload).key) {
          "user" -> {
            val user: PayloadUser = mJson.decodeFromString(PayloadUser.serializer(), payload)
            Storage.updateUser(this@ChatActivity, user.value)
            Raldatro.analyticsService.set(this@ChatActivity, user.value.raldatroCustomerId)
          }

          "sessionStartedAt" -> {
            // Not implemented
          }

          "locationHistory" -> {
            // Not implemented
          }

          "isMinimized" -> {
            // Not implemented
          }

          else -> {
            val parsedPayload: PayloadGeneric = mJson.decodeFromString(PayloadGeneric.serializer(), payload)
            Storage.save(this@ChatActivity, parsedPayload.key, parsedPayload.value)
          }
        }
      } catch (e: ParseException) {
        Log.e(TAG, "Couldn't parse payload to save to storage!")
      } catch (e: IllegalArgumentException) {
        Log.e(TAG, "Couldn't parse payload to save to storage!")
      }
    }

    @android.webkit.JavascriptInterface
    fun handleEvent(action: String) {
      // The custom deserializer picks the Event subclass from the JSON, and the casts below rely
      // on it matching event.type. Any failure, including a bad cast or unparsable JSON, is logged
      // and reported as JavascriptError instead of escaping to the bridge.
      try {
        val gson =
            Gson().newBuilder()
                .registerTypeAdapter(Event::class.java, EventDeserializer())
                .create()
        val event = gson.fromJson(action, Event::class.java)

        when (event.type) {
          EventType.AuthenticationSuccess -> {
            val authenticationSuccess: AuthenticationSuccessEvent =
              event as AuthenticationSuccessEvent
            // The stored user is replaced with one carrying only the customer id, and device
            // registration follows once the user is authenticated.
            Storage.updateUser(
                this@ChatActivity,
                RaldatroInternalUser(
                    raldatroCustomerId = authenticationSuccess.raldatroCustomerId
                )
            )
            // Register the device ID now that the user is logged in
            Storage.registerDeviceID(this@ChatActivity)
          }

          EventType.Message -> {
            val messageEvent: MessageEvent = event as MessageEvent
            // Only messages not sent by the user and with a non-null body reach the host app's
            // onMessageReceived.
            if (!messageEvent.isUser) {
              messageEvent.content?.body?.let { Raldatro.eventInterface.onMessageReceived(it) }
            }
          }

          EventType.ServerConfiguration -> {
            val serverConfigurationEvent: ServerConfigurationEvent =
                event as ServerConfigurationEvent
            // Fall back to the default host if event host is blank
            val eventHost: String = serverConfigurationEvent.eventHost.ifBlank { "collector.example" }
            val storageConfiguration =
                Configuration(
                    clusterUrl = serverConfigurationEvent.clusterUrl,
                    raldatroSite = serverConfigurationEvent.raldatroSite,
                    raldatroStage = serverConfigurationEvent.raldatroStage,
                    eventHost = eventHost,
                    orgId = serverConfigurationEvent.orgId,
                    providerId = serverConfigurationEvent.providerId
                )

            // The server configuration is saved first, then the device ID is registered, then the
            // analytics service is configured with the same site, stage, org and host values.
            Storage.saveConfiguration(this@ChatActivity, storageConfiguration)

            // Register the device ID
            Storage.registerDeviceID(this@ChatActivity)

            Raldatro.analyticsService.set(
                this@ChatActivity,
                orgId = serverConfigurationEvent.orgId,
                customerSite = serverConfigurationEvent.raldatroSite,
                stage = serverConfigurationEvent.raldatroStage,
                namespace = eventHost
            )
          }

          // Pairs with showLoadingSpinner(true) at the end of onCreate: the page has booted, so
          // the spinner is hidden, unread counts and notifications are cleared, and the host app
          // is told the chat is loaded.
          EventType.AppInitialized -> {
            // Remove the loading spinner
            this@ChatActivity.showLoadingSpinner(false)
            // Clear unread messages and push notifications
            NotificationUtils.clearUnreadMessages(this@ChatActivity)
            NotificationUtils.clearPushNotifications(this@ChatActivity)
            Raldatro.eventInterface.onEvent(SidekickEvent.ChatClientLoaded)
          }

          else -> {}
        }
      } catch (e: Exception) {
        Log.d(TAG, "Error handling action event! action: $action e: $e")
        Log.e(TAG, "Error handling action event!")
        Raldatro.eventInterface.onError(SidekickError.JavascriptError)
      }
    }
  }

  private fun clearCookies() {
    // removeAllCookies runs asynchronously with no completion callback, and flush then writes the
    // cookie store to persistent storage.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
  }

  companion object {
    /**
     * Companion state is shared by all ChatActivity instances and outlives any single one.
     */
    internal var isChatActivityVisible = false
    /**
     * Intent extra key that marks a launch from a push notification, read and removed in
     * onResumeFragments.
     */
    const val FROM_PUSH_NOTIFICATION = "FromPushNotification"
    const val TAG = "ChatActivity"
    const val PLATFORM = "ANDROID"
  }
}
