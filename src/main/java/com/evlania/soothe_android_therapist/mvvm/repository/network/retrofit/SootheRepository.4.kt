package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.GenericResultResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategory
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceModalitiesRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.Services
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2.ServicesV2
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.SSNVerificationData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationTypesResponse
import kotlinx.coroutines.coroutineScope

// Suspending calls that fetch and submit insurance, license, identity and
// service modality data through the API service.
class SootheRepository(private val appService: SootheApiService) {
    
    
    /**
     * coroutineScope makes the caller wait for the service call and rethrows any exception it
     * raises, and cancelling the caller cancels the call. Every method here follows this pattern.
     */
    suspend fun getS3InsuranceParams(userId:Int,fileType:String): ServiceResponse<JsonObject> = coroutineScope {
        appService.getS3InsuranceParams(userId,fileType)
    }

    suspend fun verifyIdentityNumber(
        userId: Int, ssnVerificationData: SSNVerificationData
    ): ServiceResponse<JsonObject> = coroutineScope { appService.verifyIdentityNumber(userId, ssnVerificationData) }

    suspend fun deleteVerificationById(userId: Int,verificationId: Int): ServiceResponse<GenericResultResponse> = coroutineScope {
        appService.deleteVerification(userId,verificationId)
    }

    suspend fun postLicense(userId: Int,licenseSubmitRequestBody: LicenseSubmitRequest): ServiceResponse<VerificationTypesResponse> = coroutineScope {
        appService.postLicense(userId,licenseSubmitRequestBody)
    }

    suspend fun postInsurance(userId: Int,insuranceSubmitRequest: InsuranceSubmitRequest): ServiceResponse<VerificationTypesResponse> = coroutineScope {
        appService.postInsurance(userId,insuranceSubmitRequest)
    }

    suspend fun saveTherapistModalitiesPreferencesV1(
        userId: Int,
        serviceModalitiesRequest: ServiceModalitiesRequest,
        serviceModalityId:Int
    ): ServiceResponse<ServiceCategory> = coroutineScope {
        // The service takes the modality id before the request body, the reverse of this method's
        // parameters. Keep the swap when either signature changes.
        appService.saveTherapistModalitiesPreferences(userId,serviceModalityId,serviceModalitiesRequest)
    }

    suspend fun getServiceCategoriesV1(userId: Int): ServiceResponse<Services> = coroutineScope {
        appService.getTherapistServiceCategories(userId)
    }
    
     /**
      * Unlike the V1 save, which returns a ServiceCategory, this returns the same ServicesV2 type
      * as getServiceCategoriesV2.
      */
     suspend fun saveModalitiesPreferencesV2(
        userId: Int,
        serviceModalitiesRequest: ServiceModalitiesRequest,
        serviceModalityId:Int
     ): ServiceResponse<ServicesV2> = coroutineScope{
         // As in the V1 save, the modality id goes before the request body.
         appService.saveModalitiesPreferencesV2(userId,serviceModalityId,serviceModalitiesRequest)
     }

    suspend fun getServiceCategoriesV2(userId:Int): ServiceResponse<ServicesV2> = coroutineScope{
        appService.getServiceCategoriesV2(userId)
    }
}
