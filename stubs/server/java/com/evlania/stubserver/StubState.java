package com.evlania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): its in-memory state, seeded
 * from the data files. Users are kept as the JSON records the app's {@code User} model reads
 * (passwords apart); sessions, reset tokens, failed logins and minimum app versions live here too.
 * Requests are handled one at a time while holding this object's lock.
 */
public class StubState {
    /** Wrong passwords in a row that lock an account until its password is reset. */
    static final int MAX_FAILED_LOGINS = 5;
    /** How long a password-reset token stays valid. */
    static final long RESET_TOKEN_HOURS = 6;
    static final DateTimeFormatter APP_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.US).withZone(ZoneOffset.UTC);

    private static final class ResetToken {
        final String token;
        final Instant expiresAt;

        ResetToken(String token, Instant expiresAt) {
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject seed;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, ResetToken> resetTokens = new HashMap<>();
    private final Map<Integer, Integer> failedLogins = new HashMap<>();
    private final Map<String, String> minimumAppVersions = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    StubState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            int id = user.get("user_id").getAsInt();
            passwords.put(id, user.remove("password").getAsString());
            users.put(id, user);
        }
        JsonObject versions = seed.getAsJsonObject("minimum_app_versions");
        if (versions != null) {
            for (Map.Entry<String, JsonElement> entry : versions.entrySet()) {
                minimumAppVersions.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /** A copy of one top-level entry of the seed files (for an area to build its own state from). */
    public synchronized JsonElement seed(String key) {
        JsonElement value = seed.get(key);
        return value == null ? null : value.deepCopy();
    }

    /** An area's own state of this server, made by {@code make} the first time it is asked for. */
    synchronized <T> T area(Class<T> type, Function<StubState, T> make) {
        Object area = areas.get(type);
        if (area == null) {
            // Not computeIfAbsent: an area's state may ask for another area's while it is made.
            area = make.apply(this);
            areas.put(type, area);
        }
        return type.cast(area);
    }

    /** A fresh id for a record an endpoint creates. */
    public synchronized int nextId() {
        return nextId++;
    }

    // ---- users ----

    /** The stored record (changes to it are the state), or null. */
    public synchronized JsonObject user(int id) {
        return users.get(id);
    }

    /** The stored record of a therapist; 404 when the id is no therapist's. */
    public synchronized JsonObject therapist(int id) {
        JsonObject user = users.get(id);
        if (user == null || !user.has("therapist") || !user.get("therapist").getAsBoolean()) {
            throw ApiError.notFound("Therapist " + id);
        }
        return user;
    }

    public synchronized JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject user : users.values()) {
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(email.trim())) return user;
        }
        return null;
    }

    /**
     * The user as the app's {@code User}/{@code Therapist} models read it, with the given session token (or none)
     * and the messages of the user's chats not yet seen ({@code unread_messages}).
     */
    public synchronized JsonObject userJson(int id, String sessionToken) {
        JsonObject json = users.get(id).deepCopy();
        if (sessionToken != null) json.addProperty("session_token", sessionToken);
        json.addProperty("unread_messages", InboxRoutes.unreadMessages(this, id));
        json.addProperty("success", true);
        return json;
    }

    synchronized boolean passwordMatches(int userId, String password) {
        return password != null && password.equals(passwords.get(userId));
    }

    synchronized void setPassword(int userId, String password) {
        passwords.put(userId, password);
        failedLogins.remove(userId);
    }

    synchronized boolean isLocked(int userId) {
        return failedLogins.getOrDefault(userId, 0) >= MAX_FAILED_LOGINS;
    }

    synchronized void recordFailedLogin(int userId) {
        failedLogins.merge(userId, 1, Integer::sum);
    }

    synchronized void clearFailedLogins(int userId) {
        failedLogins.remove(userId);
    }

    // ---- sessions ----

    synchronized String openSession(int userId) {
        String token = newToken();
        sessions.put(token, userId);
        return token;
    }

    /** Ends a session; false when the token opened none. */
    public synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** The user behind an open session, or null. */
    public synchronized Integer userIdForSession(String token) {
        return token == null ? null : sessions.get(token);
    }

    // ---- password reset ----

    synchronized String createResetToken(int userId) {
        ResetToken reset = new ResetToken(newToken(), Instant.now().plus(RESET_TOKEN_HOURS, ChronoUnit.HOURS));
        resetTokens.put(userId, reset);
        return reset.token;
    }

    /** The user a reset token belongs to (null if none); an expired one counts only when asked. */
    synchronized Integer userIdForResetToken(String token, boolean includeExpired) {
        if (token == null) return null;
        for (Map.Entry<Integer, ResetToken> entry : resetTokens.entrySet()) {
            ResetToken reset = entry.getValue();
            if (reset.token.equals(token) && (includeExpired || Instant.now().isBefore(reset.expiresAt))) {
                return entry.getKey();
            }
        }
        return null;
    }

    synchronized void consumeResetToken(int userId) {
        resetTokens.remove(userId);
    }

    synchronized String resetTokenFor(String email) {
        JsonObject user = userByEmail(email);
        ResetToken reset = user == null ? null : resetTokens.get(user.get("user_id").getAsInt());
        return reset == null ? null : reset.token;
    }

    synchronized String resetTokenExpiryFor(String email) {
        JsonObject user = userByEmail(email);
        ResetToken reset = user == null ? null : resetTokens.get(user.get("user_id").getAsInt());
        return reset == null ? null : APP_DATE.format(reset.expiresAt);
    }

    // ---- app versions ----

    synchronized void setMinimumAppVersion(String platform, String version) {
        minimumAppVersions.put(platform, version);
    }

    /** True when the platform has a minimum version and the given one is below it. */
    synchronized boolean isUpdateForced(String platform, String version) {
        String minimum = platform == null ? null : minimumAppVersions.get(platform.toLowerCase(Locale.US));
        return minimum != null && version != null && compareVersions(version, minimum) < 0;
    }

    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Hex tokens: the app strips '_' from reset tokens, so none has one. */
    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
