package com.evlania.soothe_android_therapist.utility.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates

object BundleMapUtils {

    /**
     * Held by the singleton and never cleared, so centroids from earlier calls stay in it and
     * shape later results.
     */
    val polygonCentroids = ArrayList<LatLng>()

    /**
     * Method to find the COMBINE / COMPOUND polygon centroid of all the bundles
     */
    fun getCompoundPolygonsCentroid(points: List<ArrayList<PolygonCoodrinates>>): LatLng? {

        // Points keep accumulating across polygons, so each centroid covers all polygons seen so far
        val polygonPoints = ArrayList<LatLng>()
        for (coordinates in points) {
            for (latLng in coordinates) {
                polygonPoints.add(LatLng(latLng.latitude, latLng.longitude))
            }
            val centerPoint = getPolygonCenterPoint(polygonPoints)
            if (centerPoint != null)
                polygonCentroids.add(centerPoint)
        }

        return getPolygonCenterPoint(polygonCentroids)?.let {
            return it
        }

    }

    /**
     * Returns the bounding-box center, not an area centroid: points (0,0), (0,10), (10,0) give
     * (5,5). Building bounds from an empty list throws IllegalStateException.
     */
    private fun getPolygonCenterPoint(polygonPointsList: ArrayList<LatLng>): LatLng? {
        val builder = LatLngBounds.Builder()
        for (i in 0 until polygonPointsList.size) {
            builder.include(polygonPointsList[i])
        }
        val bounds: LatLngBounds = builder.build()
        return bounds.center
    }

    /**
     * Method to move the camera to middle of the bundles region
     */
    fun moveCameraToMiddleOfBundles(
        mGoogleMap: GoogleMap,
        arrayOfPolygons: List<ArrayList<PolygonCoodrinates>?>?
    ) {
        val builder = LatLngBounds.Builder()
        arrayOfPolygons?.forEach { listOfLatLng ->
            listOfLatLng?.let { points ->
                for (point in points) {
                    builder.include(LatLng(point.latitude, point.longitude))
                }

            }
        }
        // Throws if no point was included, such as for a null or all-empty list.
        val bounds: LatLngBounds = builder.build()

        val padding = 24 // offset from edges of the map in pixels
        // Bounds with padding need the map view already laid out, or this throws.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        mGoogleMap.animateCamera(cu, 1500, object : GoogleMap.CancelableCallback {
            override fun onCancel() {}
            override fun onFinish() {}
        })
    }
}
