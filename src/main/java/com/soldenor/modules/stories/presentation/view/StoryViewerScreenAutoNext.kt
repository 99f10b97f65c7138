package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.MutableState

internal suspend fun storyViewerScreenAutoNext(
    // <editor-fold desc="--auto-next--">
    isVisible: Boolean,
    onNext: () -> Unit,
    isPaused: MutableState<Boolean>
    // </editor-fold>
) {

    // <editor-fold desc="--auto-next--">
    if (isVisible && !isPaused.value) {
        // onNext fires only when visible and isPaused is false. Otherwise this returns without
        // effect.
        onNext()
    }
    // </editor-fold>
}
