/*
 * Holds one media entry's url, status, selection flag, duration, media type, metadata, id and two
 * untyped payloads; MediaUploadModelSerializer encodes it, and its decode defaults must match
 * these.
 */
package app.gallery.serializers

import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.serialization.Serializable

@Serializable(with = MediaUploadModelSerializer::class)
data class MediaUploadModel(
    val url: String,
    val status: ImageStatus? = ImageStatus.Api,
    val isSelected: Boolean = false,
    val duration: String? = null,
    val mediaType: MediaType = MediaType.IMAGE,
    val metadata: String? = null,
    val id: String? = null,
    val data: Any = Any(),
    val iosImageToDisplay: Any? = null,
)
