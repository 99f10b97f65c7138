package com.obberex.classesusers.presentation

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadWithState

internal suspend fun loadPostCommentLikeUsers(loadingType: LoadingType, viewModel: UsersIndexViewModel, commentId: String) {
    // Refresh restarts at page 1. Any other type moves forward one page before the fetch reads it;
    // a failed fetch gives the page back, so the next load asks for it again.
    if (loadingType.isRefresh()) viewModel.page = 1 else viewModel.page++

    loadWithState({
        runCatching { fetchPostCommentLikeUsers(viewModel, commentId) }.onFailure { viewModel.page-- }.getOrThrow()
    }, viewModel.listState, shouldSet = true, listLimit = null, lockOnError = false)
}
