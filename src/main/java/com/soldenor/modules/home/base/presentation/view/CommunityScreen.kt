/*
 * Coordinates a pull-to-refresh for posts and stories through a shared isRefreshing flag.
 * startCommunityLoad raises the flag and starts both loads. updateLoading lowers it only after
 * both have finished. refreshPosts reloads posts without touching the flag.
 */
package com.soldenor.modules.home.base.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.stories.presentation.viewmodel.StoriesHeaderViewModel
import uistate.LoadingState
import uistate.UiState

private fun startCommunityLoad(
    isRefreshing: MutableState<Boolean>,
    postsViewModel: PostsViewModel,
    storiesViewModel: StoriesHeaderViewModel
) {
    // The flag is set before the loads start, so updateLoading has an active refresh to close.
    isRefreshing.value = true
    postsViewModel.loadPosts(true, true)
    storiesViewModel.loadStories()
}

// Clears the refresh flag once neither posts nor stories are still loading.
private fun updateLoading(
    isRefreshing: MutableState<Boolean>,
    listState: MutableState<BaseListUIModel>,
    storiesUiState: MutableState<UiState>
) {
    // Loads started any other way never change the flag, because it is only cleared here while a
    // refresh is running.
    if (isRefreshing.value == true) {
        // A null loading value means posts are finished, whether they succeeded or failed.
        val postsLoaded = listState.value.loading == null
        val storiesLoaded = storiesUiState.value !is LoadingState
        if (postsLoaded && storiesLoaded) {
            isRefreshing.value = false
        }
    }
}

/**
 * A count of 0 or below does nothing. A count of 3 reloads posts with the same arguments as
 * startCommunityLoad.
 */
private fun refreshPosts(newPostCount: Int, postsViewModel: PostsViewModel) {
    if (newPostCount > 0) {
        postsViewModel.loadPosts(true, true)
    }
}
