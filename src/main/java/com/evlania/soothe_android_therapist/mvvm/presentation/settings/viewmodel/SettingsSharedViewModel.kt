/*
 * Backs the therapist settings and verification screens. Each public action swaps in a fresh
 * MutableLiveData when the old one has observers or a value, keeps it in a local, launches a
 * repository call on the IO dispatcher and posts the result to that kept instance, which screens
 * reach through the matching getter. Most calls run in coroutineIOScope, whose children onCleared
 * cancels, while the two S3 methods start their own supervisor scopes. Alongside the network work
 * it maps verification data to display and tracking strings, and copies picked files into local
 * files, down-scaling images on the way.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.model.S3Object
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.model.networking.s3.S3Data
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LiabilityInsurance
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.LicenseData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.PreferredTransportationSelection
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.Setting
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.changePassword.ChangePasswordRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode.VacationModeRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.InsuranceSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.LicenseSubmitRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialty
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.SSNVerificationData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationFileData
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationType
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.VerificationTypesResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.extensions.getContentType
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every network action goes through sootheRepository and uses User.currentUserId as read when its
 * coroutine runs, not when the action is called.
 */
class SettingsSharedViewModel(
    internal val sootheRepository: SootheRepository
) : RootViewModel() {

    /**
     * Log tag for exception handlers and upload logs; the literal is used only when the class
     * reports no simple name.
     */
    internal val TAG: String = this::class.simpleName ?: "SettingsSharedViewModel.kt"

    /**
     * Parent of every coroutine launched in coroutineIOScope; onCleared cancels its children but
     * leaves the job itself active, so the scope stays usable.
     */
    private val viewModelJob = Job()
    /**
     * Blocking network and file work runs here, so results must leave through postValue, because
     * setValue may only be called on the main thread.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)



    //Verification General Values
    var mSelectedImagesList: MutableList<Uri> = ArrayList()

    //License
    var mVerificationTypesResponse : VerificationTypesResponse ?=null
    /**
     * submitLicenseBody reads this object without resetting it, so whatever was set on its body
     * earlier is what gets submitted.
     */
    var mLicenseSubmitRequest: LicenseSubmitRequest =
        LicenseSubmitRequest(LicenseSubmitRequestBody())
    /**
     * Never reassigned in this class, unlike the response fields, so a reference taken once from
     * its getter stays valid for the whole life of the view model.
     */
    var mSubmitLicenseImagesTriggerData: MutableLiveData<Boolean> = MutableLiveData()
    var mUpdateLicenseCTAByStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Not swapped by any action here; it only changes when a caller passes it as liveData to
     * getVerificationsS3PresignedInfo, so one instance receives every presign result.
     */
    var mGetLicenseS3PresignedData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * When passed to submitVerificationImagesToS3, a thrown upload exception makes
     * getS3UploadExceptionHandler post an empty list here.
     */
    var mGetLicenseS3UploadData: MutableLiveData<ArrayList<String>> = MutableLiveData()
    /**
     * Replaced by submitLicenseBody whenever it has observers or already holds a value.
     */
    var mSubmitLicenseData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    //Insurance
    var mInsuranceSubmitRequest: InsuranceSubmitRequest =
        InsuranceSubmitRequest(InsuranceSubmitRequestBody())
    /**
     * Like the license triggers, never reassigned here, so observers attached once keep receiving.
     */
    var mSubmitInsuranceImagesTriggerData: MutableLiveData<Boolean> = MutableLiveData()
    var mUpdateInsuranceCTAByStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A third Boolean signal for the insurance flow, exposed through
     * getSubmitInsuranceTriggerResponse and never replaced here.
     */
    var mSubmitInsuranceTriggerData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled only through getVerificationsS3PresignedInfo when passed as its liveData, so it keeps
     * the same instance across uploads.
     */
    var mGetInsuranceS3PresignedData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    var mGetInsuranceS3UploadData: MutableLiveData<ArrayList<String>> = MutableLiveData()
    /**
     * Replaced by submitInsuranceBody under the same has-observers-or-value rule as the other
     * response fields.
     */
    var mSubmitInsuranceData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    //SSN
    var mSsnVerificationData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    //Generic
    var mSettingsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * retrieveUser posts here only after the fetched user has been saved locally.
     */
    var mUsersData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * Each of these response fields is owned by exactly one action below, which may replace it
     * before every call.
     */
    var mVerificationsData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mProSpecialtiesData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mPostUpdatedSpecialtiesData: MutableLiveData<ServiceResponse<Any>> =
        MutableLiveData()
    var mGetEvidentPendingURLData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    var mDeleteVerificationData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * cancelChildren stops pending calls in coroutineIOScope so they do not post after the view
     * model is cleared; the separate S3 scopes are not children of viewModelJob and are not
     * affected.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancelChildren()
    }


    /**
     * Getters return whatever instance the field holds at the moment of the call; for fields that
     * actions replace, a reference taken before the action stops receiving results.
     */
    fun submitLicenseImagesTrigger(): MutableLiveData<Boolean> {
        return mSubmitLicenseImagesTriggerData
    }

    fun updateLicenseCTAStatusObs(): MutableLiveData<Boolean> {
        return mUpdateLicenseCTAByStatus
    }

    /**
     * Returns the same instance every time, since nothing in this class reassigns it.
     */
    fun getLicenseS3PresignedResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mGetLicenseS3PresignedData
    }

    fun getLicenseS3UploadResponse(): MutableLiveData<ArrayList<String>> {
        return mGetLicenseS3UploadData
    }

    fun getSubmitLicenseBodyResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mSubmitLicenseData
    }

    fun submitInsuranceImagesResponse(): MutableLiveData<Boolean> {
        return mSubmitInsuranceImagesTriggerData
    }

    fun updateInsuranceCTAStatusObs(): MutableLiveData<Boolean> {
        return mUpdateInsuranceCTAByStatus
    }

    fun getSubmitInsuranceTriggerResponse(): MutableLiveData<Boolean> {
        return mSubmitInsuranceTriggerData
    }

    fun getInsuranceS3PresignedResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mGetInsuranceS3PresignedData
    }

    fun getInsuranceS3UploadResponse(): MutableLiveData<ArrayList<String>> {
        return mGetInsuranceS3UploadData
    }

    fun getInsuranceBodyResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mSubmitInsuranceData
    }

    /**
     * getEvidentPendingURL may replace this field, so the getter has to be called after it.
     */
    fun getEvidentPendingURlResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mGetEvidentPendingURLData
    }

    fun getDeleteVerificationByIDResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mDeleteVerificationData
    }



    /**
     * verifyIdentityNumber may replace this field, so take the reference after starting that call.
     */
    fun getSSNVerificationDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mSsnVerificationData
    }

    //---------Settings Data Section-----------------------

    fun getTherapistSettingsResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mSettingsData
    }

    fun getUserDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mUsersData
    }

    fun getVerificationsDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mVerificationsData
    }

    fun getProSpecialtiesDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mProSpecialtiesData
    }

    fun getPostSpecialtiesDataResponse(): MutableLiveData<ServiceResponse<Any>> {
        return mPostUpdatedSpecialtiesData
    }

    

    fun getTherapistSettings() {
        // LiveData replays its last value to every new observer. Swapping in a fresh instance
        // keeps a stale result from reaching a screen that observes later. Callers must call the
        // getter after this method, because the old instance gets no result of later calls.
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        // Keeping the instance in a local makes the coroutine post to this call's live data even
        // if a later call swaps mSettingsData before the response arrives.
        val data = mSettingsData
        // Anything thrown by the repository call goes to the handler built for this same instance
        // instead of escaping the IO thread.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.fetchTherapistSettings(
                    User.currentUserId
                )
            )
        }
    }

    /**
     * The single string is wrapped in PreferredTransportationSelection; the response lands on the
     * mSettingsData channel shared with the other settings calls, so only the instance taken after
     * this call tells results apart.
     */
    fun saveTransportationPreferences(preferences: String) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.saveTransportationPreferences(
                    User.currentUserId,
                    PreferredTransportationSelection(preferences)
                )
            )
        }
    }

    /**
     * The mailing address may be null and is passed through as is; the launch itself posts
     * nothing, so the helper of the same name gets the kept data and this view model.
     */
    fun saveMailingAddressSettings(mailingAddress: Setting.MailingAddress?) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            saveMailingAddressSettings(mailingAddress, data, this@SettingsSharedViewModel)
        }
    }


    /**
     * The body is built before launching and its flag is always true; a null date is sent as an
     * empty string, so saveVacationSettings(null, x) sends start "" and end x.
     */
    fun saveVacationSettings(startDate: String?, endDate: String?) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        val vacationModeBody = VacationModeRequest(
            VacationModeRequestBody(
                true,
                startDate ?: "",
                endDate ?: ""
            )
        )
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.saveVacationModeSettings(
                    User.currentUserId,
                    vacationModeBody
                )
            )
        }
    }

    /**
     * The request object is sent unchanged; the user id is not added here.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.changePassword(changePasswordRequest))
        }
    }

    //---------Older settings forms-----------------------

    fun saveTherapistPayoutSettings(payload: JsonObject) =
        saveTherapistForm(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

    /**
     * Builds a multipart form in which every null license field is sent as an empty string, then
     * hands it to saveTherapistForm. The image part is added only when withoutImage is false and
     * file is non-null, it is always labelled image/jpeg whatever the file holds, and fileName may
     * be null.
     */
    fun saveLicenseInfo(licenseData: LicenseData, file: File?, fileName: String?, withoutImage: Boolean) =
        saveTherapistForm(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("therapist[license_state]", licenseData.license_state ?: "")
            .addFormDataPart("therapist[certification]", licenseData.certification ?: "")
            .addFormDataPart("therapist[training]", licenseData.training ?: "")
            .addFormDataPart("therapist[therapist_license][number]", licenseData.number ?: "")
            .addFormDataPart("therapist[therapist_license][expiration_date]", licenseData.expiration_date ?: "")
            .apply {
                if (!withoutImage && file != null) {
                    addFormDataPart("therapist[therapist_license][image]", fileName, file.asRequestBody("image/jpeg".toMediaType()))
                }
            }.build())

    /**
     * Same pattern as saveLicenseInfo for the insurance fields: nulls become empty strings and the
     * image part needs both withoutImage false and a non-null file.
     */
    fun saveInsuranceInfo(liabilityInsurance: LiabilityInsurance, file: File?, fileName: String?, withoutImage: Boolean) =
        saveTherapistForm(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("therapist[liability_insurance][company_name]", liabilityInsurance.company_name ?: "")
            .addFormDataPart("therapist[liability_insurance][policy_number]", liabilityInsurance.policy_number ?: "")
            .addFormDataPart("therapist[liability_insurance][expiry_date]", liabilityInsurance.expiry_date ?: "")
            .apply {
                if (!withoutImage && file != null) {
                    addFormDataPart("therapist[liability_insurance][image]", fileName, file.asRequestBody("image/jpeg".toMediaType()))
                }
            }.build())

    /**
     * Sends the file as the identity document through its own repository call, labelled
     * image/jpeg, and posts the outcome on mSettingsData.
     */
    fun saveTherapistPayoutInfoVerificationDocument(file: File, fileName: String) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.saveIdentityDocument(User.currentUserId, fileName, file.asRequestBody("image/jpeg".toMediaType()))
            )
        }
    }

    /**
     * Shared sink for the payout, license and insurance forms: the JSON or multipart body is sent
     * unchanged for the current user, and every outcome arrives on mSettingsData.
     */
    private fun saveTherapistForm(form: RequestBody) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.updateTherapistForm(User.currentUserId, form))
        }
    }

    /**
     * Only the user id is sent; the outcome arrives on mSettingsData like the other settings
     * calls.
     */
    fun cancelVacations() {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.cancelVacationMode(
                    User.currentUserId
                )
            )
        }
    }

    /**
     * When pendingID is null nothing is launched, yet mSettingsData may already have been
     * replaced, so observers of the new instance get no value from this call.
     */
    fun getVerificationsPendingURL(pendingID: Int?) {
        if (mSettingsData.hasActiveObservers() || mSettingsData.value != null) {
            mSettingsData = MutableLiveData()
        }
        val data = mSettingsData
        if (pendingID != null) {
            coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
                data.postValue(
                    sootheRepository.getVerificationPendingId(
                        User.currentUserId,
                        pendingID
                    )
                )
            }
        }
    }


    /**
     * Fetches the current user, saves it locally and, for therapists, stores a few values in app
     * storage, all before posting the response.
     */
    fun retrieveUser() {
        if (mUsersData.hasActiveObservers() || mUsersData.value != null) {
            mUsersData = MutableLiveData()
        }
        val data = mUsersData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            // The version literal and the stored token are sent exactly as given.
            val response = sootheRepository.retrieveUser(
                User.currentUserId,
                "6.1.3",
                SootheApplication.getString("GCM_TOKEN_KEY")
            )

            (response.data as User?)?.sessionToken = User.getUser()?.sessionToken

            // The fetched user first takes the session token of the previously saved user, then
            // replaces it. With null data, null is passed on; data that is not a User throws
            // ClassCastException, which goes to the handler and nothing is posted.
            User.saveCurrentUser(response.data as User?)

            // Only therapist accounts write id, rating and avatar URL into app storage; for other
            // accounts only the saved user changes.
            if ((response.data as User?)?.therapist == true) {
                (response.data as User).id.let {
                    SootheApplication.putValue(
                        "UserAuthKey",
                        it.toString()
                    )
                }
                SootheApplication.putValue(
                    "SootheTherapistRating",
                    (response.data as User).rating
                )
                SootheApplication.putValue(
                    "SootheTherapistAvatarUrl",
                    (response.data as User).avatarUrl
                )
            }
            // Posted last, so observers react after the saved user and stored values are already
            // updated.
            data.postValue(response)
        }
    }


    /**
     * Swaps mVerificationsData under the usual rule, then fetches the list for the current user.
     */
    fun getVerificationsList() {
        if (mVerificationsData.hasActiveObservers() || mVerificationsData.value != null) {
            mVerificationsData = MutableLiveData()
        }
        val data = mVerificationsData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getVerificationsList(
                    User.currentUserId
                )
            )
        }
    }

    /**
     * Posts the specialties fetch result to mProSpecialtiesData, replaced first if observed or
     * filled.
     */
    fun fetchProSpecialties() {
        if (mProSpecialtiesData.hasActiveObservers() || mProSpecialtiesData.value != null) {
            mProSpecialtiesData = MutableLiveData()
        }
        val data = mProSpecialtiesData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.fetchProSpecialties(
                    User.currentUserId
                )
            )
        }
    }

    /**
     * The id list is sent as given; the launch posts nothing itself, so the helper of the same
     * name gets the kept data and this view model.
     */
    fun postUpdatedSpecialties(updatedSpecialtiesIDSArray: ArrayList<Int>) {
        if (mPostUpdatedSpecialtiesData.hasActiveObservers() || mPostUpdatedSpecialtiesData.value != null) {
            mPostUpdatedSpecialtiesData = MutableLiveData()
        }
        val data = mPostUpdatedSpecialtiesData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            postUpdatedSpecialties(updatedSpecialtiesIDSArray, data, this@SettingsSharedViewModel)
        }
    }

    /**
     * Fetches exactly the url passed in, without adding the user id.
     */
    fun getEvidentPendingURL(url: String) {
        if (mGetEvidentPendingURLData.hasActiveObservers() || mGetEvidentPendingURLData.value != null) {
            mGetEvidentPendingURLData = MutableLiveData()
        }
        val data = mGetEvidentPendingURLData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getEvidentPendingUrl(
                    url
                )
            )
        }
    }

    /**
     * Does not swap anything: results and failures go to the liveData the caller passes. It runs
     * in a new scope with its own SupervisorJob, outside viewModelJob, so onCleared does not
     * cancel it.
     */
    fun getVerificationsS3PresignedInfo(
        listOfImages: ArrayList<VerificationFileData>,
        liveData: MutableLiveData<ServiceResponse<Any>>,
        submissionType: String
    ) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(
            getDefaultExceptionHandler(
                liveData,
                TAG
            )
        ) {
            getVerificationsS3PresignedInfo(submissionType, listOfImages, liveData, this@SettingsSharedViewModel)
        }
    }

    /**
     * Pairs each file with its presigned S3 object; the Context is held by the coroutine until the
     * upload ends. If the coroutine throws, getS3UploadExceptionHandler posts an empty list to
     * liveData.
     */
    fun submitVerificationImagesToS3(
        listOfPairS3ObjectAndFiles: ArrayList<Pair<VerificationFileData, S3Object>>,
        liveData: MutableLiveData<ArrayList<String>>,
        submissionType: String,
        context: Context
    ) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(
            getS3UploadExceptionHandler(
                liveData
            )
        ) {
            submitVerificationImagesToS3(listOfPairS3ObjectAndFiles, submissionType, this@SettingsSharedViewModel, liveData, context)
        }
    }

    /**
     * The id goes with the current user id; the outcome lands on mDeleteVerificationData.
     */
    fun deleteVerificationById(verificationId: Int) {
        if (mDeleteVerificationData.hasActiveObservers() || mDeleteVerificationData.value != null) {
            mDeleteVerificationData = MutableLiveData()
        }
        val data = mDeleteVerificationData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.deleteVerificationById(
                    User.currentUserId,
                    verificationId
                )
            )
        }
    }

    /**
     * mLicenseSubmitRequest is read when the coroutine runs, not when this is called, so changes
     * made in between are included.
     */
    fun submitLicenseBody() {
        if (mSubmitLicenseData.hasActiveObservers() || mSubmitLicenseData.value != null) {
            mSubmitLicenseData = MutableLiveData()
        }
        val data = mSubmitLicenseData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.postLicense(
                    User.currentUserId,
                    mLicenseSubmitRequest
                )
            )
        }
    }

    /**
     * As with the license body, mInsuranceSubmitRequest is read inside the coroutine, at run time.
     */
    fun submitInsuranceBody() {
        if (mSubmitInsuranceData.hasActiveObservers() || mSubmitInsuranceData.value != null) {
            mSubmitInsuranceData = MutableLiveData()
        }
        val data = mSubmitInsuranceData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.postInsurance(
                    User.currentUserId,
                    mInsuranceSubmitRequest
                )
            )
        }
    }

    /**
     * The inquiry id is wrapped in SSNVerificationData and sent for the current user.
     */
    fun verifyIdentityNumber(personaInquiryId: String) {
        if (mSsnVerificationData.hasActiveObservers() || mSsnVerificationData.value != null) {
            mSsnVerificationData = MutableLiveData()
        }
        val data = mSsnVerificationData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.verifyIdentityNumber(
                    User.currentUserId,
                    SSNVerificationData(personaInquiryId)
                )
            )
        }
    }

    /**
     * Turns a presign JSON response into an S3Object. A null input returns an empty S3Object with
     * nothing set.
     */
    internal fun getS3DataTransformed(jsonObject: JsonObject?): S3Object {
        val s3Object = S3Object()
        if (jsonObject == null) {
            return s3Object
        }
        try {
            // A missing form-data object or field makes get return null and the call on it throw
            // NullPointerException; fields assigned before the throw stay set, the rest keep the
            // S3Object defaults.
            val options = jsonObject.get("form-data").asJsonObject
            // The content type slot is passed empty; key, policy and signature values are copied
            // as strings, in constructor order.
            s3Object.s3Data = S3Data(
                options.get("key").asString,
                options.get("success_action_status").asString,
                "", //Content Type
                options.get("policy").asString,
                options.get("x-amz-credential").asString,
                options.get("x-amz-algorithm").asString,
                options.get("x-amz-date").asString,
                options.get("x-amz-signature").asString
            )

            s3Object.s3Key = options.get("key").asString
            s3Object.s3Url = jsonObject.get("url").asString
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught; it is recorded and the partly filled object is
            // still returned.
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
        }

        return s3Object
    }


    /**
     * Picks the first verification type whose title equals type, takes the entry with the latest
     * expiry date and maps its status. For example, entries Expired and Valid where Valid expires
     * later give "valid"; a null response, no match or an empty list gives "".
     */
    fun getVerificationStatusByType(
        verificationTypesResponse: VerificationTypesResponse?,
        type: String
    ): String {
        val verificationType =
            verificationTypesResponse?.verificationTypes?.firstOrNull { it.title == type }

        return try {
            // Each expiry date is parsed as yyyy-MM-dd; a badly formatted date throws and the
            // catch returns "".
            val lastDate = verificationType?.currentVerification?.map {
                val date = it.expiryDate?.let { it1 ->
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(
                        it1
                    )
                }
                // A null status becomes "", which later maps to "".
                SimplifiedVerification(date, it.status ?: "")
            }?.maxByOrNull { it.date!! }

            val amplitudeStatus = mapVerificationStatusToAmpEventStatus(lastDate?.status ?: "")
            amplitudeStatus
        } catch (e: Exception) {
            CLog.out.println(e.message ?: "Exception when finding verification last date status")
            ""
        }
    }

    /**
     * Keeps only active specialties, in list order, and joins their codes with commas: active
     * Barber and Nail Tech with inactive Esthetician give "barber,nail_tech". An unknown name
     * yields "Unknown", and no active entries give "".
     */
    fun mapAndConcatSpecialitiesOfferedByName(specialties: ArrayList<ProSpecialty>): String {
        return specialties.filter { it.active }.joinToString(separator = ","){
            when (it.name) {
                "Massage Therapist" -> "massage_therapist"
                "Cosmetologist" -> "cosmetologist"
                "Esthetician" -> "esthetician"
                "Nail Tech" -> "nail_tech"
                "Barber" -> "barber"
                else -> "Unknown"
            }
        }
    }

    /**
     * Same name table as mapAndConcatSpecialitiesOfferedByName, but an unknown name gives ""
     * instead of "Unknown".
     */
    fun getSpecialtyAmpEventFormattedName(specialtyName: String): String {
        return when (specialtyName) {
            "Massage Therapist" -> "massage_therapist"
            "Cosmetologist" -> "cosmetologist"
            "Esthetician" -> "esthetician"
            "Nail Tech" -> "nail_tech"
            "Barber" -> "barber"
            else -> ""
        }
    }


    /**
     * Pairs a parsed expiry date with a status so getVerificationStatusByType can pick the latest
     * entry.
     */
    data class SimplifiedVerification(
        val date: Date?,
        val status: String?
    )

    //function to extract the category name from the name of the  License Slug
    fun getServiceCategoryBasedOnLicenseSlug(licenseName: String ):String{
        /**
         * Checks run in this order and the first case-insensitive substring match wins: "Massage
         * License" gives massage_therapist, a name containing both Barber and Nail gives barber,
         * and no match gives "".
         */
        if (licenseName.contains("Massage", ignoreCase = true)) {
            return  "massage_therapist"
        }else if (licenseName.contains("Cosmetologist", ignoreCase = true)) {
            return  "cosmetologist"
        }else if (licenseName.contains("Esthetician", ignoreCase = true)) {
            return  "esthetician"
        }else if (licenseName.contains("Barber", ignoreCase = true)) {
            return  "barber"
        }else if (licenseName.contains("Nail", ignoreCase = true)) {
            return  "nail_tech"
        }
        return "";
    }


    /**
     * Matching is exact and case-sensitive, so "Expiring Soon" with a capital S falls to "".
     */
    fun mapVerificationStatusToAmpEventStatus(status: String): String {
        return when (status) {
            "Needs Approval" -> "needs_approval"
            "Invalid" -> "invalid"
            "Rejected" -> "rejected"
            "Valid" -> "valid"
            "Expired" -> "expired"
            "Expiring soon" -> "expiring_soon"
            else -> ""
        }
    }

    /**
     * Sends one screen-view tracking event chosen by flow type and step; other flow types and
     * unlisted steps send nothing.
     */
    fun submitAmpEventsBasedOnPosition(
        verificationTypeEnum: GlobalConstants.VerificationFlowTypeEnum,
        step: String,
        verification: VerificationType?
    ) {
        when (verificationTypeEnum) {
            GlobalConstants.VerificationFlowTypeEnum.STATE_LICENSE -> {
               // The category is derived from the verification title; a null verification gives an
               // empty title and so an empty category.
               val licenseSlugName = verification?.title ?: ""

                when(step){
                    "LICENSE_FULL_NAME" ->
                    {
                        // The layout name is sent as a plain string, not as a resource id.
                        AppTracking.AccountMenu.StateLicense.licenseNameView(
                            "R.layout.fragment_license_submit_flow",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            getServiceCategoryBasedOnLicenseSlug(licenseSlugName)
                        )
                    }
                    "LICENSE_DETAILS" ->
                    {
                        AppTracking.AccountMenu.StateLicense.licenseDetailsView(
                            "R.layout.fragment_license_submit_flow",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            getServiceCategoryBasedOnLicenseSlug(licenseSlugName)
                        )
                    }
                    "LICENSE_ONBOARDING" ->
                    {
                        AppTracking.AccountMenu.StateLicense.licenseOnboardingView(
                            "R.layout.fragment_license_submit_flow",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            getServiceCategoryBasedOnLicenseSlug(licenseSlugName)
                        )
                    }
                    "LICENSE_UPLOAD_PHOTO" ->
                    {
                        AppTracking.AccountMenu.StateLicense.licensePhotoView(
                            "R.layout.fragment_license_submit_flow",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            getServiceCategoryBasedOnLicenseSlug(licenseSlugName)
                        )
                    }

                }
            }
            GlobalConstants.VerificationFlowTypeEnum.LIABILITY_INSURANCE -> {
                // The status comes from mVerificationTypesResponse for the Liability Insurance
                // title, not from the verification argument, so it is "" until that field is set.
                // It is computed even when the step matches no event.
                val status = getVerificationStatusByType(mVerificationTypesResponse, "Liability Insurance")


                when(step){
                    "INSURANCE_AGENT_NAME" ->

                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceAgentNameView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                    "INSURANCE_NAME" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceInsuredNameView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                    "INSURANCE_ONBOARDING" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceOnboardingView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                    "INSURANCE_AGENT_PHONE" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceagentPhoneView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status

                        )
                    }
                    "INSURANCE_UPLOAD_PHOTO" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceCOIView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                    "INSURANCE_POLICY_EXPIRATION_DATE" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insuranceExpirationView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                    "INSURANCE_POLICY_NUMBER" ->
                    {
                        AppTracking.AccountMenu.LiabilityInsurance.insurancePolicyNumView(
                            "R.layout.fragment_insurance_flow_container",
                            AppTracking.AccountMenu.Verifications.clickSource,
                            status
                        )
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * Turns a verification entry into display text; position must be a valid index whenever the
     * currentVerification list is non-null, or get throws.
     */
    fun getVerificationStatus(
        verificationType: VerificationType?,
        position: Int
    ): String {
        val currentVerification = verificationType?.currentVerification?.get(position)
        val status = currentVerification?.status
        val slug = verificationType?.slug

        // SSN entries use their own wording: Rejected gives Failed, Valid gives Verified, and any
        // other status is shown as is, or N/A when null.
        if (slug == "ssn_verification") {
            return when (status) {
                "Rejected" -> "Failed"
                "Needs Approval" -> "Pending"
                "Valid" -> "Verified"
                "Invalid" -> "Not Started"
                else -> {
                    currentVerification?.status ?: "N/A"
                }
            }
        } else {
            // For other slugs, Needs Approval becomes Pending and Valid becomes Approved unless
            // its notify date has passed; any other status is returned unchanged, or N/A when
            // null.
            if (status == "Needs Approval") {
                return "Pending"
            } else if (status == "Valid") {
                // For example, a Valid entry whose notify date is before today shows "Expiring
                // soon"; a null or missing notify date keeps it Approved.
                val isExpiringSoon = notifyDateHasPassed(currentVerification?.notifyDate)

                return if (isExpiringSoon) "Expiring soon" else "Approved"
            }
            return status ?: "N/A"
        }
    }

    /**
     * The parsed date is midnight at the start of that day in the default time zone, so the notify
     * day itself counts as passed from midnight on. An unparseable string throws out of this
     * method.
     */
    private fun notifyDateHasPassed(notifyDate: String?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = notifyDate?.let { sdf.parse(it) }
        return date != null && Date().after(date)
    }

    /**
     * Builds the landing label: license rows show state and status, the three listed slugs show
     * status only, and any other slug gives "".
     */
    fun getVerificationLabelBasedOnSlug(
        context: Context,
        verificationType: VerificationType?,
        position: Int,
        status: String
    ): String {
        // Same index rule as getVerificationStatus: position must be valid when the list is
        // non-null.
        val currentVerification = verificationType?.currentVerification?.get(position)
        val slug = verificationType?.slug

        when (slug) {
            "license" -> {
                val state = currentVerification?.state ?: "N/A"
                return context.getString(R.string.verification_landing_stateandstatus, state, status)
            }

            "insurance", "background_check", "ssn_verification" -> {
                return context.getString(R.string.verification_landing_statusonly, status)
            }

            else -> {
                return ""
            }
        }
    }

    /**
     * Copies the picked content into openFile, choosing the copy method by the resolved content
     * type; errors from the copy methods propagate to the caller.
     */
    fun saveVerificationContentToFile(uri: Uri?, context: Context, openFile: File) {
        val contentType = uri?.getContentType(context)
        CLog.out.println(
            "saveVerificationContentToFile - Content type: $contentType, File: ${openFile.absolutePath}"
        )

        // Types match exactly, so PDFs are copied byte for byte, PNG is kept as PNG, and any other
        // or null type is decoded as an image and written as JPEG. A null uri ends in the image
        // branch, where uri!! throws.
        when (contentType) {
            "application/pdf" -> {
                saveContentPDFInFile(context, uri, openFile)
            }

            "image/jpeg" -> {
                saveContentImageInFile(context, uri, openFile, Bitmap.CompressFormat.JPEG)
            }

            "image/png" -> {
                saveContentImageInFile(context, uri, openFile, Bitmap.CompressFormat.PNG)
            }

            "image/*" -> {
                saveContentImageInFile(context, uri, openFile, Bitmap.CompressFormat.JPEG)
            }

            else -> {
                CLog.out.println(
                    "saveVerificationContentToFile - Unknown content type: $contentType, treating as image"
                )
                saveContentImageInFile(context, uri, openFile, Bitmap.CompressFormat.JPEG)
            }
        }

        // Only logs the outcome; the caller gets no return value and must check the file itself.
        if (openFile.exists()) {
            CLog.out.println(
                "saveVerificationContentToFile - File created successfully: ${openFile.absolutePath}, size: ${openFile.length()}"
            )
        } else {
            CLog.out.println(
                "saveVerificationContentToFile - ERROR: File was not created: ${openFile.absolutePath}"
            )
        }
    }

    /**
     * Decodes the image in two passes to bound memory, writes it in the given format and always
     * closes the stream and recycles the bitmap. Errors are logged and rethrown.
     */
    fun saveContentImageInFile(
        context: Context,
        uri: Uri?,
        openFile: File,
        compressFormat: Bitmap.CompressFormat
    ) {
        val startTime = System.currentTimeMillis()
        var outputStream: FileOutputStream? = null
        var resizedBitmap: Bitmap? = null

        try {
            CLog.out.println("saveContentImageInFile - Starting image processing...")

            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options().apply {
                // This pass allocates no pixels and returns no bitmap; it only fills outWidth and
                // outHeight for calculateInSampleSize.
                inJustDecodeBounds = true
            }

            // The first pass consumes its stream, which is why the second decode below opens a new
            // one.
            context.contentResolver.openInputStream(uri!!)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            // Calculate inSampleSize for memory-efficient loading
            val inSampleSize = calculateInSampleSize(options, 1200, 800)
            // Size and colour settings for the real decode; RGB_565 uses two bytes per pixel.
            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                inJustDecodeBounds = false
                // Use a lower quality decoding to save memory
                inPreferredConfig = Bitmap.Config.RGB_565
                inDither = false
                // Use a smaller temp buffer
                inTempStorage = ByteArray(16 * 1024) // 16KB buffer
            }

            // A null stream or failed decode becomes an exception, which the catch logs and
            // rethrows, and the finally still runs.
            resizedBitmap =
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, decodeOptions)
                } ?: throw Exception("Failed to decode image")

            outputStream = FileOutputStream(openFile)
            // JPEG is written at quality 70; PNG is lossless, so its 100 only matters to the call
            // signature.
            val compressionQuality = if (compressFormat == Bitmap.CompressFormat.PNG) 100 else 70
            resizedBitmap.compress(compressFormat, compressionQuality, outputStream)
            outputStream.flush()

            val endTime = System.currentTimeMillis()
            CLog.out.println(
                "saveContentImageInFile - Image saved successfully in ${endTime - startTime}ms: ${openFile.absolutePath}, size: ${openFile.length()}"
            )

        } catch (e: Exception) {
            CLog.out.println("saveContentImageInFile - Error: ${e.message}")
            // Rethrown so the caller sees the failure; openFile may already exist, partly written.
            throw e
        } finally {
            // Cleanup errors are logged and swallowed, so they never hide the original exception.
            try {
                outputStream?.close()
                resizedBitmap?.recycle()
            } catch (e: Exception) {
                CLog.out.println("saveContentImageInFile - Error during cleanup: ${e.message}")
            }
        }
    }

    /**
     * Picks a power-of-two sample size from 1, 2, 4 or 8 for a target of 1200 by 800. A 4000x3000
     * image starts at 4, since it is over twice the target, and halves of 2000 and 1500 divided by
     * 4 fall below the target, giving 1000x750. A 20000x15000 image climbs to 16 and is capped to
     * 8.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        // Start higher for images more than twice the requested size
        var inSampleSize = if (height <= reqHeight * 2 && width <= reqWidth * 2) 1 else 4

        // Images within the target, including failed bounds decodes where both sizes are -1, skip
        // the loop and keep the starting value, 1 for those.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Doubles while both halved sides, divided by the current value, still reach the
            // target, so neither side of the result ends up much below it.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        // Ensure we don't sample too much
        if (inSampleSize > 8) {
            // Caps very large images at 8, so the decoded bitmap can stay larger than the target.
            inSampleSize = 8
        }

        CLog.out.println(
            "calculateInSampleSize - Original: ${width}x${height}, Sample size: $inSampleSize, Final size: ${width / inSampleSize}x${height / inSampleSize}"
        )
        return inSampleSize
    }

    /**
     * Copies the PDF bytes unchanged, reading the whole file into memory first.
     */
    private fun saveContentPDFInFile(context: Context, uri: Uri?, openFile: File) {
        val sourceInputStream = uri?.let { context.contentResolver.openInputStream(it) }
        val bytes = sourceInputStream?.use {
            it.readBytes()
        }
        // The output file is opened, and so created or emptied, before bytes is checked; a null
        // uri or stream leaves an empty file and then the !! throws.
        FileOutputStream(openFile).use { fos ->
            fos.write(bytes!!)
            fos.flush()
        }
    }

    // Reports a failed S3 upload to the given live data
    private fun getS3UploadExceptionHandler(productData: MutableLiveData<ArrayList<String>>): CoroutineExceptionHandler {
        // An empty list is what observers receive when the upload coroutine throws; the exception
        // itself is only logged.
        return CoroutineExceptionHandler { _, exception ->
            CLog.out.println("$TAG - S3 upload failed: ${exception.message}")
            productData.postValue(ArrayList())
        }
    }
}
