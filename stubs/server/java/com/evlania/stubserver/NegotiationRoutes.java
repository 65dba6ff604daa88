package com.evlania.stubserver;

import static com.evlania.stubserver.Json.bool;
import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): negotiation. Other times
 * proposed for a special request ({@code SootheApiService.saveTherapistNegotiation}), the
 * reschedule reasons ({@code getReschedulingReasons}), the therapist asking the client to
 * reschedule an appointment at one time or within ranges ({@code rescheduleAppointmentSingleTime},
 * {@code rescheduleAppointmentRangeOfTimes}) and the therapist's answer to the client's reschedule
 * request ({@code acceptRescheduleAppointment}, {@code rejectRescheduleAppointment}).
 *
 * <p>Offers are those of {@link OffersRoutes}: a proposal leaves the offer waiting for the client
 * ({@code status_details} "pending_client_response") with the times kept under
 * {@code appointment_offer_negotiation}. Appointments are those of the shared store of
 * {@link NavRoutes}; a reschedule request in either direction is kept in the appointment's
 * {@code tracker} ({@code pending_response} and its {@code pending_response_details.reschedule}),
 * which the details screen reads. An appointment may be rescheduled while it has not started,
 * is not checked in or cancelled and has {@code pro_reschedule_requests_available}; a request
 * within {@link #LATE_HOURS} hours of its start needs one of the reschedule reasons (seed key
 * {@code reschedule_reasons}, data/negotiation.json). The seed key {@code negotiation_appointments}
 * adds appointments to the store, each starting {@code starts_in_hours} after the server starts.
 */
public final class NegotiationRoutes {
    private NegotiationRoutes() {
    }

