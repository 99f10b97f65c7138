/*
 * Sends the pager back to its first item when the selected index lies past the end of a non-empty
 * list, scrolling before updating selectedIndex.
 */
package com.soldenor.modules.home.recommendations.ui

import androidx.compose.foundation.lazy.LazyListState
import logging.AppLogger
import uistate.MutableValue

internal suspend fun resetRecommendationsPagerIndex(
    selectedIndex: MutableValue<Int>,
    items: List<Any>,
    listState: LazyListState,
) {
    // Reset when a new list loads with fewer items
    if (selectedIndex.value >= items.size && items.isNotEmpty()) {
        AppLogger.debug("[RecsPager] list shrank, resetting to item 0")
        listState.scrollToItem(0)
        selectedIndex.value = 0
    }
}
