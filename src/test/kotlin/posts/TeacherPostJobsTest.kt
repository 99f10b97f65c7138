package posts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import coil3.SingletonImageLoader
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.server.StubServer
import keyevent.CommunityMapper
import stubs.server.routes.PostsRoutes
import stubs.server.id
import start.AppTest

/** The teacher's own posts, from the start: written in the post editor and shown in the feed. */
@RunWith(RobolectricTestRunner::class)
class TeacherPostJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    private fun teacherHome(): AppScreen = app.startSignedIn("500000021", "secret21").await("Sunny Garden Nursery").settle()

    /** The input's icons follow its field: attach, then send (neither has a text). */
    private fun AppScreen.send() {
        val nodes = nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        tap(nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }[1])
    }

    @Test(timeout = 120_000)
    fun aTeacherWritesAPostAndItShowsInTheFeed() {
        val screen = teacherHome()
        screen.click(strings.addTitle).click(strings.addPost)
        screen.await(strings.writeMessage).type(0, "Picnic on Thursday")
        screen.send()
        screen.awaitMain { StubServer.store.all("posts").any { it["caption"].toString() == "\"Picnic on Thursday\"" } }
        assertEquals("\"21\"", StubServer.store.all("posts").last()["added_by_id"].toString())
        screen.click(strings.ok)
        screen.await("Picnic on Thursday")
    }

    /** The editor's "post to all" row, tapped twice, is unchecked again: the post goes to the nursery, not to all. */
    @Test(timeout = 120_000)
    fun aTeacherChecksAndUnchecksPostToAll() {
        val screen = teacherHome()
        screen.click(strings.addTitle).click(strings.addPost)
        screen.await(strings.writeMessage).click(strings.postToAll).settle().click(strings.postToAll).settle()
        screen.type(0, "Sports day")
        screen.send()
        screen.awaitMain { StubServer.store.all("posts").any { it["caption"].toString() == "\"Sports day\"" } }
        assertEquals("\"school\"", StubServer.store.all("posts").last()["target"].toString())
    }

    /** The editor's gallery option opens the system photo picker; the photo picked there reaches the editor. */
    @Test(timeout = 120_000)
    fun aTeacherPostsAPhotoFromTheGallery() {
        val screen = teacherHome()
        postPhoto(screen, "Our garden", "garden.png")
        screen.click(strings.ok)
        screen.await("Our garden")
    }

    /** With the ANDROID_AWS_POST_IMAGE_FEATURE switch on (a remote config key), the picked photo goes to S3 first; the post holds its key. */
    @Test(timeout = 120_000)
    fun aTeacherPostsAPhotoThroughS3WhenTheFeatureIsOn() {
        CommunityMapper.setFeature("ANDROID_AWS_POST_IMAGE_FEATURE", true)
        try {
            val postId = postPhoto(teacherHome(), "Our kites", "kites.png")
            val store = StubServer.store
            val key = store.all("post_media").single { it["post_id"].toString().trim('"') == postId }["src"].toString()
            assertTrue(key, store.all("uploads").any { it["key"].toString() == key })
        } finally {
            CommunityMapper.setFeature("ANDROID_AWS_POST_IMAGE_FEATURE", false)
        }
    }

    /**
     * The editor's video option (its camera button) opens the device's video picker; once the post is
     * saved, the picked video goes to the video host (the stub's Mux) and is confirmed on the post.
     */
    @Test(timeout = 120_000)
    fun aTeacherPostsAVideoThatIsUploadedAndConfirmed() {
        val screen = teacherHome()
        // Storage access granted before (the picker's fallback asks for the media permissions).
        shadowOf(screen.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen.click(strings.addTitle).click(strings.addPost)
        screen.await(strings.writeMessage).type(0, "Our song")
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
        screen.click(strings.camera)
        // The device's picker: the app asks for any video and gets one file back.
        val host = shadowOf(screen.activity)
        var request: Intent? = null
        screen.awaitMain { request = host.nextStartedActivityForResult?.intent; request?.action == Intent.ACTION_GET_CONTENT }
        assertEquals("video/*", request!!.type)
        val video = File(screen.activity.cacheDir, "song.mp4").apply { writeBytes(ByteArray(40_000) { (it % 5).toByte() }) }
        host.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        screen.awaitMain { screen.activity.appInfoViewModel.mediaSelection.value.media.isNotEmpty() }
        screen.send()
        val store = StubServer.store
        screen.awaitMain { store.all("posts").any { it["caption"].toString() == "\"Our song\"" } }
        val postId = store.all("posts").last().id.toString()
        screen.awaitMain { store.all("post_media").any { it["post_id"].toString().trim('"') == postId } }
        val media = store.all("post_media").single { it["post_id"].toString().trim('"') == postId }
        assertEquals("\"video\"", media["attachment_type"].toString())
        assertTrue(media["src"].toString(), media["src"].toString().startsWith("\"https://stream.mux.com/"))
        assertEquals(40_000, store.all("video_assets").single()["size"].toString().toInt())
    }

    /** The teacher's photo post shows on the teacher's home with its picture, its like and its comment (the comments open from it). */
    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTeachersPhotoPostShowsOnTheHomeWithItsLikesAndComments() {
        val store = StubServer.store
        val id = insertOwnPost("Sand castles")
        store.insert("post_media", buildJsonObject { put("post_id", id); put("attachment_type", "image"); put("src", "seed/posts/sand.png") })
        store.insert("post_likes", buildJsonObject { put("post_id", id); put("user_id", "31"); put("created_at", "2026-12-15T08:10:00Z") })
        store.insert("post_comments", buildJsonObject {
            put("post_id", id); put("comment", "Lovely castles"); put("user_id", "31"); put("created_at", "2026-12-15T08:20:00Z"); put("updated_at", "2026-12-15T08:20:00Z")
        })
        val screen = teacherHome().await("Sand castles").scrollTo("1 ${strings.likes}")
        // Its picture, on the stub server's own host, is fetched and decoded (held in the image loader's memory cache).
        val loader = SingletonImageLoader.get(screen.activity)
        screen.awaitMain { loader.memoryCache!!.keys.any { it.key == StubServer.url("seed/posts/sand.png") } }
        screen.scrollTo("${strings.comments} (1)").click("${strings.comments} (1)").await("Lovely castles")
    }

    /** The teacher's own posts (the menu's My Posts) offer edit and delete in each post's options. */
    @Test(timeout = 120_000)
    fun aTeacherEditsAndDeletesTheirPostFromMyPosts() {
        val store = StubServer.store
        val id = insertOwnPost("Museum trip")
        val screen = editOwnPost("Museum trip")
        screen.type(0, "Museum trip moved to Friday")
        screen.send()
        screen.awaitMain { store.all("posts").any { it["caption"].toString() == "\"Museum trip moved to Friday\"" } }
        // Back on My Posts (the editor's field shows the new caption too, so the list's header is awaited).
        screen.click(strings.ok).await("Mona Teacher").await("Museum trip moved to Friday")
        screen.openOptions().click(strings.delete).await(strings.confirmDelete).click(strings.ok)
        screen.awaitMain { store.all("posts").none { it.id.toString() == id } }
        screen.awaitMain { !screen.has("Museum trip") }
    }

    /** Editing their post (My Posts), the teacher removes its photo, confirmed: the attachment is deleted on the server. */
    @Test(timeout = 120_000)
    fun aTeacherRemovesAPhotoFromTheirPost() {
        val store = StubServer.store
        val id = insertOwnPost("Zoo visit")
        PostsRoutes.files["posts/$id/zoo.jpg"] = ByteArray(512) { it.toByte() }
        store.insert("post_media", buildJsonObject { put("post_id", id); put("attachment_type", "image"); put("src", "posts/$id/zoo.jpg") })
        val screen = editOwnPost("Zoo visit")
        // The photo's remove button: the last clickable without a text before the message field.
        fun removeButton() = screen.nodes().let { nodes ->
            nodes.take(nodes.indexOfFirst { SemanticsActions.SetText in it.config })
                .lastOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }
        }
        screen.awaitMain { removeButton() != null }
        screen.tap(removeButton()!!)
        screen.await(strings.deleteConfirmation).click(strings.delete)
        screen.awaitMain { store.all("post_media").none { it["post_id"].toString().trim('"') == id } }
    }

    /** A nursery-wide post by teacher 21, as the server stores it; gives its id. */
    private fun insertOwnPost(caption: String): String = StubServer.store.insert("posts", buildJsonObject {
        put("caption", caption); put("target", "school"); put("school_id", "1")
        put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-15T08:00:00Z")
    }).id.toString()

    /** The teacher's My Posts (menu), then the editor of the post [caption] from its options. */
    private fun editOwnPost(caption: String): AppScreen = teacherHome().click(strings.menu).click(strings.myPosts).await(caption)
        .openOptions().click(strings.edit).await(strings.postFor)

    /** A post's options button: the first clickable node without a text after its author's name. */
    private fun AppScreen.openOptions(): AppScreen {
        val nodes = nodes()
        val name = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Mona Teacher" } == true }
        return tap(nodes.drop(name + 1).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
    }

    /**
     * Writes [caption] in a new post, adds a photo from the editor's gallery option (the icon after the
     * text field, then the system photo picker) and sends it; returns the saved post's id once its photo is stored.
     */
    private fun postPhoto(screen: AppScreen, caption: String, photo: String): String {
        screen.click(strings.addTitle).click(strings.addPost)
        screen.await(strings.writeMessage).type(0, caption)
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
        screen.click(strings.gallery)
        screen.pickPhoto(photo)
        screen.awaitMain { screen.activity.appInfoViewModel.mediaSelection.value.media.isNotEmpty() }
        assertEquals(MediaSourceType.POSTS, screen.activity.appInfoViewModel.mediaSelection.value.type)
        screen.send()
        val store = StubServer.store
        screen.awaitMain { store.all("posts").any { it["caption"].toString() == "\"$caption\"" } }
        val postId = store.all("posts").last().id.toString()
        screen.awaitMain { store.all("post_media").any { it["post_id"].toString().trim('"') == postId } }
        return postId
    }
}
