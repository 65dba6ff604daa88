/*
 * Drives the therapist availability screens. It builds request bodies for weekly general
 * availability and for instant-confirm (IC) blocks, sends them through SootheRepository on an IO
 * coroutine scope, and posts each result to a LiveData the UI observes. IC calls post the
 * repository's ServiceResponse as it comes. General-availability calls wrap the result in a
 * CustomTripleTuple that holds a day-keyed map parsed from the JSON. Before a request, the target
 * MutableLiveData may be replaced by a fresh instance, so the UI has to read the public getter
 * again after starting a call. UI-set selection flags feed the two save-button LiveData.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.custom.CustomAlertDialog
import com.evlania.soothe_android_therapist.interfaces.MessageCallback
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.Availability
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.availabilityRequest.AvailabilityTimeFrame
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.ICMultiDaysTimes
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.MultiDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.MultiDayContinuousAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.SingleDayContinuousAvailabilityRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.SingleDayContinuousAvailabilityRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequest
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.UpdateICSettingsRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.networkUtils.CustomError
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * All network work goes through the injected repository. Every request launched here is a child of
 * viewModelJob, so onCleared can stop the ones still running.
 */
@Suppress("UNCHECKED_CAST")
class AvailabilitySharedViewModel(private val mSootheRepository: SootheRepository) : RootViewModel() {

    //region ============================================Fields============================================
    private val TAG = this::class.simpleName ?: "AvailabilitySharedViewModel.kt"

    /**
     * These are the per-day JSON keys read by parseAvailabilityJson. The order matters: index 0 is
     * compared against to decide whether a parsed time becomes the start or the end.
     */
    private val startEndKeys = arrayOf("start_time", "end_time")

    /**
     * The UI sets these five flags. checkApptTypeSaveButtonStatus reads minAdvanceNotice,
     * allowCouplesMassage and sessionLength. checkGeneralSetupSaveButtonStatus reads appttypes and
     * locationBundle.
     */
    var minAdvanceNoticeSelected: Boolean = false
    var allowCouplesMassageSelected: Boolean = false
    var sessionLengthSelected: Boolean = false
    var appttypesSelected: Boolean = false
    var locationBundleSelected: Boolean = false


    /**
     * This is the result target for updateICSettings, createUpdateSingleContinuousBundle,
     * getContinuousBooking and deleteICBlock. It is a var because checkAndClearAvailabilityData
     * may swap it for a new instance.
     */
    private var mAvailabilityData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()
    /**
     * This is the result target for getAvailabilities and postGeneralAvailabilities. Its response
     * is a LinkedHashMap of day name to Availability, or null on failure.
     */
    private var mGeneralOffData: MutableLiveData<CustomTripleTuple<Any>> = MutableLiveData()
    /**
     * This is the result target for postICMultiDaysAvailability only. That method clears it inline
     * before each request.
     */
    private var mPostICMultiDaysData: MutableLiveData<ServiceResponse<Any>> = MutableLiveData()

    /**
     * Starts false and changes only in checkApptTypeSaveButtonStatus. The public LiveData view
     * keeps the UI from writing to it.
     */
    private var mApptTypeSaveButton = MutableLiveData<Boolean>(false)
    val apptTypeSaveButtonStatus: LiveData<Boolean> get() = mApptTypeSaveButton

    private var mGeneralSetupSaveButton = MutableLiveData<Boolean>(false)
    val generalSetupSaveButtonStatus: LiveData<Boolean> get() = mGeneralSetupSaveButton


    /**
     * Each getter returns whatever instance the field holds at that moment. An observer attached
     * before a request replaced the field keeps the old instance and will not receive the new
     * result.
     */
    val generalOffersResponse: LiveData<CustomTripleTuple<Any>>
        get() = mGeneralOffData

    val availabilityResponse: LiveData<ServiceResponse<Any>>
        get() = mAvailabilityData

    val postICMultiDaysDataResponse: LiveData<ServiceResponse<Any>>
        get() = mPostICMultiDaysData

