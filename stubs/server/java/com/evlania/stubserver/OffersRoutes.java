package com.evlania.stubserver;

import static com.evlania.stubserver.Json.bool;
import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the offers a therapist is sent
 * ({@code SootheApiService.loadPreferredOffers}, {@code loadOtherOffers}, {@code loadSpecialRequests},
 * {@code loadB2BOffers}, {@code loadOfferById}, {@code fetchSupplies}, {@code acceptTerms},
 * {@code acceptOfferNoTimeRange}/{@code acceptOfferWithTimeRange}, {@code rejectTherapistNegotiation}),
 * the supplies a therapist has ({@code saveModalitiesPreferencesV2} with supplies_only) and the
 * offer preferences ({@code fetchOfferPreferences}, {@code updateOfferPreference}).
 *
 * <p>Seed keys (data/offers.json): {@code offers} (each an offer as the app's {@code Offer} model
 * reads it, plus {@code pro_id}, the therapist it is sent to, and {@code required_supply_ids}),
 * {@code reject_reasons}, {@code supplies} (the catalogue), {@code therapist_supplies} (ids each
 * therapist has, kept with the services {@link ProfileRoutes} serves) and {@code offer_availabilities}
 * (each therapist's preferences). An offer is open
 * while its status is "pending"; accepting it books an appointment (kept here, see
 * the appointments store of {@link NavRoutes}, where {@link AppointmentRoutes} lists it) and takes
 * it out of every list, as does declining it.
 */
public final class OffersRoutes {
    private OffersRoutes() {
    }

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter OFFER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /** This area's state of one server. */
    private static final class OffersState {
        final Map<Integer, JsonObject> offers;
        final JsonArray rejectReasons;
        final Map<Integer, JsonObject> supplies;
        final StubState state;
        final Map<Integer, JsonObject> availabilities = new HashMap<>();
        final JsonObject preferenceOptions;
        final List<JsonObject> booked = new ArrayList<>();
        final Map<Integer, Integer> rejections = new HashMap<>();

        OffersState(StubState state) {
            offers = Json.byKey(state.seed("offers"), "id");
            JsonElement reasons = state.seed("reject_reasons");
            rejectReasons = reasons == null ? new JsonArray() : reasons.getAsJsonArray();
            supplies = Json.byKey(state.seed("supplies"), "id");
            this.state = state;
            JsonElement prefs = state.seed("offer_availabilities");
            JsonObject options = new JsonObject();
            if (prefs != null) {
                JsonObject all = prefs.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject("by_therapist").entrySet()) {
                    availabilities.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsJsonObject());
                }
                options = all.getAsJsonObject("options");
            }
            preferenceOptions = options;
        }
    }

    private static OffersState of(StubState state) {
        return state.area(OffersState.class, OffersState::new);
    }

    public static void register(StubApiServer server) {
        String offers = "api/therapists/{therapist_id}/cart_product_offers";
        server.route("GET", offers, OffersRoutes::list)
                .route("GET", offers + "/{offer_id}", OffersRoutes::one)
                .route("GET", offers + "/{offer_id}/supplies", OffersRoutes::offerSupplies)
                .route("POST", offers + "/{offer_id}/accept_terms", OffersRoutes::acceptTerms)
                .route("POST", offers + "/{offer_id}/accept", OffersRoutes::accept)
                .route("POST", offers + "/{offer_id}/reject", OffersRoutes::reject)
                .route("POST", "api/therapists/{therapist_id}/service_categories/{service_modality_id}/modalities",
                        OffersRoutes::saveSupplies)
                .route("GET", "api/therapists/{therapist_id}/offer_availabilities", OffersRoutes::preferences)
                .route("PUT", "api/therapists/{therapist_id}/offer_availabilities/{offer_pref_id}",
                        OffersRoutes::updatePreferences);
    }

    // ---- what a test reads ----

    /** Copies of the appointments booked by accepting offers, oldest first. */
    public static List<JsonObject> bookedAppointments(StubApiServer server) {
        synchronized (server.state()) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject appointment : of(server.state()).booked) copy.add(appointment.deepCopy());
            return copy;
        }
    }

    /** The status of an offer ("pending", "accepted", "rejected"), or null when there is none. */
    public static String offerStatus(StubApiServer server, int offerId) {
        synchronized (server.state()) {
            JsonObject offer = of(server.state()).offers.get(offerId);
            return offer == null ? null : offer.get("status").getAsString();
        }
    }

    /** The reason id a declined offer was sent with, or null. */
    public static Integer rejectReason(StubApiServer server, int offerId) {
        synchronized (server.state()) {
            return of(server.state()).rejections.get(offerId);
        }
    }

    /** Another pro books the offer first: it is no longer open to anyone. */
    public static void takeOffer(StubApiServer server, int offerId) {
        synchronized (server.state()) {
            of(server.state()).offers.get(offerId).addProperty("status", "filled");
        }
    }

    /** A copy of the therapist's stored offer preferences, or null. */
    public static JsonObject preferencesOf(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            JsonObject prefs = of(server.state()).availabilities.get(therapistId);
            return prefs == null ? null : prefs.deepCopy();
        }
    }

    /** The stored offer (changes to it are the state), or null; for the negotiation routes. */
    static JsonObject offer(StubState state, int offerId) {
        return of(state).offers.get(offerId);
    }

    /** The offer as its details answer ({@code OfferDetailCart}); for the negotiation routes. */
    static JsonObject detailOf(StubState state, JsonObject offer, int therapistId) {
        return detail(of(state), offer, therapistId);
    }

    // ---- endpoints ----

    /**
     * A page of the open offers sent to the therapist: with {@code rebook_only=true} the direct
     * ones (rebook-for-you requests and, for a pro qualified for them, partner offers), else the general ones of the given
     * {@code match_type} (location_polygon or radius; all general ones when absent).
     */
    static Object list(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        boolean rebookOnly = "true".equals(call.query("rebook_only"));
        String matchType = call.query("match_type");
        if (call.query("page") != null && Integer.parseInt(call.query("page")) < 1) throw ApiError.invalid("invalid_page", "Page must be 1 or more.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : st.offers.values()) {
            if (!isOpenFor(offer, id)) continue;
            // Partner (B2B) offers are sent only to pros qualified for them.
            if (bool(offer, "is_partner_offer") && !bool(call.state().user(id), "is_b2b_qualified")) continue;
            boolean direct = bool(offer, "is_rebook_for_you") || bool(offer, "is_partner_offer");
            if (rebookOnly ? !direct : direct) continue;
            if (!rebookOnly && matchType != null && !matchType.equals(str(offer, "match_type"))) continue;
            found.add(offer);
        }
        JsonArray pageItems = new JsonArray();
        for (JsonObject offer : call.pageOf(found, PAGE_SIZE)) pageItems.add(view(st, offer, id));
        JsonObject body = Json.result();
        body.add("cart_product_offers", pageItems);
        body.add("reject_reasons", st.rejectReasons.deepCopy());
        body.addProperty("appointment_offers_count", found.size());
        body.addProperty("appointments_count", countBooked(st, id));
        return body;
    }

    /** One offer, as {@code OfferDetailCart}; an offer no longer open is "appointment_not_available". */
    static Object one(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        return detail(st, openOffer(st, call, id), id);
    }

    /** The supplies the offer requires, each marked active when the therapist has it. */
    static Object offerSupplies(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        JsonObject offer = offerOf(st, call, id);
        JsonArray list = new JsonArray();
        for (int supplyId : Json.ids(offer.get("required_supply_ids"))) {
            JsonObject supply = st.supplies.get(supplyId);
            if (supply == null) continue;
            JsonObject item = supply.deepCopy();
            item.addProperty("active", has(st, id, supplyId));
            list.add(item);
        }
        return Json.result("supplies", list);
    }

    /** {"cart_product_offer":{"accept":true}}: the therapist agrees to the offer's terms. */
    static Object acceptTerms(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        JsonObject offer = openOffer(st, call, id);
        JsonObject body = call.bodyObject("cart_product_offer");
        if (!body.has("accept") || !body.get("accept").getAsBoolean()) {
            throw ApiError.invalid("terms_not_accepted", "The terms must be accepted.");
        }
        offer.addProperty("terms_accepted", true);
        return detail(st, offer, id);
    }

    /**
     * Books the offer for the therapist, at its own time or, with {"selected_time": …}, at the
     * start of one of its backup ranges. Offers with terms need them accepted first; a suspended pro
     * (on vacation) can accept none.
     */
    static Object accept(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        JsonObject offer = openOffer(st, call, id);
        if (bool(call.state().user(id), "suspended")) {
            throw ApiError.invalid("PRO_SUSPENDED", "Your account is paused, so you can't accept offers.");
        }
        if (bool(offer, "needs_to_accepted_terms") && !bool(offer, "terms_accepted")) {
            throw ApiError.invalid("terms_not_accepted", "Please accept the terms of this offer first.");
        }
        JsonObject cartProduct = offer.getAsJsonObject("cart_product").deepCopy();
        JsonObject body = call.body();
        String selected = body.has("selected_time") && !body.get("selected_time").isJsonNull()
                ? body.get("selected_time").getAsString() : null;
        if (selected != null) {
            JsonObject range = null;
            if (bool(offer, "backup_ranges_enabled") && offer.has("backup_ranges")) {
                for (JsonElement element : offer.getAsJsonArray("backup_ranges")) {
                    if (selected.equals(str(element.getAsJsonObject(), "start_time"))) range = element.getAsJsonObject();
                }
            }
            if (range == null && !selected.equals(str(offer, "preferred_time"))) {
                throw ApiError.invalid("invalid_selected_time", "That time is not one the client offered.");
            }
        }
        offer.addProperty("status", "accepted");
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", cartProduct.get("id").getAsInt());
        appointment.addProperty("pro_id", id);
        appointment.addProperty("kind", "CartProduct");
        appointment.addProperty("status", "confirmed");
        appointment.addProperty("offer_id", offer.get("id").getAsInt());
        appointment.addProperty("session_length", offer.get("session_length").getAsInt());
        appointment.addProperty("currency_symbol", "$");
        for (String key : new String[]{"detailed_title", "modality_title", "titles"}) {
            if (cartProduct.has(key)) appointment.add(key, cartProduct.get(key).deepCopy());
        }
        appointment.addProperty("title", str(cartProduct, "modality_title"));
        if (offer.has("client")) {
            appointment.add("client", offer.get("client").deepCopy());
            appointment.addProperty("client_name", str(offer.getAsJsonObject("client"), "name"));
        }
        JsonObject from = cartProduct.getAsJsonObject("address");
        JsonObject address = new JsonObject();
        address.addProperty("line1", str(from, "address_line_1"));
        address.addProperty("line2", str(from, "address_line_2"));
        address.addProperty("address_type", str(from, "address_type"));
        JsonObject coord = new JsonObject();
        coord.addProperty("latitude", str(from, "latitude"));
        coord.addProperty("longitude", str(from, "longitude"));
        address.add("coord", coord);
        appointment.add("address", address);
        // Booked into the appointments store, where the upcoming list and the details read it.
        AppointmentRoutes.setTimes(appointment, startOf(cartProduct.getAsJsonObject("date_time"), selected));
        NavRoutes.of(call.state()).appointments.put(appointment.get("id").getAsInt(), appointment);
        st.booked.add(appointment);
        return appointment.deepCopy();
    }

    /** The offer's start, or that day at the chosen time (e.g. "1:00 PM") in the offer's time zone. */
    private static Instant startOf(JsonObject date, String selectedTime) {
        ZonedDateTime start = ZonedDateTime.parse(date.get("datetime").getAsString(), OFFER_DATE)
                .withZoneSameInstant(ZoneId.of(date.get("time_zone").getAsString()));
        if (selectedTime != null) {
            LocalTime time = LocalTime.parse(selectedTime.toUpperCase(Locale.US), DateTimeFormatter.ofPattern("h:mm a", Locale.US));
            start = start.with(time);
        }
        return start.toInstant();
    }

    /** {"cart_product_offer":{"reject_reason_id":n}}: declines the offer with one of the reasons (partner offers may give 0). */
    static Object reject(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        JsonObject offer = openOffer(st, call, id);
        JsonObject body = call.bodyObject("cart_product_offer");
        if (!body.has("reject_reason_id") || body.get("reject_reason_id").isJsonNull()) {
            throw ApiError.invalid("reject_reason_required", "Please choose a reason.");
        }
        int reason = body.get("reject_reason_id").getAsInt();
        boolean known = reason == 0 && bool(offer, "is_partner_offer");
        for (JsonElement element : st.rejectReasons) {
            if (element.getAsJsonObject().get("id").getAsInt() == reason) known = true;
        }
        if (!known) throw ApiError.invalid("invalid_reject_reason", "That reason is not one of the choices.");
        offer.addProperty("status", "rejected");
        st.rejections.put(offer.get("id").getAsInt(), reason);
        return Json.result("cart_product_offer", view(st, offer, id));
    }

    /**
     * {"modalities":{"modality_lookup_ids":[…],"supplies_only":true}}: the therapist's supplies of
     * that service category become the listed ones.
     */
    static Object saveSupplies(Call call) throws IOException {
        Object services = ProfileRoutes.saveModalities(call);
        return bool(call.bodyObject("modalities"), "supplies_only") ? Json.result("service_categories", new JsonArray()) : services;
    }

    /** The therapist's offer preferences with the choices the screen offers ({@code OfferPreferences}). */
    static Object preferences(Call call) throws IOException {
        int id = call.ownTherapistId();
        return preferencesBody(of(call.state()), id);
    }

    /**
     * {"offer_availability":{min_session_length, max_session_length, minimum_advanced_notice,
     * allow_couples}}: saved as the therapist's preferences (created when the id is -1).
     */
    static Object updatePreferences(Call call) throws IOException {
        int id = call.ownTherapistId();
        OffersState st = of(call.state());
        int prefId = call.intParam("offer_pref_id");
        JsonObject current = st.availabilities.get(id);
        if (current == null ? prefId != -1 : current.get("id").getAsInt() != prefId) {
            throw ApiError.notFound("Offer preference " + prefId);
        }
        JsonObject body = call.bodyObject("offer_availability");
        Integer min = optInt(body, "min_session_length");
        Integer max = optInt(body, "max_session_length");
        if (min != null && max != null && min > max) {
            throw ApiError.invalid("invalid_session_length", "The shortest session can't be longer than the longest.");
        }
        if (current == null) {
            current = new JsonObject();
            current.addProperty("id", call.state().nextId());
            current.addProperty("active", true);
            current.addProperty("allow_couples", false);
            st.availabilities.put(id, current);
        }
        for (String key : new String[]{"min_session_length", "max_session_length", "minimum_advanced_notice", "allow_couples"}) {
            if (body.has(key)) current.add(key, body.get(key).deepCopy());
        }
        return preferencesBody(st, id);
    }

    // ---- helpers ----

    private static boolean isOpenFor(JsonObject offer, int therapistId) {
        return offer.get("pro_id").getAsInt() == therapistId && "pending".equals(str(offer, "status"));
    }

    private static JsonObject offerOf(OffersState st, Call call, int therapistId) {
        JsonObject offer = st.offers.get(call.intParam("offer_id"));
        if (offer == null || offer.get("pro_id").getAsInt() != therapistId) {
            throw ApiError.notFound("Offer " + call.param("offer_id"));
        }
        return offer;
    }

    private static JsonObject openOffer(OffersState st, Call call, int therapistId) {
        JsonObject offer = offerOf(st, call, therapistId);
        if (!"pending".equals(str(offer, "status"))) {
            throw ApiError.invalid("appointment_not_available", "This offer is no longer available.");
        }
        return offer;
    }

    /** The offer as the app reads it: without the server's own keys, its supplies marked by what the therapist has. */
    private static JsonObject view(OffersState st, JsonObject offer, int therapistId) {
        JsonObject copy = offer.deepCopy();
        copy.remove("pro_id");
        copy.remove("required_supply_ids");
        copy.remove("terms_accepted");
        if (bool(offer, "terms_accepted")) copy.addProperty("needs_to_accepted_terms", false);
        JsonArray equipments = new JsonArray();
        for (int supplyId : Json.ids(offer.get("required_supply_ids"))) {
            JsonObject supply = st.supplies.get(supplyId);
            if (supply == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("name", supply.get("title").getAsString());
            item.addProperty("warning", !has(st, therapistId, supplyId));
            equipments.add(item);
        }
        copy.add("equipments", equipments);
        return copy;
    }

    private static JsonObject detail(OffersState st, JsonObject offer, int therapistId) {
        JsonObject body = Json.result();
        body.add("cart_product_offer", view(st, offer, therapistId));
        body.add("reject_reasons", st.rejectReasons.deepCopy());
        return body;
    }

    private static JsonObject preferencesBody(OffersState st, int therapistId) {
        JsonObject body = st.preferenceOptions.deepCopy();
        body.addProperty("success", true);
        JsonObject current = st.availabilities.get(therapistId);
        if (current != null) body.add("offer_availability", current.deepCopy());
        return body;
    }

    /** Whether the therapist has the supply: the supplies are among what the profile's services offer. */
    private static boolean has(OffersState st, int therapistId, int supplyId) {
        return ProfileRoutes.offeredBy(st.state, therapistId).contains(supplyId);
    }

    private static int countBooked(OffersState st, int therapistId) {
        int count = 0;
        for (JsonObject appointment : st.booked) {
            if (appointment.get("pro_id").getAsInt() == therapistId) count++;
        }
        return count;
    }

    private static Integer optInt(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : null;
    }
}
