/*
 * Serializable timetable session. Only id and startPeriod default to empty strings, and every
 * other field defaults to null, so decoded data may omit any field.
 */
package com.soldenor.modules.timetable.data.model

import com.soldenor.modules.reports.details.data.model.Teacher
import kotlinx.serialization.Serializable

@Serializable
data class SessionModel(
    val id: String = "",
    val startPeriod: String = "",
    val endPeriod: String? = null,
    val teacher: Teacher? = null,
    val sessionClass: TeacherClass? = null,
    val subject: Subject? = null,
    val note: String? = null,
    val title: String? = null
)
