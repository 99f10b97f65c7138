/*
 * Mirrors the controller's duration into observable Compose state and keeps running until the
 * calling coroutine is cancelled.
 */
package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import com.obberex.videoplayer.VideoPlayerController

/**
 * Polls [VideoPlayerController.getDuration] every 500 milliseconds and updates
 * [progressState]. Suspends indefinitely.
 */
internal suspend fun CoroutineScope.pollDuration(progressState: MutableLongState, player: VideoPlayerController) {
    while (true) {
        progressState.longValue = player.duration
        // The delay is the loop's only suspension point, so cancellation stops the loop here.
        kotlinx.coroutines.delay(500L)
    }
}
