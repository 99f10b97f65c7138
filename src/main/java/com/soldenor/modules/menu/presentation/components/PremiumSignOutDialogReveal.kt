/*
 * Suspends for 50 milliseconds, then sets the given visibility state to true.
 */
package com.soldenor.modules.menu.presentation.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun premiumSignOutDialogReveal(
    visibleState: MutableState<Boolean>,
) {
    delay(50)
    visibleState.value = true
}
