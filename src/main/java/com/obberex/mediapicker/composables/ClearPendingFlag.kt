/*
 * Clears isPending on the held state, writing only when it is set.
 */
package com.obberex.mediapicker.composables

import U0.W_2
import hb.UiState

internal fun clearPendingFlag(state: W_2<UiState>) {
    if (state.value.isPending) {
        state.value = state.value.copy(isPending = false)
    }
}
