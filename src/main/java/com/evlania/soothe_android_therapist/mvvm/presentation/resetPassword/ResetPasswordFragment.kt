/*
 * Drives a password-reset screen in one of three modes chosen by state: asking for an email to
 * send a reset link, or setting a new password while logged in or logged out. onViewCreated binds
 * the layout, calls setupUIState to show the sections for the mode, and attaches text watchers
 * that recompute five strength flags and rerun validatePassword after edits. The submit button
 * gets its new-password handler only through checkEqualsNewPassword, which calls the shared
 * SessionViewModel and observes the outcome with mChangePasswordObs. Reset-link requests go
 * through sendResetLink, which stacks an EmailSendFragment in a child container on success; a
 * completed change stacks a SuccessOperationFragment the same way.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.resetPassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.databinding.FragmentResetPasswordBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.login.viewmodel.SessionViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.view.shared.SuccessOperationFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ErrorCodes
import com.evlania.soothe_android_therapist.utility.GlobalConstants.LiveDataMapperStatus
import com.evlania.soothe_android_therapist.utility.GlobalConstants.ResetPasswordState
import com.evlania.soothe_android_therapist.utility.Util
import com.evlania.soothe_android_therapist.utility.ViewUtils
import java.util.regex.Pattern

class ResetPasswordFragment() : BaseFragment() {

    /**
     * Scoped to the activity rather than this fragment, so the same SessionViewModel instance and
     * its response streams are shared with any screen that asks the same activity for it. Being
     * lazy, it is built on first use, which must come after attach because requireActivity throws
     * before that.
     */
    private val mSessionViewModel: SessionViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelsFactory(requireActivity()))[SessionViewModel::class.java]
    }

    /**
     * Selects which sections setupUIState shows, which branch the submit handler takes, and the
     * logged-in flag sent to tracking and to EmailSendFragment.
     */
    var state: ResetPasswordState = ResetPasswordState.RESET_PASSWORD_EMAIL_SEND
    /**
     * Read only in the logged-in mode: when true the current-password section and forgot button
     * are hidden, and the change is sent with the stored reset token instead of the user's email
     * and current password.
     */
    var emailFlow: Boolean = false

    /**
     * state and emailFlow are held in fields and kept in the saved instance state. The no-arg
     * constructor leaves them at RESET_PASSWORD_EMAIL_SEND and false.
     */
    constructor(resetPasswordState: ResetPasswordState, emailFlow: Boolean = false) : this() {
        state = resetPasswordState
        this.emailFlow = emailFlow
    }

    /**
     * A fragment recreated by the system goes through the no-arg constructor, so the mode is read
     * back from the keys written in onSaveInstanceState. valueOf throws for a name that is not in
     * the enum; a missing email-flow key keeps the current field value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            it.getString("reset_password_state")?.let { saved -> state = ResetPasswordState.valueOf(saved) }
            emailFlow = it.getBoolean("reset_password_email_flow", emailFlow)
        }
    }

    /**
     * Stores the enum by its name so onCreate can parse it with valueOf.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("reset_password_state", state.name)
        outState.putBoolean("reset_password_email_flow", emailFlow)
    }

    /**
     * Last values the text watchers saw. newPassword stays null until the new-password field is
     * first edited, which lets validatePassword tell a never-typed field from one that was
     * cleared.
     */
    var currentPassword: CharSequence? = null
    var newPassword: CharSequence? = null
    var confirmNewPassword: CharSequence? = null
    /**
     * Strength flags, all reset and recomputed by the new-password watcher on each qualifying
     * edit. Example: "abcDEF12" sets upper, lower, number and length but not special, so only the
     * special-character hint is shown.
     */
    var specialCharacterMet = false
    var upperCaseMet = false
    var lowerCaseMet = false
    var numberMet = false
    var lengthMet = false

    /**
     * Set in onViewCreated; every watcher, click handler and observer below reads it, so none of
     * them may run before that point.
     */
    lateinit var binding: FragmentResetPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the binding is created from the returned view in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentResetPasswordBinding.bind(view)
        // An email-sent screen the system restored has no callbacks; it resends to the address here.
        (childFragmentManager.findFragmentByTag("email_send_fragment") as? EmailSendFragment)?.resendLinkFn =
            { sendResetLink(binding.resetPasswordEmailInput.editText?.text.toString()) }

        // Must run after binding is assigned, since it reads and wires the bound views.
        setupUIState()

        // The five rules are rechecked over the whole text on each qualifying edit, not just the
        // changed part, so pasting or deleting mid-text yields the same flags as typing.
        binding.resetPasswordNewpasswordField.addTextChangedListener(object : TextWatcher {
            // Carries the replaced-character count from beforeTextChanged to onTextChanged within
            // one edit; each watcher has its own.
            var temporalPasswordLength = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int,after: Int) {
                temporalPasswordLength = count
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // beforeTextChanged stores how many characters are being replaced, and
                // onTextChanged's count is how many replace them. Typing one character gives 0
                // then 1 and deleting one gives 1 then 0, so both re-check. Replacing n selected
                // characters with n new ones also re-checks, since count is above zero.
                if (temporalPasswordLength != count || count > 0) {
                    ViewUtils.removeErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,
                        requireActivity()
                    )
                    // Cleared before rechecking so a rule that stops holding is dropped; for
                    // example, deleting the only digit turns numberMet off.
                    specialCharacterMet = false
                    upperCaseMet = false
                    lowerCaseMet = false
                    numberMet = false
                    lengthMet = false
                    newPassword = s

                    //Validate that exists the specific character
                    for (i in 0 until s.length) {
                        val c = s[i]
                        // A character counts only if it appears in this literal set; the loop
                        // keeps going after a match, which does not change the result.
                        if ("~`!@#\$%^&*()-_+={}\\[\\]|;:\"<>,./?".contains(c)) {
                            specialCharacterMet = true
                        }
                    }

                    // find succeeds on the first match anywhere in the text. [A-Z] is ASCII only,
                    // so an accented capital such as É does not set the flag; the lowercase check
                    // below behaves the same way.
                    val pattern = Pattern.compile("[A-Z]")
                    val matcher = pattern.matcher(s)
                    if (matcher.find()) {
                        upperCaseMet = true
                    }

                    val pattern2 = Pattern.compile("[a-z]")
                    val matcher2 = pattern2.matcher(s)
                    if (matcher2.find()) {
                        lowerCaseMet = true
                    }

                    val pattern3 = Pattern.compile("[0-9]")
                    val matcher3 = pattern3.matcher(s)
                    if (matcher3.find()) {
                        numberMet = true
                    }

                    // Length is counted in UTF-16 chars, so an eight-char minimum is met by
                    // exactly 8.
                    if (s.length >= 8) {
                        lengthMet = true
                    }
                    // Runs after every flag is updated because validatePassword and
                    // checkEqualsNewPassword read them.
                    validatePassword()
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Only records the text and reruns validatePassword; the match test reads both fields
        // directly, so an edit to either field re-evaluates the pair.
        binding.resetPasswordConfirmField.addTextChangedListener(object : TextWatcher {
            var temporalPasswordLength = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int,after: Int) {
                temporalPasswordLength = count
            }
            override fun onTextChanged(s: CharSequence,start: Int,
                before: Int,count: Int) {
                // Same trigger as the new-password watcher: any edit that inserts text or changes
                // the length.
                if (temporalPasswordLength != count || count > 0) {
                    ViewUtils.removeErrorInputLabel(
                        binding.resetPasswordConfirmInputLayout,
                        requireActivity()
                    )
                    confirmNewPassword = s
                    validatePassword()
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.resetPasswordEmailField.addTextChangedListener(object : TextWatcher {
            var temporalPasswordLength = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int,after: Int) {
                temporalPasswordLength = count
            }
            override fun onTextChanged(s: CharSequence?, start: Int,
                before: Int,count: Int) {
                // Clears the error label only, with no validation. It fires when the field becomes
                // empty or when the inserted count differs from the replaced count, so replacing
                // one selected character with one new one leaves an existing error showing.
                if (s?.isEmpty() == true || temporalPasswordLength != count) {
                    ViewUtils.removeErrorInputLabel(
                        binding.resetPasswordEmailInput,
                        requireActivity()
                    )
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.currentPasswordConfirmField.addTextChangedListener(object : TextWatcher {
            var temporalPasswordLength = 0

            override fun beforeTextChanged(s: CharSequence, start: Int,
                count: Int,after: Int) {
                temporalPasswordLength = count
            }
            override fun onTextChanged(s: CharSequence,start: Int,
                before: Int,count: Int) {
                // Without a count > 0 clause, a same-length replacement such as one character over
                // one selected character keeps the error; typing or deleting clears it.
                if (temporalPasswordLength != count) {
                    ViewUtils.removeErrorInputLabel(
                        binding.currentPasswordConfirmInputLayout,
                        requireActivity()
                    )
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * In both new-password modes the submit button starts disabled and receives its handler only
     * from checkEqualsNewPassword; in email mode it is wired straight to forgotPasswordBtn.
     */
    private fun setupUIState() {
        when (state) {
            ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN -> {
                if (emailFlow) {
                    binding.currentPasswordContainer.visibility = View.GONE
                    binding.resetPasswordForgotPasswordBtn.visibility = View.GONE
                } else {
                    binding.currentPasswordContainer.visibility = View.VISIBLE
                    // Sends the link to the stored user's email without reading the email field;
                    // with no stored user, an empty string goes to sendResetLink unchecked.
                    binding.resetPasswordForgotPasswordBtn.setOnClickListener {
                        AppTracking.ResetPassword.forgotPasswordClick("R.layout.fragment_reset_password", true)

                        val user = User.getUser()
                        val email = user?.email ?: ""

                        sendResetLink(email)
                    }
                    binding.resetPasswordForgotPasswordBtn.visibility = View.VISIBLE
                }
                binding.newPasswordContainer.visibility = View.VISIBLE
                binding.confirmNewPasswordContainer.visibility = View.VISIBLE
                binding.resetPasswordEmailSendContainer.visibility = View.GONE
                ViewUtils.disableButton(binding.resetPasswordBtn)
            }
            ResetPasswordState.RESET_PASSWORD_EMAIL_SEND -> {
                binding.resetPasswordEmailSendContainer.visibility = View.VISIBLE
                binding.currentPasswordContainer.visibility = View.GONE
                binding.newPasswordContainer.visibility = View.GONE
                binding.confirmNewPasswordContainer.visibility = View.GONE
                binding.resetPasswordForgotPasswordBtn.visibility = View.GONE
                binding.resetPasswordBtn.setOnClickListener { forgotPasswordBtn() }
            }
            ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_OUT -> {
                binding.currentPasswordContainer.visibility = View.GONE
                binding.resetPasswordForgotPasswordBtn.visibility = View.GONE
                binding.newPasswordContainer.visibility = View.VISIBLE
                binding.confirmNewPasswordContainer.visibility = View.VISIBLE
                binding.resetPasswordEmailSendContainer.visibility = View.GONE
                // Goes through forgotPasswordBtn, so the request uses and validates whatever text
                // the email input holds.
                binding.resetPasswordForgotPasswordBtn.setOnClickListener {
                    AppTracking.ResetPassword.forgotPasswordClick("R.layout.fragment_reset_password", false)
                    forgotPasswordBtn()
                }
                ViewUtils.disableButton(binding.resetPasswordBtn)
            }
        }

        // Pops the activity's back stack, then posts an empty result under
        // "reset_password_listener" for listeners on the activity's fragment manager.
        binding.resetPasswordBackbtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.setFragmentResult("reset_password_listener", bundleOf())
        }
    }

    /**
     * Hides the keyboard before super while the activity is still reachable; the cast throws if
     * the host is not a BaseActivity.
     */
    override fun onDestroyView() {
        (requireActivity() as BaseActivity).hideKeyboard()
        super.onDestroyView()
    }

    /**
     * A reset link is sent only when the address passes isValidEmailAddress and is not blank after
     * trimming; any other input shows the error label under the email input and returns.
     */
    private fun forgotPasswordBtn() {
        (requireActivity() as BaseActivity).hideKeyboard()

        // If editText is null, calling toString on the null text gives the string "null", which
        // then goes through validation.
        val emailUser : String = binding.resetPasswordEmailInput.editText?.text.toString()
        //Validate the email structure
        if (Util.isValidEmailAddress(emailUser)) {
            if (emailUser.trim().isNotEmpty()) {
                sendResetLink(emailUser)
                return
            }
        }
        ViewUtils.displayErrorInputLabel(
            binding.resetPasswordEmailInput,
            requireActivity(),
            getString(R.string.enter_valid_email_address_error))
    }

    /**
     * Starts the request, then registers an observer on the status stream for the view's lifetime.
     * Each call, including each try-again, registers another observer, so the SUCCESS branch
     * checks for an existing email-sent screen before adding one.
     */
    private fun sendResetLink(email: String) {
        // The tracking flag is true only in the logged-in new-password mode.
        AppTracking.ResetPassword.emailSentAction("R.layout.fragment_reset_password",state == ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN)
        ViewUtils.showProgressDialog()
        mSessionViewModel.forgotPassword(email)
        mSessionViewModel.getForgotPasswordStatusResponse().observe(viewLifecycleOwner) {
            ViewUtils.dismissProgressDialog()

            when (it.status) {
                LiveDataMapperStatus.SUCCESS -> {
                    // Adds the email-sent screen only when none with this tag exists or it is not
                    // visible; a success while it is showing leaves that instance in place.
                    if (childFragmentManager.findFragmentByTag("email_send_fragment") == null ||
                        childFragmentManager.findFragmentByTag("email_send_fragment")?.isVisible == false) {

                        (requireActivity() as BaseActivity).hideKeyboard()

                        binding.resetPasswordFrameContainer.visibility = View.VISIBLE
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_right,
                            R.anim.enter_from_right,
                            R.anim.exit_to_right)
                        // On the child back stack, so system back removes the email-sent screen
                        // before leaving this fragment.
                        transaction.addToBackStack("reset_password_backstack")

                        // Posts the result before popping, the reverse of the order used by the
                        // back button.
                        val back = {
                            requireActivity().supportFragmentManager.setFragmentResult("reset_password_listener", bundleOf())
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                        // Retries with the same email captured here, going through the full
                        // sendResetLink path again.
                        val tryAgain = {
                            sendResetLink(email)
                        }
                        transaction.add(R.id.reset_password_frame_container,
                            EmailSendFragment(state == ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN, back, tryAgain),
                            "email_send_fragment")
                        transaction.commit()
                    }
                }
                // Shows the server's message when present, otherwise the generic text, in a
                // single-button dialog.
                LiveDataMapperStatus.FAILURE -> {
                    CustomAlertDialog.Builder(requireActivity(),
                        getString(R.string.title_sorry),
                        it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong))
                        .button1Text(getString(R.string.button_ok))
                        .build()
                        .show()
                }
            }
        }
    }

    /**
     * Acts only when all strength flags hold. It compares the live text of both fields, not the
     * stored CharSequences; "Abcdef1!" against "Abcdef1" shows the mismatch error on the confirm
     * field.
     */
    private fun checkEqualsNewPassword() {
        if (newPasswordStrongPassword()) {
            val password = binding.resetPasswordNewpasswordField.text.toString()
            val passwordConfirm = binding.resetPasswordConfirmField.text?.toString()
            if (password == passwordConfirm) {
                ViewUtils.displaySuccessField(binding.resetPasswordNewpasswordInputLayout,requireActivity())
                ViewUtils.removeErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity())
                ViewUtils.displaySuccessField(binding.resetPasswordConfirmInputLayout,requireActivity())
                ViewUtils.removeErrorInputLabel(binding.resetPasswordConfirmInputLayout,requireActivity())

                //Allow to continue
                ViewUtils.enableButton(binding.resetPasswordBtn) {

                    AppTracking.ResetPassword.newPasswordSubmit("R.layout.fragment_reset_password",state == ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN)

                    //Hide keyboard
                    hideSoftKeyboard(requireActivity())
                    ViewUtils.showProgressDialog()

                    // Logged-in without emailFlow sends the stored user's email and the current
                    // password; logged-in with emailFlow and every other mode send only the stored
                    // "password_reset_token" value and the new password.
                    when(state){
                        ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN ->{

                            if (emailFlow) {
                                mSessionViewModel.changePassword(null, SootheApplication.getString("password_reset_token"), binding.resetPasswordNewpasswordField.text.toString(), null)
                                // Every branch passes the same observer instance with the same
                                // owner; LiveData ignores re-adding that pair, so repeated submits
                                // do not multiply deliveries.
                                mSessionViewModel.getChangePasswordResponse().observe(viewLifecycleOwner, mChangePasswordObs)
                            } else {
                                val user = User.getUser()
                                mSessionViewModel.changePassword(user?.email,null,binding.resetPasswordNewpasswordField.text.toString(),binding.currentPasswordConfirmField.text.toString())
                                mSessionViewModel.getChangePasswordResponse().observe(viewLifecycleOwner, mChangePasswordObs)
                            }
                        }
                        else ->{
                            mSessionViewModel.changePassword(null, SootheApplication.getString("password_reset_token"), binding.resetPasswordNewpasswordField.text.toString(), null)
                            mSessionViewModel.getChangePasswordResponse().observe(viewLifecycleOwner, mChangePasswordObs)
                        }
                    }
                }
            } else {
                // Both labels are cleared first so the mismatch message is the only state shown.
                ViewUtils.clearInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity())
                ViewUtils.clearInputLabel(binding.resetPasswordConfirmInputLayout,requireActivity())
                ViewUtils.displayErrorInputLabel(
                    binding.resetPasswordConfirmInputLayout,
                    requireActivity(),
                    getString(R.string.new_password_match)
                )
            }
        }
    }

    /**
     * Dismisses the forced-reset sheet when hosted in NavigationActivity, then stacks a success
     * screen in the child container whose continue action pops the activity stack, removes itself,
     * hides the container and posts the reset result.
     */
    private fun navigateToSuccessScreen() {
        if (requireActivity() is NavigationActivity) {
            (requireActivity() as NavigationActivity).mForcePasswordResetSheet?.dismiss()
        }
        val successFragment = SuccessOperationFragment.newInstance(
            "Password reset complete",
            null,
            getString(R.string.button_continue)
        ) {
            requireActivity().supportFragmentManager.popBackStack()
            val transaction = childFragmentManager.beginTransaction()
            // The non-null cast throws if no fragment carries this tag; it must match the tag used
            // in add below.
            transaction.remove(childFragmentManager.findFragmentByTag("success_reschedule_appointment_fragment") as SuccessOperationFragment)
            transaction.commit()
            binding.resetPasswordFrameContainer.visibility = View.GONE

            requireActivity().supportFragmentManager.setFragmentResult("reset_password_listener", bundleOf())
        }

        binding.resetPasswordFrameContainer.visibility = View.VISIBLE
        val transaction = childFragmentManager.beginTransaction()
        transaction.addToBackStack("reset_password_backstack")
        transaction.setCustomAnimations(R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right)
        transaction.add(R.id.reset_password_frame_container, successFragment, "success_reschedule_appointment_fragment")
        transaction.commit()
    }

    /**
     * Kept as a field so every submit branch registers the same instance. INVALID_CREDENTIALS
     * marks the current-password field in logged-in mode and the email input in email mode, and
     * shows nothing in logged-out mode; PASSWORD_DIFFERENT marks the new-password field; any other
     * code shows a dialog.
     */
    var mChangePasswordObs: Observer<ServiceResponse<Any>> = Observer {
        ViewUtils.dismissProgressDialog()
        when(it.status){
            LiveDataMapperStatus.SUCCESS -> {
                navigateToSuccessScreen()
            }
            LiveDataMapperStatus.FAILURE -> {
                // A null exceptionData yields a null code, which falls to the dialog branch.
                when (it.exceptionData?.errorCode) {
                    ErrorCodes.INVALID_CREDENTIALS.value -> {
                        when (state) {
                            ResetPasswordState.RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN -> ViewUtils.displayErrorInputLabel(binding.currentPasswordConfirmInputLayout,requireActivity(),getString(R.string.incorrect_current_password))
                            ResetPasswordState.RESET_PASSWORD_EMAIL_SEND -> ViewUtils.displayErrorInputLabel(binding.resetPasswordEmailInput,requireActivity(),getString(R.string.incorrect_current_password))
                            else -> {}
                        }
                    }
                    ErrorCodes.PASSWORD_DIFFERENT.value -> {
                        ViewUtils.clearInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity())
                        ViewUtils.clearInputLabel(binding.resetPasswordConfirmInputLayout,requireActivity())
                        ViewUtils.displayErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity(),getString(R.string.new_password_different_from_current))
                    }
                    else -> {
                        CustomAlertDialog.Builder(requireActivity(),
                            getString(R.string.title_sorry),
                            it.exceptionData?.errorMessage
                                ?: getString(R.string.something_went_wrong))
                            .build()
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Same five-way conjunction that validatePassword tests before calling checkEqualsNewPassword.
     */
    private fun newPasswordStrongPassword(): Boolean {
        return (upperCaseMet &&
                lowerCaseMet &&
                specialCharacterMet &&
                numberMet &&
                lengthMet)
    }

    /**
     * Disables the submit button first, so it is re-enabled only when checkEqualsNewPassword finds
     * a strong, matching pair. A cleared new password shows the full hint and stops; a
     * never-edited one falls through with all flags false.
     */
    private fun validatePassword() {
        ViewUtils.disableButton(binding.resetPasswordBtn)
        if (newPassword != null) {
            if (newPassword?.length == 0) {
                val error = getString(R.string.strong_password_hint_full)
                ViewUtils.displayErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity(),error)
                return
            }
        }
        if (upperCaseMet &&
            lowerCaseMet &&
            specialCharacterMet &&
            numberMet &&
            lengthMet) {
            ViewUtils.removeErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity())
            checkEqualsNewPassword()
        } else {
            // Hints are appended in the order uppercase, lowercase, length, number, special; for
            // "abcdefgh" the uppercase, number and special lines are added after the intro.
            val error = StringBuilder(getString(R.string.strong_password_hint_intro))
            if (!upperCaseMet) {
                error.append(getString(R.string.strong_password_hint_uppercase))
            }
            if (!lowerCaseMet) {
                error.append(getString(R.string.strong_password_hint_lowercase))
            }
            if (!lengthMet) {
                error.append(getString(R.string.strong_password_hint_character_length))
            }
            if (!numberMet) {
                error.append(getString(R.string.strong_password_hint_number))
            }
            if (!specialCharacterMet) {
                error.append(getString(R.string.strong_password_hint_special_character))
            }
            ViewUtils.displayErrorInputLabel(binding.resetPasswordNewpasswordInputLayout,requireActivity(),error.toString())
        }
    }

}
