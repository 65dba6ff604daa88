/*
 * Parcelable callback that shows details for a possibly null LocationBundleComplete, passing an
 * implementer along with it, and refreshes the bundle list.
 */
package com.evlania.soothe_android_therapist.interfaces

import android.os.Parcelable
import com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.LocationBundleComplete

interface LocationsBundleInterface : Parcelable {
    fun displayBundleDetails(
        locationBundle: LocationBundleComplete?,
        locationsBundleInterface: LocationsBundleInterface
    )

    fun updateBundleList()
}
