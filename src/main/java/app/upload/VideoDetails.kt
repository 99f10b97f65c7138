/*
 * Decoded video record whose JSON keys must match id and playback_ids exactly.
 */
package app.upload

import kotlinx.serialization.Serializable

@Serializable
data class VideoDetails(
    val id: String,
    val playback_ids: List<PlaybackId>
)
