/*
 * Collects the repository's video upload flow, handing each emitted parameter to
 * collectUploadingParam and any upstream error to handleUploadVideoError.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.gallery.data.model.VideoUploadModel
import kotlinx.coroutines.flow.catch

internal suspend fun AddEditPostViewModel.uploadVideoCollect(
    docId: String,
    videos: List<VideoUploadModel>
) {
    this.videoRepo.uploadVideos(docId, videos as MutableList<VideoUploadModel>)
        .catch { handleUploadVideoError(it) }
        .collect { collectUploadingParam(it) }
}
