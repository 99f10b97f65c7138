package posts

import android.os.Looper
import app.localization.AppStrings2
import java.time.Duration
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import start.AppTest

/** The parent home's stories, from the start: a teacher's story opens in the viewer, which closes after it. */
@RunWith(RobolectricTestRunner::class)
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
}
