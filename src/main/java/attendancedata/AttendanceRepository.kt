package attendancedata

import attendancedomain.AttendanceRecord
import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Saves the newer screens' attendance through POST api/attendance: one request per status and
 * times, for all the children that share them. The server replaces a child's earlier record of
 * the same day.
 */
class AttendanceRepository(private val remoteDs: TeacherAttendanceRemoteDS) {

    /** The quick check's save: sessionId is the day ("yyyy-MM-dd"). */
    suspend fun saveAttendance(sessionId: String, records: List<AttendanceRecord>, upsert: Boolean) {
        send(sessionId, records)
    }

    /** The teacher attendance screen's save, for the class's children on [date] (today by default). */
    suspend fun save(classId: String, records: List<AttendanceRecord>, isSubmit: Boolean, date: String = today()) {
        send(date, records)
    }

    private suspend fun send(date: String, records: List<AttendanceRecord>) {
        records.groupBy { Triple(it.status, it.timeIn, it.timeOut) }.forEach { (key, group) ->
            val (status, timeIn, timeOut) = key
            remoteDs.saveAttendance(
                AddAttendanceParam(
                    studentsIds = group.map { it.studentId.toInt() },
                    status = status.value,
                    date = date,
                    // Times go out with the date prefixed, as the first attendance screens send them.
                    attendAt = timeIn?.let { "$date $it" },
                    leaveAt = timeOut?.let { "$date $it" },
                )
            )
        }
    }

    private fun today(): String =
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.toString()
}
