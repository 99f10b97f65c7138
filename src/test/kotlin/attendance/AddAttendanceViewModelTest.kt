package attendance

import android.app.Application
import android.os.Looper
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAttendanceViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    /** Runs the main looper until [done] holds (the view model's calls finish on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun selectedChildrenGetTheChosenStatusForToday() {
        runBlocking { backend.signInTeacher() }
        val vm = AddAttendanceViewModel(AttendanceRepositoryImpl(AttendanceDataSource(backend.client), backend.userData), backend.userData)

        vm.loadChildrenWithAttendance("11")
        waitFor { vm.usersRes.state.isSuccess }
        assertEquals(listOf("Lina" to Attendance.UN_KNOWN), vm.usersRes.data.map { it.name to it.status })

        vm.updateParams(type = Attendance.HALF_DAY.type, attendAt = "08:30")
        vm.updateParams(userIds = vm.usersRes.data.map { it.id.toInt() })
        vm.addAttendance()
        waitFor { vm.paramsState.state.isSuccess }

        vm.loadChildrenWithAttendance("11")
        waitFor { vm.usersRes.data.firstOrNull()?.status == Attendance.HALF_DAY }
        assertEquals("08:30", vm.usersRes.data.single().attendAt)
    }
}
