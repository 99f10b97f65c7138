/*
 * Hides the tooltip, waits 100 ms, then shows it again, so observers see a fresh appearance.
 */
package com.obberex.core.ui.components.spotlight

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealCoachMarkTooltip(tooltipVisible: MutableState<Boolean>) {
    tooltipVisible.value = false
    delay(100L)
    tooltipVisible.value = true
}
