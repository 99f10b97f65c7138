/*
 * Shows a new non-blank success message, plays success haptics, and hides the toast after the
 * given duration. It then clears the message 300 ms later and calls the optional onDismiss.
 */
package com.soldenor.core.ui.components.snackbar

import com.soldenor.core.ui.components.haptic.HapticType
import haptics.HapticController
import kotlinx.coroutines.delay
import state.MutableState2

private suspend fun showPremiumSuccessToast(
    message: String?,
    hapticFeedback: HapticController,
    duration: Long,
    onDismiss: (() -> Unit)?,
    messageState: MutableState2<String?>,
    visible: MutableState2<Boolean>
) {
    if (message.isNullOrBlank() || message == messageState.value) {
        // A missing or blank message hides the toast; a repeated one is ignored
        if (message == null || message.isBlank()) {
            visible.value = false
            messageState.value = null
            return
        }
        // When the message matches the current one, it returns without changing visibility or
        // firing haptics.
        return
    }

    messageState.value = message
    visible.value = true
    hapticFeedback.perform(HapticType.SUCCESS)
    delay(duration)
    visible.value = false
    delay(300)
    // The message is cleared only after the hide delay, so the text stays in place while the toast
    // hides. Clearing it also lets the same message show again later.
    messageState.value = null
    onDismiss?.invoke()
}
