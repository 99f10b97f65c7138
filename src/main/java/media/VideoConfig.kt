package media

import com.soldenor.VideoScreenMode

/**
 * How one video plays: muted or not, repeated or not, and its screen mode. Written and read by
 * app.video.VideoConfigSerializer (VideoPlayerUIModel.config).
 */
data class VideoConfig(
    val isMuted: Boolean = false,
    val shouldRepeat: Boolean = false,
    val screenMode: VideoScreenMode = VideoScreenMode.FULL_SCREEN
) {
    /** Used by the serializer: bits 0x1, 0x2, 0x4 of [seen] mark the fields read; the others keep their defaults. */
    constructor(seen: Int, isMuted: Boolean, shouldRepeat: Boolean, screenMode: VideoScreenMode?) : this(
        if (seen and 0x1 != 0) isMuted else false,
        if (seen and 0x2 != 0) shouldRepeat else false,
        if (seen and 0x4 != 0 && screenMode != null) screenMode else VideoScreenMode.FULL_SCREEN
    )
}
