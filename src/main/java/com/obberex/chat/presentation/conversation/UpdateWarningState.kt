package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState
import com.obberex.core.haptic.HapticType
import haptics.Haptics

private fun updateWarningState(
    amplitude: Float,
    haptics: Haptics,
    warningShownState: MutableState<Boolean>
) {
    // Warns once on reaching 1.0 and re-arms only below 0.9, so values from 0.9 up to 1.0 keep the
    // current state.
    if (amplitude >= 1.0f && !warningShownState.value) {
        // We just hit a peak
        warningShownState.value = true
        haptics.perform(HapticType.WARNING)
    } else if (amplitude < 0.9f) {
        // Reset state when the voice drops to a safe level
        warningShownState.value = false
    }
}
