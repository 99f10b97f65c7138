/*
 * Clears copiedState after a 2000 ms delay; if the coroutine is cancelled first, the flag keeps
 * its current value.
 */
package com.soldenor.modules.nursery.presentation.ui.sections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.copyAddressReset(
    copiedState: MutableState<Boolean>,
) {
    delay(2000)
    copiedState.value = false
}
