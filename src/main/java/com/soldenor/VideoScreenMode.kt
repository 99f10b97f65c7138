package com.soldenor

import kotlinx.serialization.Serializable

/** How a video fills the player: FULL_SCREEN crops to fill it, FIT_SCREEN shows the whole frame. */
@Serializable
enum class VideoScreenMode {
    FULL_SCREEN,
    FIT_SCREEN
}
