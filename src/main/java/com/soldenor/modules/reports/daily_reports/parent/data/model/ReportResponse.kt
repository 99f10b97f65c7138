/*
 * Models one daily report as decoded by kotlinx.serialization, combining the student, teacher,
 * comments, homework, timestamps and satisfaction entries.
 */
package com.soldenor.modules.reports.daily_reports.parent.data.model

import com.soldenor.modules.reports.details.data.model.Satisfaction
import com.soldenor.modules.reports.details.data.model.Teacher
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, student is the only property without a default, so its key must be
 * present even when the value is null. A missing teacher decodes as Teacher(), while an explicit
 * null stays null.
 */
@Serializable
data class ReportResponse(
    val id: String = "",
    val studentId: String = "",
    val teacherId: String = "",
    val studentName: String? = null,
    val studentImage: String? = null,
    val teacher: Teacher? = Teacher(),
    val student: Student?,
    val teacherComment: String? = null,
    val parentComment: String? = null,
    val homework: String? = null,
    val created_at: String = "",
    val updated_at: String? = null,
    val seenAt: String? = null,
    val satisfactions: List<Satisfaction>? = null
)
