/*
 * Loads a therapist's performance figures (earnings, bookings, ratings, rates, early cancellations
 * and all-time totals) from SootheRepository and PerformanceAPIHelper, and publishes each figure
 * into its own LiveData for the screen. Before a request, a loader may swap the target LiveData
 * for a new one, then captures that instance and delivers the result into it. A caller must
 * therefore call the loader first and then read the getter to observe that request's result.
 * Repository requests run on an IO scope under a SupervisorJob, each with its own exception
 * handler. The older summary screen runs on viewModelScope instead.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.performance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.EarningsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.NewBookingResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.performance.model.Performance
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.PerformanceAPIHelper
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.Result
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PerformanceViewModel(
    private val sootheRepository: SootheRepository,
    private val performanceAPIHelper: PerformanceAPIHelper
) : RootViewModel() {
    /**
     * Used as the tag passed to getDefaultExceptionHandler; it falls back to a fixed string when
     * the class has no simple name.
     */
    private val TAG = this::class.simpleName ?: "PerformanceViewModel.kt"
    /**
     * A SupervisorJob lets a failed child fail alone, so the other requests keep running and each
     * failure goes to the handler given to its own launch.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * The repository calls run directly in these IO coroutines, so their results are delivered
     * with postValue, which does not require the main thread.
     */
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * These fields are var because the loaders replace them, and each getter returns whichever
     * instance is current. An observer attached before a replacement keeps the old instance and
     * receives no later results.
     */
    private var mNewBookingsInfoData = MutableLiveData<ServiceResponse<Any>>()
    private var mNewEarningsInfoData = MutableLiveData<ServiceResponse<Any>>()
    private var mNewRatingsInfoData = MutableLiveData<ServiceResponse<Any>>()
    private var mNewReliabilityRateData = MutableLiveData<ServiceResponse<Any>>()
    private var mSpecialRequestRateData = MutableLiveData<ServiceResponse<Any>>()
    private var mEarlyCancellationsData = MutableLiveData<ServiceResponse<Any>>()
    private var mTotalBookingsNumber = MutableLiveData<Int?>()
    private var mTotalEarnings = MutableLiveData<Float?>()

    /**
     * The shown code only ever posts true here and never resets or replaces this field. Because
     * LiveData dispatches every post, each completed sequence notifies observers with true again.
     */
    private var mNewPerformanceDataFinished = MutableLiveData<Boolean?>()

    /**
     * Holds the outer coroutine of the latest sequence. Each call overwrites it without cancelling
     * the previous job, so two sequences can run at the same time.
     */
    var mainPerformanceJob: Job? = null

    val newBookingsInfoResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mNewBookingsInfoData

    val earningsInfoResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mNewEarningsInfoData

    val ratingsInfoResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mNewRatingsInfoData

    val reliabilityRateResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mNewReliabilityRateData

    val specialRequestRateResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mSpecialRequestRateData

    val earlyCancellationsResponse: MutableLiveData<ServiceResponse<Any>>
        get() = mEarlyCancellationsData

    /**
     * The totals ignore the selected range. They read as null until a sequence loads them, and are
     * set to null after a failed load.
     */
    val totalBookingsNumberResponse: MutableLiveData<Int?>
        get() = mTotalBookingsNumber

    val totalEarningsResponse: MutableLiveData<Float?>
        get() = mTotalEarnings

    val newPerformanceDataFinishedState: MutableLiveData<Boolean?>
        get() = mNewPerformanceDataFinished

    /**
     * Refreshes every figure for the given range and page. One outer coroutine runs eight requests
     * in a fixed order, launching each on coroutineIOScope and awaiting it with join() before the
     * next one starts.
     */
    fun getNewPerformanceData(startDate: String?, endDate: String?, page: Int) {
        // A LiveData that has observers or already holds a value is replaced, so this request's
        // result lands in an empty instance. One with no observers and no value is reused as it
        // is.
        if (mNewBookingsInfoData.hasActiveObservers() || mNewBookingsInfoData.value != null) {
            mNewBookingsInfoData = MutableLiveData()
        }
        if (mNewEarningsInfoData.hasActiveObservers() || mNewEarningsInfoData.value != null) {
            mNewEarningsInfoData = MutableLiveData()
        }
        if (mNewRatingsInfoData.hasActiveObservers() || mNewRatingsInfoData.value != null) {
            mNewRatingsInfoData = MutableLiveData()
        }
        if (mNewReliabilityRateData.hasActiveObservers() || mNewReliabilityRateData.value != null) {
            mNewReliabilityRateData = MutableLiveData()
        }
        if (mSpecialRequestRateData.hasActiveObservers() || mSpecialRequestRateData.value != null) {
            mSpecialRequestRateData = MutableLiveData()
        }
        if (mEarlyCancellationsData.hasActiveObservers() || mEarlyCancellationsData.value != null) {
            mEarlyCancellationsData = MutableLiveData()
        }
        if (mTotalBookingsNumber.hasActiveObservers() || mTotalBookingsNumber.value != null) {
            mTotalBookingsNumber = MutableLiveData()
        }
        if (mTotalEarnings.hasActiveObservers() || mTotalEarnings.value != null) {
            mTotalEarnings = MutableLiveData()
        }
        // Each step posts to the instance taken here, even when a later call has swapped the field
        // before that step runs.
        val bookingsData = mNewBookingsInfoData
        val earningsData = mNewEarningsInfoData
        val ratingsData = mNewRatingsInfoData
        val reliabilityRateData = mNewReliabilityRateData
        val specialRequestRateData = mSpecialRequestRateData
        val earlyCancellationsData = mEarlyCancellationsData
        val totalBookingsNumber = mTotalBookingsNumber
        val totalEarnings = mTotalEarnings
        // The steps are children of viewModelJob, not of this outer job. join() returns normally
        // even when a step failed, because that step's exception went to its own handler, so later
        // steps still run.
        this.mainPerformanceJob = coroutineIOScope.launch {

            // Earnings for the requested range come first. getDefaultExceptionHandler receives the
            // same captured LiveData, together with TAG.
            coroutineIOScope.launch(getDefaultExceptionHandler(earningsData, TAG)) {
                earningsData.postValue(
                    sootheRepository.getEarningsInfo(
                        startDate,
                        endDate,
                        page
                    )
                )
            }.join()

            // Null dates with page 1 give an unfiltered query. Only the count is kept for the
            // total. On failure this step and the next post null.
            coroutineIOScope.launch(CoroutineExceptionHandler { _, _ -> totalBookingsNumber.postValue(null) }) {
                val response = sootheRepository.getBookingsInfo(null, null, 1)
                // Null data gives a null count. Data of any other type makes the cast throw, and
                // the handler then posts null.
                val parsedResponse = response.data as NewBookingResponse?
                totalBookingsNumber.postValue(parsedResponse?.count)
            }.join()

            // Follows the same pattern for all-time earnings: totalAmount is converted with
            // toFloat(), and either null data or a null totalAmount posts null.
            coroutineIOScope.launch(CoroutineExceptionHandler { _, _ -> totalEarnings.postValue(null) }) {
                val response = sootheRepository.getEarningsInfo(null, null, 1)
                val parsedResponse = response.data as EarningsResponse?
                totalEarnings.postValue(parsedResponse?.totalAmount?.toFloat())
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(bookingsData, TAG)) {
                bookingsData.postValue(
                    sootheRepository.getBookingsInfo(
                        startDate,
                        endDate,
                        page
                    )
                )
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(ratingsData, TAG)) {
                ratingsData.postValue(sootheRepository.getRatingInfo(startDate, endDate, page))
            }.join()

            // Early cancellations, reliability and special requests take no dates or page, so
            // these three do not follow the chosen range.
            coroutineIOScope.launch(getDefaultExceptionHandler(earlyCancellationsData, TAG)) {
                earlyCancellationsData.postValue(sootheRepository.getEarlyCancellations())
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(reliabilityRateData, TAG)) {
                reliabilityRateData.postValue(sootheRepository.getReliabilityRateInfo())
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(specialRequestRateData, TAG)) {
                specialRequestRateData.postValue(sootheRepository.getSpecialRequestInfo())
            }.join()

            // Posted after the last join, so it fires whatever each step's outcome was. It goes to
            // the field directly rather than to a captured instance.
            mNewPerformanceDataFinished.postValue(true)
        }

    }

    /**
     * A lighter refresh when the date changes: it loads earnings, bookings and ratings for the
     * range in that order, then posts the same finished flag. Only bookings and earnings may be
     * swapped here. Ratings posts into its current instance, which existing observers of
     * ratingsInfoResponse already hold.
     */
    fun getDynamicPerformanceInfoPerDate(startDate: String?, endDate: String?, page: Int) {
        if (mNewBookingsInfoData.hasActiveObservers() || mNewBookingsInfoData.value != null) {
            mNewBookingsInfoData = MutableLiveData()
        }
        if (mNewEarningsInfoData.hasActiveObservers() || mNewEarningsInfoData.value != null) {
            mNewEarningsInfoData = MutableLiveData()
        }
        val bookingsData = mNewBookingsInfoData
        val earningsData = mNewEarningsInfoData
        val ratingsData = mNewRatingsInfoData

        this.mainPerformanceJob = coroutineIOScope.launch {

            coroutineIOScope.launch(getDefaultExceptionHandler(earningsData, TAG)) {
                earningsData.postValue(
                    sootheRepository.getEarningsInfo(
                        startDate,
                        endDate,
                        page
                    )
                )
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(bookingsData, TAG)) {
                bookingsData.postValue(
                    sootheRepository.getBookingsInfo(
                        startDate,
                        endDate,
                        page
                    )
                )
            }.join()

            coroutineIOScope.launch(getDefaultExceptionHandler(ratingsData, TAG)) {
                ratingsData.postValue(sootheRepository.getRatingInfo(startDate, endDate, page))
            }.join()

            mNewPerformanceDataFinished.postValue(true)
        }

    }

    /**
     * A single earnings request that is neither stored in mainPerformanceJob nor awaited, so
     * nothing signals its end except the posted value itself.
     */
    fun getEarningsInfo(startDate: String?, endDate: String?, page: Int) {
        if (mNewEarningsInfoData.hasActiveObservers() || mNewEarningsInfoData.value != null) {
            mNewEarningsInfoData = MutableLiveData()
        }

        val data = mNewEarningsInfoData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                sootheRepository.getEarningsInfo(
                    startDate,
                    endDate,
                    page
                )
            )
        }
    }

    /**
     * Works the same way as getEarningsInfo, but for ratings.
     */
    fun getRatingInfo(startDate: String?, endDate: String?, page: Int) {
        if (mNewRatingsInfoData.hasActiveObservers() || mNewRatingsInfoData.value != null) {
            mNewRatingsInfoData = MutableLiveData()
        }

        val data = mNewRatingsInfoData
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            data.postValue(sootheRepository.getRatingInfo(startDate, endDate, page))
        }
    }


    /**
     * Holds a status, the data and an error for the older screen. It is replaced like the other
     * fields, so read it through getPerformanceDataResponse after each load.
     */
    private var mPerformanceData: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()

    /**
     * The older performance screen: one summary (earnings, reviews, rates, event log) from the
     * given date, or for all time, published into one LiveData that is replaced once used.
     */
    fun getPerformanceDataByDate(date: String, reviewPage: Int, earningsPage: Int) =
        loadPerformanceData { performanceAPIHelper.getPerformanceDataByDate(date, reviewPage, earningsPage) }

    fun getAllPerformanceData(reviewPage: Int, earningsPage: Int) =
        loadPerformanceData { performanceAPIHelper.getAllPerformanceData(reviewPage, earningsPage) }

    /**
     * Runs on viewModelScope, whose dispatcher is the main thread, so it assigns value directly
     * instead of posting.
     */
    private fun loadPerformanceData(request: suspend () -> Result<Performance?, CustomError, Boolean>) {
        if (mPerformanceData.hasActiveObservers() || mPerformanceData.value != null) {
            mPerformanceData = MutableLiveData()
        }
        val data = mPerformanceData
        viewModelScope.launch {
            val result = request()
            // A true status gives SUCCESS with onSuccess and a CustomError built from two nulls. A
            // false status gives FAILURE with null data and onError, so observers branch on the
            // first element.
            data.value = if (result.status) {
                CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.SUCCESS, result.onSuccess, CustomError(null, null))
            } else {
                CustomTripleTuple(GlobalConstants.LiveDataMapperStatus.FAILURE, null, result.onError)
            }
        }
    }

    /**
     * Returns the instance that is current at the moment of the call, typed read-only.
     */
    fun getPerformanceDataResponse(): LiveData<CustomTripleTuple<Any>> = mPerformanceData

    override fun onCleared() {
        super.onCleared()
        // cancelChildren cancels every coroutine on coroutineIOScope but leaves viewModelJob
        // itself active. Work on viewModelScope is cancelled separately by the framework.
        viewModelJob.cancelChildren()
    }
}
