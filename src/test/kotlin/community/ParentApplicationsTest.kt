package community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import app.locale.LocaleDefaults
import app.localization.AppStrings
import theme.LocalizedStrings
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import start.AppTest

/** The applications a signed-in parent sent, reached from the start: parent home -> Menu -> Applications. */
@RunWith(RobolectricTestRunner::class)
class ParentApplicationsTest : AppTest() {
    private val strings = AppStrings2.strings

    /** The list shows the application to the nursery; it opens with its child and an edit entry while pending. */
    @Test(timeout = 120_000)
    fun aParentOpensAnApplicationSentToTheNursery() {
        insertApplication(updatedAt = "2026-12-01T10:00:00Z")
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).scrollTo(strings.applications).click(strings.applications)
        screen.await("Sara").click("Sara").await(strings.edit)
    }

    /** More applications than a page (30) hold: scrolling to the list's end loads the next page. */
    @Test(timeout = 120_000)
    fun scrollingToTheEndOfTheApplicationsLoadsTheNextPage() {
        // Newest first: the first one stored is the only one on page 2.
        insertApplication("Layla", updatedAt = "2026-11-01T10:00:00Z")
        repeat(30) { insertApplication(updatedAt = "2026-12-01T10:00:00Z") }
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).scrollTo(strings.applications).click(strings.applications)
        screen.await("Sara").scrollTo("Layla")
    }

    /** Leaving Applications, by the toolbar's back arrow and then by the system back, shows the home's bottom bar again. */
    @Test(timeout = 120_000)
    fun leavingTheApplicationsShowsTheBottomBarAgain() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).click(strings.applications)
        screen.awaitMain { !screen.has(strings.photos) }
        // The toolbar's back arrow: the top-left clickable node without a text.
        screen.tap(screen.nodes().filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }
            .minBy { it.boundsInRoot.top + it.boundsInRoot.left })
        screen.await(strings.photos).await(strings.reports).click(strings.applications)
        screen.awaitMain { !screen.has(strings.photos) }
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.await(strings.photos).await(strings.reports)
    }

    /** A pending application opens in its form from its details; the changed child's name is sent (PUT) and stored. */
    @Test(timeout = 120_000)
    fun aParentEditsAPendingApplication() {
        val fields = mapOf("childName" to "Sara", "childGender" to "female", "childBirthDate" to "2021-01-01", "cityID" to "5",
            "districtID" to "51", "gradeID" to "1", "contactNumber" to "01012345678", "address" to "12 Olaya Street",
            "fatherName" to "Ali", "fatherJob" to "Engineer", "motherName" to "Huda", "motherJob" to "Doctor")
        val id = StubServer.store.insert("applications", JsonObject(fields.mapValues { JsonPrimitive(it.value) } + mapOf(
            "school_id" to JsonPrimitive(1), "user_id" to JsonPrimitive(31), "outsideNursery" to JsonPrimitive(false),
            "applicationStatus" to JsonPrimitive("pending"), "updatedAt" to JsonPrimitive("2026-12-02T10:00:00Z"),
        )))["id"]!!.jsonPrimitive.long
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).scrollTo(strings.applications).click(strings.applications)
        screen.click("Sara").click(strings.edit).await(strings.submit)
        screen.awaitMain { screen.nodes().any { SemanticsActions.SetText in it.config } }
        screen.type(0, "Sarah").click(strings.submit).await(strings.applicationQuestion).click(strings.answerNo)
        // The question dialog's own submit button (the form's stays behind it).
        val submit = screen.nodes().last { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == strings.submit }
        }
        screen.tap(submit)
        screen.awaitMain { StubServer.store.get("applications", id)!!["childName"]!!.jsonPrimitive.content == "Sarah" }
    }

    /** An approved application opens read-only: its details from the server, and no edit entry. */
    @Test(timeout = 120_000)
    fun anApprovedApplicationOpensReadOnly() {
        insertApplication("Mariam", "7 Tahlia Street", "approved", "2026-12-03T10:00:00Z", "fatherName" to "Ali")
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).scrollTo(strings.applications).click(strings.applications)
        screen.click("Mariam").scrollTo("7 Tahlia Street").scrollTo("Ali")
        assertFalse(screen.has(strings.edit))
    }

    /** Each application in the list shows when it last changed, relative to now (the app's time-ago texts, English). */
    @Test(timeout = 120_000)
    fun theApplicationsListShowsWhenEachChangedInEnglish() {
        insertApplicationChanged(hoursAgo = 3)
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).scrollTo(strings.applications).click(strings.applications)
        screen.await("Sara").await("3 hours ago")
    }

    /**
     * The same list in Arabic: the language a user chose, as the app holds it after its next start
     * (SoldenorApplication reads the stored choice into LocaleDefaults; MainActivity's context takes its locale).
     */
    @Test(timeout = 120_000)
    fun theApplicationsListShowsWhenEachChangedInArabic() {
        insertApplicationChanged(hoursAgo = 3)
        LocaleDefaults.language = "ar"
        LocalizedStrings.strings = AppStrings.strings
        val screen = app.startSignedIn("500000031", "secret31")
        val arabic = AppStrings.strings
        screen.await(arabic.reports).settle().click(arabic.menu).scrollTo(arabic.applications).click(arabic.applications)
        screen.await("Sara").await("ساعات")
        assertFalse(screen.has("hours ago"))
    }

    @After
    fun english() {
        // The text table and the language are process-wide; the next start is an English one.
        LocalizedStrings.strings = AppStrings2.strings
        LocaleDefaults.language = "en"
    }

    private fun insertApplicationChanged(hoursAgo: Long) =
        insertApplication(updatedAt = java.time.Instant.now().minusSeconds(hoursAgo * 3600 + 60).toString().substringBefore('.'))

    /** An application of parent 31's child to nursery 1, as the server stores it. */
    private fun insertApplication(
        childName: String = "Sara", address: String = "12 Olaya Street", status: String = "pending", updatedAt: String,
        vararg more: Pair<String, String>,
    ) {
        StubServer.store.insert("applications", JsonObject(mapOf(
            "school_id" to JsonPrimitive(1), "user_id" to JsonPrimitive(31), "childName" to JsonPrimitive(childName),
            "childGender" to JsonPrimitive("female"), "childBirthDate" to JsonPrimitive("2021-01-01"),
            "contactNumber" to JsonPrimitive("01012345678"), "address" to JsonPrimitive(address),
            "applicationStatus" to JsonPrimitive(status), "updatedAt" to JsonPrimitive(updatedAt),
        ) + more.associate { it.first to JsonPrimitive(it.second) }))
    }

}
