/*
 * Block details for one client. Gson writes clientId and blockingReasonId under the snake_case
 * keys client_id and blocking_reason_id, and writes description under its own name.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockingReasonBody(
    @SerializedName("client_id")
    val clientId: Int,
    @SerializedName("blocking_reason_id")
    val blockingReasonId: Int,
    var description: String
) : Parcelable
