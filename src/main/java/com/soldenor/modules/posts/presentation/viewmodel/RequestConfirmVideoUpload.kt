/*
 * Confirms a finished upload by its guid, then builds the post's MP4 address and hands it to
 * confirmUpload; starUploading calls this after the file upload succeeds.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import kotlinx.coroutines.launch
import tr.a_2

fun AddEditPostViewModel.requestConfirmVideoUpload(
    response: BunnyResponse?,
    postID: String,
    uploadParam: UploadingParam
) {
    viewModelScope.launch {
        postState.setLoading()
        // Credentials are read before collecting so that the success handler can prefix the video
        // base URL.
        val bunny = appSharedRepository.bunnySource.getCredentials()
        // With availableResolutions "720,480" the first entry wins, giving the base URL plus guid
        // plus "/play_720.mp4"; a null list falls back to "480", and a null response sends an
        // empty guid.
        collectData(
            action = { (videoRepo as VideoRepImp).confirmVideoUpload(response?.guid.orEmpty()) },
            success = { uploadResponse ->
                val uploadedResolutions = uploadResponse.availableResolutions?.split(',')
                val selectedResolution = uploadedResolutions?.firstOrNull() ?: "480"
                // MP4 url of the uploaded video in the selected resolution
                val updatedParam = uploadParam.param.copy(
                    videoUrl = "${bunny.videoBaseUrl}${response?.guid.orEmpty()}/play_${selectedResolution}.mp4"
                )
                confirmUpload(postID, updatedParam)
            },
            error = {
                postState.showError(it, true)
                a_2.a.a("AppDebug: requestConfirmVideoUploadErr $it ")
            }
        )
    }
}
