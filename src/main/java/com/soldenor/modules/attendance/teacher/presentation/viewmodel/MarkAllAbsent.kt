/*
 * Marks every student in the current list absent and modified, clearing check-in and check-out
 * times, then shows the new list and persists it.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import attendance.StudentAttendanceItem

internal fun TeacherAttendanceViewModel.markAllAbsent() {
        val students = listState.uiModel.value.data

        val updated = students.map {
            it.copy(status = AttendanceStatus.ABSENT, checkInTime = null, checkOutTime = null, isModified = true)
        }

        listState.showData(updated, true)
        persistItems(updated)
    }
