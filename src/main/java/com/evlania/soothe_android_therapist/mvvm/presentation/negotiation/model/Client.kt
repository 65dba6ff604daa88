/*
 * Immutable client record with a booking count, avatar, rating and a list of ClientLabel entries.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class Client(
    val bookings: Int,
    val client_avatar: String,
    val client_labels: List<ClientLabel>,
    val client_rating: Any,
    val id: Int,
    val name: String
)
