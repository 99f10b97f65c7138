/*
 * Waits 250 ms, then sets the ready state; cancelling the wait skips it.
 */
package com.soldenor.modules.home.guest.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealRoleSelection(readyState: MutableState<Boolean>) {
    delay(250)
    readyState.value = true
}