    /** A request made less than this many hours before the start is a late one. */
    static final long LATE_HOURS = 2;
    static final String PRO_RESPONSE = "pro_reschedule_response_required";
    static final String CLIENT_RESPONSE = "client_reschedule_response_required";
    /** Times of the special-request proposal ("2027-01-15 09:00 AM", the therapist's local time). */
    static final DateTimeFormatter PROPOSAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US);

    private static final class NegotiationState {
        final JsonArray reasons;

        NegotiationState(StubState state) {
            JsonElement seeded = state.seed("reschedule_reasons");
            reasons = seeded == null ? new JsonArray() : seeded.getAsJsonArray();
            JsonElement records = state.seed("negotiation_appointments");
            if (records != null) {
                for (JsonElement element : records.getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject();
                    AppointmentRoutes.setTimes(record, Instant.now().plus(Duration.ofHours(record.remove("starts_in_hours").getAsLong())));
                    NavRoutes.of(state).appointments.put(record.get("id").getAsInt(), record);
                }
            }
        }
    }

    private static NegotiationState of(StubState state) {
        return state.area(NegotiationState.class, NegotiationState::new);
    }

    public static void register(StubApiServer server) {
        of(server.state());
        server.route("POST", "api/therapists/{therapist_id}/cart_product_offers/{offer_id}/negotiation", NegotiationRoutes::propose)
                .route("GET", "api/reschedule_reasons", NegotiationRoutes::reasons)
                .route("POST", "api/cart_products/{cart_product_id}/reschedule", NegotiationRoutes::reschedule)
                .route("POST", "api/cart_products/{cart_product_id}/reschedule/accept", NegotiationRoutes::accept)
                .route("POST", "api/cart_products/{cart_product_id}/reschedule/reject", NegotiationRoutes::reject);
    }

    // ---- what a test sets or reads ----

    /** The client asks to move the appointment to a time within [start, end] (ISO instants). */
    public static void clientRequestsReschedule(StubApiServer server, int appointmentId, Instant start, Instant end, String message) {
        synchronized (server.state()) {
            JsonObject record = NavRoutes.of(server.state()).appointments.get(appointmentId);
            JsonArray options = new JsonArray();
            options.add(option(start, end));
            record.add("tracker", tracker(PRO_RESPONSE, options, message, record));
        }
    }

    /** A copy of what was proposed for an offer ({appointment_offer_availabilities_attributes, comment}), or null. */
    public static JsonObject proposal(StubApiServer server, int offerId) {
        synchronized (server.state()) {
            JsonObject offer = OffersRoutes.offer(server.state(), offerId);
            JsonElement proposal = offer == null ? null : offer.get("appointment_offer_negotiation");
            return proposal == null ? null : proposal.getAsJsonObject().deepCopy();
        }
    }

    // ---- endpoints ----

    /**
     * {appointment_offer_negotiation:{appointment_offer_availabilities_attributes:[{start_time,
     * end_time}], comment}, cart_product_offer:{reject_reason_id}}: other times for an open
     * special request; each range ends after it starts.
     */
    static Object propose(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject offer = OffersRoutes.offer(call.state(), call.intParam("offer_id"));
        if (offer == null || offer.get("pro_id").getAsInt() != id) throw ApiError.notFound("Offer " + call.param("offer_id"));
        if (!"pending".equals(str(offer, "status")) || "pending_client_response".equals(str(offer, "status_details"))) {
            throw ApiError.invalid("appointment_not_available", "This request is no longer open.");
        }
        if (!bool(offer, "is_rebook_for_you") && !bool(offer, "pick_a_pro")) {
            throw ApiError.invalid("not_a_special_request", "Only special requests take other times.");
        }
        JsonObject negotiation = call.bodyObject("appointment_offer_negotiation");
        JsonElement times = negotiation.get("appointment_offer_availabilities_attributes");
        if (times == null || !times.isJsonArray() || times.getAsJsonArray().isEmpty()) {
            throw ApiError.invalid("times_required", "Please add at least one time.");
        }
        for (JsonElement element : times.getAsJsonArray()) {
            LocalDateTime start = proposalTime(element.getAsJsonObject(), "start_time");
            LocalDateTime end = proposalTime(element.getAsJsonObject(), "end_time");
            if (!end.isAfter(start)) throw ApiError.invalid("invalid_time_range", "Each time must end after it starts.");
        }
        offer.add("appointment_offer_negotiation", negotiation.deepCopy());
        offer.addProperty("status_details", "pending_client_response");
        return OffersRoutes.detailOf(call.state(), offer, id);
    }

    static Object reasons(Call call) {
        call.currentUserId();
        return Json.answer("reschedule_reasons", of(call.state()).reasons.deepCopy());
    }

    /**
     * {cart_product:{datetime:[…]}, message, instant, reason, credit_card_id}: the therapist asks
     * the client to move the appointment, to one of the given start times or within one of the
     * given {start_time, end_time} ranges; the client's answer is then pending.
     */
    static Object reschedule(Call call) throws IOException {
        JsonObject record = reschedulable(call);
        JsonObject body = call.body();
        JsonElement times = call.bodyObject("cart_product").get("datetime");
        if (times == null || !times.isJsonArray() || times.getAsJsonArray().isEmpty()) {
            throw ApiError.invalid("times_required", "Please choose a new time.");
        }
        if (str(body, "message") == null || str(body, "message").trim().isEmpty()) {
            throw ApiError.invalid("message_required", "Please add a message for the client.");
        }
        Instant start = AppointmentRoutes.start(record);
        if (Duration.between(Instant.now(), start).toHours() < LATE_HOURS) {
            Integer reason = body.has("reason") && !body.get("reason").isJsonNull() ? body.get("reason").getAsInt() : null;
            boolean known = false;
            for (JsonElement element : of(call.state()).reasons) {
                if (reason != null && element.getAsJsonObject().get("id").getAsInt() == reason) known = true;
            }
            if (!known) throw ApiError.invalid("reason_required", "A late reschedule needs a reason.");
        }
        long minutes = record.get("session_length").getAsLong();
        JsonArray options = new JsonArray();
        for (JsonElement element : times.getAsJsonArray()) {
            Instant from;
            Instant to;
            if (element.isJsonObject()) {
                from = instant(str(element.getAsJsonObject(), "start_time"));
                to = instant(str(element.getAsJsonObject(), "end_time"));
                if (!to.isAfter(from)) throw ApiError.invalid("invalid_time_range", "Each time must end after it starts.");
            } else {
                from = instant(element.getAsString());
                to = from.plus(Duration.ofMinutes(minutes));
            }
            if (!from.isAfter(Instant.now())) throw ApiError.invalid("time_in_past", "The new time must be in the future.");
            options.add(option(from, to));
        }
        record.add("tracker", tracker(CLIENT_RESPONSE, options, str(body, "message"), record));
        return record.deepCopy();
    }

    /** {cart_product:{datetime}}: the therapist takes the client's proposed time; the appointment moves there. */
    static Object accept(Call call) throws IOException {
        JsonObject record = pendingForPro(call);
        String text = str(call.bodyObject("cart_product"), "datetime");
        if (text == null) throw ApiError.invalid("time_required", "Please choose the new time.");
        Instant chosen = instant(text);
        JsonArray options = record.getAsJsonObject("tracker").getAsJsonObject("pending_response_details")
                .getAsJsonObject("reschedule").getAsJsonArray("booking_options");
        boolean offered = false;
        for (JsonElement element : options) {
            Instant from = instant(str(element.getAsJsonObject(), "start_time"));
            Instant to = instant(str(element.getAsJsonObject(), "end_time"));
            if (!chosen.isBefore(from) && !chosen.isAfter(to)) offered = true;
        }
        if (!offered) throw ApiError.invalid("invalid_time", "That time is not one the client asked for.");
        record.remove("tracker");
        record.remove("starts_at");
        AppointmentRoutes.setTimes(record, chosen);
        return record.deepCopy();
    }

    /** The therapist declines the client's reschedule request: the appointment keeps its time. */
    static Object reject(Call call) throws IOException {
        JsonObject record = pendingForPro(call);
        record.remove("tracker");
        return Json.success();
    }

    // ---- helpers ----

    private static JsonObject reschedulable(Call call) {
        JsonObject record = AppointmentRoutes.appointment(call);
        if (AppointmentRoutes.cancelled(record)) throw ApiError.invalid("cancelled", "This appointment was cancelled.");
        if (record.has("checked_in_at") || !AppointmentRoutes.start(record).isAfter(Instant.now())) {
            throw ApiError.invalid("appointment_started", "This appointment can no longer be rescheduled.");
        }
        if (record.has("pro_reschedule_requests_available") && !record.get("pro_reschedule_requests_available").getAsBoolean()) {
            throw ApiError.invalid("reschedule_unavailable", "This appointment can't be rescheduled.");
        }
        if (record.has("tracker")) throw ApiError.invalid("reschedule_pending", "A reschedule request is already pending.");
        return record;
    }

    private static JsonObject pendingForPro(Call call) {
        JsonObject record = AppointmentRoutes.appointment(call);
        JsonObject tracker = record.has("tracker") ? record.getAsJsonObject("tracker") : null;
        if (tracker == null || !PRO_RESPONSE.equals(str(tracker, "pending_response"))) {
            throw ApiError.invalid("no_reschedule_request", "There is no reschedule request to answer.");
        }
        return record;
    }

    private static JsonObject tracker(String status, JsonArray options, String message, JsonObject record) {
        JsonObject reschedule = new JsonObject();
        reschedule.add("booking_options", options);
        reschedule.addProperty("message", message == null ? "" : message);
        reschedule.addProperty("status", "pending");
        reschedule.addProperty("instant_booking", false);
        reschedule.addProperty("original_session_time", record.getAsJsonObject("date_time").get("datetime").getAsString());
        JsonObject details = new JsonObject();
        details.add("reschedule", reschedule);
        JsonObject tracker = new JsonObject();
        tracker.addProperty("pending_response", status);
        tracker.add("pending_response_details", details);
        return tracker;
    }

    private static JsonObject option(Instant start, Instant end) {
        JsonObject option = new JsonObject();
        option.add("start_time", AppointmentRoutes.cartProductDate(start.atZone(java.time.ZoneOffset.UTC)).get("datetime"));
        option.add("end_time", AppointmentRoutes.cartProductDate(end.atZone(java.time.ZoneOffset.UTC)).get("datetime"));
        option.addProperty("time_zone", "UTC");
        return option;
    }

    /** A date-time as the app writes it (yyyy-MM-dd'T'HH:mm:ss.SSS with +0000 or +00:00). */
    private static Instant instant(String text) {
        Instant at = AppointmentRoutes.dateTime(text);
        if (at == null) throw ApiError.invalid("invalid_time", "Unreadable time " + text);
        return at;
    }

    private static LocalDateTime proposalTime(JsonObject range, String key) {
        try {
            return LocalDateTime.parse(str(range, key), PROPOSAL_TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            throw ApiError.invalid("invalid_time", "Unreadable time " + str(range, key));
        }
    }
}
