/*
 * Waits 800 ms before clearing a feedback value, and does nothing when no feedback is set.
 */
package com.obberex.videoplayer.mediaviewer.video

import U0.W_2
import ui.PlayerFeedback
import kotlinx.coroutines.delay

internal suspend fun hideAfter800(state: W_2<PlayerFeedback?>) {
    if (state.value != null) {
        delay(800)
        state.value = null
    }
}
