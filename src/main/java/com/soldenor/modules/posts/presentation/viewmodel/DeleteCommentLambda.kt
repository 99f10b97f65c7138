package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectStateToObservableResource

/**
 * Deletes a comment from a specified post.
 *
 * @param postId The ID of the post from which the comment is to be deleted.
 * @param commentId The ID of the comment to be deleted.
 */
internal suspend fun PostCommentsViewModel.deleteCommentLambda(
    postId: String,
    commentId: String,
) {
    // Collect the state of a delete operation to an observable resource
    collectStateToObservableResource(suspend {
        // Delete the comment with the given ID from the post using the postRepository
        postRepository.deleteComment(postId, commentId)
        // Update the state of the comment with the given ID
    }, deleteCommentState, {
        // The deleted comment stays in comments, found by commentId and flagged isDeleted rather
        // than removed; this callback is separate from the repository delete call.
        comments.update(commentId) { it.markAs(isDeleted = true) }
    })
}
