package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.errors.ValueFormats
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel

/**
 * A feed's comments sheet for [post]: the post's
 * comments list and input in the app's bottom dialog. A changed comment count goes back through
 * [onUpdate] as a copy of the post; closing calls [onClose].
 */
@Composable
fun CommentsSheet(
    modifier: Modifier,
    post: PostUIModel,
    onUpdate: (PostUIModel) -> Unit,
    onClose: () -> Unit,
) {
    BaseDialogView(content = {
        // An empty block message keeps the comment input open.
        // The sheet hands on each change (+1 added, -1 deleted); the post keeps the running total.
        var total by remember(post.id) { mutableIntStateOf(post.commentsCount) }
        postCommentsView(modifier, post.id, "") { change ->
            total += change
            onUpdate(post.copy(commentsCount = total, commentsCountFormatted = ValueFormats.formatCount(total)))
        }
    }, onDismiss = onClose)
}

/** A feed's likes sheet: who liked the post [postId], in the app's bottom dialog. */
@Composable
fun LikesSheet(
    modifier: Modifier,
    postId: String,
    onDismiss: () -> Unit,
) {
    BaseDialogView(content = {
        postLikesView(modifier, postId)
    }, onDismiss = onDismiss)
}
