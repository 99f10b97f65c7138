/*
 * Creates a video entry before the upload by setting the post state to loading and passing the
 * request and its handlers to collectData. The same uploadingParam goes to both the request and
 * the success handler.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam

internal class CreateVideoFlow(
    private val viewModel: AddEditPostViewModel,
    val uploadingParam: UploadingParam
) {
    suspend fun run() {
        viewModel.postState.setLoading()
        collectData(
            request = CreateVideoRequest(viewModel, uploadingParam),
            onSuccess = CreateVideoOnSuccess(viewModel, uploadingParam),
            onFail = CreateVideoOnError(viewModel)
        )
    }
}
