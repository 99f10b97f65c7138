package com.soldenor.modules.childprofile.presentation.viewmodel

import attendance.AttendanceEntry
import attendance.AttendanceState
import com.soldenor.modules.childprofile.domain.model.AttendanceStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.toList

/**
 * Populates [attendanceState] with the attendance of the current week.
 */
internal suspend fun ChildProfileViewModel.loadWeeklyAttendance(studentId: String) {
    // Any exception from the range or fetch falls back. The week range is recomputed there because
    // the try's values are out of scope.
    try {
        val (mon, sat) = getWeekRange()
        // toList waits for the flow to complete before the state is built.
        val entries = studentAttendanceRepository.getAttendance(studentId, mon, sat).toList()
        attendanceState.value = buildAttendanceState(entries, mon, sat)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // On failure, show every day of the week as pending
        val (mon, sat) = getWeekRange()
        val entries = (0 until 5).map { AttendanceEntry(getDateForIndex(it), "", AttendanceStatus.PENDING) }
        attendanceState.value = AttendanceState(mon, sat, entries, 0, false)
    }
}
