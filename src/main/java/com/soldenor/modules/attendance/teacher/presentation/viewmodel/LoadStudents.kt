/*
 * Loads the student list for the request's date and class, passing forceRefresh through, and
 * collects the resulting flow into listState.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import attendance.AttendanceRequest
import com.obberex.core.extensions.collectInto
import kotlinx.coroutines.flow.map

internal suspend fun TeacherAttendanceViewModel.loadStudents(request: AttendanceRequest) {
        studentListRepository.getStudents(request.date, request.classId, request.forceRefresh)
            .map { it }
            .collectInto(listState)
    }
