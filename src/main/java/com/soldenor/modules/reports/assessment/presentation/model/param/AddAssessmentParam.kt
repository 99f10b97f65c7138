/*
 * Carries selected child IDs, an optional note, an untyped file and its name, each with an empty
 * or null default.
 */
package com.soldenor.modules.reports.assessment.presentation.model.param

data class AddAssessmentParam(
    val childrenIDs: List<String> = listOf(),
    val note: String? = null,
    val file: Any? = null,
    val fileName: String = ""
)
