/*
 * Waits 200 ms, then runs the add callback and then the dismiss callback.
 */
package com.soldenor.core.ui.components.childswitcher

import kotlinx.coroutines.delay

internal suspend fun addAndDismissAfterDelay(
    onAdd: () -> Unit,
    onDismiss: () -> Unit
) {
    delay(200L)
    onAdd()
    onDismiss()
}
