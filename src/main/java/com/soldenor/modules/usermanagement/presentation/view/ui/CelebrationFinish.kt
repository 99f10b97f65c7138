package com.soldenor.modules.usermanagement.presentation.view.ui

import kotlinx.coroutines.delay

suspend fun awaitCelebrationFinish(
    animate: Boolean,
    delayMillis: Long,
    onFinish: () -> Unit
) {
    // When animate is false, nothing waits and onFinish is called at once.
    if (animate) {
        delay(delayMillis)
    }
    onFinish()
}
