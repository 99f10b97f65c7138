/*
 * Sets the visible flag true, holds it for 6000 ms, then clears it.
 */
package com.obberex.core.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showErrorSnackbar(visibleState: MutableState<Boolean>) {
    visibleState.value = true
    delay(6000L)
    // Not reached if the coroutine is cancelled during the delay, so the flag stays true.
    visibleState.value = false
}
