package com.evlania.soothe_android_therapist.mvvm.presentation.login.viewmodel

import androidx.core.util.PatternsCompat
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserDetailsModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserEmailModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserInputModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * This view model will be used to carry out operations that are
 * common necessity to many view components
 *
 * Constructor : View Model constructor will consume 1 param, 1.
 * SootheRepository
 *
 * Class Properties
 * 1. TAG: Name of the class
 * 2. viewModelJob - the job to be handled by the view model
 * 3. coroutineIOScope - the co routine scoping
 * 4. forgotPasswordData - wrapper for response related to forgot password
 * 5. changePasswordData -  wrapper for response related to change password
 *
 * Assess methods
 *  1. getLogoutStatusResponse
 *  2. getForgotPasswordStatusResponse
 *  3. getChangePasswordResponse
 *
 * Major User Stories
 * >> authenticateUser(email: String, password: String) which
 * will authenticate the user with the email and the password passed.
 * >> For this we use the UserInputModel to store the
 * required inputs
 * >> logoutUser() - will be used to log the user out through
 * the repository
 *
 * Minor User Stories
 * >> forgotPassword() - scenario when the user forgets the
 * the password
 * >> changePassword() - if the user wants to change the password
 *  The methods are used to call the REST APIs via the repository methods
 *  >> emailFieldValid() - used to validate the format of the email address
 *  >> passwordFieldValid() - used to validate the format of the password
 */
