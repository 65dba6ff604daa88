/*
 * Renders a chat conversation in a RecyclerView from a shared list of TypedChatMessageObject
 * items, in five cell kinds: own messages, received messages, pending or failed local messages,
 * blocked notices and a top loading indicator. getItemViewType maps each item's chatObjectType to
 * a view type, onCreateViewHolder resolves theme colors and inflates the matching binding, and
 * onBindViewHolder dispatches on the holder class. Avatars, times and day headers come from
 * comparing each item with its neighbours, with one set of rules for lists under 10 items and
 * another for larger lists. addNewMessages, addLocalNewMessage and addOlderMessages change the
 * list in place and send the matching notify calls.
 */
package net.evlania.shared_ui.inbox.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.EntryBlockedMessageInboxItemViewBinding
import net.evlania.shared_ui.databinding.EntryLoadingMessagesInboxItemViewBinding
import net.evlania.shared_ui.databinding.EntryReceiverInboxItemViewBinding
import net.evlania.shared_ui.databinding.EntrySenderInboxItemViewBinding
import net.evlania.shared_ui.databinding.EntrySendingMessageInboxItemViewBinding
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType.BLOCKED_MESSAGE_CELL
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType.FAILED_MESSAGE_CELL
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType.LOADING_MESSAGE_CELL
import net.evlania.shared_ui.inbox.fragments.chat.InboxChatFragment.Companion.ChatMessageType.SENDING_MESSAGE_CELL
import net.evlania.shared_ui.inbox.model.chatModel.ChatMessage
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatUtils
import net.evlania.shared_ui.utils.InboxDateUtils
import net.evlania.shared_ui.utils.makeLinks

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * adapterItems is the one backing list that every method reads by position and changes in place,
 * so callers holding the same list see those changes. updateNewMessagesScroll runs at the end of
 * each addNewMessages call. retryFailedMessageFn receives a failed message's text and its
 * createdTypedMessageDate. openTermsAndCondsFn runs when the link in a blocked cell is tapped.
 */
