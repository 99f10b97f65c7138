package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.obberex.base.ui.state.BaseListUIModel
import attendance.LeaveTimeUpdate
import attendance.StudentAttendanceItem

private fun TeacherAttendanceViewModel.updateLeaveTime(change: LeaveTimeUpdate) {
    val students = (listState.uiModel.value as BaseListUIModel<StudentAttendanceItem>).data

    // Only the matching student's leave time changes; its status stays as it is, and the row is
    // flagged modified.
    val updated = students.map {
        if (it.studentId == change.studentId) it.copy(checkOutTime = change.time, isModified = true) else it
    }

    listState.showData(updated, forceUpdate = true)
    persistItems(updated)
}
