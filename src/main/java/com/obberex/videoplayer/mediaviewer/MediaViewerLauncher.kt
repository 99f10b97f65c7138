package com.obberex.videoplayer.mediaviewer

import viewerdata.MediaItem
import viewerdata.MediaViewerSelection

/**
 * Opens the media viewer on a list of a screen's own items: maps them to viewer items (a window
 * of up to 100 around the tapped one), stores them under [keyPrefix] and returns the selection
 * to navigate with, or null when nothing can be shown.
 */
object MediaViewerLauncher {

    fun <T> launch(
        mediaItems: List<T>,
        initialIndex: Int,
        callback: (T) -> MediaItem?,
        keyPrefix: String,
        source: MediaViewerSource,
    ): MediaViewerSelection? = selectFromList(mediaItems, initialIndex, callback, keyPrefix, source)

    fun <T> open(
        mediaItems: List<T>,
        initialIndex: Int,
        callback: (T) -> MediaItem?,
        keyPrefix: String,
        source: MediaViewerSource,
    ): MediaViewerSelection? = selectFromList(mediaItems, initialIndex, callback, keyPrefix, source)

    fun <T> openViewer(
        mediaItems: List<T>,
        initialIndex: Int,
        viewerCallback: (T) -> MediaItem?,
        sessionKey: String,
        source: MediaViewerSource,
    ): MediaViewerSelection? = selectFromList(mediaItems, initialIndex, viewerCallback, sessionKey, source)

    /** Items already mapped to viewer items (chat). */
    fun open(
        allMedia: List<MediaItem>,
        initialIndex: Int,
        conversationId: String,
        source: MediaViewerSource,
    ): MediaViewerSelection? = prepareSelection(allMedia, conversationId, initialIndex, source)
}
