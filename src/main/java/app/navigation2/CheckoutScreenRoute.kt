package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of CheckoutScreenRoute.java (which stays out); the serial name is the one RouteProvider gave it. */
@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CheckoutScreen")
data object CheckoutScreenRoute : Screen() {
    override fun toString(): String = "CheckoutScreen"
}
