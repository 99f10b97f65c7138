/*
 * Tests how TeacherAttendanceViewModel counts, saves and nudges status changes. Actions go in
 * through onAction. The child rows come out in listState.uiModel, and changedCount and saveResult
 * come out in stateFlow. A status that differs from the loaded one raises changedCount, and the
 * save reports SaveSuccess and updates the row and the store. NudgeManager.markShown("attendance")
 * is called before the view model is built. After the save, the test waits for the
 * NudgeSeen_attendance preference and for NudgeManager.current to be "attendance".
 */
package attendance

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import com.soldenor.modules.attendance.teacher.domain.entity.AttendanceStatus
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.TeacherAttendanceViewModel
import com.soldenor.modules.discovery.nudge.NudgeManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeacherAttendanceViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun changedStatusIsSavedCountedAndNudged() {
        runBlocking { backend.signInTeacher() }
        NudgeManager.markShown("attendance")
        val remote = TeacherAttendanceRemoteDS(backend.client)
        val vm = TeacherAttendanceViewModel(StudentListRepository(remote), AttendanceRepository(remote), backend.userData)
        val day = "2026-12-14"

        // forceRefresh = true loads class 11's list for the day from the server.
        vm.onAction(AttendanceRequest(day, "11", forceRefresh = true))
        awaitMain { vm.listState.uiModel.value.data.isNotEmpty() }
        // single() requires one child in class 11; her id feeds every status selection below.
        val child = vm.listState.uiModel.value.data.single().studentId

        vm.onAction(StatusSelection(child, AttendanceStatus.ABSENT))
        // The one child now differs from her loaded status, so one change is pending.
        assertEquals(1, vm.stateFlow.value.changedCount)
        // A second tap on the same status undoes the change.
        vm.onAction(StatusSelection(child, AttendanceStatus.ABSENT))
        assertEquals(0, vm.stateFlow.value.changedCount)

        // Selected again, so exactly one change is pending when the save runs.
        vm.onAction(StatusSelection(child, AttendanceStatus.ABSENT))
        vm.onAction(SaveAttendanceAction)
        awaitMain { vm.stateFlow.value.saveResult != null }
        // SaveSuccess carries 1, matching the single pending change.
        assertEquals(SaveSuccess(1), vm.stateFlow.value.saveResult)
        assertEquals(AttendanceStatus.ABSENT, vm.listState.uiModel.value.data.single().status)
        assertEquals(1, backend.store.all("attendance").size)

        // The nudge is marked seen, then shown.
        awaitMain { runBlocking { backend.dataStore.data.first()[booleanPreferencesKey("NudgeSeen_attendance")] } == true }
        // Waits for NudgeManager to hold the attendance nudge as current.
        awaitMain { NudgeManager.current.value == "attendance" }
    }
}
