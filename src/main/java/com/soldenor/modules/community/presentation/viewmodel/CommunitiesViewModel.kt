package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.NoConnectionException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.presentation.uimodel.CommunityTagUI
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CommunitiesViewModel constructor(
    private val repository: CommunitiesRepoImp
) : BaseViewModel() {

    private val communities by lazy {
        MutableListState(CommunityUI())
    }

    private val searchState by lazy {
        MutableStateFlow("")
    }

    private val loading: MutableState<Int> by lazy {
        MutableState(0)
    }

    private val tags by lazy {
        MutableListState<CommunityTagUI>()
    }

    private val query = MutableStateFlow("")
    private val hasNextPage = MutableStateFlow(true)

    fun getSearchState() = searchState
    fun getCommunities() = communities
    fun getLoading() = loading

    override fun onCleared() {

    }

    /**
     * Starts the paging observer at creation, so the first page is requested with the initial
     * empty query.
     */
    init {
        viewModelScope.launch {
            observeOnNextPage()
        }
    }

    fun observeSearch() {
        val scope = viewModelScope
        scope.launch {
            observeOnSearch()
        }
    }


    fun requestCommunities(query: String, resetList: Boolean) {
        val scope = viewModelScope
        scope.launch {
            loadCommunities(resetList, query)
        }
    }

    fun requestTags() {
        val scope = viewModelScope
        scope.launch {
            loadTags()
        }
    }

    private suspend fun loadTags() {
        // Tags load once. An empty or failed result leaves the list empty, so the next call tries
        // again.
        if (tags.data.isNotEmpty()) {
            return
        }
        try {
            val response = repository.getTags()
            tags.updateData(response.data?.items ?: arrayListOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OptIn(FlowPreview::class)
    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun CoroutineScope.observeOnSearch() {
        // Every search value stores the query, clears the list and raises the loading count at
        // once. Only a value left unchanged for 250 ms reaches the request below.
        searchState.onEach {
            query.value = it
            communities.earlyRemove()
            loading.value++
        }.debounce(250).onEach {
            loading.value++
            requestCommunities(it, true)
        }.launchIn(this)
    }

    /**
     * A StateFlow skips equal values, so this requests a page once at start and later only when
     * the flag turns true after being false.
     */
    private suspend fun CoroutineScope.observeOnNextPage(){
        hasNextPage.onEach {
            if (it) {
                loading.value++
                requestCommunities(query.value, false)
            }
        }.launchIn(this)

    }

    private suspend fun loadCommunities(resetList: Boolean, searchQuery: String) {
        try {
            // A `return` inside this try still runs the finally block, so the loading count is
            // lowered even when no request is sent.
            val listResponse = repository.getCommunities(nextPage = when {
                resetList -> 1
                // Without a reset, an empty list has no last page to continue from, so nothing is
                // requested.
                communities.data.isEmpty() -> return
                else -> {
                    // A null paging or page number also stops the call. For example, current page
                    // 2 requests page 3.
                    communities.data.last().paging?.currentPage?.inc()
                }
            } ?: return, totalItems = if (resetList) {
                // A reset sets the paging flag back to true for the new query.
                hasNextPage.value = true
                10
            } else {
                999
            }, query = searchQuery)

            // Null items leave the current list untouched. With a reset, the new items replace it.
            listResponse.data?.items?.let {
                communities.updateData(it, resetList)
            }
        } catch (e: NoConnectionException) {
            communities.earlyThrow(e, false)
        } finally {
            // Keeps the loading count from going below zero.
            if (loading.value > 0) {
                loading.value--
            }
        }
    }
}
