package com.evlania.stubserver;

import static com.evlania.stubserver.Json.array;
import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the therapist's profile. Its bio
 * and the bio review ({@code fetchTherapistInfo}, {@code submitBioForReview}), the own and public
 * client-facing profile with paged reviews ({@code fetchPrivateProfile}, {@code fetchPublicProfile},
 * {@code fetchProviderReviews}), profile pictures ({@code fetchAvatarInfo}, {@code s3UploadFirstStep},
 * the presigned upload to the URL it hands out, {@code s3UploadFinalStep}), the generated bios
 * ({@code fetchProSpecialties}, {@code getProfileInterests}, {@code getProfileTones},
 * {@code getProfileBioGenerated}, composed here from what was chosen), tutorials and onboarding
 * ({@code completeTutorial}, {@code onboarded}) and the services and modalities a therapist offers
 * ({@code getServiceCategoriesV2}, {@code saveModalitiesPreferencesV2}).
 *
 * <p>Seed keys (data/profile.json): {@code profiles} (per therapist id: bio status, bio, about texts,
 * compliments, specialties, counts), {@code profile_reviews} (per therapist id), {@code preset_avatars},
 * {@code pro_specialities} with {@code therapist_specialities}, {@code profile_interests},
 * {@code profile_tones}, {@code service_categories} (with their sections of modalities) and
 * {@code therapist_modalities} (the ids each therapist offers). The supplies section of a category
 * is built from the offers seed's {@code supplies} and {@code therapist_supplies}.
 */
