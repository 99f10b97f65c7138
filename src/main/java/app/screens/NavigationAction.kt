package app.screens

import androidx.navigation.NavController
import androidx.navigation.NavInflater
import app.country.CountryPickerRoute
import app.country.CountryRoute
import app.navigation.navigateToDestination
import routes.PhoneSignInRouteArgs
import app.overview.OverviewDetailRoute
import app.overview.OverviewRoute
import app.navigation2.CartScreenRoute
import app.navigation2.CheckoutScreenRoute
import app.navigation2.EditProfileRoute
import app.navigation2.OrdersScreenRoute
import routes.SettingsRoute
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.splash.presentation.view.ui.resolveDestination

/**
 * Zero-argument callback whose action is picked by caseIndex. Any index not listed, including a
 * negative one, falls back to popBackStack.
 */
class NavigationAction(
    val navigator: NavController,
    val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> navigator.navigate(LandingRoute)
            1, 2, 3, 5, 10, 18, 21, 22, 25, 26, 27, 28 -> navigator.popBackStack()
            4 -> navigator.navigate(OverviewRoute)
            6 -> navigator.navigate(OverviewDetailRoute)
            7 -> navigator.navigate(CartScreenRoute)
            8 -> navigator.navigate(CountryRoute)
            9 -> navigator.navigate(CountryPickerRoute())
            11 -> {
                // Back handling stays enabled only while more than one non-graph destination is on
                // the back stack; the controller works that out when back handling is enabled.
                navigator.enableOnBackPressed(true)
            }
            // A NavInflater built from the controller's context and navigator provider (the
            // controller's own inflater); as a () -> Unit callback the value is not handed back.
            12 -> NavInflater(navigator.context, navigator.navigatorProvider)
            // These four cases share one destination, resolved with a null first argument, the
            // GUEST user type and false.
            13, 14, 16, 17 -> navigator.navigateToDestination(resolveDestination(null, UserType.GUEST, false))
            15 -> navigator.navigate(PhoneSignInRouteArgs())
            19 -> navigator.navigate(SettingsRoute)
            20 -> navigator.navigate(EditProfileRoute)
            23 -> navigator.navigate(CheckoutScreenRoute)
            // launchSingleTop stops a second OrdersScreenRoute entry from being pushed when one is
            // already on top.
            24 -> navigator.navigate(OrdersScreenRoute) { launchSingleTop = true }
            else -> navigator.popBackStack()
        }
    }
}
