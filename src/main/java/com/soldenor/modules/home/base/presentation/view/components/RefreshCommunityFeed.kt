package com.soldenor.modules.home.base.presentation.view.components

import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

// Loads the feed only when nothing is shown yet and no load is running.
internal fun refreshCommunityFeed(list: List<*>, isLoading: Boolean, postsViewModel: PostsViewModel) {
        // Repeated calls while a load runs, or once posts arrive, do nothing.
        if (list.isEmpty() && !isLoading) {
                postsViewModel.fetchPosts(true, false)
        }
}
