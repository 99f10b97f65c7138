/*
 * Runs AddEditReportViewModel over ReportRepositoryImpl and ReportDataSource against Backend,
 * signed in with signInTeacher. The one test saves twice. First it saves an invalid parameter set
 * and expects a published local error with the reports count unchanged. Then it resets, saves a
 * complete set and expects one new row for child 41.
 */
package reports

import android.app.Application
import attendance.signInTeacher
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import com.soldenor.modules.reports.add_report.data.model.NapTime
import com.soldenor.modules.reports.add_report.data.source.ReportDataSource
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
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
class AddReportTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    private fun viewModel() =
        AddEditReportViewModel(ReportRepositoryImpl(ReportDataSource(backend.client), backend.userData))

    /** The wizard's save: an incomplete nap time is refused on the device, a filled report is stored for the child. */
    @Test
    fun saveValidatesThenStoresTheReportForTheChild() {
        runBlocking { backend.signInTeacher() }
        // The count is taken first so that the checks do not depend on how many reports are
        // already stored.
        val before = backend.store.all("reports").size
        val vm = viewModel()

        // The nap has a start of "12:00" and an empty end, which is the incomplete nap time that
        // save refuses.
        vm.updateReportParam(AddReportParam(childIds = listOf(41), napTimes = listOf(NapTime("12:00", ""))))
        vm.onSaveClicked()
        // The refusal is shown (published), not kept in the state, and nothing is sent.
        awaitMain { vm.paramsState.uiModel.value.error != null }
        assertEquals(CustomException.Kind.LOCALE_ERROR, vm.paramsState.uiModel.value.error!!.kind)
        assertEquals(before, backend.store.all("reports").size)

        // Called between the two saves, so the second save starts from a reset view state.
        vm.resetViewState()
        vm.updateReportParam(AddReportParam(childIds = listOf(41), moods = listOf(1), teacherComment = "A calm day"))
        vm.onSaveClicked()
        awaitMain { vm.paramsState.state.isSuccess }
        val stored = backend.store.all("reports").last()
        // Worked: with N reports before, the refused save left N, and this save makes N + 1.
        assertEquals(before + 1, backend.store.all("reports").size)
        assertEquals("41", stored["child_id"]!!.jsonPrimitive.content)
        // The param names only the child, yet the row also carries teacher 21, the teacher signed
        // in above.
        assertEquals("21", stored["teacher_id"]!!.jsonPrimitive.content)
    }
}
