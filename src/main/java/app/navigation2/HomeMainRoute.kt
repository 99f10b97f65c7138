/*
 * Serializable navigation destination whose only argument is a Route, serialized as a nested value
 * inside this destination.
 */
package app.navigation2

import app.navigation3.Route
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.HomeMain")
data class HomeMainRoute(
    val nav: Route,
) : Screen() {
    override fun toString(): String = "HomeMain(nav=$nav)"
}
