package gallery

import androidx.compose.ui.semantics.SemanticsActions
import app.localization.AppStrings2
import app.serial.builtin.MediaSelectionParam
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import java.io.File
import org.junit.Before
import androidx.compose.ui.semantics.getOrNull
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowChoreographer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen
import stubs.server.StubServer

/** Albums from the homes' Photos tab, against the stub server's albums. */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {
    companion object {
        /** An album of Lina's class (Butterflies, 11) with two photos. */
        @JvmStatic @BeforeClass
        fun startBackend() {
            AppHost.startBackend()
            val album = StubServer.store.insert("galleries", buildJsonObject {
                put("title", "Autumn Leaves"); put("type", "class"); put("type_id", "11"); put("created_at", "2026-12-10T10:00:00Z")
            })["id"]!!.jsonPrimitive.content
            listOf("leaf", "tree").forEach { name ->
                StubServer.store.insert("gallery_items", buildJsonObject {
                    put("gallery_id", album); put("item_type", "image"); put("created_at", "2026-12-10T10:00:00Z")
                    put("filePath", "/files/gallery/$name.jpg"); put("thumbnail", "/files/gallery/$name.jpg")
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
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.photos)
        return screen.await("Autumn Leaves")
    }

    /** The parent's Photos tab lists the albums of the selected child's class. */
    @Test(timeout = 120_000)
    fun aParentSeesTheClassAlbumsInThePhotosTab() {
        parentOpensPhotos()
    }

    /** Opening an album shows its photos (each cell names its photo's address) under its title. */
    @Test(timeout = 120_000)
    fun aParentOpensAnAlbumAndSeesItsPhotos() {
        val screen = parentOpensPhotos().click("Autumn Leaves")
        screen.await("/files/gallery/leaf.jpg").await("/files/gallery/tree.jpg").await("Autumn Leaves")
        screen.awaitMain { screen.nodes().count { SemanticsActions.OnLongClick in it.config } == 2 && !screen.has(strings.menu) }
    }

    /**
     * The teacher's add sheet's Photos entry opens the new album screen: a title and a picked photo
     * (the device picker's answer) are saved as an album with that photo on the server.
     */
    @Test(timeout = 120_000)
    fun aTeacherAddsAnAlbumWithAPhotoFromTheAddSheet() {
        val screen = app.start()
        AppHost.signIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle().click(strings.addTitle).await(strings.addPost)
        // The sheet's Photos entry comes after the bottom bar's Photos tab.
        screen.nodes().last { SemanticsActions.OnClick in it.config && strings.photos in screen.textsOf(it) }
            .config[SemanticsActions.OnClick].action?.invoke()
        screen.await(strings.albumTitle).type(0, "Sports day")
        val photo = File.createTempFile("sports", ".jpg").apply { writeBytes(ByteArray(512) { it.toByte() }); deleteOnExit() }
        val appInfo: AppInfoViewModel = GlobalContext.get().get()
        appInfo.mediaSelection.value = MediaSelectionParam(MediaSourceType.GALLERY, listOf(ImageUploadModel(photo.path, ImageStatus.Gallery)))
        screen.await(photo.path).click(strings.save)
        screen.awaitMain { StubServer.store.all("galleries").any { it["title"]?.jsonPrimitive?.content == "Sports day" } }
        val album = StubServer.store.all("galleries").single { it["title"]?.jsonPrimitive?.content == "Sports day" }["id"]!!.jsonPrimitive.content
        screen.awaitMain { StubServer.store.all("gallery_items").any { it["gallery_id"]?.jsonPrimitive?.content == album } }
    }

    private fun AppScreen.textsOf(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text }

    /** Lets the effects the last composition queued run (a user's first tap comes frames later). */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
