package posts

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Test
import coil3.SingletonImageLoader
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import stubs.server.StubServer
import stubs.server.id
import kotlinx.serialization.json.jsonPrimitive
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
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(caption)
        // The feed loads again once the child's classes are in; a tap lands after that, as a user's does.
        var frames = 0
        screen.awaitMain { ++frames > 25 && !screen.has(strings.loading) }
        return screen
    }

    @Test(timeout = 120_000)
    fun aParentLikesAPostAndSeesWhoLikedIt() {
        val screen = parentSeesPost("Butterflies painted today")
        screen.scrollTo(strings.likes).click(strings.likes)
        screen.awaitMain { StubServer.store.all("post_likes").size == 1 }
        screen.scrollTo("1 ${strings.likes}").click("1 ${strings.likes}").await("Omar")
    }

    /** A post shows when it was written under its author, as the comment and like lists show their times. */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aParentSeesWhenAPostWasWritten() {
        parentSeesPost("Pumpkin carving").await("15 Dec 2026, 08:00 AM").png("parent-feed-post-time")
    }

    @Test(timeout = 120_000)
    fun aParentCommentsOnAPost() {
        val screen = parentSeesPost("Sports day")
        screen.scrollTo(strings.comments).click(strings.comments).await(strings.writeComment)
        screen.type(0, "Lovely!")
        // The send button follows the comment field; it is enabled once the typed text shows.
        fun send() = screen.nodes().dropWhile { SemanticsActions.SetText !in it.config }
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        screen.awaitMain { SemanticsProperties.Disabled !in send().config }
        screen.tap(send())
        screen.awaitMain { StubServer.store.all("post_comments").size == 1 }
        screen.await("Lovely!")
    }

    /** The guest home's Posts tab: the nurseries' posts for all (GET api/posts) with their photos; a like asks the guest to sign in, and the sign-in opens More. */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGuestSeesTheNurseryPostsInThePostsTab() {
        val id = StubServer.store.insert("posts", buildJsonObject {
            put("caption", "Open day on Saturday"); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T07:00:00Z")
        }).id.toString()
        StubServer.store.insert("post_media", buildJsonObject { put("post_id", id); put("attachment_type", "image"); put("src", "seed/posts/open-day.png") })
        val screen = app.start().await(strings.menu).click(strings.parent)
        screen.await("Sunny Garden Nursery").click(strings.posts).await("Open day on Saturday").scrollTo(strings.likes)
        val loader = SingletonImageLoader.get(screen.activity)
        screen.awaitMain { loader.memoryCache!!.keys.any { it.key == StubServer.url("seed/posts/open-day.png") } }
        check(!screen.has(strings.signIn))
        // The class's other tests share the stub server (a parent's like may be there already).
        val likes = StubServer.store.all("post_likes").size
        screen.click(strings.likes).await(strings.signIn)
        check(StubServer.store.all("post_likes").size == likes)
        // The sheet's sign-in opens More, and the bar marks More.
        screen.click(strings.signIn).await("English").png("guest-sheet-sign-in")
        screen.awaitMain { screen.nodes().any { it.config.getOrNull(SemanticsProperties.Selected) == true && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(strings.menu) } }
    }

    /** The parent's own comment has options (the icon after it): its edit and then its delete reach the server, and the deleted comment leaves the open sheet and the post's count. */
    @Test(timeout = 120_000)
    fun aParentEditsAndDeletesTheirComment() {
        val postId = StubServer.store.insert("posts", buildJsonObject {
            put("caption", "Garden party"); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T09:00:00Z")
        }).id.toString()
        StubServer.store.insert("post_comments", buildJsonObject {
            put("post_id", postId); put("comment", "See you there"); put("user_id", "31")
            put("created_at", "2026-12-15T09:30:00Z"); put("updated_at", "2026-12-15T09:30:00Z")
        })
        StubServer.store.insert("post_comments", buildJsonObject {
            put("post_id", postId); put("comment", "Welcome all"); put("user_id", "21")
            put("created_at", "2026-12-15T09:00:00Z"); put("updated_at", "2026-12-15T09:00:00Z")
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Garden party")
        var frames = 0
        screen.awaitMain { ++frames > 25 && !screen.has(strings.loading) }
        screen.scrollTo(strings.comments).click(strings.comments).await("See you there")
        fun options(comment: String) = screen.tap(screen.nodes().dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text.startsWith(comment) } }
            .first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
        options("See you there")
        screen.click(strings.edit)
        // The comment's editor is the field holding its text (the input bar's field comes after it).
        fun editor() = screen.nodes().filter { SemanticsActions.SetText in it.config }.indexOfFirst {
            it.config.getOrNull(SemanticsProperties.EditableText)?.text == "See you there"
        }
        try { screen.awaitMain { editor() >= 0 } } catch (e: AssertionError) { throw AssertionError("no editor: ${screen.texts()}") }
        val editor = editor()
        screen.type(editor, "See you at noon").click(strings.save)
        screen.awaitMain { StubServer.store.all("post_comments").any { it["post_id"]?.jsonPrimitive?.content == postId && it["comment"]?.jsonPrimitive?.content == "See you at noon" } }
        screen.await("See you at noon")
        screen.awaitMain { screen.nodes().none { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "See you at noon" } }
        options("See you at noon")
        screen.click(strings.delete).await(strings.confirmDeleteMessage).click(strings.delete)
        screen.awaitMain { StubServer.store.all("post_comments").none { it["comment"]?.jsonPrimitive?.content == "See you at noon" } }
        // The deleted comment leaves the open sheet at once; closed (its icon is the last clickable before the
        // input), the sheet leaves the post's count one less.
        screen.awaitMain { !screen.has("See you at noon") }
        screen.tap(screen.nodes().takeWhile { SemanticsActions.SetText !in it.config }
            .last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
        screen.await("${strings.comments} (1)")
    }

    /** An edit left open on the parent's comment stays on that comment when their comment above it is deleted: saved, it changes that one, not the one below. */
    @Test(timeout = 120_000)
    fun aParentsOpenEditStaysOnItsCommentWhenOneAboveIsDeleted() {
        val store = StubServer.store
        val postId = store.insert("posts", buildJsonObject {
            put("caption", "Art week"); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T10:00:00Z")
        }).id.toString()
        val ids = listOf("Blue paint", "Red paint", "Green paint").mapIndexed { i, text ->
            text to store.insert("post_comments", buildJsonObject {
                put("post_id", postId); put("comment", text); put("user_id", "31")
                put("created_at", "2026-12-15T10:1${i}:00Z"); put("updated_at", "2026-12-15T10:1${i}:00Z")
            }).id.toString()
        }.toMap()
        // The class's other tests count the comments the server holds: these go when the test ends.
        try {
            val screen = app.startSignedIn("500000031", "secret31")
            screen.await("Art week")
            var frames = 0
            screen.awaitMain { ++frames > 25 && !screen.has(strings.loading) }
            screen.scrollTo(strings.comments).click(strings.comments).await("Blue paint").await("Red paint")
            // The sheet lists them in the server's order; the third is below the two shown.
            val (above, edited) = ids.keys.filter { screen.has(it) }.sortedBy { c -> screen.texts().indexOfFirst { it.startsWith(c) } }
            val below = ids.keys.single { it != above && it != edited }
            fun options(comment: String) = screen.tap(screen.nodes().dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text.startsWith(comment) } }
                .first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
            options(edited)
            screen.click(strings.edit)
            screen.awaitMain { screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == edited } }
            screen.type(screen.nodes().filter { SemanticsActions.SetText in it.config }.indexOfFirst {
                it.config.getOrNull(SemanticsProperties.EditableText)?.text == edited
            }, "Purple paint")
            options(above)
            screen.click(strings.delete).await(strings.confirmDeleteMessage).click(strings.delete)
            screen.awaitMain { !screen.has(above) }
            screen.click(strings.save)
            fun text(id: String) = store.all("post_comments").single { it.id.toString() == id }["comment"]?.jsonPrimitive?.content
            screen.awaitMain { text(ids.getValue(edited)) == "Purple paint" }
            check(text(ids.getValue(below)) == below) { "the comment below became: ${text(ids.getValue(below))}" }
        } finally {
            ids.values.forEach { store.delete("post_comments", it.toLong()) }
        }
    }
}
