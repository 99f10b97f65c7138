/*
 * Registers the two web destinations; both show the route's URL in a web view that pops the back
 * stack when closed.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.WebViewScreen

@Suppress("FunctionName")
fun NavGraphBuilder.RouteContent(
    configureRoute: (Any) -> Unit,
    navigator: NavHostController,
) {
    composable<WebViewRoute> {
        val route = it.toRoute<WebViewRoute>()

        configureRoute(route)
        WebViewScreen(null, false, url = route.url, onClose = { navigator.popBackStack() })
    }

    composable<WebRoute> {
        // Here configureRoute receives WebRoute itself, not the decoded route that WebViewRoute
        // passes.
        configureRoute(WebRoute)
        val route = it.toRoute<WebRoute>()
        WebViewScreen(null, false, url = route.url, onClose = { navigator.popBackStack() })
    }
}
