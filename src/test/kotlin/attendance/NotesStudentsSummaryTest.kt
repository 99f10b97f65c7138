/*
 * Each test signs a teacher in, then calls the repositories directly against the stub backend. The
 * notes test covers search, paging, editing and deleting; the photo test covers upload; the
 * student test covers adding, editing and deleting; the summary test covers joining the day's
 * attendance with its notes. A deleted note or student is checked by expecting
 * ClientRequestException on the next read, the Ktor client's error for a 4xx response.
 */
package attendance

import android.app.Application
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.model.AddAttendanceParam
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.notes.data.repository.NotesRepositoryImpl
import com.soldenor.modules.student.data.model.Relationship
import com.soldenor.modules.student.data.repository.StudentRepository
import com.soldenor.modules.summary.data.repository.SummaryRepository
import io.ktor.client.plugins.ClientRequestException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import media.MediaFile
import requests.StudentRequest
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesStudentsSummaryTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun notesAreSearchedPagedEditedAndDeleted() = runBlocking<Unit> {
        backend.signInTeacher()
        val repo = NotesRepositoryImpl(backend.client)
        // PAGE_SIZE + 1 plain notes plus the special one make PAGE_SIZE + 2 notes. If PAGE_SIZE
        // were 10, that is 12 notes, read back as 10 and then 2.
        repeat(NotesRepositoryImpl.PAGE_SIZE + 1) { repo.createNote("note $it", listOf("41"), emptyList()) }
        val special = repo.createNote("Lina painted a sun", listOf("41"), listOf("http://cdn.example/sun.png"))

        // Only the special note's text contains "sun", so the search returns its id alone.
        assertEquals(listOf(special.id), repo.fetchNotes("sun", refresh = true).map { it.id })
        // Paging: a full first page, then the rest, then nothing.
        assertEquals(NotesRepositoryImpl.PAGE_SIZE, repo.fetchNotes("", refresh = true).size)
        // refresh = false continues after the page before it, and a third call past the end
        // returns nothing.
        assertEquals(2, repo.fetchNotes("", refresh = false).size)
        assertEquals(0, repo.fetchNotes("", refresh = false).size)

        repo.updateNote(special.id, "Lina painted the moon", listOf("http://cdn.example/moon.png"))
        // observeNote is a flow; first() takes its current value after the update.
        val edited = repo.observeNote(special.id).first()
        assertEquals("Lina painted the moon" to listOf("http://cdn.example/moon.png"), edited.body to edited.media)

        repo.deleteNote(special.id)
        // assertThrows takes a plain lambda, so the suspending read is run inside its own
        // runBlocking.
        assertThrows(ClientRequestException::class.java) { runBlocking { repo.observeNote(special.id).first() } }
    }

    @Test
    fun notePhotoIsUploadedAndItsUrlKept() = runBlocking<Unit> {
        backend.signInTeacher()
        val repo = NotesRepositoryImpl(backend.client)
        // A 1234-byte file, so the size the server records can be compared with a known number.
        val photo = java.io.File.createTempFile("sun", ".png").apply { writeBytes(ByteArray(1234) { 7 }) }
        val url = repo.uploadMedia(MediaFile(path = photo.path))
        // The stub store keeps one upload row, whose size must equal the bytes written.
        assertEquals(1234, backend.store.all("uploads").single()["size"].toString().toInt())
        val note = repo.createNote("Lina painted a sun", listOf("41"), listOf(url))
        assertEquals(listOf(url), repo.observeNote(note.id).first().media)
    }

    @Test
    fun studentIsAddedEditedAndDeleted() = runBlocking<Unit> {
        backend.signInTeacher()
        val repo = StudentRepository(backend.client)
        // The relationship is sent as the string "mother" and must come back as
        // Relationship.MOTHER.
        val added = repo.add(StudentRequest("Sara", "Kareem", birthDate = "2021-05-01", relationship = "mother"))
        assertEquals(Relationship.MOTHER, repo.load(added.id).relationship)

        // The update sends only the new first name and the last name.
        repo.update(added.id, StudentRequest("Sarah", "Kareem"))
        assertEquals("Sarah Kareem", repo.load(added.id).let { "${it.firstName} ${it.lastName}" })

        repo.delete(added.id)
        assertThrows(ClientRequestException::class.java) { runBlocking { repo.load(added.id) } }
    }

    @Test
    fun summaryJoinsTheDaysAttendanceAndNotes() = runBlocking<Unit> {
        backend.signInTeacher()
        // ISO date of the device's today, used both for the attendance and for the summary query.
        val today = java.time.LocalDate.now().toString()
        AttendanceRepositoryImpl(AttendanceDataSource(backend.client), backend.userData)
            .addAttendance(AddAttendanceParam(listOf(41), "present", today, attendAt = "00:00"))
        NotesRepositoryImpl(backend.client).createNote("Lina painted a sun", listOf("41"), listOf("http://cdn.example/sun.png"))

        // The summary for child 41 and today joins the attendance and the note just created.
        val summary = SummaryRepository(backend.client).getSummary("41", today)
        assertEquals("present" to "00:00", summary.attendanceStatus to summary.attendAt)
        assertEquals("Lina painted a sun", summary.story)
        assertEquals(listOf("http://cdn.example/sun.png"), summary.photos.map { it.url })
        // The timeline lists the arrival before the note.
        assertEquals(listOf("arrival", "note"), summary.timeline.map { it.title })
    }
}
