/*
 * Waits 200 milliseconds, then sets the passed visibility state to true.
 */
package com.soldenor.modules.notes.presentation.view.components

import androidx.compose.runtime.MutableState

internal suspend fun animatedMoreBadgeEffect(visible: MutableState<Boolean>) {
    kotlinx.coroutines.delay(200)
    visible.value = true
}
