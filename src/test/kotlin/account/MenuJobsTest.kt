package account

import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import start.AppHost
import start.AppRule
import start.AppScreen
import stubs.server.StubServer

/** The signed-in parent's account jobs from the parent home's Menu tab. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = AppHost.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = AppHost.stopBackend()
    }

    @get:Rule
    val app = AppRule()

    private val strings = AppStrings2.strings

    /** Lets the effects the last composition queued run (a user's first tap comes frames later). */
    private fun AppScreen.settle(): AppScreen {
        var frames = 0
        awaitMain { ++frames > 10 }
        return this
    }

    @Test(timeout = 120_000)
    fun aParentSignsOutFromTheMenu() {
        val screen = app.start()
        AppHost.signIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.menu).await(strings.signOut).settle()
        screen.click(strings.signOut).await(strings.signOutConfirmation).click(strings.ok)
        // The backend ends the session (the stored token is sent before it is cleared) and the app
        // forgets the user. (The parent home's sign-in callback only shows the system bars, so the
        // screen stays on the home: see the report.)
        val userData = GlobalContext.get().get<UserDataStore>()
        screen.awaitMain {
            StubServer.store.all("sessions").none { it["user_id"].toString() == "31" } &&
                runBlocking { userData.getCurrentUserWithEmpty().isEmpty() }
        }
    }
}
