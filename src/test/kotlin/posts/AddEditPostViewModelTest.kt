/*
 * Drives AddEditPostViewModel on top of a real PostRepoImp and PostDataSource that talk to the
 * in-process Backend, then reads the backend's store to check what reached the server. signIn
 * seeds the backend and the client with the same user and token and starts Koin, and it builds the
 * view model only after that. tearDown stops Koin and closes the backend, so each test starts with
 * a new Koin context. The view model finishes its work asynchronously, so each step waits on state
 * through awaitMain before the next.
 */
package posts

import android.app.Application
import android.content.Context
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

/** Publishing, validating and deleting a post through the editor's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddEditPostViewModelTest {
    /**
     * JUnit 4 builds a new instance of the class for each test method, so each test gets its own
     * Backend, and tearDown closes it.
     */
    private val backend = Backend()
    private lateinit var vm: AddEditPostViewModel

    @Before
    fun signIn() = runBlocking {
        // The backend's user 21 gets the token "tok-21", and the next line saves the same string
        // on the client, so the two sides agree.
        backend.store.update("users", 21, mapOf("token" to JsonPrimitive("tok-21")))
        backend.userData.saveToken("tok-21")
        backend.userData.saveCurrentUserData(UserEntity(id = "21", firstName = "Mona"))
        backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        startKoin { modules(module { single<Context> { backend.context } }) }
        vm = AddEditPostViewModel(PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aPostWithAnImageIsPublishedToTheClass() {
        // A 4096-byte image whose bytes count 0 to 255 and wrap, because toByte keeps the low 8
        // bits (index 300 gives 44).
        val image = File.createTempFile("art", ".jpg").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        vm.updateParam(caption = "Our paintings", target = "class", targetId = "11")
        vm.appendMedia(listOf(MediaUploadModel(image.path, status = ImageStatus.Gallery, data = image.path)))
        // Without this wait, submitPost could run before the image is in mediaState.
        awaitMain { vm.mediaState.data.size == 1 }
        vm.submitPost(isAllClassesOrStudents = false, forceEdit = false)
        // Waiting on the post id alone could check the store before the image's upload had
        // finished.
        awaitMain { vm.postModel.data.id.isNotEmpty() && vm.mediaState.data.single().status == ImageStatus.Uploaded }

        val post = backend.store.all("posts").single()
        assertEquals("Our paintings", post["caption"]!!.jsonPrimitive.content)
        assertEquals("11", post["target_id"]!!.jsonPrimitive.content)
        assertEquals(1, backend.store.all("post_media").size)
    }

    @Test
    fun anEmptyPostIsRefusedAndAPostCanBeDeleted() {
        // No caption or media has been set yet, so the submit is expected to end in an error with
        // no post row.
        vm.submitPost(isAllClassesOrStudents = false, forceEdit = false)
        awaitMain { vm.postModel.uiModel.value.error != null }
        assertTrue(backend.store.all("posts").isEmpty())

        // A "school" target needs no targetId here.
        vm.updateParam(caption = "Soon gone", target = "school")
        vm.submitPost(isAllClassesOrStudents = false, forceEdit = false)
        awaitMain { vm.postModel.data.id.isNotEmpty() }
        runBlocking { vm.deletePost(vm.postModel.data.id) }
        awaitMain { backend.store.all("posts").isEmpty() }
    }
}
