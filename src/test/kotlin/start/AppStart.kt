package start

import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import theme.LocalizedStrings
import kotlin.system.exitProcess

/**
 * The program's start as Android does it: SoldenorApplication from the manifest, then MainActivity,
 * against the stub server; the screen is written to target/screens/start.png. The README's start
 * command runs this class through [main].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    /** The splash sends a first-time user to the guest home, which opens with the onboarding choice over it; "Parent" closes it. */
    @Test
    fun mainActivityShowsTheSplashThenTheGuestHome() {
        val strings = LocalizedStrings.strings
        val screen = app.start().await(strings.welcomeFollowUp).settle()
        assertTrue(screen.png("start").length() > 0)
        screen.click(strings.parent).awaitMain { !screen.has(strings.welcomeFollowUp) }
    }

    /** A newer version on the server (above 185) brings the update prompt over the first screen; "not now" hides it for good. */
    @Test
    fun aNewerVersionBringsTheUpdatePromptThatNotNowHides() {
        val seeded = StubServer.store.value("settings")!!
        val newer = """{"version":186,"is_force":0}"""
        StubServer.store.setValue("settings", Json.parseToJsonElement(
            """{"os_versioning":{"android":$newer,"ios":$newer,"huawei":$newer}}"""))
        try {
            val strings = LocalizedStrings.strings
            val screen = app.start().await(strings.timeToUpdate)
            screen.click(strings.notNow)
            awaitMain { !screen.has(strings.timeToUpdate) }
            // The guest home's choice stores a preference; the dismissed prompt stays away.
            screen.click(strings.parent).settle()
            assertFalse(screen.has(strings.timeToUpdate))
        } finally {
            StubServer.store.setValue("settings", seeded)
        }
    }
}

/** The start command: runs [AppStart] (the host's part) and exits with its result. */
fun main() {
    val result = JUnitCore().run(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    println(if (result.wasSuccessful()) "started: target/screens/start.png" else "start failed")
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
