/*
 * Drives the therapist sign-in screen: a splash that fades into the login form, email and password
 * login through SessionViewModel, and a password-reset flow reached by button or by deep link.
 * Login and reset requests go to the view model, and the activity reacts by observing the LiveData
 * it returns, either opening NavigationActivity or showing dialogs and inline field errors. Reset
 * screens are fragments added to the login frame container on the back stack. mLoginState is
 * shared between the button handlers, onBackPressed and fadeAnimation, and decides which layouts
 * and top-logo views are visible. Pending deep links are checked 500 ms after each resume.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.login.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModelProvider
import com.leanplum.Leanplum
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.ActivityLoginBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.login.viewmodel.SessionViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword.EmailSendFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword.ResetPasswordFragment
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DeepLinkUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ErrorCodes
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.FAILURE
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus.SUCCESS
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ResetPasswordState.RESET_PASSWORD_EMAIL_SEND
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_OUT
import com.evlania.soothe_android_therapist.utility.ViewUtils

/**
 * Only therapist accounts get past login; a client account is logged out again and shown a
 * therapists-only dialog.
 */
class LoginActivity : BaseActivity() {
    /**
     * Inflated in onCreate before setContentView, so every view access here must happen after
     * onCreate has run.
     */
    lateinit var binding: ActivityLoginBinding

    /**
     * Obtained through ViewModelProvider with ViewModelsFactory, so it is scoped to this activity
     * and each login or reset call observes LiveData from this same instance.
     */
    lateinit var mSessionViewModel: SessionViewModel

    /**
     * Holds restored attribution data, the deep-link location and the raw payload that
     * checkPendingDeeplinks and parseDeepLink read and then clear.
     */
    private lateinit var mDeepLinkUtils:DeepLinkUtils

    /**
     * SPLASH and LOGIN are switched by onClickSignInButton and onBackPressed; FORGET is the value
     * set in onCreate. RESET is not assigned anywhere in this class.
     */
    enum class LoginState {
        SPLASH, LOGIN, FORGET, RESET
    }
    /**
     * Read by onBackPressed to choose between returning to the splash and default back handling,
     * and by fadeAnimation to show or hide the main view and the top logo.
     */
    var mLoginState: LoginState? = null

