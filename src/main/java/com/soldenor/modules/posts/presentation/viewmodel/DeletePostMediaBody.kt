/*
 * Deletes one media item from a post on the server, and then drops it from the local media list.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectStateToObservableResource

internal suspend fun AddEditPostViewModel.deletePostMediaBody(
    postId: String,
    mediaId: String,
) = run {
    collectStateToObservableResource(
        block = {
            deletePostMediaInnerBody(postId = postId, mediaId = mediaId)
        },
        mutable = mediaIdState,
        onSuccessAction = {
            mediaState.assignData(mediaState.data.filterNot { media -> media.id == mediaId })
        },
    )
}
