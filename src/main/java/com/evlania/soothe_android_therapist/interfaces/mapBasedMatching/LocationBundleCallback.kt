/*
 * Declares the callbacks for creating, editing and deleting a location bundle; edit and delete
 * name the bundle by its integer id.
 */
package com.evlania.soothe_android_therapist.interfaces.mapBasedMatching

import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest.CreateLocationBundleRequestBody

interface LocationBundleCallback {
    fun editLocationBundle(bundleId: Int, locationBundleRequestBody: CreateLocationBundleRequestBody)
    fun createLocationBundle(locationBundleRequestBody: CreateLocationBundleRequestBody)
    fun deleteLocationBundle(bundleId: Int)
}
