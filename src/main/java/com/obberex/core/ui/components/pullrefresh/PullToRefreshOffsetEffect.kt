/*
 * Stores the pull threshold and refresh offset on the pull state, converting each from pixels to
 * Dp.
 */
package com.obberex.core.ui.components.pullrefresh

import androidx.compose.ui.unit.Density

fun updatePullOffsets(
    density: Density,
    pullState: PullToRefresh,
    pullThresholdDpPx: Float,
    refreshOffsetDpPx: Float,
) {
    pullState.threshold = with(density) { pullThresholdDpPx.toDp() }
    pullState.offset = with(density) { refreshOffsetDpPx.toDp() }
}
