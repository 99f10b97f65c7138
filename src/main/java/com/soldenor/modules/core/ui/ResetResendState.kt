/*
 * Refills the countdown to resetValue and re-enables resend only when shouldReset is true;
 * otherwise both states stay untouched.
 */
package com.soldenor.modules.core.ui

import androidx.compose.runtime.MutableState

/**
 * Restarts the resend countdown when requested
 */
suspend fun resetResendState(
    shouldReset: Boolean,
    resetValue: Int,
    secondsLeftState: MutableState<Int>,
    canResend: MutableState<Boolean>
) {
    if (shouldReset) {
        secondsLeftState.value = resetValue
        canResend.value = true
    }
}
