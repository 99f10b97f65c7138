package posts

import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppHost
import start.AppScreen
import stubs.server.StubServer
import stubs.server.routes.PostsRoutes
import start.AppTest

/** A post's photo, from the parent feed: it opens in the media viewer and is downloaded to the device gallery. */
@RunWith(RobolectricTestRunner::class)
class PostMediaTest : AppTest() {

    /** Clicks the first clickable node after the last node showing [text]. */
    private fun AppScreen.clickAfter(text: String) {
        val node = nodes().reversed().takeWhile { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == text } &&
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().none { it == text } }
            .reversed().first { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action?.invoke()
        awaitMain { true }
    }

    /** Seeds a post with one photo; the parent opens it from the feed in the media viewer. */
    private fun openPhoto(caption: String, created: String): AppScreen {
        val postId = StubServer.store.insert("posts", buildJsonObject {
            put("caption", caption); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", created)
        })["id"]!!.jsonPrimitive.content
        PostsRoutes.files["posts/$postId/garden.jpg"] = ByteArray(512) { it.toByte() }
        StubServer.store.insert("post_media", buildJsonObject {
            put("post_id", postId); put("attachment_type", "image"); put("src", "posts/$postId/garden.jpg")
        })
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await(caption).clickAfter(caption)
        // The viewer's header (back, the post's date, download) comes after the feed.
        screen.awaitMain { screen.texts().count { it == created } == 2 }
        return screen
    }

    @Test(timeout = 120_000)
    fun aParentOpensAPostPhotoAndGoesBack() {
        val created = "2026-12-15T08:00:00Z"
        val screen = openPhoto("Our garden", created)
        // The back arrow is the viewer's first clickable after the feed's last comment button.
        screen.clickAfter(AppStrings2.strings.comments)
        screen.awaitMain { screen.texts().count { it == created } == 1 }
    }

    @Test(timeout = 120_000)
    fun aParentDownloadsAPostPhotoToTheDeviceGallery() {
        val created = "2026-12-15T09:00:00Z"
        val screen = openPhoto("Our pond", created)
        screen.clickAfter(created)
        val resolver = shadowOf(screen.activity.contentResolver)
        screen.awaitMain {
            resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) == "garden.jpg" }
        }
    }
}
