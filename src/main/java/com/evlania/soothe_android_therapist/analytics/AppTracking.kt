package com.evlania.soothe_android_therapist.analytics

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.utility.CLog
import org.json.JSONException
import org.json.JSONObject

// Shared helper that builds a tracking payload, plus the event senders for the liability
// insurance, state license and account verification screens.
object AppTracking {

    /**
     * Every event in this object stores the calling screen's name under this key. It is a var, so
     * reassigning it changes the key for all events sent afterwards. If it were set to a key a
     * sender also uses, such as "click_source", that sender's later put would replace the origin
     * value.
     */
    var trackingOriginViewControllerKey: String = "Origin View Controller"

    /**
     * These strings are the event names passed to amplitudeTracking. Editing one changes the name
     * the event is sent under, so events sent before and after the edit no longer share a name.
     */
    private const val liabilityInsuranceView = "spe_liability_insurance_view"
    private const val liabilityInsuranceCOIView = "spe_liability_insurance_coi_view"
    private const val liabilityInsuranceInsuredNameView = "spe_liability_insurance_insured_name_view"
    private const val liabilityInsuranceAgentNameView = "spe_liability_insurance_agent_name_view"
    private const val liabilityInsuranceAgentPhoneView = "spe_liability_insurance_agent_phone_view"
    private const val liabilityInsurancePolicyNumView = "spe_liability_insurance_policy_num_view"
    private const val liabilityInsuranceExpirationView = "spe_liability_insurance_expiration_view"
    private const val liabilityInsuranceComplete = "spe_liability_insurance_complete"

    private const val stateLicenseView = "spe_state_license_view"
    private const val stateLicenseNameView = "spe_state_license_name_view"
    private const val stateLicenseDetailsView = "spe_state_license_license_details_view"
    private const val stateLicensePhotoView = "spe_state_license_license_photo_view"
    private const val stateLicenseSubmitted = "spe_state_license_submitted"

    private const val accountView = "spe_account_view"
    private const val accountVerificationsView = "spe_account_verifications_view"
    private const val accountVerificationsSpecialtiesView = "spe_account_verifications_specialties_view"
    private const val accountVerificationsSpecialtiesAdded = "spe_account_verifications_specialties_added"
    private const val accountVerificationsSpecialtiesRemoved = "spe_account_verifications_specialties_removed"

    /**
     * Builds a one-entry payload that every sender below starts from before adding its own keys.
     * For example, getSimpleProp(trackingOriginViewControllerKey, "Account") gives {"Origin View
     * Controller":"Account"}.
     */
    fun getSimpleProp(key: String, value: String): JSONObject {
        val simpleProp = JSONObject()
        try {
            simpleProp.put(key, value)
        } catch (e: JSONException) {
            // If the put fails, the exception is recorded and logged, and the object is returned
            // without the key instead of rethrowing. Callers always get an object and still send
            // their event. When sootheAppInstance is null, the exception is only logged.
            SootheApplication.sootheAppInstance?.recordFirebaseException(e)
            CLog.out.println("Exception caught -- " + e.message)
        }
        return simpleProp
    }

    /**
     * Senders are grouped by screen flow. Each builds its payload and sends exactly one event, and
     * none returns a value or rethrows a JSONException.
     */
    object AccountMenu {
        object LiabilityInsurance {
            /**
             * Lets Java callers write
             * AppTracking.AccountMenu.LiabilityInsurance.insuranceOnboardingView(...) without
             * going through INSTANCE.
             */
            @JvmStatic
            fun insuranceOnboardingView(originVCName: String, clickSource: String, insuranceStatus: String) {
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                // A failing put skips the remaining puts in this block. The event still goes out
                // with the origin key and whichever keys were added before the failure.
                try {
                    // Example: insuranceOnboardingView("Account", "banner", "pending") sends
                    // {"Origin View
                    // Controller":"Account","click_source":"banner","liability_insurance_status":"pending"}
                    // under spe_liability_insurance_view.
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("liability_insurance_status", insuranceStatus)
                } catch (e: JSONException) {
                    SootheApplication.sootheAppInstance?.recordFirebaseException(e)
                    CLog.out.println("Exception caught -- " + e.message)
                }
                // This call sits outside the try block, so a payload error never stops the event
                // from being sent.
                SootheApplication.SendAnalytics.amplitudeTracking(liabilityInsuranceView, simpleProp)
            }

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

        object StateLicense {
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
             * This sends the stateLicenseSubmitted name, spe_state_license_submitted, not a name
             * ending in "complete".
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

        object Verifications {
            /**
             * Shared mutable value that accountView and accountVerificationsView read instead of
             * taking a parameter. Callers must set it before calling those two, and nothing here
             * resets it. A value set for one visit is therefore reused by every later event until
             * it is reassigned. It starts as "none".
             */
            var clickSource: String = "none"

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
                // The payload holds nine keys: origin, click source, services offered, and six
                // statuses.
                val simpleProp = getSimpleProp(trackingOriginViewControllerKey, originVCName)
                try {
                    simpleProp.put("click_source", clickSource)
                    simpleProp.put("services_offered", servicesOffered)
                    simpleProp.put("liability_insurance_status", liabilityInsuranceStatus)
                    // The key says massage_therapist while the parameter says massage. Both the
                    // key names and the parameter order must stay in step with the callers.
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
             * The specialties events send no click_source, so the shared clickSource value has no
             * effect on them.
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
}
