package com.evlania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the start path. Update check,
 * sign in and out, password reset and change, and the signed-in therapist's own record that the
 * main screen loads ({@code SootheApiService.checkForUpdates/authenticate/logout/forgotPassword/
 * changePassword/retrieveUser}).
 */
public final class SessionRoutes {
    private SessionRoutes() {
    }

    public static void register(StubApiServer server) {
        server.route("GET", "api/therapists/force_update", SessionRoutes::forceUpdate)
                .route("POST", "api/sessions.json", SessionRoutes::signIn)
                .route("DELETE", "api/sessions.json", SessionRoutes::signOut)
                .route("POST", "api/users/password/send_reset_token", SessionRoutes::sendResetToken)
                .route("PUT", "api/users/password", SessionRoutes::changePassword)
                .route("GET", "api/therapists/{therapist_id}", SessionRoutes::therapist);
    }

    /** {@code AppUpdateResponse}: forced when the app's version (X-APP-VERSION) is below its platform's minimum. */
    static Object forceUpdate(Call call) {
        String platform = firstOf(call.header("X-PLATFORM"), call.query("platform"));
        String version = firstOf(call.header("X-APP-VERSION"), call.query("app_version"));
        JsonObject answer = Json.result();
        answer.addProperty("force_update", call.state().isUpdateForced(platform, version));
        return answer;
    }

    /** {"user":{email,password,…}} → the {@code User} with a new session token. */
    static Object signIn(Call call) throws IOException {
        JsonObject input = call.bodyObject("user");
        String email = string(input, "email");
        String password = string(input, "password");
        if (email == null || password == null) {
            throw ApiError.invalid("invalid_credentials", "Please enter your email and password.");
        }
        StubState state = call.state();
        JsonObject user = state.userByEmail(email);
        if (user == null) {
            throw ApiError.invalid("invalid_credentials", "Invalid email or password.");
        }
        int id = user.get("user_id").getAsInt();
        if (!state.isLocked(id) && !state.passwordMatches(id, password)) {
            state.recordFailedLogin(id);
            if (!state.isLocked(id)) throw ApiError.invalid("invalid_credentials", "Invalid email or password.");
        }
        if (state.isLocked(id)) {
            throw ApiError.invalid("account_locked_too_many_attempts",
                    "Your account is locked after too many failed attempts. Reset your password to unlock it.");
        }
        state.clearFailedLogins(id);
        return state.userJson(id, state.openSession(id));
    }

    /** Ends the session named by {@code session_token} (or the headers); the token stops working. */
    static Object signOut(Call call) {
        String token = firstOf(call.query("session_token"), call.sessionToken());
        StubState state = call.state();
        Integer id = state.userIdForSession(token);
        if (id == null) throw ApiError.unauthorized();
        state.closeSession(token);
        return state.userJson(id, null);
    }

    /**
     * {"user":{"email":…}} (or {"user":{"reset_password_token":…}} to renew a token, expired or
     * not) → a new reset token for that user, kept on the server instead of mailed.
     */
    static Object sendResetToken(Call call) throws IOException {
        JsonObject input = call.bodyObject("user");
        String email = string(input, "email");
        String oldToken = string(input, "reset_password_token");
        StubState state = call.state();
        Integer id = null;
        if (email != null) {
            JsonObject user = state.userByEmail(email);
            if (user != null) id = user.get("user_id").getAsInt();
        } else if (oldToken != null) {
            id = state.userIdForResetToken(oldToken, true);
        } else {
            throw ApiError.invalid("email_required", "Please enter your email.");
        }
        if (id == null) {
            throw ApiError.invalid("email_not_found", "We couldn't find an account with that email.");
        }
        state.createResetToken(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        answer.addProperty("message", "We have sent you an email with instructions to reset your password.");
        return answer;
    }

    /**
     * {"user":{"password", "reset_password_token"}} (signed out, from the reset link) or
     * {"user":{"password", "current_password", "email"?}} (signed in) → sets the new password.
     */
    static Object changePassword(Call call) throws IOException {
        JsonObject input = call.bodyObject("user");
        String password = string(input, "password");
        if (password == null) throw ApiError.invalid("password_required", "Please enter a new password.");
        String resetToken = string(input, "reset_password_token");
        StubState state = call.state();
        int id;
        String sessionToken = null;
        if (resetToken != null) {
            Integer owner = state.userIdForResetToken(resetToken, false);
            if (owner == null) {
                boolean expired = state.userIdForResetToken(resetToken, true) != null;
                throw ApiError.invalid(expired ? "reset_password_token_expired" : "reset_password_token_invalid",
                        expired ? "This password reset link has expired. Please request a new one."
                                : "This password reset link is not valid.");
            }
            id = owner;
        } else {
            id = call.currentUserId();
            sessionToken = call.sessionToken();
            String email = string(input, "email");
            boolean sameUser = email == null
                    || email.equalsIgnoreCase(state.user(id).get("email").getAsString());
            if (!sameUser || !state.passwordMatches(id, string(input, "current_password"))) {
                throw ApiError.invalid("invalid_credentials", "Your current password is incorrect.");
            }
        }
        if (state.passwordMatches(id, password)) {
            throw ApiError.invalid("password_must_be_different",
                    "Your new password must be different from your current password.");
        }
        state.setPassword(id, password);
        state.consumeResetToken(id);
        return state.userJson(id, sessionToken);
    }

    /** The signed-in therapist's own record ({@code User} / {@code Therapist}), with the caller's session token. */
    static Object therapist(Call call) {
        int id = call.currentUserId();
        int requested = call.intParam("therapist_id");
        call.state().therapist(requested);
        if (requested != id) throw new ApiError(403, "forbidden", "You can only see your own account.");
        return call.state().userJson(id, call.sessionToken());
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) return null;
        return value.getAsString().trim().isEmpty() ? null : value.getAsString();
    }

    private static String firstOf(String a, String b) {
        return a != null && !a.trim().isEmpty() ? a : b;
    }
}
