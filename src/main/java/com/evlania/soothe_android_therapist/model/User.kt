/*
 * Holds the signed-in user as a Gson-mapped data class and keeps it in app preferences as one JSON
 * string under USER_PREFS_KEY. The companion object is the only way shown to read and write that
 * entry: getUser and getCurrentUser deserialize it, saveCurrentUser stores or clears it, and
 * updateCancellationCount rewrites one field in place. Identity is read separately from the
 * USER_AUTH_KEY string, not from the stored JSON. saveCurrentUser also sets the shared
 * isUserOutsideUS flag and may publish an unauthorized-user event on RxBus, so it must run before
 * any reader of that flag.
 */
package com.evlania.soothe_android_therapist.model

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.onboarding.model.OnboardingState
import com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.proAgreement.ProAgreement
import com.evlania.soothe_android_therapist.mvvm.presentation.tutorials.model.TutorialCompleteBundle
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

/**
 * Each SerializedName gives the JSON key used both for responses and for the stored copy, so
 * renaming a key changes what earlier stored JSON maps to. JvmField exposes plain fields to Java
 * callers.
 */
data class User(@JvmField @SerializedName("user_id") var id: Int = 0,
                @JvmField @SerializedName("session_token") var sessionToken: String? = null,
                var email: String? = null,
                @JvmField @SerializedName("unread_messages") var unreadMessages: Int = 0,
                @SerializedName("invite_code") var inviteCode: String? = null,
                @SerializedName("invite_url") var inviteUrl: String? = null,
                @JvmField @SerializedName("first_name") var firstName: String? = null,
                @JvmField @SerializedName("last_name") var lastName: String? = null,
                @JvmField @SerializedName("created_at") var createdAtDate: String = "",
                @JvmField @SerializedName("force_password_reset") var forcePasswordReset: Boolean = false,
                var credits: Int = 0,
                var minutes: Int = 0,
                @JvmField var client: Boolean = false,
                @JvmField var therapist: Boolean = false,
                @JvmField var rating: String? = null,
                @JvmField @SerializedName("avatar_url") var avatarUrl: String? = null,
                @JvmField var country: String? = null,
                @JvmField @SerializedName("instant_availability_qualified") var instantAvailabilityQualified: Boolean = false,
                @JvmField @SerializedName("is_b2b_qualified") var isB2BQualified: Boolean = false,
                @JvmField var suspended: Boolean = false,
                @SerializedName("advanced_appointment_qualified") var advancedApptQualified: Boolean = false,
                @JvmField @SerializedName("is_default_avatar") var isDefaultAvatar: Boolean = false,
                @JvmField @SerializedName("bio_available") var isBioAvailable: Boolean = false,
                @SerializedName("gdpr_marketing_permissions") var gdprMarketingPermissions: Boolean? = null,
                @JvmField @SerializedName("opted_in_to_privacy_policy") var optedInToPrivacyPolicy: Boolean? = null,
                @SerializedName("available_cancellations") var availableCancellations: Int = 0,
                @JvmField @SerializedName("needs_onboarding") var needsOnboarding: Boolean = false,
                @SerializedName("completed_tutorials") var completedTutorials: List<TutorialCompleteBundle>? = null,
                @SerializedName("ic_needs_to_accepted_terms") var icAcceptedTerms: Boolean = false,
                @SerializedName("ic_terms") var icTerms: String? = null,
                @SerializedName("ic_title_terms") var icTitleTerms: String? = null,
                @SerializedName("requires_verification") var requiresVerification: Boolean = false,
                @SerializedName("therapist_agreements") var proAgreement: ProAgreement? = null) {

    companion object {

        /**
         * Preference keys: the user JSON lives under USER_PREFS_KEY, while the numeric user id
         * string lives under USER_AUTH_KEY.
         */
        const val USER_PREFS_KEY = "SootheCurrentUser"
        const val USER_AUTH_KEY = "UserAuthKey"
        const val USER_RATINGS_KEY = "SootheTherapistRating"
        const val USER_AVATAR_URL_KEY = "SootheTherapistAvatarUrl"

        /**
         * Process-wide state held in memory only; isUserOutsideUS is set solely by saveCurrentUser
         * and keeps its last value until that runs again.
         */
        @JvmStatic
        var isUserOutsideUS: Boolean = false
        @JvmStatic
        var stripeInfo: StripeInfo? = null
        @JvmStatic
        var onboardingDialogsState = OnboardingState()

        /**
         * Checks only that an id string exists under USER_AUTH_KEY; the stored user JSON may still
         * be missing.
         */
        fun isAuthenticated(): Boolean {
            return SootheApplication.getString(USER_AUTH_KEY) != null
        }

        @JvmStatic
        val currentUserId: Int
            /**
             * JvmName renames the getter because its default JVM name would clash with
             * getCurrentUserId below. It parses the stored string with toInt and returns -1 when
             * no id is stored.
             */
            @JvmName("currentUserIdValue") get() {
                val sootheCurrentUserId = SootheApplication.getString(USER_AUTH_KEY)
                if (sootheCurrentUserId != null) {
                    return sootheCurrentUserId.toInt()
                }
                return -1
            }

        @JvmStatic
        fun getCurrentUserId(): Int = currentUserId

        @JvmStatic
        fun getCurrentUser(): User? = getUser()

        /**
         * Updates the available cancellations of the stored user.
         *
         * @param count New cancellation count; negative values are ignored.
         */
        @JvmStatic
        fun updateCancellationCount(count: Int) {
            // A negative count leaves storage unchanged; for example, -1 is dropped and 0 is
            // written.
            if (count >= 0) {
                val currentUser = SootheApplication.getString(USER_PREFS_KEY)
                val gson = Gson()
                // Nothing is written when no user is stored. The write goes straight to putValue,
                // so the country check and session-token check in saveCurrentUser do not run
                // again.
                val user = if (currentUser != null) gson.fromJson(currentUser, User::class.java) else null
                if (user != null) {
                    user.availableCancellations = count
                    SootheApplication.putValue(USER_PREFS_KEY, gson.toJson(user))
                }
            }
        }

        /**
         * Fetches current user.
         *
         * @return Instance of current user.
         */
        @JvmStatic
        fun getUser(): User? {
            val currentUser = SootheApplication.getString(USER_PREFS_KEY)
            // Gson returns null for a null string, so a missing entry yields null. Each call
            // builds a new instance, so changes to it are lost unless it is passed back to
            // saveCurrentUser.
            return Gson().fromJson(currentUser, User::class.java)
        }

        /**
         * Saves current user instance.
         *
         * @param user User instance to save.
         */
        @JvmStatic
        fun saveCurrentUser(user: User?) {
            CLog.out.println("OLD USER: $user")
            // If the app instance is null, a null user clears nothing.
            val sharedPref = SootheApplication.getSootheAppInstance()?.getSharedPreferences("SoothePrefsFile", Context.MODE_PRIVATE)
            if (sharedPref != null && user == null) {
                val editor = sharedPref.edit()
                // A null user clears the entry, so nothing stays stored and getUser then returns
                // null. A new user replaces it in one write, so no request reads it missing.
                editor.remove(USER_PREFS_KEY)
                // apply writes to disk asynchronously, but the in-memory preferences reflect the
                // removal at once.
                editor.apply()
            }
            if (user != null) {
                try {
                    val userJson = Gson().toJson(user)
                    // The JSON is stored before the token check, so a user with an empty token is
                    // still saved.
                    SootheApplication.putValue(USER_PREFS_KEY, userJson)
                    // A null token fails both tests and takes the else branch; only an empty
                    // string publishes the event. In that case isUserOutsideUS keeps its previous
                    // value.
                    if (user.sessionToken?.isEmpty() == true || user.sessionToken == "") {
                        println("User.kt - Logout unauthorized user")
                        RxBus.publish(RxBusEventType.UnauthorizedUserDetectedType())
                    }
                    else {
                        CLog.out.println("CURRENT USER: $user")
                        // UK, GB and DE users count as outside the US unless they opted in to the privacy policy
                        isUserOutsideUS = if (user.country != null && ((user.country.equals("UK", ignoreCase = true) || user.country.equals("GB", ignoreCase = true) || user.country.equals("DE", ignoreCase = true)) && (user.optedInToPrivacyPolicy == null || !user.optedInToPrivacyPolicy!!))) {
                            // For example, country "gb" with optedInToPrivacyPolicy null gives
                            // true, the same country with true gives false, and "US" always gives
                            // false.
                            true
                        } else {
                            false
                        }
                    }
                } catch (e: Exception) {
                    // A failure in serializing or storing is recorded and logged but not rethrown,
                    // so the caller cannot tell the save failed and the flag may be stale.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    CLog.out.println("User update failure")
                }
            }
        }
    }
}
