package com.soldenor

import kotlinx.serialization.Serializable

/** How a video fills the player: cropped to fill the screen, or fitted whole inside it. */
@Serializable
enum class VideoScreenMode {
    FULL_SCREEN,
    FIT,
}
