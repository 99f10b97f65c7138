package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import app.model.serialization.PostCommentUI

// Arity includes the composer and change-flag parameters added by the Compose compiler.
class CommentItemContentLambda(
    private val items: List<PostCommentUI>,
    private val viewModel: PostCommentsViewModel,
    private val postId: String,
    private val updateState: MutableState<BaseUIModel<PostCommentUI>>,
    private val commentToDelete: MutableState<String>
) {
    @Composable
    operator fun invoke(lazyColumnItemScope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must be within items.
        val comment = items[index]
        val isLoading = updateState.value.loading
        // An edit counts as done only for a successful state whose data differs from a default
        // PostCommentUI.
        val isEdited = updateState.value.isSuccess && updateState.value.data != PostCommentUI()
        // The delete callback is remembered without keys, so it keeps its first commentToDelete;
        // the edit callback is rebuilt when viewModel, postId or comment changes.
        postComment(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
            commentUI = comment,
            isUpdating = isLoading,
            isEditedBefore = isEdited,
            onDeleteClick = remember { { it: PostCommentUI -> commentToDelete.value = it.id } },
            onEditClick = remember(viewModel, postId, comment) {
                { text: String -> viewModel.editComment(postId, comment.id, text) }
            }
        )
    }
}
