/*
 * Decrements the post's counter via updatePostCounter(-1, postId).
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

class PostDeleteResultEffect(
    private val detailsViewModel: PostsViewModel,
    private val postId: String,
    private val deleteResultState: MutableState<BaseUIModel<Boolean>>,
) {
    suspend operator fun invoke() {
        // Both checks are needed: a success carrying false changes nothing, as does any
        // non-success state.
        if (deleteResultState.value.isSuccess && deleteResultState.value.data) {
            detailsViewModel.updatePostCounter(-1, postId)
        }
    }
}
