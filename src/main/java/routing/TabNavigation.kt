package routing

import androidx.navigation.NavHostController
import navigation.navigateAsTab

/**
 * The bottom bar's navigation: opens [route] as a tab, keeping each tab's saved state (see
 * navigateAsTab), unlike a plain navigate which pushes a new entry.
 */
fun NavHostController.persistAndNavigate(route: Any) = navigateAsTab(this, route)
