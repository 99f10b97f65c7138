package reports

import android.content.Intent
import com.soldenor.core.di.module.ApiHost
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppScreen
import stubs.server.StubServer
import stubs.server.id
import org.robolectric.Shadows.shadowOf
import start.AppTest

/** The parent's report jobs, from the program's start: the seeded parent 31 and Lina's reports. */
@RunWith(RobolectricTestRunner::class)
class ParentReportJobsTest : AppTest() {
    private val strings = AppStrings2.strings


    /** Parent home -> Reports tab -> Lina's newest report (91): its details open on the main info (its meals loaded). */
    private fun openLinasReport(): AppScreen {
        val screen = app.startSignedIn("500000031", "secret31")
        // The home loads the parent's children and selects the first (Lina); the reports are hers.
        screen.await("Sunny Garden Nursery").await("Lina").settle().click(strings.reports).click("2026-12-14").await(strings.mainInfo).await("Breakfast")
        // The tab's first line starts below the tab row, not under it.
        fun bounds(text: String) = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        assertTrue(bounds(strings.dailyReportAnalysis).top >= bounds(strings.mainInfo).bottom)
        return screen
    }

    /** Parent home -> Reports tab: the child's daily reports, newest first, with their teacher (GET api/V2/reports/child/41). */
    @Test(timeout = 120_000)
    fun aParentListsTheChildsDailyReports() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").await("Lina").settle().click(strings.reports).await("2026-12-14").await("Mona Teacher")
    }

    /** Report details, comments tab: the parent's comment is sent and stored on the report. */
    @Test(timeout = 120_000)
    fun aParentCommentsOnTheDailyReport() {
        val screen = openLinasReport().click(strings.comments).await(strings.addNote)
        screen.type(0, "Thank you, Miss Sara")
        // The send icon beside the comment field (an icon with no text).
        val field = screen.nodes().first { SemanticsActions.SetText in it.config }.boundsInRoot
        val send = screen.nodes().first {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                it.boundsInRoot.left >= field.right - 1 && it.boundsInRoot.center.y in field.top..field.bottom
        }
        screen.tap(send)
        screen.await(strings.commentSuccess)
        assertEquals("Thank you, Miss Sara", StubServer.store.get("reports", 91)!!["parent_comment"]!!.jsonPrimitive.content)
    }

    /** Report details, comments tab: the parent's satisfaction (the first face, LOVE) is sent and stored as 5 stars. */
    @Test(timeout = 120_000)
    fun aParentRatesTheDailyReport() {
        val screen = openLinasReport().click(strings.comments).scrollTo(strings.sendReaction)
        // The three faces: clickable images without text, side by side.
        val faces = screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .groupBy { it.boundsInRoot.top }.values.first { it.size == 3 }
        screen.tap(faces.minBy { it.boundsInRoot.left })
        screen.click(strings.sendReaction).await(strings.satisfactionSuccess)
        assertEquals("5", StubServer.store.get("reports", 91)!!["rating"]!!.jsonPrimitive.content)
    }

    /**
     * Report details, comments tab: "Chat with teacher" opens the chat with the report's teacher (21);
     * the parent's first message there starts the chat with her (stored from 31 to 21).
     */
    @Test(timeout = 120_000)
    fun aParentChatsWithTheTeacherFromTheDailyReport() {
        val store = StubServer.store
        store.all("chats").forEach { store.delete("chats", it.id!!) }
        val screen = openLinasReport().click(strings.comments).click(strings.chatWithTeacher)
        screen.awaitMain { screen.has(strings.writeMessage) }
        screen.type(0, "Did Lina eat her lunch?")
        // The input's icons follow its field: attach, then send (neither has a text).
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }[1])
        screen.awaitMain { store.all("chat_messages").any { it["text"]?.jsonPrimitive?.content == "Did Lina eat her lunch?" } }
        val chat = store.all("chats").single()
        assertEquals(listOf("31", "21"), listOf(chat["from_id"]!!.jsonPrimitive.content, chat["to_id"]!!.jsonPrimitive.content))
    }

    /** Parent menu -> Assessments: Lina's assessments (GET api/children/41/attachments); tapping one opens its file. */
    @Test(timeout = 120_000)
    fun aParentOpensTheChildsAssessments() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").await("Lina").settle().click(strings.menu).scrollTo(strings.assessments).click(strings.assessments)
            .await("Reads and counts to 20.").click("first-term-assessment.pdf")
        // An intent to view the file at its address on the server.
        val opened = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(System.getProperty(ApiHost.SETTING) + "/files/attachments/61/first-term-assessment.pdf", opened.data.toString())
    }

    /** The AI report link of the details: the report is analysed on the device into scores and notes. */
    @Test(timeout = 120_000)
    fun aParentOpensTheAiReportOfTheDailyReport() {
        // The analysis of report 91: Lina, the report's date and its overall score (0.15 x food, toilet,
        // mood, activity + 0.2 x learning, skills), then the area cards from food and drink down.
        val screen = openLinasReport().click(strings.dailyReportAnalysis).await("14 Dec 2026").await("70%").await(strings.overallProgress)
        screen.await(strings.food).await(strings.appetite).await(strings.hydration)
        assertFalse(screen.has(strings.dailyReport))
    }

    /** Back from a report's details (its route cleared), the app's own requests still run: the report's chat starts the photo picker. */
    @Test(timeout = 120_000)
    fun aParentWhoLeftAReportStillPicksAPhoto() {
        val screen = openLinasReport()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.click("2026-12-14").await(strings.mainInfo).click(strings.comments).click(strings.chatWithTeacher)
        screen.awaitMain { screen.has(strings.writeMessage) }
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }[0])
        screen.pickPhoto("after-report.png")
    }
}
