/*
 * Registers media items under a start key and builds a viewer selection with a clamped start page,
 * or returns null when registration fails.
 */
package com.obberex.videoplayer.mediaviewer

import viewerdata.MediaItem
import viewerdata.MediaListStore
import viewerdata.MediaViewerSelection

internal fun prepareSelection(
    items: List<MediaItem>,
    startItemKey: String,
    initialPage: Int,
    source: MediaViewerSource
): MediaViewerSelection? {
    val key = MediaListStore.register(startItemKey, items) ?: return null
    // Clamps into 0..size-1: page 7 of 5 items becomes 4, and an empty list gives 0.
    val initialPage = initialPage.coerceIn(
        minimumValue = 0,
        maximumValue = (items.size - 1).coerceAtLeast(0)
    )
    return MediaViewerSelection(key, initialPage, source)
}
