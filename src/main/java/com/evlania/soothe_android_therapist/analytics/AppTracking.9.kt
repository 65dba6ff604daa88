package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.SootheApplication.SendAnalytics
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategoryOptions
import com.evlania.soothe_android_therapist.utility.CLog
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// This file shows part of the AppTracking object: its nested analytics groups for
// services, settings and support, which build tracking properties and send events.
// Members used here but declared elsewhere in the object:
//   val trackingOriginViewControllerKey: String
//   fun getSimpleProp(key: String, value: String): JSONObject
object AppTracking {
    /**Settings Tracking**/
    object Settings {

        @JvmStatic
        fun settingsPauseOffers(originVCName: String, pauseValue: String?) {
            // Amplitude and Leanplum each get their params from a separate getSimpleProp call,
            // keyed by trackingOriginViewControllerKey with the calling screen's name.
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // With org.json, putting a null value removes the key instead of storing JSON null. So
            // a null pauseValue sends the event without "pause_value".
            try {
                amplitudeParams.put("pause_value", pauseValue)
                leanplumParams.put("pause_value", pauseValue)
            } catch (e: JSONException) {
                // The property names are fixed literals, so put only throws on a bad value. The
                // error is recorded and the event is still sent with whatever properties were
                // added before the failure.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // Both providers use the same event name, so a rename has to change both calls.
            SendAnalytics.amplitudeTracking("spe_settings_pause_offers", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_pause_offers", leanplumParams)
        }

        @JvmStatic
        fun agreementsView(originVCName: String, clickSource: String, status: String) {
            // This event and agreementSignComplete go only to Amplitude, not Leanplum.
            val params: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                params.put("click_source", clickSource)
                params.put("status", status)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_agreements_view", params)
        }

        @JvmStatic
        fun agreementSignComplete(originVCName: String, clickSource: String) {
            val params: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                params.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_agreements_complete", params)
        }

        /**
         * This event sends only the origin screen property.
         */
        @JvmStatic
        fun settingsAddress(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_address", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_address", leanplumParams)
        }

        @JvmStatic
        fun settingsTransportation(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_transportation", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_transportation", leanplumParams)
        }

        @JvmStatic
        fun changeTheme(originVCName: String, applicationTheme: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // A null applicationTheme omits "application_theme" from both payloads.
                amplitudeParams.put("application_theme", applicationTheme)
                leanplumParams.put("application_theme", applicationTheme)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_change_theme", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_change_theme", leanplumParams)
        }
    }


    /**Support Tracking**/
    object Support {
        fun supportPageView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_support_page_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_support_page_view", leanplumParams)
        }

        fun faqPageView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_faq_page_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_faq_page_view", leanplumParams)
        }

        fun faqQuestionView(originVCName: String, questionViewed: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // A null questionViewed omits the key, so the event carries only the origin
                // screen.
                amplitudeParams.put("question_viewed", questionViewed)
                leanplumParams.put("question_viewed", questionViewed)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_faq_question_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_faq_question_view", leanplumParams)
        }

        fun contactUsClick(originVCName: String, contactGroup: String?, contactMethod: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // Group and method are put independently. If either is null, only that key is
                // dropped.
                amplitudeParams.put("contact_group", contactGroup)
                amplitudeParams.put("contact_method", contactMethod)
                leanplumParams.put("contact_group", contactGroup)
                leanplumParams.put("contact_method", contactMethod)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_contact_us_click", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_contact_us_click", leanplumParams)
        }
    }

    /**Services and Modalities Tracking**/
    object Services {

        @JvmStatic
        fun serviceCategoriesView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_service_categories_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_categories_view", leanplumParams)
        }

        fun approvedServiceCategoriesView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_approved_service_categories_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_approved_service_categories_view", leanplumParams)
        }

        fun serviceOptionsView(originVCName: String, serviceCategory: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // serviceOptionsView and serviceOptionsApply send the same properties under
                // different event names.
                amplitudeParams.put("service_category", serviceCategory)
                leanplumParams.put("service_category", serviceCategory)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_options_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_options_view", leanplumParams)
        }

        @JvmStatic
        fun serviceOptionsApply(originVCName: String, serviceCategory: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeParams.put("service_category", serviceCategory)
                leanplumParams.put("service_category", serviceCategory)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_options_apply", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_options_apply", leanplumParams)
        }

        /**
         * Logs one edit to the options of a category to Amplitude, Leanplum and AppsFlyer.
         * serviceCategory must be non-null: the !! below throws NullPointerException, which the
         * JSONException catch does not handle, so none of the three events is sent.
         */
        @JvmStatic
        fun serviceOptionsEdit(
            originVCName: String,
            serviceCategory: String?,
            serviceOptionsList: ArrayList<ServiceCategoryOptions>
        ) {
            //Appsflyer HashMap
            val eventValue: MutableMap<String, Any> = HashMap()

            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // An empty serviceOptionsList still sends "modalities" as an empty array ([]). A
            // JSONException inside the loop skips the category and modalities puts, so the events
            // go out with only the origin property.
            var modalities = JSONArray()

            try {
                for (modalityItem in serviceOptionsList) {
                    // Destructuring takes component1..component3 in ServiceCategoryOptions'
                    // declaration order. Reordering its properties would silently swap the id,
                    // name and value written below.
                    val (optionId, optionName, optionValue) = modalityItem
                    var jsonObject = JSONObject();
                    jsonObject.put("service_option_id", optionId)
                    jsonObject.put("service_option_name", optionName)
                    jsonObject.put("service_option_value", optionValue)

                    modalities.put(jsonObject)
                }

                // The array is attached only after the loop completes, so a failure partway
                // through never sends a half-built list.
                amplitudeParams.put("service_category", serviceCategory)
                amplitudeParams.put("modalities", modalities)
                leanplumParams.put("service_category", serviceCategory)
                leanplumParams.put("modalities", modalities)

                //AppsFlyer
                eventValue["service_category"] = serviceCategory!!
                // The same JSONArray instance goes to all three destinations, so it must not be
                // changed after this point.
                eventValue["modalities"] = modalities
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_options_edit", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_options_edit", leanplumParams)
            // AppsFlyer gets an "af_" event name and a plain map instead of a JSONObject. If the
            // try block fails before the map is filled, the event is sent with an empty map.
            SendAnalytics.appsflyerTracking("af_service_options_edit", eventValue)
        }

        @JvmStatic
        fun serviceDetailPageView(
            originVCName: String,
            serviceCategory: String?,
            serviceOptionID: Int,
            serviceOptionName: String?
        ) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeParams.put("service_category", serviceCategory)
                // serviceOptionID is an Int, so it is stored as a JSON number and is never dropped
                // as null, unlike the String properties.
                amplitudeParams.put("service_option_id", serviceOptionID)
                amplitudeParams.put("service_option_name", serviceOptionName)
                leanplumParams.put("service_category", serviceCategory)
                leanplumParams.put("service_option_id", serviceOptionID)
                leanplumParams.put("service_option_name", serviceOptionName)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_detail_page_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_detail_page_view", leanplumParams)
        }
    }
}
