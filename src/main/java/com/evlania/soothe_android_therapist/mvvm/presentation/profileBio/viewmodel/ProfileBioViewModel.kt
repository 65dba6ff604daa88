/*
 * Loads profile interests, tones, enabled specialties and generated bios from SootheRepository,
 * and submits a bio for review, all on an IO coroutine scope. Each result goes to its own
 * LiveData. Each call may swap in a fresh LiveData first, then binds its launch and exception
 * handler to the instance current at that moment. The mutable request fields are read inside the
 * coroutines, so their values when those coroutines run are what gets sent. Two helpers turn
 * fetched specialties and interests into grouped lists of unselected choices.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.profile.model.ProfileBioRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.SpecialtyInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.TemporalTone
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProProfileRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.ProfileInterest
import com.evlania.soothe_android_therapist.mvvm.presentation.profileBio.model.api.Speciality
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.verifications.ProSpecialty
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ProfileBioViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {
    /**
     * Falls back to the literal name when simpleName is null, as it is for anonymous classes.
     */
    private val TAG = this::class.simpleName ?: "ProfileBioViewModel.kt"

    /**
     * Read by getProfileBioGenerated inside its coroutine, so set or change it before calling that
     * method.
     */
    var proProfileRequest = ProProfileRequest(ProProfileRequestBody())

    /**
     * updateGeneratedBios clears and refills this same list instead of replacing it, so other
     * holders of this reference see the new bios.
     */
    var generatedBiosList = arrayListOf<String>()

    var tonesListSaved = arrayListOf<TemporalTone>()

    /**
     * Sent as it stands by submitBioForReview, so fill it in before calling that method.
     */
    var profileBioSubmissionRequest = ProfileBioRequest("pending", "")

    /**
     * Used to cancel all running coroutines inside the ViewModel
     */
    private val viewModelJob = Job()
    /**
     * Joining viewModelJob lets onCleared cancel every coroutine launched here in one call.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    private var mProfileInterestLiveData = MutableLiveData<ServiceResponse<Any>>()
    /**
     * The getter returns whatever instance the backing field holds now. After getProfileInterests
     * swaps instances, an observer attached to the old one gets nothing new, so callers should
     * read this property again after each fetch.
     */
    val profileInterestResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mProfileInterestLiveData

    private var mProSpecialities = MutableLiveData<ServiceResponse<Any>>()
    val proSpecialitiesResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mProSpecialities

    private var mProfileTonesLiveData = MutableLiveData<ServiceResponse<Any>>()
    val profileTonesResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mProfileTonesLiveData

    private var mProfileBioAIData = MutableLiveData<ServiceResponse<Any>>()
    val profileGenAIBioResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mProfileBioAIData

    private var mSubmitBioForReview = MutableLiveData<ServiceResponse<Any>>()
    /**
     * Same as the other getters: re-read it after submitBioForReview, because that call may
     * install a new instance.
     */
    fun submitBioForReviewResponse(): MutableLiveData<ServiceResponse<Any>> = mSubmitBioForReview

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops the running coroutines but leaves viewModelJob itself active.
        viewModelJob.cancelChildren()
    }

    fun updateGeneratedBios(reGeneratedBios: ArrayList<String>) {
        generatedBiosList.clear()
        generatedBiosList.addAll(reGeneratedBios)
    }

    /**
     * Call interest async function and update livedata object
     */
    fun getProfileInterests() {
        // A fresh instance is made only when both conditions hold. If no value was posted yet, or
        // nothing observes it, the old instance is reused and the new result overwrites its value.
        if (mProfileInterestLiveData.value != null
            && mProfileInterestLiveData.hasObservers()
        ) {
            mProfileInterestLiveData = MutableLiveData()
        }
        // The exception handler and the result are bound to the LiveData instance current at
        // launch, so a failure or a result is reported there.
        val data = mProfileInterestLiveData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getInterests())
        }
    }

    /**
     * Call tones async function and update livedata object
     */
    fun getProfileTones(
    ) {
        if (mProfileTonesLiveData.value != null
            && mProfileTonesLiveData.hasObservers()
        ) {
            mProfileTonesLiveData = MutableLiveData()
        }
        val data = mProfileTonesLiveData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getProfileTones()
            )
        }
    }

    fun getSpecialitiesEnabled(
    ) {
        if (mProSpecialities.value != null
            && mProSpecialities.hasObservers()
        ) {
            mProSpecialities = MutableLiveData()
        }
        val data = mProSpecialities
        // User.currentUserId is read when the coroutine runs, not when this method is called.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.fetchProSpecialties(
                    User.currentUserId
                )
            )
        }
    }

    /**
     * Call generated bio async function and update livedata object
     */
    fun getProfileBioGenerated(
    ) {
        if (mProfileBioAIData.value != null
            && mProfileBioAIData.hasObservers()
        ) {
            mProfileBioAIData = MutableLiveData()
        }
        val data = mProfileBioAIData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getProfileBioGenerated(
                    proProfileRequest
                )
            )
        }
    }

    fun submitBioForReview(
    ) {
        // Unlike the fetch methods, this uses OR and counts only active observers. Any earlier
        // result therefore forces a fresh instance, and a previous submission's outcome is not
        // replayed to new observers.
        if (mSubmitBioForReview.hasActiveObservers() ||
            mSubmitBioForReview.value != null
        ) {
            mSubmitBioForReview = MutableLiveData()
        }
        val data = mSubmitBioForReview
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.submitBioForReview(
                    User.currentUserId,
                    profileBioSubmissionRequest
                )
            )
        }
    }

    /**
     * Keeps only active specialties. A null list gives an empty result. Example: [A(active),
     * B(inactive)] becomes [Speciality(A)].
     */
    fun getServicesEnabled(specialitiesList: ArrayList<ProSpecialty>?): ArrayList<Speciality> {
        val temporalList = arrayListOf<Speciality>()
        if (specialitiesList != null) {
            // Every Speciality built here has active set to true, because inactive ones were
            // filtered out first.
            temporalList.addAll(specialitiesList.filter { it.active }.map {
                Speciality(
                    it.id,
                    it.name,
                    it.active
                )
            })
        }
        return temporalList
    }

    fun createListOfInterestsPerSpeciality(
        interestsList: ArrayList<ProfileInterest>,
        specialitiesList: ArrayList<Speciality>?
    ): ArrayList<SpecialtyInterest> {
        val temporalSpecialtyList = arrayListOf<SpecialtyInterest>()
        // A null or all-inactive specialty list adds no groups here, but the fun group below is
        // still appended. Example: active X with id 1, inactive Y with id 2; interests a
        // (specialityId 1), b (specialityId 2), c (kind "fun"). The result is [X:[a], Just for
        // Fun:[c]], and b is dropped.
        specialitiesList?.filter { it.specialtyActive }?.forEach { specialty ->
            temporalSpecialtyList
                .add(
                    SpecialtyInterest(
                        specialty.specialtyKind,
                        ArrayList(
                            interestsList.filter { it.specialityId == specialty.specialtyId }
                                .map {
                                    // Every interest starts unselected, so earlier selections are
                                    // not carried over.
                                    TemporalInterest(
                                        it.id,
                                        it.name,
                                        false
                                    )
                                })
                    )
                )
        }
        // The fun group always comes last and is added even when it is empty. An interest that
        // matches both a specialty and "fun" shows up in both groups.
        temporalSpecialtyList
            .add(
                SpecialtyInterest(
                    "Just for Fun",
                    ArrayList(interestsList.filter { it.kind == "fun" }
                        .map {
                            TemporalInterest(
                                it.id,
                                it.name,
                                false,
                                "fun",
                            )
                        })
                )
            )
        // Returns a new ArrayList holding the same groups.
        return ArrayList(temporalSpecialtyList)
    }
}
