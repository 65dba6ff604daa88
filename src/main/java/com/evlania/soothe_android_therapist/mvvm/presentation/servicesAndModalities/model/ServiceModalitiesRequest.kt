/*
 * Wraps the modality id list under a top-level "modalities" key for Gson.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import com.google.gson.annotations.SerializedName

data class ServiceModalitiesRequest(

    @SerializedName("modalities")
    val serviceModalities: ServiceModalitiesRequestBody

)
