/*
 * Loads the inbox chat list page by page through an activity-scoped view model and shows it in a
 * RecyclerView, with empty and failure states. Paging state lives in the companion object, so
 * every instance shares it, and each full reload resets it. One observer handles every response: a
 * page-1 result rebuilds the list through updateUI, while a later page is appended to the existing
 * adapter. Each response also updates the chat list and unread count held in InboxLandingFragment.
 * After a full render, a pending deep-linked chat is opened once.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.inbox.InboxChatListAdapter
import com.evlania.soothe_android_therapist.databinding.FragmentInboxMessagesListBinding
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.InboxLocalUtils
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.TypedChatListObject
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import kotlin.reflect.KFunction

class InboxChatListFragment : BaseFragment() {

    companion object {
        /**
         * The callback is kept in the companion rather than in the instance, so every instance
         * uses whichever callback was passed most recently.
         */
        fun newInstance(openCreatedChatFn: KFunction<Unit>): InboxChatListFragment {
            this.openCreatedChatFn = openCreatedChatFn
            return InboxChatListFragment()
        }

        enum class ChatListObjectType {
            LOADING_TYPE,
            CHAT_DATA_TYPE
        }

        /**
         * The next page to request. It is reset to 1 on full reloads; after a full first page it
         * becomes 2.
         */
        var mPageNum = 1
        /**
         * Set once a page returns fewer than 10 chats, which stops scroll-triggered loads until
         * the next reset.
         */
        var mIsLastPage = false
        /**
         * Blocks duplicate scroll requests while one is in flight, and tells the observer to
         * append the page instead of rebuilding the list.
         */
        var mIsPaginationLoad = false

        private var openCreatedChatFn: KFunction<Unit>? = null
    }

    lateinit var mBinding: FragmentInboxMessagesListBinding
    lateinit var mInboxChatViewModel: InboxChatViewModel

    lateinit var mListLayoutManager: LinearLayoutManager
    lateinit var mChatListAdapter: InboxChatListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_inbox_messages_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentInboxMessagesListBinding.bind(view)

        // Scoped to the activity, so the view model and its LiveData are shared with other
        // fragments of that activity and outlive this fragment's view.
        mInboxChatViewModel =
            ViewModelProvider(requireActivity(),
                ViewModelsFactory(requireActivity()))[InboxChatViewModel::class.java]

        fetchChatList()

        (requireActivity() as NavigationActivity).mInboxUpdateTrigger.observe(viewLifecycleOwner) {
            // A true trigger reloads from page 1, but not while a deep-linked chat is still
            // waiting to be opened.
            if (it && InboxLocalUtils.deeplinkChatId == null) {
                mPageNum = 1
                mIsLastPage = false
                mIsPaginationLoad = false

                fetchChatList()
            }
        }

        mBinding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Load the next page once the last visible item is within 4 of the end
                val totalItemCount = mListLayoutManager.itemCount
                // With 25 items and the last visible position at 21, 21 + 4 >= 25 is true, so the
                // next page is requested. The trailing loading row counts as an item.
                val endHasBeenReached =
                    (mListLayoutManager.findLastVisibleItemPosition() + 4) >= totalItemCount

                if ((totalItemCount > 0) && endHasBeenReached && !mIsLastPage && !mIsPaginationLoad) {
                    mIsPaginationLoad = true

                    mInboxChatViewModel.fetchChatMessagesList(mPageNum)
                    // Passing the same observer with the same owner again is ignored by LiveData,
                    // so repeated calls do not stack observers.
                    mInboxChatViewModel.getChatListResponse().observe(viewLifecycleOwner, mChatMessagesListObs)
                }
            }
        })
    }

    /**
     * Picks one of three states: a failure view with a retry action, the empty label, or a freshly
     * built list.
     */
    private fun updateUI(
        failedToLoadData: Boolean,
        chatItemList: ArrayList<TypedChatListObject>
    ): Unit = run {
        when {
            failedToLoadData -> {
                mBinding.messagesFailureContainer.visibility = View.VISIBLE
                mBinding.messagesList.visibility = View.GONE
                mBinding.messagesFailureAction.setOnClickListener {
                    ViewUtils.showProgressDialog()

                    // A retry of a later page keeps the append path, while a retry of page 1 goes
                    // through the full-render path.
                    mIsPaginationLoad = mPageNum != 1
                    mInboxChatViewModel.fetchChatMessagesList(mPageNum)
                    mInboxChatViewModel.getChatListResponse().observe(viewLifecycleOwner, mChatMessagesListObs)
                }
            }
            chatItemList.isEmpty() -> {
                mBinding.messagesFailureContainer.visibility = View.GONE
                mBinding.noMessagesLabel.visibility = View.VISIBLE
                mBinding.messagesList.visibility = View.GONE
            }
            else -> {
                mBinding.messagesFailureContainer.visibility = View.GONE
                mBinding.noMessagesLabel.visibility = View.GONE
                mBinding.messagesList.visibility = View.VISIBLE

                // Each full render creates a new layout manager and adapter, which replaces
                // whatever the list showed before.
                mListLayoutManager = LinearLayoutManager(context)
                mBinding.messagesList.layoutManager = mListLayoutManager

                mChatListAdapter = InboxChatListAdapter(
                    chatItemList,
                    openCreatedChatFn
                )
                mBinding.messagesList.adapter = mChatListAdapter
            }
        }

        // The pending chat is opened after rendering and then cleared, so later refreshes do not
        // open it again. The cast requires the callback to take one Int, and -1 is passed if the
        // id is gone.
        if (InboxLocalUtils.deeplinkChatId != null) {
            openCreatedChatFn?.let {
                @Suppress("UNCHECKED_CAST")
                (it as (Int) -> Unit).invoke(InboxLocalUtils.deeplinkChatId ?: -1)
            }
            InboxLocalUtils.clearDirectNavigationParameters()
        }
    }

    /**
     * Resets paging and the shared landing-screen data before requesting page 1, so stale chats
     * and unread counts are not carried into the reload.
     */
    private fun fetchChatList(): Unit = run {
        ViewUtils.showProgressDialog()

        mIsLastPage = false
        mIsPaginationLoad = false
        mPageNum = 1
        InboxLandingFragment.mChatList?.clear()
        InboxLandingFragment.mUnreadChats = 0

        mInboxChatViewModel.fetchChatMessagesList(mPageNum)
        mInboxChatViewModel.getChatListResponse().observe(viewLifecycleOwner, mChatMessagesListObs)
    }

    /**
     * Handles every chat-list response. Only a response arriving while mIsPaginationLoad is set
     * and mPageNum is past 1 counts as an appended page.
     */
    private val mChatMessagesListObs = Observer<ServiceResponse<Any>> {
        val (status, data) = it

        ViewUtils.dismissProgressDialog()

        when (status) {
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                if (mIsPaginationLoad && mPageNum != 1) {
                    val response = data as ChatListResponse
                    // A page size of 10 is assumed. For example, a page of 7 chats marks the end
                    // and resets mPageNum to 1, while a page of 10 advances it by one.
                    if(response.chatList.size < 10) {
                        mIsLastPage = true
                        mPageNum = 1
                    } else {
                        ++mPageNum
                    }

                    val newChatItemList = arrayListOf<TypedChatListObject>()
                    response.chatList.forEach { item ->
                        newChatItemList.add(
                            TypedChatListObject(
                                GlobalConstants.ChatListObjectType.CHAT_DATA_TYPE,
                                item
                            )
                        )
                    }
                    mChatListAdapter.updateChatListItems(newChatItemList)
                    mBinding.messagesFailureContainer.visibility = View.GONE
                    mBinding.messagesList.visibility = View.VISIBLE

                    // The unread count and the chat list accumulate across pages, and the view
                    // model's message counter is then recomputed from the whole list.
                    InboxLandingFragment.mUnreadChats += mInboxChatViewModel.getUnreadChatCount(response.chatList)
                    InboxLandingFragment.mChatList?.addAll(response.chatList)

                    mInboxChatViewModel.updateMessagesCounter(InboxLandingFragment.mChatList ?: arrayListOf())
                } else {
                    val response = (data as ChatListResponse)
                    val chatItemList = arrayListOf<TypedChatListObject>()
                    response.chatList.forEach { item ->
                        chatItemList.add(
                            TypedChatListObject(
                                GlobalConstants.ChatListObjectType.CHAT_DATA_TYPE,
                                item
                            )
                        )
                    }
                    // A full first page gets a trailing loading row as a placeholder for more
                    // data. A shorter first page is treated as the whole inbox.
                    if (chatItemList.size >= 10) {
                        chatItemList.add(
                            TypedChatListObject(
                                GlobalConstants.ChatListObjectType.LOADING_TYPE,
                                null
                            )
                        )
                    } else {
                        mIsLastPage = true
                        mPageNum = 1
                    }

                    updateUI(false, chatItemList)

                    // This runs after any reset above. A short first page therefore leaves
                    // mPageNum at 2, but mIsLastPage still blocks paging. A full first page moves
                    // it from 1 to 2.
                    ++mPageNum
                    InboxLandingFragment.mUnreadChats = mInboxChatViewModel.getUnreadChatCount(response.chatList)
                    // Replaces the shared list with this response's list instead of adding to it,
                    // which starts a new accumulation for later pages.
                    InboxLandingFragment.mChatList = response.chatList

                    mInboxChatViewModel.updateMessagesCounter(InboxLandingFragment.mChatList ?: arrayListOf())
                }
            }
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                updateUI(true, arrayListOf())
            }
            else -> {
            }
        }

        // Analytics are sent only while the tab at index 0 is selected.
        if(InboxLandingFragment.mContentTabSelected == 0) {
            InboxLandingFragment.sendMessagesListAnalytics()
        }

        // Cleared after every response, failures included, so the next scroll or retry can issue a
        // new request.
        mIsPaginationLoad = false
    }
}
