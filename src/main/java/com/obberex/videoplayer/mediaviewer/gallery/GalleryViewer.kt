package com.obberex.videoplayer.mediaviewer.gallery

import U0.W_2
import U0.t0_2
import androidx.compose.runtime.f_2
import kotlinx.coroutines.delay
import u0.b_2

private suspend fun trackCurrentPage(pagerState: b_2, currentPage: W_2<Int>) {
    f_2.p { pagerState.currentPage }.collect { currentPage.value = it }
}

private fun reportReachedWhenReady(
    onReached: () -> Unit,
    isReady: W_2<Boolean>,
    progress: t0_2
) {
    // Fires on every call meeting both conditions, so onReached may run repeatedly.
    if (isReady.value && progress.h() > 0.3f) onReached()
}

private fun showWhenEnabled(enabled: Boolean, visibleState: W_2<Boolean>) {
    // Only ever sets true; hiding is left to other code.
    if (enabled) visibleState.value = true
}

private suspend fun hideHintLater(
    isPaused: Boolean,
    controlsVisible: W_2<Boolean>,
    hintVisible: W_2<Boolean>
) {
    // Conditions are checked only before the 4-second wait, not after it.
    if (controlsVisible.value && hintVisible.value && !isPaused) {
        delay(4_000)
        hintVisible.value = false
    }
}
