package com.obberex.classesusers.presentation.components

import com.obberex.classesusers.presentation.ClassesSelectorViewModel

/**
 * Body of the LaunchedEffect in ClassesHorizontalSelectorWithData.
 * Clears the selection when requested.
 */
internal suspend fun applyClearOthers(clearOthers: Boolean, selector: ClassesSelectorViewModel, refresh: Boolean) {
    // When clearOthers is false the selection is kept, and refresh only matters when clearing.
    if (clearOthers) {
        selector.updateSelection(selected = false, refresh = refresh)
    }
}
