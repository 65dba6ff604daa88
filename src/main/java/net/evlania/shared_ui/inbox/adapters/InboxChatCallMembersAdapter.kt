/*
 * Shows phone-bridge participants as member rows with a name and a circular avatar. A tap passes
 * that participant to InboxChatUtils.createPhoneBridgeFn. A null list is treated as empty
 * throughout.
 */
package net.evlania.shared_ui.inbox.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import net.evlania.shared_ui.R
import net.evlania.shared_ui.databinding.EntryInboxMemberBinding
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.utils.InboxChatUtils

/**
 * The members a group chat can call through the phone bridge; a tap calls that member.
 */
class InboxChatCallMembersAdapter(
    private val members: ArrayList<PhoneBridgeParticipantInfo>?
) : RecyclerView.Adapter<InboxChatCallMembersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        EntryInboxMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list, getItemCount is 0; the elvis return only keeps that case from
        // throwing.
        val member = members?.get(position) ?: return
        holder.binding.inboxMemberName.text = member.name
        // A null or empty avatar loads null, which shows the placeholder. A URL that fails to load
        // falls back to the same drawable.
        Picasso.get()
            .load(if (member.avatar.isNullOrEmpty()) null else Uri.parse(member.avatar))
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
            .transform(CropCircleTransformation())
            .into(holder.binding.inboxMemberAvatar)
        // Set on every bind because rows are recycled; the lambda captures this position's member,
        // never a previous one.
        holder.binding.root.setOnClickListener { InboxChatUtils.createPhoneBridgeFn(member) }
    }

    override fun getItemCount(): Int = members?.size ?: 0

    inner class ViewHolder(val binding: EntryInboxMemberBinding) :
        RecyclerView.ViewHolder(binding.root)
}
