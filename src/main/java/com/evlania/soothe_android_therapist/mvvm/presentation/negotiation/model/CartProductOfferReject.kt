/*
 * Wraps the numeric id of the reason chosen when rejecting an offer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CartProductOfferReject(
    val reject_reason_id: Int
)
