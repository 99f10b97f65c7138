/*
 * On a successful like state, increments the post's counter with updatePostCounter(1, postId).
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

class PostLikeEffect(
    private val detailsViewModel: PostsViewModel,
    private val postId: String,
    private val likeState: MutableState<BaseUIModel<*>>,
) {
    suspend operator fun invoke() {
        // With only one branch, any non-success state falls through with no effect.
        when {
            likeState.value.isSuccess -> {
                detailsViewModel.updatePostCounter(1, postId)
            }
        }
    }
}
