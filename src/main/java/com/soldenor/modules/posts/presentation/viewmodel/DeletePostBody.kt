/*
 * Deletes a post and sends its result state into mediaIdState, which it shares with media
 * deletion.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectStateToObservableResource

internal suspend fun AddEditPostViewModel.deletePostBody(
    postId: String,
    onSuccess: () -> Unit,
    onError: () -> Unit,
) = run {
    // The caller's callbacks run only after the request settles.
    collectStateToObservableResource(
        block = {
            deletePostInnerBody(postId)
        },
        mutable = mediaIdState,
        onSuccessAction = { onSuccess() },
        onErrorAction = { onError() },
    )
}
