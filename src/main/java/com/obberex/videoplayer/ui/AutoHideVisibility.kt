package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Waits 1500 milliseconds, then hides the given visibility flag.
 *
 * Only runs if the flag is currently `true`.
 */
internal suspend fun CoroutineScope.autoHideVisibility(visibilityState: MutableState<Boolean>) {
    if (visibilityState.value) {
        kotlinx.coroutines.delay(1500L)
        // Cancellation during the wait leaves the flag true. Otherwise it is always cleared.
        visibilityState.value = false
    }
}
