package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of OrdersScreenRoute.java (which stays out); the serial name is the one RouteProvider gave it. */
@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.OrdersScreen")
data object OrdersScreenRoute : Screen() {
    override fun toString(): String = "OrdersScreen"
}
