package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Event helpers for the therapist app. Each call builds properties that start from
 * trackingOriginViewControllerKey set to the origin view controller name. It sends them under one
 * event name to Amplitude and, in most methods, to Leanplum under the same name. A JSONException
 * while building is recorded and logged. The event is still sent with whatever was added before
 * the failure.
 */
object AppTracking {

    /* ----------------------------------------------------------------------- */
    // MARK: Main - Activity // Earnings
    /* ----------------------------------------------------------------------- */

    object Activity {
        @JvmStatic
        fun activityRatingsView(originVCName: String) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SootheApplication.SendAnalytics?.amplitudeTracking("spe_activity_ratings_view", trackingProperties)
            SootheApplication.SendAnalytics?.leanplumTracking(
                "spe_activity_ratings_view",
                leanplumParameters
            )
        }

        /**
         * Fires the earnings view event and also writes earning_total and total_number_bookings
         * onto the Amplitude user profile.
         */
        @JvmStatic
        fun activityEarningsView(originVCName: String, earningsTotal: String, totalNumberBookings: String?) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            var amplitudeParameters = JSONObject()
            try {
                // Strip currency symbols and thousands separators before parsing the total
                amplitudeParameters.put("earning_total", earningsTotal.replace("$", "").replace("£", "").replace("€", "").replace(",", "").toDouble())
                // A null totalNumberBookings removes the key instead of storing null, so that user
                // property is left out.
                amplitudeParameters.put("total_number_bookings", totalNumberBookings)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println(("Exception caught -- " + e.message))
            }

