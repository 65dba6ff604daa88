/*
 * Gson wrapper that puts the request body under the location_bundle key of the JSON object.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.locationsRequest

import com.google.gson.annotations.SerializedName

data class CreateLocationBundleRequest(

    @SerializedName("location_bundle")
    var locationBundleRequestBody: CreateLocationBundleRequestBody

)
