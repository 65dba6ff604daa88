/*
 * Runs signature-related repository calls and a JPEG upload to S3 on an IO coroutine scope, and
 * publishes each result through LiveData. Every public call first replaces any live data that is
 * already observed or holds a value. It then captures the current instance, so the result and any
 * exception are posted to that same instance. Repository results feed signatureResponse, and
 * uploads feed uploadS3Response as status, response and error triples.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.signature.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.signature.model.SignatureRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.OkHttpUploader
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class SignatureViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {
    internal val TAG = this::class.simpleName ?: "SignatureViewModel.kt"
    /**
     * A var because checkAndClearData may swap in a fresh instance. Observers attached to an older
     * instance stop getting results, so callers should read signatureResponse again after each
     * call.
     */
    private var signatureData = MutableLiveData<ServiceResponse<Any>>()
    internal var uploadS3Data = MutableLiveData<CustomTripleTuple<Any>>()
    private val viewModelJob = Job()
    /**
     * viewModelJob is the parent of every coroutine launched here, so cancelling its children in
     * onCleared stops all in-flight calls.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * The getter reads the field each time, so it returns whichever instance checkAndClearData
     * left current.
     */
    val signatureResponse: LiveData<ServiceResponse<Any>>
        get() = signatureData

    val uploadS3Response: LiveData<CustomTripleTuple<Any>>
        get() = uploadS3Data

    // Replaces live data that is already observed or holds a value so stale results are not re-delivered
    private fun checkAndClearData(){
        if (signatureData.hasActiveObservers() || signatureData.value != null){
            signatureData = MutableLiveData()
        }
        if (uploadS3Data.hasActiveObservers() || uploadS3Data.value != null){
            uploadS3Data = MutableLiveData()
        }
    }

    /**
     * The request body joins url and s3Key with a slash: url "base" and key "k1" give "base/k1". A
     * null in either becomes the text "null" through the string template.
     */
    fun setRMTS3StatusComplete(appointmentID: Int, s3Key: String?, url: String?) {
        checkAndClearData()
        // The handler and postValue are both bound to the live data current at launch.
        val data = signatureData
        // Exceptions thrown in the coroutine go to the handler built from the captured data and
        // TAG.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.setRMTS3StatusComplete(
                    appointmentID,
                    SignatureRequest(SignatureRequestBody("$url/$s3Key"))
                )
            )
        }
    }

    fun getRMTS3Data(appointmentID: Int) {
        checkAndClearData()
        val data = signatureData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getRMTS3Data(
                    appointmentID
                )
            )
        }
    }

    /**
     * A new uploader is built for each call from the given url and S3 fields, and the file is sent
     * with the JPEG content type.
     */
    fun uploadS3(url: String, s3Data: S3Data, file: File?, fileName: String?){
        checkAndClearData()
        val client = OkHttpUploader(url, s3Data)
        val data = uploadS3Data
        coroutineIOScope.launch(getS3UploadExceptionHandler(data)) {
            val result = client.uploadS3(file, fileName, GlobalConstants.UriTypes.JpegPhoto.content)
            // The casts assume status is a Boolean and onError is a CustomError. Otherwise the
            // cast throws inside the coroutine and the upload exception handler takes over.
            when (result.status as Boolean) {
                // On success the error slot holds a CustomError with both fields null rather than
                // a null error.
                true -> data.postValue(
                    CustomTripleTuple(
                        status = GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        result.onSuccess,
                        error = CustomError(null, null)
                    )
                )
                false -> data.postValue(
                    CustomTripleTuple(
                        status = GlobalConstants.LiveDataMapperStatus.FAILURE,
                        response = null,
                        error = result.onError as CustomError
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
    }

    /**
     * Posts a FAILURE triple carrying the exception message to the live data captured when the
     * upload was launched. The exception is also recorded through the application instance when
     * that instance exists.
     */
    private fun getS3UploadExceptionHandler(productData: MutableLiveData<CustomTripleTuple<Any>>): CoroutineExceptionHandler = object : CoroutineExceptionHandler {

        // Returns the CoroutineExceptionHandler key so coroutine context lookups find this object
        // as the handler.
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            SootheApplication.sootheAppInstance?.recordFirebaseException(exception)
            println("Coroutine exception handler - Exception caught at Context: $context with Exception: $exception and Exception message: ${exception.message}")
            print("Coroutine exception handler - Origin View model class: $TAG")
            productData.postValue(
                CustomTripleTuple(
                    status = GlobalConstants.LiveDataMapperStatus.FAILURE,
                    response = null,
                    error = CustomError(exception.message, null)
                )
            )
        }
    }
}
