package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): a therapist's past clients.
 * The list is made from the therapist's past appointments in the appointment store (the one
 * {@link AppointmentRoutes} serves), to which the bookings of the seed key {@code past_clients}
 * ({therapist_id, id, name, avatar_url, modality_title, earlier_bookings, last_booking_days_ago})
 * are added as completed appointments; each client's count is that of its history; sorted by the
 * latest booking or by name, searched by name, PAGE_SIZE a page. A client's appointment history
 * comes from the store; the client's preferences from the seed key {@code client_preferences}
 * (by client id); blocking takes one of the reasons of the seed key {@code blocking_reasons} and
 * holds until unblocked ({@code data/clients.json}).
 */
public final class ClientRoutes {
    private ClientRoutes() {
    }

    static final int PAGE_SIZE = 10;
    /** Days between the earlier bookings of a seeded past client. */
    static final int EARLIER_BOOKING_DAYS = 28;

    /** This area's state of one server. */
    private static final class AreaState {
        final Map<Integer, JsonObject> reasons;
        final JsonObject preferences;
        /** "therapistId/clientId" to the blocking made. */
        final Map<String, JsonObject> blockings = new HashMap<>();

        AreaState(StubState state) {
            JsonElement seeded = state.seed("past_clients");
            if (seeded != null) for (JsonElement e : seeded.getAsJsonArray()) addEarlierBookings(state, e.getAsJsonObject());
            reasons = Json.byKey(state.seed("blocking_reasons"), "id");
            JsonElement prefs = state.seed("client_preferences");
            preferences = prefs == null ? new JsonObject() : prefs.getAsJsonObject();
        }
    }

    /**
     * A seeded past client's bookings as completed appointments of the store: the latest
     * {@code last_booking_days_ago} days ago, each earlier one {@link #EARLIER_BOOKING_DAYS} days before.
     */
    private static void addEarlierBookings(StubState state, JsonObject seeded) {
        int clientId = seeded.get("id").getAsInt();
        String name = seeded.get("name").getAsString();
        String modality = seeded.get("modality_title").getAsString();
        for (int n = 0; n < seeded.get("earlier_bookings").getAsInt(); n++) {
            JsonObject record = new JsonObject();
            record.addProperty("id", clientId * 100 + n);
            record.add("pro_id", seeded.get("therapist_id"));
            record.addProperty("kind", "CartProduct");
            record.addProperty("status", "completed");
            record.addProperty("session_length", 60);
            record.addProperty("checked_in", true);
            record.addProperty("checked_out", true);
            for (String key : new String[]{"title", "modality_title", "detailed_title"}) record.addProperty(key, modality);
            record.addProperty("currency_symbol", "$");
            JsonObject client = new JsonObject();
            client.addProperty("id", clientId);
            client.addProperty("name", name);
            client.add("client_avatar", seeded.get("avatar_url"));
            record.add("client", client);
            JsonObject title = new JsonObject();
            title.addProperty("title", modality + " for " + name);
            title.addProperty("subtitle", "60 min");
            JsonArray titles = new JsonArray();
            titles.add(title);
            record.add("titles", titles);
            long daysAgo = seeded.get("last_booking_days_ago").getAsLong() + (long) n * EARLIER_BOOKING_DAYS;
            AppointmentRoutes.setTimes(record, Instant.now().minus(Duration.ofDays(daysAgo)));
            NavRoutes.of(state).appointments.put(record.get("id").getAsInt(), record);
        }
    }

    private static AreaState of(StubState state) {
        return state.area(AreaState.class, AreaState::new);
    }

    public static void register(StubApiServer server) {
        of(server.state());
        server.route("GET", "api/therapists/{therapist_id}/past_clients", ClientRoutes::pastClients)
                .route("GET", "api/therapists/{therapist_id}/client_appointment_history", ClientRoutes::history)
                .route("GET", "api/clients/{client_id}/preferences/profiles", ClientRoutes::preferences)
                .route("GET", "api/blocking_reasons", ClientRoutes::blockingReasons)
                .route("POST", "api/therapists/{therapist_id}/blockings", ClientRoutes::block)
                .route("POST", "api/therapists/{therapist_id}/blockings/unblock", ClientRoutes::unblock);
    }

