/*
 * Applies one student's status choice to the current list, then shows the result and persists it.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import attendance.StatusSelection
import attendance.StudentAttendanceItem

internal fun TeacherAttendanceViewModel.selectStatus(change: StatusSelection) {
    val students = listState.uiModel.value.data

    // Rows for other students pass through unchanged.
    val updated = students.map { item ->
        if (item.studentId != change.studentId) return@map item

        // For example, a row loaded as PRESENT and changed to ABSENT goes back to PRESENT with its
        // original times when ABSENT is picked again.
        if (item.status == change.status) {
            // Selecting the current status again restores the loaded values
            item.copy(
                status = item.originalStatus,
                checkInTime = item.originalCheckInTime,
                checkOutTime = item.originalCheckOutTime,
                isModified = false
            )
        } else {
            var nextItem = item.copy(status = change.status, isModified = true)
            // Only present and half-day entries keep their times
            if (change.status != AttendanceStatus.PRESENT && change.status != AttendanceStatus.HALF_DAY) {
               // Choosing ABSENT, for instance, drops any times the row had.
               nextItem = nextItem.copy(checkInTime = null, checkOutTime = null)
            }
            nextItem
        }
    }

    listState.showData(updated, true)
    persistItems(updated)
}
