/*
 * Bundles a user's id, name and nullable image with mutable attendance fields: the status, its
 * display name and color, and the attend and leave strings.
 */
package com.soldenor.modules.base.presentation.uimodel.mapper

import androidx.compose.ui.graphics.Color
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance

data class AttendanceUserUI(
    val id: String,
    val name: String,
    val image: String?,
    var isSelected: Boolean = false,
    var attendanceColor: Color,
    var status: Attendance,
    var statusName: String,
    var attendAt: String,
    var leaveAt: String
)
