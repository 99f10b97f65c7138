package com.soldenor.modules.attendance.add.data.model

import kotlinx.serialization.Serializable

/**
 * Unlike AddAttendanceParam, there is no studentsIds, and status must be present when decoding.
 */
@Serializable
data class AttendanceModel(
    val status: String,
    val date: String,
    val attendAt: String? = null,
    val leaveAt: String? = null,
)
