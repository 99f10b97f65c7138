/*
 * Confirms a video upload by setting the post state to loading, then passing the confirm request
 * and its success and failure handlers to collectData.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.UploadVideoParam
import kotlinx.coroutines.CoroutineScope

internal class ConfirmUploadFlow(
    private val viewModel: AddEditPostViewModel,
    val filePath: String,
    private val uploadParam: UploadVideoParam
) {
    /**
     * This is an extension on CoroutineScope so that the scope can be given to the success
     * handler, which launches work in it.
     */
    suspend fun CoroutineScope.run() {
        viewModel.postState.setLoading()
        collectData(
            request = confirmUploadRequest(viewModel, filePath, uploadParam),
            onSuccess = ConfirmUploadOnSuccess(this, viewModel),
            onFail = ConfirmUploadOnError(viewModel)
        )
    }
}
