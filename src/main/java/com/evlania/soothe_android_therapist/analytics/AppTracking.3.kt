package com.evlania.soothe_android_therapist.analytics

import com.iterable.iterableapi.IterableApi
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.SootheApplication.SendAnalytics
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.ICMultiDaysTimes
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * This object handles tracking in the app.
 */
object AppTracking {

    /**
     * Iterable events go straight through IterableApi rather than through SendAnalytics.
     */
    object Iterable {
        @JvmStatic
        fun appOpen(eventName: String, openSource: String?) {
            // Iterable expects custom fields nested under "dataFields" in the event body.
            val extras = JSONObject()
            val item = JSONObject()

            try {
                item.put("platform", "android")
                // org.json removes the key when the value is null, so open_source is left out
                // rather than sent as null.
                item.put("open_source", openSource)
                extras.put("dataFields", item)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The event is tracked even if building the fields failed, in which case dataFields
            // may be absent.
            IterableApi.getInstance().track(eventName, extras)
        }

    }

    /**
     * Each method starts from the origin screen property, adds event-specific fields, then sends
     * under a fixed event name. Amplitude and Leanplum each get their own JSON object.
     */
    object Appointments {

        @JvmStatic
        fun checkoutAction(originVCName: String, clickSource: String, eventType: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                // A null eventType drops event_type from both payloads instead of sending null.
                amplitudeData.put("event_type", eventType)
                leanplumData.put("click_source", clickSource)
                leanplumData.put("event_type", eventType)
            } catch (e: JSONException) {
                // A failed put is reported to Firebase and logged, but the event is still sent
                // with whatever fields were added before the failure.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_checkout_click", amplitudeData)
            SendAnalytics.leanplumTracking("spe_checkout_click", leanplumData)
        }

        @JvmStatic
        fun corporateApptView(originVCName: String) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SendAnalytics.amplitudeTracking("spe_corporate_appt_view", amplitudeData)
            SendAnalytics.leanplumTracking("spe_corporate_appt_view", leanplumData)
        }

        @JvmStatic
        fun corporateApptSessionsView(originVCName: String) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SendAnalytics.amplitudeTracking("spe_corporate_appt_view_sessions", amplitudeData)
            SendAnalytics.leanplumTracking("spe_corporate_appt_view_sessions", leanplumData)
        }

