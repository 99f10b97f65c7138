/*
 * Checks that GalleryViewModel, built over GalleryRepoImp and GalleryDataSource on Backend's
 * client and user data, returns only one child's images from one day. Three images are seeded: two
 * for child 41 on consecutive days and one for child 42 on the requested day. Only a match on both
 * child and day survives.
 */
package attendance

import android.app.Application
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.data.source.GalleryRepoImp
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.s3.S3ImageUploader
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** The images a report's gallery (GalleryChildrenImageScreen) shows: the child's, of the report's day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportDayImagesTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun onlyTheReportDaysImagesOfTheChildAreShown() {
        runBlocking { backend.signInTeacher() }
        // Each row gets the child id, an image URL built from name, and a created_at of 09:00 UTC
        // on the given day.
        fun image(child: String, day: String, name: String) = backend.store.insert("child_images", buildJsonObject {
            put("child_id", child); put("imagePath", "https://cdn.example/$name.jpg"); put("created_at", "${day}T09:00:00Z")
        })
        image("41", "2026-12-14", "monday")
        image("41", "2026-12-15", "tuesday")
        image("42", "2026-12-15", "brother")
        val vm = GalleryViewModel(GalleryRepoImp(GalleryDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData), backend.userData)

        // isFirstPage and isForced ask for a fresh first page for child 41 on 2026-12-15.
        vm.requestChildImages("41", "2026-12-15", isFirstPage = true, isForced = true)
        awaitMain { vm.images.data.isNotEmpty() }
        // Only tuesday.jpg qualifies: monday.jpg has the wrong day and brother.jpg the wrong
        // child.
        assertEquals(listOf("https://cdn.example/tuesday.jpg"), vm.images.data.map { it.imageUrl })
    }
}
