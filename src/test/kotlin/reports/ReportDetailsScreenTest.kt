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
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportScreen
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

/** The edit report route's screen on the app's own Koin graph, against the seeded report 91 of Lina (details and adding run from the start: ParentReportJobsTest, TeacherReportJobsTest). */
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

    private fun signIn(userId: Long, token: String, type: UserType) {
        StubServer.store.update("users", userId, mapOf("token" to JsonPrimitive(token)))
        runBlocking {
            val userData = GlobalContext.get().get<UserDataStore>()
            userData.saveToken(token)
            userData.setUserType(type)
            userData.saveCurrentUserData(UserEntity(id = userId.toString(), type = type, token = token))
            userData.saveCurrentSelectedCommunity(listOf(CommunityUI(id = "1")))
        }
    }

    /** Editing a report opens the wizard's info step (AddReportNavLambda) on the server's meal categories. */
    @Test
    fun editingOpensTheInfoStepWithTheMeals() {
        signIn(21, "teacher-token-21", UserType.TEACHER)
        rule.setContent { AddReportScreen("91") {} }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Breakfast").fetchSemanticsNodes().isNotEmpty() }
    }
}
