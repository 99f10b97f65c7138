package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectStateToObservableResource
import mapper.asSuccess

/**
 * Adds a comment to a specified post.
 * This method gets the current user and then adds the comment to the post with the given [postId].
 * After adding the comment, the new comment is passed on to the list of comments.
 *
 * @param postId The ID of the post to which the comment is added.
 * @param comment The comment text to be added to the post.
 */
internal suspend fun PostCommentsViewModel.addCommentLambda(
    postId: String,
    comment: String,
) {
    // Retrieve the current user
    val currentUser = userRepository.getCurrentUserWithEmpty()

    // Collect the state of adding a comment to an observable resource
    collectStateToObservableResource(suspend {
        // The user is read once, before the request block, so the new comment is wrapped with that
        // user's id; the callback then appends the result to comments.
        postRepository.addComment(postId, comment).asSuccess(currentUser.id)
    }, addCommentState, {
        // Add the new comment to the list of comments
        comments.add(it)
    })
}
