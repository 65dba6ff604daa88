/*
 * Binds each row from the caller's list of announcements, which the adapter keeps by reference
 * rather than copying, so the read flag it sets on a tap stays on the caller's item as well.
 */
package com.evlania.soothe_android_therapist.adapters.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.databinding.AnnouncementsEntryBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.AnnouncementData

/**
 * The announcements, newest first as the server sends them, unread ones marked. A tap hands the
 * announcement on (which marks it read on the server and opens it), then shows it as read.
 */
class AnnouncementMessagesAdapter(
    private val announcements: ArrayList<AnnouncementData>,
    private val openAnnouncementFn: (AnnouncementData?) -> Unit
) : RecyclerView.Adapter<AnnouncementMessagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AnnouncementsEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val announcement = announcements[position]
        holder.binding.announcementTitle.text = announcement.subject
        holder.binding.announcementMessage.text = announcement.body
        // Keeps only the text before the first 'T', so a value like "YYYY-MM-DDThh:mm:ss" shows as
        // "YYYY-MM-DD"; a value with no 'T' shows whole.
        holder.binding.announcementDate.text = announcement.createdAt.substringBefore('T')
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up alike.
        holder.binding.announcementNewMessageIndicator.visibility =
            if (announcement.read) View.INVISIBLE else View.VISIBLE
        // The callback runs before the flag changes; rebinding just this row then hides its dot.
        holder.binding.announcementContainer.setOnClickListener {
            openAnnouncementFn(announcement)
            announcement.read = true
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = announcements.size

    inner class ViewHolder(val binding: AnnouncementsEntryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
