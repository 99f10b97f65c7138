package attendance

import app.localization.AppStrings2
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import start.AppTest

/** A parent opens the child's attendance month from the parent home's menu (the ChildAttendance route). */
@RunWith(RobolectricTestRunner::class)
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
}
