package app.community

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.banner.ui.ComposableRouteContent
import app.navigation2.ApplicationsRoute
import community.applications.details.ApplicationDetailsEdit
import community.applications.details.ApplicationDetailsView

/**
 * The applications screens a home's NavHost opens (the menu's applications entry): the list, one
 * application's details and its edit form. Their bodies are the route contents the app has for
 * them (banner ComposableRouteContent kinds 5, 6 and the edit kind); closing pops [navController].
 */
fun NavGraphBuilder.communityRoutes(navController: NavHostController) {
    val onFinish: () -> Unit = { navController.popBackStack() }
    composable<ApplicationsRoute> { ComposableRouteContent(navController, onFinish, 5)(this, it) }
    composable<ApplicationDetailsView> { ComposableRouteContent(navController, onFinish, 6)(this, it) }
    composable<ApplicationDetailsEdit> { ComposableRouteContent(navController, onFinish, 7)(this, it) }
}
