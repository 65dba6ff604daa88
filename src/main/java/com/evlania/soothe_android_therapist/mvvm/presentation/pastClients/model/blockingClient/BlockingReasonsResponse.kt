/*
 * Response holding the success and result flags plus the list of blocking reasons, which Gson
 * reads from the blocking_reasons key into blockingReasonsList.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockingReasonsResponse(
    var success: Boolean,
    var result: Boolean,
    @SerializedName("blocking_reasons")
    var blockingReasonsList: ArrayList<BlockingReason>
) : Parcelable
