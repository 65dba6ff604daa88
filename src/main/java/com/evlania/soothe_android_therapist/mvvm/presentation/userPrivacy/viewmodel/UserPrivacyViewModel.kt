/*
 * Runs the therapist's privacy-policy update, user profile fetch and Stripe status check on a
 * background IO scope and publishes each result as a ServiceResponse through its own LiveData.
 * Each request method first swaps in a fresh LiveData if the current one is observed or already
 * holds a value, then captures that instance and posts to it from the coroutine. Callers should
 * therefore read the matching getter after calling a method to observe that call's result. The
 * profile fetch also writes user details to shared preferences and the User store before posting.
 * Clearing the view model cancels any requests still running.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class UserPrivacyViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {
    private val TAG = this::class.simpleName ?: "UserPrivacyViewModel.kt"

    private var usersPrivacyData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var userData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var usersStripeData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * Holds Stripe info set from outside through updateStripeSharedData.
     */
    private var stripeSharedData: MutableLiveData<StripeInfo> = MutableLiveData()

    /**
     * Scope of coroutine used to hit the api and retrieve the data result
     */
    private val viewModelJob = Job()
    /**
     * Each request's coroutine is a child of viewModelJob, so onCleared can cancel them all
     * together.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

   /**
    * updateStripeSharedData:: stores the given stripe info in the shared stripe live data.
    **/
   fun updateStripeSharedData(stripeInfo: StripeInfo) {
      // This uses value rather than postValue, so it must be called on the main thread.
      stripeSharedData.value = stripeInfo
   }
    /**
     * Getter methods to return the [MutableLiveData] wrapped in a [ServiceResponse]
     *
     * @return [MutableLiveData]
     */
    val userPrivacyDataResponse: MutableLiveData<ServiceResponse<Any>>
        get() = usersPrivacyData

   /**
    * userStripeData ::: holds the result of the current users stripe status check
    *
    **/
   val userStripeData: MutableLiveData<ServiceResponse<Any>>
      get() = usersStripeData


    val usersDataResponse: MutableLiveData<ServiceResponse<Any>>
        get() = userData
      /**
       *
       * Sends the therapists privacy policy choice to the server
       *
       */
    fun updatePrivacyPolicy(privacyChecked : Boolean ) {
        // A fresh LiveData keeps a new call's result apart from a value or observers left by an
        // earlier call.
        if (usersPrivacyData.hasActiveObservers() || usersPrivacyData.value != null) {
            usersPrivacyData = MutableLiveData()
        }
        // The first flag is always true; only the second comes from the caller.
        val request = PrivacyPolicyRequest(
            therapist = PrivacyPolicyRequestBody(true, privacyChecked)
        )
        // This captures the instance now, so the result lands here even if the field is replaced
        // before the coroutine finishes.
        val data = usersPrivacyData
        coroutineIOScope.launch(
            getDefaultExceptionHandler(
                data,
                TAG
            )
        ) {
            // postValue is required because this runs on an IO thread.
            data.postValue(sootheRepository.updatePrivacyPolicy(User.currentUserId, request))
        }
    }

    fun retrieveUser() {
        if (userData.hasActiveObservers() || userData.value != null) {
            userData = MutableLiveData<ServiceResponse<Any>>()
        }

        val data = userData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            var gcmToken = SootheApplication.getString("GCM_TOKEN_KEY")
            val response = sootheRepository.retrieveUser(User.currentUserId, "6.1.3", gcmToken)
            if (response.data != null) {
                // User-scoped one-time dialog prefs are cleared when no id is stored (0) or the id
                // has changed. For example, a stored 12 and a response id of 15 clear them, and 15
                // is then saved.
                if (SootheApplication.getInt("USER_ID") == 0 || SootheApplication.getInt("USER_ID") != (response.data as User).id) {
                    SootheApplication.clearSharedPrefs(GlobalConstants.OneTimeDialogScope.USER_SCOPE);
                }
                SootheApplication.putValue("USER_ID", (response.data as User).id)
                User.saveCurrentUser(response.data as User)
                // The auth key, rating and avatar URL are only written for therapists.
                if ((response.data as User).therapist) {
                    SootheApplication.putValue("UserAuthKey", (response.data as User).id.toString())
                    SootheApplication.putValue("SootheTherapistRating", (response.data as User).rating)
                    SootheApplication.putValue("SootheTherapistAvatarUrl", (response.data as User).avatarUrl)
                }
                FirebaseCrashlytics.getInstance().apply {
                    // This reads the stored auth key, so for a non-therapist it keeps whatever key
                    // was saved before, or empty when none.
                    setUserId(SootheApplication.getString("UserAuthKey") ?: "")
                }
            }
            // The response is posted whether or not it carries data.
            data.postValue(response)
        }
    }

   /**
    *
    * Asks the server for the therapists stripe status
    *
    */
   fun checkUserStripeStatus() {
      if (usersStripeData.hasActiveObservers() || usersStripeData.value != null) {
         usersStripeData = MutableLiveData()
      }
      val data = usersStripeData
      coroutineIOScope.launch(getDefaultExceptionHandler(data,TAG)) {
         val stripeStatusResponse = sootheRepository.checkUserStripeStatus(User.currentUserId)
         // User.stripeInfo is only overwritten when the response has data.
         stripeStatusResponse.data?.let { User.stripeInfo = it }
         data.postValue(stripeStatusResponse)
      }

   }

    override fun onCleared() {
        super.onCleared()
        // This cancels only running children, so viewModelJob itself stays active.
        viewModelJob.cancelChildren()
    }
}
