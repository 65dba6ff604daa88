/*
 * Unblock request wrapper that nests one UnblockingReasonBody under blockings, the same shape as
 * BlockPastClientRequestBody.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnblockPastClientRequestBody(
    var blockings: UnblockingReasonBody
) : Parcelable
