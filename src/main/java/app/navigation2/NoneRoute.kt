package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of NoneRoute.java (which stays out); the serial name is the one RouteProvider gave it. */
@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.None")
data object NoneRoute : Screen() {
    override fun toString(): String = "None"
}
