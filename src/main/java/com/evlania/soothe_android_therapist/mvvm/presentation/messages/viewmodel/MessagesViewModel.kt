/*
 * Runs message requests through MessagesAPIHelper in viewModelScope and publishes each outcome as
 * a CustomTripleTuple of status, payload and error. getMessages and closeMessage both write to the
 * same messagesData field, so a close result also arrives through getMessagesResponse. Each
 * request may replace that LiveData, so callers read getMessagesResponse only after starting a
 * request.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.messages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheDataRepository
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.MessagesAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlinx.coroutines.launch

class MessagesViewModel(
    private val sootheDatabaseRepository: SootheDataRepository,
    private val messagesAPIHelper: MessagesAPIHelper
) : ViewModel() {

    /**
     * Reassigned by requests, so holders of an earlier instance receive no later results.
     */
    private var messagesData: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()

    fun getMessages() {

        // A used instance is replaced so a new observer does not first receive the previous
        // result; e.g. the first call on a fresh instance with no observers keeps it, while a call
        // after the fragment observed gets a new one.
        if (messagesData.hasActiveObservers() || messagesData.value != null) {
            messagesData = MutableLiveData()
        }

        // The instance is captured here, so a slower earlier request writes into the LiveData
        // that was current when it started.
        val messagesData = this.messagesData
        viewModelScope.launch {

            val result = messagesAPIHelper.getMessages()
            when (result.status) {
                true -> {
                    // On success the error slot holds an empty CustomError rather than null; on
                    // failure the payload is null.
                    messagesData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        CustomError(null, null)
                    )
                }
                false -> {
                    messagesData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        result.onError
                    )
                }
            }
        }
    }

    fun closeMessage(messageId: Int) {

        if (messagesData.hasActiveObservers() || messagesData.value != null) {
            messagesData = MutableLiveData()
        }

        // Captured as in getMessages, so this result goes to the instance that was current when
        // the close started.
        val messagesData = this.messagesData
        viewModelScope.launch {

            val result = messagesAPIHelper.closeMessage(messageId)
            when (result.status) {
                true -> {
                    messagesData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        CustomError(null, null)
                    )
                }
                false -> {
                    messagesData.value = CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        result.onError
                    )
                }
            }
        }
    }

    fun getMessagesResponse(): LiveData<CustomTripleTuple<Any>> = messagesData
}
