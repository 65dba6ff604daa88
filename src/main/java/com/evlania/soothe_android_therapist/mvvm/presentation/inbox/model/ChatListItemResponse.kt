/*
 * Parcelable chat-list entry built by Gson from JSON: a chat id, the remaining message count,
 * participants and messages, plus a cart product and an offer in both full and simplified forms,
 * each nullable when absent.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.appointments.AppointmentDetails
import com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.model.offers.Offer

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.ChatParticipant

/**
 * Parcelize can only write this class if AppointmentDetails, Offer, the simplified cart types and
 * the shared chat models are themselves parcelable or otherwise supported types.
 */
@Parcelize
data class ChatListItemResponse(
    @SerializedName("cart_product")
    var cartProduct: AppointmentDetails?,
    @SerializedName("cart_product_offer")
    var cartProductOffer: Offer?,
    @SerializedName("simplified_cart_product")
    var simplifiedCartProduct: SimplifiedCartProduct?,
    @SerializedName("simplified_cart_product_offer")
    var simplifiedCartProductOffer: SimplifiedCartProductOffer?,
    @SerializedName("chat_id")
    var chatId: Int,
    @SerializedName("chat_messages_remaining")
    var chatMessagesRemaining: Int,
    var participants: ArrayList<ChatParticipant>,
    var chats: ArrayList<ChatMessage>,
    @SerializedName("already_exists")
    var alreadyExists: Boolean
) : Parcelable
