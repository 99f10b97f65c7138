package community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import kotlinx.serialization.json.JsonNull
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

/** A signed-in parent's nursery from the start: its profile (Menu -> Nursery), joining one by code, leaving it. */
@RunWith(RobolectricTestRunner::class)
class ParentNurseryJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    private fun openOwnNurseryProfile(): AppScreen {
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).await(strings.applications)
        screen.clickExactly(strings.aboutNursery)
        return screen.await("12 Olaya Street")
    }

    /** Menu -> Nursery opens the parent's nursery: its info tab from the server's profile, then its working hours. */
    @Test(timeout = 120_000)
    fun aParentOpensTheNurseryProfile() {
        val screen = openOwnNurseryProfile().await("A small nursery with a garden.")
        screen.click(strings.hours).await("Sunday").await("07:00")
    }

    /** Exit on the profile, confirmed, unlinks the parent from the nursery on the server. */
    @Test(timeout = 120_000)
    fun aParentLeavesTheNursery() {
        val screen = openOwnNurseryProfile()
        screen.click(strings.exit).await(strings.confirmExitNursery).clickExactly(strings.yes)
        screen.awaitMain { StubServer.store.get("users", 31)!!["school_id"] == JsonNull }
    }

    /** Clicks the clickable node whose own text is exactly [text] (the home's nursery name also holds "Nursery"). */
    private fun AppScreen.clickExactly(text: String): AppScreen {
        val node = nodes().lastOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("nothing clickable shows exactly \"$text\"; on screen: ${texts()}")
        node.config[SemanticsActions.OnClick].action?.invoke()
        awaitMain { true }
        return this
    }

    /** Lets the effects the home's last composition queued run (its return to HomeRoute), as a user's first tap comes frames later. */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
