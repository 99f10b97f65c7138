/*
 * Signs in teacher 21 against Backend and creates a post, then runs the video upload repository's
 * three steps by hand. prepareVideoUploadModel turns the upload model into parameters, startUpload
 * sends the file and yields a confirmation, and confirmPostVideoUploaded passes that confirmation
 * on for the post. Each step is a flow, and only its first value is taken. The result is checked
 * twice: in the stub's video_assets table, and by reading the post back through the nursery posts
 * repository.
 */
package posts

import android.app.Application
import app.gallery.serializers.MediaUploadModel
import app.upload.UploadService
import app.upload.UploadSettings
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.data.source.upload_source.ConfirmVideoUploadDataSource
import com.soldenor.modules.posts.data.source.upload_source.MuxClient
import com.soldenor.modules.posts.data.source.upload_source.VideoUploadRepImp
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import confirmupload.VideoUploadModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

/** A post's video goes to the video host (the stub, by the API host setting) and is confirmed on the post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoUploadTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aVideoIsUploadedToTheHostAndAttachedToThePost() = runBlocking {
        backend.store.update("users", 21, mapOf("token" to JsonPrimitive("tok-21")))
        backend.userData.saveToken("tok-21")
        backend.userData.saveCurrentUserData(UserEntity(id = "21", firstName = "Mona"))
        backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        val post = PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData)
            .createPost(PostParam(caption = "Our song", target = "all"))
        // 300,000 bytes in a repeating 0..6 pattern; both size assertions compare against this
        // length.
        val video = File.createTempFile("song", ".mp4").apply { writeBytes(ByteArray(300_000) { (it % 7).toByte() }) }

        val mux = MuxClient()
        val repo = VideoUploadRepImp(UploadService(), UploadSettings(), mux, ConfirmVideoUploadDataSource(backend.client), backend.userData, backend.shared)
        // The duration is given as the string "12" and read back from the post as 12L.
        val model = VideoUploadModel(referID = post.id, mediaSource = MediaSourceType.POST,
            mediaUploadModel = MediaUploadModel(video.path, data = video.path, duration = "12"))
        val param = repo.prepareVideoUploadModel(model).first()
        val confirm = repo.startUpload(param).first()
        // The confirmation from startUpload is handed to the repository's media source, the last
        // of the three steps.
        repo.mediaSource.confirmPostVideoUploaded(confirm)

        // The host holds the bytes; the post holds the stream address of the asset.
        assertEquals(300_000, backend.store.all("video_assets").single()["size"].toString().toInt())
        // Community "1" is the one selected above, and single() also requires the created post to
        // be the only nursery post with exactly one media item.
        val media = PostsRepoImp(PostsDS(backend.client), backend.userData).getNurseryPosts("1", true).single().media.single()
        assertEquals("video", media.attachment_type)
        assertTrue(media.src, media.src.startsWith("https://stream.mux.com/"))
        assertEquals(300_000L, media.size_before_compression)
        assertEquals(12L, media.duration)
    }
}
