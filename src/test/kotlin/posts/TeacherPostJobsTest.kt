package posts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen
import stubs.server.StubServer

/** The teacher's own posts, from the start: written in the post editor and shown in the feed. */
@RunWith(RobolectricTestRunner::class)
class TeacherPostJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    private fun teacherHome(): AppScreen {
        val screen = app.start()
        AppHost.signIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery")
        var frames = 0
        screen.awaitMain { ++frames > 10 }
        return screen
    }

    /** The input's icons follow its field: attach, then send (neither has a text). */
    private fun AppScreen.send() {
        val nodes = nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }[1]
            .config[SemanticsActions.OnClick].action?.invoke()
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
}
