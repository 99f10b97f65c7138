/*
 * Clears a nullable flag after 600 ms, and returns at once if it is already null.
 */
package com.obberex.videoplayer.mediaviewer.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideAfter600(state: MutableState<Boolean?>) {
    if (state.value != null) {
        delay(600)
        state.value = null
    }
}
