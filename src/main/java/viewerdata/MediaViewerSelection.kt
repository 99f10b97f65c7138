package viewerdata

import com.obberex.videoplayer.mediaviewer.MediaViewerSource

/**
 * What a screen navigates to the media viewer with: the key under which the items wait in
 * [MediaListStore], the page to open, and where the media come from.
 */
data class MediaViewerSelection(
    val mediaKey: String,
    val index: Int,
    val source: MediaViewerSource,
)
