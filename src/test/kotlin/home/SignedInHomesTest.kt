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

/** A parent who signs in lands on the parent home with its tabs. */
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

    @Test(timeout = 120_000)
    fun aParentLandsOnTheParentHome() {
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").await(strings.reports).await(strings.menu)
    }
}
