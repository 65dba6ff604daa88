/*
 * Wraps a single mutable accept flag as the answer to an offer.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class CartProductOfferAccept(
  var accept: Boolean
)
