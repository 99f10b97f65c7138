package com.soldenor.modules.menu.presentation.components

import U0.W_2
import androidx.compose.foundation.gestures.o_2
import com.obberex.core.haptic.HapticType
import haptics.HapticFeedbackPerformer

// Facebook menu card item: set the pressed state, play a light haptic and clear both states on release.
suspend fun facebookCardItemPress(
    gestureScope: o_2,
    haptic: HapticFeedbackPerformer,
    pressed: W_2,
    expanded: W_2,
) {
    pressed.value = true
    haptic.perform(HapticType.LIGHT)
    gestureScope.h()
    pressed.value = false
    // Expanded is reset too, but only once the gesture call returns and after pressed is cleared.
    expanded.value = false
}
