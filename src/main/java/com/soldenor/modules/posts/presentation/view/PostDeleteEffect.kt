/*
 * After a successful post-id result, removes the first post with that id from the posts view
 * model's list, republishes the shortened list, then calls onDismiss.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

class PostDeleteEffect(
    private val detailsViewModel: PostsViewModel,
    private val onDismiss: () -> Unit,
    private val postIdState: MutableState<BaseUIModel<String>>,
) {
    suspend operator fun invoke() {
        // A non-success id state returns before onDismiss, so nothing is dismissed.
        if (!postIdState.value.isSuccess) return

        val data = postIdState.value.data
        val postsState = detailsViewModel.postsState

        val currentList = postsState.data
        val matchedIndex = currentList.indexOfFirst { it.id == data }

        // With no match (index -1) the list is left as is.
        if (matchedIndex != -1) {
            // Create a mutable copy instead of modifying the existing list
            val updatedList = currentList.toMutableList().apply {
                removeAt(matchedIndex)
            }

            // Show the updated list
            postsState.showData(updatedList, true)
        }

        // Reached whether or not a post was removed.
        onDismiss()
    }
}