    /**
     * The getter hands out this same list object. setMultiDayTimesArray refills it, and
     * postICMultiDaysAvailability puts it into its request body.
     */
    private val mMultiDayTimesArray = ArrayList<ICMultiDaysTimes>()
    val multiDayTimesArray: ArrayList<ICMultiDaysTimes> get() = mMultiDayTimesArray

    /**
     * This is the parent job for every launch. Because the scope runs on Dispatchers.IO, results
     * leave the coroutines through postValue rather than setValue.
     */
    private val viewModelJob: CompletableJob = Job()
    private val coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    //end region

    //region Flags

    fun resetICFlags(){
        // Only the flags are cleared here. The save-button LiveData keep their values until a
        // check method runs again.
        minAdvanceNoticeSelected = false
        allowCouplesMassageSelected = false
        sessionLengthSelected = false
        appttypesSelected = false
        locationBundleSelected = false
    }

//end region

    //region Set multi day times array
    fun setMultiDayTimesArray(times: ArrayList<Availability>?) {
        // The list is cleared first, so each call replaces its contents instead of appending. A
        // null list leaves it empty.
        mMultiDayTimesArray.clear()
        // Locale.US keeps the AM/PM marker and the digits fixed whatever the device language. For
        // example, a 14:05 start prints its time part as "2:05 PM" here and as "14:05" with the
        // 24-hour formatter.
        val formatterAMPM = DateTimeFormat.forPattern("yyyy-MM-dd h:mm aa").withLocale(Locale.US)
        val formatter24Hour = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.US)

