/*
 * Waits 100 ms and then sets the given state flag to true; if cancelled during the delay, the flag
 * stays unchanged.
 */
package com.soldenor.modules.appconfig.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class WhatsNewPremiumContentEffect(
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        state.value = true
    }
}
