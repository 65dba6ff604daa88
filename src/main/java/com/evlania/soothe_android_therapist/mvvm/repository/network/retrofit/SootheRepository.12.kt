package com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarlyCancellationsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.RatingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.ReliabilityRateResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.SpecialRequestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.GeneratedAIBioResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileInterestResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileToneResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement.ProAgreementRequest

import kotlinx.coroutines.coroutineScope

// Wraps the calls to the API service for performance figures, profile bio data and
// pro agreements, each run inside a coroutine scope.
class SootheRepository(private val appService: SootheApiService) {

    /**
     * Dates and page number are passed to the service unchanged; this class does no format or
     * range checks on them.
     */
    suspend fun getEarningsInfo(
        startDate: String, endDate: String, pageNum: Int
    ): ServiceResponse<EarningsResponse> {
        // The user id is read from User.currentUserId at call time, so each request goes out for
        // whoever is current when it starts. coroutineScope returns the call's result, and any
        // exception it throws reaches the caller.
        return coroutineScope {
            appService.getEarningsInfo(User.currentUserId, startDate, endDate, pageNum)
        }
    }

    suspend fun getRatingInfo(
        startDate: String, endDate: String, pageNum: Int
    ): ServiceResponse<RatingResponse> {
        return coroutineScope {
            appService.getRatingInfo(User.currentUserId, startDate, endDate, pageNum)
        }
    }

    suspend fun getReliabilityRateInfo(): ServiceResponse<ReliabilityRateResponse> {
        return coroutineScope {
            appService.getReliabilityRateInfo(
                User.currentUserId
            )
        }
    }

    suspend fun getSpecialRequestInfo(): ServiceResponse<SpecialRequestResponse> {
        return coroutineScope {
            appService.getSpecialRequestRateInfo(User.currentUserId)
        }
    }

    suspend fun getEarlyCancellations(): ServiceResponse<EarlyCancellationsResponse>{
        return coroutineScope {
            appService.getEarlyCancellations(User.currentUserId)
        }
    }

    suspend fun getInterests(): ServiceResponse<ProfileInterestResponse> {
        return coroutineScope {
            appService.getProfileInterests(User.currentUserId)
        }
    }

    /**
     * Unlike the other calls, this request sends no user id, so the tones returned do not depend
     * on the current user.
     */
    suspend fun getProfileTones(): ServiceResponse<ProfileToneResponse> {
        return coroutineScope {
            appService.getProfileTones()
        }
    }

    /**
     * The request object is forwarded as given, together with the current user id.
     */
    suspend fun getProfileBioGenerated(request: ProProfileRequest): ServiceResponse<GeneratedAIBioResponse> {
        return coroutineScope {
            appService.getProfileBioGenerated(User.currentUserId, request)
        }
    }
    suspend fun fetchProAgreements(): ServiceResponse<ProAgreementRequest> {
        return coroutineScope {
            appService.fetchProAgreements(User.currentUserId)
        }
    }

}
