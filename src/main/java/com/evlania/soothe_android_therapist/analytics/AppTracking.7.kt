package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

// Nested objects that send analytics events for the pro activity, pro profile and profile bio screens.
object AppTracking {

    // Screen tracking events - Pro Profile
    object ProProfile {

        @JvmStatic
        fun tutorialsPageView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_tutorials_page_view", jsonObj)
        }

        @JvmStatic
        fun tutorialView(originVCName: String, tutorialName: String?) {
            // A null tutorialName is not an error here. org.json treats put(name, null) as
            // removing the key, so the event goes out without tutorial_name.
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("tutorial_name", tutorialName)
            } catch (e: JSONException) {
                // When sootheAppInstance is null, only the log line below runs. The event is still
                // sent after the catch in every case.
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_tutorial_view", jsonObj)
        }

        @JvmStatic
        fun tutorialComplete(originVCName: String,tutorialName: String?) {

            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("tutorial_name", tutorialName)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_tutorial_complete", jsonObj)
        }
        @JvmStatic
        fun profileAboutView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_about_view", jsonObj)
        }

        @JvmStatic
        fun profileSpecialtiesView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_specialties_view", jsonObj)
        }
        @JvmStatic
        fun profileBioView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // ProfileBio.profileBioView sends the same event name with status, click_source and
            // existing_bio added. Events from this method carry only the origin property.
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_view",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioEdit(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_edit", jsonObj)
        }

        @JvmStatic
        fun profileBioCancel(originVCName: String) {

            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // This event name is shared with ProfileBio.profileBioCancel, so both paths arrive as
            // one event.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_cancel", jsonObj)
        }
        @JvmStatic
        fun profileBioSaveForLater(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_save_for_later",
                jsonObj
            )
        }
        @JvmStatic
        fun profileBioSubmit(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // This event name is shared with ProfileBio.profileBioSubmit. That one also sends
            // gen_ai_modified, while this one sends only the origin property.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_submit", jsonObj)
        }

        @JvmStatic
        fun profileViewed(
            originVCName: String,
            clickSource: String,
            self: String,
            ratingValue: Double,
            bookingCounts: Int
        ) {
            // Keys are added in order, so a failure stops the rest. A NaN or infinite ratingValue
            // makes put throw JSONException. The event then carries click_source and self but
            // neither rating_value nor booking_count.
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
                jsonObj.put("self", self)
                jsonObj.put("rating_value", ratingValue)
                // The key is singular even though the parameter is bookingCounts.
                jsonObj.put("booking_count", bookingCounts)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_viewed", jsonObj)
        }

        @JvmStatic
        fun specialtiesView(
            originVCName: String,
            clickSource: String,
            serviceCategory: String,
            serviceModality: String
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
                jsonObj.put("service_category", serviceCategory)
                jsonObj.put("service_modality", serviceModality)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_specialties_view", jsonObj)
        }

        @JvmStatic
        fun profileExpandReviews(originVCName: String, reviewCount: Int) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("review_count", reviewCount)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // Renaming this method does not change the event. Only the string literal does.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_expand_reviews", jsonObj)
        }

        @JvmStatic
        fun profileShare(
            originVCName: String, clickSource: String
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_share", jsonObj)
        }
    }

    // Profile bio events, including the generated bio flow
    object ProfileBio {
        @JvmStatic
        fun profileBioStart(
            originVCName: String,
            clickSource: String,
            existingBio: Boolean
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("existing_bio", existingBio)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_start",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioSpecialityInfo(originVCName: String, services: ArrayList<String>) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // A list goes through put(String, Any) as-is. org.json does not wrap it in a
                // JSONArray here.
                jsonObj.put("services", services)

            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // The event is spe_profile_bio_experience, not a name derived from the method name.
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_experience",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioInterests(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_interests",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioTones(originVCName: String, customInterests: Boolean) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("custom_interests", customInterests)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_tones",
                jsonObj
            )
        }

        /**
         * The method name is profileBiDrafts, but the event string is spe_profile_bio_drafts.
         * Callers use the method name as written.
         */
        @JvmStatic
        fun profileBiDrafts(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_drafts",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioRegenerate(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // profileBioRegenerate is reported under the generate_again event name.
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_generate_again",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioReview(originVCName: String, optionSelected: Int) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // optionSelected is sent as the raw Int the caller passes. This method applies no
                // range check.
                jsonObj.put("option_selected", optionSelected)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_review",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioSubmit(originVCName: String, genAIModified: Boolean, genAIFlow: Boolean) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // The value's type depends on the flow. When genAIFlow is true, a boolean is sent.
                // Otherwise the string "not_applicable" is sent and genAIModified is ignored. For
                // example, genAIFlow=false with genAIModified=true sends "not_applicable", and
                // genAIFlow=true with genAIModified=false sends false.
                jsonObj.put("gen_ai_modified", if (genAIFlow)  genAIModified else "not_applicable")
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_submit",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioView(originVCName: String, status: String, clickSource: String, existingBio: Boolean) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("status", status)
                jsonObj.put("click_source", clickSource)
                jsonObj.put("existing_bio", existingBio)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_view",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioManual(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_manual",
                jsonObj
            )
        }

        @JvmStatic
        fun profileBioCancel(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_cancel",
                jsonObj
            )
        }
    }

    // Pro activity performance events
    object ProActivityPerformance {

        @JvmStatic
        fun proActivityLandingPageView(originVCName: String, clickSource: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // The landing page is reported as spe_activity_ratings_view.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_ratings_view", jsonObj)
        }

        @JvmStatic
        fun proPayoutHistoryPageView(
            originVCName: String,
            totalBookings: Int,
            totalEarnings: Float,
            clickSource: String
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // totalEarnings is a Float, and Kotlin does not widen it to Double. It therefore
                // goes through put(String, Any), where a NaN or infinite value still throws
                // JSONException. In that case neither total_number_bookings nor click_source is
                // added.
                jsonObj.put("earnings_total", totalEarnings)
                jsonObj.put("total_number_bookings", totalBookings)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // The payout history page is reported as spe_activity_earnings_view.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_earnings_view", jsonObj)
        }

        @JvmStatic
        fun proReviewsPageView(originVCName: String, clickSource: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            // Each activity screen event repeats the click_source key so events can be compared by
            // entry point.
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_reviews_view", jsonObj)
        }

        @JvmStatic
        fun proActivityEarlyCancellationsTap(originVCName: String) {
            // Tap events carry only the origin property.
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_early_cancellations_tap",
                jsonObj
            )
        }

        @JvmStatic
        fun proActivityReliabilityRateTap(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_reliability_rate_tap",
                jsonObj
            )
        }

        @JvmStatic
        fun proActivitySpecialRequestRateTap(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_special_request_rate_tap",
                jsonObj
            )
        }

    }
}
