package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of AddAssessmentsRoute.java (which stays out); the serial name is the one RouteProvider gave it. */
@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AddAssessments")
data object AddAssessmentsRoute : Screen() {
    override fun toString(): String = "AddAssessments"
}
