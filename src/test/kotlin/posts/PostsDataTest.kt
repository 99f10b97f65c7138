/*
 * Exercises the posts data layer directly against Backend's stub server: PostRepoImp for creating,
 * editing and deleting posts and their images, PostsRepoImp for feeds and likes, plus the comment
 * and story repositories and NewStoriesViewModel. Each test checks the return values of these
 * calls and the rows they leave in the backend's store tables. signIn saves user 21, the token the
 * backend holds for that user and community "1", and it starts Koin before any call. tearDown
 * turns the image-store feature back off, stops Koin and closes the backend. The repositories are
 * fields, so every test builds its own, tied to that test's Backend.
 */
package posts

import android.app.Application
import android.content.Context
import app.gallery.serializers.MediaUploadModel
import com.soldenor.core.di.module.ApiHost
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.stories.data.StoriesDataSource
import com.soldenor.modules.stories.data.StoriesRepoImp
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import java.io.File
import keyevent.CommunityMapper
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import stubs.server.StubServer

/** The posts feature's data layer against the stub server: feeds, likes, posts, images, comments, stories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostsDataTest {
    private val backend = Backend()
    /**
     * posts and feed share one client and userData, so a post created through one shows in the
     * other's feeds.
     */
    private val posts = PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData)
    private val feed = PostsRepoImp(PostsDS(backend.client), backend.userData)

    @Before
    fun signIn() = runBlocking {
        backend.userData.saveCurrentUserData(UserEntity(id = "21", firstName = "Mona"))
        backend.store.update("users", 21, mapOf("token" to JsonPrimitive("tok-21")))
        backend.userData.saveToken("tok-21")
        backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        // The image helpers reach the app's Context through Koin, as in the app.
        startKoin { modules(module { single<Context> { backend.context } }) }
        // The block must end in Unit so that signIn returns void, as JUnit 4 requires of an
        // @Before method; without it the method would return startKoin's KoinApplication.
        Unit
    }

    @After
    fun tearDown() {
        // The flag is set through a static call in one test, so it is reset here to keep it from
        // reaching later tests.
        CommunityMapper.setFeature("ANDROID_AWS_POST_IMAGE_FEATURE", false)
        stopKoin()
        backend.close()
    }

    @Test
    fun aPublishedPostShowsInTheParentsFeedOfItsClassOnly() = runBlocking {
        posts.createPost(PostParam(caption = "Butterflies painted today", target = "class", target_id = "11"))
        posts.createPost(PostParam(caption = "Bees went outside", target = "class", target_id = "12"))
        posts.createPost(PostParam(caption = "Open day", target = "school"))
        val page = feed.getParentsPosts(reset = true, classes = listOf("11"))
        // The expected list has the newest post first and includes the school-wide post, but not
        // the post for class 12.
        assertEquals(listOf("Open day", "Butterflies painted today"), page.map { it.caption })
        assertEquals("Sunny Garden Nursery", page.first().school?.name)
        // The teachers' feed holds every post of the nursery.
        assertEquals(3, feed.getTeachersPosts(reset = true).size)
        // All three posts fit in one page, so the feed reports no further page.
        assertFalse(feed.hasMore.value)
    }

    @Test
    fun aFeedPageThatFailedToLoadComesWithTheNextLoad() = runBlocking {
        // 41 posts against a 40-post page: the first load returns 40 and leaves one for the next.
        repeat(41) { posts.createPost(PostParam(caption = "Post $it", target = "school")) }
        val first = feed.getTeachersPosts(reset = true)
        assertEquals(40, first.size)
        // The next page's request meets no server, as with the network down.
        val host = System.getProperty(ApiHost.SETTING)
        System.setProperty(ApiHost.SETTING, "http://127.0.0.1:1")
        assertTrue(runCatching { feed.getTeachersPosts(reset = false) }.isFailure)
        // The host is restored before the retry so that the same page can load.
        System.setProperty(ApiHost.SETTING, host)
        val second = feed.getTeachersPosts(reset = false)
        // There are 41 distinct ids only if the failed call did not move the paging past the
        // second page; a skipped page would leave 40.
        assertEquals(41, (first + second).map { it.id }.distinct().size)
    }

    @Test
    fun likingTwiceUndoesTheLike() = runBlocking {
        val post = posts.createPost(PostParam(caption = "Trip", target = "all"))
        feed.toggleLike(post.id)
        // Reloading with reset = true reads isLiked back from the server, not from a cached page.
        assertTrue(feed.getNurseryPosts("1", reset = true).single().isLiked)
        assertEquals(1, backend.store.all("post_likes").size)
        feed.toggleLike(post.id)
        // The second toggle removes the like, so the count returns to 0.
        assertEquals(0, feed.getNurseryPosts("1", reset = true).single().likesCount)
    }

    @Test
    fun editAndDeleteReachTheServer() = runBlocking {
        val post = posts.createPost(PostParam(caption = "Draft", target = "school"))
        posts.editPost(PostParam(id = post.id, caption = "Final", target = "school"))
        // The store is keyed by Long, while the repository's post ids are Strings.
        assertEquals("Final", backend.store.get("posts", post.id.toLong())!!["caption"]!!.jsonPrimitive.content)
        assertEquals(post.id, posts.deletePost(post.id))
        assertTrue(backend.store.all("posts").isEmpty())
    }

    @Test
    fun imagesGoStraightToThePostOrThroughTheImageStore() = runBlocking {
        val post = posts.createPost(PostParam(caption = "Art", target = "all"))
        val image = File.createTempFile("art", ".jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The feature flag is still off here, so this image goes straight to the post.
        posts.uploadInstaImage(post.id, MediaUploadModel(image.path, data = image.path))
        CommunityMapper.setFeature("ANDROID_AWS_POST_IMAGE_FEATURE", true)
        posts.uploadInstaImage(post.id, MediaUploadModel(image.path, data = image.path))
        val media = feed.getNurseryPosts("1", reset = true).single().media
        assertEquals(2, media.size)
        // The second went to the image store first; the post holds its key.
        assertEquals(1, backend.store.all("uploads").size)
        // Expects the image-store copy's src to begin with the stub server's URL for
        // "posts/1/21/".
        assertTrue(media.any { it.src.startsWith(StubServer.url("posts/1/21/")!!) })
        // Deleting one of the two media rows leaves exactly one.
        posts.deletePostMedia(post.id, media.first().id)
        assertEquals(1, backend.store.all("post_media").size)
    }

    @Test
    fun commentsAndLikersOfAPost() = runBlocking {
        val post = posts.createPost(PostParam(caption = "Sports day", target = "school"))
        val comments = PostCommentRepoImp(PostCommentsDataSource(backend.client))
        val added = comments.addComment(post.id, "Lovely!")
        comments.editComment(post.id, added.id, "Lovely day!")
        comments.addComment(post.id, "Thanks")
        // An edited comment keeps its place, and the comments come back in the order they were
        // added.
        assertEquals(listOf("Lovely day!", "Thanks"), comments.getPostComments(post.id, true).map { it.comment })
        assertTrue(comments.deleteComment(post.id, added.id))
        assertEquals(1, comments.getPostComments(post.id, true).size)
        feed.toggleLike(post.id)
        // The liker's first name is the "Mona" saved as the current user in signIn.
        assertEquals(listOf("Mona"), comments.getPostInteractions(post.id, true).map { it.firstName })
    }

    @Test
    fun aStoryIsAddedToTheNurseryAndDeleted() = runBlocking {
        val stories = StoriesRepoImp(StoriesDataSource(backend.client), backend.userData)
        // The story goes up as raw bytes (100 bytes, each 1), and the call reports success as a
        // Boolean.
        assertTrue(stories.addToStories(ByteArray(100) { 1 }))
        val story = backend.store.all("stories").single()
        // school_id comes from the community "1" selected in signIn.
        assertEquals("1", story["school_id"]!!.jsonPrimitive.content)
        assertTrue(stories.deleteFromStory(story["id"]!!.jsonPrimitive.content))
        assertTrue(backend.store.all("stories").isEmpty())
    }

    @Test
    fun pickedImagesBecomeStoriesThroughTheViewModel() {
        val vm = NewStoriesViewModel(StoriesRepoImp(StoriesDataSource(backend.client), backend.userData))
        val image = File.createTempFile("story", ".jpg").apply { writeBytes(ByteArray(1024) { 5 }) }
        vm.images.value = listOf(MediaUploadModel(image.path, status = ImageStatus.Gallery, data = image.path))
        vm.uploadImagesWithStatus()
        // The upload shows loading, then success (its dialog) once every image went up.
        assertTrue(vm.stateHolder.isLoading())
        // Waits at most about 400 × 25 ms = 10 s. Once success shows, return@repeat ends only that
        // round, so the remaining rounds idle the looper without sleeping.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.stateHolder.uiModel.value.isSuccess) return@repeat
            Thread.sleep(25)
        }
        assertTrue(vm.stateHolder.uiModel.value.isSuccess && vm.stateHolder.uiModel.value.data)
        // A successful upload moves the picked image from Gallery to Api status.
        assertEquals(ImageStatus.Api, vm.images.value.single().status)
        assertEquals("1", backend.store.all("stories").single()["school_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFailedStoryDeleteShowsTheError() {
        val vm = NewStoriesViewModel(StoriesRepoImp(StoriesDataSource(backend.client), backend.userData))
        // An image already in Api status stands for a story that is on the server. The test
        // expects deleting index 0 to put an error in loadingState, not in stateHolder.
        vm.images.value = listOf(MediaUploadModel(url = "404", status = ImageStatus.Api))
        vm.deleteFromStory(0)
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.loadingState.uiModel.value.error != null) return@repeat
            Thread.sleep(25)
        }
        assertTrue(vm.loadingState.uiModel.value.error != null)
    }
}
