package com.soldenor.modules.appreview.presentation.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ReviewPromptDialogCloseButtonAction(
    private val state: MutableState<Boolean>
) {
    /**
     * Keeps state true for the whole press; it becomes false only after scope.tryAwaitRelease()
     * returns.
     */
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        state.value = true
        // Waits until the press ends
        scope.tryAwaitRelease()
        state.value = false
    }
}
