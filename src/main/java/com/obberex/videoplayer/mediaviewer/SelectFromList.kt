/*
 * Cuts a long list to a window around the start index, maps each entry to a media item while
 * dropping those the mapper rejects, and finds the start item's page among the kept items. The
 * kept items are registered under the start key, and the returned key and page become a viewer
 * selection; a failed registration gives null.
 */
package com.obberex.videoplayer.mediaviewer

import viewerdata.MediaItem
import viewerdata.MediaListStore
import viewerdata.MediaViewerSelection
import viewerdata.MediaWindow

internal fun <T> selectFromList(
    fullList: List<T>,
    startIndex: Int,
    mapper: (T) -> MediaItem?,
    startItemKey: String,
    source: MediaViewerSource
): MediaViewerSelection? {
    val total = fullList.size
    var start: Int
    val end: Int
    // Long lists are cut to a window of up to 100 items around the start index.
    if (total <= 50) {
        start = 0
        end = total
    } else {
        start = (startIndex - 50).coerceAtLeast(0)
        end = (start + 100).coerceAtMost(total)
        if (end == total) {
            // A window that reaches the end is shifted back to keep 100 items: with 300 items and
            // start index 280, it runs from 200 to 300.
            start = (end - 100).coerceAtLeast(0)
        }
    }
    val itemsWithIds = ArrayList<MediaItem>()
    var mappedInitial = -1
    for (i in start until end) {
        val item = mapper(fullList[i]) ?: continue
        if (i == startIndex) {
            mappedInitial = itemsWithIds.size
        }
        itemsWithIds.add(item)
    }
    val sized = if (itemsWithIds.isEmpty()) {
        MediaWindow(emptyList(), 0, start, total)
    } else {
        val initialPage = if (mappedInitial < 0) {
            // The start item was dropped by the mapper: count the kept items before it.
            var count = 0
            for (i in start until startIndex) {
                // The mapper runs a second time on each of these entries.
                if (mapper(fullList[i]) != null) {
                    ++count
                }
            }
            // Clamped because all kept items may lie before the start item, making the count equal
            // the size, so the last page is used.
            count.coerceIn(0, itemsWithIds.size - 1)
        } else mappedInitial
        MediaWindow(itemsWithIds, initialPage, start, total)
    }
    return MediaListStore.register(startItemKey, sized.items)
        ?.let { it to sized.initialIndex }
        ?.let {
            MediaViewerSelection(it.first, it.second, source)
        }
}
