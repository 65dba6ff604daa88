/*
 * Holds one account record as an immutable value with no logic of its own; every property is a
 * required constructor parameter with no default, so each record must be built in one call with
 * all values supplied.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

/**
 * As a data class, equals, hashCode and copy cover every property, so records differ if any field
 * does; the Any-typed fields accept any non-null value and must be cast before use.
 */
data class Therapist(
    val available_cancellations: Int,
    val avatar_url: String,
    val b2b_company_id: Any,
    val b2b_enabled: Boolean,
    val city_id: Int,
    val client: Boolean,
    val completed_tutorials: List<CompletedTutorial>,
    val country: String,
    val credits: Int,
    val credits_string: String,
    val currency_city_id: Int,
    val email: String,
    val first_name: String,
    val flags: String,
    val gdpr_marketing_permissions: Any,
    val get_referral_string: String,
    val give_referral_string: String,
    val ic_needs_to_accepted_terms: Boolean,
    val ic_terms: String,
    val ic_title_terms: String,
    val instant_availability_qualified: Boolean,
    val invite_code: String,
    val invite_url: String,
    val last_name: String,
    val minutes: Int,
    val mobile_number: Any,
    val needs_onboarding: Boolean,
    val opted_in_to_privacy_policy: Any,
    val peak_times: String,
    val rating: Double,
    val session_token: String,
    val success: Boolean,
    val suspended: Boolean,
    val therapist: Boolean,
    val use_stripe_test_id: Boolean,
    val user_id: Int
)
