/*
 * Pairs an int type with an optional title or NewModality, both null unless given.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v2

import com.evlania.soothe_android_therapist.mvvm.presentation.servicesAndModalities.model.v1.NewModality

data class TypedModality(
    val type: Int,
    val title: String? = null,
    val newModalitiy: NewModality? = null
)
