package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

/**
 * Does nothing when inactive. Otherwise it raises the level in a loop until cancelled.
 */
private suspend fun runWaveform(
    active: Boolean,
    levelState: MutableFloatState
) {
    if (!active) return
    while (true) {
        // Starting at 0, the level reaches 0.9 after six steps, and the seventh step gives 1.05,
        // which wraps to 0.
        levelState.floatValue = levelState.floatValue + 0.15f
        if (levelState.floatValue > 1f) levelState.floatValue = 0f
        delay(50)
    }
}
