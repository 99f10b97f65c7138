/*
 * After 200 ms sets the state visible; cancelling during the wait skips it.
 */
package com.soldenor.modules.home.guest.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealTrustBadge(visibleState: MutableState<Boolean>) {
    delay(200)
    visibleState.value = true
}
