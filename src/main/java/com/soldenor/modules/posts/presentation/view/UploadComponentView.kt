/*
 * Starts a video upload or signals that it must wait, and works out whether upload progress should
 * be shown. uploadComponentView first passes the first gallery item to the view model. Then, for a
 * non-empty media path, it calls uploadVideo when no video is in progress and uploadId is set, or
 * pulses shouldStartUploading for half a second when one is. uploadProgress writes the AND of two
 * flags into resultState.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import logging.AppLogger
import kotlinx.coroutines.delay

suspend fun uploadComponentView(
    mediaPath: String,
    galleryPhotoList: List<MediaUploadModel>,
    viewModel: VideoUploadViewModel,
    uploadId: String,
    mediaSource: MediaSourceType,
    isVideoInProgress: State<Boolean>,
    shouldStartUploading: MutableState<Boolean>
) {
    AppLogger.log("AppDebug: shouldStartUploading $mediaPath")

    if (galleryPhotoList.isNotEmpty()) {
        viewModel.updateUploadInfo(uploadId, mediaSource, galleryPhotoList.first())
    }
    if (mediaPath.isNotEmpty()) {

        AppLogger.log("AppDebug: shouldStartUploading isVideoInProgress = ${isVideoInProgress.value}")
        if (!isVideoInProgress.value) {
            // An empty uploadId skips the upload without setting any flag.
            if (uploadId.isNotEmpty()) {

                AppLogger.log("AppDebug: shouldStartUploading startUploading")
                viewModel.uploadVideo(uploadId, true)
            }
        } else {
            // Briefly flag the pending start while another video is still uploading
            shouldStartUploading.value = true
            delay(500)
            shouldStartUploading.value = false
        }
    }

}

fun uploadProgress(
    isShowVideoUploadProgress : Boolean,
    isVideoInProgress: MutableState<Boolean>,
    resultState: MutableState<Boolean>
) {
    // For example, true with isVideoInProgress false gives false.
    resultState.value = isShowVideoUploadProgress && isVideoInProgress.value
}
