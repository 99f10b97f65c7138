package com.soldenor.modules.menu.presentation.components

import U0.W_2
import androidx.compose.foundation.gestures.o_2
import com.obberex.core.haptic.HapticType
import haptics.HapticFeedbackPerformer

// Sign-out menu item: set the pressed state, emit a medium haptic and clear the state on release.
suspend fun menuItemSignOutPress(
    gestureScope: o_2,
    haptic: HapticFeedbackPerformer,
    pressed: W_2,
) {
    pressed.value = true
    // This uses a medium haptic, not a light one, and plays it before the gesture call suspends.
    haptic.perform(HapticType.MEDIUM)
    gestureScope.h()
    pressed.value = false
}
