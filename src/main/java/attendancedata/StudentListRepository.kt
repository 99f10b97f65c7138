package attendancedata

import attendance.StudentAttendanceItem
import com.soldenor.modules.attendance.teacher.data.emitStudentsByClassAndDate
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** A child of the quick-check list with the times already recorded for the day. */
data class QuickCheckStudent(
    val id: String,
    val name: String,
    val photoUrl: String?,
    val currentTimeIn: String?,
    val currentTimeOut: String?,
)

/**
 * The children of a class with a day's attendance. A list once loaded is kept per class and day
 * and answered again unless forceRefresh asks for a new load.
 */
class StudentListRepository(private val remoteDs: TeacherAttendanceRemoteDS) {
    private val cache = HashMap<Pair<String, String>, List<StudentAttendanceItem>>()

    fun getStudents(date: String, classId: String, forceRefresh: Boolean): Flow<List<StudentAttendanceItem>> {
        val key = classId to date
        val cached = synchronized(cache) { cache[key] }
        if (cached != null && !forceRefresh) return flowOf(cached)
        return flow { emitStudentsByClassAndDate(remoteDs, classId, date) }
            .onEach { students -> synchronized(cache) { cache[key] = students } }
    }

    /** The quick check's list: sessionId is the day ("yyyy-MM-dd"). */
    fun getStudentList(classId: String, sessionId: String, forceRefresh: Boolean): Flow<List<QuickCheckStudent>> =
        getStudents(sessionId, classId, forceRefresh).map { students ->
            students.map { student ->
                QuickCheckStudent(
                    id = student.studentId,
                    name = listOfNotNull(student.firstName, student.lastName).joinToString(" "),
                    photoUrl = student.photoUrl,
                    currentTimeIn = student.checkInTime,
                    currentTimeOut = student.checkOutTime,
                )
            }
        }
}
