/*
 * Gson request payload that pairs an optional version string with a body serialized under the
 * "modalities" key.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import com.google.gson.annotations.SerializedName

data class ServiceModalitiesRequest(var version :String? = null,
                                    @SerializedName("modalities") val serviceModalities: ServiceModalitiesRequestBody)
