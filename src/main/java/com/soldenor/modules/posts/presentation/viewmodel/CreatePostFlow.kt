/*
 * Creates a post by setting the post state to loading, then passing CreatePostRequest and its
 * success and failure handlers to collectData, all tied to one view model.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.model.PostParam

internal class CreatePostFlow(
    private val viewModel: AddEditPostViewModel,
    private val postParam: PostParam
) {
    suspend fun run() {
        viewModel.postState.setLoading()
        collectData(
            request = CreatePostRequest(viewModel, postParam),
            onSuccess = CreatePostOnSuccess(viewModel),
            onFail = CreatePostOnError(viewModel)
        )
    }
}
