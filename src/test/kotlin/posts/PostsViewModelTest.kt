/*
 * Runs the comments view model against an in-process Backend. Before each test, the server's user
 * row 31 and the client's saved user data get the same token, user and selected community. The
 * test then creates a post through the post repository and drives the view model through add,
 * edit, delete and reload, in that order. After each call it waits on main with awaitMain until
 * vm.comments shows the result, because the next step reads that state.
 */
package posts

import android.app.Application
import app.model.serialization.Parent
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.data.source.PostsDS
import com.soldenor.modules.posts.data.source.PostsRepoImp
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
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

/** The comments view model against the stub server: edit and delete of a comment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostsViewModelTest {
    private val backend = Backend()
    private val posts = PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData)

    @Before
    fun signIn() = runBlocking {
        // The server row and the token saved locally at the next line must match for requests to
        // run as user 31.
        backend.store.update("users", 31, mapOf("token" to JsonPrimitive("tok-31")))
        backend.userData.saveToken("tok-31")
        backend.userData.saveCurrentUserData(UserEntity(id = "31", firstName = "Omar"))
        backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
        // JUnit 4 only accepts void @Before methods, and this expression body takes the type of
        // its last expression, so ending on Unit keeps signIn void.
        Unit
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aCommentIsAddedEditedAndMarkedDeleted() = runBlocking {
        val post = posts.createPost(PostParam(caption = "Sports day", target = "all"))
        val vm = PostCommentsViewModel(PostCommentRepoImp(PostCommentsDataSource(backend.client)), backend.userData)
        vm.addComment(post.id, "Lovely!")
        awaitMain { vm.comments.data.isNotEmpty() }
        val comment = vm.comments.data.single()
        // The comment the signed-in user has just added must offer edit and delete.
        assertTrue(comment.withEditOrDelete)
        vm.editComment(post.id, comment.id, "Lovely day!")
        awaitMain { vm.comments.data.single().comment == "Lovely day!" }
        vm.deleteComment(post.id, comment.id)
        awaitMain { vm.comments.data.single().isDeleted }
        // On the server the comment row is gone, while the view model still holds it, marked
        // deleted.
        assertTrue(backend.store.all("post_comments").isEmpty())
        vm.getPostComments(post.id)
        // Requiring !isLoading as well means a list that is empty while the load is still running
        // does not end the wait.
        awaitMain { vm.comments.data.isEmpty() && !vm.comments.isLoading() }
    }
}