    // ---- what a test reads ----

    /** The blocking of this client by this therapist ({client_id, blocking_reason_id, description}), or null. */
    public static JsonObject blocking(StubApiServer server, int therapistId, int clientId) {
        synchronized (server.state()) {
            JsonObject blocking = of(server.state()).blockings.get(therapistId + "/" + clientId);
            return blocking == null ? null : blocking.deepCopy();
        }
    }

    // ---- the clients ----

    /** The therapist's past appointments with a client, latest first. */
    private static List<JsonObject> pastAppointments(Call call, int therapistId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : NavRoutes.of(call.state()).appointments.values()) {
            if (record.get("pro_id").getAsInt() == therapistId && record.has("client") && record.get("client").isJsonObject()
                    && !AppointmentRoutes.cancelled(record) && AppointmentRoutes.isPast(record)) {
                list.add(record);
            }
        }
        list.sort(Comparator.comparing(AppointmentRoutes::start).reversed());
        return list;
    }

    /** Each past client of the therapist with its bookings count and latest booking (the history's appointments). */
    private static List<JsonObject> clients(Call call, int therapistId) {
        Map<Integer, JsonObject> clients = new LinkedHashMap<>();
        Map<Integer, Instant> latest = new HashMap<>();
        Instant now = Instant.now();
        for (JsonObject record : pastAppointments(call, therapistId)) {
            JsonObject person = record.getAsJsonObject("client");
            int id = person.get("id").getAsInt();
            JsonObject client = clients.get(id);
            if (client == null) {
                client = new JsonObject();
                client.addProperty("id", id);
                client.addProperty("name", person.get("name").getAsString());
                client.addProperty("avatar_url", person.has("client_avatar") ? person.get("client_avatar").getAsString() : "");
                client.addProperty("completed_bookings", 0);
                clients.put(id, client);
            }
            client.addProperty("completed_bookings", client.get("completed_bookings").getAsInt() + 1);
            Instant at = AppointmentRoutes.start(record);
            if (!latest.containsKey(id) || latest.get(id).isBefore(at)) latest.put(id, at);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject client : clients.values()) {
            int id = client.get("id").getAsInt();
            boolean blocked = of(call.state()).blockings.containsKey(therapistId + "/" + id);
            client.addProperty("since_last_booking", since(latest.get(id), now));
            client.addProperty("last_booking_at", latest.get(id).toString());
            client.addProperty("blocked", blocked);
            client.addProperty("chat_available", !blocked);
            list.add(client);
        }
        return list;
    }

    static String since(Instant at, Instant now) {
        long days = Duration.between(at, now).toDays();
        if (days < 1) return "today";
        if (days < 7) return days == 1 ? "1 day ago" : days + " days ago";
        if (days < 60) return days / 7 == 1 ? "1 week ago" : days / 7 + " weeks ago";
        return days / 30 + " months ago";
    }

    /** ?sort_type=recent|name&page=&name=: the clients whose name holds the text, sorted, a page of them. */
    static Object pastClients(Call call) {
        int me = call.ownTherapistId();
        String sort = call.query("sort_type") == null ? "recent" : call.query("sort_type");
        String name = call.query("name") == null ? "" : call.query("name").trim().toLowerCase(Locale.US);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject client : clients(call, me)) {
            if (client.get("name").getAsString().toLowerCase(Locale.US).contains(name)) list.add(client);
        }
        if ("name".equals(sort)) {
            list.sort(Comparator.comparing(c -> c.get("name").getAsString().toLowerCase(Locale.US)));
        } else if ("recent".equals(sort)) {
            list.sort(Comparator.comparing((JsonObject c) -> Instant.parse(c.get("last_booking_at").getAsString())).reversed());
        } else {
            throw ApiError.invalid("invalid_sort_type", "Unknown sort type " + sort);
        }
        JsonArray clients = new JsonArray();
        for (JsonObject listed : call.pageOf(list, PAGE_SIZE)) {
            JsonObject client = listed.deepCopy();
            client.remove("last_booking_at");
            clients.add(client);
        }
        JsonObject body = Json.result();
        body.add("clients", clients);
        body.addProperty("total_client_count", list.size());
        body.addProperty("page_size", PAGE_SIZE);
        return body;
    }

    /** ?client_id=&page=: the therapist's past appointments with this client, latest first. */
    static Object history(Call call) {
        int me = call.ownTherapistId();
        int clientId = Integer.parseInt(call.query("client_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : pastAppointments(call, me)) {
            if (record.getAsJsonObject("client").get("id").getAsInt() == clientId) list.add(record);
        }
        JsonArray items = new JsonArray();
        for (JsonObject record : call.pageOf(list, PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "kind", "status", "detailed_title", "modality_title", "date_time"}) {
                if (record.has(key)) item.add(key, record.get(key).deepCopy());
            }
            items.add(item);
        }
        JsonObject body = Json.result();
        body.addProperty("page_size", PAGE_SIZE);
        body.add("cart_products", items);
        return body;
    }

    /** The preferences a client has set; a client of the therapist's who set none has empty ones. */
    static Object preferences(Call call) {
        int me = call.currentUserId();
        int clientId = call.intParam("client_id");
        boolean mine = false;
        for (JsonObject client : clients(call, me)) if (client.get("id").getAsInt() == clientId) mine = true;
        if (!mine) throw new ApiError(403, "forbidden", "This is not one of your clients.");
        JsonObject seeded = of(call.state()).preferences.getAsJsonObject(String.valueOf(clientId));
        JsonObject body = seeded == null ? new JsonObject() : seeded.deepCopy();
        body.addProperty("success", true);
        return body;
    }

    static Object blockingReasons(Call call) {
        call.currentUserId();
        JsonArray reasons = new JsonArray();
        for (JsonObject reason : of(call.state()).reasons.values()) reasons.add(reason.deepCopy());
        return Json.answer("blocking_reasons", reasons);
    }

    private static int pastClient(Call call, int me, JsonObject blockings) {
        int clientId = blockings.has("client_id") ? blockings.get("client_id").getAsInt() : -1;
        Set<Integer> ids = new HashSet<>();
        for (JsonObject client : clients(call, me)) ids.add(client.get("id").getAsInt());
        if (!ids.contains(clientId)) throw ApiError.invalid("invalid_client", "You can only block your past clients.");
        return clientId;
    }

    /** {blockings:{client_id, blocking_reason_id, description}}: a past client, a known reason, not blocked yet. */
    static Object block(Call call) throws IOException {
        int me = call.ownTherapistId();
        JsonObject body = call.bodyObject("blockings");
        int clientId = pastClient(call, me, body);
        int reasonId = body.has("blocking_reason_id") ? body.get("blocking_reason_id").getAsInt() : -1;
        if (!of(call.state()).reasons.containsKey(reasonId)) throw ApiError.invalid("invalid_reason", "Please choose a reason.");
        String key = me + "/" + clientId;
        if (of(call.state()).blockings.containsKey(key)) throw ApiError.invalid("already_blocked", "This client is already blocked.");
        JsonObject blocking = new JsonObject();
        blocking.addProperty("id", call.state().nextId());
        blocking.addProperty("client_id", clientId);
        blocking.addProperty("blocking_reason_id", reasonId);
        blocking.addProperty("description", body.has("description") && !body.get("description").isJsonNull() ? body.get("description").getAsString() : "");
        of(call.state()).blockings.put(key, blocking);
        JsonObject out = Json.success();
        out.add("blocking", blocking.deepCopy());
        return out;
    }

    /** {blockings:{client_id}}: lifts the therapist's blocking of that client. */
    static Object unblock(Call call) throws IOException {
        int me = call.ownTherapistId();
        int clientId = pastClient(call, me, call.bodyObject("blockings"));
        if (of(call.state()).blockings.remove(me + "/" + clientId) == null) {
            throw ApiError.invalid("not_blocked", "This client is not blocked.");
        }
        return Json.success();
    }
}
