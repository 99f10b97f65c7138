/*
 * Hosts NavRouteContent kind 6 under ProfileRoute in a two-destination NavHost that starts signed
 * out as a guest. It checks that tapping the follow button both stores PARENT as the user type and
 * moves to FollowersRoute. The rule chain registers ComponentActivity with Robolectric's package
 * manager before the compose rule launches it. The Backend supplies the shared data and user data
 * that the content reads and writes.
 */
package navigation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.localization.AppStrings2
import app.screens.NavRouteContent
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.FollowersRoute
import routes.ProfileRoute
import start.Backend
import start.awaitMain

/** The main graph's ProfileRoute (NavRouteContent kind 6): following a child needs an account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppGoalRouteTest {
    // Effects on the main thread, as on a device: the goal buttons navigate after a DataStore write.
    @OptIn(ExperimentalTestApi::class)
    private val rule = createComposeRule(Dispatchers.Main)

    /**
     * Outer rule: it runs before the compose rule starts its activity, so that activity can be
     * resolved under the bare Application config.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun followingAChildStoresParentAndOpensSignIn() {
        // Set inside the composition so the test can read the controller after setContent returns.
        lateinit var navigator: NavHostController
        rule.setContent {
            navigator = rememberNavController()
            // Signed-out starting state: no user and a GUEST type.
            val user = remember { mutableStateOf<UserEntity?>(null) }
            val userType = remember { mutableStateOf(UserType.GUEST) }
            NavHost(navigator, startDestination = ProfileRoute) {
                composable<ProfileRoute> { NavRouteContent(backend.shared, navigator, user, userType, 6).invoke(this, it) }
                // An empty destination, there only so the navigation has somewhere to land.
                composable<FollowersRoute> {}
            }
        }
        rule.onNodeWithText(AppStrings2.strings.followSchoolEvents).performClick()
        // Polls until the top of the back stack is FollowersRoute, since the click alone doesn't
        // navigate synchronously.
        awaitMain { navigator.currentDestination?.hasRoute(FollowersRoute::class) == true }
        // The stored type has changed from the GUEST start; it is read back through the suspend
        // getter.
        assertEquals(UserType.PARENT, runBlocking { backend.userData.getUserType() })
    }
}
