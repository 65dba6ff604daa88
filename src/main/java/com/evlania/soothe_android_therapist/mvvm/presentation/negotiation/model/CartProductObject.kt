/*
 * Wraps a single CartProduct under the cart_product property, adding one nesting level.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CartProductObject(
    val cart_product: CartProduct
)
