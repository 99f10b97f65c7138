/*
 * Picks the viewer's starting position: the first item whose url matches. If several items share
 * the url, the earliest wins; if none matches, it warns and falls back to 0.
 */
package com.obberex.chat.presentation.conversation

import logging.Logger
import viewerdata.MediaItem

internal fun findInitialMediaIndex(mediaItems: List<MediaItem>, url: String): Int {
    val index = mediaItems.indexOfFirst { item -> item.url == url }
    if (index == -1) {
        Logger.warn("MediaViewerMapper: Media URL not found in list: $url")
    }
    return if (index >= 0) index else 0
}
