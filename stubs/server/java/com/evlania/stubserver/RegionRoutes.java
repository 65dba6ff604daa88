package com.evlania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the therapist's regions, the
 * rings the app fences around an appointment it is on the way to. The app tells when the device
 * enters or leaves one ({@code TherapistRegionAPIHelper.regionEntered}/{@code regionExited}, with the
 * region's centre): each call is kept in order, and the signed-in therapist's region of that id
 * takes the centre, whether the therapist is in it, and its count of activities.
 */
public final class RegionRoutes {
    private RegionRoutes() {
    }

    /** This area's state of one server: the calls received, and each therapist's regions by id. */
    private static final class RegionState {
        final List<JsonObject> activities = new ArrayList<>();
        final Map<Integer, Map<Integer, JsonObject>> regions = new HashMap<>();

        RegionState(StubState state) {
        }
    }

    private static RegionState of(StubState state) {
        return state.area(RegionState.class, RegionState::new);
    }

    public static void register(StubApiServer server) {
        server.route("POST", "api/therapist_regions/{region_id}/entered", call -> activity(call, true))
                .route("POST", "api/therapist_regions/{region_id}/exited", call -> activity(call, false));
    }

    // ---- what a test reads ----

    /** The region calls received so far ({therapist_id, region_id, event, lat, long, at}), oldest first. */
    public static List<JsonObject> activities(StubApiServer server) {
        synchronized (server.state()) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject activity : of(server.state()).activities) copy.add(activity.deepCopy());
            return copy;
        }
    }

    // ---- endpoints ----

    /**
     * {lat, long, therapist_id} (the id may be left out; when sent it must be the signed-in
     * therapist's): kept, and answered with the therapist's region as {@code TherapistRegion}.
     */
    static Object activity(Call call, boolean entered) throws IOException {
        int therapistId = call.currentUserId();
        int regionId = call.intParam("region_id");
        JsonObject body = call.body();
        JsonElement sentId = body.get("therapist_id");
        if (sentId != null && !sentId.isJsonNull() && sentId.getAsInt() != therapistId) {
            throw new ApiError(403, "forbidden", "You can only use your own account.");
        }
        if (!number(body, "lat") || !number(body, "long")) {
            throw ApiError.invalid("invalid_region", "The region's lat and long are required.");
        }
        double lat = body.get("lat").getAsDouble();
        double lng = body.get("long").getAsDouble();
        JsonObject activity = new JsonObject();
        activity.addProperty("therapist_id", therapistId);
        activity.addProperty("region_id", regionId);
        activity.addProperty("event", entered ? "entered" : "exited");
        activity.addProperty("lat", lat);
        activity.addProperty("long", lng);
        activity.addProperty("at", StubState.APP_DATE.format(Instant.now()));
        RegionState state = of(call.state());
        state.activities.add(activity);
        JsonObject region = state.regions.computeIfAbsent(therapistId, id -> new HashMap<>())
                .computeIfAbsent(regionId, id -> new JsonObject());
        region.addProperty("id", regionId);
        region.addProperty("region_latitude", lat);
        region.addProperty("region_longitude", lng);
        region.addProperty("inside", entered);
        region.addProperty("region_activites", region.has("region_activites") ? region.get("region_activites").getAsInt() + 1 : 1);
        return region.deepCopy();
    }

    private static boolean number(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
    }
}