        times?.forEach {

            // Both fields of an item read the same device 12/24-hour setting, so a start and its
            // end always share one format.
            mMultiDayTimesArray.add(
                ICMultiDaysTimes(
                    if (android.text.format.DateFormat.is24HourFormat(SootheApplication.appContext)){
                        // The START and END sections of each Availability give the two DateTimes
                        // printed into one ICMultiDaysTimes entry.
                        formatter24Hour.print(it.getDateTime(Availability.TIME_SECTION.START))
                    }else{
                        formatterAMPM.print(it.getDateTime(Availability.TIME_SECTION.START))
                    }
                    ,
                    if (android.text.format.DateFormat.is24HourFormat(SootheApplication.appContext)){
                        formatter24Hour.print(it.getDateTime(Availability.TIME_SECTION.END))
                    }else{
                        formatterAMPM.print(it.getDateTime(Availability.TIME_SECTION.END))
                    }
                )
            )
        }
    }
    //endregion

    //region Custom DateTime
    fun getCustomDateTime(hourOfDay: Int = 0, minOfHour: Int = 0, secondOfMin: Int = 0, millisOfSecond: Int = 0): DateTime {
        // DateTime() is the current instant in the default zone. Its date is kept and only the
        // time fields are replaced. The defaults give today at midnight, and getCustomDateTime(9,
        // 30) gives today at 09:30:00.000.
        return DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minOfHour).withSecondOfMinute(secondOfMin).withMillisOfSecond(millisOfSecond)
    }
    //endregion

    //region ==========================Check selected fields======================
    fun checkGeneralSetupSaveButtonStatus() {
        //check to any false status
        if (appttypesSelected && locationBundleSelected) {
            // This uses setValue, so the method has to run on the main thread.
            mGeneralSetupSaveButton.value = true
        } else {
            mGeneralSetupSaveButton.value = false
        }
    }

    /**
     * The flags must be set before this is called, because it only reads them. Afterwards,
     * apptTypeSaveButtonStatus tells observers the result.
     */
    fun checkApptTypeSaveButtonStatus() {
        //check to any false status
        if (minAdvanceNoticeSelected && allowCouplesMassageSelected && sessionLengthSelected) {
            // The button is on only while all three settings are chosen.
            mApptTypeSaveButton.value = true
        } else {
            mApptTypeSaveButton.value = false
        }
    }
    //endregion

    //region =======================Request Functions=============================

    private fun checkAndClearAvailabilityData() {
        // A LiveData re-delivers its latest value to new observers. Swapping in an empty instance
        // when the current one is observed or already holds a value keeps a screen from seeing the
        // previous request's result. An untouched, unobserved instance is reused.
        if (mAvailabilityData.hasActiveObservers() || mAvailabilityData.value != null) {
            mAvailabilityData = MutableLiveData()
        }
    }

    private fun checkAndClearGeneralOffData() {
        if (mGeneralOffData.hasActiveObservers() || mGeneralOffData.value != null) {
            mGeneralOffData = MutableLiveData()
        }
    }

    //region ===================== Instant Confirm Update  Settings ==============================
    fun updateICSettings(minLength: Int, maxLength: Int, advanceNotice: Int, allowCouples: Boolean, bundlesID: List<Int>) {
        // The swap must happen before `data` is captured below, or the result would go to the
        // replaced instance.
        checkAndClearAvailabilityData()

        // The body fields are minimum length, maximum length, advance notice, couples flag and
        // bundle IDs, in that order, and they are sent as given.
        val icBlockRequest = UpdateICSettingsRequest(
            updateICSettingsRequestBody = UpdateICSettingsRequestBody(
                minLength, maxLength, advanceNotice, allowCouples, bundlesID
            )
        )

        // Capturing the field in a local ties the coroutine to the instance that was current at
        // launch. A later call that swaps mAvailabilityData does not redirect this result.
        val data = mAvailabilityData
        // The target LiveData and TAG are passed to getDefaultExceptionHandler, which is attached
        // to this launch.
        coroutineIOScope.launch(context = getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                mSootheRepository.updateICSettings(
                    User.currentUserId
                    , icBlockRequest
                )
            )
        }
    }
    //endregion


    //region ========================== Instant Confirm Create / Update Single block ==============================
    fun createUpdateSingleContinuousBundle(
        icblockID: Int?
        , icBlockSettings: InstantConfirmBlock?
        , startTime: String
        , endTime: String
        , accept: Boolean
    ) {
        // The live field is swapped before the request is built, the same way updateICSettings
        // does it.
        checkAndClearAvailabilityData()
        // Missing settings fall back to 0 for the numbers, false for couples and an empty bundle
        // list. Null IDs are dropped from the list. The accept flag is true only when the argument
        // is true and the current user's icAcceptedTerms is true, so a null user sends false.
        val icBlockRequest = SingleDayContinuousAvailabilityRequest(
            singleDayContinuousAvailabilityRequestBody = SingleDayContinuousAvailabilityRequestBody(
                icBlockSettings?.minSessionLength ?: 0,
                icBlockSettings?.maxSessionLength ?: 0,
                icBlockSettings?.minAdvancedNotice ?: 0,
                icBlockSettings?.allowCouples == true,
                icBlockSettings?.listOfLocationBundlesActiveIDs?.filterNotNull() ?: ArrayList<Int>(),
                startTime,
                endTime,
                (accept && (User.getUser()?.icAcceptedTerms == true))
            )
        )

        val data = mAvailabilityData
        coroutineIOScope.launch(context = getDefaultExceptionHandler(data, TAG)) {

            // A non-null block ID updates that block. A null ID goes to the run branch and creates
            // a new block with the same body.
            icblockID?.let {
                data.postValue(
                    mSootheRepository.updateContinuousBundle(
                        User.currentUserId
                        , icBlockRequest
                        , it
                    )
                )
            } ?: run {
                data.postValue(
                    mSootheRepository.createContinuousBundle(
                        User.currentUserId
                        , icBlockRequest
                    )
                )
            }
        }
    }
    //endregion


    //region =================== Get general offers availabilities ================================
    fun getAvailabilities() {
        // The availability-specific handler is used here, so any exception becomes a FAILURE tuple
        // in the same captured instance.
        checkAndClearGeneralOffData()
        val data = mGeneralOffData
        coroutineIOScope.launch(context = getAvailabilityExceptionHandler(data)) {
            // Parsing happens inside the coroutine. A null response.data or malformed JSON throws
            // into getAvailabilityExceptionHandler, which turns it into a FAILURE tuple with the
            // exception's message. The status is copied from the response.
            val response = mSootheRepository.getAvailabilities(User.currentUserId) as ServiceResponse<*>
            data.postValue(
                CustomTripleTuple(
                    status = response.status,
                    response = processAvailabilitiesJsonResponse(response.data!! as JsonElement),
                    error = CustomError(
                        response.exceptionData?.errorMessage,
                        response.exceptionData?.errorCode
                    )
                )
            )
        }
    }

    //region =========================  post multi days of instant confirm availability ================
    fun postICMultiDaysAvailability(icBlockSettings: InstantConfirmBlock?, accept: Boolean) {
        // This repeats the check-and-replace rule of checkAndClearAvailabilityData, but for the
        // multi-day target.
        if (mPostICMultiDaysData.hasActiveObservers() || mPostICMultiDaysData.value != null) {
            mPostICMultiDaysData = MutableLiveData()
        }

        // The times come from multiDayTimesArray, so setMultiDayTimesArray has to run before this.
        // The settings defaults match createUpdateSingleContinuousBundle, and accept is passed
        // through unchanged.
        val availabilitiesRequest =
                MultiDayContinuousAvailabilityRequest(
                    MultiDayContinuousAvailabilityRequestBody(
                        icBlockSettings?.minSessionLength ?: 0,
                        icBlockSettings?.maxSessionLength ?: 0,
                        icBlockSettings?.minAdvancedNotice ?: 0,
                        icBlockSettings?.allowCouples == true,
                        icBlockSettings?.listOfLocationBundlesActiveIDs?.filterNotNull()
                            ?: java.util.ArrayList<Int>(),
                        multiDayTimesArray,
                        accept
                    )
                )

        // The current instance is captured, so the result reaches the LiveData that existed when
        // the request started.
        val data = mPostICMultiDaysData
        coroutineIOScope.launch(context = getDefaultExceptionHandler(data, TAG)) {

            data.postValue(
                mSootheRepository.postMultiDaysICAvailability(
                    User.currentUserId
                    , availabilitiesRequest
                )
            )
        }
    }
