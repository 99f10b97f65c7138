package gallery

import android.app.Application
import app.gallery.serializers.MediaUploadModel
import attendance.signInTeacher
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.source.GalleryDataSource
import com.soldenor.modules.gallery.data.source.GalleryRepoImp
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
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
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryTest {
    private val backend = Backend()
    private val repository = GalleryRepoImp(
        GalleryDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)),
        backend.userData,
    )

    @Before
    fun signIn() = runBlocking { backend.signInTeacher() }

    @After
    fun tearDown() = backend.close()

    @Test
    fun anAlbumWithoutATitleIsRefusedAndOneWithATitleIsCreated() {
        val vm = TeacherGalleryViewModel(repository, backend.userData)
        vm.mediaItems.value = listOf(MediaUploadModel(url = "picked.jpg", status = ImageStatus.Gallery, data = "/nonexistent/picked.jpg"))
        vm.addOrUpdateGallery(null, GalleryParam(title = "", type = "nursery"))
        assertTrue(backend.store.all("galleries").isEmpty())

        vm.addOrUpdateGallery(null, GalleryParam(title = "Sports day", type = "nursery"))
        awaitMain { vm.albumId.value.isNotEmpty() }
        val stored = backend.store.all("galleries").single()
        assertEquals("Sports day", stored["title"]?.jsonPrimitive?.contentOrNull)
        assertEquals(stored["id"].toString(), vm.albumId.value)
    }
}
