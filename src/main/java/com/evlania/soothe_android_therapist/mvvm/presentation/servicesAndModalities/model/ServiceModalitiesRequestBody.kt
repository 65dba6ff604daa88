/*
 * Carries the selected modality ids, written as "modality_lookup_ids"; the list may be null.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model

import com.google.gson.annotations.SerializedName

data class ServiceModalitiesRequestBody(
    @SerializedName("modality_lookup_ids")
    val modalitiesIDList: ArrayList<Int>?
)
