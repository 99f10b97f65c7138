/*
 * Opens the shared media viewer over a child's memory list, starting at the given index. If the
 * viewer hands back a selection, the effect turns it into a media-viewer destination on the
 * navigator. The child's id scopes the viewer's key prefix.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.ChildProfileDestination
import destinations.Destination
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator

/**
 * child must be a ChildProfileDestination; any other Destination makes the cast throw
 * ClassCastException before the viewer opens. For childId 7 the key prefix is
 * "child_profile_media_7".
 */
private suspend fun childMemoriesGalleryEffect(
    mediaItems: List<Any?>,
    index: Int,
    child: Destination,
    sink: AppNavigator
) {
    val callback = MediaViewerCallback(24)
    // The result is cast to a nullable selection, so a null result ends the effect without
    // navigating, while a non-null result of another type throws.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = "child_profile_media_" + (child as ChildProfileDestination).childId,
        source = MediaViewerSource.CHILD_MEMORIES
    ) as MediaViewerSelection?
    any?.let { selection ->
        HomeNavigation.navigate(
            sink,
            MediaViewerDestination(
                selection.mediaId,
                selection.index,
                selection.mediaType.name
            )
        )
    }
}