    override fun onResume() {
        super.onResume()
        // checkForUpdates comes from BaseActivity, so it runs on every resume, not only on the
        // first launch.
        checkForUpdates()

        AppTracking.Login.loginPageView("R.layout.activity_login")

        // Deep links are checked on every resume, deferred 500 ms on the main looper rather than
        // run inline, so a link that arrives while the app is backgrounded is handled when the
        // user returns.
        Handler(Looper.getMainLooper()).postDelayed(
            { checkPendingDeeplinks()
            }, 500)

    }
    /**
     * Sets up the view model, the field listeners and the splash animation, then wires the four
     * click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)

        val factory = ViewModelsFactory(applicationContext)
        // The factory takes the application context, not the activity, so the view model does not
        // hold this activity.
        mSessionViewModel = ViewModelProvider(this, factory)[SessionViewModel::class.java]

        setContentView(binding.root)
        setupTouchPad()
        slideUpLogoAnimation()
        hideTopLogo()
        // Starting in FORGET makes fadeAnimation hide the main view and show the top logo if it
        // runs before a sign-in click changes the state.
        mLoginState = LoginState.FORGET

        mDeepLinkUtils = DeepLinkUtils()
        // An email-sent screen the system restored has no callbacks; resending is this activity's.
        (supportFragmentManager.findFragmentByTag("email_send_fragment") as? EmailSendFragment)?.resendLinkFn =
            { forgotPassword(SootheApplication.getString("password_reset_token")) }

        binding.textviewLoginForgotpassword.setOnClickListener {
            onClickForgotPassword()
        }

        binding.textviewLoginLoginbutton.setOnClickListener {
           login()
        }

        binding.textviewLoginSigninbutton.setOnClickListener {
            AppTracking.Login.loginClick("R.layout.activity_login")

            onClickSignInButton()
        }

        binding.imageviewLoginBackpress.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Stored attribution data takes priority. Only when it is null is the plain deepLinkLocation
     * used, and it is parsed with no attribution map.
     */
    private fun checkPendingDeeplinks(){
        mDeepLinkUtils.restoreAppsFlyerDeepLinkData()
        if (mDeepLinkUtils.storedAttributionData != null){
            val deepLink = mDeepLinkUtils.storedAttributionData!!["deep_link_value"]
            parseDeepLink(deepLink, mDeepLinkUtils.storedAttributionData!!)
            // Clearing the attribution map here means the same reset link is not replayed on the
            // next onResume.
            mDeepLinkUtils.storedAttributionData = null
        } else if (mDeepLinkUtils.deepLinkLocation.isNotEmpty()){
            parseDeepLink(mDeepLinkUtils.deepLinkLocation, null)
        }

    }
    /**
     * Only the "proapp_reset_password" location is acted on; any other value, including null, is
     * logged and ignored.
     */
    private fun parseDeepLink(location:String?, attributionData: MutableMap<String, String>?){
        CLog.out.println("DeepLink $location")
        when(location){
            "proapp_reset_password" -> {
                //Deeplink contains the reset password token and expiry date
                if (attributionData!=null && attributionData.isNotEmpty() &&
                    attributionData.containsKey("reset_password_token")){
                    // Underscores are stripped from the token and the expiry before storing, so a
                    // stored value such as "ab_c" becomes "abc". The same stripped expiry is what
                    // gets validated.
                    SootheApplication.putValue(
                        "password_reset_token",
                        attributionData["reset_password_token"]?.replace("_",""))
                    SootheApplication.putValue(
                        "password_token_expiry_date",
                        attributionData["token_expiry"]?.replace("_",""))
                    checkTokenValidityAndNavigate(attributionData["token_expiry"]?.replace("_",""))
                } else if (mDeepLinkUtils.deepLinkPayload.isNotEmpty()){
                    // allowUnregisteredParamaters lets the sanitizer keep reset_password_token and
                    // token_expiry without registering each parameter name beforehand.
                    val mUrlQuerySanitizer = UrlQuerySanitizer()
                    mUrlQuerySanitizer.allowUnregisteredParamaters = true
                    mUrlQuerySanitizer.parseUrl(mDeepLinkUtils.deepLinkPayload)
                    if (mUrlQuerySanitizer.hasParameter("reset_password_token")){
                        SootheApplication.putValue(
                            "password_reset_token",
                            mUrlQuerySanitizer.getValue("reset_password_token").replace("_",""))
                        SootheApplication.putValue(
                            "password_token_expiry_date",
                            mUrlQuerySanitizer.getValue("token_expiry")?.replace("_",""))

                        // If the payload has a token but no token_expiry, getValue yields null and
                        // checkTokenValidityAndNavigate does nothing, although the token has
                        // already been stored.
                        checkTokenValidityAndNavigate(mUrlQuerySanitizer.getValue("token_expiry")?.replace("_",""))
                    }
                }
                // The payload is cleared whichever branch ran, even when no token was found, so a
                // malformed link is not parsed again on the next resume.
                mDeepLinkUtils.clearDeepLinkPayLoad()
            }
            else -> {
                //Do Nothing
            }
        }
    }

