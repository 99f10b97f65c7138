package navigation

import androidx.navigation.NavController

/** Opens [route] in place of the current destination, so Back does not return to it. */
fun <T : Any> NavController.navigateAndReplace(route: T) {
    val current = currentDestination?.id
    navigate(route) {
        if (current != null) {
            popUpTo(current) { inclusive = true }
        }
    }
}
