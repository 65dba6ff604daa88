/*
 * Visibility here is only a field; a real Marker also hides it.
 */
package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' Marker, kept by the GoogleMap stand-in (see SupportMapFragment). */
public final class Marker {
    private final LatLng position;
    private final Runnable remove;
    private boolean visible;

    public Marker(MarkerOptions options, Runnable remove) {
        this.position = options.getPosition();
        this.visible = options.isVisible();
        this.remove = remove;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        remove.run();
    }
}
