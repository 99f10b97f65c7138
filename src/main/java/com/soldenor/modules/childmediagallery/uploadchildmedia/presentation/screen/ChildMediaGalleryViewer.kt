/*
 * Opens the shared media viewer at the first attachment of a child's gallery and passes any
 * returned media id and index to onSelected.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import A8.MediaViewerCallback
import O8.MediaAttachment
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource

internal suspend fun openChildMediaViewer(
    mediaItems: List<MediaAttachment>,
    childId: String,
    onSelected: (String, Int) -> Unit,
) {
    // Uses the same session key pattern as openChildMediaItem, so child id 7 gives
    // child_gallery_7.
    val result = MediaViewerLauncher.openViewer(
        mediaItems = mediaItems,
        initialIndex = 0,
        viewerCallback = MediaViewerCallback(28),
        sessionKey = "child_gallery_$childId",
        source = MediaViewerSource.CHILD_MEMORIES,
    )
    result?.let { onSelected(it.mediaId, it.index) }
}
