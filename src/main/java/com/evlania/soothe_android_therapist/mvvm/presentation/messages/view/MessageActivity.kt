/*
 * Shows one message handed over through the intent and, when it is still unread, closes it through
 * the view model before leaving. onCreate inflates the binding, builds the view model and then
 * calls setupLogic, which fills the views. Both the close button and back presses go through
 * onBackPressed, which either finishes at once or runs closeMessage; that call shows a progress
 * dialog and observes the view model's response, finishing on success or failure.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.messages.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentMessageBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.model.MessageData
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.viewmodel.MessagesViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.utils.CustomTripleTuple
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.Util

class MessageActivity: BaseActivity() {

    private var messageData: MessageData? = null
    lateinit var messagesViewModel: MessagesViewModel
    lateinit var binding: FragmentMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        messagesViewModel = ViewModelProvider(this, ViewModelsFactory(applicationContext)).get(
            MessagesViewModel::class.java)
        setupLogic()
    }

    fun setupLogic() {
        // With no extra under this key, messageData stays null, leaving the text views empty and
        // the date hidden.
        messageData = intent.getParcelableExtra("Message")
        binding.textviewMessageSubject.text = messageData?.subject
        binding.textviewMessageBody.text = messageData?.body
        binding.textviewMessageBody.movementMethod = LinkMovementMethod.getInstance()

        // The == true test treats a null message, a null date and an empty date alike, so all
        // three hide the date row.
        if (messageData?.createdAt?.isNotEmpty() == true) {
            binding.textviewMessageDate.visibility = View.VISIBLE
            binding.textviewMessageDate.text = Util.getFormattedDate(messageData?.createdAt)
        } else {
            binding.textviewMessageDate.visibility = View.GONE
        }
        binding.imagebuttonMessageClosemessage.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // False only for a non-null unread message; a null message or a read one finishes straight
        // away.
        if (messageData?.read == false) {
            closeMessage()
        } else {
            finish()
        }
    }

    private fun closeMessage() {
        showProgressDialog(null)
        // The !! holds here because onBackPressed only calls this when messageData is non-null.
        messagesViewModel.closeMessage(messageData?.id!!)
        messagesViewModel.getMessagesResponse().observe(this, closeMessageObs)
    }

    private val closeMessageObs = Observer<CustomTripleTuple<Any>> {
        // The dialog is dismissed on every emission, but only SUCCESS or FAILURE finishes the
        // activity, so the screen closes whatever the request's outcome.
        dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                finish()
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                finish()
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        AppTracking.Messages.messagesRead("R.layout.fragment_message")
    }

}
