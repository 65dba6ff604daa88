/*
 * Shows chat previews from a list that grows a page at a time, where a single loading entry can
 * sit at the tail. getItemViewType turns each entry's type into its ordinal, onCreateViewHolder
 * picks the row kind from that ordinal, and onBindViewHolder fills only chat rows.
 * updateChatListItems is the paging step: it takes off the old loading entry, appends the new page
 * and puts a loading entry back when the page was full.
 */
package com.evlania.soothe_android_therapist.adapters.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.EntryChatListLoadingBinding
import com.evlania.soothe_android_therapist.databinding.ViewChatPreviewEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.TypedChatListObject
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import kotlin.reflect.KFunction

/**
 * The chat list: one row per chat (the other members, the appointment, the last message and an
 * unread mark), and a loading row at the end while more pages may come. A tap opens the chat.
 */
class InboxChatListAdapter(
    private val chatItems: ArrayList<TypedChatListObject>,
    private val openCreatedChatFn: KFunction<Unit>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The enum ordinal serves as the view type; any type other than LOADING_TYPE gets a chat row.
     */
    override fun getItemViewType(position: Int): Int = chatItems[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == GlobalConstants.ChatListObjectType.LOADING_TYPE.ordinal) {
            LoadingViewHolder(EntryChatListLoadingBinding.inflate(inflater, parent, false))
        } else ChatViewHolder(ViewChatPreviewEntryBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind, and a chat entry with no response is skipped.
        if (holder !is ChatViewHolder) return
        val chat = chatItems[position].chatListItemResponse ?: return
        val binding = holder.binding
        // The current user's own entry is dropped, so the names and avatars show only the other
        // members.
        val others = chat.participants.filter { !it.currentUser }
        binding.chatPreviewSubject.text = others.joinToString(", ") { it.name }
        // The first element of chats is treated as the last message, so the list is read as newest
        // first.
        val lastMessage = chat.chats.firstOrNull()
        binding.chatPreviewBody.text = lastMessage?.message ?: ""
        // The title comes from the chat's own product, then from the offer's product, then falls
        // back to an empty string.
        binding.chatPreviewApptInfo.text = chat.simplifiedCartProduct?.detailedTitle
            ?: chat.simplifiedCartProductOffer?.simplifiedCartProduct?.detailedTitle ?: ""
        binding.chatPreviewNewMessagesIndicator.visibility =
            if (chat.chats.any { !it.seen }) View.VISIBLE else View.GONE

        // More than one other member switches to the two-avatar layout with the first two members;
        // a third is not shown. With no other members, the single avatar gets a null picture and a
        // null name.
        val group = others.size > 1
        binding.singleChatPreviewAvatar.visibility = if (group) View.GONE else View.VISIBLE
        binding.groupChatPreviewAvatarOne.visibility = if (group) View.VISIBLE else View.GONE
        binding.groupChatPreviewAvatarTwo.visibility = if (group) View.VISIBLE else View.GONE
        if (group) {
            binding.groupChatPreviewAvatarOne.setAvatarPicture(others[0].avatar, others[0].name)
            binding.groupChatPreviewAvatarTwo.setAvatarPicture(others[1].avatar, others[1].name)
        } else {
            binding.singleChatPreviewAvatar.setAvatarPicture(others.firstOrNull()?.avatar, others.firstOrNull()?.name)
        }

        binding.chatPreviewContainer.setOnClickListener {
            // The callback is held as a KFunction and is invoked with the chat id only when it
            // casts to a one-argument function; otherwise the tap does nothing.
            @Suppress("UNCHECKED_CAST")
            (openCreatedChatFn as? (Int) -> Unit)?.invoke(chat.chatId)
        }
    }

    override fun getItemCount(): Int = chatItems.size

    /** Adds a further page before the loading row; a page under 10 chats is the last. */
    fun updateChatListItems(newItems: ArrayList<TypedChatListObject>) {
        // Trace: 10 chats plus a loading entry (11 items) and a new page of 10. The loading entry
        // is removed at index 10, start is 10, 10 chats are added, a loading entry is added again,
        // and 11 items are inserted from 10.
        if (chatItems.lastOrNull()?.type == GlobalConstants.ChatListObjectType.LOADING_TYPE) {
            chatItems.removeAt(chatItems.lastIndex)
            notifyItemRemoved(chatItems.size)
        }
        val start = chatItems.size
        chatItems.addAll(newItems)
        if (newItems.size >= 10) {
            chatItems.add(TypedChatListObject(GlobalConstants.ChatListObjectType.LOADING_TYPE, null))
        }
        // The count covers the new chats plus any loading entry; an empty page with no loading
        // entry inserts nothing.
        notifyItemRangeInserted(start, chatItems.size - start)
    }

    inner class ChatViewHolder(val binding: ViewChatPreviewEntryBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LoadingViewHolder(val binding: EntryChatListLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
