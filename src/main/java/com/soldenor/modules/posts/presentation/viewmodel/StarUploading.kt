/*
 * Uploads the local file at param.filePath for the given response, then on success sets the
 * compress status to PROCESSING and moves on to requestConfirmVideoUpload; on error the post state
 * shows it.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import kotlinx.coroutines.launch
import tr.a_2

fun AddEditPostViewModel.starUploading(
    param: UploadingParam, response: BunnyResponse,
) {
    viewModelScope.launch {
        postState.setLoading()
        // The confirm step gets the original response for its guid, while the param copy drops its
        // own response; a null postID becomes an empty string.
        collectData(
            action = { (videoRepo as VideoRepImp).uploadVideo(param.filePath, response) },
            success = { result ->
                a_2.a.a("AppDebug: starUploading() success $result")
                compressState.value = compressState.value.copy(status = VideoCompressStatus.PROCESSING)
                requestConfirmVideoUpload(response, param.param.postID.orEmpty(), param.copy(response = null))
            },
            error = {
                a_2.a.a("AppDebug: starUploading() Error $it")
                postState.showError(it, true)
            }
        )
    }
}
