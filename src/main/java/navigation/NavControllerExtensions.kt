package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination

/** Opens [route] in place of the current destination, so Back does not return to it. */
fun <T : Any> NavController.navigateAndReplace(route: T) {
    val current = currentDestination?.id
    navigate(route) {
        if (current != null) {
            popUpTo(current) { inclusive = true }
        }
    }
}

/**
 * Opens [route] as a tab: the back stack keeps only the graph's start destination below it, the
 * state of the tab left is saved, and coming back to a tab restores its state instead of stacking
 * a second copy. The start destination's own tab is never popped, so it keeps its state; what was
 * saved on its way back is the screens above it, which it does not restore.
 */
fun navigateAsTab(navController: NavController, route: Any) {
    val start = navController.graph.findStartDestination()
    navController.navigate(route) {
        popUpTo(start.id) { saveState = true }
        launchSingleTop = true
        restoreState = !start.hasRoute(route::class)
    }
}
