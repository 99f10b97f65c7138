package com.obberex.classesusers.presentation

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadWithState

internal suspend fun loadPostCommentLikeUsers(loadingType: LoadingType, viewModel: UsersIndexViewModel, postId: String) {
    // Refresh restarts at page 1. Any other type moves forward one page before the fetch reads it.
    if (loadingType.isRefresh()) viewModel.page = 1 else viewModel.page++

    loadWithState({
        fetchPostCommentLikeUsers(viewModel, postId)
    }, viewModel.listState, shouldSet = true, listLimit = null, lockOnError = false)
}
