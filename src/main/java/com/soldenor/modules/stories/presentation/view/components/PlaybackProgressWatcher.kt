package com.soldenor.modules.stories.presentation.view.components

import androidx.compose.runtime.MutableState
import com.obberex.videoplayer.VideoPlayerController
import kotlinx.coroutines.delay
import player.Buffering
import player.Ended
import player.Playing

/**
 * Watches the player and reports progress; invokes [onFinished] when the stream ends,
 * or when the player is still buffering two seconds after it first reports buffering.
 */
internal suspend fun watchPlaybackProgress(
    player: VideoPlayerController,
    onFinished: () -> Unit,
    onProgress: (Float) -> Unit,
    finishedFlag: MutableState<Boolean>,
    stallFlag: MutableState<Boolean>,
) {
    while (true) {
        val state = player.state()
        // The flag makes onFinished fire at most once per flag, even when the stream has ended.
        if (state == Ended && !finishedFlag.value) {
            finishedFlag.value = true
            onFinished()
            return
        }
        // Only the first buffering report starts the two-second check; while the flag stays set,
        // buffering keeps polling.
        if (state is Buffering && !stallFlag.value) {
            stallFlag.value = true
            delay(2000)
            if (player.state() is Buffering) break
        }
        if (player.state() is Playing) {
            val position = player.currentPosition
            val duration = player.duration
            // A zero duration would divide by zero. For example, 1500 of 3000 ms reports 0.5.
            if (duration > 0L) {
                val progress = (position.toFloat() / duration).coerceIn(0f, 1f)
                onProgress(progress)
            }
        }
        delay(100)
    }
    if (!finishedFlag.value) {
        finishedFlag.value = true
        onFinished()
    }
}
