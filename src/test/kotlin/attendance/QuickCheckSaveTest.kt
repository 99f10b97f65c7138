/*
 * Checks the teacher attendance data layer against Backend. One TeacherAttendanceRemoteDS backs
 * both a StudentListRepository, which reads class lists, and an AttendanceRepository, which saves
 * marks. A saved mark only shows up in a read that forces a refresh. The steps must run in this
 * order: an unforced read fills what the next unforced read returns, then the check-in is saved
 * and forced reads show the stored times. A second save for the same child and day leaves one
 * attendance row.
 */
package attendance

import android.app.Application
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import attendancedomain.AttendanceRecord
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickCheckSaveTest {
    /**
     * A fresh Backend for each test instance, closed in tearDown once the test ends.
     */
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun checkInAndOutSaveThroughTheSameServerAndReloadOnForceRefresh() = runBlocking {
        backend.signInTeacher()
        // The same remote object backs the reader and the writer, so both go through one client
        // and one server.
        val remote = TeacherAttendanceRemoteDS(backend.client)
        val students = StudentListRepository(remote)
        val saver = AttendanceRepository(remote)
        val day = "2026-12-14"

        // single() throws unless class 11 has exactly one child on this day; the seeded child
        // starts with no times in or out.
        val first = students.getStudentList("11", day, forceRefresh = false).first().single()
        assertEquals(listOf("Lina", null, null), listOf(first.name, first.currentTimeIn, first.currentTimeOut))

        saver.saveAttendance(day, listOf(AttendanceRecord("41", AttendanceStatus.PRESENT, "08:05", null)), upsert = true)
        // Without forceRefresh the list loaded before is answered again.
        assertEquals(null, students.getStudentList("11", day, forceRefresh = false).first().single().currentTimeIn)
        // getStudents takes the day first and the class second, the reverse of getStudentList;
        // forceRefresh = true returns to the server and sees the saved check-in.
        val reloaded = students.getStudents(day, "11", forceRefresh = true).first().single()
        assertEquals(Triple(AttendanceStatus.PRESENT, "08:05", null), Triple(reloaded.status, reloaded.checkInTime, reloaded.checkOutTime))

        // Checking out keeps the stored time-in.
        saver.saveAttendance(day, listOf(AttendanceRecord("41", AttendanceStatus.PRESENT, "08:05", "13:40")), upsert = true)
        val out = students.getStudentList("11", day, forceRefresh = true).first().single()
        assertEquals("08:05" to "13:40", out.currentTimeIn to out.currentTimeOut)
        // Two saves for child 41 on one day leave one stored row, so the check-out updated the
        // check-in's record.
        assertEquals(1, backend.store.all("attendance").size)
    }
}
