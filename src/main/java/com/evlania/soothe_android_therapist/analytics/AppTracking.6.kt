package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.SootheApplication.SendAnalytics
import com.evlania.soothe_android_therapist.utility.CLog
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Fire-and-forget analytics helpers. Each method builds its properties, then sends them. A
 * JSONException is recorded and logged rather than thrown to the caller.
 */
object AppTracking {
    // Offer and soft-prompt analytics events, sent to Amplitude, Leanplum and AppsFlyer.
    object Offers {
        /**
         * Shared, mutable state read by every Offers event at send time, not at screen time.
         * Whatever was assigned last is attached, and it stays "" until something sets it.
         */
        var market = ""

        /**
         * Defaults to "organic" until a caller assigns another source. Like market, it persists
         * across events until it is reassigned.
         */
        var clickSource = "organic"

        /**
         * Sends the list view to Amplitude and Leanplum under the same event name.
         */
        @JvmStatic
        fun offerListPage(originVCName: String, market: String, offersCount: Int, forYouOfferCount: Int?, otherOffersCount: Int?, offerType: String, verifications: String, agreements: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // Only the Amplitude payload gets the fields added below. The Leanplum event carries
            // just the origin entry from getSimpleProp.
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("market", market)
                properties.put("offer_count", offersCount)
                properties.put("list_type", offerType)
                // A null count becomes an empty string so the key still appears in the payload.
                // JSONObject.put with a null value removes the key instead.
                properties.put("for_you_offer_count", forYouOfferCount ?: "")
                properties.put("other_offers_offer_count", otherOffersCount ?: "")
                properties.put("verifications", verifications)
                properties.put("agreements", agreements)
                properties.put("click_source", clickSource)
            } catch (ex: JSONException) {
                // If one put throws, the puts after it are skipped, but the event is still sent
                // below with the fields gathered so far. The same applies to every catch block in
                // this file.
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_list_page", properties)
            SendAnalytics.leanplumTracking("spe_offer_list_page", leanplumProperties)
        }

        /**
         * Amplitude and Leanplum get the same set of fields here, filled in separate objects.
         */
        @JvmStatic
        fun offerPageView(originVCName: String, serviceNBPeople: Int, offerID: Int, appointmentID: Int, offerPayout: String?,
                          timeTilAppointment: String, isToday: Boolean, distanceUnits: String?, isSpecialRequest: Boolean,
                          distance: String?, eventType: String?, offerSource: String, isPartner: Boolean) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("market", market)
                properties.put("offer_id", offerID)
                properties.put("appointment_id", appointmentID)
                properties.put("service_nb_people", serviceNBPeople)
                properties.put("is_today", isToday)
                // JSONObject.put drops the key when its value is null, so a null payout, distance,
                // units or event type leaves that key out of the event entirely.
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                // Locale.ROOT keeps the lowercasing independent of the device language, so
                // "PARTNER" always becomes "partner", even on a Turkish-locale device.
                properties.put("offer_source", offerSource.lowercase(Locale.ROOT))
                properties.put("is_partner", isPartner)
                properties.put("click_source", clickSource)
                properties.put("event_type", eventType)
                properties.put("time_til_appointment", timeTilAppointment)

                //replication into leanplumTracking
                leanplumProperties.put("market", market)
                leanplumProperties.put("offer_id", offerID)
                leanplumProperties.put("appointment_id", appointmentID)
                leanplumProperties.put("event_type", eventType)
                leanplumProperties.put("service_nb_people", serviceNBPeople)
                leanplumProperties.put("offer_payout", offerPayout)
                leanplumProperties.put("is_today", isToday)
                leanplumProperties.put("is_special_request", isSpecialRequest)
                leanplumProperties.put("offer_distance", distance)
                leanplumProperties.put("offer_distance_units", distanceUnits)
                leanplumProperties.put("offer_source", offerSource.lowercase(Locale.ROOT))
                leanplumProperties.put("is_partner", isPartner)
                leanplumProperties.put("click_source", clickSource)
                leanplumProperties.put("time_til_appointment", timeTilAppointment)
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_page_view", properties)
            SendAnalytics.leanplumTracking("spe_offer_page_view", leanplumProperties)
        }

