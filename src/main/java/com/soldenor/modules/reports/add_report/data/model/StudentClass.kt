/*
 * Serializable class record with an id, title, grade and the students in it.
 */
package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gradeId reads the JSON key grade_id; students is empty when the key is absent.
 */
@Serializable
data class StudentClass(
    val id: String,
    val title: String,
    @SerialName("grade_id") val gradeId: String,
    val students: List<StudentInClass> = listOf(),
)
