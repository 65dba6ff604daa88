/*
 * One blocking reason as listed in BlockingReasonsResponse, with a numeric id, a slug and the
 * reason text.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockingReason(
    var id: Int,
    var slug: String,
    var reason: String
) : Parcelable
