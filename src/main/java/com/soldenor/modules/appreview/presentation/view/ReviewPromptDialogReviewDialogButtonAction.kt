package com.soldenor.modules.appreview.presentation.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ReviewPromptDialogReviewDialogButtonAction(
    private val state: MutableState<Boolean>
) {
    /**
     * State stays true from press start and is reset to false only once scope.tryAwaitRelease()
     * returns.
     */
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        state.value = true
        // Waits until the press ends
        scope.tryAwaitRelease()
        state.value = false
    }
}
