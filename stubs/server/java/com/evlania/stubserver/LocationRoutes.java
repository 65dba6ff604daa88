package com.evlania.stubserver;

import static com.evlania.stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): a therapist's location bundles
 * ({@code SootheApiService.createLocationBundle/updateLocationBundle/deleteLocationBundle} and the
 * legacy {@code LocationBundleHelper}) and the city's neighborhoods. The bundles are the ones
 * {@link AvailabilityRoutes} lists and hands to instant-confirmation blocks (its GET serves them):
 * a bundle is drawn polygons ({@code location_polygons}) or neighborhood buckets, of a kind
 * ({@code bundle_type} general_offer or continuous_availability; none for the legacy screens).
 * Each change answers with the therapist's bundles of that kind. The neighborhood buckets of each
 * city, with their shapes, and each therapist's tagged buckets are seeded from
 * {@code data/locations.json}.
 */
public final class LocationRoutes {
    static final String[] KINDS = {"general_offer", "continuous_availability"};

    private final StubState state;
    private final JsonObject cities;
    private final JsonObject taggings;

    private LocationRoutes(StubState state) {
        this.state = state;
        JsonElement seedCities = state.seed("neighborhood_cities");
        JsonElement seedTaggings = state.seed("neighborhood_bucket_taggings");
        cities = seedCities == null ? new JsonObject() : seedCities.getAsJsonObject();
        taggings = seedTaggings == null ? new JsonObject() : seedTaggings.getAsJsonObject();
    }

    public static void register(StubApiServer server) {
        LocationRoutes routes = new LocationRoutes(server.state());
        server.route("POST", "api/therapists/{therapist_id}/location_bundles", routes::create)
                .route("PUT", "api/therapists/{therapist_id}/location_bundles/{bundle_id}", routes::update)
                .route("DELETE", "api/therapists/{therapist_id}/location_bundles/{bundle_id}", routes::delete)
                .route("GET", "api/therapists/{therapist_id}/neighborhood_bucket_taggings", routes::taggings)
                .route("POST", "api/therapists/{therapist_id}/neighborhood_bucket_taggings", routes::saveTaggings)
                .route("GET", "api/neighborhood_bucket_shapes/{city_id}", routes::shapes);
    }

