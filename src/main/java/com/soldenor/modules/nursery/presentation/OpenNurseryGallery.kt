/*
 * Suspends while the media viewer shows a nursery's gallery at the given page. It then converts
 * any returned selection into a MediaViewerRequest for the caller's callback.
 */
package com.soldenor.modules.nursery.presentation

import androidx.compose.runtime.MutableState
import callbacks.ViewerCallback
import com.obberex.base.ui.state.BaseUIModel
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import media.MediaViewerRequest
import model.NurseryInfo

/** Opens the nursery gallery in the media viewer and forwards the selected media, if any. */
suspend fun openNurseryGallery(
    currentPage: Int,
    onFuncMediaUpdate: (MediaViewerRequest) -> Unit,
    loadProfileState: MutableState<BaseUIModel<NurseryInfo>>
) {
    // Uses the profile snapshot held at call time, so later state changes do not affect this
    // launch.
    val info = loadProfileState.value.data
    val gallery = info.gallery
    // A null result skips the callback. The request's third argument is always null here.
    MediaViewerLauncher.launch(
        gallery.id, currentPage, ViewerCallback(24),
        "nursery_gallery_" + info.id, MediaViewerSource.NURSERY_GALLERY
    )?.let { selection -> onFuncMediaUpdate(MediaViewerRequest(selection.path, selection.index, null, selection.type.name)) }
}
