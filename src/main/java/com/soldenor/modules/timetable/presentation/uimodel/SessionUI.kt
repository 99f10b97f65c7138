/*
 * Holds one session for display; only the id and start time are non-null.
 */
package com.soldenor.modules.timetable.presentation.uimodel

data class SessionUI(
    val id: String,
    var subject: String?,
    val teacherName: String?,
    val teacherImage: String?,
    val startTime: String,
    val endTime: String?,
    val note: String?
)
