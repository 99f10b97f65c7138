/*
 * Marks the attendance nudge as seen for the user, then shows it.
 */
package com.soldenor.modules.attendance.teacher.presentation.viewmodel

import com.soldenor.modules.discovery.nudge.NudgeManager

internal suspend fun TeacherAttendanceViewModel.saveNudge() {
        userDataSource.markNudgeSeen("attendance")
        NudgeManager.showNudge("attendance")
    }
