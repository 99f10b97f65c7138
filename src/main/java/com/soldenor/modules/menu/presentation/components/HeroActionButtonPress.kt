package com.soldenor.modules.menu.presentation.components

import U0.W_2
import androidx.compose.foundation.gestures.o_2
import com.obberex.core.haptic.HapticType
import haptics.HapticFeedbackPerformer

// Hero action button: set the pressed state, emit a light haptic and clear the state on release.
suspend fun heroActionButtonPress(
    gestureScope: o_2,
    haptic: HapticFeedbackPerformer,
    pressed: W_2,
) {
    pressed.value = true
    // The light haptic fires before the gesture call suspends, not after it returns.
    haptic.perform(HapticType.LIGHT)
    gestureScope.h()
    pressed.value = false
}
