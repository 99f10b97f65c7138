package posts

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppScreen
import stubs.server.StubServer
import start.AppTest

/** The parent home's feed, from the start: a nursery post shows, is liked, and takes comments. */
@RunWith(RobolectricTestRunner::class)
class PostsFeedTest : AppTest() {
    private val strings = AppStrings2.strings

    private fun parentSeesPost(caption: String): AppScreen {
        StubServer.store.insert("posts", buildJsonObject {
            put("caption", caption); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T08:00:00Z")
        })
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await(caption)
        // The feed loads again once the child's classes are in; a tap lands after that, as a user's does.
        var frames = 0
        screen.awaitMain { ++frames > 25 && !screen.has(strings.loading) }
        return screen
    }

    @Test(timeout = 120_000)
    fun aParentLikesAPostAndSeesWhoLikedIt() {
        val screen = parentSeesPost("Butterflies painted today")
        screen.click(strings.likes)
        screen.awaitMain { StubServer.store.all("post_likes").size == 1 }
        screen.click("1 ${strings.likes}").await("Omar")
    }

    @Test(timeout = 120_000)
    fun aParentCommentsOnAPost() {
        val screen = parentSeesPost("Sports day")
        screen.click(strings.comments).await(strings.writeComment)
        screen.type(0, "Lovely!")
        // The send button follows the comment field; it is enabled once the typed text shows.
        fun send() = screen.nodes().dropWhile { SemanticsActions.SetText !in it.config }
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        screen.awaitMain { SemanticsProperties.Disabled !in send().config }
        send().config[SemanticsActions.OnClick].action?.invoke()
        screen.awaitMain { StubServer.store.all("post_comments").size == 1 }
        screen.await("Lovely!")
    }
}
