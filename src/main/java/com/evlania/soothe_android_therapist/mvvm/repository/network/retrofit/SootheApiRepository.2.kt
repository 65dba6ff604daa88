package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBio
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewReviewsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.PreferredTransportationSelection
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TherapistInfoUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequest

import kotlinx.coroutines.coroutineScope

// Suspending calls that forward profile, settings, privacy, password,
// transportation and mailing requests to the API service, each wrapped in a coroutine scope.
class SootheApiRepository private constructor(
    private val appService: SootheApiService
) {

    /**
     * coroutineScope returns the value of its last expression, so the service response reaches the
     * caller unchanged. Any exception thrown by the service call is rethrown to the caller. Each
     * method below works the same way.
     */
    suspend fun submitBioForReview(userId:Int, bio: ProfileBioRequest): ServiceResponse<ProfileBio>{
        return coroutineScope {
            appService.submitBioForReview(userId,bio)
        }
    }

    suspend fun fetchTherapistSettings(userId:Int): ServiceResponse<Setting>{
        return coroutineScope {
            appService.fetchTherapistSettings(userId)
        }
    }

    suspend fun updatePrivacyPolicy(userId:Int, privacyPolicyRequest: PrivacyPolicyRequest): ServiceResponse<User>{
        return coroutineScope {
            appService.updatePrivacyPolicy(userId,privacyPolicyRequest)
        }
    }

    //region Profile

    suspend fun fetchPrivateProfile( userId: Int):ServiceResponse<NewProviderProfileResponse>{
        return coroutineScope {
            appService.fetchPrivateProfile(userId)
        }
    }

    suspend fun fetchPublicProfile( userId: Int):ServiceResponse<NewProviderProfileResponse>{
        return coroutineScope {
            appService.fetchPublicProfile(userId)
        }
    }
    /**
     * The page value is forwarded as given, with no range check here, so page numbering follows
     * whatever the service expects.
     */
    suspend fun fetchProviderReviews(
        userId: Int,
        page:Int
    ) : ServiceResponse<NewReviewsResponse>{
        return coroutineScope {
            // The scope is a child of the caller's coroutine, so cancelling the caller also
            // cancels this pending request.
            appService.fetchProviderReviews(userId,page)        }
    }

    //endregion

    //region Change Password


    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest):ServiceResponse<User>{
        // This is the only call that takes no userId. Only the request object is forwarded.
        return coroutineScope {
            appService.changePassword(changePasswordRequest)
        }
    }

    //endregion

    //region Settings Screen Updates
    suspend fun saveTransportationPreferences(
        userId: Int,
        preferredTransportationSelection: PreferredTransportationSelection
    ): ServiceResponse<TherapistInfoUpdateResponse> {
        return coroutineScope {
            appService.saveTransportationPreferences(userId,preferredTransportationSelection)
        }
    }

    suspend fun saveMailingAddressSettings(
        userId: Int,
        mailingRequest: MailingRequest
    ): ServiceResponse<TherapistInfoUpdateResponse> {
        return coroutineScope {
            appService.saveMailingAddressSettings(userId,mailingRequest)
        }
    }

    //endregion

}
