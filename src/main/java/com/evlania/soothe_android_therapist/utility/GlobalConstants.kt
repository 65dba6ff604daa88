/*
 * Gathers the app's shared string keys, numbers, date and time patterns, status labels and enums
 * in one singleton so that other code can use the same values. The const members are compile-time
 * constants, so their values are copied into every caller when it is compiled, and changing one
 * means rebuilding its users. Some enums carry a string payload that differs from their names, and
 * the rest are plain typed choices. The one piece of runtime state is oneTimeDialogsList, a
 * mutable list that pairs stored flag keys with a OneTimeDialogScope.
 */
package com.evlania.soothe_android_therapist.utility

object GlobalConstants {

    const val INTENT_EXTRA_ACTION = "INTENT_EXTRA_ACTION"
    const val INTENT_EXTRA_LOGOUT = "INTENT_EXTRA_LOGOUT"
    const val INTENT_SOOTHE_BACKGROUND_PUSH = "INTENT_SOOTHE_BACKGROUND_PUSH"
    const val TUTORIAL_ID = "tutorial_id"
    const val TUTORIAL_ORIGIN_CARD_INDEX = "tutorial_origin_card_index"
    const val TUTORIAL_STATUS = "tutorial_status"
    const val DISPLAY_OFFERS_BALLOON = "display_offers_balloon"
    /**
     * Name and value differ here, as they also do for INITIAL_DATE_TAB_SETUP,
     * IC_FIRST_TIME_SETTINGS and OFFER_TAKEN_CODE. Any comparison sees only the string, so search
     * for these by constant name, not by their text.
     */
    const val HIDE_PARTNER_OFFER_DESC = "partner_offer_description"
    const val INITIAL_DATE_TAB_SETUP = "ic_initial_date_tab_setup"
    const val IC_ABOUT_SHEET_DISPLAY = "ic_about_sheet_display"
    const val IC_FIRST_TIME_SETTINGS = "ic_settings_fist_time"
    const val SETTING_FOR_CREATED_BLOCK = "ic_settings_created_block"
    const val INSTANT_CONFIRM_DATE = "instant_confirm_date"
    const val SHOW_UNAVAIL = "show_unavail"
    const val USER_NEEDS_RELOAD = "user_needs_reload"
    const val LOCATION_BUNDLE_CREATE_CHECKBOX = "ic_locationsabout_checkbox"
    const val LOCATION_BUNDLE_INFO_DISPLAY = "ic_locationsabout_info_display"
    const val OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_IC =
        "OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_IC"
    const val OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_ACCOUNT =
        "OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_ACCOUNT"
    const val SERVER_ERROR_CODE = "server_error_code"
    const val NO_INTERNET_CONNECTION_CODE = "no_internet_connection_code"
    const val OFFER_TAKEN_CODE = "appointment_not_available"
    const val LAST_GEOFENCEREQUEST_SYNC = "LastGeofenceRequestSync"
    const val PROD_FLAVOR = "production"
    const val MAP_WALKTHROUGH_DISPLAYED = "map_walkthrough_displayed"
    const val MAP_HINT_DIALOG_CHECKED = "map_based_matching_dialog_checked"
    const val NEW_ONBOARDING_FLOW_FINISHED = "new_onboarding_finished"

    const val INBOX_DIALOG_DISMISSED = "inbox_dialog_dismissed"

    const val NEW_ACCOUNT_OPENED = "new_account_opened"

    const val SUPPORTED_TUTORIAL_LIST_KEY = "supported_tutorial_list"

    /**
     * EEE gives the abbreviated weekday, and M/d gives the month and day without zero padding and
     * without a year.
     */
    const val CUSTOM_IC_MULTIDAY_PATTERN = "EEE, M/d"

    const val USER_ID = "USER_ID"
    const val APPOINTMENT_MODEL = "APPOINTMENT_MODEL"
    const val THERAPIST_INFO_PARCELABLE = "therapist_info"

    // Date patterns
    const val ONLY_DATE_PATTERN = "yyyy-MM-dd"
    /**
     * The unquoted letter Z reads or writes a numeric zone offset such as -0800 after the
     * milliseconds.
     */
    const val FULL_DATE_WITH_TIMEZONE_1_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    /**
     * Despite its name, this pattern has no zone field, so the zone comes only from the
     * formatter's own time zone setting.
     */
    const val FULL_DATE_WITH_TIMEZONE_2_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    /**
     * The quoted 'Z' is a literal character that is matched or printed as is, not parsed as a
     * zone. Whatever zone the text means has to come from the formatter's own time zone setting.
     */
    const val FULL_DATE_WITH_TIMEZONE_3_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val FULL_DATE_WITH_TIMEZONE_OFFSET_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ"

    // Time patterns
    const val ONLY_TIME_24_HOUR_PATTERN = "HH:mm"
    /**
     * h runs from 1 to 12 without padding, and aa is the AM/PM marker, so a time shown as 14:30 by
     * the 24-hour pattern reads 2:30 PM here.
     */
    const val ONLY_TIME_12_HOUR_PATTERN = "h:mm aa"

