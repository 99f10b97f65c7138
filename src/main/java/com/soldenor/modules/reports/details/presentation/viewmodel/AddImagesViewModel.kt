/*
 * Keeps the media picked for a report and uploads it through AddImagesRepository, tracking each
 * item's ImageStatus. Picks arrive in images and are mirrored into imagesState, which the upload
 * and removal methods read and rewrite by position. uploadPendingMedia sends pending videos first.
 * It falls back to uploadImages, which sends all pending images in one call, only when no video is
 * pending.
 */
package com.soldenor.modules.reports.details.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.gallery.serializers.MediaUploadModel
import uploads.AddImagesRepository

class AddImagesViewModel(
    private val repository: AddImagesRepository,
) : BaseViewModel() {
    /**
     * Set before the coroutine starts and cleared after it ends, so a second uploadImages call
     * made in between is ignored.
     */
    private var uploadInProgress = false

    val isLoading = MutableStateFlow(false)

    val uploadState by lazy { MutableState<Any?>(null) }
    val imagesState by lazy { MutableStateFlow<List<MediaUploadModel>>(emptyList()) }
    val images = MutableStateFlow(arrayListOf<MediaUploadModel>())
    val childId = MutableStateFlow("")

    /**
     * Each new value of images replaces imagesState entirely. Statuses set or items removed here
     * last only until the next emission.
     */
    init {
        viewModelScope.launch {
            images.collect { picked ->
                imagesState.value = picked
            }
        }
    }

    private fun updateImageStatus(
        index: Int,
        status: ImageStatus,
    ) {
        // An index of -1, as indexOf returns for an item no longer in the list, matches no
        // position and leaves the list as it was.
        imagesState.value = imagesState.value
            .mapIndexed { i, item ->
                if (i == index) item.copy(status = status) else item
            }
    }

    fun removeImage(index: Int) {
        // Builds a new list rather than changing the current one; an index outside the list
        // throws.
        imagesState.value = imagesState.value.toMutableList().apply {
            removeAt(index)
        }
    }

    fun uploadImages(childID: String) {
        // Snapshot of the items still to send; for example, statuses [Api, Failed, Gallery] select
        // the last two.
        val imagesToUpload = imagesState.value.toList().filter {
            it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed
        }
        var uploadedIds: List<String>? = null
        if (!uploadInProgress && imagesToUpload.isNotEmpty() && !uploadState.isLoading()) {
            uploadInProgress = true
            viewModelScope.launch {
                uploadState.setLoading()
                uploadedIds = repository.uploadImages(imagesToUpload, childID)
                // Each sent item is looked up again in the current list, which may have been
                // rewritten while the call ran. A null result marks each one Failed.
                if (uploadedIds == null) {
                    imagesToUpload.forEach { image ->
                        updateImageStatus(imagesState.value.indexOf(image), ImageStatus.Failed)
                    }
                    uploadState.assignData(false)
                } else {
                    // Sent images are the server's now (not sent again); the screens' "uploaded" state is true.
                    imagesToUpload.forEach { image -> updateImageStatus(imagesState.value.indexOf(image), ImageStatus.Api) }
                    uploadState.showData(true)
                }
                uploadInProgress = false
            }
        }
    }

    fun uploadPendingMedia(childID: String) {
        val videos = imagesState.value.filter { m ->
            m.mediaType == MediaType.VIDEO
                    && (m.status == ImageStatus.Failed || m.status == ImageStatus.Gallery)
        }
        // Videos are sent one at a time, and each is marked Api once its call returns, whatever
        // uploadVideo gives back. Images are not sent in this branch.
        if (videos.isNotEmpty()) {
            viewModelScope.launch {
                videos.forEach { video ->
                    repository.uploadVideo(video)
                    updateImageStatus(imagesState.value.indexOf(video), ImageStatus.Api)
                }
            }
        } else {
            uploadImages(childID)
        }
    }
}
