package com.evlania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the account menu and its
 * settings ({@code SootheApiService.fetchTherapistSettings/saveTransportationPreferences/
 * saveMailingAddressSettings/saveVacationModeSettings/cancelVacationMode/checkUserStripeStatus/
 * fetchProAgreements/updatePrivacyPolicy}). Each therapist's settings, Stripe account and agreement
 * are seeded from {@code data/settings.json} and changed in memory; the therapist record that
 * {@code GET api/therapists/{id}} returns follows them (vacation → suspended, agreement, privacy).
 * The agreement's signing page is {@code GET agreements/{token}/sign} on this server: opening it
 * signs the agreement, as the e-signature page does once the therapist completes it.
 */
public final class SettingsRoutes {
    static final Set<String> TRANSPORTATION = Set.of("Car", "Taxi/Uber", "Bus/Metro", "Walking", "Bicycle");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Map<Integer, JsonObject> settings;
    private final Map<Integer, JsonObject> stripe;
    private final Map<Integer, JsonObject> agreements;
    private final Map<String, Integer> signTokens = new HashMap<>();

    private SettingsRoutes(StubState state) {
        settings = Json.byId(state.seed("therapist_settings"), JsonElement::getAsJsonObject);
        stripe = Json.byId(state.seed("stripe_accounts"), JsonElement::getAsJsonObject);
        agreements = Json.byId(state.seed("pro_agreements"), JsonElement::getAsJsonObject);
        // The therapist record carries the agreement's summary, as the menu's badge reads it there.
        for (Map.Entry<Integer, JsonObject> entry : agreements.entrySet()) {
            JsonObject user = state.user(entry.getKey());
            if (user == null) continue;
            JsonObject summary = new JsonObject();
            summary.add("needs_agreement_to_sign", entry.getValue().get("needs_agreement_to_sign"));
            summary.add("agreement_status", entry.getValue().get("agreement_status"));
            if (entry.getValue().has("deadline")) summary.add("deadline", entry.getValue().get("deadline"));
            user.add("therapist_agreements", summary);
        }
    }

    public static void register(StubApiServer server) {
        SettingsRoutes routes = new SettingsRoutes(server.state());
        server.route("GET", "api/therapists/{therapist_id}/settings/edit", routes::settings)
                .route("POST", "api/therapists/{therapist_id}/therapist_info/preferred_transportation", routes::transportation)
                .route("POST", "api/therapists/{therapist_id}/therapist_info", routes::mailingAddress)
                .route("POST", "api/therapists/{therapist_id}/vacations", routes::startVacation)
                .route("DELETE", "api/therapists/{therapist_id}/vacations", routes::endVacation)
                .route("GET", "api/therapists/{therapist_id}/stripe_info", routes::stripeInfo)
                .route("GET", "api/therapists/{therapist_id}/therapist_agreements", routes::agreement)
                .route("GET", "agreements/{token}/sign", routes::signAgreement)
                .route("PUT", "api/therapists/{therapist_id}", SettingsRoutes::updateTherapist);
    }

    /** The caller's own id; 403 for another therapist's path, 404 when it has no settings. */
    private int owner(Call call, Map<Integer, JsonObject> records) {
        int id = call.ownTherapistId();
        if (!records.containsKey(id)) throw ApiError.notFound("Therapist " + id);
        return id;
    }

    /** {@code Setting}: transportation, mailing address, vacation, tax documents… */
    Object settings(Call call) {
        JsonObject setting = settings.get(owner(call, settings)).deepCopy();
        setting.addProperty("id", call.currentUserId());
        return setting;
    }

    /** {"preferred_transportation": one of the app's five methods} → {@code TherapistInfoUpdateResponse}. */
    Object transportation(Call call) throws IOException {
        JsonObject setting = settings.get(owner(call, settings));
        String method = string(call.body(), "preferred_transportation");
        if (method == null || !TRANSPORTATION.contains(method)) {
            throw ApiError.invalid("invalid_transportation", "Please choose one transportation method.");
        }
        JsonObject methods = new JsonObject();
        methods.addProperty("preferred_transportation", method);
        setting.add("preferred_transportation_methods", methods);
        return updated("Your preferred transportation was saved.");
    }

    /** {"therapist_info": {address_line_1, address_line_2, apt_number, city, state, postal_code, country}}. */
    Object mailingAddress(Call call) throws IOException {
        JsonObject setting = settings.get(owner(call, settings));
        JsonObject input = call.bodyObject("therapist_info");
        String[] keys = {"address_line_1", "address_line_2", "apt_number", "city", "state", "postal_code", "country"};
        for (String required : new String[]{"address_line_1", "city", "state", "postal_code"}) {
            if (string(input, required) == null) {
                throw ApiError.invalid("invalid_mailing_address", "Please enter your " + required.replace('_', ' ') + ".");
            }
        }
        String postalCode = string(input, "postal_code");
        if (!postalCode.matches("[0-9A-Za-z][0-9A-Za-z -]{2,9}")) {
            throw ApiError.invalid("invalid_mailing_address", "Please enter a valid postal code.");
        }
        JsonObject address = new JsonObject();
        for (String key : keys) address.addProperty(key, string(input, key) == null ? "" : string(input, key));
        setting.add("mailing_address", address);
        return updated("Your mailing address was saved.");
    }

