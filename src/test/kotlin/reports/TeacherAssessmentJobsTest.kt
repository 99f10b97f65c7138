package reports

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.localization.AppStrings2
import java.io.File
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import start.AppScreen
import start.AppTest

/** The teacher's assessment job, from the program's start: signed in as the seeded teacher 21. */
@RunWith(RobolectricTestRunner::class)
class TeacherAssessmentJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    /**
     * Menu -> Assessments: Lina of Butterflies, her assessments (the seeded one), the toolbar's "+",
     * Upload picks a document (the system document picker answers with one), a note, Done sends it
     * (POST api/children/multiple_attachments) and the stub stores it for Lina.
     */
    @Test(timeout = 120_000)
    fun aTeacherAddsAnAssessmentForAChild() {
        val (screen, picker) = openDocumentPicker()
        PickedDocuments.file = File(screen.activity.cacheDir, "spring-term.pdf").apply { writeText("Counts to 50.") }
        picker()
        screen.await("spring-term.pdf").type(0, "Spring term").click(strings.done)
        screen.await(strings.assessmentAdded)
        val stored = StubServer.store.all("attachments").last()
        assertEquals("41", stored["child_id"]!!.jsonPrimitive.content)
        assertEquals("spring-term.pdf", stored["file_name"]!!.jsonPrimitive.content)
        assertEquals("Spring term", stored["note"]!!.jsonPrimitive.content)
    }

    /** A document whose name has a space and a comma reaches the server under its whole name. */
    @Test(timeout = 120_000)
    fun anAssessmentKeepsADocumentNameWithACommaWhole() {
        val (screen, picker) = openDocumentPicker()
        PickedDocuments.file = File(screen.activity.cacheDir, "Spring term, notes.pdf").apply { writeText("Counts to 50.") }
        picker()
        screen.await("Spring term, notes.pdf").click(strings.done)
        screen.await(strings.assessmentAdded)
        assertEquals("Spring term, notes.pdf", StubServer.store.all("attachments").last()["file_name"]!!.jsonPrimitive.content)
    }

    /** A picked document that can no longer be read is not taken as the selected file; the user is told. */
    @Test(timeout = 120_000)
    fun aDocumentThatCannotBeReadIsNotSelected() {
        val (screen, picker) = openDocumentPicker()
        PickedDocuments.file = File(screen.activity.cacheDir, "gone.pdf").apply { delete() }
        picker()
        screen.settle()
        assertEquals("Could not import the selected file", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), screen.activity.appInfoViewModel.selectedFiles.value)
    }

    /** The system back on the new assessment's form goes back one screen, to Lina's assessments, as the toolbar's back does. */
    @Test(timeout = 120_000)
    fun theSystemBackLeavesTheNewAssessmentForLinasAssessments() {
        val screen = openNewAssessment()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.settle().await("first-term-assessment.pdf")
        assertFalse(screen.has(strings.upload))
    }

    /** Lina's new assessment, its Upload tapped; the returned function answers the document picker. */
    private fun openDocumentPicker(): Pair<AppScreen, () -> Unit> {
        val screen = openNewAssessment()
        screen.click(strings.upload)
        val activity = shadowOf(screen.activity)
        var request: Intent? = null
        screen.awaitMain { request = activity.nextStartedActivityForResult?.intent; request?.action == Intent.ACTION_OPEN_DOCUMENT }
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        return screen to { activity.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked.documents/1"))) }
    }

    /** Menu -> Assessments: Lina of Butterflies, her assessments, then the toolbar's "+" opens her new assessment's form. */
    private fun openNewAssessment(): AppScreen {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle()
        screen.click(strings.menu).scrollTo(strings.assessments).click(strings.assessments)
        screen.await("Butterflies").click("Lina").click(strings.selectStudents)
        screen.await("first-term-assessment.pdf")
        // The toolbar's "+" (an icon with no text), the top-most clickable without text but the back arrow.
        screen.tap(screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .sortedBy { it.boundsInRoot.top }.take(2).maxBy { it.boundsInRoot.left })
        return screen.await(strings.upload)
    }

    /** The document the system picker hands back: its name and size, and its bytes. */
    class PickedDocuments : ContentProvider() {
        companion object { lateinit var file: File }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, file.length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
