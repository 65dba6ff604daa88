/*
 * Holds the deep-link event keys as compile-time string constants; every value begins with proapp_
 * and all thirty-four are distinct, so each key maps back to exactly one constant.
 */
package com.evlania.soothe_android_therapist.utility

object DeepLinkKeys {
    /**
     * deep links
     * */

    const val EVENT_HOME = "proapp_home"

    const val EVENT_AVAILABILITY = "proapp_availability"
    const val EVENT_ACTIVITY_AND_PERFORMANCE = "proapp_activity"
    const val EVENT_EARNINGS = "proapp_earnings"
    const val EVENT_CLIENT_LIST_VIEW = "proapp_client_list"
    const val EVENT_INBOX_TAB_VIEW = "proapp_inbox"
    /**
     * proapp_inbox is a leading substring of this key, so only a whole-string comparison tells the
     * inbox tab apart from the messages view.
     */
    const val EVENT_INBOX_MESSAGES_VIEW = "proapp_inbox_message"
    const val EVENT_INBOX_ANNOUNCEMENTS_VIEW = "proapp_announcements"
    const val EVENT_SETTINGS = "proapp_settings"
    const val EVENT_PASSWORD_RESET = "proapp_reset_password"
    const val EVENT_OFFER_PREFERENCES = "proapp_offerpreferences"
    const val EVENT_PROFILE = "proapp_profile"
    /**
     * Same for profile: proapp_profile is a prefix of proapp_profile_clientside, so matching with
     * startsWith would send the preview key to the plain profile event.
     */
    const val EVENT_PREVIEW_PROFILE = "proapp_profile_clientside"
    const val EVENT_ACCOUNT = "proapp_account"
    const val EVENT_VIEW_BIO = "proapp_bio"
    const val EVENT_VIEW_GEN_AI_BIOS_ONBOARDING = "proapp_genai_bio"
    const val EVENT_EDIT_AVATAR = "proapp_edit_avatar"
    const val EVENT_OFFERS_PARTNER = "proapp_offers_partner"
    const val EVENT_OFFERS_GENERAL = "proapp_offers_general"
    const val EVENT_OFFERS_REQUEST = "proapp_offers_requests"
    /**
     * proapp_offer is a prefix of the three proapp_offers_ keys above, so these also need exact
     * equality to stay apart.
     */
    const val EVENT_OFFER_DETAILS = "proapp_offer"
    const val EVENT_UPCOMING_APPOINTMENTS_LIST = "proapp_upcominglist"
    const val EVENT_PAST_APPOINTMENTS_LIST = "proapp_pastlist"
    const val EVENT_APPOINTMENT_DETAILS = "proapp_appointment"
    const val EVENT_1099TAXFORMS = "proapp_1099taxforms"
    const val EVENT_GENERAL_AVAILABILITY_SETUP = "proapp_general_availability_times"
    const val EVENT_VERIFICATIONS = "proapp_verifications"
    const val EVENT_AGREEMENTS = "proapp_agreements"
    const val EVENT_IC_SLOT_SETUP = "proapp_ic_availability"
    const val EVENT_IC_LOCATION_BUNDLES = "proapp_location_bundles"
    const val EVENT_TUTORIALS = "proapp_tutorials"
    const val EVENT_SERVICES = "proapp_services"
    const val EVENT_RESCHEDULE_REQUEST = "proapp_reschedule_request"
    const val EVENT_RATING_REVIEWS = "proapp_rating_reviews"
}
