/*
 * Staggers reveals by waiting 50 milliseconds per index before setting the state to true.
 */
package com.soldenor.modules.notes.presentation.view.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun premiumNoteCardEffect(delayIndex: Int, visible: MutableState<Boolean>) {
    // For example, index 3 waits 150 ms, and index zero or below does not wait at all.
    delay(delayIndex * 50L)
    visible.value = true
}
