/*
 * Carries one boolean that Gson writes as "therapist_departed" in the request JSON.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class TherapistDepartedRequest (
    @SerializedName("therapist_departed")
    var departed: Boolean
)
