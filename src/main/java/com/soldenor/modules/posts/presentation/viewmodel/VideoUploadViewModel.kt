/*
 * Tracks one video upload at a time in uploadState, and starts, cancels and observes it through
 * request functions that receive this view model as owner. Observation starts in init and runs on
 * its own Job, while the upload runs on uploadJob, and onCleared cancels both. updateUploadInfo
 * sets the video to upload and uploadVideo starts it; both do nothing while uploadState is
 * loading.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import confirmupload.ConfirmingUploadParam
import confirmupload.VideoUploadModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel
import uploadstatus.isInProgress

class VideoUploadViewModel(
    internal val uploadSource: VideoUploadRepImp
) : BaseViewModel() {

    val uploadState = MutableState(VideoUploadModel())
    val mediaState = MutableState(ConfirmingUploadParam())
    /**
     * Replaced with a fresh Job on each uploadVideo call, because coroutines launched under a
     * cancelled Job are cancelled at once.
     */
    internal var uploadJob = Job()
    /**
     * Kept apart from uploadJob, so cancelling an upload leaves the observer running.
     */
    private var observeJob = Job()

    init {
        observeVideoUpload()
    }

    override fun onCleared() {
        AppLogger.log("AppDebug: VideoUploadViewModel onCleared")
        uploadJob.cancel()
        observeJob.cancel()
    }

    /**
     * Ignored while uploadState is loading, so an upload in progress keeps its target. thumbnail
     * stores media.data as text.
     */
    fun updateUploadInfo(referID: String, type: MediaSourceType, media: MediaUploadModel) {

        if (!uploadState.isLoading()) {
            uploadState.showData(
                VideoUploadModel(
                    compressedPath = media.url,
                    referID = referID,
                    thumbnail = media.data.toString(),
                    thumbnailToDisplay = media.iosImageToDisplay,
                    mediaSource = type,
                    mediaUploadModel = media
                )
            )
        }
    }

    fun uploadVideo(referID: String, isChatMediaUpload: Boolean) {
        if (!uploadState.isLoading()) {
            // Launching with uploadJob as parent ties the upload to that Job, so cancelling it
            // stops the upload without touching the observer.
            uploadJob = Job()
            AppLogger.log("AppDebug: uploadVideo started")
            viewModelScope.launch(uploadJob) {
                uploadVideoRequest(
                    owner = this@VideoUploadViewModel,
                    referID = referID,
                    isChatMediaUpload = isChatMediaUpload
                )
            }
        }
    }

    /**
     * Runs on the plain viewModelScope, not on uploadJob, so cancelling uploadJob does not stop
     * this request.
     */
    fun cancelUploading() {
        viewModelScope.launch{
            cancelUploadingRequest(this@VideoUploadViewModel)
        }
    }

    fun reset() {
        uploadState.showData(VideoUploadModel())
        mediaState.assignData(ConfirmingUploadParam())
    }

    /**
     * True only when the current upload belongs to posts and its status counts as in progress.
     */
    fun isUploadingForPosts(): Boolean {
        return uploadState.data.mediaSource == MediaSourceType.POSTS
                && uploadState.data.status.isInProgress
    }

    fun observeVideoUpload() {
        // Cancels any earlier observer first, so calling this again still leaves a single observer
        // running.
        observeJob.cancel()
        observeJob = Job()
        AppLogger.log("AppDebug: observeOnVideoUpload started")
        viewModelScope.launch(observeJob) {
            observeVideoUploadRequest(
                owner = this@VideoUploadViewModel
            )
        }
    }

    /**
     * Keeps every other field of the current upload and replaces only the status.
     */
    fun updateStatus(status: VideoUploadStatus) {
        uploadState.showData(uploadState.data.copy(status = status))
    }
}
