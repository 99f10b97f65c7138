/*
 * Drives AttendanceRepositoryImpl over AttendanceDataSource on Backend. It reads class 11's
 * children with their status for a day, writes a mark and inspects the stored row. It then reads
 * the list again and reads the child's attendance report over date ranges. A child with no mark
 * reads as "unknown".
 */
package attendance

import android.app.Application
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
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
class TakeAttendanceTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun markedStatusAndTimesShowInTheClassListAndTheChildsReport() = runBlocking {
        backend.signInTeacher()
        val repo = AttendanceRepositoryImpl(AttendanceDataSource(backend.client), backend.userData)

        val before = repo.getChildrenWithAttendanceList("11", "2026-12-14")
        assertEquals(listOf("Lina" to "unknown"), before.map { it.firstName to it.status })

        // Child 41 is marked half-day, arriving 08:30 and leaving 12:00 on 2026-12-14.
        repo.addAttendance(AddAttendanceParam(listOf(41), "half-day", "2026-12-14", attendAt = "08:30", leaveAt = "12:00"))
        // The date goes in front of each time on the wire.
        val stored = backend.store.all("attendance").single()
        // The stored JSON value prints with quotes, so trim('"') removes them before the
        // comparison.
        assertEquals("2026-12-14 08:30", stored["attend_at"].toString().trim('"'))

        val after = repo.getChildrenWithAttendanceList("11", "2026-12-14").single()
        // Read back, the list gives the times without their date part.
        assertEquals(Triple("half-day", "08:30", "12:00"), Triple(after.status, after.attendAt, after.leaveAt))

        // A second mark of the same day replaces the first.
        repo.addAttendance(AddAttendanceParam(listOf(41), "absent", "2026-12-14"))
        // December's range covers 2026-12-14, and only the later absent mark remains for it.
        val report = repo.getChildAttendance("41", "2026-12-01", "2026-12-31")
        assertEquals(listOf("2026-12-14" to "absent"), report.map { it.date to it.status })
        // November's range holds no mark for the child, so the report is an empty list.
        assertEquals(emptyList<Any>(), repo.getChildAttendance("41", "2026-11-01", "2026-11-30"))
    }
}
