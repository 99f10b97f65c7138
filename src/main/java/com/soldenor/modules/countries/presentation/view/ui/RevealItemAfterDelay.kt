/*
 * Sets the visibility flag after a delay that grows with the index: index 3 waits 240 ms.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Reveals items with delay
 */
suspend fun revealItemAfterDelay(
    index: Int,
    visibleState: MutableState<Boolean>
) {
    delay(index * 80L)
    visibleState.value = true
}
