/*
 * Loads community lists from CommunitiesDS: requestCommunities walks through pages with a counter
 * kept between calls and reports on hasMore whether another page exists, while search and tag
 * lookups run as one-shot flows that emit a single Result.
 */
package com.soldenor.modules.community.data.repository

import com.soldenor.modules.base.data.model.SoldeNorListResponse
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.data.source.CommunitiesDS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import utils.toQueryMap

private const val PER_PAGE = 20

class CommunitiesRepoImp(
    private val dataSource: CommunitiesDS
) {
    /**
     * Number of the last page asked for; it is shared by every call, so pass refresh to start
     * again from page 1.
     */
    private var requestCount = 0
    /**
     * Has no replay, so a value emitted while nobody collects is lost; start collecting before
     * calling requestCommunities.
     */
    val hasMore = MutableSharedFlow<Boolean>()
    suspend fun requestCommunities(
        refresh: Boolean = false,
        param: CommunityFilterParam
    ): List<CommunityModel> {
        if (refresh) {
            requestCount = 0
        }
        requestCount += 1
        val query = param.toQueryMap()
        // A failed page gives its number back, so the next load asks for it again.
        val response = runCatching { dataSource.getCommunities(requestCount, PER_PAGE, query) }
            .onFailure { requestCount -= 1 }.getOrThrow()
        // More pages remain while the loaded items are fewer than the total
        hasMore.emit(response.currentPage * PER_PAGE < response.total)
        return response.data
    }

    /**
     * Always asks for page 1 and leaves requestCount and hasMore alone; a failure arrives as a
     * failed Result and is not thrown.
     */
    fun requestSearchCommunitiesFlow(param: CommunityFilterParam): Flow<Result<SoldeNorListResponse<CommunityModel>>> =
        flow {
            emit(runCatching { dataSource.getSearchCommunities(1, PER_PAGE, param.toQueryMap()) })
        }

    fun requestTags(): Flow<Result<SoldeNorListResponse<FilterTag>>> =
        flow {
            emit(runCatching { dataSource.requestTags() })
        }
}
