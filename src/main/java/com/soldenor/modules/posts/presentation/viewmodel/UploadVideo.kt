/*
 * Sets the post state to loading, then runs the upload collection on the IO dispatcher, suspending
 * until it completes.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.gallery.data.model.VideoUploadModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AddEditPostViewModel.uploadVideo(
    docId: String, videos: List<VideoUploadModel>
) {
    this.postState.setLoading()
    withContext(Dispatchers.IO) {
        uploadVideoCollect(docId, videos)
    }
}
