package com.obberex.chat.presentation.conversation

import androidx.compose.runtime.MutableState

/**
 * Amplitudes above 1.0 also count as loud.
 */
private fun updateLoudState(
    amplitude: Float,
    isLoudState: MutableState<Boolean>
) {
    // Loud only at full amplitude
    isLoudState.value = amplitude >= 1.0f
}
