/*
 * Turns app screen views and user actions into JSON event payloads and passes them to the
 * SendAnalytics dispatch methods, with one nested object per app area and one method per event.
 * Every property object handed to amplitudeTracking or leanplumTracking starts from getSimpleProp,
 * which seeds a fresh JSONObject with the origin screen name under
 * trackingOriginViewControllerKey. Methods then add their own keys inside a try block, and after a
 * JSONException they log it and still send whatever keys were added. Several nested objects keep
 * mutable fields such as clickSource and market, which their methods read at send time, so callers
 * must assign those fields before triggering the event. Iterable.appOpen is the one method that
 * calls an SDK, IterableApi, directly instead of going through SendAnalytics.
 */
package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.SootheApplication.SendAnalytics
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.InstantConfirmBlock
import com.evlania.soothe_android_therapist.mvvm.presentation.availability.model.continuousAvailabilityRequest.ICMultiDaysTimes
import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.ServiceCategoryOptions
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.DateTimeUtils
import com.iterable.iterableapi.IterableApi
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject


// Shared helper that builds a tracking payload, plus the event senders for the liability
// insurance, state license and account verification screens.
object AppTracking {
    /**
     * Passed as the key to getSimpleProp on each call, so reassigning this var changes the key
     * under which the origin screen name is stored in all payloads built afterwards. Payloads
     * already built keep the old key. The default key contains spaces, unlike the snake_case keys
     * the methods add themselves.
     */
    var trackingOriginViewControllerKey: String = "Origin View Controller"

    /**
     * Event names for the eight LiabilityInsurance methods, one constant per method. Because they
     * are private const val, they are compile-time constants inlined where used and cannot be
     * referenced outside AppTracking.
     */
    private const val liabilityInsuranceView = "spe_liability_insurance_view"
    private const val liabilityInsuranceCOIView = "spe_liability_insurance_coi_view"
    private const val liabilityInsuranceInsuredNameView = "spe_liability_insurance_insured_name_view"
    private const val liabilityInsuranceAgentNameView = "spe_liability_insurance_agent_name_view"
    private const val liabilityInsuranceAgentPhoneView = "spe_liability_insurance_agent_phone_view"
    private const val liabilityInsurancePolicyNumView = "spe_liability_insurance_policy_num_view"
    private const val liabilityInsuranceExpirationView = "spe_liability_insurance_expiration_view"
    private const val liabilityInsuranceComplete = "spe_liability_insurance_complete"

    /**
     * Event names for the five StateLicense methods. Note that licenseComplete sends
     * stateLicenseSubmitted, so that method's name and its event name differ.
     */
    private const val stateLicenseView = "spe_state_license_view"
    private const val stateLicenseNameView = "spe_state_license_name_view"
    private const val stateLicenseDetailsView = "spe_state_license_license_details_view"
    private const val stateLicensePhotoView = "spe_state_license_license_photo_view"
    private const val stateLicenseSubmitted = "spe_state_license_submitted"

    /**
     * Event names for the five Verifications methods. The three specialties constants are sent by
     * accountSpecialtiesView, accountSpecialtiesAdded and accountSpecialtiesRemoved respectively.
     */
    private const val accountView = "spe_account_view"
    private const val accountVerificationsView = "spe_account_verifications_view"
    private const val accountVerificationsSpecialtiesView = "spe_account_verifications_specialties_view"
    private const val accountVerificationsSpecialtiesAdded = "spe_account_verifications_specialties_added"
    private const val accountVerificationsSpecialtiesRemoved = "spe_account_verifications_specialties_removed"

    /**
     * Returns a new JSONObject holding the single pair key to value. Callers rely on getting a
     * fresh object per call, which is why methods that send to two trackers call this twice
     * instead of sharing one object. If the put throws, the error is reported and printed and the
     * empty object is returned, so the caller still gets a usable payload, possibly without the
     * origin key.
     */
    fun getSimpleProp(key: String, value: String): JSONObject {
        val simpleProp = JSONObject()
        try {
            simpleProp.put(key, value)
        } catch (e: JSONException) {
            // The safe call skips recordFirebaseException when the application instance is null,
            // but the console print below still runs either way; nothing is rethrown to the
            // caller.
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
        return simpleProp
    }

    /**
     * Namespace for account menu events. Apart from Verifications.clickSource it holds no state,
     * and each method in its three nested objects sends to amplitudeTracking only, with no
     * Leanplum copy.
     */
    object AccountMenu {
        /**
         * Liability insurance flow events. The first seven methods send the same three keys
         * (origin, click_source, liability_insurance_status) and differ only in the event
         * constant; insuranceCompleteView leaves out the status.
         */
        object LiabilityInsurance {
            @JvmStatic
            fun insuranceOnboardingView(originVCName: String, clickSource: String, insuranceStatus: String) {
                // The origin key is already in place before the try block, so if a later put
                // throws, the event still carries the origin plus any keys put before the failure.
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceView, simpleProp)
            }

            /**
             * COI view step; same payload as insuranceOnboardingView, sent under
             * liabilityInsuranceCOIView.
             */
            @JvmStatic
            fun insuranceCOIView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceCOIView, simpleProp)
            }

