package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.obberex.base.ui.state.BaseListUIModel
import attendance.CheckInTimeUpdate
import attendance.StudentAttendanceItem

private fun TeacherAttendanceViewModel.updateCheckInTime(change: CheckInTimeUpdate) {
    val students = (listState.uiModel.value as BaseListUIModel<StudentAttendanceItem>).data

    // Only the matching student's check-in time changes; its status stays as it is, and the row is
    // flagged modified.
    val updated = students.map {
        if (it.studentId == change.studentId) it.copy(checkInTime = change.time, isModified = true) else it
    }

    listState.showData(updated, forceUpdate = true)
    persistItems(updated)
}
