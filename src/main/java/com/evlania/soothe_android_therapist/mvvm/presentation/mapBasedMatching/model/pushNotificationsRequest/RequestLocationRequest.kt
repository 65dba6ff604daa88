/*
 * Gson request body carrying a therapist id and an rid that defaults to zero.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.mapBasedMatching.model.pushNotificationsRequest

import com.google.gson.annotations.SerializedName

data class RequestLocationRequest (
    @SerializedName("therapist_id")
    val therapistId: Int,

    @SerializedName("rid")
    var rid: Int = 0,
)
