package com.soldenor.modules.events.reservation.presentation.view.components

import kotlinx.coroutines.delay

// ── Dismiss logic ──────────────────────────────────────────────────────────

/**
 * Schedules an automatic dismiss after a fixed display duration.
 */
private suspend fun dismissAfterDelay(onDismiss: () -> Unit) {
    // If the calling coroutine is cancelled during this wait, onDismiss never runs.
    delay(3_000)
    onDismiss()
}
