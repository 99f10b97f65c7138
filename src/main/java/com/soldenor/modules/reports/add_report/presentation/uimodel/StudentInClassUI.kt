/*
 * A selectable student of a class, with name parts, an optional image and a flag.
 */
package com.soldenor.modules.reports.add_report.presentation.uimodel

data class StudentInClassUI(
    val id: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val image: String?,
    var isSelected: Boolean = false
)
