/*
 * Builds a specialty-enable request from the given IDs and posts the repository's response for the
 * current user to the caller's LiveData.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtyEnableRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse

/**
 * Submit updated specialties and hit network
 *
 * @param updatedSpecialtiesIDSArray ArrayList<Int>
 * @param liveData MutableLiveData<ServiceResponse<Any>>
 * @param model SettingsSharedViewModel
 */
internal suspend fun postUpdatedSpecialties(updatedSpecialtiesIDSArray: ArrayList<Int>, liveData: MutableLiveData<ServiceResponse<Any>>, model: SettingsSharedViewModel) {
    // The list goes in as given, so an empty list still builds a body and is sent.
    val body = ProSpecialtyEnableRequestBody(updatedSpecialtiesIDSArray)
    // postValue lets this run off the main thread; observers get the value later on the main
    // thread, and rapid posts may collapse to the latest.
    liveData.postValue(model.sootheRepository.postUpdatedSpecialties(User.currentUserId, body))
}
