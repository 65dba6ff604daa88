/*
 * Gson request body that sends only the bundle type, under the bundle_type key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest

import com.google.gson.annotations.SerializedName

data class FetchLocationBundleRequest(

    @SerializedName("bundle_type")
    var bundleType : String


)
