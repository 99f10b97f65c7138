/*
 * Requests posts once for the community tab when its list is empty.
 */
package com.soldenor.modules.home.guest.community

import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

suspend fun communityTabInitialLoad(
    items: List<*>,
    refreshing: Boolean,
    viewModel: PostsViewModel
) {
    // Both conditions must hold, so a refresh already underway is left alone.
    if (items.isEmpty() && refreshing.not()) {
        viewModel.getNurseryPosts(nurseryID = null, refresh = true, force = false)
    }
}
