/*
 * Mirrors the controller's buffered position into observable Compose state and keeps running until
 * the calling coroutine is cancelled.
 */
package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.bufferedPosition] every 500 milliseconds and
 * updates [progressState]. Suspends indefinitely.
 */
internal suspend fun CoroutineScope.pollBuffer(progressState: MutableLongState, player: VideoPlayerController) {
    while (true) {
        // The value is written before the first delay, so the state is filled at once.
        progressState.longValue = player.bufferedPosition
        kotlinx.coroutines.delay(500L)
    }
}
