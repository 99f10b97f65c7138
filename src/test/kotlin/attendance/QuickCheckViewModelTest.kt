/*
 * Runs QuickCheckViewModel through a quick check-in and check-out over repositories that share one
 * remote source. The child rows come from listState.uiModel. The mode, preset, custom time and
 * save progress live in quickCheckState, which the test sets directly with update before calling
 * the handle methods. Loading and saving finish later, so each step waits with awaitMain. The
 * steps run in order: load, a refused check-out, a select-all check-in at a custom time and its
 * save, then a single check-out and its save.
 */
package attendance

import android.app.Application
import android.os.Looper
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import attendanceui.LoadStudentsParams
import attendanceui.SaveProgress
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import com.soldenor.modules.attendance.teacher.presentation.model.CheckMode
import com.soldenor.modules.attendance.teacher.presentation.model.TimePresetType
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.QuickCheckViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickCheckViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun customPresetChecksAllInThenOneOutKeepingTheTimeIn() {
        runBlocking { backend.signInTeacher() }
        val remote = TeacherAttendanceRemoteDS(backend.client)
        val vm = QuickCheckViewModel(StudentListRepository(remote), AttendanceRepository(remote), backend.userData)
        val day = "2026-12-14"
        // Reads the single child row afresh on each call; single() throws if the list holds more
        // or fewer than one child.
        val child = { vm.listState.uiModel.value.data.single() }

        vm.handleEvent(LoadStudentsParams("11", day, forceRefresh = true))
        awaitMain { vm.listState.uiModel.value.data.isNotEmpty() }

        // Check-out is refused while the child is not checked in.
        vm.quickCheckState.update { it.copy(checkMode = CheckMode.TIME_OUT) }
        vm.handleToggleChild(child().studentId)
        // Runs queued main-looper work, so a toggle that was going to apply has done so before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, child().isMarkedOut)

        // With the CUSTOM preset, the time marked is the customTime 07:50.
        vm.quickCheckState.update { it.copy(checkMode = CheckMode.TIME_IN, presetType = TimePresetType.CUSTOM, customTime = "07:50") }
        vm.handleSelectAll()
        awaitMain { child().isMarkedIn }
        vm.handleSaveChanges(vm.quickCheckState.value)
        awaitMain { vm.quickCheckState.value.saveState != null && child().timeIn == "07:50" }
        // The recorded save progress names the custom time that was applied.
        assertEquals(SaveProgress("07:50", 1, 0), vm.quickCheckState.value.saveState)

        // saveState is reset to null so the next save's result can't be mistaken for the earlier
        // one; the mode becomes TIME_OUT at 13:15.
        vm.quickCheckState.update { it.copy(checkMode = CheckMode.TIME_OUT, customTime = "13:15", saveState = null) }
        // This toggle succeeds, unlike the first one, because the child now has a time-in.
        vm.handleToggleChild(child().studentId)
        awaitMain { child().isMarkedOut }
        vm.handleSaveChanges(vm.quickCheckState.value)
        awaitMain { child().timeOut == "13:15" }
        assertEquals("07:50", child().timeIn)
        // One attendance row after both saves: the check-out went into the check-in's record.
        assertEquals(1, backend.store.all("attendance").size)
    }
}
