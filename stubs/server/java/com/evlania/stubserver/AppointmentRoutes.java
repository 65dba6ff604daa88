package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the therapist's appointments.
 * Lists (upcoming, all on its first page; past by page), one appointment's details, check in and
 * out, extensions, review and block, cancellation with a reason, the wellness "new changes viewed"
 * mark, and the S3-style uploads of parking receipts and signatures (the server hands out an
 * upload URL on itself, takes the multipart POST there, and checks the key when the upload is
 * submitted).
 *
 * <p>Appointments are kept in the same store as {@link NavRoutes} (whose on-my-way route marks
 * them departed); the records of the seed key {@code appointment_records} are added to it, each
 * start time set relative to the server's start ({@code starts_in_hours}) and a wellness event's
 * slots relative to its start ({@code starts_after_minutes}, {@code minutes}). Cancellation reasons
 * come from the seed key {@code therapist_cancellation_reasons}, and each therapist's cancellations
 * left ({@code available_cancellations} of the user record) from the seed key of that name.
 */
public final class AppointmentRoutes {
    private AppointmentRoutes() {
    }

    static final int PAGE_SIZE = 10;
    /** Days after the appointment (plus its length) in which a parking expense is taken. */
    static final int PARKING_DAYS = 7;
    /** Cancellations a therapist has when the user record names none. */
    static final int DEFAULT_CANCELLATIONS = 3;
    static final DateTimeFormatter APP_DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /** This area's state of one server: upload slots handed out and the files received. */
    private static final class AreaState {
        final JsonArray reasons;
        final Uploads uploads = new Uploads("uploads");
        final List<Integer> pastPages = new ArrayList<>();

        AreaState(StubState state) {
            JsonElement seeded = state.seed("therapist_cancellation_reasons");
            reasons = seeded == null ? new JsonArray() : seeded.getAsJsonArray();
            JsonElement cancellations = state.seed("available_cancellations");
            if (cancellations != null) {
                for (Map.Entry<String, JsonElement> entry : cancellations.getAsJsonObject().entrySet()) {
                    JsonObject user = state.user(Integer.parseInt(entry.getKey()));
                    if (user != null) user.addProperty("available_cancellations", entry.getValue().getAsInt());
                }
            }
            JsonElement records = state.seed("appointment_records");
            if (records != null) {
                Map<Integer, JsonObject> store = NavRoutes.of(state).appointments;
                for (JsonElement element : records.getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject();
                    setTimes(record, Instant.now().plus(Duration.ofHours(record.remove("starts_in_hours").getAsLong())));
                    if (record.has("extension_options")) {
                        JsonObject extensions = new JsonObject();
                        extensions.addProperty("available", true);
                        extensions.addProperty("max_extensions_allowed", 2);
                        extensions.add("options", record.remove("extension_options"));
                        record.add("extensions", extensions);
                    }
                    record.addProperty("time_extended", 0);
                    store.put(record.get("id").getAsInt(), record);
                }
            }
        }
    }

    private static AreaState of(StubState state) {
        return state.area(AreaState.class, AreaState::new);
    }

    public static void register(StubApiServer server) {
        of(server.state());
        server.route("GET", "api/therapists/{therapist_id}/upcoming_appointments", AppointmentRoutes::upcoming)
                .route("GET", "api/therapists/{therapist_id}/past_appointments", AppointmentRoutes::past)
                .route("GET", "api/therapists/{therapist_id}/cart_products/{cart_product_id}", AppointmentRoutes::details)
                .route("DELETE", "api/therapists/{therapist_id}/cart_products/{cart_product_id}", AppointmentRoutes::cancel)
                .route("POST", "api/therapists/{therapist_id}/cart_products/{cart_product_id}/viewed_new_changes", AppointmentRoutes::viewedNewChanges)
                .route("GET", "api/therapist_cancellation_reasons", AppointmentRoutes::reasons)
                .route("POST", "api/cart_products/{cart_product_id}/check_in", AppointmentRoutes::checkIn)
                .route("POST", "api/cart_products/{cart_product_id}/check_out", AppointmentRoutes::checkOut)
                .route("POST", "api/cart_products/{cart_product_id}/extensions", AppointmentRoutes::extend)
                .route("POST", "api/cart_products/{cart_product_id}/review", AppointmentRoutes::review)
                .route("POST", "api/cart_products/{cart_product_id}/parking_expenses/s3_params", call -> uploadSlot(call, "parking"))
                .route("POST", "api/cart_products/{cart_product_id}/parking_expenses/submit", AppointmentRoutes::submitParking)
                .route("POST", "api/cart_products/{cart_product_id}/signature/s3_params", call -> uploadSlot(call, "signature"))
                .route("POST", "api/cart_products/{cart_product_id}/signature/confirm", AppointmentRoutes::confirmSignature)
                .route("POST", "uploads", call -> of(call.state()).uploads.upload(call));
    }

