/*
 * Displays messages with a subject, a body and a read or unread icon, and opens MessageActivity
 * when a row is tapped. The click listener is set again on every bind, so a recycled row drops its
 * old listener and launches with the message it currently shows. The tapped MessageData travels as
 * an intent extra under MESSAGE_KEY, and MessageActivity must read it with the same key. The list
 * itself may be null, and getItemCount then reports zero.
 */
package com.evlania.soothe_android_therapist.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.databinding.ViewEntryMessagesBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.model.MessageData
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.view.MessageActivity

class MessageStatusAdapter(private val mContext: Context, private val mMessageDataArrayList: ArrayList<MessageData>?)
    : RecyclerView.Adapter<MessageStatusAdapter.ViewHolder>() {

    companion object {
        /**
         * Extra key under which the tapped MessageData is handed to MessageActivity.
         */
        const val MESSAGE_KEY = "Message"
    }

    // We inflate the view here for the first time
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val listItem = ViewEntryMessagesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(listItem)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItemCount returns zero for a null list, so RecyclerView has no position to bind in
        // that case.
        if (mMessageDataArrayList!!.size < 1) return

        val mData = mMessageDataArrayList[position]
        holder.mSubject.text = mData.subject
        holder.mBody.text = mData.body
        holder.mStatus.setImageResource(if (mData.read) R.drawable.icon_message_read else R.drawable.icon_message_notread)

        // mData is captured on each bind, so the intent carries the message now shown in this row.
        holder.mMessageConstraintLayout.setOnClickListener {
            val intent = Intent(mContext, MessageActivity::class.java)
            intent.putExtra(MESSAGE_KEY, mData)
            mContext.startActivity(intent)
        }
    }

    fun addToData(newData: ArrayList<MessageData>?){
        // A null list silently drops the new data, while a null newData throws
        // NullPointerException.
        mMessageDataArrayList?.addAll(newData!!)
    }

    override fun getItemCount(): Int {
        return mMessageDataArrayList?.size ?: 0
    }

    /**
     * Declared nested rather than inner, so the holder keeps no reference to the adapter.
     */
    class ViewHolder(binding: ViewEntryMessagesBinding) : RecyclerView.ViewHolder(binding.root) {

        var mMessageConstraintLayout: ConstraintLayout
        var mSubject: TextView
        var mStatus: ImageView
        var mBody: TextView

        init {
            mMessageConstraintLayout = binding.constraintlayoutMsgadapterParent
            mSubject = binding.textviewMsgadapterSubject
            mStatus = binding.imageviewMsgadapterStatus
            mBody = binding.textviewMsgadapterBody
        }
    }
}
