package posts

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostCommentRepoImp
import com.soldenor.modules.posts.data.source.PostCommentsDataSource
import com.soldenor.modules.posts.data.source.PostDataSource
import com.soldenor.modules.posts.data.source.PostRepoImp
import com.soldenor.modules.posts.presentation.view.postCommentsView
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.s3.S3ImageUploader
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Backend

/** The comments view of a post: lists the post's comments from the server and sends a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsViewTest {
    private val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest doesn't list. */
    private val registerHost = object : TestWatcher() {
        override fun starting(description: Description) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)
    private val backend = Backend()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** Runs the main looper until [done] holds (the view model works on Main, its requests on IO). */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theCommentsViewListsTheCommentsAndSendsANewOne() {
        val comments = PostCommentRepoImp(PostCommentsDataSource(backend.client))
        val post = runBlocking {
            backend.store.update("users", 31, mapOf("token" to JsonPrimitive("tok-31")))
            backend.userData.saveToken("tok-31")
            backend.userData.saveCurrentUserData(UserEntity(id = "31", firstName = "Omar"))
            backend.userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1", name = "Sunny Garden Nursery")))
            val post = PostRepoImp(PostDataSource(backend.client, backend.userData, S3ImageUploader(backend.client)), backend.userData)
                .createPost(PostParam(caption = "Sports day", target = "all"))
            comments.addComment(post.id, "Lovely!")
            post
        }
        startKoin { modules(module { single { PostCommentsViewModel(comments, backend.userData) } }) }

        compose.setContent { postCommentsView(Modifier.fillMaxSize(), post.id, "", {}) }
        awaitUntil { compose.onAllNodesWithText("Lovely!").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Well done")
        // The send button (the bar's only Button) is enabled once the typed text has recomposed it.
        val send = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and isEnabled()
        awaitUntil { compose.onAllNodes(send).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(send).onLast().performClick()
        awaitUntil { backend.store.all("post_comments").size == 2 }
        awaitUntil { compose.onAllNodesWithText("Well done").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(
            setOf("Lovely!", "Well done"),
            backend.store.all("post_comments").map { it["comment"].toString().trim('"') }.toSet()
        )
    }
}
