package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import org.json.JSONException
import org.json.JSONObject

// Nested analytics objects for appointment rescheduling and cancellation, and for password
// reset flows. Each function builds a property bag from the originating view controller and
// sends it to Amplitude.
object AppTracking {

    /**
     * Every function here starts from the same origin-screen property bag, adds its own keys, then
     * sends one event. A new event should follow the same shape.
     */
    object RescheduleAppointment {

        @JvmStatic
        fun appointmentRescheduleInitiate(originVCName: String, apptId: Int, state: String, category: String, modality: String, proId: Int, cartProductCount: Int) {
            // The base object from getSimpleProp already holds the origin screen name. Any put
            // below that reuses its key would overwrite that value.
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // If a put throws, the keys added before it stay in the object. The event is still
            // sent below with that partial bag, not dropped.
            try {
                jsonObj.put("appointment_id", apptId)
                jsonObj.put("state", state)
                jsonObj.put("service_category", category)
                jsonObj.put("service_modality", modality)
                jsonObj.put("pro_id", proId)
                jsonObj.put("cart_product_count", cartProductCount)
            } catch (e: JSONException) {
                // The safe call skips crash reporting when the application instance is null. The
                // console line below still runs either way.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // This runs after the try block whether or not it failed, so exactly one event is sent
            // per call.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_reschedule_initiate", jsonObj)
        }

        @JvmStatic
        fun appointmentProposeTimeRange(originVCName: String, multipleTimes: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("multiple_times", multipleTimes)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_propose_time_range", jsonObj)
        }

        @JvmStatic
        fun appointmentRescheduleReview(originVCName: String, apptId: Int, state: String, category: String, modality: String, proId: Int, cartProductCount: Int, sameDay: Boolean, lateReschedule: Boolean, multipleTimes: Boolean) {
            // The same nine keys are sent by appointmentRescheduled under a different event name.
            // Keep the two key sets in step so the review and completed events can be compared.
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("appointment_id", apptId)
                jsonObj.put("state", state)
                jsonObj.put("service_category", category)
                jsonObj.put("service_modality", modality)
                jsonObj.put("pro_id", proId)
                jsonObj.put("cart_product_count", cartProductCount)
                jsonObj.put("same_day", sameDay)
                jsonObj.put("late_reschedule", lateReschedule)
                jsonObj.put("multiple_times", multipleTimes)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_reschedule_review", jsonObj)
        }

        /**
         * Log the reschedule apppointment event.
         */
        @JvmStatic
        fun appointmentRescheduled(originVCName: String, apptId: Int, state: String, category: String, modality: String, proId: Int, cartProductCount: Int, sameDay: Boolean, lateReschedule: Boolean, multipleTimes: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("appointment_id", apptId)
                jsonObj.put("state", state)
                jsonObj.put("service_category", category)
                jsonObj.put("service_modality", modality)
                jsonObj.put("pro_id", proId)
                jsonObj.put("cart_product_count", cartProductCount)
                jsonObj.put("same_day", sameDay)
                jsonObj.put("late_reschedule", lateReschedule)
                jsonObj.put("multiple_times", multipleTimes)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_reschedule", jsonObj)
        }

        @JvmStatic
        fun appointmentsView(originVCName: String, state: String) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("state", state)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_view_appointments", jsonObj)
        }

        @JvmStatic
        fun appointmentRescheduleRequestView(originVCName: String, sameDay: Boolean, icUtilized: Boolean, priceAdjustment: Boolean, isPartner: Boolean, isSpecialRequest: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("same_day", sameDay)
                jsonObj.put("ic_utilized", icUtilized)
                jsonObj.put("price_adjustment", priceAdjustment)
                jsonObj.put("is_partner", isPartner)
                jsonObj.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reschedule_request_view", jsonObj)
        }

        @JvmStatic
        fun appointmentRescheduleRequestDismiss(originVCName: String) {
            // No keys are added beyond the origin screen, so there is nothing that can throw and
            // no try block.
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reschedule_request_dismiss", jsonObj)
        }

        @JvmStatic
        fun appointmentRescheduleRequestDecline(originVCName: String, priceAdjustment: Boolean, sameDay: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("same_day", sameDay)
                jsonObj.put("price_adjustment", priceAdjustment)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reschedule_request_decline", jsonObj)
        }

        @JvmStatic
        fun appointmentRescheduleRequestAccept(originVCName: String, priceAdjustment: Boolean, sameDay: Boolean, isPartner: Boolean, isSpecialRequest: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("same_day", sameDay)
                jsonObj.put("price_adjustment", priceAdjustment)
                jsonObj.put("is_partner", isPartner)
                jsonObj.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reschedule_request_accept", jsonObj)
        }

        @JvmStatic
        fun appointmentCancelled(originVCName: String, state: String, lateCancellation: Boolean, isPartner: Boolean, isSpecialRequest: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("state", state)
                jsonObj.put("late_cancellation", lateCancellation)
                jsonObj.put("is_partner", isPartner)
                jsonObj.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_cancelled", jsonObj)
        }

    }

    object ResetPassword {

        // Tracks the click source from where it occurred
        var clickSource: String = ""

        @JvmStatic
        fun forgotPasswordClick(originVCName: String, loggedIn: Boolean) {
            // loggedIn and clickSource are sent together on all four password events, which lets
            // one flow be followed across screens.
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("logged_in", loggedIn)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_liability_insurance_view", jsonObj)
        }

        @JvmStatic
        fun emailSentAction(originVCName: String, loggedIn: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("logged_in", loggedIn)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_reset_password_email_sent", jsonObj)
        }

        @JvmStatic
        fun enterNewPasswordScreenView(originVCName: String, loggedIn: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("logged_in", loggedIn)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_reset_password_password_final_screen", jsonObj)
        }

        @JvmStatic
        fun newPasswordSubmit(originVCName: String, loggedIn: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("logged_in", loggedIn)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_reset_password_submit", jsonObj)
        }

        @JvmStatic
        fun forcedFlowView(originVCName: String) {
            // Only the origin screen is sent here. Unlike the other ResetPassword events, this one
            // leaves out clickSource and logged_in.
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reset_password_forced_flow_view", jsonObj)
        }
    }

}
