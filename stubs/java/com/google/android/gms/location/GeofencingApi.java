package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-location's GeofencingApi (see {@link LocationServices}): geofencing is
 * a service of the Google Play services app; the fences are taken, and none fires.
 */
public class GeofencingApi {
    GeofencingApi() {
    }

    public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }
}
