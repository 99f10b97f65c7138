package com.obberex.videoplayer.ui

import Sl.A_2
import U0.W_2
import playback.PlaybackConfig

/**
 * Waits for [PlaybackConfig.controlAutoHideDelayMs], then hides the playback
 * control overlay. Does nothing if the controls are not visible or the delay
 * is not positive.
 *
 * @param playbackConfig             Source of [PlaybackConfig.controlAutoHideDelayMs].
 * @param controlsVisible            The user-visible visibility flag, mutated to `false`.
 */
internal suspend fun A_2.autoHideControls(
    playbackConfig: PlaybackConfig,
    controlsVisible: W_2<Boolean>
) {
    // Visibility is checked once, before waiting, not again afterwards.
    if (controlsVisible.value) {
        val delayMs = playbackConfig.controlAutoHideDelayMs
        // A zero or negative delay disables auto-hide and leaves the controls shown.
        if (delayMs > 0) {
            kotlinx.coroutines.delay(delayMs)
            // The flag is not re-read, so it is cleared even if it changed during the wait.
            controlsVisible.value = false
        }
    }
}
