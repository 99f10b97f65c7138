/*
 * Hides a visible flag after a delay read from the source when execute is called.
 */
package com.obberex.videoplayer.mediaviewer.unified

import state.MutableState2
import settings.DelayedSource
import kotlinx.coroutines.delay

class UnifiedPremiumMediaViewerHideEffect(
    private val source: DelayedSource,
    private val visibleState: MutableState2<Boolean>
) {
    suspend fun execute() {
        if (visibleState.value) {
            // A zero or negative delay leaves the flag visible rather than hiding it immediately.
            if (source.delayMillis > 0) {
                delay(source.delayMillis)
                visibleState.value = false
            }
        }
    }
}