    const val DATE_WITH_TIME_24_HOUR_PATTERN = "yyyy-MM-dd HH:mm"
    const val DATE_WITH_TIME_12_HOUR_PATTERN = "yyyy-MM-dd h:mm aa"

    // Permissions
    const val LOCATION_PERMISSION_FIRST_TIME_REQUESTED = "location_permission_requested"
    const val CAMERA_PERMISSION_FIRST_TIME_REQUESTED = "camera_permission_requested"
    const val POST_NOTIFICATIONS_FIRST_TIME_REQUESTED = "post_notifications_permission_requested"
    const val STORAGE_PERMISSION_FIRST_TIME_REQUESTED = "storage_permission_requested"

    const val PARKING_TYPE_FREE_STREET_PARKING = "free_street_parking"
    const val PARKING_TYPE_METERED_PARKING = "metered_parking"
    const val PARKING_TYPE_PARKING_LOT_OR_GARAGE = "parking_lot_or_garage"
    const val PARKING_TYPE_VALET_SERVICE = "valet_service"

    const val ACCOUNT_MENU_REQUEST_CODE = 100

    const val LOCATION_UPDATE_FREQUENCY = 10

    const val CONTINUOUS_AVAILABILITY_RESPONSE = "continuous_availability_response"

    const val DEVICE_OS_VERSION = "build_sdk_value"

    const val PASSWORD_RESET_TOKEN = "password_reset_token"

    const val PASSWORD_TOKEN_EXPIRY_DATE = "password_token_expiry_date"

    const val DEEP_LINK_ACTIVITY_LANDING = "activity_landing_page"
    const val DEEP_LINK_EARNINGS_LANDING = "activity_earnings_page"
    const val DEEP_LINK_REVIEWS_LANDING = "activity_reviews_page"

    // Onboarding flow
    const val PROFILE_BIO_ONBOARDING_DISPLAYED_ORGANIC = "profile_bio_onboarding_view"

    enum class TutorialID {
        TUTORIAL_PROVIDER_ACCOUNT,
        TUTORIAL_AVAILABILITY_AND_LOCATIONS,
        TUTORIAL_PUBLIC_PRIVATE_PROFILE,
        TUTORIAL_MAP_BASED_MATCHING
    }

    enum class LicenseSubmitFlowStepEnum {
        LICENSE_ONBOARDING,
        LICENSE_FULL_NAME,
        LICENSE_DETAILS,
        LICENSE_UPLOAD_PHOTO
    }

    enum class InsuranceSubmitFlowStepEnum {
        INSURANCE_ONBOARDING,
        INSURANCE_UPLOAD_PHOTO,
        INSURANCE_NAME,
        INSURANCE_AGENT_NAME,
        INSURANCE_AGENT_PHONE,
        INSURANCE_POLICY_NUMBER,
        INSURANCE_POLICY_EXPIRATION_DATE
    }

    /**
     * This enum parallels VerificationTypesEnum, but its first two names differ
     * (LIABILITY_INSURANCE and STATE_LICENSE versus INSURANCE and LICENSE). Converting between the
     * two by name therefore fails for those entries.
     */
    enum class VerificationFlowTypeEnum {
        LIABILITY_INSURANCE,
        STATE_LICENSE,
        BACKGROUND_CHECK,
        SSN_VERIFICATION
    }

    enum class ClickSource {
        ACCOUNT_SOURCE,
        OFFERS_SOURCE,
        DEEP_LINK_SOURCE
    }

    /**
     * Callers need content, not name, to get the MIME type: JpegPhoto.name is JpegPhoto, while its
     * content is image/jpeg.
     */
    enum class UriTypes(val content: String) {
        JpegPhoto("image/jpeg"),
        Pdf("application/pdf")
    }

    /**
     * status is the displayed label, and it differs from the constant name in two cases:
     * ExpiringSoon is Expiring soon and NotStarted is Not Started. Turning a label back into a
     * constant needs a search over values() by status, because valueOf would throw
     * IllegalArgumentException for those two.
     */
    enum class VerificationsStatusEnum(val status: String) {
        Pending("Pending"),
        Active("Active"),
        ExpiringSoon("Expiring soon"),
        Expired("Expired"),
        Rejected("Rejected"),
        Failed("Failed"),
        NotStarted("Not Started"),
        Verified("Verified")
    }

    enum class OperationResultTypes {
        SUCCESS_OPERATION_TYPE,
        REJECT_OPERATION_TYPE
    }

    enum class ProductOperationsType {
        MODIFY_OFFERS,
        RESCHEDULE_CONFIRM_APPOINTMENT
    }

    enum class BundleType {
        CONTINUOUS_AVAILABILITY,
        GENERAL_OFFER
    }

    enum class MapBasedMatchingAction {
        BUNDLE_CREATE,
        BUNDLE_EDIT
    }

