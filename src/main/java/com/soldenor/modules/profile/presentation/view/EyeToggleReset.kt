package com.soldenor.modules.profile.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Resets the visibility flag shortly after it was switched on.
 */
internal suspend fun eyeToggleReset(visibleState: MutableState<Boolean>) {
    // Does nothing when already hidden; otherwise hides again after 100 ms.
    if (visibleState.value) {
        delay(100L)
        visibleState.value = false
    }
}
