/*
 * Fires the callback if the flag is visible and the pager's offset passes a threshold, sampled
 * once per execute call.
 */
package com.obberex.videoplayer.mediaviewer.social

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

class SocialMediaViewerThresholdEffect(
    private val pagerState: PagerState,
    private val visibleState: MutableState<Boolean>,
    private val onThresholdReached: () -> Unit
) {
    suspend fun execute() {
        if (visibleState.value) {
            // Only forward drags count: an offset fraction of 0.45 triggers, while 0.4 or -0.45
            // does not.
            val isMoving = pagerState.currentPageOffsetFraction > 0.4f
            if (isMoving) {
                onThresholdReached()
            }
        }
    }
}