    /** Copies of a therapist's location bundles, for tests. */
    public static List<JsonObject> bundles(StubApiServer server, int therapistId) {
        synchronized (server.state()) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject b : AvailabilityRoutes.locationBundles(server.state(), therapistId)) copies.add(b.deepCopy());
            return copies;
        }
    }

    private List<JsonObject> owned(Call call) {
        return AvailabilityRoutes.locationBundles(state, call.ownTherapistId());
    }

    private static JsonObject find(List<JsonObject> bundles, Call call) {
        int id = call.intParam("bundle_id");
        for (JsonObject b : bundles) {
            if (b.get("id").getAsInt() == id) return b;
        }
        throw ApiError.notFound("Location bundle " + id);
    }

    // ---- location bundles ----

    Object create(Call call) throws IOException {
        List<JsonObject> bundles = owned(call);
        JsonObject sent = call.bodyObject("location_bundle");
        String kind = str(sent, "bundle_type");
        if (kind != null && !List.of(KINDS).contains(kind)) {
            throw ApiError.invalid("invalid_bundle_type", "Unknown kind of location bundle: " + kind + ".");
        }
        JsonObject bundle = new JsonObject();
        bundle.addProperty("id", state.nextId());
        bundle.addProperty("icon", str(sent, "icon") == null ? "" : str(sent, "icon"));
        bundle.addProperty("city_default", false);
        bundle.addProperty("city_id", cityId(call.currentUser()));
        bundle.addProperty("bundle_type", kind);
        apply(call, bundle, sent);
        bundles.add(bundle);
        return list(call, bundles, kind);
    }

    Object update(Call call) throws IOException {
        List<JsonObject> bundles = owned(call);
        JsonObject bundle = find(bundles, call);
        JsonObject sent = call.bodyObject("location_bundle");
        if (str(sent, "icon") != null) bundle.addProperty("icon", str(sent, "icon"));
        apply(call, bundle, sent);
        return list(call, bundles, str(bundle, "bundle_type"));
    }

    Object delete(Call call) {
        List<JsonObject> bundles = owned(call);
        JsonObject bundle = find(bundles, call);
        bundles.remove(bundle);
        return list(call, bundles, str(bundle, "bundle_type"));
    }

    /**
     * Name, drawn polygons and neighborhood buckets from the request: a bundle needs a name and an
     * area, a polygon at least three corners. The app's two clients name the bucket ids
     * {@code neigborhood_nucket_ids} (Retrofit) and {@code neighborhood_bucket_ids} (OkHttp): both
     * are read.
     */
    private void apply(Call call, JsonObject bundle, JsonObject sent) {
        String name = str(sent, "name");
        if (name == null || name.trim().isEmpty()) throw ApiError.invalid("name_blank", "Please name the location bundle.");
        JsonArray polygons = new JsonArray();
        if (sent.has("location_polygons") && sent.get("location_polygons").isJsonArray()) {
            for (JsonElement p : sent.getAsJsonArray("location_polygons")) {
                JsonArray corners = new JsonArray();
                for (JsonElement c : p.getAsJsonArray()) {
                    JsonObject corner = new JsonObject();
                    corner.addProperty("latitude", c.getAsJsonObject().get("latitude").getAsDouble());
                    corner.addProperty("longitude", c.getAsJsonObject().get("longitude").getAsDouble());
                    if (!corners.contains(corner)) corners.add(corner);
                }
                if (corners.size() < 3) throw ApiError.invalid("polygon_too_small", "An area needs at least three corners.");
                corners.add(corners.get(0).deepCopy());
                polygons.add(corners);
            }
        }
        JsonArray buckets = new JsonArray();
        JsonElement ids = sent.has("neigborhood_nucket_ids") ? sent.get("neigborhood_nucket_ids") : sent.get("neighborhood_bucket_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) buckets.add(bucket(cityId(call.currentUser()), id.getAsInt()));
        }
        if (polygons.isEmpty() && buckets.isEmpty()) {
            throw ApiError.invalid("no_area", "Draw an area or choose neighborhoods for the location bundle.");
        }
        bundle.addProperty("name", name.trim());
        bundle.add("location_polygons", polygons);
        bundle.add("neighborhood_buckets", buckets);
    }

    /** {@code LocationBundlesList}: the therapist's bundles of one kind (all, for none). */
    private Object list(Call call, List<JsonObject> bundles, String kind) {
        JsonObject list = new JsonObject();
        JsonObject user = call.currentUser();
        list.addProperty("city_name", user.has("city_name") ? user.get("city_name").getAsString() : "");
        JsonArray shown = new JsonArray();
        for (JsonObject b : bundles) {
            if (kind == null || kind.equals(str(b, "bundle_type"))) shown.add(b.deepCopy());
        }
        list.add("location_bundles", shown);
        list.add("icons", new JsonArray());
        list.add("neighborhood_buckets", tagged(call.currentUserId(), cityId(user)));
        return list;
    }

    // ---- neighborhoods ----

    /** {@code NeighborhoodBucketTaggingResponse}: the city's buckets, each marked active when tagged. */
    Object taggings(Call call) {
        JsonObject user = call.currentUser();
        JsonObject answer = Json.success();
        JsonObject city = city(cityId(user));
        answer.addProperty("market_name", city == null ? "" : city.get("name").getAsString());
        answer.add("neighborhood_bucket_tagging", tagged(call.currentUserId(), cityId(user)));
        return answer;
    }

    /** Sets which buckets of the city are active for the therapist; unknown buckets are refused. */
    Object saveTaggings(Call call) throws IOException {
        int id = call.ownTherapistId();
        JsonElement sent = call.body().get("neighborhood_bucket_taggings");
        JsonArray active = new JsonArray();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement t : sent.getAsJsonArray()) {
                JsonObject tagging = t.getAsJsonObject();
                int bucket = tagging.get("neighborhood_bucket_id").getAsInt();
                bucket(cityId(call.currentUser()), bucket);
                if (Json.bool(tagging, "active") && !active.contains(tagging.get("neighborhood_bucket_id"))) {
                    active.add(bucket);
                }
            }
        }
        taggings.add(String.valueOf(id), active);
        return Json.success();
    }

    /** {@code ShapeNeighborhood}: a bucket of the city with its neighborhoods' outlines. */
    Object shapes(Call call) {
        int bucketId = call.intParam("city_id");
        for (String cityKey : cities.keySet()) {
            for (JsonElement b : cities.getAsJsonObject(cityKey).getAsJsonArray("neighborhood_buckets")) {
                if (b.getAsJsonObject().get("id").getAsInt() == bucketId) {
                    JsonObject answer = Json.success();
                    answer.add("neighborhood_bucket", b.deepCopy());
                    return answer;
                }
            }
        }
        throw ApiError.notFound("Neighborhood bucket " + bucketId);
    }

    private JsonArray tagged(int therapistId, int cityId) {
        JsonArray out = new JsonArray();
        JsonObject city = city(cityId);
        if (city == null) return out;
        JsonArray active = taggings.has(String.valueOf(therapistId))
                ? taggings.getAsJsonArray(String.valueOf(therapistId)) : new JsonArray();
        for (JsonElement b : city.getAsJsonArray("neighborhood_buckets")) {
            JsonObject tagging = new JsonObject();
            tagging.add("id", b.getAsJsonObject().get("id"));
            tagging.add("name", b.getAsJsonObject().get("name"));
            tagging.addProperty("active", active.contains(b.getAsJsonObject().get("id")));
            out.add(tagging);
        }
        return out;
    }

    private JsonObject bucket(int cityId, int bucketId) {
        JsonObject city = city(cityId);
        if (city != null) {
            for (JsonElement b : city.getAsJsonArray("neighborhood_buckets")) {
                if (b.getAsJsonObject().get("id").getAsInt() == bucketId) {
                    JsonObject tagging = new JsonObject();
                    tagging.add("id", b.getAsJsonObject().get("id"));
                    tagging.add("name", b.getAsJsonObject().get("name"));
                    tagging.addProperty("active", true);
                    return tagging;
                }
            }
        }
        throw ApiError.invalid("unknown_neighborhood", "Neighborhood " + bucketId + " is not in your city.");
    }

    private JsonObject city(int cityId) {
        return cities.has(String.valueOf(cityId)) ? cities.getAsJsonObject(String.valueOf(cityId)) : null;
    }

    private static int cityId(JsonObject user) {
        return user.has("city_id") ? user.get("city_id").getAsInt() : 0;
    }
}
