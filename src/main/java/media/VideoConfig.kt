package media

import com.soldenor.VideoScreenMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a video plays: muted, on repeat, and how it fills the player. */
@Serializable
@SerialName("com.soldenor.VideoConfig")
data class VideoConfig(
    val isMuted: Boolean = false,
    val shouldRepeat: Boolean = false,
    val screenMode: VideoScreenMode = VideoScreenMode.FULL_SCREEN,
)
