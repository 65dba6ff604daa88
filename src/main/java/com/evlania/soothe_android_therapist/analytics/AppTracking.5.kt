package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.SootheApplication.SendAnalytics
import com.evlania.soothe_android_therapist.utility.CLog
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

// Analytics events for messages, the navigation menu, neighborhoods and offer
// preferences, each built from the shared property and helper of this object:
//   val trackingOriginViewControllerKey: String
//   fun getSimpleProp(key: String, value: String): JSONObject
object AppTracking {

    object Messages {
        @JvmStatic
        fun messagesListView(originVCName: String) {
            // Each tracker gets the object from its own getSimpleProp call, so the two sends never
            // share one variable.
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_messages_list_view", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_messages_list_view", leanplumProp)
        }

        fun messagesRead(originVCName: String) {
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_messages_read", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_messages_read", leanplumProp)
        }
    }

    object NavMenu {
        @JvmStatic
        fun navMenuView(originVCName: String) {
            // This event goes only to Amplitude, not to Leanplum.
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_nav_menu_view", prop)
        }
    }

    object Neighborhoods {
        @JvmStatic
        fun neighborhoodsPageView(originVCName: String) {
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_neighborhoods_page_view", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_neighborhoods_page_view", leanplumProp)
        }

        @JvmStatic
        fun neighborhoodsPageEdit(originVCName: String) {
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_neighborhoods_page_edit", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_neighborhoods_page_edit", leanplumProp)
        }
    }

    /**
     * All offer-preference events go only to Amplitude.
     */
    object OfferPreferences {
        @JvmStatic
        fun generalOffersView(originVCName: String, clickSource: String) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // If the put fails, the event is still sent below with just the origin property.
            try {
                prop.put("click_source", clickSource)
            } catch (ex: JSONException) {
                // When sootheAppInstance is null, the exception is only printed, not recorded.
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offerpreferences_view", prop)
        }

        @JvmStatic
        fun generalOfferPolygonEdit(originVCName: String, clickSource: String, bundleId: Int) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // The puts run in order, so a failure on the first skips click_source, but the event
            // is still sent with whatever was already added.
            try {
                prop.put("location_bundle_id", bundleId)
                prop.put("click_source", clickSource)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_general_offer_polygon_edit", prop)
        }

        @JvmStatic
        fun offerPreferencesEdit(originVCName: String, clickSource: String, apptMinDuration: String, apptMaxDuration: String, minAdvanceNotice: String, couplesMassageEnabled: Boolean) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                prop.put("click_source", clickSource)
                // Durations and notice are sent as the caller's strings, unparsed.
                prop.put("appointment_duration_minimum", apptMinDuration)
                prop.put("appointment_duration_maximum", apptMaxDuration)
                prop.put("minimum_advance_notice", minAdvanceNotice)
                // Stored as a JSON boolean, not a string.
                prop.put("allow_couples", couplesMassageEnabled)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offerpreferences_edit", prop)
        }
    }
}
