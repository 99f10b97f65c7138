/*
 * Opens the shared media viewer on the tapped attachment and passes the media id and index that
 * the viewer returns to onSelected.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import Ce.ChildMediaCallback
import O8.MediaAttachment
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource

internal suspend fun openChildMediaItem(
    originalIndexMap: Map<String, Int>,
    media: MediaAttachment,
    mediaItems: List<MediaAttachment>,
    childId: String,
    onSelected: (String, Int) -> Unit,
) {
    // Finds the tapped item's position by id. An id missing from originalIndexMap falls back to
    // the first item.
    val initialIndex = originalIndexMap[media.id] ?: 0
    val result = MediaViewerLauncher.openViewer(
        mediaItems = mediaItems,
        initialIndex = initialIndex,
        viewerCallback = ChildMediaCallback.INSTANCE,
        sessionKey = "child_gallery_$childId",
        source = MediaViewerSource.CHILD_MEMORIES,
    )
    // A null result from the viewer calls nothing.
    result?.let { onSelected(it.mediaId, it.index) }
}
