/*
 * Shows the shimmer flag for 1.5 seconds, then repeats 5 seconds off and 1.5 seconds on.
 */
package com.soldenor.modules.menu.presentation.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun shimmerBadgeAnimation(
    shimmerVisible: MutableState<Boolean>,
) {
    shimmerVisible.value = true
    delay(1500)
    // Never returns normally, so only cancelling the calling coroutine ends the loop.
    while (true) {
        shimmerVisible.value = false
        delay(5000)
        shimmerVisible.value = true
        delay(1500)
    }
}