            SootheApplication.SendAnalytics?.amplitudeTracking("spe_activity_earnings_view", trackingProperties)
            // The user update goes out after the event. If the earning_total put failed, it is
            // sent as an empty object.
            SootheApplication.SendAnalytics?.amplitudeUpdateUser(amplitudeParameters)
            SootheApplication.SendAnalytics?.leanplumTracking(
                "spe_activity_earnings_view",
                leanplumParameters
            )
        }

        @JvmStatic
        fun activityReviewsView(originVCName: String) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SootheApplication.SendAnalytics?.amplitudeTracking("spe_activity_reviews_view", trackingProperties)
            SootheApplication.SendAnalytics?.leanplumTracking(
                "spe_activity_reviews_view",
                leanplumParameters
            )
        }
    }

    /* ----------------------------------------------------------------------- */
    // MARK: Main - Appointments
    /* ----------------------------------------------------------------------- */

    object Appointments {
        /**
         * Shared, mutable source that appointmentUpcomingView and appointmentPastView attach as
         * click_source. It starts at "organic" and keeps whatever was last assigned. Nothing here
         * resets it, so callers set it before those events if the source differs.
         */
        public var clickSource: String = "organic"

        @JvmStatic
        fun appointmentUpcomingListPageView(originVCName: String) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_upcoming_list_page_view",
                trackingProperties
            )
            SootheApplication.SendAnalytics.leanplumTracking(
                "spe_appointment_upcoming_list_page_view",
                leanplumParameters
            )
        }

        @JvmStatic
        fun appointmentPastListPageView(originVCName: String) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_past_list_page_view",
                trackingProperties
            )
            SootheApplication.SendAnalytics.leanplumTracking(
                "spe_appointment_past_list_page_view",
                leanplumParameters
            )
        }

        /**
         * The payout is a Double here, so the put can fail. The Amplitude properties are filled
         * first, so a failure there leaves Leanplum with only the origin key.
         */
        @JvmStatic
        fun appointmentUpcomingView(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            isSpecialRequest: Boolean,
            offerPayout: Double,
            isPartner: Boolean,
            eventType: String?
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("is_special_request", isSpecialRequest)
                trackingProperties.put("is_partner", isPartner)
                // put with a Double throws JSONException for a NaN or infinite payout. Then
                // click_source, event_type and every Leanplum property are skipped, while both
                // events are still sent.
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("click_source", clickSource)
                // A null eventType removes the key, so the event carries no event_type at all
                // rather than a null value.
                trackingProperties.put("event_type", eventType)


                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("is_special_request", isSpecialRequest)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_partner", isPartner)
                leanplumParameters.put("click_source", clickSource)
                leanplumParameters.put("event_type", eventType)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics?.amplitudeTracking(
                "spe_appointment_upcoming_view",
                trackingProperties
            )
            SootheApplication.SendAnalytics?.leanplumTracking(
                "spe_appointment_upcoming_view",
                leanplumParameters
            )
        }

        /**
         * Screen-level details event. All values except the payout are primitives, so the puts
         * here are not expected to throw.
         */
        @JvmStatic
        fun appointmentUpcomingDetails(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                // offer_payout is a String here and in the rating, parking and block-client
                // events, but a Double in the upcoming and past view events. The same property
                // therefore arrives with two types. A null string omits it.
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)

                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_upcoming_details",
                trackingProperties
            )
            SootheApplication.SendAnalytics.leanplumTracking(
                "spe_appointment_upcoming_details",
                leanplumParameters
            )
        }

        /**
         * Same shape as appointmentUpcomingView, but without event_type.
         */
        @JvmStatic
        fun appointmentPastView(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            isSpecialRequest: Boolean,
            offerPayout: Double,
            isPartner: Boolean
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("is_special_request", isSpecialRequest)
                trackingProperties.put("is_partner", isPartner)
                // Same NaN or infinity rule as the upcoming view: a failing payout skips
                // click_source and all Leanplum properties.
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("click_source", clickSource)

                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_special_request", isSpecialRequest)
                leanplumParameters.put("is_partner", isPartner)
                leanplumParameters.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_past_view", trackingProperties)
            SootheApplication.SendAnalytics.leanplumTracking("spe_appointment_past_view", leanplumParameters)
        }

        fun appointmentPastRating(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean,
            rating: String?,
            hasComments: Boolean
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)
                // A null rating omits the key instead of sending null.
                trackingProperties.put("rating", rating)
                // Sent as has_comment, taken from hasComments.
                trackingProperties.put("has_comment", hasComments)

                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_special_request", isSpecialRequest)
                leanplumParameters.put("rating", rating)
                leanplumParameters.put("has_comment", hasComments)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_past_rating", trackingProperties)
            SootheApplication.SendAnalytics.leanplumTracking("spe_appointment_past_rating", leanplumParameters)
        }

        /**
         * Amplitude only; no Leanplum event is sent for the parking reimbursement view.
         */
        fun appointmentPastParkingReinbursementView(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_past_parking_reimbursement_view",
                trackingProperties
            )
        }

        /**
         * Amplitude only, like the view event. A NaN or infinite parkingPrice throws at its put,
         * so event_type is not added.
         */
        @JvmStatic
        fun appointmentPastParkingReinbursementComplete(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean,
            parkingPrice: Double,
            eventType: String?
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)
                trackingProperties.put("parking_price", parkingPrice)
                trackingProperties.put("event_type", eventType)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_past_parking_reimbursement_complete",
                trackingProperties
            )
        }

        /**
         * Both SDKs receive the same four appointment properties. The blocked client's ID is only
         * added on completion.
         */
        fun appointmentPastBlockClientView(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)


                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_special_request", isSpecialRequest)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_past_block_client_view",
                trackingProperties
            )
            SootheApplication.SendAnalytics.leanplumTracking(
                "spe_appointment_past_block_client_view",
                leanplumParameters
            )
        }

        /**
         * Completion of a client block, sent to both SDKs.
         */
        fun appointmentPastBlockClientComplete(
            originVCName: String,
            appointmentID: Int,
            serviceNBPeople: Int,
            offerPayout: String?,
            isSpecialRequest: Boolean,
            blockedUserID: Int
        ) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("is_special_request", isSpecialRequest)
                // The blocked user's ID goes out under the key client_id.
                trackingProperties.put("client_id", blockedUserID)


                leanplumParameters.put("appointment_id", appointmentID)
                leanplumParameters.put("service_nb_people", serviceNBPeople)
                leanplumParameters.put("offer_payout", offerPayout)
                leanplumParameters.put("is_special_request", isSpecialRequest)
                leanplumParameters.put("client_id", blockedUserID)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_appointment_past_block_client_complete",
                trackingProperties
            )
            SootheApplication.SendAnalytics.leanplumTracking(
                "spe_appointment_past_block_client_complete",
                leanplumParameters
            )
        }

        @JvmStatic
        fun onMyWayAction(originVCName: String, clickSource: String, eventType: String?) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("click_source", clickSource)
                trackingProperties.put("event_type", eventType)



                leanplumParameters.put("click_source", clickSource)
                leanplumParameters.put("event_type", eventType)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking("spe_onmyway_click", trackingProperties)
            SootheApplication.SendAnalytics.leanplumTracking("spe_onmyway_click", leanplumParameters)
        }

        @JvmStatic
        fun checkinAction(originVCName: String, clickSource: String, eventType: String?) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                trackingProperties.put("click_source", clickSource)
                // A null eventType drops event_type from both maps.
                trackingProperties.put("event_type", eventType)


                leanplumParameters.put("click_source", clickSource)
                leanplumParameters.put("event_type", eventType)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SootheApplication.SendAnalytics.amplitudeTracking("spe_checkin_click", trackingProperties)
            SootheApplication.SendAnalytics.leanplumTracking("spe_checkin_click", leanplumParameters)
        }
    }
}
