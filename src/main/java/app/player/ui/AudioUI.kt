package app.player.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the encoded type name, so moving or renaming the class keeps stored data
 * readable.
 */
@Serializable
@SerialName("com.soldenor.core.presentation.view.audio_player.AudioUI")
data class AudioUI(
    val streamUrl: String = "", // url of the audio stream
    val duration: String = "",  // duration to be displayed in text
    val totalDurationInSeconds: Long = 0,  // duration in seconds
    val id: String = "new"  // id of audio
)
