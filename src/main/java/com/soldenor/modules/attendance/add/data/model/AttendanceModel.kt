/*
 * Serializable attendance entry holding a status and date, with optional attend and leave times
 * under snake_case JSON names.
 */
package com.soldenor.modules.attendance.add.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttendanceModel(
    val status: String,
    val date: String,
    @SerialName("attend_at")
    val attendAt: String? = null,
    @SerialName("leave_at")
    val leaveAt: String? = null,
)
