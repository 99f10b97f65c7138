/*
 * Selects the only class when single-select is on and nothing is selected yet; in every other case
 * onSelect is not called.
 */
package com.obberex.classesusers.presentation.components

import model.ClassItem

internal suspend fun notifySingleSelection(
    singleSelect: Boolean,
    classes: List<ClassItem>,
    selectedCls: List<String>,
    onSelect: (List<String>) -> Unit,
) {
    if (singleSelect && classes.size == 1 && selectedCls.isEmpty()) {
        onSelect(listOf(classes.first().id))
    }
}
