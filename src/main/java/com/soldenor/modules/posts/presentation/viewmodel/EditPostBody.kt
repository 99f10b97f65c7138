/*
 * Edits a post: it shows loading, calls the repository, and then shows either the returned post or
 * the error.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.model.PostParam

internal suspend fun AddEditPostViewModel.editPostBody(postParam: PostParam) = run {
    postModel.setLoading()
    collectData(
        block = {
            editPostInnerBody(postParam)
        },
        onSuccessAction = {
            postModel.showData(it)
        },
        onErrorAction = {
            postModel.showError(it, true)
        },
    )
}
