/*
 * Holds the state shared by the therapist profile screens and runs each profile request on an IO
 * coroutine, posting the result into a LiveData that screens read through the matching accessor.
 * Before each launch, a LiveData that already has active observers or a value is swapped for a
 * fresh one, and the coroutine captures the instance current at launch. Each picture upload,
 * public or private, is three calls in order: a first-step request, then an OkHttpUploader upload
 * fed the URL and S3Data the caller got, then a final POST of the avatar URL and type. Plain
 * avatar fields carry picture choices between screens until resetValues clears them, and onCleared
 * cancels every running launch.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profile.viewmodel

import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.model.therapistInfo.TutorialSlug
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.CustomAvatar
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarPOSTRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarTypePOSTBody
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileAvatarUserPOSTBody
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.TherapistProfile
import com.evlania.soothe_android_therapist.mvvm.repository.network.core.OkHttpUploader
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CLog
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

/**
 * The repository serves every network call here except the S3 file upload in the second steps,
 * which goes through OkHttpUploader.
 */
class ProfileSharedViewModel(internal val sootheRepository: SootheRepository) : RootViewModel() {

    /**
     * Passed to getDefaultExceptionHandler on each launch and printed by the S3 upload handler, so
     * errors can be traced to this class.
     */
    private val TAG = ProfileSharedViewModel::class.java.simpleName

    /**
     * Because fetch methods can replace this instance, an observer attached to the old one misses
     * later results, so callers should read the accessor again after each trigger.
     */
    private var mTherapistProfileData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    private var mAvatarsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var mTutorialCompleteData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var mOnboardedComplete: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    private var mS3FirstStepPublicData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * The second-step fields hold CustomTripleTuple rather than ServiceResponse because upload
     * results are mapped through handleTherapistInfoResponse or the S3 exception handler.
     */
    internal var mS3SecondStepPublicData: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()
    internal var mS3ThirdStepPublicData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    private var mS3FirstStepPrivateData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    internal var mS3SecondStepPrivateData: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()
    internal var mS3ThirdStepPrivateData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    private var mSubmitBioData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * Nothing in this class writes to it, so it gets values only through the MutableLiveData
     * handed out by cameraImageDataResponse.
     */
    private var mCameraImageData: MutableLiveData<Uri> = MutableLiveData()
    private var mSelectedContentImageData: MutableLiveData<Drawable> = MutableLiveData()
    /**
     * Declared val and never swapped, so an observer attached once keeps getting every action
     * posted by selectionActionTrigger.
     */
    private val mSelectionActionData: MutableLiveData<String> = MutableLiveData()
    private var mTherapistInfoSharedData: MutableLiveData<TherapistProfile> = MutableLiveData()
    private var mProviderProfileData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    private var mProviderReviewsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    // Custom view vars
    var mPrivateCustomAvatar: CustomAvatar? = null
    var mPublicCustomAvatar: CustomAvatar? = null
    /**
     * Unlike the public and private avatars, these two have no setter here and are assigned
     * directly by callers.
     */
    var mPrivateGridCustomAvatar: CustomAvatar? = null
    var mPrivateGridPictureSelection = false

    fun cameraImageDataResponse(): MutableLiveData<Uri> = mCameraImageData

    fun selectedContentImageResponse(): MutableLiveData<Drawable> = mSelectedContentImageData

    fun selectionActionDataResponse(): MutableLiveData<String> = mSelectionActionData

    fun observeAvatarsDataResponse(): MutableLiveData<ServiceResponse<Any>> = mAvatarsData

    fun observeS3FirstStepPublic(): MutableLiveData<ServiceResponse<Any>> = mS3FirstStepPublicData
    fun observeS3SecondStepPublic(): MutableLiveData<CustomTripleTuple<Any>> = mS3SecondStepPublicData
    fun observeS3ThirdStepPublic(): MutableLiveData<ServiceResponse<Any>> = mS3ThirdStepPublicData
    fun observeS3FirstStepPrivate(): MutableLiveData<ServiceResponse<Any>> = mS3FirstStepPrivateData
    fun observeS3SecondStepPrivate(): MutableLiveData<CustomTripleTuple<Any>> = mS3SecondStepPrivateData
    fun observeS3ThirdStepPrivate(): MutableLiveData<ServiceResponse<Any>> = mS3ThirdStepPrivateData
    fun observeSubmitBioResponse(): MutableLiveData<ServiceResponse<Any>> = mSubmitBioData

    fun observeTherapistProfileResponse(): MutableLiveData<ServiceResponse<Any>> = mTherapistProfileData
    fun observeTutorialCompleteResponse(): MutableLiveData<ServiceResponse<Any>> = mTutorialCompleteData
    fun observeOnboardedComplete(): MutableLiveData<ServiceResponse<Any>> = mOnboardedComplete
    fun getProviderProfileDataResponse(): MutableLiveData<ServiceResponse<Any>> = mProviderProfileData
    fun getProviderReviewsDataResponse(): MutableLiveData<ServiceResponse<Any>> = mProviderReviewsData

