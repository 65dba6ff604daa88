package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialtyEnableRequestBody

/**
 * Submit updated specialties and hit network
 *
 * @param updatedSpecialtiesIDSArray ArrayList<Int>
 * @param model SettingsSharedViewModel
 */
internal suspend fun postUpdatedSpecialties(updatedSpecialtiesIDSArray: ArrayList<Int>, model: SettingsSharedViewModel) {
    val body = ProSpecialtyEnableRequestBody(updatedSpecialtiesIDSArray)
    // The repository result is posted as is, whatever its status. The user ID is read when this
    // call runs.
    model.mPostUpdatedSpecialtiesData.postValue(model.sootheRepository.postUpdatedSpecialties(User.currentUserId, body))
}
