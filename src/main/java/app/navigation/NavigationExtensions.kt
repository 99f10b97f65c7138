package app.navigation

import androidx.navigation.NavController
import routes.UserDestination

/**
 * Back handling of a route: goes back one destination; when there is none left to go back to,
 * [action] runs (the callers pass the activity's finish).
 */
fun runWithNavigator(navigator: NavController, action: () -> Any?) {
    if (!navigator.popBackStack()) {
        action()
    }
}

/** Opens a user's start destination (a home) as the only entry of the back stack. */
fun NavController.navigateToDestination(destination: UserDestination) {
    val graphId = graph.id
    navigate(destination) {
        popUpTo(graphId) { inclusive = true }
    }
}
