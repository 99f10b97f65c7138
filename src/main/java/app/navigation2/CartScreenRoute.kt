package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of CartScreenRoute.java (which stays out); the serial name is the one RouteProvider gave it. */
@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.CartScreen")
data object CartScreenRoute : Screen() {
    override fun toString(): String = "CartScreen"
}
