/*
 * Shows a paginated list of past clients that can be sorted by a shared sort value or filtered by
 * typed search text, and gives each client a menu for appointment history, preferences, blocking
 * and unblocking, and opening a chat. Requests go to an activity-scoped ClientListViewModel, and
 * the results come back through LiveData observers that update PastClientListAdapter and the page
 * counters. For each sort type the view model keeps a cached list, so switching sort or clearing
 * the search can redraw without a network call. Search text goes through RxBus with a 500 ms
 * debounce before a search request is made. The fragment also serves as the chat event interface
 * for chats it opens, and it sends their messages one at a time from a queue.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evlania.soothe_android_therapist.R
import com.evlania.soothe_android_therapist.adapters.pastClients.PastClientListAdapter
import com.evlania.soothe_android_therapist.analytics.AppTracking
import com.evlania.soothe_android_therapist.databinding.FragmentClientsListBinding
import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.main.NavigationActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseActivity
import com.evlania.soothe_android_therapist.mvvm.presentation.baseclasses.view.BaseFragment
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.ViewModelsFactory
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatListItemResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ChatSendMessageResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ParticipantIdsArray
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.model.ReportIssueResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.inbox.viewmodel.InboxChatViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReason
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReasonsResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.ClientListResponse
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.PastClient
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.TypedPastClient
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.viewmodel.ClientListViewModel
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.utility.CLog
import com.evlania.soothe_android_therapist.utility.CustomBannerCreator
import com.evlania.soothe_android_therapist.utility.GlobalConstants
import com.evlania.soothe_android_therapist.utility.ViewUtils
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBus
import com.evlania.soothe_android_therapist.utility.rxEventBus.RxBusEventType

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import net.evlania.shared_ui.inbox.callbacks.InboxChatEventInterface
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReason
import net.evlania.shared_ui.inbox.model.chatModel.ChatReportReasonResponse
import net.evlania.shared_ui.inbox.model.chatModel.PhoneBridgeParticipantInfo
import net.evlania.shared_ui.inbox.model.chatModel.TypedChatMessageObject
import net.evlania.shared_ui.utils.InboxChatController
import net.evlania.shared_ui.utils.InboxChatUtils

class ClientListLandingFragment : BaseFragment(), InboxChatEventInterface {

    /**
     * Passed as the source name to every AppTracking call in this class.
     */
    val TAG = ClientListLandingFragment::class.java.name
    private lateinit var mClientListViewModel: ClientListViewModel
    var binding: FragmentClientsListBinding? = null
    private var mPastClientListAdapter: PastClientListAdapter? = null
    lateinit var disposables: CompositeDisposable
    /**
     * Holds "recent" or "name", the two values the code compares against; the first page fetched
     * in onViewCreated uses "recent".
     */
    private var mSortType = "recent"
    /**
     * Next page to request for the sorted listing. It is incremented after a full page, reset to 1
     * when a short page ends pagination, and restored from the cache when cached rows are shown.
     */
    private var mSortByPageNum = 1
    /**
     * Next page to request for the search listing. It follows the same rules as mSortByPageNum but
     * is never cached.
     */
    private var mSearchBoxPageNum = 1
    /**
     * Set while a page request is pending so the scroll listener cannot start a second one. Both
     * list observers clear it on success and on failure.
     */
    private var mIsFetchingPages = false
    /**
     * Set true when fetching the "recent" sort fails, and cleared on success or when the retry
     * button is tapped.
     */
    private var mFetchRecentClientsFailed = false
    /**
     * Set true when fetching the "name" sort fails, and cleared on success or when the retry
     * button is tapped.
     */
    private var mFetchNamedClientsFailed = false
    /**
     * Chooses which request paging and retry use: "sort_by_type" or "search_box_type". Until
     * onViewCreated sets it, fetchClientsListByFilters does nothing.
     */
    private var mSearchType = ""
    /**
     * Page size reported by the last list response. It is 0 before any response arrives, so a
     * cache check made earlier treats no cached list as short.
     */
    private var mPageSize = 0
    /**
     * While true, the next full page gets one LOADING_TYPE row appended as a footer; it is cleared
     * once that row has been added.
     */
    private var mIsInitialLoad = true
    /**
     * Set when a response returns fewer rows than a page, which stops the scroll listener from
     * asking for more.
     */
    private var mPaginationEnded = false
    /**
     * Filled by mLoadReportReasonsObs and handed to the chat when openInbox creates it. It stays
     * empty if the fetch fails.
     */
    private var mReportReasonsList = ArrayList<ChatReportReason>()
    /**
     * Filled by mLoadBlockingReasonsObs and passed to the block screen. It stays empty if the
     * fetch fails.
     */
    private var mBlockingReasons = ArrayList<BlockingReason>()
    /**
     * True while the head of mSendingMessagesQueue has been sent and its response has not yet
     * arrived.
     */
    private var mQueueActive = false
    /**
     * Messages waiting to be sent. The head stays in the list until its send response is handled.
     */
    private val mSendingMessagesQueue = ArrayList<TypedChatMessageObject>()
    /**
     * The block and unblock observers receive only a status, so these fields remember which client
     * and name the last action targeted.
     */
    private var blockedClientId = -1
    private var blockedClientName = "Client"
    private var blockedReason = ""
    private lateinit var mInboxViewModel: InboxChatViewModel

    companion object {
        /**
         * Static, so every instance of this fragment observes the same LiveData: whichever one
         * newInstance was last given.
         */
        private var updatedSortType: MutableLiveData<String> = MutableLiveData()
        fun getUpdatedSortType(): MutableLiveData<String> {
            return updatedSortType
        }

        fun setUpdatedSortType(data: MutableLiveData<String>) {
            updatedSortType = data
        }

        /**
         * Stores the caller's LiveData before building the fragment, so values posted to it
         * elsewhere change this list's sort.
         */
        fun newInstance(sortTypeData: MutableLiveData<String>): ClientListLandingFragment {
            setUpdatedSortType(sortTypeData)
            return ClientListLandingFragment()
        }

        /**
         * Tags adapter rows as either a real client or the loading footer appended to a full first
         * page.
         */
        enum class PastClientListType {
            PAST_CLIENT_TYPE, LOADING_TYPE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_clients_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentClientsListBinding.bind(view)
        // A new container is made on each view creation; bus subscriptions are added to it in
        // onSubscribe and disposed in onDestroyView.
        disposables = CompositeDisposable()

        // Both view models are scoped to the activity, so their cached lists outlive this view.
        mClientListViewModel = ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity())
        )[ClientListViewModel::class.java]

        mInboxViewModel = ViewModelProvider(
            requireActivity(), ViewModelsFactory(requireActivity())
        )[InboxChatViewModel::class.java]
        // A send still in flight when the last view went is answered to this one.
        if (mQueueActive) mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)

        // Three startup requests each show the progress dialog, and each request's observer
        // dismisses it.
        ViewUtils.showProgressDialog()
        // Observing after the request still delivers the result, because LiveData hands its latest
        // value to an observer when it becomes active.
        mClientListViewModel.getPastClientList(mSortType, mSortByPageNum, "")
        mClientListViewModel.getPastClientDataResponse().observe(
            viewLifecycleOwner, mPastClientListObs
        )

        // Makes scroll paging and retry use the sorted listing until a search starts.
        mSearchType = "sort_by_type"
        // fetch blocking reasons up top when fragment gets created
        // so that we have the info ready when needed
        ViewUtils.showProgressDialog()
        mClientListViewModel.getBlockingReasons()
        mClientListViewModel.getBlockingReasonsDataResponse().observe(
            viewLifecycleOwner, mLoadBlockingReasonsObs
        )

        // get chat report issue reasons
        ViewUtils.showProgressDialog()
        mInboxViewModel.fetchReportReasons()
        mInboxViewModel.getReportReasonsResponse().observe(viewLifecycleOwner, mLoadReportReasonsObs)

        // track if we have a new sort type selected
        updatedSortType.observe(viewLifecycleOwner) { sortType ->
            val clientListSortType = when (sortType) {
                "recent" -> "recent"
                "name" -> "alphabetical"
                else -> "unknown"
            }
            // Tracks a readable label for the chosen sort, for example "name" is sent as
            // "alphabetical", and any other value as "unknown".
            AppTracking.ClientList.clientListSort(TAG, clientListSortType)

            // If the same sort value is emitted again, only the tracking call above runs.
            if (sortType != mSortType) {
                mSortType = sortType!!
                val cachedSearchResult = mClientListViewModel.getCachedSearchListBySortType(mSortType)
                // Marks pagination ended when the new sort's cached list is shorter than a page.
                // For example, 7 cached rows with a page size of 20 ends it; with no cache it
                // stays false.
                mPaginationEnded = cachedSearchResult != null
                        && cachedSearchResult.listOfClients!!.size < mPageSize
                ViewUtils.showProgressDialog()
                // With search text present, the search is run again under the new sort through the
                // debounced bus, instead of showing the cached sorted list.
                if (binding?.clientListInputbox?.text.toString().isNotEmpty()) {
                    mPastClientListAdapter?.clearData()
                    RxBus.publish(RxBusEventType.SearchByWordEventType(
                        binding?.clientListInputbox?.text.toString()
                    ))
                } else {
                    updateContentByNewFilter()
                }
            }
        }

        // Kept in a local variable so the scroll listener can read the item count and last visible
        // position.
        val listLayoutManager = LinearLayoutManager(requireActivity())
        binding?.clientListItemContent?.layoutManager = listLayoutManager

        // handle pagination of client list
        binding?.clientListItemContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs when the scroll state changes. With 20 rows and index 19 visible, 19 + 1 >= 20
            // requests the next page. An empty list never triggers a request.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!mPaginationEnded && !mIsFetchingPages) {
                    val totalItemCount = listLayoutManager.itemCount
                    val reachedEnd = listLayoutManager.findLastVisibleItemPosition() + 1 >= totalItemCount
                    if (totalItemCount > 0 && reachedEnd) {
                        fetchClientsListByFilters()
                    }
                }
            }
        })

        // Tapping the background drops focus from the search box and hides the keyboard.
        binding?.clientListMainContainer?.setOnClickListener {
            binding?.clientListInputbox?.clearFocus()
            hideSoftKeyboard(requireActivity() as BaseActivity)
        }

        binding?.clientListInputbox?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            // Any edit shows the search spinner and brings back the list panel before deciding
            // between searching and restoring.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.clientListSearboxLoadingIndicator?.visibility = View.VISIBLE
                removeEmptyOrFailureStates()
                if (s != null && s.isNotEmpty()) {
                    binding?.clientListClearIcon?.visibility = View.VISIBLE
                    // Clearing the text re-enters this method with empty text, and that branch
                    // also cancels the search and restores the cached list.
                    binding?.clientListClearIcon?.setOnClickListener {
                        binding?.clientListInputbox?.setText("")
                        mSearchBoxPageNum = 1
                        mPaginationEnded = false
                        mIsInitialLoad = false
                        displayCachedData()
                        binding?.clientListInputbox?.clearFocus()
                    }

                    // Rows are cleared at once, but the request waits for the bus debounce, so
                    // fast typing produces only one search.
                    mPastClientListAdapter?.clearData()
                    RxBus.publish(RxBusEventType.SearchByWordEventType(s.toString()))
                } else {
                    binding?.clientListClearIcon?.visibility = View.GONE
                    binding?.clientListSearboxLoadingIndicator?.visibility = View.GONE
                    // An empty box cancels any running search, switches paging back to the sorted
                    // listing and shows that sort's cached rows.
                    mClientListViewModel.searchByWordApiJob?.cancel()
                    mSearchType = "sort_by_type"
                    displayCachedData()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Each back-stack event on the bus tells the activity to remove its full-screen manager;
        // an error does the same after it is logged.
        RxBus.listen(RxBusEventType.PopBackStack::class.java).subscribe(
            object : io.reactivex.rxjava3.core.Observer<RxBusEventType.PopBackStack> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(data: RxBusEventType.PopBackStack) {
                    (requireActivity() as NavigationActivity).removeFullScreenManager()
                }

                override fun onError(e: Throwable) {
                    CLog.out.println("Observer onError() called with " + e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    (requireActivity() as NavigationActivity).removeFullScreenManager()
                }

                override fun onComplete() { }
            }
        )

        // Only a pause of 500 ms passes an event through: typing "a", "an", "ann" quickly yields
        // one search. Debounce emits on a background scheduler, so UI work is posted to the main
        // looper below.
        RxBus.listen(RxBusEventType.SearchByWordEventType::class.java)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribe(object : io.reactivex.rxjava3.core.Observer<RxBusEventType.SearchByWordEventType> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(data: RxBusEventType.SearchByWordEventType) {
                        // Cancels the previous search job before the next one starts. The new
                        // search reads the current box text, not the event payload.
                        mClientListViewModel.searchByWordApiJob?.cancel()
                        val mainHandler = Handler(Looper.getMainLooper())

                        mainHandler.post {
                            removeEmptyOrFailureStates()
                            fetchClientsListBySearchBox()
                        }
                    }

                    override fun onError(e: Throwable) {
                        CLog.out.println("Observer onError() called with " + e.message)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    override fun onComplete() { }
                }
            )
    }

    /**
     * Drops focus from the search box when the screen comes back, so the keyboard is not shown
     * again.
     */
    override fun onResume() {
        binding?.clientListInputbox?.clearFocus()
        super.onResume()
    }

    /**
     * Shows the list and hides both the empty and failure panels; called before new results or a
     * new search are drawn.
     */
    private fun removeEmptyOrFailureStates() {
        binding?.clientListItemContent?.visibility = View.VISIBLE
        binding?.clientListEmptyContainer?.visibility = View.GONE
        binding?.clientListFailureContainer?.visibility = View.GONE
    }

    /**
     * Hides the list and shows the empty panel; the failure panel's visibility is left as it is.
     */
    private fun displayEmptyState() {
        binding?.clientListItemContent?.visibility = View.GONE
        binding?.clientListEmptyContainer?.visibility = View.VISIBLE
    }

    /**
     * The retry button reruns the mode that was active, either sorted paging or a fresh search.
     * Its progress dialog is dismissed by that request's observer.
     */
    private fun displayFailureState() {
        binding?.clientListItemContent?.visibility = View.GONE
        binding?.clientListEmptyContainer?.visibility = View.GONE
        binding?.clientListFailureContainer?.visibility = View.VISIBLE
        binding?.clientListFailureActionbtn?.setOnClickListener {
            mFetchNamedClientsFailed = false
            mFetchRecentClientsFailed = false
            ViewUtils.showProgressDialog()
            if (mSearchType == "sort_by_type") {
                fetchClientsListByFilters()
            } else if (mSearchType == "search_box_type") {
                fetchClientsListBySearchBox()
            }
        }
    }

    /**
     * Starts a new search from page 1 with the current text and sort. mIsInitialLoad is set so
     * that a full first page gets the loading footer.
     */
    private fun fetchClientsListBySearchBox() {
        mSearchBoxPageNum = 1
        mPaginationEnded = false
        mIsInitialLoad = true
        mClientListViewModel.getSearchByWordResults(mSortType, mSearchBoxPageNum, binding?.clientListInputbox?.text.toString())
        mClientListViewModel.searchByWordResponse().observe(viewLifecycleOwner, mSearchBoxListObs)
        mSearchType = "search_box_type"
    }

    /**
     * Requests the next search page at mSearchBoxPageNum, which mSearchBoxListObs advanced after
     * the previous page.
     */
    private fun fetchPagingClientsBySearchBox() {
        mIsFetchingPages = true
        mClientListViewModel.getSearchByWordResults(mSortType, mSearchBoxPageNum, binding?.clientListInputbox?.text.toString())
        mClientListViewModel.searchByWordResponse().observe(viewLifecycleOwner, mSearchBoxListObs)
        mSearchType = "search_box_type"
    }

    /**
     * Redraws the current sort's cached rows with no network call, or shows the empty state when
     * there is no cache or it is empty.
     */
    private fun displayCachedData() {
        binding?.clientListFailureContainer?.visibility = View.GONE
        binding?.clientListSearboxLoadingIndicator?.visibility = View.GONE
        val currentCachedSearchResult = mClientListViewModel.getCachedSearchListBySortType(mSortType)
        if (currentCachedSearchResult != null &&
            currentCachedSearchResult.listOfClients != null &&
            currentCachedSearchResult.listOfClients.isNotEmpty()) {
            binding?.clientListItemContent?.visibility = View.VISIBLE
            binding?.clientListEmptyContainer?.visibility = View.GONE
            // An existing adapter is cleared and refilled, and the cached page number is restored;
            // otherwise a new adapter is built from the cached rows.
            if (mPastClientListAdapter != null ) {
                mPastClientListAdapter!!.clearData()
                mSortByPageNum = currentCachedSearchResult.pageNum
                mPastClientListAdapter!!.updateContent(currentCachedSearchResult.listOfClients, mPageSize)
            } else {
                mPastClientListAdapter = PastClientListAdapter(currentCachedSearchResult.listOfClients, ::createMenuModalSheet, ::openInbox)
                binding?.clientListItemContent?.adapter = mPastClientListAdapter
            }
            binding?.clientListItemContent?.scrollTo(0, 0)
        } else {
            displayEmptyState()
        }
        binding?.clientListSearboxLoadingIndicator?.visibility = View.GONE
    }

    /**
     * Handles a sort change while no search text is present. Rows are cleared first; a non-empty
     * cache is shown right away, and otherwise the new sort is fetched.
     */
    private fun updateContentByNewFilter() {
        mIsInitialLoad = true
        removeEmptyOrFailureStates()
        val currentCachedSearchResult = mClientListViewModel.getCachedSearchListBySortType(mSortType)
        mPastClientListAdapter?.clearData()
        if (currentCachedSearchResult == null || currentCachedSearchResult.listOfClients == null ||
            currentCachedSearchResult.listOfClients.isEmpty()) {
            fetchClientsListByFilters()
        } else {
            // The cache hit needs no request, so the progress dialog shown by the sort observer is
            // dismissed here.
            ViewUtils.dismissProgressDialog()
            mSortByPageNum = currentCachedSearchResult.pageNum
            mPastClientListAdapter!!.addFreshSearchInfo(currentCachedSearchResult.listOfClients)
        }
    }

    /**
     * Picks the listing that paging continues; with any other mSearchType nothing is requested.
     */
    private fun fetchClientsListByFilters() {
        if (mSearchType == "sort_by_type") {
            fetchClientsBySortType()
        } else if (mSearchType == "search_box_type") {
            fetchPagingClientsBySearchBox()
        }
    }

    /**
     * Requests the next sorted page at mSortByPageNum and marks a fetch as pending.
     */
    private fun fetchClientsBySortType() {
        mIsFetchingPages = true
        mClientListViewModel.getPastClientList(mSortType, mSortByPageNum, "")
        mClientListViewModel.getPastClientDataResponse().observe(
            viewLifecycleOwner, mPastClientListObs
        )
        mSearchType = "sort_by_type"
    }

    /**
     * Handles the sorted listing. On failure the failure panel is shown only when no cached rows
     * exist, so an already loaded list stays visible, but the error banner always appears.
     */
    private val mPastClientListObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                val currentCachedSearchResult = mClientListViewModel.getCachedSearchListBySortType(mSortType)
                if (currentCachedSearchResult?.listOfClients == null ||
                    currentCachedSearchResult.listOfClients.isEmpty()) {
                    displayFailureState()
                }
                if (mSortType == "recent") {
                    mFetchRecentClientsFailed = true
                } else if (mSortType == "name") {
                    mFetchNamedClientsFailed = true
                }
                mIsFetchingPages = false
                val errorMessage = getString(R.string.client_list_fetch_clients_failed)
                createErrorDialog(errorMessage)
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val clientListResponse = it.data as ClientListResponse
                // The view event is tracked only while this flag is false.
                if (!AppTracking.ClientList.clientListViewFirstTime) {
                    AppTracking.ClientList.clientListView(TAG, clientListResponse.totalClientCount)
                }
                mIsFetchingPages = false
                if (mSortType == "recent") {
                    mFetchRecentClientsFailed = false
                } else if (mSortType == "name") {
                    mFetchNamedClientsFailed = false
                }
                if (clientListResponse.clients.isEmpty()) {
                    displayEmptyState()
                } else {
                    removeEmptyOrFailureStates()
                    // Wraps each client in a PAST_CLIENT_TYPE row for the adapter.
                    val listWithType = ArrayList(clientListResponse.clients.map { TypedPastClient(
                        PastClientListType.PAST_CLIENT_TYPE, it
                    )} )
                    val updatedClientList = ArrayList(listWithType)
                    mPageSize = clientListResponse.pageSize
                    // With a page size of 20, a reply of 20 clients moves the page from 1 to 2
                    // and, on the first load, adds the footer. A reply of 12 resets the page to 1
                    // and ends pagination.
                    if (clientListResponse.clients.size >= clientListResponse.pageSize) {
                        mSortByPageNum++
                        if (mIsInitialLoad) {
                            updatedClientList.add(
                                TypedPastClient(
                                    PastClientListType.LOADING_TYPE, null
                                )
                            )
                            mIsInitialLoad = false
                        }
                    } else {
                        mSortByPageNum = 1
                        mPaginationEnded = true
                        mIsInitialLoad = false
                    }
                    // Caches this response's rows, including any footer, with the next page number
                    // under the current sort. displayCachedData and updateContentByNewFilter read
                    // this cache later.
                    mClientListViewModel.updateCachedSearchResponse(mSortType, updatedClientList, mSortByPageNum)
                    if (mPastClientListAdapter != null) {
                        mPastClientListAdapter!!.updateContent(updatedClientList, mPageSize)
                    } else {
                        mPastClientListAdapter = PastClientListAdapter(updatedClientList, ::createMenuModalSheet, ::openInbox)
                        binding?.clientListItemContent?.adapter = mPastClientListAdapter
                    }
                }
            }
        }
    }

    /**
     * Handles search results. Unlike the sorted listing, a failure always shows the failure panel
     * without a banner, and results are never cached.
     */
    private val mSearchBoxListObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        binding?.clientListSearboxLoadingIndicator?.visibility = View.GONE
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                displayFailureState()
                mIsFetchingPages = false
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                mIsFetchingPages = false
                val clientListResponse = it.data as ClientListResponse
                AppTracking.ClientList.clientListSearch(TAG, clientListResponse.totalClientCount)
                if (clientListResponse.clients.isEmpty()) {
                    displayEmptyState()
                } else {
                    removeEmptyOrFailureStates()
                    val updatedClientList = ArrayList<TypedPastClient>()
                    val listWithType = ArrayList(clientListResponse.clients.map { TypedPastClient(
                        PastClientListType.PAST_CLIENT_TYPE, it
                    )} )
                    updatedClientList.addAll(listWithType)
                    mPageSize = clientListResponse.pageSize
                    // Same page rule as the sorted listing, but a short page sets mIsInitialLoad
                    // back to true.
                    if (clientListResponse.clients.size >= clientListResponse.pageSize) {
                        mSearchBoxPageNum++
                        if (mIsInitialLoad) {
                            updatedClientList.add(
                                TypedPastClient(
                                    PastClientListType.LOADING_TYPE, null
                                )
                            )
                            mIsInitialLoad = false
                        }
                    } else {
                        mSearchBoxPageNum = 1
                        mPaginationEnded = true
                        mIsInitialLoad = true
                    }
                    if (mPastClientListAdapter != null) {
                        mPastClientListAdapter!!.updateContent(updatedClientList, mPageSize)
                    } else {
                        mPastClientListAdapter = PastClientListAdapter(updatedClientList, ::createMenuModalSheet, ::openInbox)
                        binding?.clientListItemContent?.adapter = mPastClientListAdapter
                    }
                }
            }
        }
    }

    /**
     * Stores the reasons offered on the block screen. A failure is only logged and leaves the
     * earlier list in place.
     */
    private val mLoadBlockingReasonsObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(ClientListLandingFragment::class.java.toString() + " - Error happening when fetching blocking reasons")
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val blockingReasonsResponse = it.data as BlockingReasonsResponse
                mBlockingReasons = blockingReasonsResponse.blockingReasonsList
            }
        }
    }

    /**
     * On success the client is marked blocked in both the view model cache and the adapter, then a
     * sheet offers an undo. It relies on blockedClientId having been set from the block flow
     * result.
     */
    private val mBlockClientObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                val errorMessage = getString(R.string.client_list_block_user_failed)
                createErrorDialog(errorMessage)
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                AppTracking.ClientList.blockClient(TAG, blockedReason)
                mClientListViewModel.updateBlockUnblockClient(blockedClientId, true)
                mPastClientListAdapter!!.updateBlockUnblockClient(blockedClientId, true)
                createClientBlockedSheet()
            }
        }
    }

    /**
     * On success the client is marked unblocked in the cache and the adapter, and a positive
     * banner names blockedClientName.
     */
    private val mUnblockClientObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                val errorMessage = getString(R.string.client_list_unblock_user_failed)
                createErrorDialog(errorMessage)
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                AppTracking.ClientList.unblockClient(TAG)
                mClientListViewModel.updateBlockUnblockClient(blockedClientId, false)
                mPastClientListAdapter!!.updateBlockUnblockClient(blockedClientId, false)
                val message = "$blockedClientName successfully unblocked"
                val actionButtonString = mContext.getString(R.string.banner_warning_btn_done)
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
                    message, actionButtonString, CustomBannerCreator.Companion.BannerType.POSITIVE_HIGH, null
                )
                (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
            }
        }
    }

    /**
     * Stores the chat report reasons; a failure is only logged and the list stays as it was.
     */
    private val mLoadReportReasonsObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(ClientListLandingFragment::class.java.toString() + " - Error happening when fetching report reasons")
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val chatReportReasonResponse = it.data as ChatReportReasonResponse
                mReportReasonsList = chatReportReasonResponse.chatReportReasonsList
            }
        }
    }

    /**
     * Chat callback. Observing the same observer again with the same owner is ignored by LiveData,
     * so repeated calls do not stack observers.
     */
    override fun loadOlderMessagesByPage(chatId: Int, currentPageNumber: Int?) {
        mInboxViewModel.loadOlderMessagesByPage(chatId, currentPageNumber)
        mInboxViewModel.getChatMessagesById().observe(
            viewLifecycleOwner, mLoadChatMessagesByIdObs
        )
    }

    /**
     * Each send response updates the chat's message status, then drops the queue head and sends
     * the next message, so sends never overlap.
     */
    private val mSendMessageObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(it.persistedTypedMessage, it.chatListResponse?.chatMessagesRemaining, it.chatListResponse?.chats)
        removeSentMessageFromQueueAndContinue()
    }

    /**
     * Queues the message and starts sending it if no send is in flight. The conversation id comes
     * from InboxChatUtils.chatInfo, or -1 when that is absent.
     */
    override fun sendMessage(chatId: Int, typedMessage: TypedChatMessageObject) {
        mSendingMessagesQueue.add(typedMessage)
        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Updates message status for later pages of new messages; this path does not touch the send
     * queue.
     */
    private val mLoadMoreNewMessagesObs = Observer<ChatSendMessageResponse> {
        InboxChatController.updateSentMessageStatus(it.persistedTypedMessage, it.chatListResponse?.chatMessagesRemaining, it.chatListResponse?.chats)
    }

    override fun loadFollowingPageForNewMessages(chatId: Int, newPageNumber: Int, typedMessage: TypedChatMessageObject) {
        mInboxViewModel.loadFollowingPageForNewMessages(chatId, newPageNumber, typedMessage)
        mInboxViewModel.getMoreNewMessagesResponse().observe(
            viewLifecycleOwner, mLoadMoreNewMessagesObs
        )
    }

    /**
     * On failure shows the server's message, or a generic one, and reports false to the chat
     * controller; on success reports the server's success flag.
     */
    private val mReportIssueObs = Observer<ServiceResponse<Any>> {
        ViewUtils.dismissProgressDialog()
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                CLog.out.println(ClientListLandingFragment::class.java.toString() + " - Error happening when submitting an issue")
                val errorMessage = it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                createErrorDialog(errorMessage)
                InboxChatController.updateReportStatus(false)
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val reportIssueResponse = it.data as ReportIssueResponse
                InboxChatController.updateReportStatus(reportIssueResponse.success)
            }
        }
    }

    /**
     * Adds older chat messages and the remaining count to the open chat. No progress dialog is
     * shown or dismissed here.
     */
    private val mLoadChatMessagesByIdObs = Observer<ServiceResponse<Any>> {
        when (it.status) {
            GlobalConstants.LiveDataMapperStatus.FAILURE -> {
                val errorMessage = it.exceptionData?.errorMessage ?: getString(R.string.something_went_wrong)
                createErrorDialog(errorMessage)
                return@Observer
            }
            GlobalConstants.LiveDataMapperStatus.SUCCESS -> {
                val chatMessagesById = it.data as ChatListItemResponse
                InboxChatController.addOlderMessages(chatMessagesById.chats, chatMessagesById.chatMessagesRemaining)
            }
        }
    }

    /**
     * Submits a report against the chat in InboxChatUtils.chatInfo, with -1 as the chat id when
     * none is set.
     */
    override fun reportIssue(reportedId: Int, chatReportReasonId: Int, reporterNotes: String) {
        ViewUtils.showProgressDialog()
        mInboxViewModel.reportIssue(
            InboxChatUtils.chatInfo?.chatId ?: -1, ReportIssueRequestBody(
                reportedId,
                chatReportReasonId,
                reporterNotes
            )
        )
        mInboxViewModel.getReportIssueResponse().observe(
            viewLifecycleOwner, mReportIssueObs
        )
    }

    /**
     * Sends only the queue head, and only when no send is in flight. With three queued, the first
     * goes out and later calls do nothing until its response removes it.
     */
    private fun checkForPendingSendMessagesAndContinue(conversationId: Int) {
        if (mSendingMessagesQueue.isNotEmpty() && !mQueueActive) {
            mQueueActive = true
            val typedMessage: TypedChatMessageObject = mSendingMessagesQueue[0]
            mInboxViewModel.sendMessage(conversationId, typedMessage)
            mInboxViewModel.getNewMessageSentResponse().observe(viewLifecycleOwner, mSendMessageObs)
        }
    }

    /**
     * Assumes the response just handled belongs to the head message, removes it, and moves on to
     * the next.
     */
    private fun removeSentMessageFromQueueAndContinue() {
        mSendingMessagesQueue.removeAt(0)
        mQueueActive = false

        checkForPendingSendMessagesAndContinue(InboxChatUtils.chatInfo?.chatId ?: -1)
    }

    /**
     * Shows a negative banner through the activity's banner creator rather than a dialog; nothing
     * is shown when that instance is null.
     */
    private fun createErrorDialog(errorMessage: String) {
        val actionButtonString = mContext.getString(R.string.banner_warning_btn_done)
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.createAndShowSimpleBanner(
            errorMessage,
            actionButtonString,
            CustomBannerCreator.Companion.BannerType.NEGATIVE_HIGH,
            null
        )
        (requireActivity() as NavigationActivity).customBannerCreatorInstance?.snackbar?.show()
    }

    /**
     * Builds a participant list of the client and the current user and asks the inbox view model
     * to create or fetch the chat. This fragment is passed as the chat event interface, so sends
     * from that chat arrive here.
     */
    private fun openInbox(clientId: Int) {
        AppTracking.Inbox.clickSource = "client_list"
        binding?.clientListInputbox?.clearFocus()
        val participantIds = ParticipantIdsArray(ArrayList())
        participantIds.participantIds.add(clientId)
        participantIds.participantIds.add(User.currentUserId)
        ViewUtils.showProgressDialog()
        mInboxViewModel.createOrFetchExistingChat(
            participantIds,
            viewLifecycleOwner,
            requireActivity(),
            mReportReasonsList,
            ::dummyPhoneBridgeFun,
            this,
            requireActivity() as NavigationActivity,
            false,
            (requireActivity() as NavigationActivity)::loadFragmentWithFullScreenSettings
        )

    }

    /**
     * Opens the fragment full screen through the activity, with right-side enter and exit
     * animations.
     */
    private fun displayFullScreenFragment(fragment: BaseFragment, fragmentTag: String) {
        (requireActivity() as NavigationActivity).loadFragmentWithFullScreenSettings(
            fragment,
            fragmentTag,
            false,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
    }

    // phone bridge info is not used from the client list
    private fun dummyPhoneBridgeFun(phoneBridgeParticipantInfo: PhoneBridgeParticipantInfo) {
    }

    /**
     * Builds a new bottom sheet on each tap. The block label reads "Unblock" or "Block" from the
     * client's blocked flag, and a null name shows as "Client".
     */
    private fun createMenuModalSheet(pastClient: PastClient) {
        binding?.clientListInputbox?.clearFocus()
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_client_list_menu_modal)

        val historyItem = dialog.findViewById<ConstraintLayout>(R.id.appointment_history_container)
        val preferencesItem = dialog.findViewById<ConstraintLayout>(R.id.client_preferences_container)
        val blockItem = dialog.findViewById<ConstraintLayout>(R.id.block_client_container)

        val blockLabel = dialog.findViewById<TextView>(R.id.block_client_label)
        blockLabel?.text = if (pastClient.blocked) "Unblock" else "Block"
        val clientName = dialog.findViewById<TextView>(R.id.client_list_menu_title)
        clientName?.text = pastClient.name ?: "Client"

        historyItem?.setOnClickListener {
            displayFullScreenFragment(
                AppointmentHistoryFragment.newInstance(pastClient.id, pastClient.completedBookings),
                "appointment_history_fragment"
            )
            dialog.dismiss()
        }

        preferencesItem?.setOnClickListener {
            displayFullScreenFragment(
                PastClientPreferencesFragment.newInstance(pastClient.id),
                "client_preferences_fragment"
            )
            dialog.dismiss()
        }

        // An already blocked client is unblocked at once; otherwise the block screen opens and the
        // request waits for its result.
        blockItem?.setOnClickListener {
            blockedClientId = pastClient.id
            blockedClientName = pastClient.name ?: ""
            if (pastClient.blocked) {
                ViewUtils.showProgressDialog()
                mClientListViewModel.unblockPastClient(pastClient.id)
                mClientListViewModel.getUnblockClientResponse().observe(
                    viewLifecycleOwner, mUnblockClientObs
                )
            } else {
                // The listener is tied to this fragment's lifecycle and replaces any earlier
                // listener for the same key. When a result arrives, it reads the ids and texts,
                // pops the block screen and sends the block request.
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "block_client_flow",
                    this
                ) { _, result ->
                    blockedClientId = result.getInt("client_id")
                    val reasonId = result.getInt("reason_id")
                    val reasonDescription = result.getString("description")!!
                    blockedReason = result.getString("block_reason").toString()
                    requireActivity().supportFragmentManager.popBackStack()
                    ViewUtils.showProgressDialog()
                    mClientListViewModel.blockPastClient(blockedClientId, reasonId, reasonDescription)
                    mClientListViewModel.getBlockClientResponse().observe(viewLifecycleOwner, mBlockClientObs)
                }

                displayFullScreenFragment(
                    BlockClientContainerFragment.newInstance(
                        pastClient.id,
                        pastClient.name ?: "Client",
                        mBlockingReasons
                    ),
                    "block_client_fragment"
                )
            }
            // The sheet closes on every path, whether the unblock request was sent or the block
            // screen opened.
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Confirms a successful block. The negative button undoes it by unblocking the same
     * blockedClientId through the same observer used for unblocking.
     */
    private fun createClientBlockedSheet() {
        binding?.clientListInputbox?.clearFocus()
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_client_blocked)

        val modalPositiveBtn = dialog.findViewById<TextView>(R.id.client_blocked_positivebtn)
        val modalNegativeBtn = dialog.findViewById<TextView>(R.id.client_blocked_negativebtn)
        val modalTitle = dialog.findViewById<TextView>(R.id.client_blocked_title)

        modalTitle?.text = getString(R.string.client_blocked_title, blockedClientName)
        modalPositiveBtn?.setOnClickListener {
            dialog.dismiss()
        }
        modalNegativeBtn?.setOnClickListener {
            ViewUtils.showProgressDialog()
            mClientListViewModel.unblockPastClient(blockedClientId)
            mClientListViewModel.getUnblockClientResponse().observe(
                viewLifecycleOwner, mUnblockClientObs
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Removes every list and chat observer and disposes the bus subscriptions. LiveData would also
     * drop observers tied to the destroyed view owner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mInboxViewModel.getMoreNewMessagesResponse().removeObserver(mLoadMoreNewMessagesObs)
        mInboxViewModel.getReportReasonsResponse().removeObserver(mLoadReportReasonsObs)
        mInboxViewModel.getChatMessagesById().removeObserver(mLoadChatMessagesByIdObs)
        mInboxViewModel.getNewMessageSentResponse().removeObserver(mSendMessageObs)
        mInboxViewModel.getReportIssueResponse().removeObserver(mReportIssueObs)
        mClientListViewModel.getUnblockClientResponse().removeObserver(mUnblockClientObs)
        mClientListViewModel.getBlockingReasonsDataResponse().removeObserver(mLoadBlockingReasonsObs)
        mClientListViewModel.getPastClientDataResponse().removeObserver(mPastClientListObs)
        mClientListViewModel.searchByWordResponse().removeObserver(mSearchBoxListObs)
        mClientListViewModel.getBlockClientResponse().removeObserver(mBlockClientObs)
        disposables.dispose()
        binding = null
    }

    override fun onDestroy() {
        binding = null
        // This disposes the bus subscriptions collected in onSubscribe. The search and back-stack
        // listeners have already stopped in onDestroyView.
        disposables.dispose()
        mClientListViewModel.clearDataByViewDestroy()
        super.onDestroy()
    }
}