    // ---- what a test reads ----

    /** The pages of past appointments asked for so far, in order. */
    public static List<Integer> pastPagesRead(StubApiServer server) {
        synchronized (server.state()) {
            return new ArrayList<>(of(server.state()).pastPages);
        }
    }

    /** The upload keys handed out so far. */
    public static java.util.Set<String> uploadKeys(StubApiServer server) {
        synchronized (server.state()) {
            return new java.util.HashSet<>(of(server.state()).uploads.slots.keySet());
        }
    }

    /** Names of the files received by the upload URL, by key. */
    public static Map<String, String> uploads(StubApiServer server) {
        synchronized (server.state()) {
            Map<String, String> received = new java.util.HashMap<>();
            of(server.state()).uploads.slots.forEach((key, slot) -> {
                if (slot.bytes != null) received.put(key, slot.fileName);
            });
            return received;
        }
    }

    // ---- dates ----

    /**
     * Sets date_time and date_time_end (the app's CartProductDate) from the start and session_length.
     * Every record of the store passes here: it also gets the keys the app's {@code AppointmentDetails}
     * reads on every appointment, {@code partner_cart_products} (empty when it has none) and its
     * client's name as {@code client_name}.
     */
    static void setTimes(JsonObject record, Instant start) {
        if (!record.has("partner_cart_products")) record.add("partner_cart_products", new JsonArray());
        if (!record.has("client_name") && record.has("client")) {
            record.add("client_name", record.getAsJsonObject("client").get("name"));
        }
        ZonedDateTime at = start.atZone(ZoneOffset.UTC);
        record.addProperty("starts_at", start.toString());
        record.add("date_time", cartProductDate(at));
        record.add("date_time_end", cartProductDate(at.plusMinutes(record.get("session_length").getAsInt())));
        if (record.has("checked_in") && record.remove("checked_in").getAsBoolean()) {
            record.addProperty("checked_in_at", StubState.APP_DATE.format(start));
        }
        if (record.has("checked_out") && record.remove("checked_out").getAsBoolean()) {
            record.addProperty("checked_out_at", StubState.APP_DATE.format(start.plus(Duration.ofMinutes(record.get("session_length").getAsInt()))));
        }
        // A wellness event's slots are seeded as minutes after its start.
        if (record.has("slots")) {
            for (JsonElement element : record.getAsJsonArray("slots")) {
                JsonObject slot = element.getAsJsonObject();
                if (!slot.has("starts_after_minutes")) continue;
                ZonedDateTime from = at.plusMinutes(slot.remove("starts_after_minutes").getAsInt());
                slot.addProperty("start_time", from.format(APP_DATE_TIME));
                slot.addProperty("end_time", from.plusMinutes(slot.remove("minutes").getAsInt()).format(APP_DATE_TIME));
            }
        }
    }

    static JsonObject cartProductDate(ZonedDateTime at) {
        JsonObject date = new JsonObject();
        date.addProperty("day", at.getDayOfMonth());
        date.addProperty("day_of_week", at.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        date.addProperty("day_of_week_abbrev", at.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
        date.addProperty("day_of_month", String.valueOf(at.getDayOfMonth()));
        date.addProperty("month", at.getMonthValue());
        date.addProperty("time", at.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)));
        date.addProperty("datetime", at.format(APP_DATE_TIME));
        date.addProperty("time_zone", "UTC");
        return date;
    }