        /**
         * Sends one accept event to three services. Amplitude and Leanplum receive identical field
         * sets, and AppsFlyer receives the smaller map.
         */
        @JvmStatic
        fun offerAccept(originVCName: String, offerID: Int, appointmentID: Int, serviceNBPeople: Int, offerPayout: String?, timeTilAppointment: String,
                        isSpecialRequest: Boolean, distance: String, isToday: Boolean, distanceUnits: String, offerSource: String,
                        isPartner: Boolean, eventType: String?) {
            // AppsFlyer receives a plain map rather than a JSONObject, and only a subset of
            // fields. Market, click source, distance, is_today, event_type, is_partner and time
            // until appointment are not sent to it.
            val appsFlyerProperties: MutableMap<String, Any> = HashMap()
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("market", market)
                properties.put("offer_id", offerID)
                properties.put("appointment_id", appointmentID)
                properties.put("service_nb_people", serviceNBPeople)
                properties.put("is_today", isToday)
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                properties.put("offer_source", offerSource.lowercase(Locale.ROOT))
                properties.put("click_source", clickSource)
                properties.put("event_type", eventType)
                properties.put("is_partner", isPartner)
                properties.put("time_til_appointment", timeTilAppointment)

                //leanplumTracking
                leanplumProperties.put("market", market)
                leanplumProperties.put("offer_id", offerID)
                leanplumProperties.put("appointment_id", appointmentID)
                leanplumProperties.put("event_type", eventType)
                leanplumProperties.put("service_nb_people", serviceNBPeople)
                leanplumProperties.put("offer_payout", offerPayout)
                leanplumProperties.put("is_special_request", isSpecialRequest)
                leanplumProperties.put("offer_distance", distance)
                leanplumProperties.put("is_today", isToday)
                leanplumProperties.put("offer_distance_units", distanceUnits)
                leanplumProperties.put("offer_source", offerSource.lowercase(Locale.ROOT))
                leanplumProperties.put("click_source", clickSource)
                leanplumProperties.put("is_partner", isPartner)
                leanplumProperties.put("time_til_appointment", timeTilAppointment)

                //appsflyerProperties
                appsFlyerProperties["offer_id"] = offerID
                appsFlyerProperties["appointment_id"] = appointmentID
                appsFlyerProperties["service_nb_people"] = serviceNBPeople
                // A null offerPayout throws NullPointerException here, which the JSONException
                // catch does not handle. The method then exits before any of the three sends, so
                // no accept event goes to Amplitude, Leanplum or AppsFlyer.
                appsFlyerProperties["offer_payout"] = offerPayout!!
                appsFlyerProperties["is_special_request"] = isSpecialRequest
                appsFlyerProperties["offer_source"] = offerSource.lowercase(Locale.ROOT)
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_accept", properties)
            SendAnalytics.leanplumTracking("spe_offer_accept", leanplumProperties)
            // The AppsFlyer event uses the "af_" prefix, while the Amplitude and Leanplum events
            // use "spe_".
            SendAnalytics.appsflyerTracking("af_offer_accept", appsFlyerProperties)
        }

        /**
         * Reject events carry no click_source, unlike the list, view and accept events.
         */
        @JvmStatic
        fun offerReject(originVCName: String, offerID: Int, appointmentID: Int, serviceNBPeople: Int, offerPayout: String?,
                        isPartner: Boolean, isToday: Boolean, isSpecialRequest: Boolean, distance: String, distanceUnits: String, offerType: String, eventType: String?) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("offer_id", offerID)
                properties.put("appointment_id", appointmentID)
                properties.put("service_nb_people", serviceNBPeople)
                properties.put("is_partner", isPartner)
                properties.put("is_today", isToday)
                properties.put("market", market)
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                properties.put("event_type", eventType)
                // For reject events, the offer_source value comes from the offerType parameter,
                // not from a separate source argument.
                properties.put("offer_source", offerType.lowercase(Locale.ROOT))

