package com.soldenor.modules.community.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.mapper.CommunityUiMapper
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CommunitiesViewModel constructor(
    private val repository: CommunitiesRepoImp
) : BaseViewModel() {

    private val communityList by lazy {
        MutableListState<CommunityUI>(emptyList())
    }

    /** The search text; observeSearch turns its changes into requests. */
    val searchQuery by lazy {
        MutableStateFlow("")
    }

    /** The filter of the list (price, ages, city, district, tags); the search text goes in as name. */
    val filterParam by lazy {
        MutableStateFlow(CommunityFilterParam())
    }

    /** How many requests are under way (the toolbar loader shows while it is above zero). */
    private val loadingCount: MutableStateFlow<Int> by lazy {
        MutableStateFlow(0)
    }

    /** The amenity tags of the filter, with their selection. */
    val tags by lazy {
        MutableListState<FilterTag>(emptyList())
    }

    private val query = MutableStateFlow("")
    val hasNextPage = MutableStateFlow(true)
    /** True once the server said no page is left for the current query. */
    val isLastPage = MutableStateFlow(false)

    fun getSearchState() = searchQuery
    fun getCommunities() = communityList
    fun getLoading() = loadingCount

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
        // The repository says after each page whether more remain.
        viewModelScope.launch {
            repository.hasMore.collectLatest {
                isLastPage.value = !it
                if (!it) hasNextPage.value = false
            }
        }
    }

    fun observeSearch() {
        viewModelScope.launch {
            observeOnSearch()
        }
    }


    fun requestCommunities(query: String, resetList: Boolean) {
        viewModelScope.launch {
            loadCommunities(resetList, query)
        }
    }

    fun requestTags() {
        viewModelScope.launch {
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
            val response = repository.requestTags().first().getOrThrow()
            tags.showData(response.data, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OptIn(FlowPreview::class)
    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun CoroutineScope.observeOnSearch() {
        // Every search value stores the query and clears the list at once. Only a value left
        // unchanged for 250 ms reaches the request below, which raises the loading count.
        searchQuery.onEach {
            query.value = it
            communityList.showData(emptyList(), true)
        }.debounce(250).onEach {
            loadingCount.value++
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
                loadingCount.value++
                requestCommunities(query.value, false)
            }
        }.launchIn(this)

    }

    private suspend fun loadCommunities(resetList: Boolean, searchQuery: String) {
        try {
            // A `return` inside this try still runs the finally block, so the loading count is
            // lowered even when no request is sent.
            // Without a reset, an empty list has no last page to continue from, so nothing is
            // requested.
            if (!resetList && communityList.data.isEmpty()) return
            // A reset sets the paging flag back to true for the new query.
            if (resetList) {
                hasNextPage.value = true
                isLastPage.value = false
            }
            communityList.setLoading(loading = true)
            val items = repository.requestCommunities(
                refresh = resetList,
                param = filterParam.value.copy(name = searchQuery)
            ).map { CommunityUiMapper.toUiModel(it) }
            // With a reset, the new items replace the list; otherwise they are the next page.
            communityList.showData(items, resetList)
        } catch (e: Exception) {
            communityList.showError(e, false)
        } finally {
            // Keeps the loading count from going below zero.
            if (loadingCount.value > 0) {
                loadingCount.value--
            }
        }
    }
}
