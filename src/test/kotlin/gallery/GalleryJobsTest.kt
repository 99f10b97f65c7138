package gallery

import androidx.compose.ui.semantics.SemanticsActions
import app.localization.AppStrings2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowChoreographer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertEquals
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.AppHost
import start.AppRule
import start.AppScreen
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.routes.GalleryRoutes
import keyevent.CommunityMapper

/** Albums from the homes' Photos tab, against the stub server's albums; texts measured as drawn (native graphics). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryJobsTest {
    companion object {
        /** An album of Lina's class (Butterflies, 11) with two photos, and one of another class. */
        @JvmStatic @BeforeClass
        fun startBackend() {
            AppHost.startBackend()
            val album = StubServer.store.insert("galleries", buildJsonObject {
                put("title", "Autumn Leaves"); put("type", "class"); put("type_id", "11"); put("created_at", "2026-12-10T10:00:00Z")
            })["id"]!!.jsonPrimitive.content
            // An album of Adam's class (Bees, 12): not listed while Lina's class is the one chosen.
            StubServer.store.insert("galleries", buildJsonObject {
                put("title", "Honey Hunt"); put("type", "class"); put("type_id", "12"); put("created_at", "2026-12-11T10:00:00Z")
            })
            listOf("leaf", "tree").forEach { name ->
                StubServer.store.insert("gallery_items", buildJsonObject {
                    put("gallery_id", album); put("item_type", "image"); put("created_at", "2026-12-10T10:00:00Z")
                    put("filePath", "seed/gallery/$name.jpg"); put("thumbnail", "seed/gallery/$name.jpg")
                })
            }
        }

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    @Before
    fun pauseFrames() {
        // Frames only as the clock moves (a loading spinner's endless animation, see TeacherReportJobsTest).
        ShadowChoreographer.setPaused(true)
    }

    private fun parentOpensPhotos(): AppScreen {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.photos)
        return screen.scrollTo("Autumn Leaves")
    }

    /** The parent's Photos tab lists the albums of the selected child's class, and only those. */
    @Test(timeout = 120_000)
    fun aParentSeesTheClassAlbumsInThePhotosTab() {
        val screen = parentOpensPhotos()
        screen.awaitMain { screen.has("Autumn Leaves") && !screen.has("Honey Hunt") }
    }

    /**
     * Opening an album shows its photos (each cell names its photo's address, on the stub server's own
     * host, which serves its picture) under its title; a tap views one.
     */
    @Test(timeout = 120_000)
    fun aParentOpensAnAlbumAndSeesItsPhotos() {
        val screen = parentOpensPhotos().click("Autumn Leaves")
        val leaf = StubServer.url("seed/gallery/leaf.jpg")!!
        screen.await(leaf).await(StubServer.url("seed/gallery/tree.jpg")!!).await("Autumn Leaves")
        assertEquals("PNG", java.net.URL(leaf).readBytes().decodeToString(1, 4))
        screen.awaitMain { screen.nodes().count { SemanticsActions.OnLongClick in it.config } == 2 && !screen.has(strings.menu) }
        // A tap opens the photo in the viewer, over the album.
        screen.tap(screen.nodes().first { SemanticsActions.OnLongClick in it.config })
        screen.awaitMain { screen.nodes().none { SemanticsActions.OnLongClick in it.config } }
    }

    /** An album removed on the server after the list showed it: opening it shows the server's error, not an empty album. */
    @Test(timeout = 120_000)
    fun aParentOpeningAnAlbumThatIsGoneSeesTheError() {
        val album = StubServer.store.insert("galleries", buildJsonObject {
            put("title", "Rainy Day"); put("type", "class"); put("type_id", "11"); put("created_at", "2026-12-09T10:00:00Z")
        })["id"]!!.jsonPrimitive.content
        val screen = parentOpensPhotos().scrollTo("Rainy Day")
        StubServer.store.delete("galleries", album.toLong())
        screen.click("Rainy Day").await("Not found")
        screen.settle().png("gallery-album-gone")
        screen.click(strings.ok).awaitMain { !screen.has("Not found") }
    }

    /**
     * In an album, a long press starts selecting: the header's download saves the selected photo to
     * the device gallery, and its delete (confirmed) removes it from the album on the server.
     */
    @Test(timeout = 120_000)
    fun aTeacherDownloadsAndDeletesASelectedAlbumPhoto() {
        val album = StubServer.store.insert("galleries", buildJsonObject {
            put("title", "Picnic"); put("type", "class"); put("type_id", "11"); put("created_at", "2026-12-12T10:00:00Z")
        })["id"]!!.jsonPrimitive.content
        GalleryRoutes.files["picnic.jpg"] = ByteArray(512) { it.toByte() }
        StubServer.store.insert("gallery_items", buildJsonObject {
            put("gallery_id", album); put("item_type", "image"); put("created_at", "2026-12-12T10:00:00Z")
            put("filePath", "/files/gallery/picnic.jpg"); put("thumbnail", "/files/gallery/picnic.jpg")
        })
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.photos).click("Picnic").await(StubServer.url("/files/gallery/picnic.jpg")!!)
        // The header's buttons (close, delete, download) come right before the first photo cell.
        screen.awaitMain { screen.nodes().any { SemanticsActions.OnLongClick in it.config } }
        fun select() = screen.tap(screen.nodes().first { SemanticsActions.OnLongClick in it.config }, holds = true)
        fun header(i: Int) {
            val clickables = screen.nodes().filter { SemanticsActions.OnClick in it.config }
            val firstCell = clickables.indexOfFirst { SemanticsActions.OnLongClick in it.config }
            screen.tap(clickables[firstCell - 3 + i])
        }
        select(); screen.await("${strings.selectedImages} (1)")
        header(2)
        screen.await(strings.downloadedSuccessfully)
        val resolver = shadowOf(screen.activity.contentResolver)
        assertTrue(resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) == "picnic.jpg" })
        screen.click(strings.cancel)
        select(); screen.await("${strings.selectedImages} (1)")
        header(1)
        screen.await(strings.confirmDeleteImages).click(strings.ok)
        screen.awaitMain { StubServer.store.all("gallery_items").none { it["gallery_id"]?.jsonPrimitive?.content == album } }
        screen.await(strings.imagesDeleted)
    }

    /** The album bar's edit action (teacher) opens the album's editor: a picked photo is uploaded into that album. */
    @Test(timeout = 120_000)
    fun aTeacherAddsAPhotoToAnAlbumFromItsEditor() {
        val (album, screen) = addPhotoFromTheEditor("Kite Day", "2026-12-13T10:00:00Z")
        screen.awaitMain { StubServer.store.all("gallery_items").count { it["gallery_id"]?.jsonPrimitive?.content == album } == 2 }
        screen.await(strings.successMessage)
    }

    /** With the ANDROID_AWS_GALLERY_IMAGE_FEATURE switch on (a remote config key), the editor's photo goes to S3; the album holds its key. */
    @Test(timeout = 120_000)
    fun aTeacherAddsAPhotoToAnAlbumThroughS3WhenTheFeatureIsOn() {
        CommunityMapper.setFeature("ANDROID_AWS_GALLERY_IMAGE_FEATURE", true)
        var album = ""
        try {
            val (id, screen) = addPhotoFromTheEditor("Snow Day", "2026-12-14T10:00:00Z")
            album = id
            fun added() = StubServer.store.all("gallery_items").filter { it["gallery_id"]?.jsonPrimitive?.content == album }.drop(1)
            screen.awaitMain { added().size == 1 }
            val key = added().single()["filePath"]!!.jsonPrimitive.content
            assertTrue(key, StubServer.store.all("uploads").any { it["key"]?.jsonPrimitive?.content == key })
        } finally {
            CommunityMapper.setFeature("ANDROID_AWS_GALLERY_IMAGE_FEATURE", false)
            // The album leaves the class's list, which the other tests read (the list shows its first albums only).
            album.toLongOrNull()?.let { StubServer.store.delete("galleries", it) }
        }
    }

    /**
     * The teacher's add sheet's Photos entry opens the new album screen: a title and a picked photo
     * (from the system photo picker) are saved as an album with that photo on the server.
     */
    @Test(timeout = 120_000)
    fun aTeacherAddsAnAlbumWithAPhotoFromTheAddSheet() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.addTitle).await(strings.addPost)
        // The sheet's Photos entry comes after the bottom bar's Photos tab.
        screen.tap(screen.nodes().last { SemanticsActions.OnClick in it.config && strings.photos in screen.textsOf(it) })
        // The screen's title, not the missing title's message.
        screen.await(strings.albumTitle).await(strings.addAlbum)
        assertFalse(screen.has(strings.addAlbumTitle))
        // Type -> Classes puts the class picker beside the title field, which keeps a third of its width at least.
        fun fieldWidth() = screen.nodes().firstOrNull { SemanticsActions.SetText in it.config }?.boundsInRoot?.width ?: 0f
        fun types() = screen.nodes().filter { SemanticsActions.OnClick in it.config && strings.classes in screen.textsOf(it) }
        val width = fieldWidth()
        screen.click(strings.classes).awaitMain { types().size == 2 }
        screen.tap(types().last())
        screen.await(strings.selectionLabel)
        assertTrue(fieldWidth() >= width / 3)
        // Saved without a title: the app's message asks for one.
        screen.click(strings.addImages).pickPhoto("sports.png").await("sports.png").click(strings.save)
        screen.await(strings.addAlbumTitle).click(strings.ok)
        screen.type(0, "Sports day").click(strings.save)
        screen.awaitMain { StubServer.store.all("galleries").any { it["title"]?.jsonPrimitive?.content == "Sports day" } }
        val album = StubServer.store.all("galleries").single { it["title"]?.jsonPrimitive?.content == "Sports day" }["id"]!!.jsonPrimitive.content
        screen.awaitMain { StubServer.store.all("gallery_items").any { it["gallery_id"]?.jsonPrimitive?.content == album } }
    }

    private fun AppScreen.textsOf(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text }


    /**
     * Seeds a class album [title] with one photo, opens it as the teacher, then its editor (the bar's edit
     * action comes after the photo cell), adds a photo from the system photo picker and saves; gives the album's id and the screen.
     */
    private fun addPhotoFromTheEditor(title: String, createdAt: String): Pair<String, AppScreen> {
        val album = StubServer.store.insert("galleries", buildJsonObject {
            put("title", title); put("type", "class"); put("type_id", "11"); put("created_at", createdAt)
        })["id"]!!.jsonPrimitive.content
        StubServer.store.insert("gallery_items", buildJsonObject {
            put("gallery_id", album); put("item_type", "image"); put("created_at", createdAt)
            put("filePath", "seed/gallery/first.jpg"); put("thumbnail", "seed/gallery/first.jpg")
        })
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.photos).click(title)
        screen.awaitMain { screen.nodes().count { SemanticsActions.OnClick in it.config } == 3 && screen.nodes().any { SemanticsActions.OnLongClick in it.config } }
        screen.tap(screen.nodes().last { SemanticsActions.OnClick in it.config })
        screen.click(strings.addImages).pickPhoto("album.png").await("album.png").click(strings.save)
        return album to screen
    }
}
