package attendance

import android.app.Application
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
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAttendanceViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun selectedChildrenGetTheChosenStatusForToday() {
        runBlocking { backend.signInTeacher() }
        val vm = AddAttendanceViewModel(AttendanceRepositoryImpl(AttendanceDataSource(backend.client), backend.userData), backend.userData)

        vm.loadChildrenWithAttendance("11")
        awaitMain { vm.usersRes.state.isSuccess }
        assertEquals(listOf("Lina" to Attendance.UN_KNOWN), vm.usersRes.data.map { it.name to it.status })

        vm.updateParams(type = Attendance.HALF_DAY.type, attendAt = "08:30")
        vm.updateParams(userIds = vm.usersRes.data.map { it.id.toInt() })
        vm.addAttendance()
        awaitMain { vm.paramsState.state.isSuccess }

        vm.loadChildrenWithAttendance("11")
        awaitMain { vm.usersRes.data.firstOrNull()?.status == Attendance.HALF_DAY }
        assertEquals("08:30", vm.usersRes.data.single().attendAt)
    }
}
