/*
 * Suspends for 250 ms, then invokes the dismiss callback.
 */
package com.soldenor.core.ui.components.childswitcher

import kotlinx.coroutines.delay

internal suspend fun dismissAfterDelay(onDismiss: () -> Unit) {
    delay(250L)
    onDismiss()
}