//endregion


    fun postGeneralAvailabilities(availabilities: ArrayList<Availability>?) {
        // Both postGeneralAvailabilities and getAvailabilities write to the same general-offers
        // target, so the field is swapped here in the same way.
        checkAndClearGeneralOffData()

        // The body starts from its defaults, and only days with an enabled entry are assigned
        // below.
        val availabilityRequestBody = AvailabilityRequestBody()
        availabilities?.forEach {
            // The frame is built for every item, even one that matches no branch.
            val t = AvailabilityTimeFrame(
                it.getTimesFormattedForAPI(Availability.TIME_SECTION.START),
                it.getTimesFormattedForAPI(Availability.TIME_SECTION.END)
            )
            // Only a day name equal to an English weekday, ignoring case, and with enabled set
            // picks a branch. A disabled or unmatched item assigns nothing. A second item for the
            // same day overwrites the first.
            when {
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "monday", ignoreCase = true) && it.enabled -> availabilityRequestBody.monday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "tuesday", ignoreCase = true) && it.enabled -> availabilityRequestBody.tuesday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "wednesday", ignoreCase = true) && it.enabled -> availabilityRequestBody.wednesday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "thursday", ignoreCase = true) && it.enabled -> availabilityRequestBody.thursday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "friday", ignoreCase = true) && it.enabled -> availabilityRequestBody.friday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "saturday", ignoreCase = true) && it.enabled -> availabilityRequestBody.saturday =
                    t
                it.getDayOfWeek(
                    forView = false,
                    formatWithDateAndMonth = false
                ).equals(other = "sunday", ignoreCase = true) && it.enabled -> availabilityRequestBody.sunday =
                    t
            }
        }

        // The filled body is wrapped as the request sent by the coroutine below.
        val availabilitiesRequest = AvailabilityRequest(availabilityRequestBody)

        val data = mGeneralOffData
        coroutineIOScope.launch(context = getAvailabilityExceptionHandler(data)) {
            val response = mSootheRepository.postAvailabilities(
                User.currentUserId,
                availabilitiesRequest
            ) as ServiceResponse<*>



            // The status is set to SUCCESS rather than copied from response.status. The error
            // still carries any exceptionData, and the response map is re-parsed from the returned
            // JSON.
            data.postValue(
                CustomTripleTuple(
                    status = GlobalConstants.LiveDataMapperStatus.SUCCESS
                    , response = processAvailabilitiesJsonResponse(response.data!! as JsonElement)
                        , error = CustomError(response.exceptionData?.errorMessage, response.exceptionData?.errorCode)
                )
            )
        }
    }
    //endregion

    fun getContinuousBooking(date: DateTime) {
        // The availability target is swapped before the coroutine captures it.
        checkAndClearAvailabilityData()
        // Only the calendar date is sent, printed in the DateTime's own zone. A value late in the
        // evening therefore sends that evening's date, with no time part.
        val pattern = DateTimeFormat.forPattern("yyyy-MM-dd")
        val currentDate = pattern.print(date)
        val data = mAvailabilityData
        coroutineIOScope.launch(context = getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                mSootheRepository.listContinuousBookings(
                    User.currentUserId
                    , currentDate
                )
            )
        }
    }

    //region delete ic block
    fun deleteICBlock(blockID: Int) {
        // The result goes to the same LiveData used by the other IC calls.
        checkAndClearAvailabilityData()
        val data = mAvailabilityData
        coroutineIOScope.launch(context = getDefaultExceptionHandler(data, TAG)) {
            data.postValue(
                mSootheRepository.deleteICBlock(
                    User.currentUserId
                    , blockID
                )
            )
        }
    }
    //endregion

    //endregion

    //region =================Processing and Customize Avails data =========================

    private fun processAvailabilitiesJsonResponse(json: JsonElement): LinkedHashMap<String, Availability> {

        // A LinkedHashMap keeps insertion order. Days are inserted Monday to Sunday, so iteration
        // follows that order whatever order the JSON used. Days not in the JSON are simply absent.
        val availabilityHashMap = LinkedHashMap<String, Availability>()
        // If the "availability" key is missing this is null, the let block is skipped, and an
        // empty map is returned.
        val availabilitiesJSObject = json.asJsonObject.get("availability")
        // show_unavail is stored in SootheApplication. When it is missing, or its value makes
        // asBoolean throw, true is stored instead, and the exception is recorded to Crashlytics.
        if (json.asJsonObject.has("show_unavail") && (json.asJsonObject.get("show_unavail") != null)) {
            try {
                SootheApplication.putValue("show_unavail", json.asJsonObject.get("show_unavail").asBoolean)
            } catch (e: Exception) {
                SootheApplication.putValue("show_unavail", true)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            SootheApplication.putValue("show_unavail", true)
        }
        // Each day present in the JSON is parsed into its own Availability through
        // parseAvailabilityJson.
        availabilitiesJSObject?.let {
            if (it.asJsonObject.has("monday")) {
                availabilityHashMap["monday"] = parseAvailabilityJson("monday", it)
            }
            if (it.asJsonObject.has("tuesday")) {
                availabilityHashMap["tuesday"] = parseAvailabilityJson("tuesday", it)
            }
            if (it.asJsonObject.has("wednesday")) {
                availabilityHashMap["wednesday"] = parseAvailabilityJson("wednesday", it)
            }
            if (it.asJsonObject.has("thursday")) {
                availabilityHashMap["thursday"] = parseAvailabilityJson("thursday", it)
            }
            if (it.asJsonObject.has("friday")) {
                availabilityHashMap["friday"] = parseAvailabilityJson("friday", it)
            }
            if (it.asJsonObject.has("saturday")) {
                availabilityHashMap["saturday"] = parseAvailabilityJson("saturday", it)
            }
            if (it.asJsonObject.has("sunday")) {
                availabilityHashMap["sunday"] = parseAvailabilityJson("sunday", it)
            }
        }
        return availabilityHashMap
    }

    private fun parseAvailabilityJson(
        key: String,
        appointmentsJson: JsonElement
    ): Availability {
        // The day starts enabled. Missing either start_time or end_time turns enabled off, while
        // any time that was found is still kept.
        val data = Availability()

        data.enabled = true
        // The day's value has to be a JSON object. Any other shape throws, and the exception
        // reaches the caller's coroutine handler.
        val dayKeyJsonArrayAsJsonObject: JsonObject = appointmentsJson.asJsonObject[key].asJsonObject

        startEndKeys.forEach {
            if (dayKeyJsonArrayAsJsonObject.has(it)) {
                // times arrive encoded as HHMM
                val minutes = dayKeyJsonArrayAsJsonObject[it].asInt % 100
                val hours = dayKeyJsonArrayAsJsonObject[it].asInt / 100
                // The calendar starts at the current moment. Only hour, minute and day of week are
                // set, so seconds and milliseconds keep their creation-time values.
                val calendar = GregorianCalendar()
                calendar[Calendar.HOUR_OF_DAY] = hours
                calendar[Calendar.MINUTE] = minutes
                calendar[Calendar.DAY_OF_WEEK] = Availability.toDayOfWeek(key)
                // The key is compared with startEndKeys[0], so "start_time" fills data.start and
                // every other key fills data.end.
                if (startEndKeys[0] == it) {
                    data.start = calendar
                } else {
                    data.end = calendar
                }

            } else {

                data.enabled = false
            }
        }

        return data
    }

    //endregion

    //region ==================Handling Responses===================================

    fun handleFailureResponse(activity: NavigationActivity, error: CustomError?) {
        // When offline, every error shows the "whoops" dialog. Only online does the error code
        // choose between a dialog and a banner.
        if (!activity.isDeviceConnected) {
            // When offline, the dialog shows the error's message, or the no-internet text if there
            // is none. Confirming publishes PopBackStack.
            CustomAlertDialog.Builder(
                context = activity,
                title = activity.getString(R.string.title_whoops),
                description = error?.errorMessage ?: activity.getString(R.string.app_no_internet_connection_message)
            )
                .setSingle(object : MessageCallback {
                    override fun onConfirm() {
                        RxBus.publish(RxBusEventType.PopBackStack())
                    }
                }, activity.getString(R.string.button_ok)).build().show()
        } else {

            // The "server_error_code" value gets a blocking dialog that also pops back on OK. Any
            // other code, including a null error, gets a banner instead.
            if (error?.errorCode == "server_error_code") {
                CustomAlertDialog.Builder(
                    context = activity, title = activity.getString(R.string.title_sorry)
                    , description = error.errorMessage ?: activity.getString(R.string.phone_bridge_error)
                )
                    .setSingle(object : MessageCallback {
                        override fun onConfirm() {
                            RxBus.publish(RxBusEventType.PopBackStack())
                        }
                    }, activity.getString(R.string.button_ok)).build().show()
            } else {
                // customBannerCreatorInstance must be non-null here. If the error or its message
                // is null, the banner text is the string "null".
                createCustomBanner(
                    activity.customBannerCreatorInstance!!,
                    error?.errorMessage.toString(),
                    activity.getString(R.string.banner_warning_btn_done),
                    CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH
                )
            }
        }
    }

    //endregion

    //region ================================ Create Custom banner ===================================
    fun createCustomBanner(customBannerInstance: CustomBannerCreator?, desc: String, buttonText: String, bannerType: CustomBannerCreator.Companion.BannerType) {
        // A null banner creator shows nothing. Otherwise the banner is built first and then its
        // snackbar is shown.
        customBannerInstance?.let {
            it.createAndShowSimpleBanner(
                description = desc,
                buttonText = buttonText,
                bannerType = bannerType,
                bannerActionIconID = null
            )
            it.snackbar.show()
        }
    }

    //endregion

//region ========================== ViewModel Lifecycle======================================

    override fun onCleared() {
        // cancelChildren stops the requests still running, while viewModelJob itself stays active.
        super.onCleared()
        viewModelJob.cancelChildren()
    }

    //region Coroutine Exception Handler
    private fun getAvailabilityExceptionHandler(availabilityData: MutableLiveData<CustomTripleTuple<Any>>): CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // This handler records the exception, logs it, and posts a FAILURE tuple with a null
            // response and the exception message. That tuple goes into the LiveData captured when
            // the handler was built.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                println("Coroutine exception handler - Exception caught at Context: $context with Exception: $exception and Exception message: ${exception.message}")
                print("Coroutine exception handler - Origin View model class: $TAG")

                availabilityData.postValue(
                    CustomTripleTuple(
                        GlobalConstants.LiveDataMapperStatus.FAILURE,
                        null,
                        CustomError(exception.message, null)
                    )
                )
            }
        }
//endregion

    //endregion
}
