package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserInputModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.PrivacyAvatarsCollection
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarPOSTRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile

import kotlinx.coroutines.coroutineScope

// Wraps the SootheApiService calls for app updates, login, logout, password
// recovery, user and therapist profile lookups, tutorials and avatar uploads,
// each run inside a coroutine scope.
class SootheApiRepository(private val appService: SootheApiService) {

    /**
     * coroutineScope keeps the caller's dispatcher and rethrows any exception from the service
     * call unchanged. None of these methods catch or map errors, so callers must handle failures
     * themselves.
     */
    suspend fun checkUpdates(): ServiceResponse<AppUpdateResponse> = coroutineScope {
        appService.checkForUpdates()
    }

    suspend fun authenticate(user: UserInputModel): ServiceResponse<User> = coroutineScope {
        appService.authenticate(user)
    }

    /**
     * Both tokens go to the service as given; nothing here checks for blank values.
     */
    suspend fun logout(sessionToken: String, nativePushToken: String): ServiceResponse<User> = coroutineScope {
        appService.logout(sessionToken, nativePushToken)
    }

    suspend fun forgotPassword(forgotPasswordModel: ForgotPasswordModel) : ServiceResponse<ForgotPasswordResponse> = coroutineScope {
        appService.forgotPassword(forgotPasswordModel)
    }

    suspend fun retrieveUser(userId: Int, appVersion: String, pushToken: String): ServiceResponse<User> = coroutineScope {
        appService.retrieveUser(userId, appVersion, pushToken)
    }

    suspend fun fetchTherapistProfileInfo(userId: Int): ServiceResponse<TherapistProfile> = coroutineScope {
        appService.fetchTherapistInfo(userId)
    }

    suspend fun fetchAvatarInfo(): ServiceResponse<PrivacyAvatarsCollection> = coroutineScope {
        appService.fetchAvatarInfo()
    }

    suspend fun completeTutorial(userId: Int, slug: TutorialSlug) : ServiceResponse<User> = coroutineScope {
        appService.completeTutorial(userId, slug)
    }

    /**
     * The result is an untyped JsonObject, so callers must read its fields by name.
     */
    suspend fun s3UploadFirstStep(userId: Int) : ServiceResponse<JsonObject> = coroutineScope {
        appService.s3UploadFirstStep(userId)
    }

    /**
     * This also returns an untyped JsonObject rather than a model.
     */
    suspend fun s3UploadFinalStep(user: ProfileAvatarPOSTRequest) : ServiceResponse<JsonObject> = coroutineScope {
        appService.s3UploadFinalStep(user)
    }

}
