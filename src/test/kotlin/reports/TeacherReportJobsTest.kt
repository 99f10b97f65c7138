package reports

import app.localization.AppStrings2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import android.graphics.BitmapFactory
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.StubServer
import start.AppTest

/** The teacher's report jobs, from the program's start: signed in as the seeded teacher 21 (in name order: the list first). */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class TeacherReportJobsTest : AppTest() {
    private val strings = AppStrings2.strings


    /** Teacher home -> Reports tab: the teacher's daily reports (Lina's two); "+" opens the add report wizard on the teacher's classes. */
    @Test(timeout = 120_000)
    fun aTeacherListsTheDailyReportsAndOpensAddReport() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle().click(strings.reports).await("2026-12-14").await("2026-12-13")
        // The toolbar's "+" (an icon with no text), the top-most clickable without text.
        val add = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .minBy { it.boundsInRoot.top }
        screen.tap(add)
        // The wizard's first step: the teacher's class to pick the students from.
        screen.await("Butterflies").await(strings.selectStudents)
    }

    /**
     * The add-report wizard to its end: Lina of Butterflies, Breakfast eaten, on through the steps; Done
     * sends the report (POST api/reports/store), the sheet confirms it and the list shows it first.
     */
    @Test(timeout = 120_000)
    fun bTeacherAddsADailyReportThroughTheWizard() {
        val screen = openAddReport()
        val before = StubServer.store.all("reports").size
        screen.click("Lina").settle().tap(strings.selectStudents).settle()
        // The info step: Breakfast, "All" (its first status).
        screen.tap("All").settle().click(strings.continueText).settle()
        screen.click(strings.continueText).settle().click(strings.doneButtonText).settle()
        screen.await(strings.reportSentSuccess).click(strings.defaultActionLabel)
        val stored = StubServer.store.all("reports").last()
        assertEquals(before + 1, StubServer.store.all("reports").size)
        assertEquals("41", stored["child_id"]!!.jsonPrimitive.content)
        assertEquals("1", stored["foods"]!!.jsonArray[0].jsonObject["status"]!!.jsonPrimitive.content)
        screen.await(stored["created_at"]!!.jsonPrimitive.content)
    }

    /**
     * The learning step's toilet entry: its count, typed a digit at a time, stays in the focused
     * field (a keyboard types on into it), and the entry holds what was typed.
     */
    @Test(timeout = 120_000)
    fun bTeacherTypesTheToiletCountOfANewReport() {
        val screen = openAddReport()
        screen.click("Lina").settle().tap(strings.selectStudents).settle()
        screen.tap("All").settle().click(strings.continueText).settle()
        screen.click(strings.continueText).settle()
        screen.scrollTo(strings.toiletTitle).click(strings.toiletTitle).scrollTo(strings.numberOfTimesHint)
        fun field() = screen.nodes().single { SemanticsActions.SetText in it.config }
        screen.tap(field()).type(0, "1")
        assertEquals(true, field().config.getOrNull(SemanticsProperties.Focused))
        screen.type(0, "12")
        assertEquals(true, field().config.getOrNull(SemanticsProperties.Focused))
        assertEquals("12", field().config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** A report's details -> the toolbar's edit: the wizard opens on the report, Breakfast "Half" is sent back (PUT api/reports/91). */
    @Test(timeout = 120_000)
    fun cTeacherEditsADailyReport() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle().click(strings.reports).click("2026-12-14").await(strings.mainInfo).settle()
        // The edit action: the right-most icon (no text) of the toolbar.
        val top = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
        val edit = top.filter { it.boundsInRoot.top <= top.minOf { n -> n.boundsInRoot.top } + 1 }.maxBy { it.boundsInRoot.left }
        screen.tap(edit)
        screen.await("Breakfast").settle().tap("Half").settle().click(strings.continueText).settle()
        screen.click(strings.continueText).settle().click(strings.doneButtonText).settle()
        screen.await(strings.reportSentSuccess)
        val foods = StubServer.store.get("reports", 91)!!["foods"]!!.jsonArray
        assertEquals("3", foods[0].jsonObject["status"]!!.jsonPrimitive.content)
    }

    /**
     * The wizard's last step: with one child, the learning step's Next leads to the images step; a
     * photo picked there (the system photo picker) is sent with the report: Done stores the report and
     * uploads the photo to the child (POST api/children/41/image, images[0]); the sheet then confirms.
     */
    @Test(timeout = 120_000)
    fun dTeacherAddsAPhotoToTheNewDailyReport() {
        val screen = pickAPhotoForANewReport(0)
        val reports = StubServer.store.all("reports").size
        val images = StubServer.store.all("child_images").size
        screen.tap(strings.done).settle()
        screen.awaitMain { StubServer.store.all("child_images").size > images }
        assertEquals(reports + 1, StubServer.store.all("reports").size)
        assertEquals("41", StubServer.store.all("child_images").last()["child_id"]!!.jsonPrimitive.content)
        // The upload's end: the sheet confirms the report, and closing it leaves the wizard.
        screen.await(strings.reportSentSuccess).click(strings.defaultActionLabel).await("2026-12-14")
    }

    /** A photo picked on the images step shows its remove button (in the cell's corner) above the cell's colour layer. */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dTeacherSeesTheRemoveButtonOfAPickedPhoto() {
        val screen = pickAPhotoForANewReport(0)
        // The remove button: the clickable that stands inside the photo's clickable cell.
        val plain = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
        val remove = plain.first { n -> plain.any { it.id != n.id && it.boundsInRoot.width > n.boundsInRoot.width && it.boundsInRoot.contains(n.boundsInRoot.center) } }
        assertNotEquals(0xE0E3E7, screen.pixel("report-picked-photo", remove))
    }

    /** The picked photo itself shows in its cell on the images step (a green one: green at the cell's centre). */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dTeacherSeesThePickedPhotoOnTheImagesStep() {
        val screen = pickAPhotoForANewReport(0xFF1EA03C.toInt())
        val cell = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.maxBy { it.size.width }
        assertEquals(0x1EA03C, screen.pixel("report-picked-green-photo", cell))
    }

    /** The new report's images step, with a photo all [colour] picked there. */
    private fun pickAPhotoForANewReport(colour: Int): AppScreen {
        val screen = openAddReport()
        screen.click("Lina").settle().tap(strings.selectStudents).settle()
        screen.tap("All").settle().click(strings.continueText).settle()
        screen.click(strings.continueText).settle()
        screen.tap(strings.navigateButtonText).settle()
        screen.await(strings.selectImages)
        // The images step's "+" (the top-most clickable without text but the back arrow).
        screen.tap(screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .sortedBy { it.boundsInRoot.top }.take(2).maxBy { it.boundsInRoot.left })
        screen.pickPhoto("lunch.png", colour)
        screen.awaitMain { screen.activity.appInfoViewModel.mediaSelection.value.media.isNotEmpty() }
        return screen.settle()
    }

    /** The colour (RGB) at the centre of [node] as [png] draws the screen. */
    private fun AppScreen.pixel(name: String, node: SemanticsNode): Int {
        val centre = node.positionOnScreen + node.size.center.toOffset()
        return BitmapFactory.decodeFile(png(name).path).getPixel(centre.x.toInt(), centre.y.toInt()) and 0xffffff
    }

    private fun openAddReport(): AppScreen {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle().click(strings.reports).await("2026-12-14")
        val add = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .minBy { it.boundsInRoot.top }
        screen.tap(add)
        screen.await("Butterflies")
        // The step starts below the wizard's bar, not under it.
        fun bounds(text: String) = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        assertTrue(bounds("Butterflies").top >= bounds(strings.addReport).bottom)
        return screen
    }

    /** Taps the clickable node whose text is exactly [text] (click() matches parts: "Select" is in "Select All"). */
    private fun AppScreen.tap(text: String): AppScreen {
        await(text)
        val node = nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        return tap(node)
    }

}
