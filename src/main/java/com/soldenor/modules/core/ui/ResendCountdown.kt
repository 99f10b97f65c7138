/*
 * Advances a resend countdown by at most one second per call, so the caller must call it
 * repeatedly; a count of 0 turns resend off.
 */
package com.soldenor.modules.core.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Counts down resend timer
 */
suspend fun resendCountdown(
    resendEnabled: MutableState<Boolean>,
    secondsLeft: MutableState<Int>
) {
    if (resendEnabled.value && secondsLeft.value > 0) {
        delay(1000)
        secondsLeft.value--
    } else if (secondsLeft.value <= 0) {
        // Also runs when resend was already disabled; a count of 1 reaches 0 on one call, and the
        // next call lands here.
        resendEnabled.value = false
    }
}