    /**
     * Clears only the plain avatar fields; every LiveData keeps its current instance and value.
     */
    fun resetValues() {
        mPrivateCustomAvatar = null
        mPublicCustomAvatar = null
        mPrivateGridCustomAvatar = null
        mPrivateGridPictureSelection = false
    }

    /**
     * Uses value rather than postValue, so this and selectedContentImageTrigger must be called on
     * the main thread, as LiveData requires.
     */
    fun selectionActionTrigger(action: String) {
        mSelectionActionData.value = action
    }

    fun selectedContentImageTrigger(image: Drawable) {
        mSelectedContentImageData.value = image
    }

    fun savePublicPicture(avatar: CustomAvatar) {
        // Stored as a plain field, not LiveData, so nothing is notified; readers fetch it when
        // they need it.
        mPublicCustomAvatar = avatar
    }

    fun savePrivatePicture(avatar: CustomAvatar) {
        mPrivateCustomAvatar = avatar
    }

    // Coroutine jobs and scopes
    private val viewModelJob = Job()
    /**
     * Every launch below is a child of viewModelJob, which lets onCleared cancel all of them at
     * once.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    //region ########## TherapistInfo ###########

    fun fetchTherapistProfileInfo() {
        // Example: on the first call the field has no value and no observers, so it is kept; once
        // a response has been posted, value is non-null and the next call starts a new instance,
        // so a new observer does not first receive the old response.
        if (mTherapistProfileData.hasActiveObservers() || mTherapistProfileData.value != null) {
            mTherapistProfileData = MutableLiveData()
        }
        // The handler and the result both go to the instance current at launch, even when a later
        // call swaps the field meanwhile.
        val therapistProfileData = mTherapistProfileData
        // postValue is needed because this block runs on an IO thread; the exception handler gets
        // the same captured instance and TAG.
        coroutineIOScope.launch(getDefaultExceptionHandler(therapistProfileData,TAG)) {
            therapistProfileData.postValue(sootheRepository.fetchTherapistProfileInfo(User.currentUserId))
        }
    }

    fun fetchAvatarsData() {
        if (mAvatarsData.hasActiveObservers() || mAvatarsData.value != null) {
            mAvatarsData = MutableLiveData()
        }
        val avatarsData = mAvatarsData
        coroutineIOScope.launch(getDefaultExceptionHandler(avatarsData,TAG)) {
            // Posts the repository response as is; any handling of its content is left to
            // observers.
            avatarsData.postValue(sootheRepository.fetchAvatarInfo())
        }
    }

    fun submitTutorialComplete(slug: String) {
        if (mTutorialCompleteData.hasActiveObservers() || mTutorialCompleteData.value != null) {
            mTutorialCompleteData = MutableLiveData()
        }
        val tutorialCompleteData = mTutorialCompleteData
        coroutineIOScope.launch(getDefaultExceptionHandler(tutorialCompleteData,TAG)) {
            // Fetch and log whether onboarding is still needed
            val onboardedApiResult = sootheRepository.onboarded(User.currentUserId)
            // The onboarded response is only logged here: the flag reads false when data is null
            // or needsOnboarding is not true, and a non-null payload that is not a User makes the
            // cast throw, so the tutorial call below never runs.
            CLog.out.println("Onboarded api result: " + "Needs onboarding = ${ (onboardedApiResult.data as User?)?.needsOnboarding == true }")
            // Call the tutorial complete api
            tutorialCompleteData.postValue(sootheRepository.completeTutorial(User.currentUserId, TutorialSlug(slug)))
        }
    }

    fun onboardedComplete() {
        if (mOnboardedComplete.hasActiveObservers() || mOnboardedComplete.value != null) {
            mOnboardedComplete = MutableLiveData()
        }
        val onboardedComplete = mOnboardedComplete
        coroutineIOScope.launch(getDefaultExceptionHandler(onboardedComplete,TAG)) {
            // Posts the onboarded response itself, the same call submitTutorialComplete only logs.
            onboardedComplete.postValue(sootheRepository.onboarded(User.currentUserId))
        }
    }

    //endregion

    //region ########## S3 PUBLIC PICS ###########

    @Synchronized
    fun submitS3PictureFirstStepPublic() {
        // Gets the first-step response that the caller uses to supply the URL and S3Data for
        // submitS3PictureSecondStepPublic.
        if (mS3FirstStepPublicData.hasActiveObservers() || mS3FirstStepPublicData.value != null) {
            mS3FirstStepPublicData = MutableLiveData()
        }
        val firstStepPublicData = mS3FirstStepPublicData
        coroutineIOScope.launch(getDefaultExceptionHandler(firstStepPublicData,TAG)) {
            firstStepPublicData.postValue(sootheRepository.s3UploadFirstStep(User.currentUserId))
        }
    }

    @Synchronized
    fun submitS3PictureSecondStepPublic(mS3Url: String?, mS3Data: S3Data?, pairFile: Pair<File, String>) {
        if (mS3SecondStepPublicData.hasActiveObservers() || mS3SecondStepPublicData.value != null) {
            mS3SecondStepPublicData = MutableLiveData()
        }
        // With null S3Data nothing is launched and nothing is posted, though the field may already
        // have been swapped for an empty instance.
        if (mS3Data != null) {
            val secondStepPublicData = mS3SecondStepPublicData
            // This handler posts a FAILURE tuple carrying the exception message, so observers get
            // a tuple whether the upload succeeds, fails or throws.
            coroutineIOScope.launch(getS3UploadExceptionHandler(secondStepPublicData)) {
                // A null URL becomes an empty string rather than skipping the upload.
                val okHttpUploader = OkHttpUploader(mS3Url ?:"", mS3Data)
                // The pair's file and string are passed as the first two arguments, along with the
                // JpegPhoto content constant.
                val result = okHttpUploader.uploadS3(pairFile.first, pairFile.second, GlobalConstants.UriTypes.JpegPhoto.content)
                // The result lands in the instance the field held when this upload was launched.
                handleTherapistInfoResponse(result = result, secondStepPublicData)
            }
        }
    }

    @Synchronized
    fun submitS3PictureFinalStepPublic(jsonObject: JsonObject) {
        // Same swap rule as the other steps, applied to the public final-step field.
        if (mS3ThirdStepPublicData.hasActiveObservers() || mS3ThirdStepPublicData.value != null) {
            mS3ThirdStepPublicData = MutableLiveData()
        }
        val thirdStepPublicData = mS3ThirdStepPublicData
        coroutineIOScope.launch(getDefaultExceptionHandler(thirdStepPublicData,TAG)) {
            // Example: {"user":{"avatar_url":"u"},"avatar":{"avatar_type":"t"}} builds a request
            // with "u" and "t"; a missing key leaves a null element, and the asJsonObject or
            // asString call on it throws inside the coroutine, so the error reaches the default
            // handler.
            ProfileAvatarPOSTRequest(
                user = ProfileAvatarUserPOSTBody(avatarUrl = jsonObject["user"].asJsonObject["avatar_url"].asString),
                avatar = ProfileAvatarTypePOSTBody(avatarType = jsonObject["avatar"].asJsonObject["avatar_type"].asString)
            ).run {
                // Inside run, this is the built ProfileAvatarPOSTRequest.
                thirdStepPublicData.postValue(sootheRepository.s3UploadFinalStep(this))
            }
        }
    }

    //endregion

    //region ########## S3 PRIVATE PICS ###########

    fun submitS3PictureFirstStepPrivate() {
        // Uses the same repository call as the public first step but posts into the private field,
        // so public and private uploads never share observers.
        if (mS3FirstStepPrivateData.hasActiveObservers() || mS3FirstStepPrivateData.value != null) {
            mS3FirstStepPrivateData = MutableLiveData()
        }
        val firstStepPrivateData = mS3FirstStepPrivateData
        coroutineIOScope.launch(getDefaultExceptionHandler(firstStepPrivateData,TAG)) {
            firstStepPrivateData.postValue(sootheRepository.s3UploadFirstStep(User.currentUserId))
        }
    }

    @Synchronized
    fun submitS3PictureSecondStepPrivate(mS3Url: String?, mS3Data: S3Data?, pairFile: Pair<File, String>) {
        if (mS3SecondStepPrivateData.hasActiveObservers() || mS3SecondStepPrivateData.value != null) {
            mS3SecondStepPrivateData = MutableLiveData()
        }
        // As on the public side, null S3Data launches nothing and posts nothing.
        if (mS3Data != null) {
            val secondStepPrivateData = mS3SecondStepPrivateData
            coroutineIOScope.launch(getS3UploadExceptionHandler(secondStepPrivateData)) {
                val okHttpUploader = OkHttpUploader(mS3Url ?:"", mS3Data)
                val result = okHttpUploader.uploadS3(pairFile.first, pairFile.second, GlobalConstants.UriTypes.JpegPhoto.content)
                // The result goes to the private second-step instance captured at launch.
                handleTherapistInfoResponse(result = result, secondStepPrivateData)
            }
        }
    }

    @Synchronized
    fun submitS3PictureFinalStepPrivate(jsonObject: JsonObject) {
        if (mS3ThirdStepPrivateData.hasActiveObservers() || mS3ThirdStepPrivateData.value != null) {
            mS3ThirdStepPrivateData = MutableLiveData()
        }
        val thirdStepPrivateData = mS3ThirdStepPrivateData
        // Same JSON parsing and failure path as the public final step, posting to the private
        // field.
        coroutineIOScope.launch(getDefaultExceptionHandler(thirdStepPrivateData,TAG)) {
            ProfileAvatarPOSTRequest(
                user = ProfileAvatarUserPOSTBody(avatarUrl = jsonObject["user"].asJsonObject["avatar_url"].asString),
                avatar = ProfileAvatarTypePOSTBody(avatarType = jsonObject["avatar"].asJsonObject["avatar_type"].asString)
            ).run {
                thirdStepPrivateData.postValue(sootheRepository.s3UploadFinalStep(this))
            }
        }
    }

    //endregion

    //region ########## Submit Bio ###########

    fun submitBioForReview(bio: String, bioStatus: String) {
        if (mSubmitBioData.hasActiveObservers() || mSubmitBioData.value != null) {
            mSubmitBioData = MutableLiveData()
        }
        val submitBioData = mSubmitBioData
        coroutineIOScope.launch(getDefaultExceptionHandler(submitBioData,TAG)) {
            // ProfileBioRequest takes the status first and the bio second, the reverse of this
            // method's parameter order.
            submitBioData.postValue(sootheRepository.submitBioForReview(User.currentUserId, ProfileBioRequest(bioStatus, bio)))
        }
    }

    //endregion

    //region ########## OTHER PROFILE ###########

    fun fetchProviderProfile(proId: Int) {
        // Example: if the current user id is 12, proId 12 loads the private profile and proId 7
        // loads the public one.
        if (proId != User.currentUserId)
            fetchPublicProfile(proId)
        else
            fetchPrivateProfile(proId)

    }

    private fun fetchPrivateProfile(proId: Int) {
        // Both profile fetches share mProviderProfileData, so after either call
        // getProviderProfileDataResponse returns the instance that call captured.
        if (mProviderProfileData.hasActiveObservers() || mProviderProfileData.value != null) {
            mProviderProfileData = MutableLiveData()
        }
        val providerProfileData = mProviderProfileData
        coroutineIOScope.launch(getDefaultExceptionHandler(providerProfileData,TAG)) {
            providerProfileData.postValue(sootheRepository.fetchPrivateProfile(proId))
        }
    }

    private fun fetchPublicProfile(proId: Int) {
        if (mProviderProfileData.hasActiveObservers() || mProviderProfileData.value != null) {
            mProviderProfileData = MutableLiveData()
        }
        val providerProfileData = mProviderProfileData
        coroutineIOScope.launch(getDefaultExceptionHandler(providerProfileData,TAG)) {
            // Posts the public profile response into the same field a private fetch would use.
            providerProfileData.postValue(sootheRepository.fetchPublicProfile(proId))
        }
    }

    fun fetchProviderReviews(proId: Int, page: Int) {
        // Each call posts one page into a possibly new instance; collecting several pages is left
        // to the caller.
        if (mProviderReviewsData.hasActiveObservers() || mProviderReviewsData.value != null) {
            mProviderReviewsData = MutableLiveData()
        }
        val providerReviewsData = mProviderReviewsData
        coroutineIOScope.launch(getDefaultExceptionHandler(providerReviewsData,TAG)) {
            providerReviewsData.postValue(sootheRepository.fetchProviderReviews(proId, page))
        }
    }


    //endregion

    //region ########## HELPERS ###########

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops running launches but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }

    /**
     * A true status posts SUCCESS with onSuccess and an empty CustomError, and a false status
     * posts FAILURE with null data and onError; because the status is a non-null Boolean, these
     * two branches cover every case.
     */
    private fun <T> handleTherapistInfoResponse(result: Result<T, CustomError, Boolean>, observer: MutableLiveData<CustomTripleTuple<Any>>) {
        when (result.status) {
            true -> observer.postValue(CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.SUCCESS, result.onSuccess, CustomError(null, null)))
            false -> observer.postValue(CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.FAILURE, null, result.onError))
        }
    }

    /**
     * Used only for the second upload steps: it reports the exception to Firebase when the app
     * instance exists, prints context and message, then posts a FAILURE tuple into the instance
     * captured at launch.
     */
    private fun getS3UploadExceptionHandler(productData: MutableLiveData<CustomTripleTuple<Any>>): CoroutineExceptionHandler {
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(exception)
                println("Coroutine exception handler - Exception caught at Context: $context with Exception: $exception and Exception message: ${exception.message}")
                print("Coroutine exception handler - Origin View model class: $TAG")
                productData.postValue(CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.FAILURE, null, CustomError(exception.message, null)))
            }
        }
    }

    //endregion

}
