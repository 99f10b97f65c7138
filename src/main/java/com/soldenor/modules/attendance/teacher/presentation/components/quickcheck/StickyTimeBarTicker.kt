package com.soldenor.modules.attendance.teacher.presentation.components.quickcheck

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Ticks the sticky header's clock once a second.
 */
internal suspend fun tickTimeText(timeText: MutableState<String>) {
    // Loops until the calling coroutine is cancelled; delay is the cancellation point.
    while (true) {
        timeText.value = QuickCheckLabels.currentTimeText()
        delay(1_000L)
    }
}
