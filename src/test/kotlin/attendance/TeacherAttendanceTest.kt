package attendance

import app.localization.AppStrings2
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule

/** The teacher takes attendance from the program's start: teacher home -> Menu -> Attendance. */
@RunWith(RobolectricTestRunner::class)
class TeacherAttendanceTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings


    @Test(timeout = 120_000)
    fun aTeacherOpensAttendanceAndPicksAStatusWithItsTimes() {
        val screen = app.start()
        AppHost.signIn("500000021", "secret21")
        var frames = 0
        screen.await(strings.children).awaitMain { ++frames > 10 }
        screen.click(strings.menu).click(strings.attendance)
        // No status yet; the sheet offers the four; "Present" shows as presence and asks for the arrival and leave times.
        screen.click(strings.selectStatus).await("Half Day").await("Absent").click("Present")
        screen.await(strings.presence).await(strings.attendanceTime).await(strings.arrivalTime).await(strings.leaveTime)
    }
}
