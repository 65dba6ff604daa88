/*
 * Lists group chat participants as member rows with a name and a round avatar. A tap passes the
 * participant to the caller's selectMemberFn; the adapter keeps no selection itself.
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
import net.evlania.shared_ui.inbox.model.chatModel.ChatParticipant

/**
 * The members of a group chat that can be reported; a tap picks that member.
 */
class ReportIssueGroupMembersAdapter(
    private val participants: ArrayList<ChatParticipant>,
    private val selectMemberFn: (ChatParticipant) -> Unit
) : RecyclerView.Adapter<ReportIssueGroupMembersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        EntryInboxMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is non-null and positions run from 0 to size minus 1, so 3 participants bind
        // positions 0, 1 and 2.
        val participant = participants[position]
        holder.binding.inboxMemberName.text = participant.name
        // A missing avatar loads null and shows the placeholder, which also stands in when loading
        // fails.
        Picasso.get()
            .load(if (participant.avatar.isNullOrEmpty()) null else Uri.parse(participant.avatar))
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
            .transform(CropCircleTransformation())
            .into(holder.binding.inboxMemberAvatar)
        // Replaced on each bind, so a recycled row reports the participant it now shows.
        holder.binding.root.setOnClickListener { selectMemberFn(participant) }
    }

    override fun getItemCount(): Int = participants.size

    inner class ViewHolder(val binding: EntryInboxMemberBinding) :
        RecyclerView.ViewHolder(binding.root)
}
