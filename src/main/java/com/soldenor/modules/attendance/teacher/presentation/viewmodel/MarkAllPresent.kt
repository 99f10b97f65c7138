/*
 * Marks every student in the current list present and modified while keeping each row's existing
 * check-in and check-out times, then shows and persists the list.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import attendance.StudentAttendanceItem

internal fun TeacherAttendanceViewModel.markAllPresent() {
        val students = listState.uiModel.value.data

        val updated = students.map {
            it.copy(status = AttendanceStatus.PRESENT, checkInTime = it.checkInTime, checkOutTime = it.checkOutTime, isModified = true)
        }

        listState.showData(updated, true)
        persistItems(updated)
    }
