/*
 * Fetches the students of one class on one date from the remote source, converts each one into a
 * StudentAttendanceItem and emits the whole list to the calling flow collector in a single emit.
 */
package com.soldenor.modules.attendance.teacher.data

import attendance.StudentAttendanceItem
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<StudentAttendanceItem>>.emitStudentsByClassAndDate(
    remoteDs: TeacherAttendanceRemoteDS,
    classId: String,
    date: String
) {
    // A null status code, or one that matches no AttendanceStatus value ignoring case, gives a
    // null status. A check-in or check-out time of "-" also becomes null. Every item takes classId
    // from the argument, not from the response.
    emit(
        remoteDs.getStudentsByClassAndDate(classId, date).data.map { student ->
            StudentAttendanceItem(
                studentId = student.profile.id,
                firstName = student.profile.firstName,
                lastName = student.profile.lastName,
                photoUrl = student.profile.photoUrl,
                rollNumber = student.profile.rollNumber,
                status = student.statusCode?.let { code ->
                    AttendanceStatus.all.find { it.value.equals(code, ignoreCase = true) }
                },
                checkInTime = student.checkInTime?.takeIf { it != "-" },
                checkOutTime = student.checkOutTime?.takeIf { it != "-" },
                classId = classId
            )
        }
    )
}
