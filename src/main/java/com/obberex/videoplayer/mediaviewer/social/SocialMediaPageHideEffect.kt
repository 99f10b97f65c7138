/*
 * Turns a shared visibility flag off one second after execute is called.
 */
package com.obberex.videoplayer.mediaviewer.social

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SocialMediaPageHideEffect(private val visibleState: MutableState<Boolean>) {
    suspend fun execute() {
        // A flag that is already false returns at once without waiting.
        if (visibleState.value) {
            delay(1000L)
            visibleState.value = false
        }
    }
}
