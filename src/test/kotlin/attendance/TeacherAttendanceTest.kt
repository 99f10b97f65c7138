package attendance

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.locale.LocaleDefaults
import app.localization.AppStrings
import app.localization.AppStrings2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.soldenor.modules.attendance.add.presentation.uimodel.enum_.Attendance
import stubs.server.StubServer
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import start.AppTest
import theme.LocalizedStrings

/** The teacher takes attendance from the program's start: teacher home -> Menu -> Attendance -> children -> status -> save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /**
     * In Arabic (the language a user chose, as the app holds it after its next start), the arrival time
     * picked for a Present child goes to the server as HH:mm in Latin digits.
     */
    @Test(timeout = 120_000)
    fun anArabicTeachersArrivalTimeIsSentInLatinDigits() {
        // Noor, new in class 11 (Lina's status is the first test's).
        val child = StubServer.store.insert("children", buildJsonObject {
            put("name", "Noor"); put("parent_id", 32); put("class_id", 11); put("school_id", 1); put("gender", "female"); put("birth_date", "2021-03-03")
        })["id"]!!.jsonPrimitive.content
        LocaleDefaults.language = "ar"
        LocalizedStrings.strings = AppStrings.strings
        val arabic = AppStrings.strings
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(arabic.children).settle()
        screen.click(arabic.menu).click(arabic.attendance)
        screen.click("Noor").click(arabic.next)
        screen.click(arabic.selectStatus).await("نصف يوم").click("حضور")
        // The arrival time (the first of the two empty times) opens the picker at 08:00; its confirm button, the
        // dialog's last, takes it.
        screen.click("--:--")
        val confirm = screen.nodes().last { SemanticsActions.OnClick in it.config && SemanticsProperties.Role in it.config }
        screen.tap(confirm)
        screen.click(arabic.save)
        screen.awaitMain { StubServer.store.all("attendance").any { it["child_id"]?.jsonPrimitive?.content == child && it["status"]?.jsonPrimitive?.content == Attendance.ATTEND.type } }
        // The app sends it after the day ("yyyy-MM-dd HH:mm").
        assertEquals("08:00", StubServer.store.all("attendance").last { it["child_id"]?.jsonPrimitive?.content == child }["attend_at"]?.jsonPrimitive?.content?.substringAfter(' '))
    }

    @After
    fun english() {
        // The text table and the language are process-wide; the next start is an English one.
        LocalizedStrings.strings = AppStrings2.strings
        LocaleDefaults.language = "en"
    }

    /** The class's list reads: a child's Half Day, and Select All above the children. */
    @Test(timeout = 120_000)
    fun aTeacherReadsAHalfDayAndSelectAll() {
        // Sami, new in class 11 (Lina's status is the other test's), had a half day today.
        val child = StubServer.store.insert("children", buildJsonObject {
            put("name", "Sami"); put("parent_id", 32); put("class_id", 11); put("school_id", 1); put("gender", "male"); put("birth_date", "2021-06-06")
        })
        StubServer.store.insert("attendance", buildJsonObject {
            put("child_id", child["id"]!!.jsonPrimitive.content.toLong()); put("status", Attendance.HALF_DAY.type)
            put("date", Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.toString())
        })
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle()
        screen.click(strings.menu).click(strings.attendance).await("Sami")
        val read = listOf(screen.shown("Half Day").second, screen.shown(strings.selectAll).second)
        assertTrue(read.toString(), read.all { it >= 4.5 })
    }
}
