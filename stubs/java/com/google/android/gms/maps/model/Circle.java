package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' Circle, kept by the GoogleMap stand-in (see SupportMapFragment). */
public final class Circle {
    private final CircleOptions options;
    private final Runnable remove;

    public Circle(CircleOptions options, Runnable remove) {
        this.options = options;
        this.remove = remove;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public void remove() {
        remove.run();
    }
}
