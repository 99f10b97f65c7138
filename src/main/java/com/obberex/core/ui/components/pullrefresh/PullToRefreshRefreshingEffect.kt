/*
 * Brings the pull state in line with the refreshing flag, animating the indicator to its threshold
 * or hiding it.
 */
package com.obberex.core.ui.components.pullrefresh

suspend fun syncRefreshing(
    refreshing: Boolean,
    pullState: PullToRefresh,
) {
    val refreshingState = pullState.refreshingState
    // When refreshing and isAnimating already agree, neither branch runs and nothing changes.
    when {
        refreshing && !pullState.isAnimating -> {
            if (!pullState.isAnimating) {
                refreshingState.value = true
                pullState.animateToThreshold()
            }
        }
        !refreshing && pullState.isAnimating -> {
            if (pullState.isAnimating) {
                refreshingState.value = false
                pullState.animateToHidden()
            }
        }
    }
}
