/*
 * Opens the media viewer on the post's media list at the given index and, if the viewer returns a
 * result, appends a MediaItem built from the post id and that result to the observable list.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import mediaoptions.MediaViewerOptions
import postmedia.MediaItem

private suspend fun PostsFlowScreenAddMedia(model: PostUIModel, imageIndex: Int, mediaItems: SnapshotStateList<MediaItem>) {
    val mediaList = model.mediaList
    val options = MediaViewerOptions(20)
    // The key is built from the post id, so id "42" gives "posts_flow_42".
    val sharedTransitionKey = "posts_flow_" + model.id
    val launcher = MediaViewerLauncher
    val result = launcher.launch(mediaList, imageIndex, options, sharedTransitionKey, MediaViewerSource.POST)
    if (result != null) {
        // The result's second component is passed before its first.
        mediaItems.add(MediaItem(model.id, result.second, result.first))
    }
}
