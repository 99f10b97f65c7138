package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectStateToObservableResource
import mapper.asSuccess

/**
 * Edits a comment on a specific post.
 *
 * @param postId The ID of the post to which the comment belongs.
 * @param commentId The ID of the comment to be edited.
 * @param comment The new comment text.
 */
internal suspend fun PostCommentsViewModel.editCommentLambda(
    postId: String,
    commentId: String,
    comment: String,
) {
    // Collect the state of the edit operation to an observable resource
    collectStateToObservableResource(suspend {
        // Get the current user
        val currentUser = userRepository.getCurrentUserWithEmpty()
        // Edit the comment on the post
        postRepository
            .editComment(postId, commentId, comment)
            // Wrap the edited comment in a success resource with the current user's ID
            .asSuccess(currentUser.id)
        // Update the state of the comments with the edited comment
    }, editCommentState, { edited ->
        comments.update(commentId) { edited }
    })
}
