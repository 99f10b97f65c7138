package media

import app.video.VideoConfigSerializer
import com.soldenor.VideoScreenMode
import kotlinx.serialization.Serializable

/**
 * How a video plays: muted, repeating, and how it fills the screen. Written from VideoConfigSerializer
 * (element names and defaults) and the player that reads screenMode.
 */
@Serializable(with = VideoConfigSerializer::class)
data class VideoConfig(
    val isMuted: Boolean = false,
    val shouldRepeat: Boolean = false,
    val screenMode: VideoScreenMode = VideoScreenMode.FULL_SCREEN
)
