package com.evlania.soothe_android_therapist.analytics

import com.iterable.iterableapi.IterableApi
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds event payloads and sends them through SootheApplication.SendAnalytics or the Iterable
 * SDK. Each nested object groups the events of one area of the app.
 */
object AppTracking {

    object ClientList {

        var clientListViewFirstTime = false

        /**
         * Shared across all callers and read only when clientListView fires, so set it before that
         * call. A null value makes JSONObject.put drop the click_source key rather than send a
         * null.
         */
        var clickSource: String? = null

        @JvmStatic
        fun clientListView(originVCName: String, countOfClients: Int) {
            // Set on every call and never cleared in this object, so after the first client list
            // view it stays true for the rest of the process.
            clientListViewFirstTime = true
            // Every event starts from getSimpleProp with the origin screen name under
            // trackingOriginViewControllerKey. Extra keys are added on top of that object.
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("count_of_clients", countOfClients)
                // Put last so that a failure on an earlier key leaves click_source out, not the
                // counts.
                amplitudeEventProp.put("click_source", clickSource)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_list_view", amplitudeEventProp);
        }


        /**
         * Only the client count is sent. click_source and the first-time flag are left untouched
         * by a search.
         */
        @JvmStatic
        fun clientListSearch(originVCName: String, countOfClients: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("count_of_clients", countOfClients)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_list_search", amplitudeEventProp);
        }

        @JvmStatic
        fun clientListSort(originVCName: String, sortType: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("sort_type", sortType)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_list_sort", amplitudeEventProp);
        }

        @JvmStatic
        fun blockClient(originVCName: String, reason: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("reason", reason)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_block_a_user", amplitudeEventProp);
        }

        @JvmStatic
        fun unblockClient(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_unblock_a_user", amplitudeEventProp);
        }

        @JvmStatic
        fun appointmentHistoryView(originVCName: String, countOfAppointments: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("count_of_appointments", countOfAppointments)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_history_view", amplitudeEventProp);
        }

        @JvmStatic
        fun clientPreferencesView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_preferences_view", amplitudeEventProp);
        }
    }

    object Inbox {

        var clickSource: String? = null;

        @JvmStatic
        fun inboxView(originVCName: String, state: String, clickSource: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("state", state)
                amplitudeEventProp.put("click_source", clickSource)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_inbox_view", amplitudeEventProp);
        }

        @JvmStatic
        fun announcementsView(originVCName: String, state: String, clickSource: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("state", state)
                amplitudeEventProp.put("click_source", clickSource)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_announcements_view", amplitudeEventProp);
        }

        @JvmStatic
        fun inboxViewMessage(originVCName: String, state: String, clickSource: String, partnerPro: Boolean, cartProductCount: Int, bookingStatus: String, isReebok: Boolean, serviceModality: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("state", state)
                amplitudeEventProp.put("click_source", clickSource)
                // partnerPro and cartProductCount are sent under the same keys as in
                // inboxSendMessage, so the two events can be compared on them.
                amplitudeEventProp.put("partner_pro", partnerPro)
                amplitudeEventProp.put("cart_product_count", cartProductCount)
                amplitudeEventProp.put("booking_status", bookingStatus)
                amplitudeEventProp.put("is_rebook", isReebok)
                amplitudeEventProp.put("service_modality", serviceModality)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_inbox_view_message", amplitudeEventProp);
        }

        @JvmStatic
        fun inboxSendMessage(originVCName: String, partnerPro: Boolean, cartProductCount: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("partner_pro", partnerPro)
                amplitudeEventProp.put("cart_product_count", cartProductCount)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_inbox_send_message", amplitudeEventProp);
        }

        /**
         * inboxInitReport and inboxFinalizeReport send identical properties. Only the event name
         * tells the start of a report from its completion.
         */
        @JvmStatic
        fun inboxInitReport(originVCName: String, reason: String, partnerPro: Boolean) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("reason", reason)
                amplitudeEventProp.put("partner_pro", partnerPro)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_inbox_initiate_report", amplitudeEventProp);
        }

        @JvmStatic
        fun inboxFinalizeReport(originVCName: String, reason: String, partnerPro: Boolean) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("reason", reason)
                amplitudeEventProp.put("partner_pro", partnerPro)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_inbox_finalize_report", amplitudeEventProp);
        }

        @JvmStatic
        fun viewHelpCenter(originVCName: String, clickSource: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("click_source", clickSource)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_view_help_center", amplitudeEventProp);
        }

        @JvmStatic
        fun inboxProviderContact(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // Fixed value: this event always reports chat_interface as its source, whatever
                // screen calls it.
                amplitudeEventProp.put("click_source", "chat_interface")
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_provider_contact", amplitudeEventProp);
        }
    }

    object Locations {

        @JvmStatic
        fun viewLocationBundleMap(originVCName: String, bundleId: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("location_bundle_id", bundleId)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_view_bundle_map", amplitudeEventProp);
        }

        @JvmStatic
        fun locationBundleEdit(originVCName: String, bundleId: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("location_bundle_id", bundleId)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_location_bundles_edit", amplitudeEventProp);
        }

        @JvmStatic
        fun locationBundleView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_location_bundles", amplitudeEventProp);
        }

        /**
         * polygonType is sent as a boolean, not as a type name.
         */
        @JvmStatic
        fun addLocationBundle(originVCName: String, polygonType: Boolean) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("polygon_type", polygonType)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_location_bundles_add", amplitudeEventProp);
        }
    }

    object Login {

        @JvmStatic
        fun loginPageView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // User properties go in their own object, separate from the event properties, and are
            // sent through a different call.
            val amplitudeUserProp = JSONObject()
            try {
                amplitudeUserProp.put("user_type", "pro")
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // The user update is issued before the page view event is tracked. Keep this order if
            // the event is meant to follow the user_type change.
            SootheApplication.SendAnalytics.amplitudeUpdateUser(amplitudeUserProp)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_page_view", amplitudeEventProp);
        }

        @JvmStatic
        fun loginClick(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_click", amplitudeEventProp);
        }

        /**
         * userID is added as an event property here. It is not set as the Amplitude user id by
         * this method.
         */
        @JvmStatic
        fun loginSubmit(originVCName: String, userID: Int) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("user_id", userID)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_submit", amplitudeEventProp);
        }

        @JvmStatic
        fun loginComplete(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_complete", amplitudeEventProp);
        }
    }

    object Logout {

        @JvmStatic
        fun logout(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_logout", amplitudeEventProp);
        }
    }

    object Iterable {

        @JvmStatic
        fun appOpen(eventName: String, openSource: String?) {
            // The caller chooses the event name here, unlike the Amplitude helpers above, where
            // each method fixes its own name.
            val iterableEventName = eventName
            var iterableDataFields = JSONObject()
            var iterableRootObject = JSONObject()
            try {
                iterableDataFields.put("platform", "android");
                // If openSource is null, put removes the key, so open_source is absent from the
                // event rather than sent as null.
                iterableDataFields.put("open_source", openSource);
                // Custom event fields are nested under "dataFields"
                iterableRootObject.put("dataFields", iterableDataFields);
            } catch(e: JSONException){
                // Unlike the Amplitude helpers, a failure here is only printed and not recorded to
                // Firebase. The event is still tracked with whatever was nested so far, possibly
                // an empty root object.
                e.printStackTrace()
            }
            // The whole root object is passed, so Iterable receives platform and open_source under
            // dataFields, not at the top level.
            IterableApi.getInstance().track(iterableEventName, iterableRootObject)
        }
    }
}
