/*
 * Waits 50 ms, then sets the visibility flag to true.
 */
package com.soldenor.core.ui.components.childswitcher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showSheetAfterDelay(visibleState: MutableState<Boolean>) {
    delay(50L)
    visibleState.value = true
}
