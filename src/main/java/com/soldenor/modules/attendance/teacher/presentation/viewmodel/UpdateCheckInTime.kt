/*
 * Sets the matching student's check-in time and flags that row modified, leaving its status alone,
 * then shows and persists the list.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import attendance.CheckInTimeUpdate
import attendance.StudentAttendanceItem

internal fun TeacherAttendanceViewModel.updateCheckInTime(change: CheckInTimeUpdate) {
    val students = listState.uiModel.value.data

    val updated = students.map {
        if (it.studentId == change.studentId) it.copy(checkInTime = change.time, isModified = true) else it
    }

    listState.showData(updated, true)
    persistItems(updated)
}
