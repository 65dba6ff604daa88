/*
 * A view model that loads an appointment, fetches the S3 data for a parking-reimbursement upload,
 * uploads a receipt photo to S3 and then records the finished parking expense, each on an
 * IO-dispatcher coroutine. Repository results are posted to parkReimbursementData, which
 * checkAndClearData may swap for a new instance before each request. Because of that swap,
 * observers should call getDataResponse again after each request. Upload outcomes go to the
 * separate uploadS3Data, and every coroutine is a child of viewModelJob, which onCleared cancels.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.parkingReimbursement.model.ParkingExpenseRequestBody
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.OkHttpUploader
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import java.io.File

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ParkingReimbursementViewModel(private val sootheRepository: SootheRepository) :
    RootViewModel() {

    internal val TAG = this::class.simpleName ?: "ParkingReimbursementViewModel.kt"

    /**
     * A var because checkAndClearData replaces it, so an observer of an older instance misses
     * later results.
     */
    private var parkReimbursementData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * Never replaced, so each upload outcome lands on this same instance.
     */
    internal var uploadS3Data: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()

    /**
     * Parent of every launched coroutine, so onCleared can cancel them all at once; results use
     * postValue because the coroutines run off the main thread.
     */
    private val viewModelJob = Job()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    fun getDataResponse(): LiveData<ServiceResponse<Any>> {
        return parkReimbursementData
    }

    fun getUploadS3Response(): LiveData<CustomTripleTuple<Any>> {
        return uploadS3Data
    }

    // Swaps in a fresh LiveData when the current one is observed or still holds a value
    private fun checkAndClearData() {
        // Keeps the current instance only when it has no observers and no value, for example the
        // unobserved, empty object created at construction.
        if (!parkReimbursementData.hasActiveObservers() && parkReimbursementData.value == null) {
            return
        }
        parkReimbursementData = MutableLiveData()
    }

    fun loadAppointmentByID(appointmentId: Int) {
        checkAndClearData()
        // Captured locally so the result reaches the instance that was current at launch, even if
        // a later call swaps the field.
        val data = parkReimbursementData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.loadAppointmentById(
                    User.currentUserId,
                    appointmentId
                )
            )
        }
    }

    /**
     * Posts the repository's S3 upload data for this appointment to the response LiveData.
     */
    fun getParkingS3Data(appointmentId: Int) {
        checkAndClearData()
        val data = parkReimbursementData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getParkingReimbursementS3Data(appointmentId))
        }
    }

    /**
     * Uploads the file to url as a JPEG photo through OkHttpUploader built with s3Data, then
     * reports the outcome on uploadS3Data.
     */
    fun uploadS3(url: String, s3Data: S3Data, file: File?, fileName: String?) {
        checkAndClearData()

        val uploader = OkHttpUploader(url, s3Data)

        coroutineIOScope.launch(getS3UploadExceptionHandler(uploadS3Data)) {
            val result = uploader.uploadS3(
                file = file,
                fileName = fileName,
                mimeType = GlobalConstants.UriTypes.JpegPhoto.content
            )

            // status is cast to Boolean and onError to CustomError. If a cast throws, the handler
            // from getS3UploadExceptionHandler posts a FAILURE instead.
            if (result.status as Boolean) {
                uploadS3Data.postValue(
                    CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.SUCCESS,
                        response = result.onSuccess,
                        error = CustomError(null, null)
                    )
                )
            } else {
                uploadS3Data.postValue(
                    CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        response = null,
                        error = result.onError as CustomError
                    )
                )
            }

        }

    }

    /**
     * Records the completed parking expense for the appointment; merchantName and date may be null
     * and are passed through unchanged.
     */
    fun setParkingS3StatusComplete(
        appointmentID: Int,
        amount: Double,
        s3Key: String,
        s3URL: String,
        merchantName: String?,
        date: String?,
    ) {
        checkAndClearData()

        // The receipt location joins s3URL and s3Key with a slash. For example, "base" and
        // "key.jpg" give "base/key.jpg".
        var body = ParkingExpenseRequest(
            ParkingExpenseRequestBody(
                amount, "$s3URL/$s3Key", merchantName, date
            )
        )

        val data = parkReimbursementData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.setParkingS3StatusComplete(
                    appointmentID,
                    body
                )
            )
        }

    }

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops running requests but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }

    /**
     * Handles exceptions for any coroutine it is attached to. It records the exception with
     * Firebase when the application instance exists, prints it, and posts a FAILURE tuple that
     * carries only the exception message.
     */
    private fun getS3UploadExceptionHandler(productData: MutableLiveData<CustomTripleTuple<Any>>) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                SootheApplication.sootheAppInstance?.let {
                    exception.also { it1 -> it.recordFirebaseException(it1) }
                }
                println("Coroutine exception handler - Exception caught at Context: $context with Exception: $exception and Exception message: ${exception.message}")
                print("Coroutine exception handler - Origin View model class: ${TAG}")
                productData.postValue(
                    CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        CustomError(
                            exception.message,
                            null
                        )
                    )
                )
            }
        }

}