        @JvmStatic
        fun rateAndReviewAction(originVCName: String, reviewValue: Int, bodyPresent: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("review_value", reviewValue)
                leanplumData.put("body_present", bodyPresent)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_rate_review_click", amplitudeData)
            SendAnalytics.leanplumTracking("spe_rate_review_click", leanplumData)
        }

    }

    object Availability {

        @JvmStatic
        fun availabilityICSetupView(originVCName: String, clickSource: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                // A null clickSource leaves click_source out of the payload.
                amplitudeData.put("click_source", clickSource)
                leanplumData.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_setup_view", amplitudeData)
        }

        @JvmStatic
        fun availabilityGeneralView(originVCName: String, clickSource: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                leanplumData.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_availability_general_view", amplitudeData)
            SendAnalytics.leanplumTracking("spe_availability_general_view", leanplumData)
        }

        @JvmStatic
        fun availabilityGeneralEdit(originVCName: String, clickSource: String) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                leanplumData.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_availability_general_edit", amplitudeData)
            SendAnalytics.leanplumTracking("spe_availability_general_edit", leanplumData)
        }

        /**
         * Records added instant confirm availability: number of days, total hours,
         * and whether any block starts today or in the future.
         */
        @JvmStatic
        fun availabilityICAdd(originVCName: String, clickSource: String,
                              multidaysList: ArrayList<ICMultiDaysTimes>) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                // is_today is true when at least one block's start time parses and falls on the
                // same day of the year as now. A start that doesn't parse counts as no match, and
                // an empty list gives false.
                val isToday = multidaysList.firstOrNull {
                    DateTimeUtils.convertGenericStringToDate(it.startTime)?.dayOfYear == DateTime().dayOfYear
                } != null

                // is_future is true when at least one parsed start lies after the current instant.
                // As with is_today, an empty list or unparseable starts give false.
                val isFuture = multidaysList.firstOrNull {
                    DateTimeUtils.convertGenericStringToDate(it.startTime)?.isAfterNow == true
                } != null

                // Hours and minutes are summed separately across all blocks, each as end minus
                // start of the parsed times. A missing end contributes 0, and a missing start is
                // taken as 0.
                var hours = 0
                var minutes = 0
                for (times in multidaysList) {
                    val endHour = DateTimeUtils.convertGenericStringToDate(times.endTime)?.hourOfDay
                    val startHour = DateTimeUtils.convertGenericStringToDate(times.startTime)?.hourOfDay
                    val endMinute = DateTimeUtils.convertGenericStringToDate(times.endTime)?.minuteOfHour
                    val startMinute = DateTimeUtils.convertGenericStringToDate(times.startTime)?.minuteOfHour
                    hours += endHour?.minus(startHour ?: 0) ?: 0
                    minutes += endMinute?.minus(startMinute ?: 0) ?: 0
                }

                // quarter-hour remainders are added as fractions of an hour
                var countOfHours = hours.toDouble()
                // Only a minute total of exactly 15, 30 or 45 changes the count. For example, one
                // block from 09:00 to 17:30 gives hours 8 and minutes 30, so count_of_hours is
                // 8.5. Any other total leaves the whole hours as they are.
                when (minutes) {
                    15 -> countOfHours += 0.25
                    30 -> countOfHours += 0.5
                    45 -> countOfHours += 0.75
                }

                // Properties are put only after every value above is computed. If anything above
                // throws, the event still goes out carrying only the origin property.
                amplitudeData.put("click_source", clickSource)
                // count_of_days is the number of blocks in the list, not a count of distinct
                // dates.
                amplitudeData.put("count_of_days", multidaysList.size)
                amplitudeData.put("count_of_hours", countOfHours)
                amplitudeData.put("is_today", isToday)
                amplitudeData.put("is_future", isFuture)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This event is sent to Amplitude only.
            SendAnalytics.amplitudeTracking("spe_ic_availability_add", amplitudeData)
        }

        @JvmStatic
        fun availabilityICDelete(originVCName: String, clickSource: String, icStartDate: String?,
                                 icEndDate: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            // Null start or end dates leave ic_start_time or ic_end_time out. A failure is only
            // printed, not reported to Firebase.
            try {
                amplitudeData.put("click_source", clickSource)
                amplitudeData.put("ic_start_time", icStartDate)
                amplitudeData.put("ic_end_time", icEndDate)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_delete", amplitudeData)
        }

        @JvmStatic
        fun availabilityICEdit(originVCName: String, clickSource: String,
                               blocksList: ArrayList<InstantConfirmBlock>?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                val iterator: Iterator<InstantConfirmBlock> = blocksList!!.iterator()
                while (iterator.hasNext()) {
                    val block: InstantConfirmBlock = iterator.next()
                    amplitudeData.put("ic_start_time", block.startTime)
                    amplitudeData.put("ic_end_time", block.endTime)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_edit", amplitudeData)
            SendAnalytics.leanplumTracking("spe_availability_ic_edit", leanplumData)
        }

        @JvmStatic
        fun availabilityCustomizeSettings(originVCName: String, apptMinDuration: String,
                                          apptMaxDuration: String, minAdvanceNotice: String,
                                          couplesMassageEnabled: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                // Durations and notice are sent as the strings received, with no conversion to
                // numbers.
                amplitudeData.put("appointment_duration_minimum", apptMinDuration)
                amplitudeData.put("appointment_duration_maximum", apptMaxDuration)
                amplitudeData.put("minimum_advance_notice", minAdvanceNotice)
                amplitudeData.put("allow_couples", couplesMassageEnabled)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_ic_customize_availability", amplitudeData)
        }

        @JvmStatic
        fun icMultidaysSetupView(originVCName: String, clickSource: String, multiday: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                // multi_day records whether the setup view was opened for several days at once.
                amplitudeData.put("multi_day", multiday)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_view", amplitudeData)
        }
    }
}
