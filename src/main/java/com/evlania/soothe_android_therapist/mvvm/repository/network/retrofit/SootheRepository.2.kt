package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarPOSTRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBio
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewProviderProfileResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.newProviderProfile.NewReviewsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.PreferredTransportationSelection
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TherapistInfoUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.userPrivacy.model.PrivacyPolicyRequest
import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

/**
 * Each method forwards to one SootheApiService call with the same arguments and returns its
 * ServiceResponse unchanged. No caching, retry or validation is done here.
 */
class SootheRepository @Inject constructor(private val appService : SootheApiService) {


    /**
     * coroutineScope suspends until the service call finishes and rethrows any exception it
     * throws. Failures therefore reach the caller instead of being caught here, and the same holds
     * for every method below.
     */
    suspend fun s3UploadFinalStep(user: ProfileAvatarPOSTRequest): ServiceResponse<JsonObject> = coroutineScope{

        appService.s3UploadFinalStep(user)
    }

    suspend fun submitBioForReview(userId :Int , bio: ProfileBioRequest): ServiceResponse<ProfileBio> = coroutineScope{
        appService.submitBioForReview(userId,bio)
    }

    suspend fun fetchTherapistSettings(userId: Int): ServiceResponse<Setting> = coroutineScope{
        appService.fetchTherapistSettings(userId)
    }

    suspend fun updatePrivacyPolicy(userId:Int,privacyPolicyRequest: PrivacyPolicyRequest): ServiceResponse<User> = coroutineScope{
        appService.updatePrivacyPolicy(userId,privacyPolicyRequest)
    }

    suspend fun fetchPrivateProfile(userId: Int): ServiceResponse<NewProviderProfileResponse> = coroutineScope{
        appService.fetchPrivateProfile(userId)
    }

    suspend fun fetchPublicProfile(userId: Int): ServiceResponse<NewProviderProfileResponse> = coroutineScope{
        appService.fetchPublicProfile(userId)
    }

    /**
     * page is passed through unchecked, so its range and whether counting starts at zero or one
     * are left to the service.
     */
    suspend fun fetchProviderReviews(userId: Int, page: Int): ServiceResponse<NewReviewsResponse> = coroutineScope {
        appService.fetchProviderReviews(userId,page)
    }

    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): ServiceResponse<User> = coroutineScope{
        appService.changePassword(changePasswordRequest)
    }

    suspend fun saveTransportationPreferences(userId: Int,preferredTransportationSelection: PreferredTransportationSelection): ServiceResponse<TherapistInfoUpdateResponse> = coroutineScope{
        appService.saveTransportationPreferences(userId,preferredTransportationSelection)
    }




}
