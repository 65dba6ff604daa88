/*
 * Request wrapper that nests one BlockingReasonBody under the property blockings, and is
 * Parcelable through Parcelize.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockPastClientRequestBody(
    var blockings: BlockingReasonBody
) : Parcelable
