package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

/**
 * Toggles each dot between alpha 1 and 0.3 every 600 ms until the coroutine is cancelled.
 */
private suspend fun runPulsingDot(
    dot0Alpha: MutableFloatState,
    dot1Alpha: MutableFloatState
) {
    while (true) {
        // Dots that start at different values stay in opposite phase.
        dot0Alpha.floatValue = if (dot0Alpha.floatValue == 1f) 0.3f else 1f
        dot1Alpha.floatValue = if (dot1Alpha.floatValue == 1f) 0.3f else 1f
        delay(600)
    }
}
