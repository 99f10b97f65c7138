/*
 * Once a comment state succeeds with non-empty text, clears the typed input, calls f(0) on the
 * list state, and resets the view model's comment input to a new CommentInput.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostDetailsViewModel
import comments.CommentInput

class PostCommentInputReset(
    private val lazyListState: LazyListState,
    private val commentViewModel: PostDetailsViewModel,
    private val postState: MutableState<BaseUIModel<CommentInput>>,
    private val inputState: MutableState<String>,
) {
    suspend operator fun invoke() {
        // A failed state or empty text returns early, leaving the input and view model untouched.
        if (!postState.value.isSuccess || postState.value.data.text.isEmpty()) return

        inputState.value = "" // Clear input text
        lazyListState.f(0)

        // Reset the comment input to its default values
        commentViewModel.commentInputState.assignData(CommentInput())
    }
}
