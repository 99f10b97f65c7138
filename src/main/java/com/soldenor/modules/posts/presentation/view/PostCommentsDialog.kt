/*
 * Small helpers that drive the comments view state: they leave edit mode, set editability, ask the
 * view model for a post's comments, and handle a newly added comment. After a successful add,
 * scrollToNewComment scrolls the list to the top, clears the typed text, resets the add state and
 * reports one new comment.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import app.model.serialization.PostCommentUI

/**
 * Edit mode is switched off only while the view is visible and expanded; in every other case
 * showEditState is left as it is.
 */
private fun resetEditState(
    isVisible: Boolean,
    expandedState: MutableState<Boolean>,
    showEditState: MutableState<Boolean>
) {
    if (isVisible && expandedState.value) {
        showEditState.value = false
    }
}

private fun setEditable(editable: Boolean, editState: MutableState<Boolean>) {
    editState.value = editable
}

private fun loadPostComments(
    baseViewModel: AppInfoViewModel,
    viewModel: PostCommentsViewModel,
    postId: String
) {
    viewModel.getPostComments(postId)
}

/**
 * Because scrollToItem suspends, the text is cleared and the new comment reported only after the
 * scroll returns.
 */
private suspend fun scrollToNewComment(
    listState: LazyListState,
    viewModel: PostCommentsViewModel,
    onCommentAdded: (Int) -> Unit,
    commentsState: MutableState<BaseUIModel<PostCommentUI>>,
    commentText: MutableState<String>

) {
    // A success whose id is empty counts as no new comment, so nothing is scrolled, cleared
    // or counted.
    if (commentsState.value.isSuccess && commentsState.value.data!!.id.isNotEmpty()) {
        listState.scrollToItem(0)
        commentText.value = ""
        viewModel.addCommentState.assignData(PostCommentUI())
        // Passes 1 to onCommentAdded for the single comment just added.
        onCommentAdded(+1)
    }
}
