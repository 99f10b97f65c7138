package app.cart

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.CartScreenRoute
import app.navigation2.CheckoutScreenRoute
import app.navigation2.Invoices
import app.navigation2.OrderDetailsScreen
import app.navigation2.OrdersScreenRoute
import app.navigation2.PaymentScreen
import app.orders.dispatch.OrderListScreen
import app.ui2.SinkContext
import com.soldenor.modules.base.presentation.view.ui.PaymentWebViewScreenContent
import com.soldenor.modules.base.presentation.view.ui.paymentWebViewScreenLoading
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.cart.presentation.ui.CartScreen
import com.soldenor.modules.cart.presentation.ui.CheckoutScreen
import com.soldenor.modules.invoices.presentation.view.InvoicesMainContent
import com.soldenor.modules.orders.list.presentation.view.OrderDetailsScreen as OrderDetailsContent
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

/**
 * The commerce screens a home's NavHost opens: the cart (its floating button), the checkout the
 * cart leads to, and the selected child's invoices (the menu). The checkout hands the payment page
 * on as a route (PaymentScreen) through [navController]; once paid, the cart's screens close and
 * the user's orders open (NavigationClickAction 9: the cart popped, then OrdersScreenRoute), where
 * an order opens its details.
 */
fun NavGraphBuilder.commerceRoutes(navController: NavHostController) {
    composable<CartScreenRoute> {
        CartScreen(
            onDismiss = { navController.popBackStack() },
            navigate = { navController.navigate(CheckoutScreenRoute) },
        )
    }
    composable<CheckoutScreenRoute> { entry ->
        // The checkout continues the cart's flow: it reads the order the cart screen checked out,
        // so both screens share the cart entry's view model.
        val cartEntry = remember(entry) { navController.getBackStackEntry(CartScreenRoute) }
        CompositionLocalProvider(LocalViewModelStoreOwner provides cartEntry) {
            CheckoutScreen(
                closeAndNavigate = { destination -> navController.navigate(destination) },
                closeAndNavigateUp = { navController.navigateUp() },
                onNavigate = {
                    navController.popBackStack(CartScreenRoute, inclusive = true)
                    navController.navigate(OrdersScreenRoute) { launchSingleTop = true }
                },
            )
        }
    }
    composable<PaymentScreen> { entry ->
        // The payment page reports to the cart's view model (the one the checkout shows), and
        // leaves back to the checkout, whose result dialog follows the payment.
        val cartEntry = remember(entry) { navController.getBackStackEntry(CartScreenRoute) }
        CompositionLocalProvider(LocalViewModelStoreOwner provides cartEntry) {
            val cartViewModel: CartViewModel = koinViewModel()
            val sink = remember { SinkContext(cartViewModel) { navController.popBackStack() } }
            val isLoading = remember { mutableStateOf(false) }
            val paymentSuccess = remember { mutableStateOf<Any?>(null) }
            val paymentFailure = remember { mutableStateOf<Any?>(null) }
            LaunchedEffect(isLoading.value) {
                paymentWebViewScreenLoading(sink, sink.lastLoadedUrl, isLoading)
            }
            PaymentWebViewScreenContent(
                url = entry.toRoute<PaymentScreen>().param,
                navigator = sink,
                isLoading = isLoading,
                onPaymentSuccess = paymentSuccess,
                onPaymentFailure = paymentFailure,
                onRetry = { navController.popBackStack() },
            )
        }
    }
    composable<OrdersScreenRoute> {
        OrderListScreen(
            onBackPress = { navController.popBackStack() },
            onOrderClick = { order -> navController.navigate(OrderDetailsScreen(order.id)) },
        )
    }
    composable<OrderDetailsScreen> { entry ->
        OrderDetailsContent(entry.toRoute<OrderDetailsScreen>().orderID) { navController.popBackStack() }
    }
    composable<Invoices> {
        InvoicesMainContent(koinInject<CMCountViewModel>(), it.toRoute<Invoices>().invoiceID) { navController.popBackStack() }
    }
}