class SessionViewModel(
    private val sootheRepository: SootheRepository
) : RootViewModel() {
    /**
     * simpleName is null for anonymous classes, so a fixed tag is used in that case.
     */
    private val TAG : String = this::class.simpleName ?: "SessionViewModel.kt"
    /**
     * Requests run on the IO dispatcher under this job. onCleared cancels its children, and the
     * job itself stays usable.
     */
    private val viewModelJob: CompletableJob = Job()
    private val coroutineIOScope = CoroutineScope(
        Dispatchers.IO + viewModelJob
    )

    /**
     * Data variable which will hold the response objects
     * for logout, login, forgot password and change password
     * respectively
     *
     * The LiveData will be a wrapper
     * of kind `ServiceResponse<Any>` which will be received
     * from the `sootheRepository`
     */
    var logoutData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    var loginData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    var forgotPasswordData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()
    var changePasswordData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData<ServiceResponse<Any>>()

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
    }

    /**
     * Below are the assessors methods which will allow observation
     * of various live data.
     */
    fun getLogoutStatusResponse(): MutableLiveData<ServiceResponse<Any>> {
        return logoutData
    }
    fun getLoginStatusResponse(): MutableLiveData<ServiceResponse<Any>> {
        return loginData
    }
    fun getForgotPasswordStatusResponse(): MutableLiveData<ServiceResponse<Any>> {
        return forgotPasswordData
    }
    fun getChangePasswordResponse(): MutableLiveData<ServiceResponse<Any>> {
        return changePasswordData
    }

    /**
     * Below are the methods used to communicate with the
     * repository and make REST operations
     *
     * These methods will execute within a coroutine scope
     * >> authenticateUser(email, password) - will take in email and
     *    password and create the
     *    UserInputModel with email and password and
     *    push it as a query to the REST service via
     *    `SootheRepository.authenticate()`
     */
    fun authenticateUser(email: String, password: String) {
        //make sure previous data is cleared
        if (this.loginData.value != null || this.loginData.hasActiveObservers()) {
            // A fresh LiveData replaces any used one. Callers must observe through
            // getLoginStatusResponse() after each call, because observers on the old instance get
            // no results of later calls.
            this.loginData = MutableLiveData<ServiceResponse<Any>>()
        }
        //build the authenticate data model
        val model = UserInputModel(
            UserDetailsModel(
                email = email, password = password, deviceID = SootheApplication.id()
               , deviceType = "android"
            ))
        // The push token is attached only when one has been stored. Otherwise the field keeps the
        // model's default.
        if (SootheApplication.getString("GCM_TOKEN_KEY") != null) {
            model.user.nativePushToken = SootheApplication
                    .getString("GCM_TOKEN_KEY")
        }
        val data = this.loginData
        coroutineIOScope.launch(
            getDefaultExceptionHandler(data, this.TAG)
        ) {
            val result = this@SessionViewModel.sootheRepository.authenticate(model)
            if (result.data != null) {
                //setup the sootheapplication model calls
                if (SootheApplication.getInt("USER_ID") ==0 ||
                    SootheApplication.getInt("USER_ID") !=
                    (result.data as User).id) {
                    //different user - clear the user scoped preferences
                    SootheApplication.clearSharedPrefs(GlobalConstants.OneTimeDialogScope.USER_SCOPE)
                }
                // This is written only after the comparison above, so that check always sees the
                // previous user's id.
                SootheApplication.putValue("USER_ID", (result.data as User).id)
                User.saveCurrentUser(result.data as User)
                //store therapist specific details
                if ((result.data as User).therapist) {
                    // These keys are written only for therapists. UserAuthKey holds the id as a
                    // string.
                    SootheApplication.putValue("UserAuthKey", (result.data as User).id.toString())
                    SootheApplication.putValue("SootheTherapistRating", (result.data as User).rating)
                    SootheApplication.putValue("SootheTherapistAvatarUrl", (result.data as User).avatarUrl)
                }
                //push it into the firebase context
                FirebaseCrashlytics
                        .getInstance()
                        .setUserId(
                                (result.data as User).id.toString()
                        )
                //we can setup the application here
                SootheApplication.from(SootheApplication.getAppContext())
                        .setupGraph()
                Result(
                        onSuccess = model, onError = CustomError(
                            errorCode = null,
                    errorMessage = null), status = true
                )
            }
            // The result is posted even when data is null, so observers see failures as well as
            // successes.
            data.postValue(result)
        }
    }

    /**
     * logoutUser() - will be used to log the user out
     *
     * This will pass the session token and the push token
     * to the repository logout call and await the result to be
     * pushed to all the view controllers
     *
     * SessionViewModel - will update the following live data
     * >> logoutData
     */
    fun logoutUser() {
        //make sure previous data is cleared
        if (this.logoutData.value != null || this.logoutData.hasActiveObservers()) {
            this.logoutData = MutableLiveData<ServiceResponse<Any>>()
        }
        val data = this.logoutData
        coroutineIOScope.launch(
                getDefaultExceptionHandler(data, TAG)) {
            // When there is no session token or push token, an empty string is sent instead of
            // skipping the call.
            data.postValue(
                    this@SessionViewModel
                            .sootheRepository
                            .logout(
                                    //token
                                    sessionToken = User.getUser()?.sessionToken ?: "",
                                    //gcmToken
                                    nativePushToken = SootheApplication.getString("GCM_TOKEN_KEY") ?: "")
            )
        }
    }

    /**
     * >> Below are the methods used to communicate with the
     * repository and make REST operations
     *
     * >> forgotPassword(email, token) - builds the request from the email,
     * or from the token when no email is given, and passes it to the
     * repository forgot password call
     *
     * These methods will execute within a coroutine scope
     *
     *  SessionViewModel - will update the following live data
     * >> forgotPasswordData
     */

    fun forgotPassword(email: String? = null, token: String? = null) {
        //make sure previous data is cleared
        if (this.forgotPasswordData.value != null
            || this.forgotPasswordData.hasActiveObservers()) {
            this.forgotPasswordData = MutableLiveData<ServiceResponse<Any>>()
        }
        val data = this.forgotPasswordData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // The email takes precedence over the token. Without an email, the token is sent as
            // reset_password_token, and it is null if both are null.
            val model = if (email != null) {
                UserEmailModel(
                    email = email
                )
            } else {
                UserEmailModel(
                    resetPasswordToken = token
                )
            }
            //pass to the rest queue
            data.postValue(
                    this@SessionViewModel.sootheRepository
                            .forgotPassword(
                                    ForgotPasswordModel(
                                        user = model
                                    )
                            )
            )
        }
    }
    /**
     * >> Below are the methods used to communicate with the
     * repository and make REST operations
     * >> changePassword() - builds the change password request from
     *  the details passed and sends it through the repository
     *  change password call
     *
     * These methods will execute within a coroutine scope
     *
     * SessionViewModel - will update the following live data
     * >> getChangePasswordResponse
     *
     */
    fun changePassword(
            email: String? = null,
            token: String? = null,
            password: String,
            currentPassword: String? = null,
    ) {
        //make sure previous data is cleared
        if (this.changePasswordData.value != null
                || this.changePasswordData.hasActiveObservers()) {
            this.changePasswordData = MutableLiveData<ServiceResponse<Any>>()
        }
        val data = this.changePasswordData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // Null arguments are passed through unchanged into the request body.
            val request = ChangePasswordRequest(
                    ChangePasswordRequestBody(
                            email = email,
                            password = password,
                            currentPassword = currentPassword,
                            resetPasswordToken = token
                    )
            )
            //pass to the rest queue
            data.postValue(
                    this@SessionViewModel
                            .sootheRepository
                            .changePassword(request)
            )
        }
    }

    /**
     * These are the methods that are used for Validation with the
     * password and email field text
     */
    fun emailFieldValid(emailAddress: String?): Boolean {
        // Null or empty input is rejected before the pattern is matched, e.g. "" and null both
        // give false.
        return if (!emailAddress.isNullOrEmpty()
                && PatternsCompat.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            true
        } else {
            false
        }
    }

    fun passwordFieldValid(password: String?): Boolean {
        // Only emptiness is checked, with no length or character rules, e.g. "a" is valid.
        return if (password != null && password.isNotEmpty()) {
            true
        } else {
            false
        }
    }


    fun isTokenValid(tokenExpirationDate : String?) : Boolean {
        // A null or unparseable date gives null here, and that counts as invalid. The expiry must
        // lie strictly in the future.
        val expirationDate = DateTimeUtils.convertGenericStringToDate(tokenExpirationDate)
        if (expirationDate != null && expirationDate.isAfterNow) {
            return true
        }
        //a date that cannot be parsed or has already passed counts as invalid
        return false
    }

}
