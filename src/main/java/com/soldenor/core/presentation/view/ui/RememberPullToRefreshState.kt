/*
 * Drives an indicator offset from a snapshot-observed flag by animating the shared progress
 * animatable toward a target or back to zero.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.ui.render.ExpandState

// Animates the indicator offset to the target while refreshing and back to zero otherwise.
private suspend fun observeRefreshing(animatable: ExpandState, targetOffset: Float) {

    // Only changes of isAnimating are emitted, and a false value is dropped while
    // progressAnimatable is still running, so a move that is in flight is not reversed.
    snapshotFlow { animatable.isAnimating }.distinctUntilChanged()
        .map { isAnimating -> isAnimating }
        .filter { isRefreshing -> isRefreshing || !animatable.progressAnimatable.isRunning }
        .collectLatest { isRefreshing ->
            val offset = if (isRefreshing) targetOffset else 0f

            // collectLatest cancels this suspended animateTo when a newer value arrives.
            animatable.progressAnimatable.animateTo(offset)
        }

}
