/*
 * Opens the media viewer over an album, keyed by the album title. When the viewer returns a
 * selection, the effect forwards it as a media-viewer destination.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator

/**
 * The title is passed as the key prefix unchanged, so two albums with the same title share a
 * prefix.
 */
private suspend fun mediaViewerAlbumEffect(
    mediaItems: List<Any?>,
    index: Int,
    title: String,
    sink: AppNavigator
) {
    val callback = MediaViewerCallback(23)
    // Tagged with the ALBUM source. A null selection skips navigation, and a result of any other
    // type throws on the cast.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = title,
        source = MediaViewerSource.ALBUM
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
