package home

import app.localization.AppStrings2
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen

/** A parent who signs in lands on the parent home; its tabs open their screens. */
@RunWith(RobolectricTestRunner::class)
class SignedInHomesTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    /** A signed-in parent lands on the parent home; each bottom tab opens its screen in the home's own navigation. */
    @Test(timeout = 120_000)
    fun aParentLandsOnTheParentHomeAndItsTabsOpen() {
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.reports)
        // The reports list's toolbar joins the tab's own two texts; the home's top bar goes.
        screen.awaitMain { screen.texts().count { it == strings.reports } == 3 && !screen.has("Sunny Garden Nursery") }
        screen.click(strings.photos)
        screen.awaitMain { screen.texts().count { it == strings.reports } == 2 }
        screen.click(strings.menu).await(strings.mainInfoSection).await(strings.logOut)
        screen.click(strings.home).await("Sunny Garden Nursery")
    }

    /** A signed-in teacher lands on the teacher home: the nursery header, the stats and the tabs. */
    @Test(timeout = 120_000)
    fun aTeacherLandsOnTheTeacherHome() {
        val screen = app.start()
        AppHost.signIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").await(strings.classes).await(strings.children).await(strings.photos)
    }

    /** Lets the effects the last composition queued run (a user's first tap comes frames later). */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
