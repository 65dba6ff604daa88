/*
 * Fetches presigned S3 upload parameters for verification files, one concurrent request per file,
 * and posts each file paired with its parsed S3 object. The two helper functions differ only in
 * which repository call they make, and getVerificationsS3PresignedInfo picks one by submission
 * type. It waits for all requests, converts each JsonObject through model.getS3DataTransformed and
 * posts one SUCCESS response holding the list. Any exception is recorded to Crashlytics and posted
 * as a FAILURE.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.model.S3Object
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationFileData
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants

import kotlin.Pair

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.Deferred

internal suspend fun licenseS3Params(model: SettingsSharedViewModel, image: VerificationFileData): ServiceResponse<JsonObject> {
    val sootheRepo = model.sootheRepository
    val userID = User.currentUserId
    // A file with no type is requested as "unknown" rather than failing here.
    val fileType = image.verificationFileType ?: "unknown"
    return sootheRepo.getS3LicenseParams(userID, fileType)
}

internal suspend fun insuranceS3Params(model: SettingsSharedViewModel, image: VerificationFileData): ServiceResponse<JsonObject> {
    val sootheRepo = model.sootheRepository
    val userID = User.currentUserId
    val fileType = image.verificationFileType ?: "unknown"
    return sootheRepo.getS3InsuranceParams(userID, fileType)
}


/**
 * Fetch presigned S3 info for each verification file and post the pairs of file and S3 object
 *
 * @param submissionType String
 * @param listOfImages ArrayList<VerificationFileData>
 * @param liveData MutableLiveData<ServiceResponse<Any>>
 * @param model SettingsSharedViewModel
 */
internal suspend fun getVerificationsS3PresignedInfo(
        submissionType: String,
        listOfImages: ArrayList<VerificationFileData>,
        liveData: MutableLiveData<ServiceResponse<Any>>,
        model: SettingsSharedViewModel
) {
    // In a supervisorScope a failing request does not cancel its siblings or the scope; its
    // exception surfaces at awaitAll, where the catch below handles it.
    supervisorScope {
        try {
            val listOfDeferredLicense: ArrayList<Deferred<ServiceResponse<JsonObject>>> = arrayListOf()

            // Only the exact string "license" picks license params; any other value, including
            // other casing, takes the insurance branch.
            if (submissionType == "license") {
                /**
                 * Add a new deferred instance for each image in the array
                 */
                listOfImages.forEach {
                    // Deferreds are added in the order of listOfImages, so index i of this list
                    // matches image i.
                    listOfDeferredLicense.add(
                            async {
                                licenseS3Params(model, it)
                            }
                    )
                }
            } else {
                /**
                 * Add a new deferred instance for each image in the array
                 */
                listOfImages.forEach {
                    listOfDeferredLicense.add(
                            async {
                                insuranceS3Params(model, it)
                            }
                    )
                }
            }


            /**
             * Await all deferred instances
             */
            listOfDeferredLicense.awaitAll()

            /**
             * Collect all the results and make use of it
             */
            val listOfImagesWithS3ObjectToUpload: ArrayList<Pair<VerificationFileData, S3Object>> = arrayListOf()
            // If awaitAll returned normally every deferred is complete, so each result is paired
            // with the image at the same index.
            listOfDeferredLicense.forEachIndexed { index, item ->
                if (item.isCompleted) {
                    val imageModel = listOfImages[index]
                    // If a response's data is null or not a JsonObject, the cast throws and the
                    // whole batch is posted as a failure.
                    val data: JsonObject = item.getCompleted().data as JsonObject
                    val s3ObjectModel: S3Object = model.getS3DataTransformed(data)
                    listOfImagesWithS3ObjectToUpload.add(Pair(imageModel, s3ObjectModel))
                }
            }

            // An empty input list posts nothing, so observers get no callback at all.
            if (listOfImagesWithS3ObjectToUpload.isNotEmpty()) {
                liveData.postValue(
                        ServiceResponse(
                                GlobalConstants.LiveDataMapperStatus.SUCCESS,
                                listOfImagesWithS3ObjectToUpload,
                                null,
                                null
                        )
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Error code "se_presigned_failure" lets observers tell this failure apart from other
            // errors on the same LiveData.
            liveData.postValue(ServiceResponse(GlobalConstants.LiveDataMapperStatus.FAILURE, null, e, CustomError(e.message, "se_presigned_failure")))
        }
    }
}
