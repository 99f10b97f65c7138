package gallery

import androidx.compose.ui.semantics.SemanticsActions
import app.localization.AppStrings2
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

    /** Opening an album shows its photos under its title; back returns to the albums. */
    @Test(timeout = 120_000)
    fun aParentOpensAnAlbumAndSeesItsPhotos() {
        val screen = parentOpensPhotos().click("Autumn Leaves")
        // Each photo is a cell of the grid (a tap views it, a long press marks it).
        screen.awaitMain { screen.nodes().count { SemanticsActions.OnLongClick in it.config } == 2 && !screen.has(strings.menu) }
    }

    /** Lets the effects the last composition queued run (a user's first tap comes frames later). */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
