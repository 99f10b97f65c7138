/*
 * Resets a true flag to false after one second, and returns at once if the flag is false.
 */
package com.obberex.videoplayer.mediaviewer.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideAfter1000(state: MutableState<Boolean>) {
    if (state.value) {
        delay(1000)
        state.value = false
    }
}
