package community

import app.localization.AppStrings2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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

/** The applications a signed-in parent sent, reached from the start: parent home -> Menu -> Applications. */
@RunWith(RobolectricTestRunner::class)
class ParentApplicationsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    /** The list shows the application to the nursery; it opens with its child and an edit entry while pending. */
    @Test(timeout = 120_000)
    fun aParentOpensAnApplicationSentToTheNursery() {
        StubServer.store.insert("applications", JsonObject(mapOf(
            "school_id" to JsonPrimitive(1), "user_id" to JsonPrimitive(31), "childName" to JsonPrimitive("Sara"),
            "childGender" to JsonPrimitive("female"), "childBirthDate" to JsonPrimitive("2021-01-01"),
            "contactNumber" to JsonPrimitive("01012345678"), "address" to JsonPrimitive("12 Olaya Street"),
            "applicationStatus" to JsonPrimitive("pending"), "updatedAt" to JsonPrimitive("2026-12-01T10:00:00Z"),
        )))
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await(strings.reports).settle().click(strings.menu).click(strings.applications)
        screen.await("Sara").click("Sara").await(strings.edit)
    }

    /** Lets the effects the home's last composition queued run (its return to HomeRoute), as a user's first tap comes frames later. */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }
}
