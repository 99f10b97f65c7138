/*
 * Groups four attendance tallies, each a count with its ratio, with a list of per-day rows; all
 * default to zero or empty.
 */
package com.soldenor.modules.attendance.add.presentation.uimodel

data class ChildAttendanceUiModel(
    val attend: AttendanceNumbers = AttendanceNumbers(),
    val halfDay: AttendanceNumbers = AttendanceNumbers(),
    val absence: AttendanceNumbers = AttendanceNumbers(),
    val notReported: AttendanceNumbers = AttendanceNumbers(),
    val attendancelist :List<AttendanceDayUIModel> = listOf()
)