    enum class ResetPasswordState {
        RESET_PASSWORD_EMAIL_SEND,
        RESET_PASSWORD_NEW_PASSWORD_LOGGED_IN,
        RESET_PASSWORD_NEW_PASSWORD_LOGGED_OUT
    }

    /**
     * The constant names spell the four HTTP methods, so name yields the verb text directly, for
     * example PUT.name is PUT.
     */
    enum class NetworkConnectionType {
        GET, POST, PUT, DELETE
    }

    enum class LiveDataMapperStatus {
        SUCCESS,
        FAILURE
    }

    enum class ChatListObjectType {
        LOADING_TYPE,
        CHAT_DATA_TYPE
    }

    /**
     * value is the lower-case code string. Matching an incoming code has to compare against value,
     * because valueOf("account_locked_too_many_attempts") throws while ACCOUNT_LOCKED.value equals
     * that text.
     */
    enum class ErrorCodes(val value: String) {
        PRO_SUSPENDED("pro_suspended"),
        ACCOUNT_LOCKED("account_locked_too_many_attempts"),
        INVALID_CREDENTIALS("invalid_credentials"),
        PASSWORD_DIFFERENT("password_must_be_different")
    }

    enum class VerificationTypesEnum {
        LICENSE,
        INSURANCE,
        BACKGROUND_CHECK,
        SSN_VERIFICATION
    }

    /**
     * These scopes are paired with flag keys in oneTimeDialogsList below. Ten keys there are user
     * scoped, the two password reset entries are session scoped, and DEVICE_OS_VERSION alone is
     * application scoped. Two of the user-scoped keys are inline strings rather than constants
     * from this object.
     */
    enum class OneTimeDialogScope {
        APPLICATION_SCOPE,
        USER_SCOPE,
        SESSION_SCOPE
    }

    // Stored flags and the scope in which each one is kept
    val oneTimeDialogsList = arrayListOf(
        Pair(INBOX_DIALOG_DISMISSED, OneTimeDialogScope.USER_SCOPE),
        Pair(DISPLAY_OFFERS_BALLOON, OneTimeDialogScope.USER_SCOPE),
        Pair(NEW_ACCOUNT_OPENED, OneTimeDialogScope.USER_SCOPE),
        Pair(MAP_HINT_DIALOG_CHECKED, OneTimeDialogScope.USER_SCOPE),
        Pair(OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_IC, OneTimeDialogScope.USER_SCOPE),
        Pair(OOBE_DIALOG_NEW_POLYGON_BUNDLE_DISABLED_ACCOUNT, OneTimeDialogScope.USER_SCOPE),
        Pair("WARNING_BANNER_DISMISSED", OneTimeDialogScope.USER_SCOPE),
        Pair("SootheCurrentUser", OneTimeDialogScope.USER_SCOPE),
        Pair(NEW_ONBOARDING_FLOW_FINISHED, OneTimeDialogScope.USER_SCOPE),
        Pair(IC_ABOUT_SHEET_DISPLAY, OneTimeDialogScope.USER_SCOPE),
        Pair(PASSWORD_TOKEN_EXPIRY_DATE, OneTimeDialogScope.SESSION_SCOPE),
        Pair(PASSWORD_RESET_TOKEN, OneTimeDialogScope.SESSION_SCOPE),
        Pair(DEVICE_OS_VERSION, OneTimeDialogScope.APPLICATION_SCOPE)
    )

    /**
     * As a const Boolean fixed at false, it lets the compiler resolve any check against it, so
     * flipping it only takes effect in callers that are rebuilt.
     */
    const val DISABLE_CHECKIN_RESTRICTION = false

    // # Request & Alter Appointment modal status
    enum class AppointmentRescheduleRequestStatus {
        PRO_RESCHEDULE_RESPONSE_REQUIRED,
        CLIENT_RESCHEDULE_RESPONSE_REQUIRED,
        RESCHEDULED,
        PRO_ACCEPTED_RESCHEDULE,
        CLIENT_ACCEPTED_RESCHEDULE,
        PRO_REJECTED_RESCHEDULE,
        CLIENT_REJECTED_RESCHEDULE
    }

    enum class B2BCalendarSlotType {
        SESSION_SLOT, EVENT_SLOT, UNFILLED_SLOT
    }

    enum class B2BCalendarSlotBackgroundType {
        TOP_ROUNDED_CORNERS_SLOT,
        MIDDLE_SIMPLE_SLOT,
        BOTTOM_ROUNDED_CORNERS_SLOT,
        FULL_DISABLED_SLOT
    }

    enum class StripeStatus {
        RESTRICTED_SOON, RESTRICTED, ACTIVE
    }

    enum class ProfilePictureSelectionType {
        GALLERY_PHOTO,
        CAMERA_PHOTO,
        PRIVATE_PHOTO,
        SOOTHE_PHOTO,
        PRESET_PHOTO
    }
}
