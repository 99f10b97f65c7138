/*
 * Builds a NavHostController by hand over five typed routes, starting at HomeRoute. The tests then
 * drive it with the app's helpers: navigateToDestination, runWithNavigator for back handling,
 * PhoneAuthCallback and findArg. JUnit makes a new instance per test, so each test begins with a
 * fresh controller and back stack.
 */
package navigation

import android.app.Application
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.banner.ui.PhoneAuthCallback
import app.navigation.navigateToDestination
import app.navigation.runWithNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.CommunityDetailRouteArgs
import routes.EventDetailsArgs
import routing.findArg
import routes.HomeRoute
import routes.NotificationsRoute
import routes.PhoneSignInRouteArgs

/** The main graph's routes as Navigation-Compose routes, moved through by the app's own helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteNavigationTest {
    private val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        // The Compose navigator must be registered before the graph is set, since composable
        // destinations need it to resolve.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = HomeRoute) {
            composable<HomeRoute> {}
            composable<NotificationsRoute> {}
            composable<PhoneSignInRouteArgs> {}
            composable<CommunityDetailRouteArgs> {}
            composable<EventDetailsArgs> {}
        }
    }

    @Test
    fun aStartDestinationReplacesTheWholeBackStack() {
        nav.navigate(PhoneSignInRouteArgs("100", "+20"))
        // The back stack here is HomeRoute then PhoneSignInRouteArgs; after the helper runs, only
        // NotificationsRoute remains.
        nav.navigateToDestination(NotificationsRoute)
        assertTrue(nav.currentDestination!!.hasRoute<NotificationsRoute>())
        // Nothing is left to go back to: back handling runs the given action (finishing the screen).
        var finished = false
        runWithNavigator(nav) { finished = true }
        assertTrue(finished)
    }

    @Test
    fun backGoesBackBeforeItFinishes() {
        nav.navigate(PhoneSignInRouteArgs())
        var finished = false
        // With HomeRoute beneath the sign-in entry, back pops to it instead of running the action.
        runWithNavigator(nav) { finished = true }
        assertFalse(finished)
        assertTrue(nav.currentDestination!!.hasRoute<HomeRoute>())
    }

    @Test
    fun passwordStepOpensVerificationWithItsArguments() {
        // Kind 2 takes (country code, phone, password) and opens verification with hide off.
        PhoneAuthCallback(nav, 2).invoke("+20", "1001234567", "secret")
        // The entry's arguments are decoded back into the typed route. Note that the route holds
        // the phone first, while invoke took the country code first.
        val args = nav.currentBackStackEntry!!.toRoute<CommunityDetailRouteArgs>()
        assertEquals(CommunityDetailRouteArgs("1001234567", "+20", false, "secret"), args)
    }

    @Test
    fun aRouteIsReadBackFromItsEntryByClass() {
        nav.navigate(EventDetailsArgs("{\"id\":\"7\"}"))
        // A JSON string survives as a route argument unchanged and is read back by route class.
        assertEquals("{\"id\":\"7\"}", findArg(nav.currentBackStackEntry!!, EventDetailsArgs::class).albumUIModel)
    }
}
