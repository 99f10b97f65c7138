/*
 * Appends newly picked media after the media already held in the view model's media state, keeping
 * both groups in their given order.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.gallery.data.model.ImageStatus
import app.gallery.serializers.MediaUploadModel

internal fun appendMediaBody(
    viewModel: AddEditPostViewModel,
    newMedia: List<MediaUploadModel>,
) {
    val mediaState = viewModel.mediaState
    val currentMedia = mediaState.data.toMutableList()
    // Copy without failed or gallery items; it is not used below.
    ArrayList<MediaUploadModel>().apply {
        currentMedia.forEach {
            if (it.status != ImageStatus.Failed && it.status != ImageStatus.Gallery) {
                add(it)
            }
        }
    }

    // The list is first reassigned unchanged, then the second call concatenates it with newMedia,
    // so duplicates are kept; for example, two held items and three new ones give five.
    mediaState.assignData(currentMedia)
    mediaState.assignData(
        mediaState.data + newMedia,
    )
}
