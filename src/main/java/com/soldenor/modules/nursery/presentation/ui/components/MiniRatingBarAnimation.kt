/*
 * Waits 100 ms, then sets animatingState to true; if the coroutine is cancelled during the delay,
 * the flag stays unset.
 */
package com.soldenor.modules.nursery.presentation.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.miniRatingBarAnimation(
    animatingState: MutableState<Boolean>,
) {
    delay(100)
    animatingState.value = true
}
