/*
 * Sets the completed state to true once requested; a false request never clears it.
 */
package com.soldenor.modules.home.guest.onboarding

import androidx.compose.runtime.MutableState

private suspend fun markComplete(markComplete: Boolean, completedState: MutableState<Boolean>) {
    if (markComplete && !completedState.value) {
        completedState.value = true
    }
}
