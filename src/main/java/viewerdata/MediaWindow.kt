package viewerdata

/**
 * The part of a long media list handed to the viewer: [items] are the kept items of the full
 * list from [start], [initialIndex] is the page to open among them, [total] the full list's size.
 */
data class MediaWindow(
    val items: List<MediaItem>,
    val initialIndex: Int,
    val start: Int,
    val total: Int,
)
