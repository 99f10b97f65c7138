/*
 * Builds the navigation graph when invoked with a NavGraphBuilder, registering the shared app
 * destinations and then three route-specific screens. NavEventHandler lets a NoneRoute event from
 * the home flow fall back to onReportsAction when the navigator cannot go back. HomeRoute,
 * CartRoute and AddEditAlbumScreen each receive the same albumId, with view models and callbacks
 * passed through unchanged.
 */
package app.country

import app.banners.AlbumLambda
import app.core.text.AppNavigator
import app.core.text.NavGraphBuilder
import app.navigation.registerViewModel
import app.navigation.screens.RouteContent
import app.screens.NavRouteContent
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.base.presentation.registerAppDestinations
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel

class NavHostContent(
    private val baseViewModel: AppInfoViewModel,
    private val navController: AppNavigator,
    private val cartViewModel: CartViewModel,
    private val onHomeAction: () -> Unit,
    private val onCartAction: () -> Unit,
    private val onReportsAction: () -> Unit,
    private val albumId: String,
    private val reportsViewModel: EventsViewModel,
    private val onBackAction: (Any) -> Unit,
    private val galleryViewModel: GalleryViewModel,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(nav: NavGraphBuilder) {
        // The user type is a snapshot read once while the graph is built, not observed afterwards.
        val userType = baseViewModel.userType.value
        registerAppDestinations(
            nav = nav,
            navController = navController,
            menusViewModel = baseViewModel,
            cartViewModel = cartViewModel,
            userType = userType,
            onHomeNavEventNavigation = NavEventHandler(navController, onReportsAction),
            onReportsNavigation = { },
            onViewAllEventsScreen = { },
            onAdminHomeScreen = onHomeAction,
            onCartScreen = onCartAction
        )
        nav.registerViewModel<HomeRoute> {
            AlbumLambda(
                albumId,
                reportsViewModel,
                onReportsAction,
                navController,
                onBackAction
            )
        }
        nav.registerViewModel<CartRoute> {
            NavRouteContent(albumId, galleryViewModel, onBackAction, onReportsAction)
        }
        // The album screen gets only albumId and the navigator, no view model or callbacks.
        nav.registerViewModel<AddEditAlbumScreen> { RouteContent(albumId, navController) }

    }
}
