package com.soldenor.modules.attendance.add.data.model

import kotlinx.serialization.Serializable

/**
 * Status defaults to empty; attendAt and leaveAt stay null unless given.
 */
@Serializable
data class AddAttendanceParam(
    var studentsIds:List<Int>,
    val status: String = "",
    val date: String,
    val attendAt: String? = null,
    val leaveAt: String? = null,
)
