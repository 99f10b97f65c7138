package viewerdata

import com.obberex.core.image.MediaType

/**
 * One page of the media viewer: an image or a video with what the viewer shows around it.
 */
data class MediaItem(
    val id: String,
    val url: String,
    val mediaType: MediaType = MediaType.IMAGE,
    val thumbnailUrl: String? = null,
    val timestamp: String? = null,
    val isImage: Boolean = mediaType == MediaType.IMAGE,
    val senderName: String? = null,
    val caption: String? = null,
) {
    val isPlayableVideo: Boolean get() = mediaType == MediaType.VIDEO && url.isNotBlank()

    fun isPlayable(): Boolean = isPlayableVideo
}
