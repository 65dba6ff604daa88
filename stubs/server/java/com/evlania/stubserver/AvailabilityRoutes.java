package com.evlania.stubserver;

import static com.evlania.stubserver.Json.bool;
import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): a therapist's availability
 * ({@code SootheApiService.getAvailabilities/postAvailabilities/listContinuousBookings/
 * createContinuousBundle/postMultiDaysICAvailability/updateContinuousBundle/deleteICBlock/
 * updateICSettings/getLocationBundles}). Each therapist's weekly hours, instant-confirmation
 * blocks (with the appointments booked in them), default instant-confirmation settings, location
 * bundles and other appointments are seeded from {@code data/availability.json}, days given as
 * offsets from the server's today, and changed in memory: the day's calendar is built from them on
 * each call.
 */
public final class AvailabilityRoutes {
    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    /** How the app writes and reads block times ({@code DateTimeUtils.mDateTime12HourPattern}). */
    static final DateTimeFormatter BLOCK_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd h:mm a", Locale.US);
    static final DateTimeFormatter BLOCK_TIME_24 = DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm", Locale.US);
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    static final int SLOT_MINUTES = 15;

    private static final class Therapist {
        JsonObject weekly = new JsonObject();
        boolean showUnavail = true;
        JsonObject defaults;
        final List<JsonObject> bundles = new ArrayList<>();
        final List<JsonObject> blocks = new ArrayList<>();
        final List<JsonObject> appointments = new ArrayList<>();
    }

    private final StubState state;
    private final Map<Integer, Therapist> therapists = new HashMap<>();
    private final JsonElement sessionLengths;
    private final JsonElement advanceNotices;

