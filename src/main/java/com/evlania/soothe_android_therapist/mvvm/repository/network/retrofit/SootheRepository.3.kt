package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.StripeInfo
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.TherapistInfoUpdateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.EvidentPendingURLResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtiesResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtyEnableRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationTypesResponse
import kotlinx.coroutines.coroutineScope

// Suspend functions that save mailing and vacation mode settings, cancel vacation mode,
// fetch verification and specialty data, check Stripe status, and get pending URL and
// S3 license parameters through the API service.
class SootheRepository{

    private val appService: SootheApiService
     /**
      * The result type is nullable, as in the two vacation mode methods, so callers must handle
      * null as well as an unsuccessful response.
      */
     suspend fun saveMailingAddressSettings(
        userId: Int,
        mailingRequest: MailingRequest): ServiceResponse<TherapistInfoUpdateResponse>? {
        // coroutineScope returns only after the call finishes, and any exception it throws goes
        // straight to the caller; nothing is caught here.
        return coroutineScope {
            appService.saveMailingAddressSettings(
                id = userId,
                saveSettingsRequest = mailingRequest
            )
        }
    }

    suspend fun saveVacationModeSettings(
        userId: Int,
        vacationModeRequest: VacationModeRequest
    ): ServiceResponse<VacationModeResponse>? {
        return coroutineScope {
            appService.saveVacationModeSettings(
                id = userId,
                vacationModeRequest = vacationModeRequest
            )
        }
    }

    /**
     * Only the user id is sent; no request body is built.
     */
    suspend fun cancelVacationMode(
        userId: Int
    ): ServiceResponse<VacationModeResponse>? {
        return coroutineScope {
            appService.cancelVacationMode(
                id = userId
            )
        }
    }


    /**
     * Calls getVerificationPendingURL and returns its raw JsonObject, so callers read the fields
     * themselves.
     */
    suspend fun getVerificationPendingId(userId: Int, pendingId: Int): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getVerificationPendingURL(id = userId, pendingId = pendingId)
        }
    }

    suspend fun checkUserStripeStatus(userId: Int): ServiceResponse<StripeInfo> {
        return coroutineScope {
            appService.checkUserStripeStatus(userId)
        }
    }

    suspend fun getVerificationsList(userId: Int): ServiceResponse<VerificationTypesResponse> {
        return coroutineScope {
            appService.getVerificationsList(userId)
        }
    }

    suspend fun fetchProSpecialties(userId: Int): ServiceResponse<ProSpecialtiesResponse> {
        return coroutineScope {
            appService.fetchProSpecialties(id = userId)
        }
    }

    suspend fun postUpdatedSpecialties(userId: Int, postSpecialtiesRequestBody: ProSpecialtyEnableRequestBody): ServiceResponse<ProSpecialtiesResponse> {
        return coroutineScope {
            appService.postUpdatedSpecialties(id = userId, postSpecialtiesRequestBody = postSpecialtiesRequestBody)
        }
    }

    /**
     * The url is passed to the service as given, with no user id added.
     */
    suspend fun getEvidentPendingUrl(url: String): ServiceResponse<EvidentPendingURLResponse> {
        return coroutineScope {
            appService.getEvidentPendingUrl(url = url)
        }
    }

    /**
     * The fileType string is passed through unchanged and the raw JsonObject is returned.
     */
    suspend fun getS3LicenseParams(userId: Int, fileType: String): ServiceResponse<JsonObject> {
        return coroutineScope {
            appService.getS3LicenseParams(userId, fileType)
        }
    }
}
