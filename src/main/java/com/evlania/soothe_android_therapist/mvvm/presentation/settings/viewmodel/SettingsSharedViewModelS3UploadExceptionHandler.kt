/*
 * Serves as the CoroutineExceptionHandler for S3 upload coroutines: when placed in a coroutine's
 * context it receives exceptions that reach it uncaught. It records each one through the
 * application's Firebase helper, prints the context and the view model's TAG, then posts null to
 * the given LiveData.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.SootheApplication

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler for S3 uploads: records the exception and posts null
 *
 * @property model ViewModel
 * @property productData LiveData
 */
class SettingsSharedViewModelS3UploadExceptionHandler(
        private val model: SettingsSharedViewModel,
        private val productData: MutableLiveData<Any?>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // When sootheAppInstance is null the recording is skipped, but logging and the null post
        // still happen.
        SootheApplication.sootheAppInstance?.recordFirebaseException(exception)
        println("Coroutine exception handler - Exception caught at Context: $context with Exception: $exception and Exception message: ${exception.message}")
        print("Coroutine exception handler - Origin View model class: ${model.TAG}")
        print("If null, something happened")
        // Null is the failure signal here, so observers of productData must treat null as an
        // upload that ended without data.
        productData.postValue(null)
    }
}
