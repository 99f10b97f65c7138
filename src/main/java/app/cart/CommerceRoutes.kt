package app.cart

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.CartScreenRoute
import app.navigation2.CheckoutScreenRoute
import app.navigation2.Invoices
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.cart.presentation.ui.CartScreen
import com.soldenor.modules.cart.presentation.ui.CheckoutScreen
import com.soldenor.modules.invoices.presentation.view.InvoicesMainContent
import org.koin.compose.koinInject

/**
 * The commerce screens a home's NavHost opens: the cart (its floating button), the checkout the
 * cart leads to, and the selected child's invoices (the menu). The checkout hands the payment page
 * on as a route (PaymentScreen) through [navController]; once paid it returns to where the cart
 * was opened from.
 */
fun NavGraphBuilder.commerceRoutes(navController: NavHostController) {
    composable<CartScreenRoute> {
        CartScreen(
            onDismiss = { navController.popBackStack() },
            navigate = { navController.navigate(CheckoutScreenRoute) },
        )
    }
    composable<CheckoutScreenRoute> {
        CheckoutScreen(
            closeAndNavigate = { destination -> navController.navigate(destination) },
            closeAndNavigateUp = { navController.navigateUp() },
            onNavigate = { navController.popBackStack(CartScreenRoute, inclusive = true) },
        )
    }
    composable<Invoices> {
        InvoicesMainContent(koinInject<CMCountViewModel>(), it.toRoute<Invoices>().invoiceID) { navController.popBackStack() }
    }
}