class InboxChatItemAdapter(
    var adapterItems: ArrayList<TypedChatMessageObject>,
    private val updateNewMessagesScroll: () -> Unit,
    private val retryFailedMessageFn: (String, String?) -> Unit,
    private val openTermsAndCondsFn: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in every onCreateViewHolder and used by the bind methods for string
     * lookups. RecyclerView creates a holder before it binds one, so this is initialised before
     * its first read.
     */
    lateinit var context: Context
    /**
     * These color ints are resolved from theme attributes in onCreateViewHolder. They stay 0 until
     * the first holder is created, and each later creation overwrites them.
     */
    private var senderBackground = 0
    private var receiverBackground = 0
    private var contentOnColor = 0
    private var contentSecondaryDarkSecondary = 0
    private var backgroundLightAccent = 0
    private var backgroundLightNegative = 0
    /**
     * Link color passed to makeLinks for both the retry link and the terms link. It is resolved
     * from R.attr.soothePrimaryColor.
     */
    private var cactusFlowerLinkColor = 0

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     * MESSAGE_SENDING_TYPE serves both sending and failed cells, and any unmatched id falls
     * through to the loading cell.
     */
    companion object {
        const val SENDER_MESSAGE_TYPE = 1
        const val RECEIVER_MESSAGE_TYPE = 2
        const val MESSAGE_SENDING_TYPE = 3
        const val MESSAGE_BLOCKED_TYPE = 4
        const val MESSAGE_LOADING_TYPE = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // One TypedValue is reused for every lookup. With resolveRefs true, data holds the
        // resolved value, and each value is copied into its field before the next lookup
        // overwrites it.
        val typedValue = TypedValue()
        var theme = parent.context.theme

        //---Setup colors for programmatic UI---//
        theme.resolveAttribute(R.attr.backgroundAccent, typedValue, true)
        senderBackground = typedValue.data

        theme.resolveAttribute(R.attr.backgroundSecondary_DarkSecondary, typedValue, true)
        receiverBackground = typedValue.data

        theme.resolveAttribute(R.attr.contentOnColor, typedValue, true)
        contentOnColor = typedValue.data

        theme.resolveAttribute(R.attr.contentSecondary_DarkSecondary, typedValue, true)
        contentSecondaryDarkSecondary = typedValue.data

        theme.resolveAttribute(R.attr.backgroundLightAccent, typedValue, true)
        backgroundLightAccent = typedValue.data

        theme.resolveAttribute(R.attr.backgroundLightNegative, typedValue, true)
        backgroundLightNegative = typedValue.data

        theme.resolveAttribute(R.attr.soothePrimaryColor, typedValue, true)
        cactusFlowerLinkColor = typedValue.data

        // getItemViewType only returns the five constants, so only MESSAGE_LOADING_TYPE reaches
        // the else branch. Each binding is inflated with attachToParent false, because
        // RecyclerView attaches the root itself.
        return when (viewType) {
            SENDER_MESSAGE_TYPE -> {
                SenderViewHolder(
                    EntrySenderInboxItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            RECEIVER_MESSAGE_TYPE -> {
                ReceiverViewHolder(
                    EntryReceiverInboxItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            MESSAGE_SENDING_TYPE -> {
                SendingMessageViewHolder(
                    EntrySendingMessageInboxItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            MESSAGE_BLOCKED_TYPE -> {
                BlockedMessageViewHolder(
                    EntryBlockedMessageInboxItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            else -> {
                LoadingMessageViewHolder(
                    EntryLoadingMessagesInboxItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. The final cast holds because
     * onCreateViewHolder creates only five holder classes and the other four are handled above.
     * SendingMessageViewHolder serves both sending and failed items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SendingMessageViewHolder) return setupLocalSendingMessageState(holder, position)
        if (holder is SenderViewHolder) return setupSenderMessageState(holder, position)
        if (holder is ReceiverViewHolder) return setupReceiverMessageState(holder, position)
        if (holder is LoadingMessageViewHolder) return setupLoadingIndicatorCellState(
            holder,
            position
        )
        setupBlockedMessageState(holder as BlockedMessageViewHolder, position)

    }

    /**
     * The when has no else and returns a value, so adding a ChatMessageType constant will not
     * compile until it gets a branch here. Failed and sending cells share one layout, and
     * setupLocalSendingMessageState tells them apart.
     */
    override fun getItemViewType(position: Int): Int {
        val typedChatMessageObject = adapterItems[position]
        return when (typedChatMessageObject.chatObjectType) {
            ChatMessageType.SENDER_MESSAGE_CELL -> SENDER_MESSAGE_TYPE
            ChatMessageType.RECEIVER_MESSAGE_CELL -> RECEIVER_MESSAGE_TYPE
            ChatMessageType.FAILED_MESSAGE_CELL, ChatMessageType.SENDING_MESSAGE_CELL -> MESSAGE_SENDING_TYPE
            ChatMessageType.BLOCKED_MESSAGE_CELL -> MESSAGE_BLOCKED_TYPE
            ChatMessageType.LOADING_MESSAGE_CELL -> MESSAGE_LOADING_TYPE
        }
    }

    /**
     * Styles a pending or failed local message. Failed items get the negative tint, a visible icon
     * and a retry link. Every other type reaching here gets the accent tint, no icon and the
     * sending text. The message text is set last, for both cases.
     */
    private fun setupLocalSendingMessageState(
        holder: SendingMessageViewHolder,
        position: Int
    ) {
        when (adapterItems[position].chatObjectType) {
            FAILED_MESSAGE_CELL -> {
                // Captured at bind time. The click handler finds the item by this local timestamp
                // rather than by the bound position, which may have shifted by the time of the
                // tap.
                val failedMessageDate = adapterItems[position].createdTypedMessageDate
                val message = adapterItems[position].chatMessage?.message.toString()
                with(holder.binding.chatRejectedMessage) {
                    backgroundTintList = ColorStateList.valueOf(backgroundLightNegative)
                }
                with(holder.binding.chatRejectedMessageIcon) { visibility = View.VISIBLE }
                holder.binding.chatRejectedSummary.text =
                    context.getString(R.string.inbox_chat_message_send_again)

                with(holder.binding.chatRejectedSummary) {
                    makeLinks(
                        this,
                        links = arrayOf(
                            Pair(
                                "Try again",
                                View.OnClickListener {
                                    // Looks the item up again by createdTypedMessageDate, so when
                                    // two items share that timestamp the first one is chosen. The
                                    // item is then marked SENDING, removed and reported removed
                                    // before the retry callback runs with the captured text and
                                    // timestamp.
                                    val positionIndex =
                                        this@InboxChatItemAdapter.adapterItems.indexOfFirst {
                                            it.createdTypedMessageDate == failedMessageDate
                                        }
                                    this@InboxChatItemAdapter.adapterItems[positionIndex].chatObjectType =
                                        SENDING_MESSAGE_CELL
                                    this@InboxChatItemAdapter.adapterItems.removeAt(positionIndex)
                                    notifyItemRemoved(positionIndex)
                                    retryFailedMessageFn(message, failedMessageDate)
                                }
                            )
                        ),
                        colorTextLabel = true, linkPlainTextColor = cactusFlowerLinkColor
                    )
                }
            }
            else -> {
                // getItemViewType only routes failed and sending types to this holder, so this
                // branch handles SENDING_MESSAGE_CELL. It resets the tint, icon and summary that a
                // recycled failed view may still carry.
                with(holder.binding.chatRejectedMessage) {
                    backgroundTintList = ColorStateList.valueOf(backgroundLightAccent)
                }
                with(holder.binding.chatRejectedMessageIcon) { visibility = View.GONE }
                holder.binding.chatRejectedSummary.text =
                    context.getString(R.string.inbox_chat_message_sending)
            }
        }

        // Set after the branch, for both states. A null chatMessage leaves the bubble empty.
        holder.binding.chatRejectedMessage.text =
            adapterItems[position].chatMessage?.message
    }

    /**
     * Shows the spinner only while chatMessagesRemaining is above 0: 25 shows it and 0 hides it.
     * InboxChatUtils.chatInfo and its chatMessagesRemaining must be set before this cell binds, or
     * the !! throws.
     */
    private fun setupLoadingIndicatorCellState(
        holder: LoadingMessageViewHolder,
        position: Int
    ) {
        holder.binding.chatLoadingMessagesIndicator.visibility =
            if (InboxChatUtils.chatInfo?.chatMessagesRemaining!! > 0) View.VISIBLE else View.GONE
    }

    /**
     * Own messages use the accent background with on-color text. Their date and time labels are
     * then decided by configMessageInfoBasedOnTimeStamp.
     */
    private fun setupSenderMessageState(holder: SenderViewHolder, position: Int) {
        holder.binding.chatSenderMessage.text =
            adapterItems[position].chatMessage?.message
        with(holder.binding.chatSenderMessage) { backgroundTintList = ColorStateList.valueOf(senderBackground) }
        with(holder.binding.chatSenderMessage) { setTextColor(contentOnColor) }
        return configMessageInfoBasedOnTimeStamp(holder, position)
    }

    /**
     * Fills a received message and then decides whether its avatar and sender name show. The name
     * starts hidden and is only revealed in chats with more than two participants. Small lists go
     * to setupSmallReceiverIdentifyConfig and larger lists compare with the previous item. Once
     * older loading is finished, positions 0 and 1 are decided again at the end.
     */
    private fun setupReceiverMessageState(holder: ReceiverViewHolder, position: Int) {
        val currentMessageObject = adapterItems[position].chatMessage
        // A missing chatInfo or participants list counts as a two-person chat, so names stay
        // hidden. Three participants make this true.
        val hasSeveralUsers = InboxChatUtils.chatInfo?.participants?.let { it.size > 2 }
            ?: false

        holder.binding.chatReceiverMessage.text = adapterItems[position].chatMessage?.message
        with(holder.binding.chatReceiverMessage) { backgroundTintList = ColorStateList.valueOf(receiverBackground) }
        with(holder.binding.chatReceiverMessage) { setTextColor(contentSecondaryDarkSecondary) }
        // Both branches apply the same 400 px target, circle crop and placeholder, so a member
        // without an avatar looks the same as one whose image failed to load. onlyScaleDown leaves
        // images smaller than 400 px at their own size.
        if (currentMessageObject?.avatar != null) {
            Picasso.get()
                .load(Uri.parse(currentMessageObject.avatar))
                .resize(400, 400)
                .onlyScaleDown()
                .placeholder(R.drawable.avatar_placeholder)
                .transform(CropCircleTransformation())
                .error(R.drawable.avatar_placeholder)
                .into(holder.binding.chatReceiverMessageAvatar)
        } else {
            Picasso.get()
                .load(R.drawable.avatar_placeholder)
                .resize(400, 400)
                .onlyScaleDown()
                .transform(CropCircleTransformation())
                .error(R.drawable.avatar_placeholder)
                .placeholder(R.drawable.avatar_placeholder)
                .into(holder.binding.chatReceiverMessageAvatar)
        }
        holder.binding.chatReceiverMessageMemberName.text = currentMessageObject?.name
        configMessageInfoBasedOnTimeStamp(holder, position)

        // Parsed from acceptedMessageDate only. The neighbour dates parsed below fall back to
        // createdTypedMessageDate.
        val messageCreationDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .parseDateTime(currentMessageObject?.acceptedMessageDate)
        // Hidden first so that a recycled view does not keep a name from its last bind. The
        // branches below turn it back on where needed.
        holder.binding.chatReceiverMessageMemberName.visibility =
            View.GONE

        // Lists under 10 items use the small rules. Larger lists treat position 1 as the first
        // message, and position 0 is only handled by the finished block at the end.
        if (adapterItems.size < 10) {
            setupSmallReceiverIdentifyConfig(
                holder.binding.chatReceiverMessageAvatar,
                holder.binding.chatReceiverMessageMemberName,
                position,
                hasSeveralUsers
            )
        } else when {
            // In a large list position 1 is the oldest message shown, so its avatar always shows.
            position == 1 -> {
                holder.binding.chatReceiverMessageAvatar.visibility = View.VISIBLE
                if (hasSeveralUsers) holder.binding.chatReceiverMessageMemberName.visibility =
                    View.VISIBLE
            }
            // The two conditions together cover positions 2 through the last index. Take three
            // messages from one sender. Those at 10:15:05 and 10:15:40 share a minute, so the
            // second hides its avatar. A third at 10:16:02 shows it again. A change of sender
            // always shows the avatar.
            position == adapterItems.size - 1 || position in 2 until adapterItems.size - 1 -> {
                val previousMessageCreationDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .parseDateTime(
                            adapterItems[position - 1].chatMessage?.acceptedMessageDate
                                ?: adapterItems[position - 1].createdTypedMessageDate
                        )

                // Both senderIds are read through a nullable chatMessage, so two items that both
                // lack a chatMessage count as the same sender.
                if (adapterItems[position].chatMessage?.senderId == adapterItems[position - 1].chatMessage?.senderId) {
                    holder.binding.chatReceiverMessageMemberName.visibility =
                        View.GONE
                    when (messagesWithinSameMinuteInDay(
                        messageCreationDate,
                        previousMessageCreationDate
                    )) {
                        true -> holder.binding.chatReceiverMessageAvatar.visibility =
                            View.GONE
                        else -> {
                            holder.binding.chatReceiverMessageAvatar.visibility =
                                View.VISIBLE
                            if (hasSeveralUsers) holder.binding.chatReceiverMessageMemberName.visibility =
                                View.VISIBLE
                        }
                    }
                } else {
                    holder.binding.chatReceiverMessageAvatar.visibility =
                        View.VISIBLE
                    if (hasSeveralUsers) holder.binding.chatReceiverMessageMemberName.visibility =
                        View.VISIBLE
                }

            }
        }

        // Runs after the branches above and overrides them for positions 0 and 1, because once
        // older messages are exhausted index 0 holds the oldest message. Here position 1 is
        // compared with index 0 by time alone, without the sender check.
        if (InboxChatFragment.olderMessagesLoadFinished) {
            when (position) {
                0 -> {
                    holder.binding.chatReceiverMessageAvatar.visibility =
                        View.VISIBLE
                    if (hasSeveralUsers) holder.binding.chatReceiverMessageMemberName.visibility =
                        View.VISIBLE
                }
                1 -> {
                    val previousMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(adapterItems[0].chatMessage?.acceptedMessageDate)

                    // The avatar is hidden only when both messages share the same minute on the
                    // same calendar day. For example, 09:30:10 and 09:30:50 on one day hide it.
                    when (messagesWithinSameMinuteInDay(
                        messageCreationDate,
                        previousMessageCreationDate
                    ) && !messagesInDifferentDay(
                        messageCreationDate,
                        previousMessageCreationDate
                    )) {
                        true -> holder.binding.chatReceiverMessageAvatar.visibility =
                            View.GONE
                        false -> {
                            holder.binding.chatReceiverMessageAvatar.visibility =
                                View.VISIBLE
                            if (hasSeveralUsers) holder.binding.chatReceiverMessageMemberName.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes makeLinks the "Terms & Conditions." label with a listener that calls
     * openTermsAndCondsFn. Blocked cells then share the timestamp logic with the other message
     * cells.
     */
    private fun setupBlockedMessageState(holder: BlockedMessageViewHolder, position: Int) {
        with(holder.binding.chatBlockedMessage) {
            makeLinks(
                this,
                links = arrayOf(
                    Pair(
                        "Terms & Conditions.",
                        View.OnClickListener {
                            openTermsAndCondsFn()
                        }
                    )
                ),
                colorTextLabel = true, linkPlainTextColor = cactusFlowerLinkColor
            )
        }

        return configMessageInfoBasedOnTimeStamp(holder, position)
    }

    /**
     * Decides the time and day-header labels for sender, receiver and blocked cells. Any other
     * holder gets null views, so every ?. update below is skipped. A message shows its time only
     * when the next message falls in a different minute, so a burst of messages shows one time, on
     * its last item. A day header shows on the first message and wherever the day differs from the
     * previous item's.
     */
    private fun configMessageInfoBasedOnTimeStamp(holder: RecyclerView.ViewHolder, position: Int) {
        val currentMessageObject = adapterItems[position].chatMessage
        val messageDate: TextView?
        val messageTime: TextView?
        when (holder) {
            is SenderViewHolder -> {
                messageDate = holder.binding.chatSenderMessageDate
                messageTime = holder.binding.chatSenderMessageTime
            }
            is ReceiverViewHolder -> {
                messageDate = holder.binding.chatReceiverMessageDate
                messageTime = holder.binding.chatReceiverMessageTime
            }
            is BlockedMessageViewHolder -> {
                messageDate = holder.binding.chatBlockedMessageDate
                messageTime = holder.binding.chatBlockedMessageTime
            }
            else -> {
                messageDate = null
                messageTime = null
            }
        }
        // Uses acceptedMessageDate when present and otherwise the item's createdTypedMessageDate.
        // Either value must match the pattern, which includes milliseconds and a numeric offset.
        val messageCreationDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .parseDateTime(
                currentMessageObject?.acceptedMessageDate
                    ?: adapterItems[position].createdTypedMessageDate
            )

        // Lists with fewer than 10 items use the small list configuration
        if (adapterItems.size < 10) {
            return setupSmallReceiverTimeStampConfig(
                messageDate,
                messageTime,
                currentMessageObject,
                position
            )
        }

        // Handle message time based on position
        if (isInitialOrOlderMessagesLoad) {
            when (position) {
                adapterItems.size - 1 -> {
                    messageTime?.visibility = View.VISIBLE
                    messageTime?.text =
                        InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                }

                in 1 until adapterItems.size - 1 -> {
                    // Suppose this message is at 14:02:10. If the next is at 14:02:45 they share a
                    // minute, so this time is hidden and only the next one shows. If the next is
                    // at 14:03:00, 14:02 stays visible here.
                    val nextMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[position + 1].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[position + 1].createdTypedMessageDate
                            )
                    when (messagesWithinSameMinuteInDay(
                        nextMessageCreationDate,
                        messageCreationDate
                    )) {
                        true -> messageTime?.visibility = View.GONE
                        else -> {
                            messageTime?.visibility = View.VISIBLE
                            messageTime?.text =
                                InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                        }
                    }
                }
            }
        } else {
            when (position) {
                adapterItems.size - 1 -> {
                    messageTime?.visibility = View.VISIBLE
                    messageTime?.text =
                        InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                }
                // Index 1, the second-to-last item and the items between them compare with the
                // next message.
                1, adapterItems.size - 2 -> {
                    val nextMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[position + 1].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[position + 1].createdTypedMessageDate
                            )
                    when (messagesWithinSameMinuteInDay(
                        nextMessageCreationDate,
                        messageCreationDate
                    )) {
                        true -> messageTime?.visibility = View.GONE
                        else -> {
                            messageTime?.visibility = View.VISIBLE
                            messageTime?.text =
                                InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                        }
                    }
                }
                in 2 until adapterItems.size - 2 -> {
                    val nextMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[position + 1].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[position + 1].createdTypedMessageDate
                            )

                    when (messagesWithinSameMinuteInDay(
                        nextMessageCreationDate,
                        messageCreationDate
                    )) {
                        true -> messageTime?.visibility = View.GONE
                        else -> {
                            messageTime?.visibility = View.VISIBLE
                            messageTime?.text =
                                InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                        }
                    }
                }

            }
        }

        // Handle message date based on position
        when (position) {
            // In a large list position 1 is the first message shown, so it always carries a day
            // header.
            1 -> {
                messageDate?.text = getDateHeader(messageCreationDate, context)
                messageDate?.visibility = View.VISIBLE
            }
            // Covers positions 2 to the last index. The header shows only when the calendar day
            // differs from the previous item's; for example, 23:58 followed by 00:03 starts a new
            // header.
            adapterItems.size - 1, in 2 until adapterItems.size - 1 -> {
                val previousMessageCreationDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .parseDateTime(
                            adapterItems[position - 1].chatMessage?.acceptedMessageDate
                                ?: adapterItems[position - 1].createdTypedMessageDate
                        )
                when (messagesInDifferentDay(messageCreationDate, previousMessageCreationDate)) {
                    true -> {
                        messageDate?.text = getDateHeader(messageCreationDate, context)
                        messageDate?.visibility = View.VISIBLE

                    }
                    else -> {
                        messageDate?.visibility = View.GONE
                    }
                }
            }
        }


        // Once older messages are exhausted, a leftover loading cell is dropped from the backing
        // list, so indexes 0 and 1 below are the two oldest messages. Position 0 then always gets
        // a day header and compares its time with index 1. Position 1 compares both its time and
        // its day with index 0.
        if (InboxChatFragment.olderMessagesLoadFinished) {
            (adapterItems[0]).let {
                if (it.chatObjectType == LOADING_MESSAGE_CELL)
                    adapterItems.removeAt(0)
            }
            when (position) {
                0 -> {
                    val nextMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[1].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[1].createdTypedMessageDate
                            )

                    when (messagesWithinSameMinuteInDay(
                        nextMessageCreationDate,
                        messageCreationDate
                    )) {
                        true -> messageTime?.visibility = View.GONE
                        false -> {
                            messageTime?.visibility = View.VISIBLE
                            messageTime?.text =
                                InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                        }
                    }

                    messageDate?.text = getDateHeader(messageCreationDate, context)
                    messageDate?.visibility = View.VISIBLE
                }
                1 -> {
                    val previousMessageCreationDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[0].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[0].createdTypedMessageDate
                            )

                    when (messagesWithinSameMinuteInDay(
                        messageCreationDate,
                        previousMessageCreationDate
                    )) {
                        true -> messageTime?.visibility = View.GONE
                        false -> {
                            messageTime?.visibility = View.VISIBLE
                            messageTime?.text =
                                InboxDateUtils.getShortFormatTime(messageCreationDate, context)
                        }
                    }

                    when (messagesInDifferentDay(messageCreationDate, previousMessageCreationDate)) {
                        true -> {
                            messageDate?.text = getDateHeader(messageCreationDate, context)
                            messageDate?.visibility = View.VISIBLE
                        }
                        false -> {
                            messageDate?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Avatar and name rules for lists under 10 items, where index 0 is a real message. The current
     * message parses only acceptedMessageDate; the previous one falls back to its local timestamp.
     */
    private fun setupSmallReceiverIdentifyConfig(
        avatar: ImageView, memberName: TextView, position: Int, hasSeveralUsers: Boolean
    ) {
        val currentMessageCreationDate =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .parseDateTime(adapterItems[position].chatMessage?.acceptedMessageDate)

        // Position 0 is the oldest message in a small list, so its avatar always shows. The
        // else-if covers every later position, and each one compares with the item before it.
        if (position == 0) {
            avatar.visibility = View.VISIBLE
            if (hasSeveralUsers) memberName.visibility = View.VISIBLE
        } else if (position == adapterItems.size - 1 || position in 1 until adapterItems.size - 1) {
            val previousMessageCreationDate =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .parseDateTime(
                        adapterItems[position - 1].chatMessage?.acceptedMessageDate
                            ?: adapterItems[position - 1].createdTypedMessageDate
                    )

            // The same sender within the same minute hides both avatar and name, as with 08:00:01
            // followed by 08:00:59. The same sender at 08:01:00 shows the avatar again, and a
            // different sender always shows it.
            if (adapterItems[position].chatMessage?.senderId == adapterItems[position - 1].chatMessage?.senderId) {
                memberName.visibility = View.GONE
                when (messagesWithinSameMinuteInDay(
                    currentMessageCreationDate,
                    previousMessageCreationDate
                )) {
                    true -> avatar.visibility = View.GONE
                    else -> {
                        avatar.visibility = View.VISIBLE
                        if (hasSeveralUsers) memberName.visibility = View.VISIBLE
                    }
                }
            } else {
                avatar.visibility = View.VISIBLE
                if (hasSeveralUsers) memberName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Time and day-header rules for small lists, where index 0 is a real message. The first item
     * always gets a header, and the last always gets a time. Items in between hide their time when
     * the next message shares their minute, and hide their header when the previous one shares
     * their day.
     */
    private fun setupSmallReceiverTimeStampConfig(
        messageDate: TextView?,
        messageTime: TextView?, currentMessageObject: ChatMessage?, position: Int
    ) {
        val currentMessageDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .parseDateTime(
                currentMessageObject?.acceptedMessageDate
                    ?: adapterItems[position].createdTypedMessageDate
            )

        when (position) {
            0 -> {
                messageDate?.text = getDateHeader(currentMessageDate, context)
                messageDate?.visibility = View.VISIBLE
                // In a one-item list adapterItems[1] throws, and the catch shows the time, so a
                // lone message always has its time. A failure to parse the next date also lands in
                // the catch.
                try {
                    val nextMessageDate =
                        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            .parseDateTime(
                                adapterItems[1].chatMessage?.acceptedMessageDate
                                    ?: adapterItems[1].createdTypedMessageDate
                            )

                    if (!messagesWithinSameMinuteInDay(nextMessageDate, currentMessageDate)) {
                        messageTime?.visibility = View.VISIBLE
                        messageTime?.text =
                            InboxDateUtils.getShortFormatTime(currentMessageDate, context)
                    } else messageTime?.visibility = View.GONE
                } catch (e: Exception) {
                    messageTime?.visibility = View.VISIBLE
                    messageTime?.text =
                        InboxDateUtils.getShortFormatTime(currentMessageDate, context)
                }
            }
            // This is checked before the middle range. With two items, position 1 lands here, so
            // the newer of the pair always shows its time.
            adapterItems.size - 1 -> {
                messageTime?.visibility = View.VISIBLE
                messageTime?.text =
                    InboxDateUtils.getShortFormatTime(currentMessageDate, context)
                val previousMessageDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .parseDateTime(
                            adapterItems[position - 1].chatMessage?.acceptedMessageDate
                                ?: adapterItems[position - 1].createdTypedMessageDate
                        )

                when (messagesInDifferentDay(currentMessageDate, previousMessageDate)) {
                    true -> {
                        messageDate?.text = getDateHeader(currentMessageDate, context)
                        messageDate?.visibility = View.VISIBLE
                    }
                    else -> messageDate?.visibility = View.GONE
                }
            }
            in 1 until adapterItems.size - 1 -> {
                val nextMessageDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .parseDateTime(
                            adapterItems[position + 1].chatMessage?.acceptedMessageDate
                                ?: adapterItems[position + 1].createdTypedMessageDate
                        )

                when (messagesWithinSameMinuteInDay(nextMessageDate, currentMessageDate)) {
                    true -> messageTime?.visibility = View.GONE
                    else -> {
                        messageTime?.visibility = View.VISIBLE
                        messageTime?.text =
                            InboxDateUtils.getShortFormatTime(currentMessageDate, context)
                    }
                }
                val previousMessageCreationDate =
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .parseDateTime(
                            adapterItems[position - 1].chatMessage?.acceptedMessageDate
                                ?: adapterItems[position - 1].createdTypedMessageDate
                        )

                when (messagesInDifferentDay(currentMessageDate, previousMessageCreationDate)) {
                    true -> {
                        messageDate?.text = getDateHeader(currentMessageDate, context)
                        messageDate?.visibility = View.VISIBLE
                    }
                    else -> messageDate?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the inbox_date_header format with the day-of-week and month names from InboxDateUtils
     * and the numeric day of the month.
     */
    private fun getDateHeader(dateTime: DateTime, context: Context): String {
        return context.getString(
            R.string.inbox_date_header,
            InboxDateUtils.getDayOfWeek(dateTime, context), //day of week
            InboxDateUtils.getMonthOfYear(dateTime, context), //month
            dateTime.dayOfMonth().get()
        )
    }

    /**
     * True when the year, the month or the day of month differs. Swapping the arguments does not
     * change the result, and 23:59 followed by 00:00 the next day gives true.
     */
    private fun messagesInDifferentDay(newestDate: DateTime, oldestDate: DateTime): Boolean {
        return newestDate.year != oldestDate.year ||
                (newestDate.year == oldestDate.year && newestDate.monthOfYear != oldestDate.monthOfYear) ||
                (newestDate.year == oldestDate.year && newestDate.monthOfYear == oldestDate.monthOfYear && newestDate.dayOfMonth != oldestDate.dayOfMonth)
    }

    /**
     * Compares calendar fields down to the minute and ignores seconds. So 10:15:00 and 10:15:59
     * match, while 10:15:59 and 10:16:00, one second apart, do not. Swapping the arguments does
     * not change the result.
     */
    private fun messagesWithinSameMinuteInDay(newestDate: DateTime, oldestDate: DateTime): Boolean {
        return oldestDate.year().get() == newestDate.year().get() &&
                oldestDate.monthOfYear().get() == newestDate.monthOfYear().get() &&
                oldestDate.dayOfYear().get() == newestDate.dayOfYear().get() &&
                oldestDate.hourOfDay().get() == newestDate.hourOfDay().get() &&
                oldestDate.minuteOfHour().get() == newestDate.minuteOfHour().get()
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * Each holder only exposes its view binding. The bind methods reach views through it, and
     * configMessageInfoBasedOnTimeStamp picks the date and time views by holder class.
     */
    inner class SenderViewHolder(val binding: EntrySenderInboxItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ReceiverViewHolder(val binding: EntryReceiverInboxItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SendingMessageViewHolder(val binding: EntrySendingMessageInboxItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BlockedMessageViewHolder(val binding: EntryBlockedMessageInboxItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LoadingMessageViewHolder(val binding: EntryLoadingMessagesInboxItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    @Synchronized
    fun addNewMessages(newMessages: ArrayList<TypedChatMessageObject>) {
        /**
         * Switches configMessageInfoBasedOnTimeStamp to its new-messages position table until the
         * next addOlderMessages call.
         */
        isInitialOrOlderMessagesLoad = false

        val iterator = adapterItems.iterator()
        while (iterator.hasNext()) {
            val adapterItem = iterator.next()
            when (adapterItem.chatObjectType) {
                BLOCKED_MESSAGE_CELL -> {
                    if (newMessages.size > 1 &&
                        adapterItem.chatMessage != null &&
                        adapterItem.chatMessage?.messageId == 0
                    ) {
                        // The index is read before iterator.remove, so notifyItemRemoved reports
                        // where the item was. Removing through the iterator keeps the loop valid
                        // while adapterItems shrinks.
                        val index = adapterItems.indexOf(adapterItem)
                        iterator.remove()
                        notifyItemRemoved(index)
                    }
                }
                SENDING_MESSAGE_CELL -> {
                    val index = adapterItems.indexOf(adapterItem)
                    iterator.remove()
                    notifyItemRemoved(index)
                }
                else -> {}
            }
        }

        /**
         * Measured after the removals above, so removed placeholders do not count towards the
         * 10-item threshold.
         */
        val previousListSize = adapterItems.size

        /**
         * 7 items plus 2 new stay under 10 and take this branch. 8 items plus 3 new reach 11 and
         * take the next branch. 12 items plus 1 new take the last branch.
         */
        if (previousListSize < 10 && (newMessages.size + previousListSize) < 10) {
            newMessages.forEachIndexed { index, item ->
                adapterItems.add(item)
                // Rebinding the previous last item lets it hide its time if the new message shares
                // its minute, because that label depends on the next neighbour.
                notifyItemChanged(adapterItems.lastIndex - 1)
                notifyItemInserted(adapterItems.lastIndex)
            }
        } else if (previousListSize < 10 && (previousListSize + newMessages.size) >= 10) {
            newMessages.forEachIndexed { index, item ->
                adapterItems.add(item)
                notifyItemChanged(adapterItems.lastIndex - 1)
                notifyItemInserted(adapterItems.lastIndex)
            }

            // Once older loading has finished, index 0 stays the oldest message.
            if (!InboxChatFragment.olderMessagesLoadFinished) {
                // Large-list rules expect the loading cell at index 0, so crossing the threshold
                // inserts one there. 8 items plus 3 new end as 12, with the loading cell first.
                adapterItems.add(
                    0,
                    TypedChatMessageObject(ChatMessageType.LOADING_MESSAGE_CELL)
                )
                notifyItemInserted(0)
            }
        } else if (newMessages.isNotEmpty()) {
            newMessages.forEachIndexed { index, item ->
                adapterItems.add(item)
                notifyItemChanged(adapterItems.lastIndex - 1)
                notifyItemInserted(adapterItems.lastIndex)
            }
        }

        /**
         * Runs on every call, even when no item was added.
         */
        updateNewMessagesScroll()
    }

    /**
     * Appends a locally created item with only an insert notification. The previous item is not
     * rebound, the scroll callback is not invoked, and the timestamp mode flag is left as it was.
     */
    fun addLocalNewMessage(typedMessage: TypedChatMessageObject) {
        adapterItems.add(typedMessage)
        notifyItemInserted(adapterItems.lastIndex)
    }

    /**
     * Starts true. addNewMessages sets it false and addOlderMessages sets it true.
     * configMessageInfoBasedOnTimeStamp reads it to choose its position table.
     */
    private var isInitialOrOlderMessagesLoad = true

    /**
     * Inserts a page of older messages below index 0, or drops the loading cell when loading is
     * finished and the page is empty. adapterItems needs at least two items, since index 1 and
     * index 0 are read. The shifted item is added to the caller's oldMessages list.
     */
    fun addOlderMessages(
        oldMessages: ArrayList<TypedChatMessageObject>,
        olderMessagesFinished: Boolean
    ) {
        isInitialOrOlderMessagesLoad = true

        when {
            !olderMessagesFinished || oldMessages.isNotEmpty() -> {
                // The item at index 1 is taken out and placed first in the batch, so it is
                // reinserted after all the older messages and rebound with its new neighbour. Each
                // insert goes to index 1, which reverses the batch. With X at index 1 and
                // oldMessages [A, B], the list becomes loading cell, B, A, X, so oldMessages is
                // read as newest first.
                val itemToShiftDown = adapterItems.removeAt(1)
                notifyItemRemoved(1)
                oldMessages.add(0, itemToShiftDown)
                oldMessages.forEachIndexed { _, item ->
                    adapterItems.add(1, item)
                    notifyItemInserted(1)
                }
                // When the chat reports 0 messages remaining, the loading cell at index 0 is
                // removed in the same call. A null chatInfo or a null count leaves it in place.
                InboxChatUtils.chatInfo?.let { chatInfo ->
                    chatInfo.chatMessagesRemaining?.let { remainingMessages ->
                        if (remainingMessages == 0) with(adapterItems[0]) {
                            if (this.chatObjectType == LOADING_MESSAGE_CELL) {
                                adapterItems.removeAt(0)
                                notifyItemRemoved(0)
                            }
                        }
                    }
                }
            }
            else -> {
                // Loading is finished and the page is empty, so only the loading cell is removed,
                // if index 0 holds one.
                when (adapterItems[0].chatObjectType) {
                    LOADING_MESSAGE_CELL -> {
                        adapterItems.removeAt(0)
                        notifyItemRemoved(0)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns the same count as getItemCount.
     */
    fun getListOfItemsSize(): Int = adapterItems.size

}
