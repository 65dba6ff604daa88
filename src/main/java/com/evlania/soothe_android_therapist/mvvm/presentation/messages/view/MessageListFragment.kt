/*
 * Shows a list of messages in a RecyclerView, loaded through an activity-scoped MessagesViewModel.
 * onViewCreated binds the view, obtains the view model and sets the list's layout, and every
 * onResume then starts a new request and observes its result. The binding lives only between
 * onViewCreated and onDestroyView, so view access goes through safe calls. A successful result
 * replaces the adapter and toggles two empty-list hints, while other statuses only dismiss the
 * progress dialog.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.messages.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.MessageStatusAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentMessageListBinding
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.model.MessageData
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.messages.viewmodel.MessagesViewModel
import com.evlania.soothe_android_therapist.utility.GlobalConstants

class MessageListFragment : BaseFragment() {
    private lateinit var mMessageViewModel: MessagesViewModel

    var binding: FragmentMessageListBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(): MessageListFragment {
            return MessageListFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        loadMessages()

        // Reported on every resume, so returning to the screen is counted again.
        AppTracking.Messages.messagesListView("R.layout.fragment_message_list")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMessageListBinding.bind(view)
        // Scoped to the activity, so fragments of the same activity that ask for MessagesViewModel
        // get this instance and share its LiveData.
        mMessageViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelsFactory(requireActivity())
            ).get(MessagesViewModel::class.java)

        setupLogic()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the view after it is gone; callbacks
        // arriving later see null and skip their updates.
        binding = null
        super.onDestroyView()
    }

    fun setupLogic() {
        setLayoutManager(binding?.recyclerviewMessagelistList)
    }

    private fun setLayoutManager(mRecyclerView: RecyclerView?) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        // The non-null assertion relies on binding having been set in onViewCreated before
        // setupLogic runs.
        mRecyclerView!!.layoutManager = linearLayoutManager
        mRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun loadMessages() {
        // Skips showing another dialog if one is already open.
        if (!this.isDialogShowing()) {
            this.showProgressDialog()
        }

        // Must run before getMessagesResponse: getMessages may swap in a new LiveData, and reading
        // it first would attach the observer to an old instance that never receives this result.
        mMessageViewModel.getMessages()
        mMessageViewModel.getMessagesResponse().observe(
            this,
            Observer {
                // Dismissed for every status, including failure, which otherwise leaves the list
                // as it was.
                this.dismissProgressDialog()
                when (it.status) {
                    GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                        val response = it.response as ArrayList<MessageData>?
                        val adapter = MessageStatusAdapter(mContext, response)
                        // A fresh adapter is built for each result, so each load fully replaces
                        // the shown rows; if the response is null, isEmpty() == true is false and
                        // both hints stay hidden.
                        binding?.recyclerviewMessagelistList?.adapter = adapter

                        // Both hints are shown only when the loaded list is empty
                        binding?.textviewMessagelistNonewmessages?.visibility = if (response?.isEmpty() == true) View.VISIBLE else View.GONE
                        binding?.textviewMessagelistCheckbackmsg?.visibility = if (response?.isEmpty() == true) View.VISIBLE else View.GONE
                    }
                    else -> {
                    }
                }
            }
        )
    }
}