public final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static final int REVIEWS_PAGE_SIZE = 10;
    static final String UPLOADS = "uploads/avatars";

    /** This area's state of one server. */
    private static final class ProfileState {
        final Map<Integer, JsonObject> profiles;
        final Map<Integer, JsonArray> reviews;
        final JsonArray presets;
        final Map<Integer, JsonArray> uploadedAvatars = new HashMap<>();
        final Uploads uploads = new Uploads(UPLOADS);
        final JsonArray specialities;
        final Map<Integer, Set<Integer>> therapistSpecialities;
        final JsonArray interests;
        final JsonArray tones;
        final Map<Integer, Integer> generations = new HashMap<>();
        final List<JsonObject> categories = new ArrayList<>();
        final Map<Integer, Set<Integer>> offered;

        ProfileState(StubState state) {
            profiles = Json.byId(state.seed("profiles"), JsonElement::getAsJsonObject);
            reviews = Json.byId(state.seed("profile_reviews"), JsonElement::getAsJsonArray);
            presets = array(state.seed("preset_avatars"));
            specialities = array(state.seed("pro_specialities"));
            therapistSpecialities = Json.byId(state.seed("therapist_specialities"), Json::ids);
            interests = array(state.seed("profile_interests"));
            tones = array(state.seed("profile_tones"));
            JsonArray supplies = array(state.seed("supplies"));
            for (JsonElement element : array(state.seed("service_categories"))) {
                JsonObject category = element.getAsJsonObject();
                JsonArray inCategory = new JsonArray();
                for (JsonElement s : supplies) {
                    JsonObject supply = s.getAsJsonObject();
                    if (supply.get("service_category_id").getAsInt() != category.get("id").getAsInt()) continue;
                    JsonObject modality = new JsonObject();
                    modality.add("id", supply.get("id"));
                    modality.add("title", supply.get("title"));
                    modality.addProperty("is_addon", false);
                    modality.addProperty("available", true);
                    modality.add("images", supply.has("images") ? supply.get("images") : new JsonArray());
                    inCategory.add(modality);
                }
                if (inCategory.size() > 0) {
                    JsonObject section = new JsonObject();
                    section.addProperty("section_title", "Supplies");
                    section.addProperty("section_slug", "supplies");
                    section.add("modalities", inCategory);
                    category.getAsJsonArray("sections").add(section);
                }
                categories.add(category);
            }
            offered = Json.byId(state.seed("therapist_modalities"), Json::ids);
            Json.byId(state.seed("therapist_supplies"), Json::ids)
                    .forEach((id, ids) -> offered.computeIfAbsent(id, k -> new LinkedHashSet<>()).addAll(ids));
        }
    }

    private static ProfileState of(StubState state) {
        return state.area(ProfileState.class, ProfileState::new);
    }

    static void register(StubApiServer server) {
        String therapist = "api/therapists/{therapist_id}";
        server.route("GET", therapist + "/pro_bio", ProfileRoutes::bio)
                .route("POST", therapist + "/pro_bio", ProfileRoutes::submitBio)
                .route("GET", therapist + "/pro_profile", ProfileRoutes::ownProfile)
                .route("GET", therapist + "/public_profile", ProfileRoutes::publicProfile)
                .route("GET", therapist + "/pro_profile/reviews", ProfileRoutes::reviews)
                .route("GET", "api/users/v1/avatar", ProfileRoutes::avatars)
                .route("POST", "api/users/{user_id}/avatar_s3_presign", ProfileRoutes::presign)
                .route("POST", UPLOADS, call -> of(call.state()).uploads.upload(call))
                .route("POST", "api/users/v1/avatar", ProfileRoutes::setAvatar)
                .route("POST", therapist + "/onboarded", ProfileRoutes::onboarded)
                .route("POST", therapist + "/completed_tutorials", ProfileRoutes::completeTutorial)
                .route("GET", therapist + "/pro_specialities", ProfileRoutes::specialities)
                .route("GET", therapist + "/profile_interests", ProfileRoutes::interests)
                .route("GET", "api/therapists/profile_tones", ProfileRoutes::tones)
                .route("POST", therapist + "/profiles", ProfileRoutes::generateBios)
                .route("GET", therapist + "/service_categories", ProfileRoutes::serviceCategories);
    }

    // ---- bio ----

    /** {@code TherapistProfile}: {"result", "therapist_info": {status, bio, compliments, …}}. */
    static Object bio(Call call) {
        int id = call.ownTherapistId();
        return Json.result("therapist_info", therapistInfo(call, id));
    }

    /**
     * {"bio_status": pending|draft|cancelled, "bio", "ai", "ai_with_edits"}: pending sends the bio
     * to review, draft keeps it without review, cancelled withdraws a pending bio (the approved one,
     * if any, stands again).
     */
    static Object submitBio(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonObject profile = profile(call, id);
        JsonObject body = call.body();
        String status = str(body, "bio_status");
        String text = str(body, "bio");
        if ("cancelled".equals(status)) {
            if (!"pending".equals(str(profile, "status"))) {
                throw ApiError.invalid("not_pending", "There is no bio under review to cancel.");
            }
            String approved = str(profile, "approved_bio");
            profile.addProperty("status", approved != null ? "approved" : "cancelled");
            if (approved != null) profile.addProperty("bio", approved);
        } else if ("pending".equals(status) || "draft".equals(status)) {
            if (text == null || text.trim().isEmpty()) {
                throw ApiError.invalid("bio_blank", "Your bio can't be blank.");
            }
            if ("approved".equals(str(profile, "status"))) profile.addProperty("approved_bio", str(profile, "bio"));
            profile.addProperty("status", status);
            profile.addProperty("bio", text);
            profile.addProperty("ai", Json.bool(body, "ai"));
            profile.remove("rejection_list");
            profile.remove("rejection_comment");
        } else {
            throw ApiError.invalid("invalid_status", "Unknown bio status " + status + ".");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "bio_" + str(profile, "status"));
        answer.addProperty("message", "pending".equals(status) ? "Your bio was submitted for review."
                : "draft".equals(status) ? "Your bio was saved." : "Your bio submission was cancelled.");
        return answer;
    }

    private static JsonObject therapistInfo(Call call, int id) {
        JsonObject profile = profile(call, id);
        JsonObject user = call.state().user(id);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"status", "bio", "default_bio", "about_title", "about_description", "city",
                "state", "bookings", "years", "rating", "compliments", "specialties", "enhanced_specialties",
                "rejection_list", "rejection_comment"}) {
            if (profile.has(key)) info.add(key, profile.get(key));
        }
        info.add("profile_picture", user.get("avatar_url"));
        return info;
    }

    // ---- client-facing profile ----

    static Object ownProfile(Call call) {
        return profileAnswer(call, call.ownTherapistId());
    }

    static Object publicProfile(Call call) {
        call.currentUserId();
        return profileAnswer(call, therapistId(call));
    }

    /** {@code NewProviderProfileResponse}: the profile as a client sees it, with its first reviews. */
    private static JsonObject profileAnswer(Call call, int id) {
        JsonObject profile = profile(call, id);
        JsonObject user = call.state().user(id);
        JsonObject therapist = new JsonObject();
        therapist.add("first_name", user.get("first_name"));
        therapist.add("last_name", user.get("last_name"));
        for (String key : new String[]{"city", "state", "since", "about_title", "about_description", "compliments",
                "public_avatar_url", "private_avatar_url", "rating", "positive_review_count", "is_favorite"}) {
            if (profile.has(key)) therapist.add(key, profile.get(key));
        }
        therapist.addProperty("bio", "approved".equals(str(profile, "status")) ? str(profile, "bio")
                : str(profile, "approved_bio") != null ? str(profile, "approved_bio") : str(profile, "default_bio"));
        therapist.add("avatar_url", user.get("avatar_url"));
        therapist.add("number_of_bookings", profile.get("bookings"));
        JsonArray shortReviews = new JsonArray();
        JsonArray all = of(call.state()).reviews.getOrDefault(id, new JsonArray());
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            JsonObject review = all.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.add("value", review.get("rating"));
            item.add("name", review.get("client_name"));
            item.addProperty("month", str(review, "datetime").substring(0, 7));
            item.add("body", review.get("body"));
            shortReviews.add(item);
        }
        therapist.add("reviews", shortReviews);
        JsonArray offeredCategories = new JsonArray();
        Set<Integer> offered = of(call.state()).offered.getOrDefault(id, Set.of());
        for (JsonObject category : of(call.state()).categories) {
            JsonArray modalities = new JsonArray();
            JsonArray addons = new JsonArray();
            for (JsonElement s : category.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                if ("supplies".equals(str(section, "section_slug"))) continue;
                for (JsonElement m : section.getAsJsonArray("modalities")) {
                    JsonObject modality = m.getAsJsonObject();
                    if (!offered.contains(modality.get("id").getAsInt())) continue;
                    JsonObject service = new JsonObject();
                    service.add("title", modality.get("title"));
                    JsonObject learnMore = modality.getAsJsonObject("learn_more");
                    service.addProperty("description", learnMore != null ? str(learnMore, "body") : "");
                    service.add("images", modality.get("images"));
                    service.add("option_id", modality.get("id"));
                    (modality.get("is_addon").getAsBoolean() ? addons : modalities).add(service);
                }
            }
            if (modalities.size() + addons.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("title", category.get("title"));
            item.add("modalities", modalities);
            item.add("addons", addons);
            offeredCategories.add(item);
        }
        therapist.add("service_categories", offeredCategories);
        therapist.add("modalities", new JsonArray());
        return Json.result("therapist", therapist);
    }

    /** {@code NewReviewsResponse}: one page (from 1) of the reviews, newest first. */
    static Object reviews(Call call) {
        call.currentUserId();
        int id = therapistId(call);
        profile(call, id);
        int page = 1;
        try {
            if (call.query("page") != null) page = Integer.parseInt(call.query("page"));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("invalid_page", "page must be a number");
        }
        if (page < 1) throw ApiError.invalid("invalid_page", "page starts at 1");
        JsonArray all = of(call.state()).reviews.getOrDefault(id, new JsonArray());
        JsonArray pageItems = new JsonArray();
        double sum = 0;
        for (int i = 0; i < all.size(); i++) {
            sum += all.get(i).getAsJsonObject().get("rating").getAsInt();
            if (i >= (page - 1) * REVIEWS_PAGE_SIZE && i < page * REVIEWS_PAGE_SIZE) pageItems.add(all.get(i));
        }
        JsonObject answer = Json.result();
        answer.addProperty("review_count", all.size());
        answer.addProperty("client_rating", all.size() == 0 ? 0 : Math.round(sum / all.size() * 10) / 10.0);
        answer.add("reviews", pageItems);
        return answer;
    }

    // ---- pictures ----

    /** {@code PrivacyAvatarsCollection}: the pictures the user uploaded and the preset ones. */
    static Object avatars(Call call) {
        int id = call.currentUserId();
        ProfileState st = of(call.state());
        JsonObject answer = new JsonObject();
        answer.add("uploaded_avatars", st.uploadedAvatars.computeIfAbsent(id, k -> new JsonArray()).deepCopy());
        answer.add("preset_avatars", st.presets.deepCopy());
        return answer;
    }

    /** {"url", "form-data": {key, policy, x-amz-*}}: where and with what fields to upload one picture. */
    static Object presign(Call call) {
        int id = call.currentUserId();
        if (call.intParam("user_id") != id) throw new ApiError(403, "forbidden", "You can only change your own picture.");
        return of(call.state()).uploads.presign(call, id + "-" + UUID.randomUUID() + ".jpg", String.valueOf(id), "public-read");
    }

    /**
     * {"user": {"avatar_url"}, "avatar": {"avatar_type": public|private|preset}}: an uploaded picture
     * (its URL is the upload URL and key) or a preset one becomes the public or private picture; the
     * public one is the account's avatar. Answers {"therapist": {avatar_url, public_avatar_url,
     * private_avatar_url}}, avatar_url being the account's (public) avatar.
     */
    static Object setAvatar(Call call) throws IOException {
        int id = call.currentUserId();
        ProfileState st = of(call.state());
        String url = str(call.bodyObject("user"), "avatar_url");
        String type = str(call.bodyObject("avatar"), "avatar_type");
        if (url == null) throw ApiError.invalid("avatar_url_missing", "avatar_url is missing.");
        if ("preset".equals(type)) {
            boolean known = false;
            for (JsonElement p : st.presets) known |= url.equals(str(p.getAsJsonObject(), "url"));
            if (!known) throw ApiError.invalid("unknown_preset", "This is not one of the preset pictures.");
        } else if ("public".equals(type) || "private".equals(type)) {
            if (st.uploads.received(call, url, String.valueOf(id)) == null) {
                throw ApiError.invalid("upload_missing", "The picture was not uploaded.");
            }
        } else {
            throw ApiError.invalid("invalid_avatar_type", "Unknown avatar type " + type + ".");
        }
        JsonObject profile = profile(call, id);
        JsonObject user = call.state().user(id);
        if ("private".equals(type)) {
            profile.addProperty("private_avatar_url", url);
        } else {
            profile.addProperty("public_avatar_url", url);
            user.addProperty("avatar_url", url);
            user.addProperty("is_default_avatar", false);
        }
        JsonArray uploaded = st.uploadedAvatars.computeIfAbsent(id, k -> new JsonArray());
        if (!"preset".equals(type)) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("id", call.state().nextId());
            avatar.addProperty("url", url);
            avatar.addProperty("avatar_type", type);
            uploaded.add(avatar);
        }
        JsonObject therapist = new JsonObject();
        therapist.add("avatar_url", user.get("avatar_url"));
        therapist.add("public_avatar_url", profile.get("public_avatar_url"));
        therapist.add("private_avatar_url", profile.get("private_avatar_url"));
        return Json.result("therapist", therapist);
    }

    // ---- tutorials and onboarding ----

    static Object onboarded(Call call) {
        int id = call.ownTherapistId();
        call.state().user(id).addProperty("needs_onboarding", false);
        return call.state().userJson(id, call.sessionToken());
    }

    /** {"slug"}: the tutorial is added to the user's completed tutorials (once). */
    static Object completeTutorial(Call call) throws IOException {
        int id = call.ownTherapistId();
        String slug = str(call.body(), "slug");
        if (slug == null || !slug.startsWith("tutorial_")) throw ApiError.invalid("invalid_slug", "Unknown tutorial " + slug + ".");
        JsonObject user = call.state().user(id);
        if (!user.has("completed_tutorials")) user.add("completed_tutorials", new JsonArray());
        boolean done = false;
        for (JsonElement t : user.getAsJsonArray("completed_tutorials")) done |= slug.equals(str(t.getAsJsonObject(), "slug"));
        if (!done) {
            JsonObject tutorial = new JsonObject();
            tutorial.addProperty("slug", slug);
            tutorial.addProperty("created_at", StubState.APP_DATE.format(java.time.Instant.now()));
            user.getAsJsonArray("completed_tutorials").add(tutorial);
        }
        return call.state().userJson(id, call.sessionToken());
    }

    // ---- generated bios ----

    /** {@code ProSpecialtiesResponse}: every specialty, active when the therapist has it. */
    static Object specialities(Call call) {
        int id = call.ownTherapistId();
        ProfileState st = of(call.state());
        Set<Integer> own = st.therapistSpecialities.getOrDefault(id, Set.of());
        JsonArray list = new JsonArray();
        for (JsonElement s : st.specialities) {
            JsonObject item = s.getAsJsonObject().deepCopy();
            item.addProperty("active", own.contains(item.get("id").getAsInt()));
            list.add(item);
        }
        return Json.result("pro_specialities", list);
    }

    /** The therapist's own specialty ids, as a set that changes the profile's state (verifications). */
    static Set<Integer> specialitiesOf(StubState state, int therapistId) {
        return of(state).therapistSpecialities.computeIfAbsent(therapistId, k -> new LinkedHashSet<>());
    }

    /** The modalities, add-ons and supplies the therapist offers. */
    static Set<Integer> offeredBy(StubState state, int therapistId) {
        return of(state).offered.getOrDefault(therapistId, Set.of());
    }

    /** The interests of the therapist's specialties. */
    static Object interests(Call call) {
        int id = call.ownTherapistId();
        ProfileState st = of(call.state());
        Set<Integer> own = st.therapistSpecialities.getOrDefault(id, Set.of());
        JsonArray list = new JsonArray();
        for (JsonElement i : st.interests) {
            if (own.contains(i.getAsJsonObject().get("pro_speciality_id").getAsInt())) list.add(i.deepCopy());
        }
        return Json.answer("profile_interests", list);
    }

    static Object tones(Call call) {
        call.currentUserId();
        return Json.answer("profile_tones", of(call.state()).tones.deepCopy());
    }

    /**
     * {"pro_profile": {specialities: [{pro_speciality_id, start_year, training_place}],
     * profile_interest_ids, profile_tone_ids, custom_interests}}: three bios composed from the
     * chosen specialties, interests and tones; asking again gives other wordings.
     */
    static Object generateBios(Call call) throws IOException {
        int id = call.ownTherapistId();
        ProfileState st = of(call.state());
        JsonObject body = call.bodyObject("pro_profile");
        List<String> specialties = new ArrayList<>();
        int since = Integer.MAX_VALUE;
        List<String> places = new ArrayList<>();
        for (JsonElement e : array(body.get("specialities"))) {
            JsonObject s = e.getAsJsonObject();
            String name = nameOf(st.specialities, s.get("pro_speciality_id"));
            if (name == null) throw ApiError.invalid("invalid_speciality", "Unknown specialty " + s.get("pro_speciality_id") + ".");
            specialties.add(name.toLowerCase());
            if (s.has("start_year") && !s.get("start_year").isJsonNull()) since = Math.min(since, s.get("start_year").getAsInt());
            if (str(s, "training_place") != null) places.add(str(s, "training_place"));
        }
        List<String> interests = new ArrayList<>();
        for (JsonElement e : array(body.get("profile_interest_ids"))) {
            String name = nameOf(st.interests, e);
            if (name == null) throw ApiError.invalid("invalid_interest", "Unknown interest " + e + ".");
            interests.add(name.toLowerCase());
        }
        for (JsonElement e : array(body.get("custom_interests"))) {
            String name = e.isJsonObject() ? str(e.getAsJsonObject(), "name") : e.getAsString();
            if (name != null) interests.add(name.toLowerCase());
        }
        List<String> tones = new ArrayList<>();
        for (JsonElement e : array(body.get("profile_tone_ids"))) {
            String name = nameOf(st.tones, e);
            if (name == null) throw ApiError.invalid("invalid_tone", "Unknown tone " + e + ".");
            tones.add(name.toLowerCase());
        }
        if (specialties.isEmpty() || interests.isEmpty() || tones.isEmpty()) {
            throw ApiError.invalid("incomplete_profile", "Choose your specialties, interests and tones.");
        }
        int round = st.generations.merge(id, 1, Integer::sum);
        String name = str(call.state().user(id), "first_name");
        String practice = String.join(" and ", specialties);
        String focus = String.join(", ", interests);
        String years = since == Integer.MAX_VALUE ? "" : " since " + since;
        String trained = places.isEmpty() ? "" : ", trained at " + String.join(" and ", places) + ",";
        String[] openings = {"Hi, I'm %s", "Welcome! I'm %s", "Hello there, my name is %s"};
        JsonArray bios = new JsonArray();
        for (int i = 0; i < 3; i++) {
            String tone = tones.get((i + round - 1) % tones.size());
            bios.add(String.format(openings[(i + round - 1) % openings.length], name)
                    + trained + " and I have practised " + practice + years + ". "
                    + "My sessions focus on " + focus + ", in a " + tone + " and attentive way.");
        }
        return Json.answer("openai_bios", bios);
    }

    // ---- services and modalities ----

    /** {@code ServicesV2} (version=v2): the categories with each modality marked active when offered. */
    static Object serviceCategories(Call call) {
        int id = call.ownTherapistId();
        if (!"v2".equals(call.query("version"))) throw ApiError.invalid("unsupported_version", "Only version=v2 is served.");
        return services(of(call.state()), id);
    }

    /**
     * {"version", "modalities": {"modality_lookup_ids": […]}} for one category: the therapist offers
     * exactly the listed modalities, add-ons and supplies of that category (with "supplies_only", the
     * listed supplies only). Answers {@code ServicesV2}.
     */
    static Object saveModalities(Call call) throws IOException {
        int id = call.ownTherapistId();
        ProfileState st = of(call.state());
        int categoryId = call.intParam("service_modality_id");
        JsonObject category = null;
        for (JsonObject c : st.categories) if (c.get("id").getAsInt() == categoryId) category = c;
        if (category == null) throw ApiError.notFound("Service category " + categoryId);
        if (!category.get("active").getAsBoolean()) {
            throw ApiError.invalid("category_not_enabled", "You are not enabled for " + str(category, "title") + ".");
        }
        JsonObject body = call.bodyObject("modalities");
        boolean suppliesOnly = Json.bool(body, "supplies_only");
        Map<Integer, JsonObject> inCategory = new LinkedHashMap<>();
        for (JsonElement s : category.getAsJsonArray("sections")) {
            if (suppliesOnly && !"supplies".equals(str(s.getAsJsonObject(), "section_slug"))) continue;
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("modalities")) {
                inCategory.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject());
            }
        }
        Set<Integer> chosen = new LinkedHashSet<>();
        for (JsonElement e : array(body.get("modality_lookup_ids"))) {
            JsonObject modality = inCategory.get(e.getAsInt());
            if (modality == null) throw ApiError.invalid("invalid_modality", "Modality " + e + " is not in this category.");
            if (!modality.get("available").getAsBoolean()) {
                throw ApiError.invalid("modality_unavailable", str(modality, "title") + " is not available to you.");
            }
            chosen.add(e.getAsInt());
        }
        Set<Integer> offered = st.offered.computeIfAbsent(id, k -> new LinkedHashSet<>());
        offered.removeAll(inCategory.keySet());
        offered.addAll(chosen);
        return services(st, id);
    }

    private static JsonObject services(ProfileState st, int id) {
        Set<Integer> offered = st.offered.getOrDefault(id, Set.of());
        JsonArray categories = new JsonArray();
        for (JsonObject c : st.categories) {
            JsonObject category = c.deepCopy();
            for (JsonElement s : category.getAsJsonArray("sections")) {
                for (JsonElement m : s.getAsJsonObject().getAsJsonArray("modalities")) {
                    JsonObject modality = m.getAsJsonObject();
                    modality.addProperty("active", offered.contains(modality.get("id").getAsInt()));
                }
            }
            categories.add(category);
        }
        return Json.result("service_categories", categories);
    }

    // ---- helpers ----

    private static int therapistId(Call call) {
        int id = call.intParam("therapist_id");
        call.state().therapist(id);
        return id;
    }

    /** The therapist's profile record (changes to it are the state); a new one for a therapist with none. */
    private static JsonObject profile(Call call, int id) {
        call.state().therapist(id);
        return of(call.state()).profiles.computeIfAbsent(id, k -> {
            JsonObject p = new JsonObject();
            p.addProperty("status", "draft");
            p.addProperty("bio", "");
            p.addProperty("bookings", 0);
            p.addProperty("rating", 0.0);
            p.add("compliments", new JsonArray());
            return p;
        });
    }

    private static String nameOf(JsonArray list, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) return str(e.getAsJsonObject(), "name");
        }
        return null;
    }
}
