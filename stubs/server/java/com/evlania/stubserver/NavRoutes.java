package com.evlania.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): what push messages make the
 * app call. Every push a signed-in therapist receives answers the server's location request
 * ({@code SootheApiService.requestLocation}); an on-my-way push marks the appointment as on the
 * way ({@code SootheApiService.therapistOnMyWay}) and answers with the appointment, whose address
 * the app fences. Appointments come from the seed key {@code appointments}, each starting
 * {@code starts_in_hours} after the server starts.
 */
public final class NavRoutes {
    private NavRoutes() {
    }

    /** This area's state of one server: the location answers and the appointments. */
    static final class NavState {
        final List<JsonObject> locationRequests = new ArrayList<>();
        final Map<Integer, JsonObject> appointments;

        NavState(StubState state) {
            appointments = Json.byKey(state.seed("appointments"), "id");
            for (JsonObject record : appointments.values()) {
                AppointmentRoutes.setTimes(record, Instant.now().plus(Duration.ofHours(record.remove("starts_in_hours").getAsLong())));
            }
        }
    }

    static NavState of(StubState state) {
        return state.area(NavState.class, NavState::new);
    }

    public static void register(StubApiServer server) {
        server.route("PUT", "api/therapists/{therapist_id}/requested_location", NavRoutes::requestedLocation)
                .route("POST", "api/cart_products/{cart_product_id}/on_my_way", NavRoutes::onMyWay);
    }

    // ---- what a test reads ----

    /** The location answers received so far ({therapist_id, rid, received_at}), oldest first. */
    public static List<JsonObject> locationRequests(StubApiServer server) {
        synchronized (server.state()) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject request : of(server.state()).locationRequests) copy.add(request.deepCopy());
            return copy;
        }
    }

    /** A copy of the stored appointment, or null. */
    public static JsonObject appointment(StubApiServer server, int id) {
        synchronized (server.state()) {
            JsonObject appointment = of(server.state()).appointments.get(id);
            return appointment == null ? null : appointment.deepCopy();
        }
    }

    // ---- endpoints ----

    /** {therapist_id, rid} from the signed-in therapist: kept as the answer to request rid (0 = none). */
    static Object requestedLocation(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject body = call.body();
        JsonObject request = new JsonObject();
        request.addProperty("therapist_id", id);
        request.addProperty("rid", body.has("rid") && !body.get("rid").isJsonNull() ? body.get("rid").getAsInt() : 0);
        request.addProperty("received_at", Instant.now().toString());
        of(call.state()).locationRequests.add(request);
        return new JsonObject();
    }

    /**
     * {"therapist_departed": bool} for one of the therapist's appointments: the appointment is
     * marked on the way (and departed when the flag is true) and returned as {@code AppointmentDetails}.
     */
    static Object onMyWay(Call call) throws IOException {
        JsonObject appointment = AppointmentRoutes.appointment(call);
        boolean departed = Json.bool(call.body(), "therapist_departed");
        String now = StubState.APP_DATE.format(Instant.now());
        appointment.addProperty("on_my_way_at", now);
        if (departed) {
            JsonObject departure = new JsonObject();
            departure.addProperty("at", now);
            appointment.add("departed", departure);
        }
        return appointment.deepCopy();
    }
}
