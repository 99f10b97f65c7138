/*
 * Creates a post: it marks the post model as loading, runs the repository call, and then shows
 * either the returned data or the error.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.model.PostParam

internal suspend fun AddEditPostViewModel.createPostBody(
    isPublished: Boolean,
    postParam: PostParam,
) = run {
    // Loading is set before collecting, so the UI shows progress until success or error replaces
    // that state.
    postModel.setLoading()
    collectData(
        block = {
            createPostInnerBody(isPublished, postParam)
        },
        onSuccessAction = {
            postModel.showData(it)
        },
        onErrorAction = {
            postModel.showError(it, true)
        },
    )
}
