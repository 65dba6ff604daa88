package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.mailingSettings.MailingRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse

/**
 * Save settings mailing address
 *
 * @param mailingAddress Setting.MailingAddress?
 * @param liveData MutableLiveData<ServiceResponse<Any>>
 * @param model SettingsSharedViewModel
 */
internal suspend fun saveMailingAddressSettings(mailingAddress: Setting.MailingAddress?, liveData: MutableLiveData<ServiceResponse<Any>>, model: SettingsSharedViewModel) {
    // A null address, or any null field, is sent as an empty string, so the request always carries
    // all seven fields.
    val address1 = mailingAddress?.addressLineOne ?: ""
    val address2 = mailingAddress?.addressLineTwo ?: ""
    val aptNum = mailingAddress?.aptNumber ?: ""
    val city = mailingAddress?.city ?: ""
    val zip = mailingAddress?.postalCode ?: ""
    val state = mailingAddress?.state ?: ""
    val country = mailingAddress?.country ?: ""
    // Arguments are positional: line one, line two, apt, city, state, postal code, country.
    // Reordering them misfiles the values.
    val requestBody = MailingRequestBody(address1, address2, aptNum, city, state, zip, country)
    val request = MailingRequest(
            requestBody
    )
    // The response goes to the mSettingsData instance this save started with. Other settings saves
    // swap in their own instance of that field.
    liveData.postValue(model.sootheRepository.saveMailingAddressSettings(User.currentUserId, request))
}
