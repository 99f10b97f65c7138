package com.obberex.videoplayer.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Waits 1000 milliseconds and then clears the given visibility flag.
 */
internal suspend fun CoroutineScope.hideAfterDelay(visibilityState: MutableState<Boolean>) {
    kotlinx.coroutines.delay(1000L)
    // Cleared even if already false. Cancellation during the wait skips this.
    visibilityState.value = false
}
