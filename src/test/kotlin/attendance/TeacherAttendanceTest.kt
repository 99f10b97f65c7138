package attendance

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import stubs.server.StubServer
import kotlinx.serialization.json.jsonPrimitive
import start.AppTest

/** The teacher takes attendance from the program's start: teacher home -> Menu -> Attendance -> children -> status -> save. */
@RunWith(RobolectricTestRunner::class)
class TeacherAttendanceTest : AppTest() {
    private val strings = AppStrings2.strings


    @Test(timeout = 120_000)
    fun aTeacherPicksAChildSavesPresentAndSeesTheNewStatus() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle()
        screen.click(strings.menu).click(strings.attendance)
        // Class 11's child with no status yet, below the bar's back arrow; picked, she goes on to the status form.
        screen.await("Unknown")
        val back = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.minBy { it.boundsInRoot.top }
        assertTrue(screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == strings.selectedClassLabel } }.boundsInRoot.top >= back.boundsInRoot.bottom)
        screen.click("Lina").click(strings.next)
        // The sheet offers the four; "Present" shows as presence and asks for the arrival and leave times.
        screen.click(strings.selectStatus).await("Half Day").await("Absent").click("Present")
        screen.await(strings.presence).await(strings.arrivalTime).await(strings.leaveTime)
        screen.click(strings.save).await(strings.attendanceAdded)
        // The server keeps it; after the success message the flow closes, and opening it again shows her new status.
        screen.awaitMain { StubServer.store.all("attendance").any { it["child_id"]?.jsonPrimitive?.content == "41" && it["status"]?.jsonPrimitive?.content == Attendance.ATTEND.type } }
        screen.awaitMain { !screen.has(strings.save) }
        screen.click(strings.attendance).await("Lina").await("Present")
    }
}
