/*
 * Waits 50 milliseconds in the calling coroutine, then sets the shared visible state to true.
 */
package com.soldenor.modules.appreview.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ReviewPromptDialogDelayAction(
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends rather than blocking the thread.
        delay(50)
        visible.value = true
    }
}
