/*
 * Uploads each verification file to its S3 target concurrently, then gathers the resulting object
 * URLs. Each pair's S3Object supplies the upload target and the key; the URLs are stored on the
 * shared view model's license or insurance submit request and posted to the caller's LiveData. Any
 * exception posts an empty list instead, and an empty input posts an empty list too.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.model.S3Object
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationFileData
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.OkHttpUploader
import com.evlania.soothe_android_therapist.utility.extensions.getContentType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.submitVerificationImagesToS3(
    listOfPairS3ObjectAndFiles: ArrayList<Pair<VerificationFileData, S3Object>>,
    submissionType: String,
    model: SettingsSharedViewModel,
    mutableFileReUploadLiveData: MutableLiveData<ArrayList<String>>,
    context: Context,
) {
    val listOfVerificationUrls: ArrayList<String> = arrayListOf()
    try {
        // One uploader is built for each pair before its async starts, so a null s3Url or s3Data
        // throws here and the catch posts an empty list.
        val listOfDeferredJobs = listOfPairS3ObjectAndFiles.map { dataImageStringPair ->
            val okhttpUploader = OkHttpUploader(
                dataImageStringPair.second.s3Url!!,
                dataImageStringPair.second.s3Data!!
            )
            async {
                okhttpUploader.uploadS3(
                    dataImageStringPair.first.verificationFile,
                    dataImageStringPair.first.verificationFileName,
                    dataImageStringPair.first.verificationUri.getContentType(context)
                )
            }
        }
        // Waits for every upload; awaitAll rethrows the first failure, which also ends in the
        // catch.
        listOfDeferredJobs.awaitAll()
        listOfDeferredJobs.forEachIndexed { index, deferred ->
            if (deferred.isCompleted){
                // Joins s3Url and s3Key with a slash, so url "u" and key "k" give "u/k"; the index
                // keeps the URLs in input order.
                listOfVerificationUrls.add("${listOfPairS3ObjectAndFiles[index].second.s3Url}/${listOfPairS3ObjectAndFiles[index].second.s3Key}")
            }
        }
        // Only the exact string "license" targets the license request; any other value updates
        // insurance.
        if (submissionType == "license"){
            model.mLicenseSubmitRequest.proLicense.images = listOfVerificationUrls
        } else {
            model.mInsuranceSubmitRequest.insurance.images = listOfVerificationUrls
        }
        mutableFileReUploadLiveData.postValue(listOfVerificationUrls)
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
        mutableFileReUploadLiveData.postValue(arrayListOf())
    }
}
