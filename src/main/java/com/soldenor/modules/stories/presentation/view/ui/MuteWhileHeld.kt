/*
 * Mutes the story while a press is held, emitting false once it is released or canceled.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.foundation.gestures.PressGestureScope
import stories.StoryViewModel

suspend fun muteWhileHeld(viewModel: StoryViewModel, scope: PressGestureScope) {
    viewModel.isMuted.emit(true)
    with(scope) {
        tryAwaitRelease()
    }
    viewModel.isMuted.emit(false)
}
