/*
 * Holds the company name, expiry date and policy number of a liability insurance policy.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model

class LiabilityInsurance {
    var company_name: String? = null
    var expiry_date: String? = null
    var policy_number: String? = null
}