    /**
     * A null expiry means nothing changes: no back-stack pop and no new fragment.
     */
    private fun checkTokenValidityAndNavigate(tokenExpiryDate:String?) {
        if (tokenExpiryDate!=null){
            // Pops the top back-stack entry, for example a reset fragment already open, before
            // adding the next screen on top of the login frame.
            supportFragmentManager.popBackStack()
            binding.loginFrameContainer.visibility = View.VISIBLE

            // The view model decides validity from the expiry string. A valid token opens the
            // new-password screen for a logged-out user; an expired one goes to the email-sent
            // screen, which can request a fresh link.
            if (mSessionViewModel.isTokenValid(tokenExpiryDate)){
                AppTracking.ResetPassword.enterNewPasswordScreenView("R.layout.activity_login", false)
                val ft = supportFragmentManager.beginTransaction()
                ft.addToBackStack("login_backstack")
                ft.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right
                )
                ft.add(
                    R.id.login_frame_container,
                    ResetPasswordFragment(RESET_PASSWORD_NEW_PASSWORD_LOGGED_OUT),
                    "reset_password_fragment"
                )
                ft.commit()
            } else {
                //navigate to Email Sent view
                navigateToEmailSentView(SootheApplication.getString("password_reset_token"))
            }
        }
    }

    /**
     * The token defaults to null; forgotPassword calls it that way after a successful request.
     */
    private fun navigateToEmailSentView(token:String? = null){
        //navigate to Email Sent view
        val fragment = supportFragmentManager.findFragmentByTag("email_send_fragment")
        // A visible email-sent fragment is reused rather than stacked twice, for example when a
        // success arrives while that screen is already shown.
        if (fragment!=null && fragment.isVisible) {
            //Skip re-creating fragment
        } else {
            val ft = supportFragmentManager.beginTransaction()
            ft.addToBackStack("login_backstack")
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
            )

            ft.add(
                R.id.login_frame_container,
                EmailSendFragment(
                    false,
                    {
                        // The first callback pops the email-sent screen off the back stack; the
                        // second re-requests the reset email using the token currently stored in
                        // SootheApplication.
                        supportFragmentManager.popBackStack()

                    },
                    {
                        forgotPassword(SootheApplication.getString("password_reset_token"))

                    }, token
                ),
                "email_send_fragment"
            )
            ft.commit()
        }

    }

    /**
     * Wires the email and password fields so that tapping hides the top logo and back button,
     * focusing shows them, and typing clears any inline error.
     */
    private fun setupTouchPad()
    {
        // mContext is set here to the application context, not to this activity.
        mContext = applicationContext

        binding.edittextLoginEmail.setOnTouchListener { v: View, event: MotionEvent ->
            if (MotionEvent.ACTION_UP == event.action) {
                hideTopLogo()
            }
            // Returning false leaves the touch unconsumed, so the field still gets focus and shows
            // the cursor and keyboard.
            false
        }
        binding.edittextLoginEmailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The early return skips changes where the new length equals the number of
                // replaced characters. For example, replacing "abc" with "xyz" in one change gives
                // length 3 and before 3, so the error label stays.
                if (s != null && s.length == before)
                    return
                ViewUtils.removeErrorInputLabel(binding.edittextLoginEmail, this@LoginActivity)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.edittextLoginPasswordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length == before)
                    return
                ViewUtils.removeErrorInputLabel(binding.edittextLoginPassword, this@LoginActivity)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.edittextLoginEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showTopLogo()
        }

        binding.edittextLoginPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showTopLogo()
        }

        binding.edittextLoginPassword.setOnTouchListener { v: View, event: MotionEvent ->
            if (MotionEvent.ACTION_UP == event.action) {
                hideTopLogo()
            }
            false
        }

    }

    /**
     * In LOGIN the form is swapped back to the splash and the state becomes SPLASH. In every other
     * state the default back handling runs, popping a reset fragment if one is stacked, otherwise
     * leaving the activity.
     */
    override fun onBackPressed() {
        if (mLoginState == LoginState.LOGIN) {
            hideKeyboard()
            binding.constraintlayoutLoginMainview.visibility = View.GONE
            binding.constraintlayoutLoginSplashscreen.visibility = View.VISIBLE
            // The main view is set to GONE just before the fade, so only the splash animates in.
            // The fade-out listener then hides the main view again at the end.
            fadeAnimation(binding.constraintlayoutLoginSplashscreen, binding.constraintlayoutLoginMainview)
            mLoginState = LoginState.SPLASH
        }
        else {
            super.onBackPressed()
        }
    }

    /**
     * Validates first. If validation fails, no request is sent and displayFieldErrors shows one
     * inline label.
     */
    private fun login() {
        hideKeyboard()
        if (textFieldsValid()) {
            ViewUtils.run {
                showProgressDialog(
                    getString(
                        R.string.message_loggingin
                    )
                )
            }
            mSessionViewModel.apply {
                authenticateUser(
                    binding.edittextLoginEmailField.text.toString(),
                    binding.edittextLoginPasswordField.text.toString()
                )
            }
            // The observer is registered after authenticateUser is called. The progress dialog
            // shown above is dismissed on the first status delivered, whether it is success or
            // failure.
            mSessionViewModel.getLoginStatusResponse().observe(
                this
            ) { response ->
                ViewUtils.run {
                    dismissProgressDialog()
                }
                when (response.status) {
                    SUCCESS -> {
                        val user = response.data as? User
                        println("UPDATED USER AFTER LOGIN: $user")
                        // The user is saved and the network headers are refreshed before the
                        // Flutter engine is reinitialised and NavigationActivity starts, so later
                        // requests carry the new session.
                        User.saveCurrentUser(user)
                        refreshNetworkHeaders()
                        SootheApplication.sootheAppInstance?.reinitializeFlutterEngineAfterLogin()
                        // Both user and user.id are force-unwrapped, so a success carrying no User
                        // or no id throws here.
                        AppTracking.Login.loginSubmit("R.layout.activity_login", user!!.id!!)

                        // RESULT_OK is set for any successful login, including a client account
                        // that is logged out straight afterwards.
                        setResult(Activity.RESULT_OK)
                        if (user.therapist){
                            Leanplum.start(this)
                            val attributes: MutableMap<String, Any> = HashMap()
                            attributes["logged_in"] = true
                            attributes["logged_out"] = false
                            Leanplum.setUserAttributes(attributes)
                            Leanplum.forceContentUpdate()
                            // CLEAR_TOP together with NEW_TASK, plus the explicit package, start
                            // NavigationActivity in this app. The finish() below then removes the
                            // login screen from the back stack.
                            val intent = Intent(
                                this,
                                NavigationActivity::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.setPackage(
                                SootheApplication.appContext
                                    .packageName
                            )
                            // The pending_iterable_event bundle records an "appOpen" event with
                            // source "sign_in_open" for NavigationActivity to pick up.
                            intent.putExtra(
                                "pending_iterable_event",
                                bundleOf("eventName" to "appOpen", "openSource" to "sign_in_open")
                            )

                            startActivity(intent)

                            AppTracking.Login.loginComplete("R.layout.activity_login")

                            finish()
                        } else {
                            // A user who is neither therapist nor client stays on the login screen
                            // with no message; only client accounts are logged out and warned.
                            if ((response.data as User).client) {
                                setupLogout()
                                CustomAlertDialog.Builder(
                                    this,
                                    getString(R.string.title_sorry),
                                    getString(R.string.message_therapistsonly)
                                ).button1Text(
                                    getString(R.string.button_ok)
                                ).build().show()
                            }
                        }
                    }
                    FAILURE -> {
                        CLog.out.println(response.exceptionData.toString())
                        // A locked account gets an inline error under the password field instead
                        // of a dialog. Any other failure shows the server message, or a generic
                        // one when there is none.
                        if (response.exceptionData?.errorCode == ErrorCodes.ACCOUNT_LOCKED.value) {
                            ViewUtils.run {
                                displayErrorInputLabel(
                                    binding.edittextLoginPassword,
                                    this@LoginActivity,
                                    getString(R.string.account_lock_to_many_attempts)
                                )
                            }
                        } else {
                            val builder = CustomAlertDialog.Builder(
                                this,
                                getString(R.string.title_sorry),
                                response.exceptionData?.errorMessage
                                    ?: getString(R.string.something_went_wrong)
                            ).button1Text(
                                getString(R.string.button_ok)
                            ).build()
                            // The dialog is skipped when the activity is already finishing.
                            if (!isFinishing) builder.show()
                        }
                    }
                }
            }
            return
        }
        displayFieldErrors()
    }

    /**
     * Logs out the client account that just signed in. The observer only logs the logout status
     * and changes no UI.
     */
    private fun setupLogout() {
        mSessionViewModel.run {
            logoutUser()
            getLogoutStatusResponse().observe(this@LoginActivity
            ) { logoutDTO ->
                CLog.out.println(
                    "Logout user since its a Type: client - Status: ${logoutDTO.status}"
                )
            }
        }
    }

    /**
     * Shows progress, asks the view model to send a reset email using the optional token, and
     * dismisses progress when the status LiveData delivers a result.
     */
    private fun forgotPassword(token:String? = null) {
        ViewUtils.run {
            showProgressDialog()
        }
        mSessionViewModel.run {
            forgotPassword(token = token)
            getForgotPasswordStatusResponse().observe(this@LoginActivity) { response ->
                ViewUtils.run {
                    dismissProgressDialog()
                }
                when (response.status) {
                    SUCCESS -> {
                        // After a successful send the stored token and expiry are cleared, and the
                        // email-sent screen is shown without a token.
                        SootheApplication.run {
                            clearValue("password_reset_token")
                            clearValue("password_token_expiry_date")
                        }
                        navigateToEmailSentView()
                    }
                    FAILURE -> {
                        val builder = CustomAlertDialog.Builder(
                            this@LoginActivity,
                            getString(R.string.title_sorry),
                            response.exceptionData?.errorMessage
                                ?: getString(R.string.something_went_wrong)
                        )
                        builder.button1Text(getString(R.string.button_ok)).build().show()
                    }
                }
            }
        }
    }

    /**
     * When the splash logo is still visible, its fade is added too, which reveals
     * imageviewLoginLogo. mLoginState is set to LOGIN after the animators are scheduled; their
     * start callbacks read it.
     */
    private fun onClickSignInButton() {
        if (binding.imageviewLoginSplashlogo.visibility == View.VISIBLE) {
            fadeAnimation(binding.constraintlayoutLoginMainview, binding.constraintlayoutLoginSplashscreen, true)
        }
        else {
            fadeAnimation(binding.constraintlayoutLoginMainview, binding.constraintlayoutLoginSplashscreen)
        }
        mLoginState = LoginState.LOGIN
    }

    /**
     * clickSource is set before the tracking call, so the forgot-password event is attributed to
     * the login screen.
     */
    private fun onClickForgotPassword() {
        hideKeyboard()
        AppTracking.ResetPassword.clickSource = "Log In"
        AppTracking.ResetPassword.forgotPasswordClick("R.layout.fragment_reset_password", false)
        openResetPasswordFlow()
    }

    /**
     * Shows the frame container and adds the reset fragment in email-send mode on the shared
     * "login_backstack", so back pops it through the default onBackPressed path.
     */
    private fun openResetPasswordFlow() {
        binding.loginFrameContainer.visibility = View.VISIBLE
        val ft = supportFragmentManager.beginTransaction()
        ft.addToBackStack("login_backstack")
        ft.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
        ft.add(
            R.id.login_frame_container,
            ResetPasswordFragment(RESET_PASSWORD_EMAIL_SEND),
            "reset_password_fragment")
        ft.commit()
    }

    /**
     * Both checks belong to SessionViewModel. The password check only runs when the email check
     * passes.
     */
    private fun textFieldsValid(): Boolean {
        return (
                mSessionViewModel.emailFieldValid(binding.edittextLoginEmailField.text.toString())
                        && mSessionViewModel.passwordFieldValid(binding.edittextLoginPasswordField.text.toString())
                )
    }

    /**
     * Shows at most one label, checked in order: email empty, email not matching
     * PatternsCompat.EMAIL_ADDRESS, then password empty. An email of "a@b" that fails the pattern
     * hides any password error until it is corrected.
     */
    private fun displayFieldErrors() {
        if (binding.edittextLoginEmailField.length() == 0) {
            ViewUtils.run {
                displayErrorInputLabel(
                    binding.edittextLoginEmail,
                    this@LoginActivity,
                    getString(R.string.login_email_missing)
                )
            }
        }
        else if (!PatternsCompat.EMAIL_ADDRESS.matcher(binding.edittextLoginEmailField.text.toString()).matches()) {
            ViewUtils.run {
                displayErrorInputLabel(
                    binding.edittextLoginEmail,
                    this@LoginActivity,
                    getString(R.string.login_email_invalid)
                )
            }
        }
        else if (binding.edittextLoginPasswordField.length() == 0) {
            ViewUtils.run {
                displayErrorInputLabel(
                    binding.edittextLoginPassword,
                    this@LoginActivity,
                    getString(R.string.login_password_missing)
                )
            }
        }
    }

    /**
     * A CountDownTimer of 0 ms with a 1000 ms interval reaches onFinish right after start. The
     * background then fades out over 1000 ms while the splash layout fades in over 3000 ms.
     */
    private fun slideUpLogoAnimation() {
        object : CountDownTimer(0, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.viewLoginBackground.animate()
                    .alpha(0f).setDuration(1000)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Both end handlers set the same final state, so the background and the
                        // splash logo end hidden whichever animation finishes last.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.viewLoginBackground.alpha = 0f
                            binding.imageviewLoginSplashlogo.alpha = 0f
                            binding.viewLoginBackground.visibility = View.GONE
                            binding.imageviewLoginSplashlogo.visibility = View.GONE
                        }
                    })
                // The splash layout is set to alpha 0 before it becomes visible, so it does not
                // flash at full opacity before fading in.
                binding.constraintlayoutLoginSplashscreen.alpha = 0f
                binding.constraintlayoutLoginSplashscreen.visibility = View.VISIBLE
                binding.constraintlayoutLoginSplashscreen.animate()
                    .alpha(1f).setDuration(3000)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.viewLoginBackground.alpha = 0f
                            binding.imageviewLoginSplashlogo.alpha = 0f
                            binding.viewLoginBackground.visibility = View.GONE
                            binding.imageviewLoginSplashlogo.visibility = View.GONE
                        }
                    })
            }
        }.start()
    }

    /**
     * The back-press image is hidden together with the top logo, so it is only visible while one
     * of the fields has focus or during a fade in LOGIN or FORGET.
     */
    internal fun hideTopLogo() {
        binding.imageviewLoginToplogo.visibility = View.GONE
        binding.imageviewLoginBackpress.visibility = View.GONE
    }

    internal fun showTopLogo() {
        binding.imageviewLoginToplogo.visibility = View.VISIBLE
        binding.imageviewLoginBackpress.visibility = View.VISIBLE
    }

    /**
     * Cross-fades two layouts over 500 ms. fadeIn is reset to alpha 0 and made visible at start,
     * and fadeOut is made GONE at the end. The sign-in and forgot-password buttons are disabled in
     * between.
     */
    private fun fadeAnimation(fadeIn: ConstraintLayout, fadeOut: ConstraintLayout, hideBackground: Boolean = false) {
        fadeIn.animate().alpha(1f).setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationEnd(animation)
                    fadeIn.alpha = 0f
                    fadeIn.visibility = View.VISIBLE
                    // Reads mLoginState when the animation starts: FORGET hides the main view,
                    // LOGIN shows it, and SPLASH leaves its visibility as the caller set it.
                    if (mLoginState == LoginState.FORGET) {
                        binding.constraintlayoutLoginMainview.visibility = View.GONE
                    }
                    else if (mLoginState == LoginState.LOGIN){
                        binding.constraintlayoutLoginMainview.visibility = View.VISIBLE
                    }
                    setClickable(false)
                    // The top logo and back button are shown in FORGET and LOGIN and hidden in
                    // SPLASH, so going back to the splash removes the back button.
                    if (mLoginState == LoginState.FORGET || mLoginState == LoginState.LOGIN){
                        showTopLogo()
                    }
                    else {
                        hideTopLogo()
                    }
                }
            })
        fadeOut.animate().alpha(0f).setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationEnd(animation)
                    fadeOut.alpha = 1f
                    fadeOut.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    fadeOut.visibility = View.GONE
                    // The buttons are re-enabled when the fade-out ends. With hideBackground the
                    // splash-logo end also re-enables them; both finish after 500 ms.
                    setClickable(true)
                }
            })
        if (hideBackground){
            // Only used on the first sign-in, while the splash logo is still visible: it fades out
            // and the regular logo is shown in its place.
            binding.imageviewLoginSplashlogo.animate().alpha(0f).setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.imageviewLoginSplashlogo.alpha = 1f
                        binding.imageviewLoginSplashlogo.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.imageviewLoginSplashlogo.visibility = View.GONE
                        binding.imageviewLoginLogo.visibility = View.VISIBLE
                        setClickable(true)
                    }
                })
        }
    }

    /**
     * Only the sign-in and forgot-password buttons are toggled; the login button and the back
     * image stay clickable during fades.
     */
    internal fun setClickable(clickable: Boolean) {
        binding.textviewLoginSigninbutton.isClickable = clickable
        binding.textviewLoginForgotpassword.isClickable = clickable
    }
}
