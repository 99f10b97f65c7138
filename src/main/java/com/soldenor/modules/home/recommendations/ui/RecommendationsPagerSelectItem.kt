/*
 * Passes the item at the selected index to onSelect, and does nothing when the index is out of
 * range.
 */
package com.soldenor.modules.home.recommendations.ui

import model.Recommendation
import uistate.MutableValue

internal suspend fun selectRecommendationsPagerItem(
    selectedIndex: MutableValue<Int>,
    items: List<Any>,
    onSelect: (Recommendation) -> Unit,
) {
    val item = items.getOrNull(selectedIndex.value) as Recommendation?
    if (item != null) {
        onSelect(item)
    }
}
