package com.obberex.videoplayer.mediaviewer.social

import state.MutableState2
import state.PagerState

class SocialMediaViewerThresholdEffect(
    private val pagerState: PagerState,
    private val visibleState: MutableState2<Boolean>,
    private val onThresholdReached: () -> Unit
) {
    suspend fun execute() {
        if (visibleState.value) {
            // Fires only while visible. An offset of 0.5 triggers it; 0.4 or any negative offset
            // does not.
            val isMoving = pagerState.offsetFraction() > 0.4f
            if (isMoving) {
                onThresholdReached()
            }
        }
    }
}
