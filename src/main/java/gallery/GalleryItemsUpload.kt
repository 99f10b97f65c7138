package gallery

import kotlinx.serialization.Serializable

/**
 * Body of POST api/gallery/{id}/items when an uploaded video is confirmed: the hosted video
 * links and the cover image.
 */
@Serializable
data class GalleryItemsUpload(
    val items: List<String>,
    val cover: String,
)
