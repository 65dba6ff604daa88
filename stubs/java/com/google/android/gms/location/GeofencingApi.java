package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for play-services-location's GeofencingApi (see {@link LocationServices}): geofencing is
 * a service of the Google Play services app. Here the machine's location service stands in for it:
 * each fix is checked against the fences added, and when it enters or leaves a fence's circle (or
 * lies in it or out of it at the first fix, as the request's initial trigger asks) the fence's
 * PendingIntent is sent with the transition, the fences and the fix, in the extras that
 * {@link GeofencingEvent#fromIntent} reads. Fences added under a request id already kept replace it.
 */
public class GeofencingApi {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCES = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    /** A fence added, the intent it was added with, and whether the last fix lay in it (null before one). */
    private static final class Fence {
        final Geofence geofence;
        final PendingIntent intent;
        final int initialTrigger;
        Boolean inside;

        Fence(Geofence geofence, PendingIntent intent, int initialTrigger) {
            this.geofence = geofence;
            this.intent = intent;
            this.initialTrigger = initialTrigger;
        }
    }

    private final Map<String, Fence> fences = new LinkedHashMap<>();
    /** The location service listened to; the fences of another one (an earlier run's) are dropped. */
    private LocationManager manager;
    private Context context;
    private final LocationListener listener = this::check;

    GeofencingApi() {
    }

    /** Throws SecurityException without a location permission, as the device's service does. */
    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
        Location last = FusedLocationProviderClient.lastKnown(client.getContext());
        LocationManager service = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (service != manager) {
            fences.clear();
            manager = service;
            context = client.getContext().getApplicationContext();
            for (String provider : manager.getAllProviders()) {
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        }
        for (Geofence geofence : request.getGeofences()) {
            fences.put(geofence.getRequestId(), new Fence(geofence, intent, request.getInitialTrigger()));
        }
        if (last != null) check(last);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }

    /** Sends, for each intent and transition, one event with the fences that fix made cross. */
    private void check(Location location) {
        Map<PendingIntent, List<Geofence>> entered = new LinkedHashMap<>();
        Map<PendingIntent, List<Geofence>> exited = new LinkedHashMap<>();
        for (Fence fence : fences.values()) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.geofence.getLatitude(), fence.geofence.getLongitude(), distance);
            boolean inside = distance[0] <= fence.geofence.getRadius();
            boolean fires = fence.inside == null
                    ? (fence.initialTrigger & (inside ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT)) != 0
                    : fence.inside != inside;
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            if (fires && (fence.geofence.getTransitionTypes() & transition) != 0) {
                (inside ? entered : exited).computeIfAbsent(fence.intent, key -> new ArrayList<>()).add(fence.geofence);
            }
            fence.inside = inside;
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
    }

    private void send(Map<PendingIntent, List<Geofence>> crossed, int transition, Location location) {
        for (Map.Entry<PendingIntent, List<Geofence>> entry : crossed.entrySet()) {
            // Each fence travels as the bytes of its parcel, as GeofencingEvent reads them back.
            ArrayList<byte[]> list = new ArrayList<>();
            for (Geofence geofence : entry.getValue()) {
                Parcel parcel = Parcel.obtain();
                ((Parcelable) geofence).writeToParcel(parcel, 0);
                list.add(parcel.marshall());
                parcel.recycle();
            }
            Intent event = new Intent()
                    .putExtra(EXTRA_TRANSITION, transition)
                    .putExtra(EXTRA_GEOFENCES, list)
                    .putExtra(EXTRA_LOCATION, location);
            try {
                entry.getKey().send(context, 0, event);
            } catch (PendingIntent.CanceledException e) {
                // A cancelled intent is of no use any more: its fences go, as on a device.
                fences.values().removeIf(fence -> fence.intent.equals(entry.getKey()));
            }
        }
    }
}
