/*
 * Tests that the view model behind adding a child's images sends a picked photo to the stub
 * backend and marks an unreadable one failed. Before each test, Koin is started with only the
 * backend's Context and the teacher is signed in; after each, Koin is stopped and the backend
 * closed. Each test builds its own view model, sets its images list, waits until imagesState shows
 * the pick, calls uploadImages for child "41", and then checks the child_images table.
 */
package gallery

import android.app.Application
import android.content.Context
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import android.graphics.Bitmap
import app.gallery.serializers.MediaUploadModel
import attendance.signInTeacher
import com.soldenor.modules.childmediagallery.uploadchildmedia.data.repository.ChildImagesRepositoryImpl
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.reports.add_report.data.source.ImagesDS
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import app.upload.UploadService
import app.upload.UploadSettings
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildImagesTest {
    private val backend = Backend()

    @Before
    fun signIn() = runBlocking {
        startKoin { modules(module { single<Context> { backend.context } }) }
        backend.signInTeacher()
    }

    @After
    fun tearDown() {
        // Stopping Koin here lets the next test's startKoin run, since Koin refuses a second
        // start.
        stopKoin()
        backend.close()
    }

    /**
     * The images source and the video upload's confirm source share the backend's client.
     */
    private fun viewModel() = AddImagesViewModel(ChildImagesRepositoryImpl(ImagesDS(backend.client), VideoUploadRepImp(UploadService(), UploadSettings(), MuxClient(), ConfirmVideoUploadDataSource(backend.client), backend.userData, backend.shared)))

    @Test
    fun aPickedPhotoIsStoredForTheChild() {
        val file = File.createTempFile("picked", ".jpg")
        // An 8 by 8 bitmap compressed at quality 90 gives a real, readable JPEG at the temp path.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val vm = viewModel()
        vm.images.value = arrayListOf(MediaUploadModel(url = file.path, status = ImageStatus.Gallery, data = file.path))
        awaitMain { vm.imagesState.value.isNotEmpty() }
        vm.uploadImages("41")
        awaitMain { backend.store.all("child_images").isNotEmpty() }
        // The stored value's toString keeps JSON quotes on a string, so trimming them lets "41"
        // match whether the server stored a string or a number.
        assertEquals("41", backend.store.all("child_images").single()["child_id"].toString().trim('"'))
    }

    @Test
    fun aPhotoThatCannotBeReadIsMarkedFailed() {
        val vm = viewModel()
        // The data path names no file, so reading the photo fails.
        vm.images.value = arrayListOf(MediaUploadModel(url = "gone.jpg", status = ImageStatus.Gallery, data = "/nonexistent/gone.jpg"))
        awaitMain { vm.imagesState.value.isNotEmpty() }
        vm.uploadImages("41")
        awaitMain { vm.imagesState.value.single().status == ImageStatus.Failed }
        assertEquals(0, backend.store.all("child_images").size)
    }
}
