/*
 * A selectable class with its grade id, total count and list of students.
 */
package com.soldenor.modules.reports.add_report.presentation.uimodel

data class StudentClassUI(
    val id: String,
    val title: String,
    val gradeId: String,
    val totalCount: Int,
    var isSelected: Boolean = false,
    val students: List<StudentInClassUI>
)
