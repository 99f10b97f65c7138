package attendancedomain

import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus

/** One child's attendance to save: the status with its arrival and leave times ("HH:mm", or none). */
data class AttendanceRecord(
    val studentId: String,
    val status: AttendanceStatus,
    val timeIn: String?,
    val timeOut: String?,
)
