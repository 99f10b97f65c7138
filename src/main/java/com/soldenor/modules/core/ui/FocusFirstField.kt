package com.soldenor.modules.core.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Focuses the first field after a short delay
 */
suspend fun focusFirstField(
    focusRequesters: List<FocusRequester>
) {
    delay(300)
    // With an empty list getOrNull yields null, so nothing is focused.
    focusRequesters.getOrNull(0)?.requestFocus()
}
