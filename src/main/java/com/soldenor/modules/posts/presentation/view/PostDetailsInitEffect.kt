/*
 * Clears post-details state, resets comments, starts marking post notifications read, then loads
 * the post by id.
 */
package com.soldenor.modules.posts.presentation.view

import com.obberex.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.NotificationViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostDetailsInitEffect(
    private val postsViewModel: PostsViewModel,
    private val detailsViewModel: PostDetailsViewModel,
    private val postId: String,
    private val notificationViewModel: NotificationViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Data is set to null and success to false before loading, so results from an earlier load
        // are not left in the state.
        postsViewModel.postDetailsState.run {
            assignData(null)
            assignSuccess(false)
        }

        postsViewModel.postActionState.run {
            assignSuccess(false)
            hideError()
        }

        detailsViewModel.resetComments()

        // Launched as its own coroutine so invoke goes on to loadPost without waiting for the
        // mark-read call.
        coroutineScope.launch {
            notificationViewModel.markNotificationsRead(NotificationType.POST.value)
        }
        postsViewModel.loadPost(postId)
    }
}