                //leanplumTracking
                leanplumProperties.put("service_nb_people", serviceNBPeople)
                leanplumProperties.put("event_type", eventType)
                leanplumProperties.put("is_partner", isPartner)
                leanplumProperties.put("is_today", isToday)
                leanplumProperties.put("market", market)
                leanplumProperties.put("offer_id", offerID)
                leanplumProperties.put("appointment_id", appointmentID)
                leanplumProperties.put("offer_payout", offerPayout)
                leanplumProperties.put("is_special_request", isSpecialRequest)
                leanplumProperties.put("offer_distance", distance)
                leanplumProperties.put("offer_distance_units", distanceUnits)
                leanplumProperties.put("offer_source", offerType.lowercase(Locale.ROOT))
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject", leanplumProperties)
        }

        /**
         * Unlike offerReject, this event sends no is_partner or event_type, and it also has no
         * click_source.
         */
        @JvmStatic
        fun offerRejectSelectTime(originVCName: String, serviceNBPeople: Int, offerID: Int, appointmentID: Int,
                                  offerPayout: String?, isToday: Boolean, isSpecialRequest: Boolean, distance: String, distanceUnits: String, offerType: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("offer_id", offerID)
                properties.put("appointment_id", appointmentID)
                properties.put("market", market)
                properties.put("is_today", isToday)
                properties.put("service_nb_people", serviceNBPeople)
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                properties.put("offer_source", offerType.lowercase(Locale.ROOT))

                //leanplumTracking
                leanplumProperties.put("offer_id", offerID)
                leanplumProperties.put("appointment_id", appointmentID)
                leanplumProperties.put("service_nb_people", serviceNBPeople)
                leanplumProperties.put("market", market)
                leanplumProperties.put("is_today", isToday)
                leanplumProperties.put("offer_payout", offerPayout)
                leanplumProperties.put("is_special_request", isSpecialRequest)
                leanplumProperties.put("offer_distance", distance)
                leanplumProperties.put("offer_distance_units", distanceUnits)
                leanplumProperties.put("offer_source", offerType.lowercase(Locale.ROOT))
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject_select_time", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject_select_time", leanplumProperties)
        }

        /**
         * This is the only reject variant without is_today. Apart from that, it has the same
         * fields as offerRejectSelectTime.
         */
        @JvmStatic
        fun offerRejectInputTime(originVCName: String, offerID: Int, appointmentID: Int, serviceNBPeople: Int, offerPayout: String?, isSpecialRequest: Boolean, distance: String, distanceUnits: String, offerType: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("offer_id", offerID)
                properties.put("appointment_id", appointmentID)
                properties.put("service_nb_people", serviceNBPeople)
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                properties.put("offer_source", offerType.lowercase(Locale.ROOT))
                properties.put("market", market)

                //leanplumTracking
                leanplumProperties.put("offer_id", offerID)
                leanplumProperties.put("appointment_id", appointmentID)
                leanplumProperties.put("service_nb_people", serviceNBPeople)
                leanplumProperties.put("offer_payout", offerPayout)
                leanplumProperties.put("is_special_request",isSpecialRequest)
                leanplumProperties.put("offer_distance", distance)
                leanplumProperties.put("offer_distance_units", distanceUnits)
                leanplumProperties.put("offer_source", offerType.lowercase(Locale.ROOT))
                leanplumProperties.put("market", market)
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject_input_time", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject_input_time", leanplumProperties)
        }

        /**
         * Attaches only the shared market and click source on top of the origin entry.
         */
        @JvmStatic
        fun offerTakenScreen(originVCName: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("market", market)
                properties.put("click_source", clickSource)
                leanplumProperties.put("market", market)
                leanplumProperties.put("click_source", clickSource)
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_taken_screen_view", properties)
            SendAnalytics.leanplumTracking("spe_offer_taken_screen_view", leanplumProperties)
        }

        /**
         * Nothing is added beyond the origin entry, so no JSONException handling is needed here.
         */
        @kotlin.jvm.JvmStatic
        fun offerListInfoBubble(originVCName: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_offer_list_info_bubble", properties)
            SendAnalytics.leanplumTracking("spe_offer_list_info_bubble", leanplumProperties)
        }
    }

    /**
     * Soft-prompt events go to Amplitude only, never to Leanplum or AppsFlyer.
     */
    object PermissionSoftPrompt {
        @kotlin.jvm.JvmStatic
        fun softPromptView(originVCName: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_soft_prompt_view", properties)
        }

        @kotlin.jvm.JvmStatic
        fun softLocationPermissionGranted(originVCName: String, locationType: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // The value is sent under "location_enabled" exactly as the caller passed it.
                // Market and click source are not attached here.
                properties.put("location_enabled", locationType)
            } catch (ex: JSONException) {
                val soothe = SootheApplication.sootheAppInstance
                soothe?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_location_soft_prompt_accept", properties)
        }
    }
}
