/*
 * Pairs a playback id with its policy string; both fields must be present when decoding.
 */
package app.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.posts.data.source.upload_source.MuxClient.PlaybackId")
data class PlaybackId(
    val id: String,
    val policy: String
)
