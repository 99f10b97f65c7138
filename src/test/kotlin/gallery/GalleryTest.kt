/*
 * Checks the gallery's teacher and class album flows with Robolectric against the Backend's client
 * and store. A new GalleryTest instance, and so a new Backend, is built for each test. That
 * Backend's client and user data feed one GalleryRepoImp, which each test hands to its view model.
 * @Before signs in a teacher, and @After closes the Backend. One test checks that an album is
 * created only once it has a title. The other seeds 45 class albums and pages through them.
 */
package gallery

import android.app.Application
import app.gallery.serializers.MediaUploadModel
import attendance.signInTeacher
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.data.source.GalleryRepoImp
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.onNextPage
import com.soldenor.modules.s3.S3ImageUploader
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryTest {
    private val backend = Backend()
    /**
     * The data source and the repository share the same backend.userData, and the S3ImageUploader
     * uses the same client as the data source.
     */
    private val repository = GalleryRepoImp(
        GalleryDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)),
        backend.userData,
    )

    /**
     * runBlocking makes the teacher's session exist before any test body builds a view model that
     * reads backend.userData.
     */
    @Before
    fun signIn() = runBlocking { backend.signInTeacher() }

    @After
    fun tearDown() = backend.close()

    @Test
    fun anAlbumWithoutATitleIsRefusedAndOneWithATitleIsCreated() {
        val vm = TeacherGalleryViewModel(repository, backend.userData)
        // One picked item is set so that both add calls below carry media and differ only in their
        // title. Its data path does not exist on disk.
        vm.mediaItems.value = listOf(MediaUploadModel(url = "picked.jpg", status = ImageStatus.Gallery, data = "/nonexistent/picked.jpg"))
        vm.addOrUpdateGallery(null, GalleryParam(title = "", type = "nursery"))
        // This is read right after the call, with no wait, so the empty title must leave the
        // "galleries" table empty at once.
        assertTrue(backend.store.all("galleries").isEmpty())

        vm.addOrUpdateGallery(null, GalleryParam(title = "Sports day", type = "nursery"))
        // Creation completes asynchronously, so awaitMain polls until albumId is no longer empty
        // before the store is read.
        awaitMain { vm.albumId.value.isNotEmpty() }
        val stored = backend.store.all("galleries").single()
        assertEquals("Sports day", stored["title"]?.jsonPrimitive?.contentOrNull)
        // toString() gives the id element's JSON text, so albumId must equal that rendering.
        assertEquals(stored["id"].toString(), vm.albumId.value)
    }

    /** A class's albums come newest first page after page: a later page's albums follow the loaded ones, in their date's section. */
    @Test
    fun laterPagesOfAlbumsFollowTheLoadedOnes() {
        // Truncating to seconds gives an ISO string without a fractional part, the same shape as
        // the fixed older date.
        val today = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        // The 20 newest (page 1) are today's; the older 25 (pages 2 and 3) are of an older date.
        (1..45).forEach { n ->
            backend.store.insert("galleries", buildJsonObject {
                // Every row has type "class" and type_id "77", the same values the request below
                // passes as galleryType and galleryId.
                put("title", "Album $n"); put("type", "class"); put("type_id", "77")
                put("created_at", if (n > 25) today else "2020-01-10T10:00:00Z")
            })
        }
        val vm = GalleryViewModel(repository, backend.userData)
        // This flattens all date sections in their order, so the size counts albums across
        // sections.
        fun titles() = vm.galleries.data.flatMap { section -> section.items.map { it.title } }
        // The waits imply pages of 20. The first page loads 20 albums, the second takes the total
        // to 40 and the third adds the last 5, for 45.
        vm.requestGalleries(isFirstPage = true, galleryType = "class", galleryId = "77", lastNurseryId = null)
        awaitMain { titles().size == 20 }
        vm.onNextPage()
        awaitMain { titles().size == 40 }
        vm.onNextPage()
        awaitMain { titles().size == 45 }
        // Today's albums 45 to 26 come first, then the older 25 to 1. Within one date the expected
        // order is therefore reverse insertion.
        assertEquals((45 downTo 1).map { "Album $it" }, titles())
    }
}
