/*
 * Shows an error toast only for a non-null error whose mapped message is not blank. It bumps the
 * counter, sets the message and visibility, plays error haptics, waits for the given duration, and
 * then hides the toast.
 */
package com.soldenor.core.ui.components.snackbar

import com.obberex.base.data.CustomException
import com.soldenor.core.ui.components.haptic.HapticType
import errors.ErrorMessageMapper
import haptics.HapticController
import kotlinx.coroutines.delay
import state.CounterStateImpl
import state.MutableState2

private suspend fun showPremiumErrorToast(
    error: CustomException?,
    hapticFeedback: HapticController,
    duration: Long,
    counter: CounterStateImpl,
    message: MutableState2<String?>,
    visible: MutableState2<Boolean>
) {
    error ?: return
    val errorMessage = ErrorMessageMapper.map(error, null)
    if (errorMessage.isBlank()) return

    // The counter goes up for every error that is shown, even when the message repeats.
    counter.updateValue(counter.currentValue() + 1)
    message.value = errorMessage
    visible.value = true
    hapticFeedback.perform(HapticType.ERROR)
    delay(duration)
    visible.value = false
    // This waits 300 ms after hiding. The message is left set, unlike in the success toast.
    delay(300)
}