            /**
             * Insured name step. The status string is passed through unchanged, with no check of
             * its value, under liability_insurance_status.
             */
            @JvmStatic
            fun insuranceInsuredNameView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceInsuredNameView, simpleProp)
            }

            /**
             * Agent name step. Like its siblings it takes originVCName, clickSource and
             * insuranceStatus positionally as three Strings, so swapping two arguments still
             * compiles and stores them under the wrong keys.
             */
            @JvmStatic
            fun insuranceAgentNameView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceAgentNameView, simpleProp)
            }

            /**
             * Agent phone step. The lowercase a in insuranceagentPhoneView is part of the public
             * signature, so Java and Kotlin callers must spell it exactly that way.
             */
            @JvmStatic
            fun insuranceagentPhoneView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceAgentPhoneView, simpleProp)
            }

            /**
             * Policy number step; sends liabilityInsurancePolicyNumView with the same click_source
             * and liability_insurance_status keys.
             */
            @JvmStatic
            fun insurancePolicyNumView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsurancePolicyNumView, simpleProp)
            }

            /**
             * Expiration date step; sends liabilityInsuranceExpirationView with the same three
             * keys as the other view steps.
             */
            @JvmStatic
            fun insuranceExpirationView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceExpirationView, simpleProp)
            }

            /**
             * Completion event. It takes no status argument, so its payload holds just the origin
             * and click_source under liabilityInsuranceComplete.
             */
            @JvmStatic
            fun insuranceCompleteView(originVCName: String, clickSource: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceComplete, simpleProp)
            }
        }

        /**
         * State license flow events. All five methods send origin, click_source and
         * service_category, and differ only in the event constant they pass.
         */
        object StateLicense {
            /**
             * Sent when the state license onboarding screen shows; serviceCategory is stored
             * verbatim under service_category.
             */
            @JvmStatic
            fun licenseOnboardingView(originVCName: String, clickSource: String, serviceCategory: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("service_category", serviceCategory)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(stateLicenseView, simpleProp)
            }

            /**
             * License name step. A JSONException on click_source also drops service_category,
             * since both puts share one try block.
             */
            @JvmStatic
            fun licenseNameView(originVCName: String, clickSource: String, serviceCategory: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("service_category", serviceCategory)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(stateLicenseNameView, simpleProp)
            }

            /**
             * License details step; sends stateLicenseDetailsView, whose value
             * spe_state_license_license_details_view repeats the word license.
             */
            @JvmStatic
            fun licenseDetailsView(originVCName: String, clickSource: String, serviceCategory: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("service_category", serviceCategory)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(stateLicenseDetailsView, simpleProp)
            }

            /**
             * License photo step; same three keys as the other StateLicense events.
             */
            @JvmStatic
            fun licensePhotoView(originVCName: String, clickSource: String, serviceCategory: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("service_category", serviceCategory)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(stateLicensePhotoView, simpleProp)
            }

            /**
             * Submission event. It sends stateLicenseSubmitted even though the method is named
             * licenseComplete, so anyone searching by event name should go by the constant.
             */
            @JvmStatic
            fun licenseComplete(originVCName: String, clickSource: String, serviceCategory: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("service_category", serviceCategory)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(stateLicenseSubmitted, simpleProp)
            }
        }

        /**
         * Account and verification events. The two account views read click_source from the
         * clickSource field below, while the three specialties events carry no click_source at
         * all.
         */
        object Verifications {
            /**
             * Shared, mutable click source read at send time by accountView and
             * accountVerificationsView. It keeps its last value between calls, so a value set for
             * one navigation also tags later events until reassigned; it starts as "none".
             */
            var clickSource: String = "none"

            /**
             * Account screen view. The click source comes from the Verifications.clickSource
             * field, not from a parameter, so that field must be set before this call.
             */
            @JvmStatic
            fun accountView(originVCName: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(accountView, simpleProp)
            }

            /**
             * Verification summary view carrying six status strings, services_offered and the
             * shared click source from the field.
             */
            @JvmStatic
            fun accountVerificationsView(
                originVCName: String,
                servicesOffered: String,
                liabilityInsuranceStatus: String,
                massageLicenseStatus: String,
                estheticianLicenseStatus: String,
                barberLicenseStatus: String,
                cosmetologistLisenceStatus: String,
                nailTechLicenseStatus: String
            ) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                // Puts run in order, so if one throws, the statuses after it are absent from the
                // event. The massage status is stored as massage_therapist_license_status, and the
                // cosmetologistLisenceStatus parameter feeds cosmetologist_license_status.
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("services_offered", servicesOffered)
                    simpleProp.put("liability_insurance_status", liabilityInsuranceStatus)
                    simpleProp.put("massage_therapist_license_status", massageLicenseStatus)
                    simpleProp.put("esthetician_license_status", estheticianLicenseStatus)
                    simpleProp.put("barber_license_status", barberLicenseStatus)
                    simpleProp.put("cosmetologist_license_status", cosmetologistLisenceStatus)
                    simpleProp.put("nail_tech_license_status", nailTechLicenseStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(accountVerificationsView, simpleProp)
            }

            /**
             * Specialties screen view; only services_offered is added, with no click source.
             */
            @JvmStatic
            fun accountSpecialtiesView(originVCName: String, servicesOffered: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("services_offered", servicesOffered)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(accountVerificationsSpecialtiesView, simpleProp)
            }

            /**
             * Records a specialty addition with the full offered list and the added ones, both as
             * strings formatted by the caller.
             */
            @JvmStatic
            fun accountSpecialtiesAdded(originVCName: String, servicesOffered: String, servicesAdded: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("services_offered", servicesOffered)
                    simpleProp.put("services_added", servicesAdded)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(accountVerificationsSpecialtiesAdded, simpleProp)
            }

            /**
             * Counterpart of accountSpecialtiesAdded for removals, storing the removed services
             * under services_removed.
             */
            @JvmStatic
            fun accountSpecialtiesRemoved(originVCName: String, servicesOffered: String, servicesRemoved: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("services_offered", servicesOffered)
                    simpleProp.put("services_removed", servicesRemoved)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                SootheApplication.SendAnalytics.amplitudeTracking(accountVerificationsSpecialtiesRemoved, simpleProp)
            }
        }
    }

    /* ----------------------------------------------------------------------- */
    // MARK: Main - Activity // Earnings
    /* ----------------------------------------------------------------------- */

    object Activity {
        /**
         * Ratings screen view. Builds two separate origin-only objects so the amplitudeTracking
         * and leanplumTracking payloads are independent instances.
         */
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
         * Earnings screen view. Sends origin-only event payloads to amplitudeTracking and
         * leanplumTracking, and separately passes the parsed total and the booking count to
         * amplitudeUpdateUser.
         */
        @JvmStatic
        fun activityEarningsView(originVCName: String, earningsTotal: String, totalNumberBookings: String?) {
            val trackingProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParameters = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // Not seeded with the origin key; it carries only earning_total and
            // total_number_bookings for amplitudeUpdateUser.
            var amplitudeParameters = JSONObject()
            // Example: "$1,234.50" becomes "1234.50" after the replacements and is stored as the
            // number 1234.5 under earning_total; "€980" becomes 980.0.
            try {
                // Strip currency symbols and thousands separators before parsing the total
                amplitudeParameters.put("earning_total", earningsTotal.replace("$", "").replace("£", "").replace("€", "").replace(",", "").toDouble())
                // A null totalNumberBookings removes the key, as org.json put does with null
                // values, so the update then holds only earning_total.
                amplitudeParameters.put("total_number_bookings", totalNumberBookings)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println(("Exception caught -- " + e.message))
            }

            // The event goes out before the user update and the Leanplum event. Each call gets its
            // own object, so this order does not change what any of them contains.
            SootheApplication.SendAnalytics?.amplitudeTracking("spe_activity_earnings_view", trackingProperties)
            SootheApplication.SendAnalytics?.amplitudeUpdateUser(amplitudeParameters)
            SootheApplication.SendAnalytics?.leanplumTracking(
                "spe_activity_earnings_view",
                leanplumParameters
            )
        }

        /**
         * Reviews screen view; origin-only payloads to both trackers, built the same way as
         * activityRatingsView.
         */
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
         * Click source read at send time by appointmentUpcomingView and appointmentPastView. It
         * persists across calls until reassigned and starts as "organic". The action methods
         * further down take their own clickSource parameter, which shadows this field.
         */
        public var clickSource: String = "organic"

        /**
         * Upcoming appointments list view; origin-only payloads to both trackers.
         */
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

        /**
         * Past appointments list view; same shape as the upcoming list event.
         */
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
         * Upcoming appointment view. offerPayout is a Double here and is stored as a JSON number,
         * whereas the details, rating and block events take it as a nullable String.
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

            // With org.json, putting a Double that is NaN or infinite throws JSONException. That
            // would skip the keys after offer_payout in this payload and the whole Leanplum block
            // below, while both events still send.
            try {
                trackingProperties.put("appointment_id", appointmentID)
                trackingProperties.put("service_nb_people", serviceNBPeople)
                trackingProperties.put("is_special_request", isSpecialRequest)
                trackingProperties.put("is_partner", isPartner)
                trackingProperties.put("offer_payout", offerPayout)
                trackingProperties.put("click_source", clickSource)
                // A null eventType removes event_type rather than storing JSON null, so consumers
                // see the key absent.
                trackingProperties.put("event_type", eventType)


                // The Leanplum copy repeats the same seven keys in a different order. JSON object
                // keys have no order, so only the set of keys matters.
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
         * Upcoming appointment details. offerPayout arrives as a nullable String, so a null drops
         * offer_payout from both payloads; no click source is attached.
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
         * Past appointment view. Same keys as appointmentUpcomingView except event_type, with
         * offerPayout again a Double.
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
                trackingProperties.put("rating", rating)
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
         * Parking reimbursement completion, sent to amplitudeTracking only. parkingPrice is a
         * Double put after the four shared keys, so a non-finite value throws there and also drops
         * event_type.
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
         * Block-client completion; blockedUserID is stored as client_id in both payloads.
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

        /**
         * On-my-way tap. clickSource here is the parameter, not Appointments.clickSource, and a
         * null eventType drops event_type.
         */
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

        /**
         * Check-in tap; same two keys as onMyWayAction, sent as spe_checkin_click.
         */
        @JvmStatic
        fun checkinAction(originVCName: String, clickSource: String, eventType: String?) {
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

            SootheApplication.SendAnalytics.amplitudeTracking("spe_checkin_click", trackingProperties)
            SootheApplication.SendAnalytics.leanplumTracking("spe_checkin_click", leanplumParameters)
        }


        /**
         * Checkout tap. SendAnalytics is imported directly, so these calls reach the same object
         * as SootheApplication.SendAnalytics used elsewhere in this object.
         */
        @JvmStatic
        fun checkoutAction(originVCName: String, clickSource: String, eventType: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                amplitudeData.put("event_type", eventType)
                leanplumData.put("click_source", clickSource)
                leanplumData.put("event_type", eventType)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_checkout_click", amplitudeData)
            SendAnalytics.leanplumTracking("spe_checkout_click", leanplumData)
        }

        /**
         * Corporate appointment view. It has origin-only payloads and no try block, because
         * nothing beyond the origin key is put.
         */
        @JvmStatic
        fun corporateApptView(originVCName: String) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SendAnalytics.amplitudeTracking("spe_corporate_appt_view", amplitudeData)
            SendAnalytics.leanplumTracking("spe_corporate_appt_view", leanplumData)
        }

        /**
         * Corporate appointment sessions view. The event name ends in _view_sessions rather than
         * _sessions_view.
         */
        @JvmStatic
        fun corporateApptSessionsView(originVCName: String) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            SendAnalytics.amplitudeTracking("spe_corporate_appt_view_sessions", amplitudeData)
            SendAnalytics.leanplumTracking("spe_corporate_appt_view_sessions", leanplumData)
        }

        /**
         * Rate-and-review tap. reviewValue is an Int and bodyPresent a Boolean, both copied to
         * each payload.
         */
        @JvmStatic
        fun rateAndReviewAction(originVCName: String, reviewValue: Int, bodyPresent: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("review_value", reviewValue)
                amplitudeData.put("body_present", bodyPresent)
                leanplumData.put("review_value", reviewValue)
                leanplumData.put("body_present", bodyPresent)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_rate_review_click", amplitudeData)
            SendAnalytics.leanplumTracking("spe_rate_review_click", leanplumData)
        }

    }

    /**
     * Wraps the Iterable SDK. Unlike the other objects, it bypasses SendAnalytics and
     * getSimpleProp, so no origin key is added.
     */
    object Iterable {
        /**
         * Tracks an app open under the caller's eventName with the payload {"dataFields":
         * {"platform": "android", "open_source": ...}}; a null openSource leaves open_source out.
         */
        @JvmStatic
        fun appOpen(eventName: String, openSource: String?) {
            val extras = JSONObject()
            val item = JSONObject()

            try {
                item.put("platform", "android")
                item.put("open_source", openSource)
                // The properties are nested under dataFields rather than put at the top level of
                // the object passed to track.
                extras.put("dataFields", item)
            } catch (e: JSONException) {
                // Only a stack trace is printed here, with no recordFirebaseException call, and
                // track is still called with whatever was built.
                e.printStackTrace()
            }

            // Calls track on the shared SDK instance returned by getInstance.
            IterableApi.getInstance().track(eventName, extras)
        }

    }


    /**
     * Availability events. Every method here sends to amplitudeTracking and some also to
     * leanplumTracking; the instant confirm add, delete and edit paths handle errors with
     * printStackTrace instead of recordFirebaseException.
     */
    object Availability {

        /**
         * Instant confirm setup view. A null clickSource removes click_source from both payloads.
         */
        @JvmStatic
        fun availabilityICSetupView(originVCName: String, clickSource: String?) {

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

            SendAnalytics.amplitudeTracking("spe_availability_ic_setup_view", amplitudeData)
            SendAnalytics.leanplumTracking("spe_availability_ic_setup_view", leanplumData)
        }

        /**
         * General availability view; same shape as availabilityICSetupView, including the nullable
         * click source.
         */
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

        /**
         * General availability edit. clickSource is non-null here, so click_source is present
         * unless its put throws.
         */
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

            // The catch covers any Exception, not just JSONException. A failure while parsing
            // dates or summing hours skips all the puts below, which come last, and the event goes
            // out with only the origin key.
            try {
                // True when at least one block's start parses to a date whose day of year equals
                // today's; an unparsable start yields null and does not match.
                val isToday = multidaysList.firstOrNull {
                    DateTimeUtils.convertGenericStringToDate(it.startTime)?.dayOfYear == DateTime().dayOfYear
                } != null

                // True when at least one block's start parses to an instant after now. A null
                // parse result is not equal to true, so that block counts as not in the future.
                val isFuture = multidaysList.firstOrNull {
                    DateTimeUtils.convertGenericStringToDate(it.startTime)?.isAfterNow == true
                } != null

                // Hours and minutes are summed separately across blocks, so minutes can go
                // negative when an end minute is below its start minute; the normalization after
                // the loop folds that back.
                var hours = 0
                var minutes = 0
                for (times in multidaysList) {
                    // Each time string is parsed twice, once for its hour and once for its minute.
                    val endHour = DateTimeUtils.convertGenericStringToDate(times.endTime)?.hourOfDay
                    val startHour = DateTimeUtils.convertGenericStringToDate(times.startTime)?.hourOfDay
                    val endMinute = DateTimeUtils.convertGenericStringToDate(times.endTime)?.minuteOfHour
                    val startMinute = DateTimeUtils.convertGenericStringToDate(times.startTime)?.minuteOfHour
                    // With a null end hour the block adds 0. With a null start hour it adds the
                    // whole end hour, because the start defaults to 0; minutes follow the same
                    // rule.
                    hours += endHour?.minus(startHour ?: 0) ?: 0
                    minutes += endMinute?.minus(startMinute ?: 0) ?: 0
                }

                // Example: a single block from 9:45 to 17:15 gives hours 8 and minutes -30.
                // floorDiv(-30, 60) is -1 and mod(-30, 60) is 30, leaving 7 hours 30 minutes,
                // which becomes 7.5 below.
                hours += minutes.floorDiv(60)
                minutes = minutes.mod(60)
                // quarter-hour remainders are added as fractions of an hour
                var countOfHours = hours.toDouble()
                // Remainders other than 15, 30 and 45 add nothing, so both 8 hours 10 minutes and
                // 8 hours 50 minutes report 8.0.
                when (minutes) {
                    15 -> countOfHours += 0.25
                    30 -> countOfHours += 0.5
                    45 -> countOfHours += 0.75
                }

                amplitudeData.put("click_source", clickSource)
                // count_of_days is the number of entries in the list, whether or not two entries
                // fall on the same date.
                amplitudeData.put("count_of_days", multidaysList.size)
                amplitudeData.put("count_of_hours", countOfHours)
                amplitudeData.put("is_today", isToday)
                amplitudeData.put("is_future", isFuture)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only amplitudeTracking receives this event; no Leanplum payload is built.
            SendAnalytics.amplitudeTracking("spe_ic_availability_add", amplitudeData)
        }

        /**
         * Instant confirm deletion. icStartDate and icEndDate are stored as ic_start_time and
         * ic_end_time, and a null date removes its key.
         */
        @JvmStatic
        fun availabilityICDelete(originVCName: String, clickSource: String, icStartDate: String?,
                                 icEndDate: String?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                amplitudeData.put("ic_start_time", icStartDate)
                amplitudeData.put("ic_end_time", icEndDate)
            } catch (e: JSONException) {
                // Only a stack trace is printed; the event is still sent.
                e.printStackTrace()
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_delete", amplitudeData)
        }

        /**
         * Instant confirm edit. click_source and the block times go to the Amplitude payload, and
         * the Leanplum payload carries the origin key.
         */
        @JvmStatic
        fun availabilityICEdit(originVCName: String, clickSource: String,
                               blocksList: ArrayList<InstantConfirmBlock>?) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            //get json for leanplum
            var leanplumData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                // orEmpty turns a null list into an empty one, so a null blocksList sends no
                // ic_start_time or ic_end_time.
                val iterator: Iterator<InstantConfirmBlock> = blocksList.orEmpty().iterator()
                while (iterator.hasNext()) {
                    val block: InstantConfirmBlock = iterator.next()
                    // Each pass writes the same two keys, so after the loop they hold the last
                    // block's times.
                    amplitudeData.put("ic_start_time", block.startTime)
                    amplitudeData.put("ic_end_time", block.endTime)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_edit", amplitudeData)
            SendAnalytics.leanplumTracking("spe_availability_ic_edit", leanplumData)
        }

        /**
         * Customize settings event. Durations and advance notice are strings stored verbatim, and
         * allow_couples is a Boolean; no click source is added.
         */
        @JvmStatic
        fun availabilityCustomizeSettings(originVCName: String, apptMinDuration: String,
                                          apptMaxDuration: String, minAdvanceNotice: String,
                                          couplesMassageEnabled: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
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

        /**
         * Instant confirm view with the multi_day flag. Its event name is
         * spe_availability_ic_view, not one built from the method name.
         */
        @JvmStatic
        fun icMultidaysSetupView(originVCName: String, clickSource: String, multiday: Boolean) {

            //get json for amplitude
            var amplitudeData = getSimpleProp(trackingOriginViewControllerKey, originVCName)

            try {
                amplitudeData.put("click_source", clickSource)
                amplitudeData.put("multi_day", multiday)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }

            SendAnalytics.amplitudeTracking("spe_availability_ic_view", amplitudeData)
        }
    }

    /**
     * Client list events, all sent to amplitudeTracking only. AppTracking.getSimpleProp is the
     * same helper the other objects call without the prefix.
     */
    object ClientList {

        /**
         * Set to true by clientListView on each call; nothing in this object sets it back to
         * false.
         */
        var clientListViewFirstTime = false

        /**
         * Null by default, which makes clientListView omit click_source until a caller assigns a
         * value. The value persists between calls.
         */
        var clickSource: String? = null

        /**
         * Client list view. The flag is set before the payload is built, with count_of_clients and
         * the shared click source.
         */
        @JvmStatic
        fun clientListView(originVCName: String, countOfClients: Int) {
            clientListViewFirstTime = true
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("count_of_clients", countOfClients)
                amplitudeEventProp.put("click_source", clickSource)
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_list_view", amplitudeEventProp);
        }


        /**
         * Search on the client list; carries the client count, without a click source.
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

        /**
         * Sort change; the caller's sortType string is stored as sort_type.
         */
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

        /**
         * Client block with the caller's reason string, sent as spe_block_a_user.
         */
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

        /**
         * Client unblock, sent as spe_unblock_a_user with an origin-only payload.
         */
        @JvmStatic
        fun unblockClient(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_unblock_a_user", amplitudeEventProp);
        }

        /**
         * Appointment history view for a client, with the appointment count.
         */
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

        /**
         * Client preferences view; origin-only payload.
         */
        @JvmStatic
        fun clientPreferencesView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_client_preferences_view", amplitudeEventProp);
        }
    }

    /**
     * Inbox and messaging events, all sent to amplitudeTracking. inboxView, announcementsView,
     * inboxViewMessage and viewHelpCenter take clickSource as a parameter.
     */
    object Inbox {

        var clickSource: String? = null;

        /**
         * Inbox view. state and click source are taken from the parameters.
         */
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

        /**
         * Announcements view; same keys as inboxView under its own event name.
         */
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

        /**
         * Message view with seven properties. The isReebok parameter is stored under is_rebook,
         * and cart_product_count is an Int.
         */
        @JvmStatic
        fun inboxViewMessage(originVCName: String, state: String, clickSource: String, partnerPro: Boolean, cartProductCount: Int, bookingStatus: String, isReebok: Boolean, serviceModality: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("state", state)
                amplitudeEventProp.put("click_source", clickSource)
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

        /**
         * Message sent; records only partner_pro and cart_product_count besides the origin.
         */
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
         * Report started, with the reason and partner_pro.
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

        /**
         * Report finalized; same keys as inboxInitReport.
         */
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

        /**
         * Help center view; the click source comes from the parameter.
         */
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

        /**
         * Provider contact. click_source is fixed to the literal "chat_interface" rather than
         * taken from a caller.
         */
        @JvmStatic
        fun inboxProviderContact(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeEventProp.put("click_source", "chat_interface")
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_provider_contact", amplitudeEventProp);
        }
    }

    /**
     * Location bundle events, sent to amplitudeTracking.
     */
    object Locations {

        /**
         * Bundle map view; bundleId is stored as location_bundle_id.
         */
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

        /**
         * Bundle edit, sent as spe_location_bundles_edit with the bundle ID.
         */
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

        /**
         * Bundles list view; origin-only payload.
         */
        @JvmStatic
        fun locationBundleView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_location_bundles", amplitudeEventProp);
        }

        /**
         * Bundle added; polygonType is a Boolean stored under polygon_type.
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

    /**
     * Login flow events, sent to amplitudeTracking.
     */
    object Login {

        /**
         * Login page view. It first passes {"user_type": "pro"} to amplitudeUpdateUser and then
         * sends the event, so the user update call comes before the event call.
         */
        @JvmStatic
        fun loginPageView(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // Separate from the event payload and without the origin key.
            val amplitudeUserProp = JSONObject()
            try {
                amplitudeUserProp.put("user_type", "pro")
            }catch(e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeUpdateUser(amplitudeUserProp)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_page_view", amplitudeEventProp);
        }

        /**
         * Login button tap; origin-only payload.
         */
        @JvmStatic
        fun loginClick(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_click", amplitudeEventProp);
        }

        /**
         * Login submit with the numeric user ID under user_id.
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

        /**
         * Login complete; origin-only payload.
         */
        @JvmStatic
        fun loginComplete(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_complete", amplitudeEventProp);
        }
    }

    object Logout {

        /**
         * Logout event; origin-only payload to amplitudeTracking.
         */
        @JvmStatic
        fun logout(originVCName: String) {
            val amplitudeEventProp = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_logout", amplitudeEventProp);
        }
    }

    object Messages {
        /**
         * Message list view, with origin-only payloads to both trackers.
         */
        @JvmStatic
        fun messagesListView(originVCName: String) {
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
        /**
         * Navigation menu view; a single origin-only payload to amplitudeTracking.
         */
        @JvmStatic
        fun navMenuView(originVCName: String) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_nav_menu_view", prop)
        }
    }

    object Neighborhoods {
        /**
         * Neighborhoods page view, with origin-only payloads to both trackers.
         */
        @JvmStatic
        fun neighborhoodsPageView(originVCName: String) {
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_neighborhoods_page_view", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_neighborhoods_page_view", leanplumProp)
        }

        /**
         * Neighborhoods edit, with origin-only payloads to both trackers.
         */
        @JvmStatic
        fun neighborhoodsPageEdit(originVCName: String) {
            val amplitudeProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_neighborhoods_page_edit", amplitudeProp)
            SendAnalytics.leanplumTracking("spe_neighborhoods_page_edit", leanplumProp)
        }
    }

    object OfferPreferences {
        /**
         * Offer preferences view with click_source, sent to amplitudeTracking.
         */
        @JvmStatic
        fun generalOffersView(originVCName: String, clickSource: String) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                prop.put("click_source", clickSource)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offerpreferences_view", prop)
        }

        /**
         * Polygon edit from offer preferences. location_bundle_id is put before click_source, so a
         * failure on the first also skips the second.
         */
        @JvmStatic
        fun generalOfferPolygonEdit(originVCName: String, clickSource: String, bundleId: Int) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                prop.put("location_bundle_id", bundleId)
                prop.put("click_source", clickSource)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_general_offer_polygon_edit", prop)
        }

        /**
         * Offer preferences edit. It sends the same duration, advance notice and couples keys as
         * Availability.availabilityCustomizeSettings, plus click_source, under a different event
         * name.
         */
        @JvmStatic
        fun offerPreferencesEdit(originVCName: String, clickSource: String, apptMinDuration: String, apptMaxDuration: String, minAdvanceNotice: String, couplesMassageEnabled: Boolean) {
            val prop = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                prop.put("click_source", clickSource)
                prop.put("appointment_duration_minimum", apptMinDuration)
                prop.put("appointment_duration_maximum", apptMaxDuration)
                prop.put("minimum_advance_notice", minAdvanceNotice)
                prop.put("allow_couples", couplesMassageEnabled)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offerpreferences_edit", prop)
        }
    }

    // Offer and soft-prompt analytics events, sent to Amplitude, Leanplum and AppsFlyer.
    object Offers {
        /**
         * Market label read at send time by offerPageView, offerAccept, the three reject methods
         * and offerTakenScreen. offerListPage puts its own parameter instead and leaves this field
         * unchanged. The field starts empty until assigned.
         */
        var market = ""

        /**
         * Click source read by offerListPage, offerPageView, offerAccept and offerTakenScreen. It
         * starts as "organic" and persists until reassigned; the reject events do not include it.
         */
        var clickSource = "organic"

        /**
         * Offer list view. market here is the parameter, which shadows the field of the same name.
         * The list properties go into the Amplitude payload, and the Leanplum payload keeps just
         * the origin key.
         */
        @JvmStatic
        fun offerListPage(originVCName: String, market: String, offersCount: Int, forYouOfferCount: Int?, otherOffersCount: Int?, offerType: String, verifications: String, agreements: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("market", market)
                properties.put("offer_count", offersCount)
                properties.put("list_type", offerType)
                // A null count is stored as an empty string rather than removed, so
                // for_you_offer_count and other_offers_offer_count stay present, unlike null
                // values elsewhere that drop their key.
                properties.put("for_you_offer_count", forYouOfferCount ?: "")
                properties.put("other_offers_offer_count", otherOffersCount ?: "")
                properties.put("verifications", verifications)
                properties.put("agreements", agreements)
                properties.put("click_source", clickSource)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_list_page", properties)
            SendAnalytics.leanplumTracking("spe_offer_list_page", leanplumProperties)
        }

        /**
         * Offer detail view. Fourteen properties are mirrored into both payloads, with market and
         * click_source read from the Offers fields.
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
                properties.put("offer_payout", offerPayout)
                properties.put("is_special_request", isSpecialRequest)
                // distance and distanceUnits are nullable in this method; a null removes
                // offer_distance or offer_distance_units.
                properties.put("offer_distance", distance)
                properties.put("offer_distance_units", distanceUnits)
                // lowercase(Locale.ROOT) gives the same result on every device regardless of its
                // default locale, so "FooBar" always becomes "foobar".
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
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_page_view", properties)
            SendAnalytics.leanplumTracking("spe_offer_page_view", leanplumProperties)
        }

        /**
         * Offer accepted. Fourteen properties go to both event payloads, and a map of up to six
         * entries goes to appsflyerTracking.
         */
        @JvmStatic
        fun offerAccept(originVCName: String, offerID: Int, appointmentID: Int, serviceNBPeople: Int, offerPayout: String?, timeTilAppointment: String,
                        isSpecialRequest: Boolean, distance: String, isToday: Boolean, distanceUnits: String, offerSource: String,
                        isPartner: Boolean, eventType: String?) {
            // A MutableMap<String, Any> cannot hold null values, which is why the nullable payout
            // is added through let further down.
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
                // A null offerPayout leaves offer_payout out of the AppsFlyer map.
                offerPayout?.let { appsFlyerProperties["offer_payout"] = it }
                appsFlyerProperties["is_special_request"] = isSpecialRequest
                appsFlyerProperties["offer_source"] = offerSource.lowercase(Locale.ROOT)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_accept", properties)
            SendAnalytics.leanplumTracking("spe_offer_accept", leanplumProperties)
            // The three calls run in this order, each with its own independent payload.
            SendAnalytics.appsflyerTracking("af_offer_accept", appsFlyerProperties)
        }

        /**
         * Offer rejected. offerType is lowercased into offer_source, and neither click_source nor
         * time_til_appointment is sent.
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
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject", leanplumProperties)
        }

        /**
         * Reject flow step where a time is selected; ten properties, with offerType used as the
         * offer_source value.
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
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject_select_time", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject_select_time", leanplumProperties)
        }

        /**
         * Reject flow step where a time is typed in. It is like offerRejectSelectTime but without
         * is_today, and market is put last, so any earlier failure also drops it.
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
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_reject_input_time", properties)
            SendAnalytics.leanplumTracking("spe_offer_reject_input_time", leanplumProperties)
        }

        /**
         * Offer-taken screen; only market and click_source from the Offers fields, in both
         * payloads.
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
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_offer_taken_screen_view", properties)
            SendAnalytics.leanplumTracking("spe_offer_taken_screen_view", leanplumProperties)
        }

        @kotlin.jvm.JvmStatic
        fun offerListInfoBubble(originVCName: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumProperties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_offer_list_info_bubble", properties)
            SendAnalytics.leanplumTracking("spe_offer_list_info_bubble", leanplumProperties)
        }
    }

    /**
     * Permission soft prompt events, sent to amplitudeTracking.
     */
    object PermissionSoftPrompt {
        /**
         * Soft prompt shown; origin-only payload.
         */
        @kotlin.jvm.JvmStatic
        fun softPromptView(originVCName: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_soft_prompt_view", properties)
        }

        /**
         * Location permission granted from the soft prompt. The locationType string is stored
         * under location_enabled.
         */
        @kotlin.jvm.JvmStatic
        fun softLocationPermissionGranted(originVCName: String, locationType: String) {
            val properties = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                properties.put("location_enabled", locationType)
            } catch (ex: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(ex)
                CLog.out.println("Exception caught -- " + ex.message)
            }
            SendAnalytics.amplitudeTracking("spe_location_soft_prompt_accept", properties)
        }
    }

    // Screen tracking events - Pro Profile
    object ProProfile {

        /**
         * Tutorials list view; origin-only payload.
         */
        @JvmStatic
        fun tutorialsPageView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_tutorials_page_view", jsonObj)
        }

        /**
         * Single tutorial view; a null tutorialName removes tutorial_name.
         */
        @JvmStatic
        fun tutorialView(originVCName: String, tutorialName: String?) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("tutorial_name", tutorialName)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_tutorial_view", jsonObj)
        }

        /**
         * Tutorial finished; same tutorial_name key as tutorialView.
         */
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
        /**
         * Profile about view; origin-only payload.
         */
        @JvmStatic
        fun profileAboutView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_about_view", jsonObj)
        }

        /**
         * Profile specialties view with an origin-only payload, separate from specialtiesView
         * below, which carries category and modality.
         */
        @JvmStatic
        fun profileSpecialtiesView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_specialties_view", jsonObj)
        }
        /**
         * Bio view with no extra properties. ProfileBio.profileBioView sends the same event name,
         * spe_profile_bio_view, with status, click_source and existing_bio added.
         */
        @JvmStatic
        fun profileBioView(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_view",
                jsonObj
            )
        }

        /**
         * Bio edit; origin-only payload.
         */
        @JvmStatic
        fun profileBioEdit(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_edit", jsonObj)
        }

        /**
         * Bio cancel. ProfileBio.profileBioCancel sends the same event name with the same
         * origin-only payload.
         */
        @JvmStatic
        fun profileBioCancel(originVCName: String) {

            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_cancel", jsonObj)
        }
        /**
         * Bio save-for-later; origin-only payload.
         */
        @JvmStatic
        fun profileBioSaveForLater(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_save_for_later",
                jsonObj
            )
        }
        /**
         * Bio submit without gen_ai_modified. ProfileBio.profileBioSubmit uses the same event name
         * and adds that key.
         */
        @JvmStatic
        fun profileBioSubmit(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_bio_submit", jsonObj)
        }

        /**
         * Profile viewed. self is passed as a String, and ratingValue as a Double whose NaN or
         * infinite value throws and drops booking_count; bookingCounts is stored as booking_count.
         */
        @JvmStatic
        fun profileViewed(
            originVCName: String,
            clickSource: String,
            self: String,
            ratingValue: Double,
            bookingCounts: Int
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
                jsonObj.put("self", self)
                jsonObj.put("rating_value", ratingValue)
                jsonObj.put("booking_count", bookingCounts)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_viewed", jsonObj)
        }

        /**
         * Specialties view with category and modality strings plus the click source.
         */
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

        /**
         * Reviews expanded on the profile, with the review count.
         */
        @JvmStatic
        fun profileExpandReviews(originVCName: String, reviewCount: Int) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("review_count", reviewCount)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_profile_expand_reviews", jsonObj)
        }

        /**
         * Profile share, with the click source.
         */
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
        /**
         * Start of the bio flow; existingBio is put before click_source.
         */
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

        /**
         * Sends the services list as the services value under the event
         * spe_profile_bio_experience, whose name differs from the method's.
         */
        @JvmStatic
        fun profileBioSpecialityInfo(originVCName: String, services: ArrayList<String>) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("services", services)

            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_experience",
                jsonObj
            )
        }

        /**
         * Interests step of the bio flow; origin-only payload.
         */
        @JvmStatic
        fun profileBioInterests(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_interests",
                jsonObj
            )
        }

        /**
         * Tones step; customInterests is stored as custom_interests.
         */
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
         * Drafts step; origin-only payload.
         */
        @JvmStatic
        fun profileBioDrafts(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_drafts",
                jsonObj
            )
        }

        /**
         * Regenerate request, sent as spe_profile_bio_generate_again.
         */
        @JvmStatic
        fun profileBioRegenerate(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_generate_again",
                jsonObj
            )
        }

        /**
         * Review step; the caller's Int is stored as option_selected.
         */
        @JvmStatic
        fun profileBioReview(originVCName: String, optionSelected: Int) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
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

        /**
         * Bio submit from the ProfileBio flow; genAIModified is used only when genAIFlow is true.
         */
        @JvmStatic
        fun profileBioSubmit(originVCName: String, genAIModified: Boolean, genAIFlow: Boolean) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                // Example: genAIFlow true with genAIModified false stores the boolean false, while
                // genAIFlow false stores the string "not_applicable" whatever genAIModified is, so
                // the key holds either a boolean or a string.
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

        /**
         * Bio view with status, click source and existing_bio, in that order.
         */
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

        /**
         * Manual bio path chosen; origin-only payload.
         */
        @JvmStatic
        fun profileBioManual(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_profile_bio_manual",
                jsonObj
            )
        }

        /**
         * Bio flow cancelled; same event name as ProProfile.profileBioCancel.
         */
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

        /**
         * Activity landing view. It sends spe_activity_ratings_view, the same event name as
         * Activity.activityRatingsView, but adds click_source and goes to amplitudeTracking only.
         */
        @JvmStatic
        fun proActivityLandingPageView(originVCName: String, clickSource: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_ratings_view", jsonObj)
        }

        /**
         * Payout history view. It reuses spe_activity_earnings_view as an event with
         * earnings_total, total_number_bookings and click_source, whereas
         * Activity.activityEarningsView puts earning_total into a user update instead.
         */
        @JvmStatic
        fun proPayoutHistoryPageView(
            originVCName: String,
            totalBookings: Int,
            totalEarnings: Float,
            clickSource: String
        ) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("earnings_total", totalEarnings)
                jsonObj.put("total_number_bookings", totalBookings)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_earnings_view", jsonObj)
        }

        /**
         * Reviews view; same event name as Activity.activityReviewsView, plus click_source.
         */
        @JvmStatic
        fun proReviewsPageView(originVCName: String, clickSource: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_activity_reviews_view", jsonObj)
        }

        /**
         * Early cancellations tap; origin-only payload.
         */
        @JvmStatic
        fun proActivityEarlyCancellationsTap(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_early_cancellations_tap",
                jsonObj
            )
        }

        /**
         * Reliability rate tap; origin-only payload.
         */
        @JvmStatic
        fun proActivityReliabilityRateTap(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_reliability_rate_tap",
                jsonObj
            )
        }

        /**
         * Special request rate tap; origin-only payload.
         */
        @JvmStatic
        fun proActivitySpecialRequestRateTap(originVCName: String) {
            val jsonObj = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking(
                "spe_activity_special_request_rate_tap",
                jsonObj
            )
        }

    }

    /**
     * Reschedule, cancellation and reschedule-request events, all sent to amplitudeTracking.
     */
    object RescheduleAppointment {

        /**
         * Reschedule started; six properties, including pro_id and cart_product_count.
         */
        @JvmStatic
        fun appointmentRescheduleInitiate(originVCName: String, apptId: Int, state: String, category: String, modality: String, proId: Int, cartProductCount: Int) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("appointment_id", apptId)
                jsonObj.put("state", state)
                jsonObj.put("service_category", category)
                jsonObj.put("service_modality", modality)
                jsonObj.put("pro_id", proId)
                jsonObj.put("cart_product_count", cartProductCount)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_appointment_reschedule_initiate", jsonObj)
        }

        /**
         * Time range proposed; carries only multiple_times.
         */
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

        /**
         * Reschedule review; the initiate properties plus same_day, late_reschedule and
         * multiple_times.
         */
        @JvmStatic
        fun appointmentRescheduleReview(originVCName: String, apptId: Int, state: String, category: String, modality: String, proId: Int, cartProductCount: Int, sameDay: Boolean, lateReschedule: Boolean, multipleTimes: Boolean) {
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
            // Payload keys are identical to appointmentRescheduleReview; only the event name,
            // spe_appointment_reschedule, differs.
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

        /**
         * Appointments view with state, sent as spe_view_appointments.
         */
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

        /**
         * Incoming reschedule request view with five Boolean flags.
         */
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

        /**
         * Request dismissed; origin-only payload.
         */
        @JvmStatic
        fun appointmentRescheduleRequestDismiss(originVCName: String) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reschedule_request_dismiss", jsonObj)
        }

        /**
         * Request declined. The parameters arrive as priceAdjustment then sameDay, but same_day is
         * put first.
         */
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

        /**
         * Request accepted, with four Boolean flags.
         */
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

        /**
         * Appointment cancelled, with the state string and three flags.
         */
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

    /**
     * Password reset events. Every method except forcedFlowView attaches logged_in and the shared
     * clickSource field.
     */
    object ResetPassword {

        // Tracks the click source from where it occurred
        var clickSource: String = ""

        /**
         * Forgot-password tap. The click source comes from the field, so callers set
         * ResetPassword.clickSource first.
         */
        @JvmStatic
        fun forgotPasswordClick(originVCName: String, loggedIn: Boolean) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                jsonObj.put("logged_in", loggedIn)
                jsonObj.put("click_source", clickSource)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SootheApplication.SendAnalytics.amplitudeTracking("spe_login_reset_password_click", jsonObj)
        }

        /**
         * Reset email sent, with logged_in and the field's click source.
         */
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

        /**
         * New-password screen shown; the event name ends in _password_final_screen.
         */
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

        /**
         * New password submitted, with logged_in and the field's click source.
         */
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

        /**
         * Forced reset flow view; origin-only payload with no click source.
         */
        @JvmStatic
        fun forcedFlowView(originVCName: String) {
            val jsonObj: JSONObject = AppTracking.getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SootheApplication.SendAnalytics.amplitudeTracking("spe_reset_password_forced_flow_view", jsonObj)
        }
    }

    /**Settings Tracking**/
    object Settings {

        /**
         * Pause offers setting. A null pauseValue removes pause_value from both payloads.
         */
        @JvmStatic
        fun settingsPauseOffers(originVCName: String, pauseValue: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeParams.put("pause_value", pauseValue)
                leanplumParams.put("pause_value", pauseValue)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_settings_pause_offers", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_pause_offers", leanplumParams)
        }

        /**
         * Agreements view with click source and status, sent to amplitudeTracking only.
         */
        @JvmStatic
        fun agreementsView(originVCName: String, clickSource: String, status: String) {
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

        /**
         * Agreement signed, sent as spe_agreements_complete.
         */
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
         * Address settings view; origin-only payloads to both trackers.
         */
        @JvmStatic
        fun settingsAddress(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_address", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_address", leanplumParams)
        }

        /**
         * Agreement settings view; origin-only payloads to both trackers.
         */
        @JvmStatic
        fun settingsAgreementView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_agreement_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_agreement_view", leanplumParams)
        }

        /**
         * Verifications settings view; origin-only payloads to both trackers.
         */
        @JvmStatic
        fun settingsVerificationsView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_verifications_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_verifications_view", leanplumParams)
        }

        /**
         * Transportation settings view; origin-only payloads to both trackers.
         */
        @JvmStatic
        fun settingsTransportation(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_settings_transportation", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_settings_transportation", leanplumParams)
        }

        /**
         * Theme change. A null theme removes application_theme from both payloads.
         */
        @JvmStatic
        fun changeTheme(originVCName: String, applicationTheme: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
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

        /**
         * FAQ page view; origin-only payloads to both trackers.
         */
        fun faqPageView(originVCName: String) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            SendAnalytics.amplitudeTracking("spe_faq_page_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_faq_page_view", leanplumParams)
        }

        /**
         * FAQ question opened; a null question removes question_viewed from both payloads.
         */
        fun faqQuestionView(originVCName: String, questionViewed: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
                amplitudeParams.put("question_viewed", questionViewed)
                leanplumParams.put("question_viewed", questionViewed)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_faq_question_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_faq_question_view", leanplumParams)
        }

        /**
         * Contact tap with group and method; a null in either drops only that key.
         */
        fun contactUsClick(originVCName: String, contactGroup: String?, contactMethod: String?) {
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            try {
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

        /**
         * Service categories view; origin-only payloads to both trackers.
         */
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
                amplitudeParams.put("service_category", serviceCategory)
                leanplumParams.put("service_category", serviceCategory)
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_options_view", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_options_view", leanplumParams)
        }

        /**
         * Options applied for one category; same keys as serviceOptionsView.
         */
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
         * A null serviceCategory leaves service_category out of all three events.
         */
        @JvmStatic
        fun serviceOptionsEdit(
            originVCName: String,
            serviceCategory: String?,
            serviceOptionsList: ArrayList<ServiceCategoryOptions>
        ) {
            //Appsflyer HashMap
            val eventValue: MutableMap<String, Any> = HashMap()

            // Two origin-seeded objects for the event trackers. The AppsFlyer map above starts
            // empty and gets no origin key.
            val amplitudeParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            val leanplumParams: JSONObject = getSimpleProp(trackingOriginViewControllerKey, originVCName)
            // A single JSONArray built once and later put into all three payloads, so they share
            // this same instance.
            var modalities = JSONArray()

            try {
                for (modalityItem in serviceOptionsList) {
                    // Destructures the first three components of each ServiceCategoryOptions, in
                    // declaration order, into option id, name and value.
                    val (optionId, optionName, optionValue) = modalityItem
                    var jsonObject = JSONObject();
                    jsonObject.put("service_option_id", optionId)
                    jsonObject.put("service_option_name", optionName)
                    jsonObject.put("service_option_value", optionValue)

                    // Options are appended in list order, so the array keeps the order of
                    // serviceOptionsList.
                    modalities.put(jsonObject)
                }

                amplitudeParams.put("service_category", serviceCategory)
                amplitudeParams.put("modalities", modalities)
                leanplumParams.put("service_category", serviceCategory)
                leanplumParams.put("modalities", modalities)

                //AppsFlyer
                serviceCategory?.let { eventValue["service_category"] = it }
                // The map's value is the JSONArray object itself, not a List.
                eventValue["modalities"] = modalities
            } catch (e: JSONException) {
                SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                CLog.out.println("Exception caught -- " + e.message)
            }
            SendAnalytics.amplitudeTracking("spe_service_options_edit", amplitudeParams)
            SendAnalytics.leanplumTracking("spe_service_options_edit", leanplumParams)
            // If a put in the loop throws, the array and the payloads hold only what was added
            // before the failure, and all three events still send.
            SendAnalytics.appsflyerTracking("af_service_options_edit", eventValue)
        }

        /**
         * Detail page of one service option. A null category or name removes its key, while
         * serviceOptionID is an Int and is put in both payloads.
         */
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
