package media

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kinds of media a daily summary holds. */
@Serializable
enum class SummaryMediaType {
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
}

/** A photo or video of a child's day; duration in seconds for videos. */
@Serializable
data class SummaryMedia(
    val id: String,
    @SerialName("media_type") val mediaType: SummaryMediaType = SummaryMediaType.IMAGE,
    val url: String,
    val thumbnail: String? = null,
    val duration: Int? = null,
)
