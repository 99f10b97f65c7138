/*
 * Registers the events, notifications, nursery search, cart, checkout, report details and chats
 * destinations. Each one first passes its route to configureRoute, then shows its screen.
 * Callbacks that open a given destination call navigator directly, while closing or flow-level
 * moves are handed to the caller as NavigationAction values through onNavigate.
 */
package app.navigation2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.chats.ChatsListComposable
import app.screens.NavigationAction
import app.notifications.NotificationsScreen
import com.soldenor.modules.cart.presentation.ui.CartScreen
import com.soldenor.modules.cart.presentation.ui.CheckoutScreen
import com.soldenor.modules.community.presentation.view.ui.FindNurseries
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsActivity
import com.soldenor.modules.reports.events.list.presentation.view.EventsScreen

@Suppress("FunctionName")
fun NavGraphBuilder.RouteScreens(
    configureRoute: (Any) -> Unit,
    onNavigate: (NavigationAction) -> Unit,
    navigator: NavHostController
) {

    // Picking an event pushes EventDetails with that event's ID; creating one goes through the
    // caller as ReportEventGraph.
    composable<EventsRoute> {
        configureRoute(EventsRoute)
        EventsScreen(
            onCreateEventClick = { onNavigate(NavigationAction.ReportEventGraph) },
            onSectionEvent = { eventID -> navigator.navigate(EventDetails(eventID)) }
        )
    }
    composable<NotificationsRoute> {
        configureRoute(NotificationsRoute)
        NotificationsScreen(
            onNavigate = { destination -> navigator.navigate(destination) },
            onClose = { onNavigate(NavigationAction.CloseNotifications) })
    }
    composable<NurseriesSearchRoute> {
        configureRoute(NurseriesSearchRoute)
        FindNurseries(
            onDismiss = { onNavigate(NavigationAction.GoBack) },
            navigateToNursery = { destination -> navigator.navigate(destination) }
        )
    }
    // Dismissing pops the cart itself, while proceeding asks the caller to show checkout rather
    // than navigating here.
    composable<CartScreenRoute> {
        configureRoute(CartScreenRoute)
        CartScreen(
            onDismiss = { navigator.popBackStack() },
            navigate = { onNavigate(NavigationAction.ShowCheckout) },
        )
    }
    // Within checkout, going up uses navigateUp, and the onNavigate callback always maps to
    // OpenReports.
    composable<CheckoutScreenRoute> {
        configureRoute(CheckoutScreenRoute)
        CheckoutScreen(
            closeAndNavigate = { destination -> navigator.navigate(destination) },
            closeAndNavigateUp = { navigator.navigateUp() },
            onNavigate = { onNavigate(NavigationAction.OpenReports) }
        )
    }
    // Only this destination reads data from its route: the report ID. Its four destination
    // callbacks all navigate directly, and onShowEvent keeps only the event ID, dropping its other
    // two arguments.
    composable<ReportDetails> {
        val route = it.toRoute<ReportDetails>()
        configureRoute(route)
        ReportDetailsActivity(
            reportID = route.reportID,
            onNavigate = { destination -> navigator.navigate(destination) },
            onStoryClick = { destination -> navigator.navigate(destination) },
            onShowStories = { destination -> navigator.navigate(destination) },
            onShowMedia = { destination -> navigator.navigate(destination) },
            onShowEvent = { eventID, _, _ -> navigator.navigate(EventDetails(eventID)) },
            onBack = { onNavigate(NavigationAction.GoBack) }
        )
    }
    // Back uses navigateUp, while closeAndNavigateUp maps to the OpenReports action.
    composable<ChatsRoute> {
        configureRoute(ChatsRoute)
        ChatsListComposable(
            onBack = { navigator.navigateUp() },
            onNavigate = { destination -> navigator.navigate(destination) },
            closeAndNavigateUp = { onNavigate(NavigationAction.OpenReports) }
        )
    }
}
