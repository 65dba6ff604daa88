package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for play-services-maps' CameraUpdateFactory (see {@link SupportMapFragment}), which on a
 * device needs the Play services map renderer to be initialised.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> map.setCamera(latLng, zoom));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(map -> map.setCamera(map.target(), map.zoom() + 1));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(map -> map.setCamera(map.target(), map.zoom() - 1));
    }

    /** Centres on the bounds at the largest zoom that shows them inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            float zoom = map.width() > 2 * padding && map.height() > 2 * padding
                    ? Projection.zoomToFit(bounds.southwest.longitude, bounds.southwest.latitude,
                    bounds.northeast.longitude, bounds.northeast.latitude, map.width() - 2.0 * padding,
                    map.height() - 2.0 * padding, map.density())
                    : map.zoom();
            map.setCamera(bounds.getCenter(), zoom);
        });
    }
}
