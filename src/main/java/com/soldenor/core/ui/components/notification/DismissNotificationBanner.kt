/*
 * Calls onDismiss after a 100 ms pause, but only if the banner was visible when the call started.
 */
package com.soldenor.core.ui.components.notification

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

private suspend fun dismissNotificationBanner(onDismiss: () -> Unit, visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        delay(100)
        onDismiss()
    }
}