    /**
     * {"vacation": {active, start_date, end_date}} (dates {@code yyyy-M-d}) → {"success":true}.
     * Offers are paused (the therapist is {@code suspended}) while today is within the dates.
     */
    Object startVacation(Call call) throws IOException {
        int id = owner(call, settings);
        JsonObject input = call.bodyObject("vacation");
        LocalDate start = date(string(input, "start_date"));
        LocalDate end = date(string(input, "end_date"));
        if (end.isBefore(start)) {
            throw ApiError.invalid("invalid_vacation", "The end date must be after the start date.");
        }
        if (end.isBefore(LocalDate.now())) {
            throw ApiError.invalid("invalid_vacation", "The vacation must end today or later.");
        }
        JsonObject vacation = new JsonObject();
        vacation.addProperty("active", true);
        vacation.addProperty("start_date", start.toString());
        vacation.addProperty("end_date", end.toString());
        settings.get(id).add("vacation", vacation);
        LocalDate today = LocalDate.now();
        call.state().user(id).addProperty("suspended", !today.isBefore(start) && !today.isAfter(end));
        return Json.success();
    }

    /** Ends the vacation: offers resume. */
    Object endVacation(Call call) {
        int id = owner(call, settings);
        JsonObject setting = settings.get(id);
        if (!setting.has("vacation") || !setting.getAsJsonObject("vacation").get("active").getAsBoolean()) {
            throw ApiError.invalid("no_vacation", "There is no vacation to end.");
        }
        JsonObject vacation = new JsonObject();
        vacation.addProperty("active", false);
        setting.add("vacation", vacation);
        call.state().user(id).addProperty("suspended", false);
        return Json.success();
    }

    /** {@code StripeInfo}: {"result":true, "stripe_info": {...}}. */
    Object stripeInfo(Call call) {
        return Json.result("stripe_info", stripe.get(owner(call, stripe)).deepCopy());
    }

    /** {@code ProAgreementRequest}; an unsigned agreement carries a signing URL on this server. */
    Object agreement(Call call) {
        int id = owner(call, agreements);
        JsonObject answer = agreements.get(id).deepCopy();
        answer.addProperty("success", true);
        if (answer.get("needs_agreement_to_sign").getAsBoolean()) {
            String token = null;
            for (Map.Entry<String, Integer> entry : signTokens.entrySet()) {
                if (entry.getValue() == id) token = entry.getKey();
            }
            if (token == null) {
                token = "sign" + call.state().nextId();
                signTokens.put(token, id);
            }
            answer.addProperty("sign_new_agreement_url", call.server().baseUrl() + "agreements/" + token + "/sign");
        }
        return answer;
    }

    /** The signing page: signs the agreement its token was issued for; the token then stops working. */
    Object signAgreement(Call call) {
        Integer id = signTokens.remove(call.param("token"));
        if (id == null) throw ApiError.notFound("Agreement");
        JsonObject agreement = agreements.get(id);
        agreement.addProperty("needs_agreement_to_sign", false);
        agreement.addProperty("agreement_status", "signed");
        agreement.addProperty("signed_at", LocalDate.now().toString());
        agreement.addProperty("signed_agreement_url", call.server().baseUrl() + "agreements/" + id + ".pdf");
        agreement.remove("deadline");
        JsonObject summary = new JsonObject();
        summary.addProperty("needs_agreement_to_sign", false);
        summary.addProperty("agreement_status", "signed");
        call.state().user(id).add("therapist_agreements", summary);
        return Json.success();
    }

    /**
     * {"therapist": {opted_in_to_privacy_policy, gdpr_marketing_permissions}} → the updated
     * {@code User}. The policy can only be accepted, not withdrawn here.
     */
    static Object updateTherapist(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject input = call.bodyObject("therapist");
        JsonElement optedIn = input.get("opted_in_to_privacy_policy");
        if (optedIn == null || !optedIn.isJsonPrimitive() || !optedIn.getAsBoolean()) {
            throw ApiError.invalid("privacy_policy_required", "Please accept the privacy policy.");
        }
        JsonObject user = call.state().user(id);
        user.addProperty("opted_in_to_privacy_policy", true);
        JsonElement marketing = input.get("gdpr_marketing_permissions");
        if (marketing != null && marketing.isJsonPrimitive()) {
            user.addProperty("gdpr_marketing_permissions", marketing.getAsBoolean());
        }
        return call.state().userJson(id, call.sessionToken());
    }

    private static LocalDate date(String value) {
        if (value == null) throw ApiError.invalid("invalid_vacation", "Please set a start and an end date.");
        try {
            return LocalDate.parse(value, DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("invalid_vacation", "The date " + value + " is not valid.");
        }
    }

    private static JsonObject updated(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "success");
        answer.addProperty("message", message);
        return answer;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) return null;
        return value.getAsString().trim().isEmpty() ? null : value.getAsString().trim();
    }
}
