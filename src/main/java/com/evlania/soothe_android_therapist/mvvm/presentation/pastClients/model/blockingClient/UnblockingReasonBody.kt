/*
 * Unblock details that carry only the client id, which Gson writes under the client_id key. No
 * reason or description is sent.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnblockingReasonBody(
    @SerializedName("client_id")
    val clientId: Int,
) : Parcelable
