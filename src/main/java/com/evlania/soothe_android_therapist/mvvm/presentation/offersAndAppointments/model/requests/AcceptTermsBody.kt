/*
 * Carries the one boolean that Gson writes under the "accept" key of a terms payload.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.requests

import com.google.gson.annotations.SerializedName

data class AcceptTermsBody(
    @SerializedName("accept")
    var accept: Boolean
)
