package com.obberex.core.ui.components.spotlight

import androidx.compose.foundation.lazy.LazyListState
import spotlight.SpotlightStep

// Scrolls to the first laid-out item whose key is the one mapped to the step's key.
internal suspend fun scrollToCoachMarkKey(
    keyInfo: SpotlightStep,
    keyToStep: Map<String, String>,
    listState: LazyListState
) {
    // A step key with no mapped item key leaves the list where it is.
    val targetStep = keyToStep[keyInfo.key] ?: return
    // Only items in visibleItemsInfo can match, so a target outside the laid-out window is not
    // found and nothing scrolls.
    val targetIndex = (0 until listState.layoutInfo.totalItemsCount)
        .firstOrNull { itemIndex ->
            listState.layoutInfo.visibleItemsInfo.any { item ->
                item.index == itemIndex && item.key == targetStep
            }
        }
    if (targetIndex != null) {
        listState.scrollToItem(targetIndex)
    }
}
