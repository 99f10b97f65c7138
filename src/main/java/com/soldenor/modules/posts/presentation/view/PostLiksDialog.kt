/*
 * Asks PostCommentsViewModel to fetch the interactions for the given postId.
 */
package com.soldenor.modules.posts.presentation.view

import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel

fun loadPostLikes(viewModel: PostCommentsViewModel, postId: String) {
    viewModel.getPostInteractions(postId)
}
