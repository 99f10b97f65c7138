/*
 * Pager helpers: mirror the current page into state, fire a callback once ready and past 30%
 * progress, show a flag when enabled, and hide a hint after four seconds.
 */
package com.obberex.videoplayer.mediaviewer.gallery

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay

private suspend fun trackCurrentPage(pagerState: PagerState, currentPage: MutableState<Int>) {
    // Collecting a snapshotFlow does not return on its own, so this suspends until its coroutine
    // is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { currentPage.value = it }
}

private fun reportReachedWhenReady(
    onReached: () -> Unit,
    isReady: MutableState<Boolean>,
    progress: FloatState
) {
    if (isReady.value && progress.floatValue > 0.3f) onReached()
}

private fun showWhenEnabled(enabled: Boolean, visibleState: MutableState<Boolean>) {
    if (enabled) visibleState.value = true
}

private suspend fun hideHintLater(
    isPaused: Boolean,
    controlsVisible: MutableState<Boolean>,
    hintVisible: MutableState<Boolean>
) {
    // The hint hides only while controls show and playback is not paused.
    if (controlsVisible.value && hintVisible.value && !isPaused) {
        delay(4_000)
        hintVisible.value = false
    }
}
