package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-location's FusedLocationProviderApi (see {@link LocationServices}):
 * updates come from the machine's location service, every provider it has.
 */
public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** Throws SecurityException without a location permission, as the device's service does. */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
        Context context = client.getContext();
        FusedLocationProviderClient.checkPermission(context);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener::onLocationChanged, Looper.getMainLooper());
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }
}
