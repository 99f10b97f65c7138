/*
 * Serializable model of one report's details. It holds ids, teacher and student data, comments,
 * homework, timestamps, info, subjects and satisfactions. Every property has a default, so
 * decoding tolerates any missing key.
 */
package com.soldenor.modules.reports.details.data.model

import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.Serializable

/**
 * The keys created_at and updated_at keep snake case. Teacher defaults to a constructed Teacher
 * rather than null, while student stays null.
 */
@Serializable
data class ReportDetailsResponse(
    val id: String = "",
    val studentId: String = "",
    val teacherId: String = "",
    val studentName: String? = null,
    val studentImage: String? = null,
    val teacher: Teacher? = Teacher(),
    val student: Student? = null,
    val teacherComment: String? = null,
    val parentComment: String? = null,
    val homework: String? = null,
    val created_at: String = "",
    val updated_at: String? = "",
    val info: Info? = null,
    val subjects: List<SubjectsResponse> = emptyList(),
    val satisfactions: List<Satisfaction> = emptyList(),
    val draftTitle: String? = null

)
