package com.evlania.stubserver;

import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): a therapist's verifications.
 * The list by type ({@code getVerificationsList}) and deleting one ({@code deleteVerification}),
 * the specialties a therapist offers ({@code postUpdatedSpecialties}; the list itself is the
 * profile's), state licenses and liability insurance sent with photos (per photo a presigned S3
 * POST from {@code s3_params}, the upload to the URL it hands out, which keeps the bytes, then
 * {@code submit} with the uploaded URLs), the background check (the type's path hands out the
 * check's web page, served here as the check vendor's page stand-in, and leaves the request
 * pending) and the identity check ({@code verify_persona_inquiry} with the id of an inquiry made
 * from the type's template).
 *
 * <p>Seed keys (data/verifications.json): {@code verification_types} (id, title, slug, request
 * method and path), {@code therapist_verification_types} (the type ids each therapist is asked
 * for) and {@code therapist_verifications} (per therapist: id, type_id, status and the record's
 * fields). A Valid record past its expiration date is listed as Expired.
 */
public final class VerificationRoutes {
    private VerificationRoutes() {
    }

    static final String UPLOADS = "uploads/verifications";
    static final Set<String> FILE_TYPES = Set.of("jpg", "jpeg", "png", "heic", "pdf");

    /** This area's state of one server. */
    private static final class VerificationState {
        final Map<Integer, JsonObject> types;
        final Map<Integer, Set<Integer>> typesOf;
        final Map<Integer, List<JsonObject>> records;
        final Uploads uploads = new Uploads(UPLOADS);
        /** Pending background-check page per therapist and type id. */
        final Map<Integer, Map<Integer, String>> pendingChecks = new HashMap<>();

        VerificationState(StubState state) {
            types = Json.byKey(state.seed("verification_types"), "id");
            typesOf = Json.byId(state.seed("therapist_verification_types"), Json::ids);
            records = Json.byId(state.seed("therapist_verifications"), list -> {
                List<JsonObject> copies = new ArrayList<>();
                for (JsonElement r : list.getAsJsonArray()) copies.add(r.getAsJsonObject());
                return copies;
            });
        }
    }

    private static VerificationState of(StubState state) {
        return state.area(VerificationState.class, VerificationState::new);
    }

    static void register(StubApiServer server) {
        String therapist = "api/therapists/{therapist_id}";
        server.route("GET", therapist + "/verifications", VerificationRoutes::list)
                .route("DELETE", therapist + "/verifications/{verification_id}", VerificationRoutes::delete)
                .route("POST", therapist + "/pro_specialities", VerificationRoutes::setSpecialities)
                .route("POST", therapist + "/internal_verifications/pro_licenses/s3_params", call -> presign(call, "pro_licenses"))
                .route("POST", therapist + "/internal_verifications/liability_insurances/s3_params", call -> presign(call, "liability_insurances"))
                .route("POST", UPLOADS, call -> of(call.state()).uploads.upload(call))
                .route("POST", therapist + "/internal_verifications/pro_licenses/submit", VerificationRoutes::submitLicense)
                .route("POST", therapist + "/internal_verifications/liability_insurances/submit", VerificationRoutes::submitInsurance)
                .route("POST", therapist + "/background_checks", VerificationRoutes::startBackgroundCheck)
                .route("GET", "background_checks/{check_id}", VerificationRoutes::backgroundCheckPage)
                .route("POST", therapist + "/verify_persona_inquiry", VerificationRoutes::verifyInquiry);
    }

    // ---- what a test reads ----

    /** The bytes uploaded under a key handed out by s3_params, or null. */
    public static byte[] uploaded(StubApiServer server, String key) {
        synchronized (server.state()) {
            Uploads.Slot upload = of(server.state()).uploads.slots.get(key);
            return upload == null ? null : upload.bytes;
        }
    }

    /** A therapist's records (copies), in the order they were added. */
    public static List<JsonObject> records(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject r : of(server.state()).records.getOrDefault(therapistId, List.of())) copies.add(r.deepCopy());
            return copies;
        }
    }

    // ---- the list ----

    /** {@code VerificationTypesResponse}: the therapist's types, each with its records. */
    static Object list(Call call) {
        return answer(call, call.ownTherapistId());
    }

    private static JsonObject answer(Call call, int therapistId) {
        VerificationState st = of(call.state());
        JsonArray types = new JsonArray();
        for (int typeId : st.typesOf.getOrDefault(therapistId, Set.of())) {
            JsonObject type = st.types.get(typeId);
            JsonObject item = new JsonObject();
            item.add("title", type.get("title"));
            item.add("slug", type.get("slug"));
            String pending = st.pendingChecks.getOrDefault(therapistId, Map.of()).get(typeId);
            if (pending != null) item.addProperty("evident_pending_requests", pending);
            JsonArray verifications = new JsonArray();
            for (JsonObject r : st.records.getOrDefault(therapistId, List.of())) {
                if (r.get("type_id").getAsInt() == typeId) verifications.add(shown(r));
            }
            item.add("verifications", verifications);
            JsonObject api = new JsonObject();
            api.add("requestable", type.get("requestable"));
            api.add("method", type.get("method"));
            api.addProperty("path", type.get("path").getAsString().replace("{therapist_id}", String.valueOf(therapistId)));
            JsonObject params = new JsonObject();
            params.addProperty("verification_type_id", typeId);
            api.add("params", params);
            JsonObject info = new JsonObject();
            info.add("request_api", api);
            item.add("verification_info", info);
            types.add(item);
        }
        return Json.result("verification_types", types);
    }

    /** A record as the app reads it (CurrentVerification); Valid past its expiration is Expired. */
    private static JsonObject shown(JsonObject record) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"id", "state", "state_code", "status", "notify_date", "expiration_date", "number", "name", "rejection_reason"}) {
            if (record.has(key)) shown.add(key, record.get(key));
        }
        String expiry = str(record, "expiration_date");
        if ("Valid".equals(str(record, "status")) && expiry != null && LocalDate.parse(expiry).isBefore(LocalDate.now())) {
            shown.addProperty("status", "Expired");
        }
        return shown;
    }

    /** Removes one of the therapist's own records. */
    static Object delete(Call call) {
        int id = call.ownTherapistId();
        int verificationId = call.intParam("verification_id");
        List<JsonObject> records = of(call.state()).records.getOrDefault(id, new ArrayList<>());
        if (!records.removeIf(r -> r.get("id").getAsInt() == verificationId)) {
            throw ApiError.notFound("Verification " + verificationId);
        }
        return Json.answer();
    }

    // ---- specialties ----

    /** {pro_speciality_ids: [...]}: the specialties the therapist offers from now on. */
    static Object setSpecialities(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonElement ids = call.body().get("pro_speciality_ids");
        if (ids == null || !ids.isJsonArray()) throw ApiError.invalid("invalid_specialities", "pro_speciality_ids is required.");
        Set<Integer> known = new LinkedHashSet<>();
        for (JsonElement s : ((JsonObject) ProfileRoutes.specialities(call)).getAsJsonArray("pro_specialities")) {
            known.add(s.getAsJsonObject().get("id").getAsInt());
        }
        Set<Integer> chosen = new LinkedHashSet<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            if (!known.contains(e.getAsInt())) throw ApiError.invalid("invalid_speciality", "Unknown specialty " + e + ".");
            chosen.add(e.getAsInt());
        }
        Set<Integer> own = ProfileRoutes.specialitiesOf(call.state(), id);
        own.clear();
        own.addAll(chosen);
        return ProfileRoutes.specialities(call);
    }

    // ---- license and insurance photos ----

    /** A presigned POST for one photo (file_type = its extension): the upload URL and its form fields. */
    static Object presign(Call call, String kind) {
        int id = call.ownTherapistId();
        String fileType = call.query("file_type");
        if (fileType == null || !FILE_TYPES.contains(fileType.toLowerCase())) {
            throw ApiError.invalid("unsupported_file_type", "Please send a photo (JPG, PNG, HEIC) or a PDF.");
        }
        String key = kind + "/" + id + "/" + call.state().nextId() + "." + fileType.toLowerCase();
        return of(call.state()).uploads.presign(call, key, kind + "/" + id, null);
    }

    /** {pro_license: {pro_first_name, pro_middle_name, pro_last_name, number, state, expiration_date, verification_type_id, images}} */
    static Object submitLicense(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject license = call.bodyObject("pro_license");
        int typeId = type(call, id, license, "licenses");
        String first = required(license, "pro_first_name", "first name");
        String last = required(license, "pro_last_name", "last name");
        String number = required(license, "number", "license number");
        String state = required(license, "state", "state");
        String expiry = futureDate(license, "expiration_date");
        List<String> images = uploadedImages(call, id, license, "pro_licenses");
        for (JsonObject r : of(call.state()).records.getOrDefault(id, List.of())) {
            if (r.get("type_id").getAsInt() == typeId && number.equalsIgnoreCase(str(r, "number"))
                    && state.equals(str(r, "state")) && !"Rejected".equals(str(r, "status"))) {
                throw ApiError.invalid("license_on_file", "License " + number + " for " + state + " is already on file.");
            }
        }
        String middle = str(license, "pro_middle_name");
        JsonObject record = record(call, typeId, images);
        record.addProperty("name", first + (middle == null || middle.isBlank() ? "" : " " + middle) + " " + last);
        record.addProperty("number", number);
        record.addProperty("state", state);
        record.addProperty("expiration_date", expiry);
        of(call.state()).records.computeIfAbsent(id, k -> new ArrayList<>()).add(record);
        return answer(call, id);
    }

    /** {liability_insurance: {pro_name, company_name, phone_number, policy_number, expiry_date, verification_type_id, images}} */
    static Object submitInsurance(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject insurance = call.bodyObject("liability_insurance");
        int typeId = type(call, id, insurance, "insurances");
        List<String> images = uploadedImages(call, id, insurance, "liability_insurances");
        String insured = required(insurance, "pro_name", "insured name");
        String company = required(insurance, "company_name", "insurance agent name");
        String phone = required(insurance, "phone_number", "agent phone number");
        if (!phone.matches("\\+1[0-9]{10}")) throw ApiError.invalid("invalid_phone_number", "The agent phone number must have 10 digits.");
        String policy = required(insurance, "policy_number", "policy number");
        String expiry = futureDate(insurance, "expiry_date");
        JsonObject record = record(call, typeId, images);
        record.addProperty("name", company);
        record.addProperty("insured_name", insured);
        record.addProperty("phone_number", phone);
        record.addProperty("number", policy);
        record.addProperty("expiration_date", expiry);
        of(call.state()).records.computeIfAbsent(id, k -> new ArrayList<>()).add(record);
        return answer(call, id);
    }

    private static JsonObject record(Call call, int typeId, List<String> images) {
        JsonObject record = new JsonObject();
        record.addProperty("id", call.state().nextId());
        record.addProperty("type_id", typeId);
        record.addProperty("status", "Needs Approval");
        JsonArray list = new JsonArray();
        images.forEach(list::add);
        record.add("images", list);
        return record;
    }

    /**
     * The verification type of the form: the one it names, which must be one the therapist is asked
     * for and sent through this form; a form that names none (the insurance form) is for the
     * therapist's one type of this form.
     */
    private static int type(Call call, int therapistId, JsonObject form, String path) {
        VerificationState st = of(call.state());
        List<Integer> ofThisForm = new ArrayList<>();
        for (int t : st.typesOf.getOrDefault(therapistId, Set.of())) {
            if (path.equals(str(st.types.get(t), "path"))) ofThisForm.add(t);
        }
        JsonElement typeId = form.get("verification_type_id");
        if (typeId != null && !typeId.isJsonNull() && ofThisForm.contains(typeId.getAsInt())) return typeId.getAsInt();
        if ((typeId == null || typeId.isJsonNull()) && ofThisForm.size() == 1) return ofThisForm.get(0);
        throw ApiError.invalid("invalid_verification_type", "This verification can't be sent this way.");
    }

    /** The image URLs, each pointing at a file this therapist uploaded for this kind of form. */
    private static List<String> uploadedImages(Call call, int therapistId, JsonObject form, String kind) {
        List<String> images = new ArrayList<>();
        JsonElement list = form.get("images");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String url = e.isJsonNull() ? "" : e.getAsString();
                if (of(call.state()).uploads.received(call, url, kind + "/" + therapistId) == null) {
                    throw ApiError.invalid("upload_missing", "A photo was not uploaded. Please add it again.");
                }
                images.add(url);
            }
        }
        if (images.isEmpty()) throw ApiError.invalid("photos_missing", "Please add at least one photo.");
        return images;
    }

    private static String required(JsonObject form, String key, String label) {
        String value = str(form, key);
        if (value == null || value.isBlank()) throw ApiError.invalid("missing_" + key, "Please enter the " + label + ".");
        return value.trim();
    }

    /** A yyyy-MM-dd date after today. */
    private static String futureDate(JsonObject form, String key) {
        String value = required(form, key, "expiration date");
        try {
            if (!LocalDate.parse(value).isAfter(LocalDate.now())) {
                throw ApiError.invalid("expired", "The expiration date must be in the future.");
            }
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("invalid_date", "The expiration date is not a date.");
        }
        return value;
    }

    // ---- background check and identity check ----

    /** Starts the therapist's background check: {@code EvidentPendingURLResponse} with its page. */
    static Object startBackgroundCheck(Call call) {
        int id = call.ownTherapistId();
        VerificationState st = of(call.state());
        Integer typeId = null;
        for (int t : st.typesOf.getOrDefault(id, Set.of())) {
            if ("evident_api".equals(str(st.types.get(t), "method"))) typeId = t;
        }
        if (typeId == null) throw ApiError.invalid("no_background_check", "No background check is needed.");
        String url = st.pendingChecks.computeIfAbsent(id, k -> new HashMap<>())
                .computeIfAbsent(typeId, k -> call.server().baseUrl() + "background_checks/" + call.state().nextId());
        JsonObject answer = new JsonObject();
        answer.addProperty("request_url", url);
        return answer;
    }

    /**
     * The page a background check's {@code request_url} opens: a stand-in of the check vendor's
     * web page, a plain page naming the check and its therapist. 404 for a check not handed out.
     */
    static Object backgroundCheckPage(Call call) {
        String url = call.server().baseUrl() + "background_checks/" + call.param("check_id");
        for (Map.Entry<Integer, Map<Integer, String>> checks : of(call.state()).pendingChecks.entrySet()) {
            if (!checks.getValue().containsValue(url)) continue;
            JsonObject therapist = call.state().user(checks.getKey());
            return new StubApiServer.Page("<html><body><h1>Background check " + call.param("check_id") + "</h1><p>For "
                    + str(therapist, "first_name") + " " + str(therapist, "last_name") + ": waiting for approval.</p></body></html>");
        }
        throw ApiError.notFound("Background check " + call.param("check_id"));
    }

    /**
     * {persona_inquiry_id}: an inquiry made from the identity type's template for this therapist
     * (the identity service names it {@code inq_<template>_<reference>}). The
     * identity record then waits for approval.
     */
    static Object verifyInquiry(Call call) throws IOException {
        int id = call.ownTherapistId();
        VerificationState st = of(call.state());
        String inquiry = str(call.body(), "persona_inquiry_id");
        JsonObject identity = null;
        String template = null;
        for (int t : st.typesOf.getOrDefault(id, Set.of())) {
            if (!"persona_template".equals(str(st.types.get(t), "method"))) continue;
            template = str(st.types.get(t), "path");
            for (JsonObject r : st.records.computeIfAbsent(id, k -> new ArrayList<>())) {
                if (r.get("type_id").getAsInt() == t) identity = r;
            }
            if (identity == null) {
                identity = new JsonObject();
                identity.addProperty("id", call.state().nextId());
                identity.addProperty("type_id", t);
                st.records.get(id).add(identity);
            }
        }
        if (identity == null) throw ApiError.invalid("no_identity_check", "No identity check is needed.");
        if (inquiry == null || !inquiry.equals("inq_" + template + "_" + id)) {
            throw ApiError.invalid("inquiry_not_found", "We couldn't find this identity check. Please try again.");
        }
        identity.addProperty("status", "Needs Approval");
        identity.addProperty("inquiry_id", inquiry);
        return Json.answer();
    }
}
