/*
 * Wraps the vacation settings under a "vacation" JSON key for Gson.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.settings.model.vacationMode

import com.google.gson.annotations.SerializedName

data class VacationModeRequest(
    @SerializedName("vacation")
    val vacation: VacationModeRequestBody
)
