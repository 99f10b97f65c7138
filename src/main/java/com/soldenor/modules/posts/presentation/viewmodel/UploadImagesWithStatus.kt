/*
 * Uploads media items one at a time, and only those still in Gallery or Failed status, setting
 * each item's status by its index as it goes. Afterwards it shows the post data if no item remains
 * Gallery or Failed, otherwise an error on the media state, and clears the upload-started flag.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.gallery.data.model.VideoUploadModel

private suspend fun AddEditPostViewModel.uploadImagesWithStatus(
    files: List<VideoUploadModel>, docId: String
) {
    // Only items that are still local or failed before get (re)uploaded
    files.forEachIndexed { index, item ->
        if (item.status == ImageStatus.Gallery || item.status == ImageStatus.Failed) {
            mediaState.setLoading()
            updateMediaStatus(index, ImageStatus.Loading)
            try {
                // The model always carries Gallery status, so a retried Failed item is sent
                // exactly like a fresh one.
                postRepo.uploadImage(docId, ImageUploadModel(item.path, ImageStatus.Gallery))
                updateMediaStatus(index, ImageStatus.Uploaded)
            } catch (e: Throwable) {
                // A failure only marks this item; the loop continues with the rest.
                updateMediaStatus(index, ImageStatus.Failed)
            }
        }
    }
    val noFailCase = this@uploadImagesWithStatus.mediaState.data
        .none { it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed }
    if (noFailCase) {
        this@uploadImagesWithStatus.postState.showData(paramState.value.data())
    } else {
        this@uploadImagesWithStatus.mediaState.showError(
            CustomException("", CustomException.Kind.LOCALE_ERROR), true
        )
    }
    // Reset after both the success and the error branch.
    this@uploadImagesWithStatus.uploadStarted = false
}
