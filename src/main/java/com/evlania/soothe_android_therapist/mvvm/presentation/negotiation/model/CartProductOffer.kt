/*
 * Holds one cart product offer as a value: the client, therapist and cart product it concerns,
 * distance and driving figures kept as text, payout amounts, status and flags about terms and
 * blocking.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

/**
 * Several fields are typed Any, so callers must check or cast them before use; payout_subtotal is
 * an Int while payout_total and payout_total_with_tip are strings.
 */
data class CartProductOffer(
    val billing_line_items: List<Any>,
    val cart_id: Int,
    val cart_product: CartProductX,
    val cart_product_id: Int,
    val client: Client,
    val client_requested_block: Boolean,
    val distance: String,
    val distance_units: String,
    val driving_distance: String,
    val driving_time: String,
    val id: Int,
    val is_rebook_for_you: Boolean,
    val location_image_url: Any,
    val match_type: String,
    val medical_info: String,
    val needs_to_accepted_terms: Boolean,
    val payout_subtotal: Int,
    val payout_total: String,
    val payout_total_with_tip: String,
    val result: Boolean,
    val session_length: Int,
    val status: String,
    val terms: Any,
    val therapist: Therapist,
    val therapist_requested_block: Boolean,
    val tip_amount: Any,
    val title_terms: Any
)
