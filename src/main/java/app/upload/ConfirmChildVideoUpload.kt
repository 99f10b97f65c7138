/*
 * Serializable payload that carries a video URL, written under the JSON key video_url, and a
 * thumbnail string under its own name.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmChildVideoUpload(
    @SerialName("video_url") val videoUrl:String,
    val thumbnail:String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmChildVideoUpload) return false

        if (videoUrl != other.videoUrl) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Combines both fields as 31 * hash(videoUrl) + hash(thumbnail), matching the fields compared
     * in equals.
     */
    override fun hashCode(): Int {
        var result = videoUrl.hashCode()
        result = 31 * result + thumbnail.hashCode()
        return result
    }
}
