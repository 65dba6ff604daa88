package com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evlania.soothe_android_therapist.model.User
import com.evlania.soothe_android_therapist.mvvm.presentation.factory.RootViewModel
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.BlockingReasonBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockPastClientRequestBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.blockingClient.UnblockingReasonBody
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.CachedSearchResult
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.model.clientList.TypedPastClient
import com.evlania.soothe_android_therapist.mvvm.presentation.pastClients.view.ClientListLandingFragment
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.ServiceResponse
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ClientListViewModel(private val sootheRepository: SootheRepository) : RootViewModel() {

    // job that fetches the results of the search by name
    var searchByWordApiJob: Job? = null
    /**
     * simpleName is null for anonymous classes, hence the fallback.
     */
    private val TAG: String = this::class.simpleName ?: "ClientListViewModel.kt"

    var mPastClientData = MutableLiveData<ServiceResponse<Any>>()
    var mBlockingReasonsData = MutableLiveData<ServiceResponse<Any>>()
    var mAppointmentHistoryData = MutableLiveData<ServiceResponse<Any>>()
    var mClientPreferencesData = MutableLiveData<ServiceResponse<Any>>()
    var mBlockPastClientData = MutableLiveData<ServiceResponse<Any>>()
    var mUnblockPastClientData = MutableLiveData<ServiceResponse<Any>>()

    var mSearchByWord = MutableLiveData<ServiceResponse<Any>>()

    // cached search results, keyed by sort type
    var mCachedSearchResultsMap = HashMap<String, CachedSearchResult?>()

    private var viewModelJob = Job()
    /**
     * Every request runs on Dispatchers.IO as a child of viewModelJob, so onCleared can stop them
     * together.
     */
    private var coroutineIOScope = CoroutineScope(Dispatchers.IO + viewModelJob)


    fun getPastClientDataResponse() = mPastClientData

    fun getAppointmentHistoryDataResponse() = mAppointmentHistoryData
    fun getBlockingReasonsDataResponse() = mBlockingReasonsData
    fun getClientPreferencesDataResponse() = mClientPreferencesData
    fun getBlockClientResponse() = mBlockPastClientData
    fun getUnblockClientResponse() = mUnblockPastClientData
    fun searchByWordResponse() = mSearchByWord

    // fetch past clients list from server
    fun getPastClientList(sortType: String, page: Int, name: String) {

        // Replaced before launching, and the coroutine keeps the instance it was launched with,
        // so the result goes there even when a later request has replaced the field meanwhile.
        mPastClientData = clearMutableData(mPastClientData)
        val data = mPastClientData

        // The handler receives the same live data as the success path.
        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            val pastClientList =
                sootheRepository.getPastClientList(User.currentUserId, sortType, page, name)
            // postValue because the coroutine runs on an IO thread, not the main thread.
            data.postValue(pastClientList)
        }

    }

    // fetch search results by name
    fun getSearchByWordResults(sortType: String, page: Int, name: String) {

        mSearchByWord = clearMutableData(mSearchByWord)
        val data = mSearchByWord

        searchByWordApiJob = coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            val pastClientList =
                sootheRepository.getPastClientList(User.currentUserId, sortType, page, name)
            data.postValue(pastClientList)
            if (searchByWordApiJob === coroutineContext[Job]) searchByWordApiJob?.cancel()
        }

    }

    fun getBlockingReasons() {

        mBlockingReasonsData = clearMutableData(mBlockingReasonsData)
        val data = mBlockingReasonsData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            val blockingReasons = sootheRepository.getBlockingReasons()
            data.postValue(blockingReasons)
        }
    }

    // fetch appointment history of a client
    fun fetchAppointmentHistory(pageNum: Int, clientId: Int) {

        mAppointmentHistoryData = clearMutableData(mAppointmentHistoryData)
        val data = mAppointmentHistoryData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {

            data.postValue(
                sootheRepository.fetchAppointmentHistory(
                    pageNum,
                    clientId
                )
            )
        }
    }

    // fetch client preferences from server
    fun fetchClientPreferences(clientId: Int) {

        // Always a new instance: an earlier client's answer still under way goes to the one that
        // client's screen observed, not to the next client's.
        mClientPreferencesData = MutableLiveData()
        val data = mClientPreferencesData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {

            data.postValue(sootheRepository.fetchClientPreferences(clientId))
        }
    }

    fun blockPastClient(clientId: Int, blockingReasonId: Int, descr: String) {

        mBlockPastClientData = clearMutableData(mBlockPastClientData)
        val data = mBlockPastClientData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            val requestBody = BlockPastClientRequestBody(
                BlockingReasonBody(clientId, blockingReasonId, descr)
            )
            data.postValue(sootheRepository.blockPastClient(requestBody))
        }
    }

    fun unblockPastClient(clientId: Int) {

        mUnblockPastClientData = clearMutableData(mUnblockPastClientData)
        val data = mUnblockPastClientData

        coroutineIOScope.launch(getDefaultExceptionHandler(data, TAG)) {
            val requestBody = UnblockPastClientRequestBody(
                UnblockingReasonBody(clientId)
            )
            data.postValue(sootheRepository.unblockPastClient(requestBody))
        }
    }

    // reuse the live data if it was never observed nor set, otherwise hand out a fresh one
    private fun clearMutableData(mutableLiveData: MutableLiveData<ServiceResponse<Any>>): MutableLiveData<ServiceResponse<Any>> {
        // Hands back the same instance only when nothing observes it and it holds no value.
        // Otherwise callers get a new object, so a fragment must read the getter again after
        // starting a request, or it keeps observing the old instance.
        if (!mutableLiveData.hasObservers() && !mutableLiveData.hasActiveObservers() && mutableLiveData.value == null)
            return mutableLiveData
        return MutableLiveData<ServiceResponse<Any>>()
    }


    // update mCachedSearchResults
    fun updateCachedSearchResponse(
        sortBy: String,
        list: ArrayList<TypedPastClient>,
        pageNum: Int
    ) {

        // A missing key and a key set to null by clearDataByViewDestroy both start a fresh cache
        // entry.
        if ((mCachedSearchResultsMap[sortBy] == null)) {
            val model =
                CachedSearchResult(pageNum, ArrayList<TypedPastClient>().also { it.addAll(list) })
            mCachedSearchResultsMap[sortBy] = model
        } else {
            val result = mCachedSearchResultsMap[sortBy]
            // cached loading type object
            val cachedLoadingObj =
                result?.listOfClients?.firstOrNull { it.type == ClientListLandingFragment.Companion.PastClientListType.LOADING_TYPE }

            if (cachedLoadingObj != null) {
                // get the loading type object in the new list and remove it
                val rawLoadingObj = list.firstOrNull { it.type == ClientListLandingFragment.Companion.PastClientListType.LOADING_TYPE }
                // remove loading type object from list
                if (rawLoadingObj != null) {
                    // This mutates the caller's list, and only the first loading item is removed.
                    list.remove(rawLoadingObj)
                }

                // insert new list before the cached loading object
                result!!.listOfClients!!.addAll(result.listOfClients!!.size - 1, list)

            } else {
                result?.listOfClients?.addAll(list)
            }
            // Keeps the page number of the latest appended page, not the highest seen.
            result?.pageNum = pageNum
        }
    }

    // when a client is blocked, we should update this info to cache of all search type data
    fun updateBlockUnblockClient(clientId: Int, blocked: Boolean) {
        // get cached client list sorted by name
        val clientsByName =
            mCachedSearchResultsMap["name"]?.listOfClients
        // get cached client list sorted by recent
        val recentClients =
            mCachedSearchResultsMap["recent"]?.listOfClients
        // -1 means no client, so neither cached list is touched.
        if (clientId != -1) {
            // Only the first match in each of the "name" and "recent" lists is changed, and chat
            // is available exactly when the client is not blocked.
            clientsByName?.firstOrNull { (it.pastClient?.id) == clientId }?.pastClient?.also {
                it.blocked = blocked
                it.chatAvailable = !blocked

            }
            recentClients?.firstOrNull { (it.pastClient?.id) == clientId }?.pastClient?.also {
                it.blocked = blocked
                it.chatAvailable = !blocked

            }
        }

    }

    // after view destroy we should clear local dataset
    fun clearDataByViewDestroy() {
        // Set to null rather than removed, and getCachedSearchListBySortType returns null in both
        // cases.
        mCachedSearchResultsMap["recent"] = null
        mCachedSearchResultsMap["name"] = null
    }

    fun getCachedSearchListBySortType(sortBy: String) =
        mCachedSearchResultsMap[sortBy]


    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight requests. viewModelJob itself stays active.
        viewModelJob.cancelChildren()
    }

}
