/*
 * Waits 100 milliseconds, then sets the shared state to true; if the coroutine is cancelled during
 * the wait, the state is left unchanged.
 */
package com.soldenor.modules.notes.presentation.view.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun noteSuccessCelebrationEffect(visible: MutableState<Boolean>) {
    delay(100)
    visible.value = true
}
