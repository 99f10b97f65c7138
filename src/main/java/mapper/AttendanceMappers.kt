package mapper

import androidx.compose.ui.graphics.Color
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import java.util.Locale
import theme.AppColors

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
    Attendance.ATTEND -> AppColors.attendColor
    Attendance.ABSENT -> AppColors.absentColor
    Attendance.HALF_DAY -> AppColors.halfDayColor
    Attendance.UN_KNOWN -> AppColors.notReportedColor
}

/** The background of a day with this status. */
fun Attendance.attendanceBackground(): Color = when (this) {
    Attendance.ATTEND -> AppColors.attendBackground
    Attendance.ABSENT -> AppColors.absentBackground
    Attendance.HALF_DAY -> AppColors.halfDayBackground
    Attendance.UN_KNOWN -> AppColors.notReportedBackground
}
