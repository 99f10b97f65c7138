/*
 * Starts one StubServer for the whole class and sets the ApiHost setting to its local address
 * before any test runs. Each test's compose rule is wrapped in a rule that first registers
 * ComponentActivity with Robolectric's package manager, because the compose rule launches that
 * activity. Koin is stopped after each test, so every test begins with no Koin context.
 */
package account

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.soldenor.core.data.local.UserType
import com.soldenor.core.di.module.ApiHost
import com.soldenor.modules.profile.presentation.view.ChildProfileHost
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The child profile route's screen (ChildProfileHost) with the app's own Koin start: every view
 * model it injects is registered, and it shows the child the stub server holds.
 */
@RunWith(RobolectricTestRunner::class)
class ChildProfileScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // StubServer.start() answers the port it listens on, joined here to the loopback
            // address.
            System.setProperty(ApiHost.SETTING, "http://127.0.0.1:${StubServer.start()}")
        }

        @JvmStatic @AfterClass
        fun stopBackend() = StubServer.stop()
    }

    private val rule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Registering only when absent means a repeated run adds nothing twice.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aParentSeesTheirChildsProfile() {
        val userData = GlobalContext.get().get<UserDataStore>()
        // Parent 31 is saved before setContent so the screen finds a signed-in parent; runBlocking
        // waits until the save is done.
        runBlocking { userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT)) }
        rule.setContent { ChildProfileHost("41", false) {} }
        // The info tab shows the child the server holds: birth date, class and parent.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("2021-03-04").fetchSemanticsNodes().isNotEmpty() }
        // These are checked only after the birth date shows, once the child has loaded.
        rule.onNodeWithText("Butterflies").assertExists()
        rule.onNodeWithText("Omar Parent").assertExists()
    }
}
