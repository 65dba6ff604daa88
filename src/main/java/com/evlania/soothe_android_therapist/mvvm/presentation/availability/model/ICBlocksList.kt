/*
 * Wraps a list of InstantConfirmBlock so the list travels as a single Parcelable value.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.availability.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ICBlocksList(var listOfICBlocks: List<InstantConfirmBlock>) : Parcelable
