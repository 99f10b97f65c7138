package com.obberex.classesusers.presentation

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadWithState

internal suspend fun loadPostLikeUsers(loadingType: LoadingType, viewModel: UsersIndexViewModel, postId: String) {
    // The page moves before loading; a failed load gives it back, so the next load asks for it again.
    if (loadingType.isRefresh()) viewModel.page = 1 else viewModel.page++

    loadWithState({
        runCatching { fetchPostLikeUsers(viewModel, postId) }.onFailure { viewModel.page-- }.getOrThrow()
    }, viewModel.listState, shouldSet = true, listLimit = null, lockOnError = false)
}
