package com.soldenor

import kotlinx.serialization.Serializable

/**
 * How the player scales a video: FULL_SCREEN crops to fill, FIT shows the whole frame
 * (PlatformAndroidKt picks the Media3 scaling mode from it).
 */
@Serializable
enum class VideoScreenMode { FULL_SCREEN, FIT }
