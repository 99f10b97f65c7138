/*
 * Runs one auto-advance step of the recommendations pager. It returns early when paused, when
 * there is at most one item, or when the selected index is out of range. Otherwise it waits six
 * seconds and animates the list to the next index. It reads selectedIndex but never writes it.
 */
package com.soldenor.modules.home.recommendations.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import logging.AppLogger
import model.Recommendation
import uistate.MutableValue

internal suspend fun autoAdvanceRecommendationsPager(
    selectedIndex: MutableValue<Int>,
    items: List<Any>,
    paused: Boolean,
    listState: LazyListState,
) {
    AppLogger.debug(
        "[RecsPager] auto-advance effect — active=${selectedIndex.value}, paused=$paused, size=${items.size}",
    )
    if (paused) {
        AppLogger.debug("[RecsPager] auto-advance skipped — paused")
        return
    }
    if (items.size <= 1) {
        AppLogger.debug("[RecsPager] auto-advance skipped — single item")
        return
    }
    items.getOrNull(selectedIndex.value) as Recommendation? ?: return
    AppLogger.debug(
        "[RecsPager] dwelling on index ${selectedIndex.value} for 6000ms",
    )
    delay(6000L)
    // The index wraps at the end: with 4 items and index 3, next is 0.
    val next = (selectedIndex.value + 1) % items.size
    AppLogger.debug(
        "[RecsPager] auto-advancing to index $next",
    )
    listState.animateScrollToItem(next)
}
