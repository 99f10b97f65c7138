/*
 * Serializable id and title pair, decoded as a gallery response's gallery_type.
 */
package app.gallery.serializers

import kotlinx.serialization.Serializable

@Serializable
data class GalleryItemType(
    val id: String,
    val title: String
)
