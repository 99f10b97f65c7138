package app.nav.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of ReportsScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.ReportsScreen")
data object ReportsScreen : Destination() {
    override fun toString(): String = "ReportsScreen"
}
