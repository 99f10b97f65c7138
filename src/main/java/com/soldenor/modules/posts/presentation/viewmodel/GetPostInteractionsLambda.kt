package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectListToObservableResource
import com.soldenor.modules.usermanagement.data.model.UserMini
import app.model.serialization.PostInteractionUI
import time.asTime

/**
 * Retrieves the interactions for a specific post.
 *
 * @param postId The ID of the post for which to retrieve interactions.
 */
internal suspend fun PostCommentsViewModel.getPostInteractionsLambda(postId: String) {
    // Collect the list of interactions for the given post
    collectListToObservableResource(suspend {
        // Get the interactions for the specific post
        postRepository
            .getPostInteractions(postId, true)
            // Map each interaction to a PostInteractionUI instance
            .map {
                // Convert the interaction date to a formatted string
                val date = it.createdAt.asTime()
                // Concatenate the first and last names to get the full name
                val fullName = listOfNotNull(it.firstName, it.lastName).joinToString(" ")
                // Create a UserMini instance with the user's ID, full name, and photo
                val userMini = UserMini(it.id, fullName, it.image)
                // Return a PostInteractionUI instance with the date and userMini properties
                PostInteractionUI(date, userMini)
            }
    }, interactions, withRefresh = true)
}
