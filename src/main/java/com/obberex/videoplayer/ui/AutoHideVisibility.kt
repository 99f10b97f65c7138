package com.obberex.videoplayer.ui

import Sl.A_2
import U0.W_2

/**
 * Waits 1500 milliseconds, then hides the given visibility flag.
 *
 * Only runs if the flag is currently `true`.
 */
internal suspend fun A_2.autoHideVisibility(visibilityState: W_2<Boolean>) {
    if (visibilityState.value) {
        kotlinx.coroutines.delay(1500L)
        // Cancellation during the wait leaves the flag true. Otherwise it is always cleared.
        visibilityState.value = false
    }
}
