/*
 * Gson body holding a list of selected modality lookup ids, which may be null, and a supplies-only
 * flag.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1

import com.google.gson.annotations.SerializedName

data class ServiceModalitiesRequestBody(@SerializedName("modality_lookup_ids") val modalitiesIDList : ArrayList<Int>?, @SerializedName(
    "supplies_only") var suppliesOnly: Boolean)
