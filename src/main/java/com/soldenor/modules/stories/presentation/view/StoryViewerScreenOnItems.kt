/*
 * Marks the viewer ready once the item list is non-empty; an empty list leaves the flag as it was
 * and never sets it back to false.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.MutableState

internal suspend fun storyViewerScreenOnItems(
    // <editor-fold desc="--handle-story-item-available--">
    items: List<*>,
    isReady: MutableState<Boolean>

    // </editor-fold>
) {

    // <editor-fold desc="--handle-story-item-available--">
    if (items.isNotEmpty()) {
        isReady.value = true
    }
    // </editor-fold>
}
