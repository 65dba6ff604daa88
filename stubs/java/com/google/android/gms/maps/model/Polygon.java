/*
 * Clickability is only a field here; a real Polygon also changes whether map taps reach it.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for play-services-maps' Polygon, kept by the GoogleMap stand-in (see SupportMapFragment). */
public final class Polygon {
    private final PolygonOptions options;
    private final Runnable remove;
    private boolean clickable;

    public Polygon(PolygonOptions options, Runnable remove) {
        this.options = options;
        this.clickable = options.isClickable();
        this.remove = remove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        remove.run();
    }
}
