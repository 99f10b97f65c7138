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
import start.AppScreen
import stubs.server.StubServer
import stubs.server.routes.PostsRoutes
import start.AppTest
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.soldenor.core.di.module.ApiHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.media3.datasource.cache.SimpleCache
import org.koin.core.context.GlobalContext

/** A post's photo, from the parent feed: it opens in the media viewer and is downloaded to the device gallery. */
@RunWith(RobolectricTestRunner::class)
class PostMediaTest : AppTest() {

    /** Clicks the first clickable node after the last node showing [text]. */
    private fun AppScreen.clickAfter(text: String) {
        val node = nodes().reversed().takeWhile { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == text } &&
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().none { it == text } }
            .reversed().first { SemanticsActions.OnClick in it.config }
        tap(node)
    }

    /** Seeds a post with one photo, written [at] (shown as [created]); the parent opens it from the feed in the media viewer. */
    private fun openPhoto(caption: String, at: String, created: String): AppScreen {
        val postId = StubServer.store.insert("posts", buildJsonObject {
            put("caption", caption); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", at)
        })["id"]!!.jsonPrimitive.content
        PostsRoutes.files["posts/$postId/garden.jpg"] = ByteArray(512) { it.toByte() }
        StubServer.store.insert("post_media", buildJsonObject {
            put("post_id", postId); put("attachment_type", "image"); put("src", "posts/$postId/garden.jpg")
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await(caption).clickAfter(caption)
        // The viewer's header (back, the post's date, download) comes after the feed.
        screen.awaitMain { screen.texts().count { it == created } == 2 }
        return screen
    }

    @Test(timeout = 120_000)
    fun aParentOpensAPostPhotoAndGoesBack() {
        val created = "15 Dec 2026, 08:00 AM"
        val screen = openPhoto("Our garden", "2026-12-15T08:00:00Z", created)
        // The back arrow is the viewer's header's clickable before its date (the last node showing it).
        val nodes = screen.nodes()
        screen.tap(nodes.take(nodes.indexOfLast { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == created } })
            .last { SemanticsActions.OnClick in it.config })
        screen.awaitMain { screen.texts().count { it == created } == 1 }
    }

    @Test(timeout = 120_000)
    fun aParentDownloadsAPostPhotoToTheDeviceGallery() {
        val created = "15 Dec 2026, 09:00 AM"
        val screen = openPhoto("Our pond", "2026-12-15T09:00:00Z", created)
        screen.clickAfter(created)
        val resolver = shadowOf(screen.activity.contentResolver)
        screen.awaitMain {
            resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) == "garden.jpg" }
        }
    }

    /** The player views in the app's windows (the pager's video page holds one). */
    private fun AppScreen.playerViews(): List<PlayerView> {
        val found = mutableListOf<PlayerView>()
        fun walk(view: View) {
            if (view is PlayerView) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /**
     * A post's video, from the parent feed: it opens in the video pager, whose Media3 player is given
     * the post's video address and plays it (looping) with its controls; the back button closes it.
     */
    @Test(timeout = 120_000)
    fun aParentPlaysAPostVideoAndGoesBack() {
        val postId = StubServer.store.insert("posts", buildJsonObject {
            put("caption", "Our song"); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T10:00:00Z")
        })["id"]!!.jsonPrimitive.content
        PostsRoutes.files["posts/$postId/song.mp4"] = ByteArray(2048) { (it % 7).toByte() }
        val src = System.getProperty(ApiHost.SETTING) + "/posts/$postId/song.mp4"
        StubServer.store.insert("post_media", buildJsonObject {
            put("post_id", postId); put("attachment_type", "video"); put("src", src)
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Our song").clickAfter("Our song")
        screen.awaitMain { screen.playerViews().isNotEmpty() }
        val view = screen.playerViews().single()
        val player = view.player!!
        assertEquals(src, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertTrue(view.useController)
        // The player reads the video from the server through the app's video cache (Koin's SimpleCache).
        val cache: SimpleCache = GlobalContext.get().get()
        screen.awaitMain { src in cache.keys }
        // The video page's only control over the player is its back button, after the feed's last comment button.
        screen.clickAfter(AppStrings2.strings.comments)
        screen.awaitMain { screen.playerViews().isEmpty() }
    }
}
