/*
 * Serializable request body recording attendance for several children; absent times default to
 * null, and status defaults to an empty string.
 */
package com.soldenor.modules.attendance.add.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddAttendanceParam(
    @SerialName("child_ids")
    var studentsIds:List<Int>,
    val status: String = "",
    val date: String,
    @SerialName("attend_at")
    val attendAt: String? = null,
    @SerialName("leave_at")
    val leaveAt: String? = null,
)
