/*
 * Groups two integers: a cancellation index and a cancellation reason id.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CartProduct(
    val cancellation_index: Int,
    val therapist_cancellation_reason_id: Int
)
