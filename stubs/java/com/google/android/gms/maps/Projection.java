/*
 * Ignores tilt and bearing, and caps latitude at 85 degrees rather than the Mercator limit near
 * 85.05.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for play-services-maps' Projection (see {@link SupportMapFragment}): screen pixels of the
 * map view to and from coordinates, in Web Mercator with 256 dp tiles, the camera's target at the
 * view's centre.
 */
public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = 256 * density * Math.pow(2, zoom);
        this.centerX = worldX(target.longitude);
        this.centerY = worldY(target.latitude);
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        double lng = x / worldSize * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location.longitude) - centerX + width / 2.0),
                (int) Math.round(worldY(location.latitude) - centerY + height / 2.0));
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    /** The zoom at which the bounds' span fits in the given pixels (density-independent). */
    static float zoomToFit(double west, double south, double east, double north, double pixelsX, double pixelsY,
                           float density) {
        Projection unit = new Projection(new LatLng(0, 0), 0, 0, 0, density);
        double spanX = Math.abs(unit.worldX(east) - unit.worldX(west));
        double spanY = Math.abs(unit.worldY(south) - unit.worldY(north));
        double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : pixelsX / spanX,
                spanY == 0 ? Double.MAX_VALUE : pixelsY / spanY);
        return scale == Double.MAX_VALUE ? 21f : (float) (Math.log(scale) / Math.log(2));
    }
}
