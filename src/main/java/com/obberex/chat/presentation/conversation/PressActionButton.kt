/*
 * At touch down, sets the pressed flag, plays a light haptic and calls onClick. It clears the flag
 * only after the press ends.
 */
package com.obberex.chat.presentation.conversation

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import com.obberex.core.haptic.HapticType
import haptics.Haptics

private suspend fun pressActionButton(
    scope: PressGestureScope,
    haptics: Haptics,
    onClick: () -> Unit,
    pressedState: MutableState<Boolean>
) {
    pressedState.value = true
    haptics.perform(HapticType.LIGHT)
    onClick()
    scope.tryAwaitRelease() // Wait for the finger to lift
    pressedState.value = false
}
