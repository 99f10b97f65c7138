package com.soldenor.modules.community.data

import com.soldenor.modules.community.data.model.ApplicationModel
import com.soldenor.modules.community.data.source.ApplicationsDS
import kotlinx.coroutines.flow.MutableSharedFlow

class ApplicationsRepoImp(val source: ApplicationsDS) {

    // Emits whether more pages remain after each request
    val hasMoreFlow = MutableSharedFlow<Boolean>()
    var page = 0

    suspend fun requestApplications(refresh: Boolean): List<ApplicationModel> {
        // Refresh restarts at page 1 after the increment; a failed page gives its number back.
        if (refresh) page = 0
        page++

        return runCatching { source.getApplications(page, PAGE_SIZE) }.onFailure { page-- }.getOrThrow().also {
            // currentPage 2, total 65: 60 < 65, so more remain; total 60 ends paging.
            hasMoreFlow.emit(it.currentPage * PAGE_SIZE < it.total)
        }.data
    }

    companion object {
        private const val PAGE_SIZE = 30
    }

}
