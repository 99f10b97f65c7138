package mapper

import androidx.compose.ui.graphics.Color
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import java.util.Locale

/** The server's status text ("present", "absent", "half-day"); anything else is UN_KNOWN. */
fun String.toAttendance(): Attendance =
    Attendance.entries.firstOrNull { it.type == this } ?: Attendance.UN_KNOWN

/**
 * The status as shown to the user, in Arabic when the device language is Arabic (the texts of
 * the app's string tables: presence, absence, halfDay, unknown).
 */
fun Attendance.label(): String {
    val arabic = Locale.getDefault().language == "ar"
    return when (this) {
        Attendance.ATTEND -> if (arabic) "حضور" else "Present"
        Attendance.ABSENT -> if (arabic) "غياب" else "Absent"
        Attendance.HALF_DAY -> if (arabic) "نصف يوم" else "Half Day"
        Attendance.UN_KNOWN -> if (arabic) "غير معروف" else "Unknown"
    }
}

/** The label of a status text; no status gives an empty label. */
fun String.toAttendanceLabel(): String = if (isEmpty()) "" else toAttendance().label()

/** The colour a status is shown in. */
fun Attendance.attendanceColor(): Color = when (this) {
    Attendance.ATTEND -> Color(0xFF2E7D32)
    Attendance.ABSENT -> Color(0xFFC62828)
    Attendance.HALF_DAY -> Color(0xFFF9A825)
    Attendance.UN_KNOWN -> Color(0xFF757575)
}
