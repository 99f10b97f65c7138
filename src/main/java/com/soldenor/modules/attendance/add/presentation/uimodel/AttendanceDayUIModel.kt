/*
 * Holds one day's attendance row: the status and times from data, plus mutable styling fields that
 * start unset or at the default colour.
 */
package com.soldenor.modules.attendance.add.presentation.uimodel

import androidx.compose.ui.graphics.Color
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import theme.IconResources

data class AttendanceDayUIModel(
    val dayName: String = "",
    val date: String = "",
    val status: Attendance = Attendance.UN_KNOWN,
    val attendAt: String? = null,
    val leaveAt: String? = null,
    var elevation: Float? = null,
    var backGroundRes: Color = IconResources.defaultColor,
    var textColor: Color = IconResources.defaultColor,
)
