/*
 * Holds one cart product's address, schedule, titles and payout amounts as an immutable value;
 * both payout totals are strings and tip_amount is typed Any.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CartProductX(
    val address: Address,
    val date_time: DateTime,
    val detailed_title: String,
    val id: Int,
    val kind: String,
    val partner_cart_products: List<Any>,
    val payout_total: String,
    val payout_total_with_tip: String,
    val tip_amount: Any,
    val titles: List<Title>
)
