package com.evlania.soothe_android_therapist.mvvm.presentation.performance.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The action lambda is parcelled as a Serializable.
@Parcelize
data class TipForSuccess(
        var id: Int,
        var tip: String,
        var actionLabel: String,
        var action: () -> Unit
) : Parcelable
