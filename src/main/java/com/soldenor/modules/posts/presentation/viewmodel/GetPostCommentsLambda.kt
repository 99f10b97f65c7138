package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectListToObservableResource
import mapper.asSuccess

/**
 * Retrieves the comments for a specific post.
 *
 * @param postId The ID of the post for which to retrieve comments.
 */
internal suspend fun PostCommentsViewModel.getPostCommentsLambda(postId: String) {
    // Collect the list of comments for the given post
    collectListToObservableResource(suspend {
        // Get the current user
        val currentUser = userRepository.getCurrentUserWithEmpty()
        // Get the comments for the specific post
        postRepository
            .getPostComments(postId, true)
            // Map each comment to a success resource with the current user as context
            .map { it.asSuccess(currentUser.id) }
    }, comments, withRefresh = true)
}
