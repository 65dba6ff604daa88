package com.evlania.soothe_android_therapist.utility.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.PolygonCoodrinates

object BundleMapUtils {

    /**
     * Held by the singleton and cleared at the start of each compound centroid call.
     */
    val polygonCentroids = ArrayList<LatLng>()

    /**
     * Method to find the COMBINE / COMPOUND polygon centroid of all the bundles
     */
    fun getCompoundPolygonsCentroid(points: List<ArrayList<PolygonCoodrinates>>): LatLng? {

        polygonCentroids.clear()
        // Points are reset for each polygon, so each centroid covers only its own polygon
        val polygonPoints = ArrayList<LatLng>()
        for (coordinates in points) {
            polygonPoints.clear()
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
     * (5,5). Returns null for an empty list.
     */
    private fun getPolygonCenterPoint(polygonPointsList: ArrayList<LatLng>): LatLng? {
        if (polygonPointsList.isEmpty()) return null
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
        var hasPoints = false
        val builder = LatLngBounds.Builder()
        arrayOfPolygons?.forEach { listOfLatLng ->
            listOfLatLng?.let { points ->
                for (point in points) {
                    builder.include(LatLng(point.latitude, point.longitude))
                    hasPoints = true
                }

            }
        }
        // Nothing to show if no point was included, such as for a null or all-empty list.
        if (!hasPoints) return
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
