/*
 * Drives VideoUploadViewModel over a real VideoUploadRepImp and Backend. Sign-in as teacher 21 and
 * post creation run inside runBlocking, which returns the new post's id. updateUploadInfo then
 * records the file, duration and post target, and uploadVideo starts the upload for the same id.
 * The test waits on main until uploadState reaches SUCCESS, then checks the stub's post_media and
 * video_assets tables.
 */
package posts

import android.app.Application
import app.gallery.serializers.MediaUploadModel
import app.upload.UploadService
import app.upload.UploadSettings
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.VideoUploadStatus
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** The progress banner's view model: a post video goes up, is confirmed, and ends in SUCCESS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoUploadViewModelTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPostVideoIsUploadedAndConfirmed() {
        // runBlocking returns its last expression, the created post's id, which is then used as
        // the target of both view-model calls.
        val postId = runBlocking {
            backend.store.update("users", 21, mapOf("token" to JsonPrimitive("tok-21")))
            backend.userData.saveToken("tok-21")
            backend.userData.saveCurrentUserData(UserEntity(id = "21", firstName = "Mona"))
            backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
            PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData)
                .createPost(PostParam(caption = "Our song", target = "all")).id
        }
        // A 250,000-byte file filled with the byte 3.
        val video = File.createTempFile("song", ".mp4").apply { writeBytes(ByteArray(250_000) { 3 }) }
        val repo = VideoUploadRepImp(UploadService(), UploadSettings(), MuxClient(), ConfirmVideoUploadDataSource(backend.client), backend.userData, backend.shared)
        val vm = VideoUploadViewModel(repo)

        // This call comes before uploadVideo, and both take the same post id.
        vm.updateUploadInfo(postId, MediaSourceType.POST, MediaUploadModel(video.path, data = video.path, duration = "9"))
        vm.uploadVideo(postId, isChatMediaUpload = false)
        // A SUCCESS status alone ends the wait.
        awaitMain { vm.uploadState.data.status == VideoUploadStatus.SUCCESS }

        // single() requires exactly one media row, so the video was attached to the post once.
        val media = backend.store.all("post_media").single()
        assertEquals(postId, media["post_id"]!!.jsonPrimitive.content)
        assertTrue(media["src"]!!.jsonPrimitive.content.startsWith("https://stream.mux.com/"))
        assertEquals(1, backend.store.all("video_assets").size)
    }
}