    /** The start: set by the seed, else read from date_time (as an appointment booked from an offer has it). */
    static Instant start(JsonObject record) {
        if (record.has("starts_at")) return Instant.parse(record.get("starts_at").getAsString());
        String text = record.getAsJsonObject("date_time").get("datetime").getAsString();
        Instant start = dateTime(text);
        if (start == null) throw new ApiError(500, "server_error", "Unreadable date " + text);
        return start;
    }

    /** A date-time as the app writes it (yyyy-MM-dd'T'HH:mm:ss.SSS with +00:00 or +0000), or null. */
    static Instant dateTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSxx"}) {
            try {
                return java.time.OffsetDateTime.parse(text, DateTimeFormatter.ofPattern(pattern, Locale.US)).toInstant();
            } catch (java.time.format.DateTimeParseException | NullPointerException ignored) {
                // the other pattern
            }
        }
        return null;
    }

    static Instant end(JsonObject record) {
        long minutes = record.get("session_length").getAsLong() + (record.has("time_extended") ? record.get("time_extended").getAsLong() : 0);
        return start(record).plus(Duration.ofMinutes(minutes));
    }

    // ---- lookups ----

    private static List<JsonObject> mine(Call call) {
        int id = call.ownTherapistId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : NavRoutes.of(call.state()).appointments.values()) {
            if (record.has("kind") && record.get("pro_id").getAsInt() == id) list.add(record);
        }
        list.sort((a, b) -> start(a).compareTo(start(b)));
        return list;
    }

    /** The appointment of the signed-in therapist under path parameter cart_product_id. */
    static JsonObject appointment(Call call) {
        int id = call.currentUserId();
        JsonObject record = NavRoutes.of(call.state()).appointments.get(call.intParam("cart_product_id"));
        if (record == null) throw ApiError.notFound("Appointment " + call.param("cart_product_id"));
        if (record.get("pro_id").getAsInt() != id) throw new ApiError(403, "forbidden", "This appointment is not yours.");
        return record;
    }

    static boolean cancelled(JsonObject record) {
        return "cancelled".equals(record.get("status").getAsString());
    }

    static boolean isPast(JsonObject record) {
        return record.has("checked_out_at") || end(record).isBefore(Instant.now());
    }

    private static JsonObject listPage(Call call, List<JsonObject> records, int pageSize) {
        JsonArray appointments = new JsonArray();
        for (JsonObject record : call.pageOf(records, pageSize)) appointments.add(record.deepCopy());
        JsonObject body = Json.result();
        body.add("appointments", appointments);
        body.addProperty("appointment_offers_count", 0);
        body.addProperty("appointments_count", records.size());
        return body;
    }

    // ---- endpoints ----

    /** Not cancelled and not over, soonest first, all on the first page (the app only ever asks for page 1). */
    static Object upcoming(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : mine(call)) if (!cancelled(record) && !isPast(record)) list.add(record);
        return listPage(call, list, list.size());
    }

    /** Over (checked out or past their end) and not cancelled, latest first, PAGE_SIZE a page. */
    static Object past(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : mine(call)) if (!cancelled(record) && isPast(record)) list.add(record);
        Collections.reverse(list);
        of(call.state()).pastPages.add(call.page());
        return listPage(call, list, PAGE_SIZE);
    }

    static Object details(Call call) {
        call.ownTherapistId();
        return appointment(call).deepCopy();
    }

    static Object reasons(Call call) {
        call.currentUserId();
        return Json.answer("therapist_cancellation_reasons", of(call.state()).reasons.deepCopy());
    }

    /**
     * {cart_product:{cancellation_index, therapist_cancellation_reason_id}}: a known reason, a
     * cancellation left and an appointment not started are needed; the appointment is cancelled
     * and the therapist's available_cancellations goes down by one.
     */
    static Object cancel(Call call) throws IOException {
        call.ownTherapistId();
        JsonObject record = appointment(call);
        JsonObject body = call.bodyObject("cart_product");
        int reasonId = body.has("therapist_cancellation_reason_id") ? body.get("therapist_cancellation_reason_id").getAsInt() : -1;
        JsonObject reason = null;
        for (JsonElement element : of(call.state()).reasons) {
            if (element.getAsJsonObject().get("id").getAsInt() == reasonId) reason = element.getAsJsonObject();
        }
        if (reason == null) throw new ApiError(422, "invalid_reason", "Please choose a cancellation reason.");
        if (cancelled(record)) throw new ApiError(422, "already_cancelled", "This appointment is already cancelled.");
        if (record.has("checked_in_at") || isPast(record)) {
            throw new ApiError(422, "appointment_started", "This appointment can no longer be cancelled.");
        }
        JsonObject user = call.currentUser();
        int available = user.has("available_cancellations") ? user.get("available_cancellations").getAsInt() : DEFAULT_CANCELLATIONS;
        if (available <= 0) throw new ApiError(422, "no_cancellations_left", "You have no cancellations left.");
        record.addProperty("status", "cancelled");
        record.addProperty("cancellation_reason", reason.get("reason").getAsString());
        record.addProperty("cancellation_index", body.has("cancellation_index") ? body.get("cancellation_index").getAsInt() : -1);
        user.addProperty("available_cancellations", available - 1);
        JsonObject response = Json.answer();
        response.addProperty("available_cancellations", available - 1);
        return response;
    }

    static Object viewedNewChanges(Call call) {
        call.ownTherapistId();
        JsonObject record = appointment(call);
        record.addProperty("new_changes", false);
        return record.deepCopy();
    }

    static Object checkIn(Call call) {
        JsonObject record = appointment(call);
        if (cancelled(record)) throw new ApiError(422, "cancelled", "This appointment was cancelled.");
        if (record.has("checked_in_at")) throw new ApiError(422, "already_checked_in", "You are already checked in.");
        record.addProperty("checked_in_at", StubState.APP_DATE.format(Instant.now()));
        return record.deepCopy();
    }

    static Object checkOut(Call call) {
        JsonObject record = appointment(call);
        if (!record.has("checked_in_at")) throw new ApiError(422, "not_checked_in", "Please check in first.");
        if (record.has("checked_out_at")) throw new ApiError(422, "already_checked_out", "You are already checked out.");
        record.addProperty("checked_out_at", StubState.APP_DATE.format(Instant.now()));
        record.addProperty("status", "completed");
        return record.deepCopy();
    }

    /** {cart_product:{extension_option_id}}: one of the offered options, up to max_extensions_allowed. */
    static Object extend(Call call) throws IOException {
        JsonObject record = appointment(call);
        JsonObject extensions = record.has("extensions") ? record.getAsJsonObject("extensions") : null;
        if (extensions == null || !extensions.get("available").getAsBoolean()) {
            throw new ApiError(422, "no_extension_available", "No extension is available for this appointment.");
        }
        JsonObject body = call.bodyObject("cart_product");
        int optionId = body.has("extension_option_id") ? body.get("extension_option_id").getAsInt() : -1;
        JsonObject option = null;
        for (JsonElement element : extensions.getAsJsonArray("options")) {
            if (element.getAsJsonObject().get("id").getAsInt() == optionId) option = element.getAsJsonObject();
        }
        if (option == null) throw new ApiError(422, "invalid_option", "Please choose an extension.");
        record.addProperty("time_extended", record.get("time_extended").getAsInt() + option.get("minutes").getAsInt());
        int used = extensions.has("used") ? extensions.get("used").getAsInt() + 1 : 1;
        extensions.addProperty("used", used);
        if (used >= extensions.get("max_extensions_allowed").getAsInt()) extensions.addProperty("available", false);
        record.add("date_time_end", cartProductDate(end(record).atZone(ZoneOffset.UTC)));
        return record.deepCopy();
    }

    /**
     * {review:{value, body}} rates the client (1 to 5) once the appointment is over; with
     * {blocking:{request_block, description}} it also blocks or unblocks the client.
     */
    static Object review(Call call) throws IOException {
        JsonObject record = appointment(call);
        if (!isPast(record)) throw new ApiError(422, "not_finished", "You can review the client after the session.");
        JsonObject body = call.body();
        JsonObject review = body.has("review") && body.get("review").isJsonObject() ? body.getAsJsonObject("review") : new JsonObject();
        int value = review.has("value") ? review.get("value").getAsInt() : 0;
        if (value < 1 || value > 5) throw new ApiError(422, "invalid_rating", "Please rate before submitting.");
        JsonObject reviews = record.has("reviews") ? record.getAsJsonObject("reviews") : new JsonObject();
        JsonObject clientReview = reviews.has("client_review") ? reviews.getAsJsonObject("client_review") : new JsonObject();
        if (!clientReview.has("id")) clientReview.addProperty("id", call.state().nextId());
        clientReview.addProperty("kind", "client");
        clientReview.addProperty("value", value);
        if (review.has("body") && !review.get("body").isJsonNull()) clientReview.addProperty("body", review.get("body").getAsString());
        if (body.has("blocking") && body.get("blocking").isJsonObject()) {
            JsonObject blocking = body.getAsJsonObject("blocking");
            boolean block = blocking.get("request_block").getAsBoolean();
            clientReview.addProperty("therapist_requested_block", block);
            record.addProperty("therapist_requested_block", block);
            if (blocking.has("description") && !blocking.get("description").isJsonNull()) {
                record.addProperty("block_description", blocking.get("description").getAsString());
            }
        }
        reviews.add("client_review", clientReview);
        record.add("reviews", reviews);
        record.addProperty("client_reviewed", true);
        return record.deepCopy();
    }

    /** An upload slot: {url, form-data} for a multipart POST to this server, keyed to the appointment. */
    static Object uploadSlot(Call call, String what) {
        JsonObject record = appointment(call);
        String key = what + "/" + record.get("id").getAsInt() + "/" + call.state().nextId() + ".jpg";
        return of(call.state()).uploads.presign(call, key, record.get("id").getAsString(), "private");
    }

    private static void requireUploaded(Call call, String url, JsonObject record) {
        if (of(call.state()).uploads.received(call, url, record.get("id").getAsString()) == null) {
            throw new ApiError(422, "upload_missing", "The image was not uploaded.");
        }
    }

    /**
     * {parking_expense:{amount, image, merchant_name, suggested_date}}: within PARKING_DAYS of the
     * appointment, once, with an uploaded receipt and an amount above zero.
     */
    static Object submitParking(Call call) throws IOException {
        JsonObject record = appointment(call);
        JsonObject parking = record.has("parking_reimbursement") ? record.getAsJsonObject("parking_reimbursement") : null;
        if (parking == null || !parking.get("enabled").getAsBoolean()) throw new ApiError(422, "not_available", "Parking reimbursement is not available.");
        if (parking.get("submitted").getAsBoolean()) throw new ApiError(422, "already_submitted", "Parking reimbursement was already submitted.");
        if (Instant.now().isAfter(end(record).plus(Duration.ofDays(PARKING_DAYS)))) {
            throw new ApiError(422, "expired", "Parking reimbursement requests are taken within 7 days.");
        }
        JsonObject body = call.bodyObject("parking_expense");
        String amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsString() : "";
        double value;
        try {
            value = Double.parseDouble(amount.replace("$", "").trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) throw new ApiError(422, "invalid_amount", "Please enter the amount.");
        requireUploaded(call, body.has("image") ? body.get("image").getAsString() : null, record);
        parking.addProperty("submitted", true);
        parking.addProperty("status", "needs_review");
        parking.addProperty("amount", amount);
        parking.addProperty("image", body.get("image").getAsString());
        if (body.has("merchant_name") && !body.get("merchant_name").isJsonNull()) parking.addProperty("merchant_name", body.get("merchant_name").getAsString());
        return Json.success();
    }

    /** {cart_product:{signature_url}}: the uploaded signature of this appointment is recorded. */
    static Object confirmSignature(Call call) throws IOException {
        JsonObject record = appointment(call);
        JsonObject body = call.bodyObject("cart_product");
        String url = Json.str(body, "signature_url");
        requireUploaded(call, url, record);
        record.addProperty("signature_url", url);
        record.addProperty("signed", true);
        return Json.success();
    }
}
