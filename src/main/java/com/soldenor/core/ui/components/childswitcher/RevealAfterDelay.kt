/*
 * Sets a visibility flag to true after a delay chosen by the caller.
 */
package com.soldenor.core.ui.components.childswitcher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun revealAfterDelay(
    delayMillis: Long,
    visibleState: MutableState<Boolean>
) {
    // A delay of zero or less returns at once and never sets the flag.
    if (delayMillis <= 0L) return
    delay(delayMillis)
    visibleState.value = true
}
