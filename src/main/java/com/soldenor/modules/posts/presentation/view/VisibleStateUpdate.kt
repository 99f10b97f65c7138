/*
 * Marks the view visible, reloads the post by id, then resets the comment list.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostDetailsViewModel

class VisibleStateUpdate(
    private val viewModel: PostsViewModel,
    private val postId: String,
    private val commentViewModel: PostDetailsViewModel,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Set to true before loading starts; PostVisibilityEffect turns a flag like this back off
        // once the post state stops loading.
        visibleState.value = true
        viewModel.loadPost(postId)
        commentViewModel.resetComments()
    }
}
