package posts

import android.graphics.BitmapFactory
import android.os.Looper
import app.localization.AppStrings2
import java.time.Duration
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import stubs.server.id
import start.AppTest

/** The parent home's stories, from the start: a teacher's story opens in the viewer, which closes after it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoriesTest : AppTest() {
    private val strings = AppStrings2.strings

    @Test(timeout = 120_000)
    fun aParentViewsATeachersStory() {
        StubServer.store.insert("stories", buildJsonObject {
            put("school_id", 1); put("user_id", "21"); put("story_path", "stories/1/21/a.jpg"); put("created_at", "2026-12-15T08:00:00Z")
        })
        val screen = app.startSignedIn("500000031", "secret31")
        screen.click("Mona Teacher").await(strings.exit)
        // One story lasts five seconds (its progress steps wait in real time), then the viewer closes itself.
        val end = System.currentTimeMillis() + 30_000
        while (screen.has(strings.exit) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertFalse(screen.texts().toString(), screen.has(strings.exit))
    }

    /** A teacher's two stories play one after the other: once the first one's time is up, the viewer shows the second one's own picture. */
    @Test(timeout = 120_000)
    fun theNextStoryShowsItsOwnPicture() {
        // The stub server draws each seeded picture with a disc of its own colour at its centre: a's green, b's blue.
        val rows = listOf("a", "b").map { name ->
            StubServer.store.insert("stories", buildJsonObject {
                put("school_id", 1); put("user_id", "21"); put("story_path", "seed/stories/$name.png"); put("created_at", "2026-12-15T08:00:00Z")
            })
        }
        try {
            val screen = app.startSignedIn("500000031", "secret31")
            screen.click("Mona Teacher").await(strings.exit)
            fun centre(): Int = BitmapFactory.decodeFile(screen.png("story").path).let { it.getPixel(it.width / 2, it.height / 2) and 0xffffff }
            val seen = mutableListOf<Int>()
            val end = System.currentTimeMillis() + 30_000
            while (screen.has(strings.exit) && 0x1565c0 !in seen && System.currentTimeMillis() < end) {
                repeat(10) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    Thread.sleep(20)
                }
                centre().let { if (seen.lastOrNull() != it) seen += it }
            }
            assertEquals("colours at the viewer's centre, in turn", listOf("2e7d32", "1565c0"),
                seen.filter { it == 0x2e7d32 || it == 0x1565c0 }.distinct().map { "%06x".format(it) })
        } finally {
            // The class's other test finds only its own story.
            rows.forEach { StubServer.store.delete("stories", it.id!!) }
        }
    }
}
