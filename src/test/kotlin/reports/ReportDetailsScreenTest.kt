package reports

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.soldenor.core.data.local.UserType
import com.soldenor.core.di.module.ApiHost
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsContainer
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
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
import theme.LocalizedStrings

/** The report details route's screen on the app's own Koin graph: the seeded report of Lina loads into its main info tab. */
@RunWith(RobolectricTestRunner::class)
class ReportDetailsScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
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
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheSeededReportOfTheChild() {
        val token = "parent-token-31"
        StubServer.store.update("users", 31, mapOf("token" to JsonPrimitive(token)))
        runBlocking {
            val userData = GlobalContext.get().get<UserDataStore>()
            userData.saveToken(token)
            userData.setUserType(UserType.PARENT)
            userData.saveCurrentUserData(UserEntity(id = "31", type = UserType.PARENT, token = token))
            userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1")))
        }
        rule.setContent {
            ReportDetailsContainer("91", {}, {}, {}, {}, { _, _ -> }, {})
        }
        // The child's name titles the screen once the report has loaded, over its mood section.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Lina").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText(LocalizedStrings.strings.mood).fetchSemanticsNodes().isNotEmpty() }
    }
}
