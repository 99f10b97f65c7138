/*
 * Pairs a subject id and title with a mutable selection flag that starts false.
 */
package com.soldenor.modules.base.presentation.uimodel

data class SubjectUI(
    val id: String,
    val title: String,
    var isSelected: Boolean = false
)
