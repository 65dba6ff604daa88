package com.google.android.gms.maps;

/** Stand-in for play-services-maps' CameraUpdate (see {@link SupportMapFragment}): a camera move. */
public final class CameraUpdate {
    interface Move {
        void applyTo(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    void applyTo(GoogleMap map) {
        move.applyTo(map);
    }
}
