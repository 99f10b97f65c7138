package com.soldenor.modules.stories.presentation

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.obberex.base.ui.state.MutableState
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.stories.data.StoriesRepoImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.gallery.serializers.MediaUploadModel

/**
 * ViewModel for handling story-related operations and state management.
 *
 * This ViewModel extends [BaseViewModel] and provides functionalities for uploading,
 * managing, and updating the status of story images.
 *
 * @property repository The [StoriesRepoImp] instance used for data operations.
 */
class NewStoriesViewModel(
    private val repository: StoriesRepoImp
) : BaseViewModel() {

    /**
     * Set before the upload coroutine starts and cleared after its loop, so a second call during
     * an upload returns without starting another.
     */
    private var isUploading: Boolean = false
    val loadingState = MutableState(false)

    /**
     * UI state of the upload of the story images.
     */
    val stateHolder by lazy { MutableState(false) }

    val images = MutableStateFlow<List<MediaUploadModel>>(mutableListOf())

    /**
     * Updates the upload status of a specific story image.
     *
     * @param index The index of the story image in the list.
     * @param status The new [ImageStatus] to be assigned.
     */
    fun updateImageStatus(index: Int, status: ImageStatus) {
        viewModelScope.launch {
            // A new list is built and assigned because changing the current list in place would
            // leave the StateFlow holding an equal value, so nothing would be emitted.
            val mutableList = images.value.toMutableList()
            // The index is applied to the list as it is when the coroutine runs, and must be in
            // range then.
            mutableList[index] = mutableList[index].copy(status = status)
            images.value = mutableList
        }
    }

    /**
     * Handles the deletion of story images, either from the Gallery or from the DB with an ID.
     *
     * @param index The index of the story image in the list.
     */
    fun deleteFromStory(index: Int) {
        val story = images.value.getOrNull(index)
        // Images already stored in the API are not removed from the list here; only a delete
        // request with their url is sent, and one without a url is left as it is.
        if (story != null && story.status == ImageStatus.Api) {
            story.url?.let {
                viewModelScope.launch {
                    try {
                        repository.deleteFromStory(it)
                    } catch (e: Exception) {
                        loadingState.showError(e)
                    }
                }
            }
            return
        }
        val mutableList = images.value.toMutableList()
        // Reached for non-API entries, where the index must be in range or removeAt throws.
        mutableList.removeAt(index)
        images.value = mutableList
    }

    /**
     * Uploads pending story images with statuses [ImageStatus.Gallery] or [ImageStatus.Failed]
     * and updates their status accordingly.
     */
    fun uploadImagesWithStatus() {
        // Snapshot: images added while the upload runs are not part of this pass.
        val content = images.value
        AppLogger.log("AppDebug StratUploading")
        if (isUploading.not()) {
            AppLogger.log("AppDebug StratUploading 2")
            // Nothing to send: return before the flag is set.
            content.firstOrNull { it.status in listOf(ImageStatus.Gallery, ImageStatus.Failed) }
                ?: return
            if (stateHolder.isLoading())
                return
            isUploading = true
            stateHolder.setLoading()
            var uploadedStoryId: String? = null
            var allUploaded = true
            viewModelScope.launch {
                content.forEachIndexed { index, image ->
                    if (image.status == ImageStatus.Gallery || image.status == ImageStatus.Failed) {
                        // Each upload gets the id returned by the previous one; a failed upload
                        // yields null, so the next starts again with no id.
                        uploadedStoryId = repository.uploadStory(image, uploadedStoryId)
                        if (uploadedStoryId == null) allUploaded = false
                        // The snapshot index may no longer match the live list, so the entry is
                        // looked up again; an entry removed meanwhile is skipped.
                        val liveIndex = images.value.indexOfFirst { it === image }
                        if (liveIndex != -1) updateImageStatus(
                            liveIndex,
                            if (uploadedStoryId != null) ImageStatus.Api else ImageStatus.Failed
                        )
                    }
                }
                isUploading = false
                // Success (and its dialog) only when every image went up; a failed one ends the
                // loading and stays marked Failed for a retry.
                if (allUploaded) stateHolder.showData(true) else stateHolder.hideLoading()
            }
        }
    }
}
