package attachment

import com.obberex.base.domain.entity.AssetMediaType
import kotlinx.serialization.Serializable

/**
 * One item handed to the media viewer as JSON: what it is, where it is, and for videos the
 * duration as text. isLocal marks a file on the device rather than a remote one.
 */
@Serializable
data class MediaAttachment(
    val id: String,
    val type: AssetMediaType,
    val url: String,
    val thumbnail: String? = null,
    val caption: String? = null,
    val duration: String? = null,
    val isLocal: Boolean = false,
)
