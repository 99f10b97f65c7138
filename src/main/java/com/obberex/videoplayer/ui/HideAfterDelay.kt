package com.obberex.videoplayer.ui

import Sl.A_2
import U0.W_2

/**
 * Waits 1000 milliseconds and then clears the given visibility flag.
 */
internal suspend fun A_2.hideAfterDelay(visibilityState: W_2<Boolean>) {
    kotlinx.coroutines.delay(1000L)
    // Cleared even if already false. Cancellation during the wait skips this.
    visibilityState.value = false
}