    private AvailabilityRoutes(StubState state) {
        this.state = state;
        sessionLengths = state.seed("ic_session_lengths");
        advanceNotices = state.seed("ic_advance_notices");
        JsonElement seed = state.seed("therapist_availability");
        if (seed == null) return;
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject().entrySet()) {
            JsonObject data = entry.getValue().getAsJsonObject();
            Therapist t = new Therapist();
            t.weekly = data.getAsJsonObject("weekly");
            t.showUnavail = !data.has("show_unavail") || data.get("show_unavail").getAsBoolean();
            for (JsonElement b : data.getAsJsonArray("location_bundles")) {
                JsonObject bundle = b.getAsJsonObject();
                bundle.addProperty("city_default", false);
                bundle.add("location_polygons", new JsonArray());
                bundle.add("neighborhood_buckets", new JsonArray());
                t.bundles.add(bundle);
            }
            if (data.has("default_settings")) t.defaults = settings(t, data.getAsJsonObject("default_settings"));
            for (JsonElement b : data.getAsJsonArray("blocks")) {
                JsonObject seedBlock = b.getAsJsonObject();
                LocalDate day = today.plusDays(seedBlock.get("day_offset").getAsInt());
                JsonObject block = settings(t, seedBlock);
                block.addProperty("id", state.nextId());
                setTimes(block, at(day, seedBlock.get("start")), at(day, seedBlock.get("end")));
                JsonArray booked = new JsonArray();
                for (JsonElement a : seedBlock.getAsJsonArray("booked")) {
                    JsonObject appt = a.getAsJsonObject();
                    appt.addProperty("start_time", BLOCK_TIME.format(at(day, appt.remove("start"))));
                    appt.addProperty("end_time", BLOCK_TIME.format(at(day, appt.remove("end"))));
                    booked.add(appt);
                }
                block.add("booked_continuous_availabilities", booked);
                t.blocks.add(block);
            }
            for (JsonElement a : data.getAsJsonArray("general_appointments")) {
                JsonObject appt = a.getAsJsonObject();
                LocalDate day = today.plusDays(appt.remove("day_offset").getAsInt());
                appt.addProperty("start_time", BLOCK_TIME.format(at(day, appt.remove("start"))));
                appt.addProperty("end_time", BLOCK_TIME.format(at(day, appt.remove("end"))));
                t.appointments.add(appt);
            }
            therapists.put(Integer.parseInt(entry.getKey()), t);
        }
    }

    private static AvailabilityRoutes of(StubState state) {
        return state.area(AvailabilityRoutes.class, AvailabilityRoutes::new);
    }

    public static void register(StubApiServer server) {
        AvailabilityRoutes routes = of(server.state());
        server.route("GET", "api/therapists/{therapist_id}/availabilities", routes::weekly)
                .route("POST", "api/therapists/{therapist_id}/availabilities", routes::saveWeekly)
                .route("GET", "api/therapists/{therapist_id}/continuous_availability_bundles", routes::calendar)
                .route("POST", "api/therapists/{therapist_id}/continuous_availability_bundles", routes::createBlocks)
                .route("PUT", "api/therapists/{therapist_id}/continuous_availability_bundles/{bundle_id}", routes::updateBlock)
                .route("DELETE", "api/therapists/{therapist_id}/continuous_availability_bundles/{block_id}", routes::deleteBlock)
                .route("POST", "api/therapists/{therapist_id}/default_continuous_availability_bundles", routes::saveDefaults)
                .route("GET", "api/therapists/{therapist_id}/location_bundles", routes::locationBundles);
    }

    /** Copies of a therapist's instant-confirmation blocks, for tests. */
    public static List<JsonObject> blocks(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            List<JsonObject> copies = new ArrayList<>();
            Therapist t = of(server.state()).therapists.get(therapistId);
            if (t != null) for (JsonObject block : t.blocks) copies.add(block.deepCopy());
            return copies;
        }
    }

    /** A therapist's location bundles, which {@link LocationRoutes} creates, changes and deletes. */
    static List<JsonObject> locationBundles(StubState state, int therapistId) {
        return of(state).therapists.computeIfAbsent(therapistId, k -> new Therapist()).bundles;
    }

    /** A copy of a therapist's weekly hours, for tests. */
    public static JsonObject weekly(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            return of(server.state()).therapists.get(therapistId).weekly.deepCopy();
        }
    }

    /** Takes away a therapist's hours on this day of the week, for tests. */
    public static void closeDay(StubApiServer server, int therapistId, java.time.DayOfWeek day) {
        synchronized (server.state()) {
            of(server.state()).therapists.get(therapistId).weekly.remove(DAYS[day.getValue() - 1]);
        }
    }

    /** A copy of a therapist's default instant-confirmation settings (null when none), for tests. */
    public static JsonObject defaults(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            JsonObject defaults = of(server.state()).therapists.get(therapistId).defaults;
            return defaults == null ? null : defaults.deepCopy();
        }
    }

    /** The caller's own record; 403 for another therapist's path. */
    private Therapist owner(Call call) {
        return therapists.computeIfAbsent(call.ownTherapistId(), k -> new Therapist());
    }

    // ---- weekly general availability ----

    /** {@code {"availability":{"monday":{"start_time":900,"end_time":1800},…},"show_unavail":true}} */
    Object weekly(Call call) {
        Therapist t = owner(call);
        JsonObject body = new JsonObject();
        body.add("availability", t.weekly.deepCopy());
        body.addProperty("show_unavail", t.showUnavail);
        return body;
    }

    /** Replaces the week: the days sent are open at their hours, the others closed. */
    Object saveWeekly(Call call) throws IOException {
        Therapist t = owner(call);
        JsonObject sent = call.bodyObject("availability");
        JsonObject week = new JsonObject();
        for (String day : DAYS) {
            JsonElement hours = sent.get(day);
            if (hours == null || hours.isJsonNull()) continue;
            JsonObject h = hours.getAsJsonObject();
            if (!h.has("start_time") || !h.has("end_time") || h.get("start_time").isJsonNull() || h.get("end_time").isJsonNull()) {
                throw ApiError.invalid("invalid_availability", "Both a start and an end time are needed for " + day + ".");
            }
            int start = h.get("start_time").getAsInt();
            int end = h.get("end_time").getAsInt();
            if (!isClock(start) || !isClock(end) || end <= start) {
                throw ApiError.invalid("invalid_availability", "The hours for " + day + " must end after they start.");
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("start_time", start);
            stored.addProperty("end_time", end);
            week.add(day, stored);
        }
        t.weekly = week;
        return weekly(call);
    }

    /** HHMM with minutes under 60, from 0000 up to 2400 (midnight at the end of the day). */
    static boolean isClock(int hhmm) {
        return hhmm >= 0 && hhmm <= 2400 && hhmm % 100 < 60;
    }

    // ---- the day's calendar ----

    /** {@code ContinuousAvailabilityBundle} of one day ({@code ?date=yyyy-MM-dd}). */
    Object calendar(Call call) {
        Therapist t = owner(call);
        LocalDate day;
        try {
            day = LocalDate.parse(call.query("date"));
        } catch (DateTimeParseException | NullPointerException e) {
            throw ApiError.invalid("invalid_date", "A date (yyyy-MM-dd) is needed.");
        }
        return bundleOf(call.currentUserId(), t, day);
    }

    private JsonObject bundleOf(int therapistId, Therapist t, LocalDate day) {
        JsonObject bundle = Json.success();
        bundle.addProperty("therapist_id", therapistId);
        bundle.add("session_length_details", sessionLengths == null ? new JsonArray() : sessionLengths.deepCopy());
        bundle.add("minimum_advance_notice", advanceNotices == null ? new JsonArray() : advanceNotices.deepCopy());
        JsonArray blocks = new JsonArray();
        for (JsonObject block : t.blocks) {
            if (start(block).toLocalDate().equals(day)) blocks.add(block.deepCopy());
        }
        bundle.add("continuous_availability_bundles", blocks);
        JsonArray appointments = new JsonArray();
        for (JsonObject appt : t.appointments) {
            if (parse(appt.get("start_time").getAsString()).toLocalDate().equals(day)) appointments.add(appt.deepCopy());
        }
        bundle.add("general_appointments", appointments);
        String dayName = DAYS[day.getDayOfWeek().getValue() - 1];
        JsonElement hours = t.weekly.get(dayName);
        if (hours != null && hours.isJsonObject()) {
            JsonObject availability = new JsonObject();
            availability.addProperty("day", dayName);
            availability.addProperty("start_time", clock(hours.getAsJsonObject().get("start_time").getAsInt()));
            availability.addProperty("end_time", clock(hours.getAsJsonObject().get("end_time").getAsInt()));
            bundle.add("availability", availability);
        }
        if (t.defaults != null) bundle.add("default_continuous_availability_bundle", t.defaults.deepCopy());
        JsonArray enabled = new JsonArray();
        for (JsonObject b : t.bundles) {
            if ("continuous_availability".equals(str(b, "bundle_type"))) enabled.add(shortBundle(b));
        }
        bundle.add("location_bundles", enabled);
        return bundle;
    }

    static String clock(int hhmm) {
        return CLOCK.format(LocalTime.of((hhmm / 100) % 24, hhmm % 100));
    }

    private static JsonObject shortBundle(JsonObject b) {
        JsonObject s = new JsonObject();
        s.add("id", b.get("id"));
        s.add("name", b.get("name"));
        s.add("icon", b.get("icon"));
        s.add("city_default", b.get("city_default"));
        s.add("city_id", b.get("city_id"));
        return s;
    }

    // ---- instant-confirmation blocks ----

    /** One block ({@code start_time/end_time}) or one per day ({@code times:[…]}). */
    Object createBlocks(Call call) throws IOException {
        Therapist t = owner(call);
        JsonObject sent = call.bodyObject("continuous_availability_bundle");
        acceptTerms(call, sent);
        List<LocalDateTime[]> times = new ArrayList<>();
        if (sent.has("times") && sent.get("times").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("times")) {
                JsonObject time = e.getAsJsonObject();
                times.add(new LocalDateTime[]{required(time, "start_time"), required(time, "end_time")});
            }
            if (times.isEmpty()) throw ApiError.invalid("invalid_times", "Choose at least one day.");
        } else {
            times.add(new LocalDateTime[]{required(sent, "start_time"), required(sent, "end_time")});
        }
        List<JsonObject> made = new ArrayList<>();
        for (LocalDateTime[] time : times) {
            JsonObject block = settings(t, sent);
            checkTimes(t, time[0], time[1], null);
            for (JsonObject other : made) {
                if (overlaps(time[0], time[1], start(other), end(other))) {
                    throw ApiError.invalid("overlapping_block", "These times overlap an instant confirmation block you already have.");
                }
            }
            setTimes(block, time[0], time[1]);
            block.add("booked_continuous_availabilities", new JsonArray());
            made.add(block);
        }
        for (JsonObject block : made) {
            block.addProperty("id", state.nextId());
            t.blocks.add(block);
        }
        call.setStatus(201);
        return bundleOf(call.currentUserId(), t, start(made.get(0)).toLocalDate());
    }

    Object updateBlock(Call call) throws IOException {
        Therapist t = owner(call);
        JsonObject block = block(t, call.intParam("bundle_id"));
        JsonObject sent = call.bodyObject("continuous_availability_bundle");
        acceptTerms(call, sent);
        LocalDateTime start = required(sent, "start_time");
        LocalDateTime end = required(sent, "end_time");
        checkTimes(t, start, end, block);
        for (JsonElement a : block.getAsJsonArray("booked_continuous_availabilities")) {
            JsonObject appt = a.getAsJsonObject();
            if (parse(appt.get("start_time").getAsString()).isBefore(start) || parse(appt.get("end_time").getAsString()).isAfter(end)) {
                throw ApiError.invalid("booked_outside_block", "A booked appointment would fall outside the new times.");
            }
        }
        JsonObject changed = settings(t, sent);
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) block.add(e.getKey(), e.getValue());
        setTimes(block, start, end);
        return bundleOf(call.currentUserId(), t, start.toLocalDate());
    }

    Object deleteBlock(Call call) {
        Therapist t = owner(call);
        JsonObject block = block(t, call.intParam("block_id"));
        t.blocks.remove(block);
        return bundleOf(call.currentUserId(), t, start(block).toLocalDate());
    }

    /** The default settings of new blocks ({@code UpdateICSettingsRequest}). */
    Object saveDefaults(Call call) throws IOException {
        Therapist t = owner(call);
        t.defaults = settings(t, call.bodyObject("continuous_availability_bundle"));
        return bundleOf(call.currentUserId(), t, LocalDate.now());
    }

    private JsonObject block(Therapist t, int id) {
        for (JsonObject block : t.blocks) {
            if (block.get("id").getAsInt() == id) return block;
        }
        throw ApiError.notFound("Instant confirmation block " + id);
    }

    /** A therapist who must accept the instant-confirmation terms does so with {@code accept}. */
    private void acceptTerms(Call call, JsonObject sent) {
        JsonObject user = call.currentUser();
        boolean needsTerms = bool(user, "ic_needs_to_accepted_terms");
        if (!needsTerms) return;
        if (!sent.has("accept") || !sent.get("accept").getAsBoolean()) {
            throw ApiError.invalid("terms_not_accepted", "Please accept the instant confirmation terms first.");
        }
        user.addProperty("ic_needs_to_accepted_terms", false);
    }

    /** The settings part of a request, checked, with its location bundles resolved from their ids. */
    private static JsonObject settings(Therapist t, JsonObject sent) {
        int min = intOf(sent, "min_session_length");
        int max = intOf(sent, "max_session_length");
        int notice = intOf(sent, "minimum_advanced_notice");
        if (min <= 0 || max < min) {
            throw ApiError.invalid("invalid_session_length", "Choose the session lengths you accept.");
        }
        if (notice <= 0) throw ApiError.invalid("invalid_notice", "Choose the advance notice you need.");
        JsonArray ids = sent.has("location_bundle_ids") && sent.get("location_bundle_ids").isJsonArray()
                ? sent.getAsJsonArray("location_bundle_ids") : new JsonArray();
        if (ids.isEmpty()) throw ApiError.invalid("no_location_bundles", "Choose at least one location.");
        JsonArray bundles = new JsonArray();
        java.util.Set<Integer> chosen = new java.util.LinkedHashSet<>();
        for (JsonElement id : ids) chosen.add(id.getAsInt());
        for (int id : chosen) {
            JsonObject found = null;
            for (JsonObject b : t.bundles) {
                if (b.get("id").getAsInt() == id) found = b;
            }
            if (found == null) throw ApiError.invalid("unknown_location_bundle", "Location " + id + " was not found.");
            // Within a block, city_default marks the locations chosen for it, as the app reads it.
            JsonObject copy = found.deepCopy();
            copy.addProperty("city_default", true);
            bundles.add(copy);
        }
        JsonObject block = new JsonObject();
        block.addProperty("min_session_length", min);
        block.addProperty("max_session_length", max);
        block.addProperty("minimum_advanced_notice", notice);
        block.addProperty("allow_couples", bool(sent, "allow_couples"));
        block.addProperty("active", true);
        block.add("location_bundles", bundles);
        return block;
    }

    /** The end after the start, in quarter hours, overlapping no other block. */
    private static void checkTimes(Therapist t, LocalDateTime start, LocalDateTime end, JsonObject except) {
        if (!end.isAfter(start)) {
            throw ApiError.invalid("invalid_times", "The end time must be after the start time.");
        }
        if (start.getMinute() % SLOT_MINUTES != 0 || end.getMinute() % SLOT_MINUTES != 0) {
            throw ApiError.invalid("invalid_times", "Times must be on the quarter hour.");
        }
        for (JsonObject other : t.blocks) {
            if (other != except && overlaps(start, end, start(other), end(other))) {
                throw ApiError.invalid("overlapping_block", "These times overlap an instant confirmation block you already have.");
            }
        }
    }

    static boolean overlaps(LocalDateTime s1, LocalDateTime e1, LocalDateTime s2, LocalDateTime e2) {
        return s1.isBefore(e2) && s2.isBefore(e1);
    }

    private static void setTimes(JsonObject block, LocalDateTime start, LocalDateTime end) {
        block.addProperty("start_time", BLOCK_TIME.format(start));
        block.addProperty("end_time", BLOCK_TIME.format(end));
        block.addProperty("count", (int) (java.time.Duration.between(start, end).toMinutes() / SLOT_MINUTES));
        block.addProperty("status", "active");
    }

    private static LocalDateTime start(JsonObject block) {
        return parse(block.get("start_time").getAsString());
    }

    private static LocalDateTime end(JsonObject block) {
        return parse(block.get("end_time").getAsString());
    }

    private static LocalDateTime at(LocalDate day, JsonElement clock) {
        return LocalDateTime.of(day, LocalTime.parse(clock.getAsString().toUpperCase(Locale.US), CLOCK));
    }

    private static LocalDateTime required(JsonObject sent, String key) {
        JsonElement value = sent.get(key);
        if (value == null || value.isJsonNull()) throw ApiError.invalid("invalid_times", "A " + key.replace('_', ' ') + " is needed.");
        try {
            return parse(value.getAsString());
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("invalid_times", "The " + key.replace('_', ' ') + " is not a date and time.");
        }
    }

    /** {@code yyyy-MM-dd h:mm AM} or {@code yyyy-MM-dd HH:mm}, as the app writes them by the 12/24-hour setting. */
    static LocalDateTime parse(String text) {
        String t = text.trim().toUpperCase(Locale.US);
        try {
            return LocalDateTime.parse(t, BLOCK_TIME);
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(t, BLOCK_TIME_24);
        }
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- location bundles ----

    /** {@code LocationBundlesList} of one kind ({@code ?bundle_type=continuous_availability|general_offer}). */
    Object locationBundles(Call call) {
        Therapist t = owner(call);
        String type = call.query("bundle_type");
        JsonObject list = new JsonObject();
        list.addProperty("city_name", cityName(call.currentUser()));
        JsonArray bundles = new JsonArray();
        for (JsonObject b : t.bundles) {
            if (type == null || type.equalsIgnoreCase(str(b, "bundle_type"))) bundles.add(b.deepCopy());
        }
        list.add("location_bundles", bundles);
        list.add("icons", new JsonArray());
        list.add("neighborhood_buckets", new JsonArray());
        return list;
    }

    private static String cityName(JsonObject user) {
        return user.has("city_name") ? user.get("city_name").getAsString() : "";
    }
}
