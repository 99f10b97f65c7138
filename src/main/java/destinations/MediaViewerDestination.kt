package destinations

import kotlinx.serialization.Serializable

/**
 * The media viewer's route: the key its items wait under in viewerdata.MediaListStore, the page to
 * open, and the name of the MediaViewerSource it was opened from.
 */
@Serializable
data class MediaViewerDestination(
    val mediaKey: String,
    val index: Int,
    val source: String,
)
