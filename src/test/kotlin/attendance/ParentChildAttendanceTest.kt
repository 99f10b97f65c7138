package attendance

import app.localization.AppStrings2
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import start.AppTest

/** A parent opens the child's attendance month from the parent home's menu (the ChildAttendance route). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParentChildAttendanceTest : AppTest() {
    private val strings = AppStrings2.strings

    @Test(timeout = 120_000)
    fun aParentSeesTheChildsMonthOfAttendance() {
        // Lina (41) came on the first of this month.
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val first = "${today.year}-${today.monthNumber.toString().padStart(2, '0')}-01"
        StubServer.store.insert("attendance", buildJsonObject {
            put("child_id", JsonPrimitive(41))
            put("date", JsonPrimitive(first))
            put("status", JsonPrimitive("present"))
            put("attend_at", JsonPrimitive("$first 08:15"))
            put("leave_at", JsonPrimitive("$first 13:30"))
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle()
        screen.click(strings.menu).click(strings.attendance)
        // The month's range, the four counts and the first day's times from the server.
        screen.await(first).await(strings.presence).await(strings.halfDay).await(strings.absence).await("Unknown").await("08:15").await("13:30")
        // Each card's count shows beside its label: Lina came once, no half day and no absence.
        screen.awaitMain { screen.texts().let { "1" in it && it.count { t -> t == "0" } == 2 } }
        // Each ratio is a percentage with one decimal (one day of the month: 3.2 to 3.6), narrow enough for its card.
        val ratios = screen.texts().filter { it.matches(Regex("[0-9.]+\\.[0-9]+")) }
        assertTrue(ratios.toString(), ratios.all { it.matches(Regex("[0-9]+\\.[0-9]")) } && ratios.any { it.startsWith("3.") })
    }

    /** The month reads: the Half Day and Unknown cards' counts, each day's row on a light cream, and a day's badge holds its date on one line. */
    @Test(timeout = 120_000)
    fun aParentReadsTheMonthsCountsAndDays() {
        // Lina had a half day on the first of this month (the record given last for a day is the day's).
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val first = LocalDate(today.year, today.month, 1)
        StubServer.store.insert("attendance", buildJsonObject {
            put("child_id", JsonPrimitive(41))
            put("date", JsonPrimitive(first.toString()))
            put("status", JsonPrimitive("half-day"))
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle()
        screen.click(strings.menu).click(strings.attendance)
        val badge = first.toString().drop(5)
        screen.await(badge)
        // The counts are bold (3:1 reads); a day's row lies on a light cream, as light as the page's grounds.
        val unknown = screen.texts().let { it[it.indexOf(strings.notReported) + 2] }
        val read = listOf(screen.shown("1").second, screen.shown(unknown).second)
        val row = android.graphics.Color.luminance(screen.shown(strings.attendAtLabel).first)
        assertTrue("$read $row", read.all { it >= 3 } && row > 0.9)
        fun height(text: String) = screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }.size.height
        assertEquals(height(first.dayOfWeek.name.lowercase().replaceFirstChar(Char::uppercase)), height(badge))
    }
}
