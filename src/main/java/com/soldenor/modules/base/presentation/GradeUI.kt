/*
 * Pairs a grade id and title with a mutable selection flag that starts false.
 */
package com.soldenor.modules.base.presentation

data class GradeUI(
    val id: String,
    val title: String,
    var isSelected: Boolean = false
)
