/*
 * Routes the controller's scroll-to-step requests into a lazy list, matching step keys to item
 * keys through the map.
 */
package com.obberex.core.ui.components.spotlight

import androidx.compose.foundation.lazy.LazyListState

private fun collectCoachMarkKeys(
    controller: SpotlightController,
    keyToStep: Map<String, String>,
    listState: LazyListState
) {
    controller.scrollToStep = { keyInfo ->
        scrollToCoachMarkKey(keyInfo, keyToStep, listState)
    }
}
