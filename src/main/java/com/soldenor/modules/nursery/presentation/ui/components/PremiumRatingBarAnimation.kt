/*
 * After a 100 ms delay, sets animatingState to true; cancelling the coroutine before the delay
 * ends leaves it unchanged.
 */
package com.soldenor.modules.nursery.presentation.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.premiumRatingBarAnimation(
    animatingState: MutableState<Boolean>,
) {
    delay(100)
    animatingState.value = true
}
