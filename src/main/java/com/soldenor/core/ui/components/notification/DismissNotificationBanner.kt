package com.soldenor.core.ui.components.notification

import kotlinx.coroutines.delay
import state.MutableState2

private suspend fun dismissNotificationBanner(onDismiss: () -> Unit, visibleState: MutableState2<Boolean>) {
    // An already hidden banner is skipped; otherwise onDismiss fires after 100 ms.
    if (visibleState.value) {
        delay(100)
        onDismiss()
    }
}
