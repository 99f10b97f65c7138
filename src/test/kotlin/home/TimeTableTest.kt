package home

import app.localization.AppStrings2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppTest

/** The timetable from the menu's row, against api/time_table. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimeTableTest : AppTest() {
    private val strings = AppStrings2.strings

    /** The teacher's week: the days from the server; Sunday's sessions (seeded) show under its tab, which stands apart from the others. */
    @Test(timeout = 120_000)
    fun aTeacherOpensTheTimetableFromTheMenu() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.timetable).settle()
        screen.click(strings.timetable).scrollTo("Saturday").scrollTo("Sunday").click("Sunday")
        screen.await("Arabic").await("Mona Teacher").await("08:00 - 08:45")
        // The tab picked stands apart from the others, and each tab's day reads on its colour; picking another moves it.
        val (picked, pickedText) = screen.shown("Sunday")
        val (other, otherText) = screen.shown("Monday")
        check(picked != other && pickedText > 3 && otherText > 3) { "Sunday on $picked ($pickedText), Monday on $other ($otherText)" }
        screen.click("Monday").settle()
        assertEquals(listOf(picked, other), listOf(screen.shown("Monday").first, screen.shown("Sunday").first))
    }

    /** A day without sessions (the teacher has none on Tuesday) shows the app's own text for it, with the retry. */
    @Test(timeout = 120_000)
    fun aDayWithoutSessionsShowsTheAppsMessage() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.timetable).settle()
        screen.click(strings.timetable).scrollTo("Tuesday").click("Tuesday").await(strings.somethingWentWrong).await(strings.retry)
    }

    /** The parent's week is a class's: the child's class, selected on the screen, from api/time_table/11 (the parent teaches none). */
    @Test(timeout = 120_000)
    fun aParentOpensTheirChildsClassTimetable() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.timetable).settle()
        // Lina's class (Butterflies, 11) is the one selected.
        screen.click(strings.timetable).await("Butterflies").scrollTo("Saturday").settle()
        screen.scrollTo("Sunday").click("Sunday").await("Arabic").await("Mona Teacher").await("08:00 - 08:45")
    }
}
