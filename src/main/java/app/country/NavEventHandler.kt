/*
 * Navigation-event callback that reacts only to NoneRoute, trying a back press and calling
 * onNavigate when handleBackPress returns false.
 */
package app.country

import app.core.text.AppNavigator
import app.navigation2.NoneRoute

class NavEventHandler(
    private val navController: AppNavigator,
    private val onNavigate: () -> Unit,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (event is NoneRoute) {
            if (!navController.handleBackPress()) {
                onNavigate()
            }
        }
    }

}
