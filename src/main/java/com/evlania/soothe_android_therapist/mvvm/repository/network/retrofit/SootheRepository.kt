package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.app_update.AppUpdateResponse
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordModel
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.ForgotPasswordResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.login.model.UserInputModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.PrivacyAvatarsCollection
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase
import kotlinx.coroutines.coroutineScope

// Forwards requests to the API service inside a coroutine scope.
class SootheRepository(private val appService: SootheApiService, private var sootheLocalDatabase: SootheLocalDatabase) {

    suspend fun checkUpdates(): ServiceResponse<AppUpdateResponse> {
        // coroutineScope suspends until the service call finishes and rethrows any exception it
        // throws to the caller. Cancelling the caller also cancels the call. The other methods
        // follow the same pattern.
        return coroutineScope {
            return@coroutineScope appService.checkForUpdates()
        }
    }

    /**
     * A null user is passed through unchanged, because this repository does no validation.
     */
    suspend fun authenticate(user: UserInputModel?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.authenticate(user)
        }
    }

    /**
     * Both tokens are forwarded exactly as given, including null.
     */
    suspend fun logout(sessionToken: String?, nativePushToken: String?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.logout(sessionToken, nativePushToken)
        }
    }

    suspend fun forgotPassword(forgotPasswordModel: ForgotPasswordModel?): ServiceResponse<ForgotPasswordResponse> {
        return coroutineScope {
            return@coroutineScope appService.forgotPassword(forgotPasswordModel)
        }
    }


    suspend fun retrieveUser(userId: Int, appVersion: String?, pushToken: String?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.retrieveUser(userId, appVersion, pushToken)
        }
    }

    suspend fun fetchTherapistProfileInfo(userId: Int): ServiceResponse<TherapistProfile> {
        return coroutineScope {
            return@coroutineScope appService.fetchTherapistInfo(userId)
        }
    }

    suspend fun fetchAvatarInfo(): ServiceResponse<PrivacyAvatarsCollection> {
        return coroutineScope {
            return@coroutineScope appService.fetchAvatarInfo()
        }
    }

    suspend fun completeTutorial(userId: Int, slug: TutorialSlug?): ServiceResponse<User> {
        return coroutineScope {
            return@coroutineScope appService.completeTutorial(userId, slug)
        }
    }

    suspend fun onboarded(userId: Int): ServiceResponse<User> {
        return coroutineScope {
            // The named argument ties the value to the userId parameter even if that signature's
            // parameter order changes.
            return@coroutineScope appService.onboarded(userId = userId)
        }
    }

    /**
     * The result is an untyped JsonObject, so callers must read its fields by key name.
     */
    suspend fun s3UploadFirstStep(userId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            return@coroutineScope appService.s3UploadFirstStep(userId)
        }
    }


}
