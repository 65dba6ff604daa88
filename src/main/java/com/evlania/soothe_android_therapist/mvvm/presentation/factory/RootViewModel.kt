/*
 * Gives view models a coroutine exception handler that turns an uncaught failure into an error
 * response on a LiveData the caller passes in. The handler reports the throwable to the
 * application's crash recording, prints it with the origin class name to standard output, and then
 * posts ServiceResponse.error so that observers of that LiveData see the failure.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

open class RootViewModel : ViewModel() {

    open fun <T> getDefaultExceptionHandler(
            productData: MutableLiveData<ServiceResponse<T>>,
            originClass: String
    ): CoroutineExceptionHandler {
        return object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The safe call skips crash recording when no application instance is available;
                // the rest of the handler still runs.
                SootheApplication.getSootheAppInstance()?.recordFirebaseException(exception)
                println(
                        "Coroutine exception handler" + " - Exception caught at Context: " + context + " with Exception: $exception and Exception message: ${exception.message}"
                )
                print("Coroutine exception handler" + " - Origin View model class: $originClass")

                // postValue is used because the handler can run on a background dispatcher thread.
                // The error response carries no data.
                productData.postValue(ServiceResponse.error(exception, null))
            }
        }
    }
}
