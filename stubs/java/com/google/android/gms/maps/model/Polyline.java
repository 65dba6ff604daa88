/*
 * No setters for points, colour or width, unlike a real Polyline.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for play-services-maps' Polyline, kept by the GoogleMap stand-in (see SupportMapFragment). */
public final class Polyline {
    private final PolylineOptions options;
    private final Runnable remove;

    public Polyline(PolylineOptions options, Runnable remove) {
        this.options = options;
        this.remove = remove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public void remove() {
        remove.run();
    }
}
